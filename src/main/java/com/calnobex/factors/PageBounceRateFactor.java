/*
 * Describes a factor whose value is a Double, with a URL decoded once at class initialization. Its
 * constructor uses the seven-argument superclass form, which takes adjustableFactor but not
 * nullValue. createAnalyzer passes this factor and the full search engine settings to the factors
 * list.
 */
package com.calnobex.factors;

import com.calnobex.commons.io.searchengine.searchengines.data.ISearchEngineSettings;

final class PageBounceRateFactor extends SearchEngineFactorType<Double> {
	/**
	 * Shared by all instances and fixed after the static block runs.
	 */
	static private final String url;
	static {
		// XOR-decodes the stored string with a five-byte key
		String encoded = "";
		char chars[] = encoded.toCharArray();
		int index=0;
		int length=chars.length;
		// Index 6 gives 6 % 5 = 1, so that character is XORed with 47.
		for(;length>index;index++){
			switch(index%5) {
				case 0:
					chars[index]=(char)(chars[index] ^ 74);
					break;
				case 1:
					chars[index]=(char)(chars[index] ^ 47);
					break;
				case 2:
					chars[index]=(char)(chars[index] ^ 11);
					break;
				case 3:
					chars[index]=(char)(chars[index] ^ 109);
					break;
				default:
					chars[index]=(char)(chars[index] ^ 68);
					break;
			}
		}
		url = new String(chars).intern();
	};

	/**
	 * In the seven-argument form, adjustableFactor is forwarded and nullValue is left to the
	 * superclass.
	 */
	PageBounceRateFactor(String name, FactorGroupType factorGroup, URLGroupType urlGroupType, BetterValue betterValue, boolean paid, boolean percentageDifference, boolean adjustableFactor) {
		super(name, factorGroup, urlGroupType, betterValue, paid, percentageDifference, adjustableFactor);
	}

	/**
	 * {@inheritDoc }
	 */
	@Override
	public Class<Double> getFieldType() {
		return Double.class;
	}

	/**
	 * {@inheritDoc }
	 */
	@Override
	public FactorAnalyzer<Double> createAnalyzer(SearchEngineFactorsList factorsList, ISearchEngineSettings searchEngine) {
		// The factor comes first and the settings second, the reverse of the argument order in the
		// Moz authority call.
		return factorsList.getPageBounceRateAnalyzer(this, searchEngine);
	}

	@Override
	public String getUrl() {
		return url;
	}
}
