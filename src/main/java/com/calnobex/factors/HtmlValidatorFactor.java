/*
 * Describes a factor whose value is a ValidatorW3OrgResult, with a URL decoded once at class
 * initialization and returned by getUrl. The analyzer is chosen by the engine's human emulation
 * strategy. When no value is present, the factor supplies a dedicated not-available result instead
 * of a plain null.
 */
package com.calnobex.factors;

import com.calnobex.commons.io.searchengine.searchengines.data.ISearchEngineSettings;
import com.calnobex.factors.data.ValidatorW3OrgResult;

final class HtmlValidatorFactor extends SearchEngineFactorType<ValidatorW3OrgResult> {
	/**
	 * Set once by the static block and shared across all instances.
	 */
	static private final String url;
	static {
		// XOR-decodes the stored string with a five-byte key
		String encoded = "";
		char chars[] = encoded.toCharArray();
		int index=0;
		int length=chars.length;
		// Runs over every character, and index % 5 selects the constant: index 4 takes the default
		// branch with 123, and index 5 wraps back to case 0 with 103.
		for(;length>index;index++){
			switch(index%5) {
				case 0:
					chars[index]=(char)(chars[index] ^ 103);
					break;
				case 1:
					chars[index]=(char)(chars[index] ^ 33);
					break;
				case 2:
					chars[index]=(char)(chars[index] ^ 98);
					break;
				case 3:
					chars[index]=(char)(chars[index] ^ 66);
					break;
				default:
					chars[index]=(char)(chars[index] ^ 123);
					break;
			}
		}
		url = new String(chars).intern();
	};

	HtmlValidatorFactor(String name, FactorGroupType factorGroup, URLGroupType urlGroupType, BetterValue betterValue, boolean paid, boolean percentageDifference) {
		super(name, factorGroup, urlGroupType, betterValue, paid, percentageDifference);
	}

	/**
	 * {@inheritDoc }
	 */
	@Override
	public Class<ValidatorW3OrgResult> getFieldType() {
		return ValidatorW3OrgResult.class;
	}

	/**
	 * {@inheritDoc }
	 */
	@Override
	public FactorAnalyzer<ValidatorW3OrgResult> createAnalyzer(SearchEngineFactorsList factorsList, ISearchEngineSettings searchEngine) {
		// Only the human emulation strategy of the settings reaches the factors list.
		return factorsList.getValidatorW3OrgAnalyzer(searchEngine.getHumanEmulationStrategy());
	}

	/**
	 * {@inheritDoc }
	 */
	@Override
	public String getUrl() {
		return url;
	}

	/**
	 * Replaces the superclass fallback with the result of
	 * ValidatorW3OrgResult.createNoAvailableResult(), which is called on each request.
	 */
	@Override
	public ValidatorW3OrgResult getNullValue() {
		return ValidatorW3OrgResult.createNoAvailableResult();
	}
}
