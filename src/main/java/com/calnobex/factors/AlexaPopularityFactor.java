/*
 * Declares a popularity factor whose value is an AlexaPopularityResult and which reports a fixed
 * URL. Its analyzer comes from the shared SearchEngineFactorsList and depends on the settings only
 * through their human-emulation strategy. getNullValue gives the result type's NA constant for the
 * null case.
 */
package com.calnobex.factors;

import com.calnobex.commons.io.searchengine.searchengines.data.ISearchEngineSettings;
import com.calnobex.factors.data.AlexaPopularityResult;

final class AlexaPopularityFactor extends SearchEngineFactorType<AlexaPopularityResult>
{
	private static final String url = "";

	AlexaPopularityFactor(String name, SearchEngineFactorType.FactorGroupType factorGroupType, SearchEngineFactorType.URLGroupType urlGroupType, BetterValue betterValue, boolean allowNull, boolean forHTTPS) {
		super(name, factorGroupType, urlGroupType, betterValue, allowNull, forHTTPS);
	}

	@Override
	public String getUrl()
	{
		return url;
	}

	@Override
	public Class<AlexaPopularityResult> getFieldType()
	{
		return AlexaPopularityResult.class;
	}

	@Override
	public FactorAnalyzer<AlexaPopularityResult> createAnalyzer(SearchEngineFactorsList factorsList, ISearchEngineSettings settings)
	{
		// Only the human-emulation strategy is passed on, so other settings cannot change the
		// analyzer this factor receives.
		return factorsList.getAlexaPopularityAnalyzer(settings.getHumanEmulationStrategy());
	}

	@Override
	public AlexaPopularityResult getNullValue() {
		return AlexaPopularityResult.NA;
	}
}
