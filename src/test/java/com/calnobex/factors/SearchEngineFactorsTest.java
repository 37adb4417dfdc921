/*
 * Checks search-engine factors against a StandInServer fed with per-engine data lines: indexed
 * pages, link popularity and cache dates. Each factor is asked through values one URL at a time.
 * Each is asked for a large known site, a small one and one without data, so the tests show both
 * the read value and the fallback. That fallback is 0 for indexed pages and -1 for popularity and
 * cache dates.
 */
package com.calnobex.factors;

import com.calnobex.commons.io.searchengine.searchengines.data.SimpleSearchEngineSettings;
import com.sun.net.httpserver.HttpServer;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Path;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Search-engine factors through SearchEngineFactorAnalyzer and the stand-in; gamma.example is a site the data does not know. */
class SearchEngineFactorsTest {
	private static HttpServer standIn;

	@BeforeAll
	static void start(@TempDir Path dir) throws Exception {
		// Started once for the class; stop clears factors.standin and stops the server afterwards.
		standIn = FactorsTestSupport.standIn(dir,
				"indexed google alpha.example 1200", "indexed google beta.example 35",
				"indexed yahoo alpha.example 800", "indexed yahoo beta.example 12",
				"indexed bing alpha.example 950", "indexed bing beta.example 20",
				"indexed yandex alpha.example/blog 400", "indexed yandex beta.example 7",
				"backlinks google http://alpha.example/ 5400", "backlinks google http://beta.example/ 61",
				"backlinks google http://alpha.example/page.html 44", "backlinks google http://beta.example/page.html 3",
				"backlinks bing http://alpha.example/ 2100", "backlinks bing http://beta.example/ 17",
				"cached google http://alpha.example/ 2024-03-15", "cached google http://beta.example/ 2023-11-02",
				"cached yahoo http://alpha.example/ 2024-01-20", "cached yahoo http://beta.example/ 2022-06-30",
				"cached yandex http://alpha.example/ 2024-04-10", "cached yandex http://beta.example/ 2021-09-09",
				"cached bing http://alpha.example/ 2024-02-01");
	}

	@AfterAll
	static void stop() {
		System.clearProperty("factors.standin");
		standIn.stop(0);
	}

	/** @return the factor's value for each URL, one URL a check as the example's bulks of one */
	private static List<Object> values(SearchEngineFactorType<?> factor, SimpleSearchEngineSettings settings, String... urls) throws Exception {
		// Checks each URL on its own and asserts exactly one value per check, so a factor
		// returning more or fewer values fails here.
		Object[] values = new Object[urls.length];
		for (int i = 0; i < urls.length; i++) {
			List<?> one = FactorsTestSupport.check(factor, settings, urls[i]);
			assertEquals(1, one.size());
			values[i] = one.get(0);
		}
		return List.of(values);
	}

	private static long day(String date) {
		// Dates are compared as UTC midnight in epoch milliseconds, the form the cache date
		// factors return.
		return LocalDate.parse(date).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
	}

	/**
	 * In the Yandex case the https beta URL still reaches the plain host's 7. Alpha's root gives
	 * 0, since Yandex only has data for alpha.example/blog.
	 */
	@Test
	void indexedPagesOfEachEngineWithTheQueryIntervalKept() throws Exception {
		SimpleSearchEngineSettings settings = new SimpleSearchEngineSettings(100, null);
		// Taken before the first query, so the bound covers all twelve checks. With an interval of
		// 100 ms, four engines waiting twice each give 8 × 100 ms, the 4 × 200 ms asserted below.
		long start = System.nanoTime();
		// A site without an indexed line gives 0.
		assertEquals(List.of(1200L, 35L, 0L), values(SearchEngineFactorsList.GOOGLE_INDEXED_PAGES_FACTOR_TYPE, settings, "http://alpha.example/", "http://beta.example/", "http://gamma.example/"));
		assertEquals(List.of(800L, 12L, 0L), values(SearchEngineFactorsList.YAHOO_INDEXED_PAGES_FACTOR_TYPE, settings, "http://alpha.example/", "http://beta.example/", "http://gamma.example/"));
		assertEquals(List.of(950L, 20L, 0L), values(SearchEngineFactorsList.BING_INDEXED_PAGES_FACTOR_TYPE, settings, "http://alpha.example/", "http://beta.example/", "http://gamma.example/"));
		// a URL with a path asks for the pages below it
		assertEquals(List.of(400L, 0L, 7L), values(SearchEngineFactorsList.YANDEX_INDEXED_PAGES_FACTOR_TYPE, settings, "http://alpha.example/blog/", "http://alpha.example/", "https://beta.example/"));
		// three queries to one engine wait the interval twice
		assertTrue(System.nanoTime() - start >= 4 * 200_000_000L);
	}

	@Test
	void popularityCountsThePagesLinkingToTheUrl() throws Exception {
		SimpleSearchEngineSettings settings = new SimpleSearchEngineSettings(0, null);
		// Popularity of a site without data is -1, unlike the 0 of indexed pages.
		assertEquals(List.of(5400L, 61L, -1L), values(SearchEngineFactorsList.GOOGLE, settings, "http://alpha.example/", "http://beta.example/", "http://gamma.example/"));
		// Page popularity reads the backlinks line of the exact page URL.
		assertEquals(List.of(44L, 3L, -1L), values(SearchEngineFactorsList.GOOGLE_PAGE_POP, settings, "http://alpha.example/page.html", "http://beta.example/page.html", "http://gamma.example/page.html"));
		// MSN popularity asks Bing
		assertEquals(List.of(2100L, 17L, -1L), values(SearchEngineFactorsList.MSN, settings, "http://alpha.example/", "http://beta.example/", "http://gamma.example/"));
	}

	@Test
	void cacheDatesAndBingStoppingAtItsHiddenPatterns() throws Exception {
		SimpleSearchEngineSettings settings = new SimpleSearchEngineSettings(0, null);
		// Cache dates come back as epoch milliseconds, and -1 when the engine has no cached line
		// for the URL.
		assertEquals(List.of(day("2024-03-15"), day("2023-11-02"), -1L), values(SearchEngineFactorsList.GOOGLE_CACHE_DATE_FACTOR_TYPE, settings, "http://alpha.example/", "http://beta.example/", "http://gamma.example/"));
		assertEquals(List.of(day("2024-01-20"), day("2022-06-30"), -1L), values(SearchEngineFactorsList.YAHOO_CACHE_DATE_FACTOR_TYPE, settings, "http://alpha.example/", "http://beta.example/", "http://gamma.example/"));
		assertEquals(List.of(day("2024-04-10"), day("2021-09-09"), -1L), values(SearchEngineFactorsList.YANDEX_CACHE_DATE_FACTOR_TYPE, settings, "http://alpha.example/", "http://beta.example/", "http://gamma.example/"));
		// the cached-copy link pattern is a hidden string: empty, it matches without the group the parser reads
		assertThrows(IndexOutOfBoundsException.class, () -> values(SearchEngineFactorsList.BING_CACHE_DATE_FACTOR_TYPE, settings, "http://alpha.example/"));
	}
}
