/*
 * Base for Long-valued factors that can be subclassed through the protected constructor. Every
 * setting except the name is fixed: OTHER_EXTERNAL, INSIDE_DOMAIN, DOESNT_MATTER, nulls allowed
 * and forHTTPS off. It reports no URL, and createAnalyzer always throws
 * UnsupportedOperationException.
 */
package com.calnobex.factors;

import com.calnobex.commons.io.searchengine.searchengines.data.ISearchEngineSettings;

class LongFactor extends SearchEngineFactorType<Long>
{
	private static final String url = "";

	protected LongFactor(String name) {
		super(name, SearchEngineFactorType.FactorGroupType.OTHER_EXTERNAL, SearchEngineFactorType.URLGroupType.INSIDE_DOMAIN, 
				SearchEngineFactorType.BetterValue.DOESNT_MATTER, true, false);
	}

	@Override
	public FactorAnalyzer<Long> createAnalyzer(SearchEngineFactorsList factorsList,
			ISearchEngineSettings settings)
	{
		throw new UnsupportedOperationException(url);
	}

	@Override
	public String getUrl()
	{
		return null;
	}

	@Override
	public Class<Long> getFieldType()
	{
		return Long.class;
	}
}
