/*
 * Describes a factor whose value is an IMozAuthorityResult, with a URL decoded at class
 * initialization and returned by getUrl. Unlike the validator factors, createAnalyzer hands the
 * whole search engine settings and this factor object to the factors list, so the analyzer it gets
 * back can depend on both.
 */
package com.calnobex.factors;

import com.calnobex.commons.io.searchengine.searchengines.data.ISearchEngineSettings;
import com.calnobex.factors.data.IMozAuthorityResult;

final class MozAuthorityFactor extends SearchEngineFactorType<IMozAuthorityResult> {
	/**
	 * Written once by the static initializer and afterwards only read through getUrl.
	 */
	static private final String url;
	static {
		// XOR-decodes the stored string with a five-byte key
		String encoded = "";
		char chars[] = encoded.toCharArray();
		int index=0;
		int length=chars.length;
		// Position decides the constant: index 0 uses 107, index 1 uses 125, index 2 uses 38,
		// index 3 uses 95 and index 4 uses 22, and the pattern restarts at index 5.
		for(;length>index;index++){
			switch(index%5) {
				case 0:
					chars[index]=(char)(chars[index] ^ 107);
					break;
				case 1:
					chars[index]=(char)(chars[index] ^ 125);
					break;
				case 2:
					chars[index]=(char)(chars[index] ^ 38);
					break;
				case 3:
					chars[index]=(char)(chars[index] ^ 95);
					break;
				default:
					chars[index]=(char)(chars[index] ^ 22);
					break;
			}
		}
		url = new String(chars).intern();
	};

	MozAuthorityFactor(String name, FactorGroupType factorGroup, URLGroupType urlGroupType, BetterValue betterValue, boolean paid, boolean percentageDifference) {
		super(name, factorGroup, urlGroupType, betterValue, paid, percentageDifference);
	}

	/**
	 * {@inheritDoc }
	 */
	@Override
	public Class<IMozAuthorityResult> getFieldType() {
		return IMozAuthorityResult.class;
	}

	/**
	 * {@inheritDoc }
	 */
	@Override
	public FactorAnalyzer<IMozAuthorityResult> createAnalyzer(SearchEngineFactorsList factorsList, ISearchEngineSettings searchEngine) {
		// Passing this gives the factors list access to this factor instance alongside the
		// complete settings.
		return factorsList.getMozAuthorityAnalyzer(searchEngine, this);
	}

	/**
	 * {@inheritDoc }
	 */
	@Override
	public String getUrl() {
		return url;
	}
}
