package com.calnobex.factors;

import com.calnobex.commons.io.proxifier.SimpleConnectionSettings;
import com.calnobex.commons.io.searchengine.captcha.SearchEngineManager;
import com.calnobex.commons.io.searchengine.searchengines.data.SimpleSearchEngineSettings;
import com.calnobex.commons.util.UnicodeURL;
import com.calnobex.factors.SearchEngineFactorType.URLGroupType;
import com.calnobex.factors.data.ValidatorResult;
import com.calnobex.factors.impl.SearchEngineFactorsListImpl;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Example host program. Without arguments it lists the ranking factors of each URL group in table order;
 * with a factor constant's name and URLs it prints the factor's value for each URL. The system property
 * {@code factors.ga.profile} names the site whose Google Analytics view is read; {@code factors.ga.subdomains=true}
 * counts the sessions from a site's subdomains too.
 */
public final class FactorsExample {
	public static void main(String[] args) throws Exception {
		SearchEngineFactorsList factorsList = new SearchEngineFactorsListImpl();
		if (args.length == 0) {
			for (URLGroupType group : URLGroupType.values()) {
				System.out.println(group);
				for (SearchEngineFactorType<?> factor : factorsList.getRankingFactors(group)) {
					System.out.println("  " + (long) factor.getOrder() + " " + constantName(factor) + " (" + factor.getName() + ")");
				}
			}
			return;
		}
		SearchEngineFactorType<?> factor = (SearchEngineFactorType<?>) SearchEngineFactorsList.class.getField(args[0]).get(null);
		FactorAnalyzer<?> analyzer = factor.createAnalyzer(factorsList, new SimpleSearchEngineSettings(0, System.getProperty("factors.ga.profile"),
				Boolean.getBoolean("factors.ga.subdomains")));
		List<UnicodeURL> urls = new ArrayList<>();
		for (int i = 1; i < args.length; i++) {
			urls.add(new UnicodeURL(args[i]));
		}
		int bulkSize = Math.max(1, analyzer.factorParser.bulkSize());
		for (int from = 0; from < urls.size(); from += bulkSize) {
			List<UnicodeURL> bulk = urls.subList(from, Math.min(urls.size(), from + bulkSize));
			List<?> values = analyzer.check(new SimpleConnectionSettings(new Date()), new SearchEngineManager(), message -> {}, bulk);
			for (int i = 0; i < bulk.size(); i++) {
				Object value = values.get(i);
				if (value instanceof ValidatorResult<?> result) {
					value = result.getTitle() + " (errors " + result.getErrorCount() + ", warnings " + result.getWarningCount() + ")";
				}
				System.out.println(bulk.get(i) + "\t" + value);
			}
		}
	}

	private static String constantName(SearchEngineFactorType<?> factor) throws IllegalAccessException {
		for (Field field : SearchEngineFactorsList.class.getFields()) {
			if (field.get(null) == factor) {
				return field.getName();
			}
		}
		return factor.getName();
	}
}
