/*
 * Describes a Long-valued factor that cannot build an analyzer, because createAnalyzer always
 * throws UnsupportedOperationException. A string decoded once in the static block serves as that
 * exception's message. getUrl returns null.
 */
package com.calnobex.factors;

import com.calnobex.commons.io.searchengine.searchengines.data.ISearchEngineSettings;

final class UnsupportedLongFactor extends SearchEngineFactorType<Long> {
	/**
	 * Read only as the exception message in createAnalyzer.
	 */
	static private final String url;
	static {
		// XOR-decodes the stored string with a five-byte key
		String encoded = "";
		char chars[] = encoded.toCharArray();
		int index=0;
		int length=chars.length;
		// Index 9 gives 9 % 5 = 4, so the default branch XORs that character with 2.
		for(;length>index;index++){
			switch(index%5) {
				case 0:
					chars[index]=(char)(chars[index] ^ 70);
					break;
				case 1:
					chars[index]=(char)(chars[index] ^ 73);
					break;
				case 2:
					chars[index]=(char)(chars[index] ^ 113);
					break;
				case 3:
					chars[index]=(char)(chars[index] ^ 84);
					break;
				default:
					chars[index]=(char)(chars[index] ^ 2);
					break;
			}
		}
		url = new String(chars).intern();
	};

	UnsupportedLongFactor(String name, FactorGroupType factorGroup, URLGroupType urlGroupType, BetterValue betterValue, boolean paid, boolean percentageDifference) {
		super(name, factorGroup, urlGroupType, betterValue, paid, percentageDifference);
	}

	/**
	 * {@inheritDoc }
	 */
	@Override
	public Class<Long> getFieldType() {
		return Long.class;
	}

	/**
	 * {@inheritDoc }
	 */
	@Override
	public FactorAnalyzer<Long> createAnalyzer(SearchEngineFactorsList factorsList, ISearchEngineSettings searchEngine) {
		// Any caller that asks for an analyzer gets this exception, so such code must catch it or
		// avoid requesting one for this factor.
		throw new UnsupportedOperationException(url);
	}

	/**
	 * {@inheritDoc }
	 */
	@Override
	public String getUrl() {
		// Returns null; the decoded string is reported only through the exception in
		// createAnalyzer.
		return null;
	}
}
