/*
 * Describes a factor whose value is a ValidatorCSSW3OrgResult and whose URL string is built once
 * when the class is initialized. The static block turns a stored character array into the url
 * field, and getUrl hands that field out. createAnalyzer asks the factors list for an analyzer
 * matched to the engine's human emulation strategy.
 */
package com.calnobex.factors;

import com.calnobex.commons.io.searchengine.searchengines.data.ISearchEngineSettings;
import com.calnobex.factors.data.ValidatorCSSW3OrgResult;

final class CssValidatorFactor extends SearchEngineFactorType<ValidatorCSSW3OrgResult> {
	/**
	 * Assigned exactly once in the static initializer below and interned, so every instance shares
	 * the same string.
	 */
	static private final String url;
	static {
		// XOR-decodes the stored string with a five-byte key
		String encoded = "";
		char chars[] = encoded.toCharArray();
		int index=0;
		int length=chars.length;
		// Each character is XORed with one of five constants chosen by index % 5, so the constants
		// repeat every five characters; for example, index 7 gives 7 % 5 = 2 and uses 96.
		for(;length>index;index++){
			switch(index%5) {
				case 0:
					chars[index]=(char)(chars[index] ^ 83);
					break;
				case 1:
					chars[index]=(char)(chars[index] ^ 127);
					break;
				case 2:
					chars[index]=(char)(chars[index] ^ 96);
					break;
				case 3:
					chars[index]=(char)(chars[index] ^ 92);
					break;
				default:
					chars[index]=(char)(chars[index] ^ 4);
					break;
			}
		}
		// Interning returns the canonical pooled instance of the decoded text.
		url = new String(chars).intern();
	};

	CssValidatorFactor(String name, FactorGroupType factorGroup, URLGroupType urlGroupType, BetterValue betterValue, boolean paid, boolean percentageDifference) {
		super(name, factorGroup, urlGroupType, betterValue, paid, percentageDifference);
	}

	/**
	 * {@inheritDoc }
	 */
	@Override
	public Class<ValidatorCSSW3OrgResult> getFieldType() {
		return ValidatorCSSW3OrgResult.class;
	}

	/**
	 * {@inheritDoc }
	 */
	@Override
	public FactorAnalyzer<ValidatorCSSW3OrgResult> createAnalyzer(SearchEngineFactorsList factorsList, ISearchEngineSettings searchEngine) {
		// Only the human emulation strategy of the settings is passed on, so engines that share a
		// strategy are treated alike by this call.
		return factorsList.getValidatorCSSW3OrgAnalyzer(searchEngine.getHumanEmulationStrategy());
	}

	/**
	 * {@inheritDoc }
	 */
	@Override
	public String getUrl() {
		return url;
	}
}
