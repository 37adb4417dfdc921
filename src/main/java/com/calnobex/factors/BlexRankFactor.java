/*
 * Base for the two Blex rank factors: it fixes them as RANKING factors where more is better, with
 * nulls allowed and forHTTPS on. Subclasses only choose their analyzer, and one shared URL table
 * supplies both the reported URL and the names of the static instances.
 */
package com.calnobex.factors;

abstract class BlexRankFactor extends SearchEngineFactorType<Integer>
{
	BlexRankFactor(String name, URLGroupType urlGroupType)
	{
		super(name, FactorGroupType.RANKING, urlGroupType, BetterValue.MORE_IS_BETTER, true, true);
	}

	@Override
	public Class<Integer> getFieldType()
	{
		return Integer.class;
	}

	@Override
	public String getUrl()
	{
		return urls[0];
	}

	@Override
	public Integer getNullValue()
	{
		return -1;
	}
	
	private static final String[] urls = {
			"",
			"",
			""
	};
	/**
	 * Entry 1 names the domain instance and entry 2 the page instance. urls must stay declared
	 * above these fields, because static initializers run in textual order and would otherwise
	 * index a null array.
	 */
	protected static BlexRankFactor BLEX_DOMAIN_RANK = new DomainBlexRankFactor(urls[1], URLGroupType.OUTSIDE_DOMAIN);
	private static BlexRankFactor PAGE_BLEX_RANK = new PageBlexRankFactor(urls[2], URLGroupType.OUTSIDE_PAGE);

	static BlexRankFactor getPageBlexRank()
	{
		return PAGE_BLEX_RANK;
	}
}
