/*
 * Describes a factor whose value is a BooleanResult, with a URL decoded once in the static block
 * and returned by getUrl. createAnalyzer forwards the engine's human emulation strategy to the
 * factors list. getNullValue returns BooleanResult.NA.
 */
package com.calnobex.factors;

import com.calnobex.commons.io.searchengine.searchengines.data.ISearchEngineSettings;
import com.calnobex.factors.data.BooleanResult;

final class MobileFriendlyFactor extends SearchEngineFactorType<BooleanResult> {
	/**
	 * Initialized only in the static block below; because it is static and final, one decoded copy
	 * serves all instances.
	 */
	static private final String url;
	static {
		// XOR-decodes the stored string with a five-byte key
		String encoded = "";
		char chars[] = encoded.toCharArray();
		int index=0;
		int length=chars.length;
		// For index 3, 3 % 5 = 3 selects 113, and index 8 also gives 3 and uses 113 again.
		for(;length>index;index++){
			switch(index%5) {
				case 0:
					chars[index]=(char)(chars[index] ^ 65);
					break;
				case 1:
					chars[index]=(char)(chars[index] ^ 22);
					break;
				case 2:
					chars[index]=(char)(chars[index] ^ 28);
					break;
				case 3:
					chars[index]=(char)(chars[index] ^ 113);
					break;
				default:
					chars[index]=(char)(chars[index] ^ 87);
					break;
			}
		}
		url = new String(chars).intern();
	};

	MobileFriendlyFactor(String name, FactorGroupType factorGroup, URLGroupType urlGroupType, BetterValue betterValue, boolean paid, boolean percentageDifference) {
		super(name, factorGroup, urlGroupType, betterValue, paid, percentageDifference);
	}

	/**
	 * {@inheritDoc }
	 */
	@Override
	public Class<BooleanResult> getFieldType() {
		return BooleanResult.class;
	}

	/**
	 * {@inheritDoc }
	 */
	@Override
	public FactorAnalyzer<BooleanResult> createAnalyzer(SearchEngineFactorsList factorsList, ISearchEngineSettings searchEngine) {
		// The settings object itself is not passed, only its human emulation strategy.
		return factorsList.getMobileFriendlyAnalyzer(searchEngine.getHumanEmulationStrategy());
	}

	/**
	 * {@inheritDoc }
	 */
	@Override
	public String getUrl() {
		return url;
	}

	@Override
	public BooleanResult getNullValue() {
		// Returns a BooleanResult constant rather than null, so consumers always get a result
		// object when data is missing.
		return BooleanResult.NA;
	}
}
