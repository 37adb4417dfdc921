/*
 * Checks the service-based factors end to end. start() runs one local HttpServer through
 * FactorsTestSupport.standIn with canned answers keyed by service and site. Each test asks a
 * factor about URLs through FactorsTestSupport.check, which returns one value per URL in the order
 * given. A and B have answers for most services while NONE has almost none, so each factor's
 * not-available value is checked too. The server and the factors.standin property are shared by
 * all tests: the last test repoints the property and must restore it.
 */
package com.calnobex.factors;

import com.calnobex.commons.io.searchengine.ServiceBlockedException;
import com.calnobex.commons.io.searchengine.TryAgainLaterException;
import com.calnobex.factors.data.AlexaPopularityResult;
import com.calnobex.factors.data.ValidatorCSSW3OrgResult;
import com.calnobex.factors.data.ValidatorW3OrgResult;
import com.calnobex.factors.exception.NoApiKeyException;
import com.sun.net.httpserver.HttpServer;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Path;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.Date;
import java.util.List;
import java.util.stream.IntStream;

import static com.calnobex.factors.SearchEngineFactorsList.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

/** Service factors through their analyzers, answered by the stand-in from two sites with different data. */
class ServiceFactorsTest {
	/**
	 * A keeps the www prefix and B has a path, so the tests show which services use the host, the
	 * parent domain or the home page; NONE appears in only one answer line, the html validation
	 * one.
	 */
	private static final String A = "http://www.alpha.com/", B = "http://beta.org/page", NONE = "http://gamma.net/";
	@TempDir
	static Path dir;
	private static HttpServer standIn;

	@BeforeAll
	static void start() throws Exception {
		// The plusone count is written with a thousands comma, which must still read as 1204 in
		// socialCountsOfPagesAndHomePages.
		standIn = FactorsTestSupport.standIn(dir, "whois alpha.com created 2001-05-17", "whois beta.org created 2012-11-03",
				"rank domain www.alpha.com 7", "rank domain beta.org 3", "rank page " + A + " 6", "rank page " + B + " 2",
				"alexa alpha.com 1520", "alexa beta.org 88310", "cy alpha.com 230", "cy beta.org 10", "catalog alpha.com http://yaca.yandex.ru/yca/cat/Computers/",
				"pr " + B + " 3", "pr http://beta.org/ 4", "yahoodir alpha.com " + A, "yahoodir beta.org http://other.net/beta",
				"shares facebook " + A + " 412", "shares facebook " + B + " 9", "shares linkedin " + B + " 5", "shares delicious " + B + " 2",
				"shares buzz " + B + " 4", "shares plusone " + A + " 1,204",
				"validate html " + A + " error Stray end tag div.", "validate html " + A + " warning The type attribute is unnecessary.",
				"validate html " + A + " error Element title is missing.", "validate html " + B + " warning Section lacks heading.",
				"validate html " + NONE + " non-document-error Unable to resolve host.",
				"validate css " + A + " error http://www.alpha.com/style.css", "validate css " + A + " warning http://www.alpha.com/style.css",
				"validate css " + A + " warning http://www.alpha.com/print.css");
	}

	@AfterAll
	static void stop() {
		// Stops at once with no grace period; clearing the property keeps later test classes in
		// the same JVM from routing requests to a server that is gone.
		standIn.stop(0);
		System.clearProperty("factors.standin");
	}

	/**
	 * The one value for a single URL: the first element of the per-URL result list.
	 */
	private static Object value(SearchEngineFactorType<?> factor, String url) throws Exception {
		return FactorsTestSupport.check(factor, url).get(0);
	}

	/**
	 * Midnight UTC, so the expected Date does not shift with the machine's time zone; day(2001, 5,
	 * 17) must equal the date from alpha.com's whois line.
	 */
	private static Date day(int year, int month, int day) {
		return Date.from(LocalDate.of(year, month, day).atStartOfDay(ZoneOffset.UTC).toInstant());
	}

	@Test
	void domainAgeIsTheWhoisCreationDateOfTheDomainOrItsParent() throws Exception {
		// The whois answers are keyed by alpha.com, so A's www host has to fall back to its parent
		// domain to get 2001-05-17.
		assertEquals(day(2001, 5, 17), value(DOMAIN_AGE_FACTOR_TYPE, A));
		assertEquals(day(2012, 11, 3), value(DOMAIN_AGE_FACTOR_TYPE, B));
		// NONE has no whois line, which gives the NA_DATE marker rather than an exception.
		assertEquals(IFactorParser.NA_DATE, value(DOMAIN_AGE_FACTOR_TYPE, NONE));
	}

	@Test
	void blexRanksKeepTheirUrlsPlacesAcrossUnrankableUrlsAndChunks() throws Exception {
		// The intranet host has no dot, so the rank client refuses it; it gets -1 in the middle
		// while A and B keep 7 and 3 in their own places.
		assertEquals(List.of(7, -1, 3), FactorsTestSupport.check(BLEX_DOMAIN_RANK, A, "http://intranet/", B));
		// Twenty-two pages: A at index 0, B at index 21, and p1 to p20 between them, none of which
		// has a rank line.
		String[] pages = IntStream.rangeClosed(0, 21).mapToObj(i -> i == 0 ? A : i == 21 ? B : "http://p" + i + ".net/").toArray(String[]::new);
		List<Integer> ranks = FactorsTestSupport.check(BLEX_PAGE_RANK, pages);
		// Index 20 is p20 with -1; B's 2 must still land at index 21 after the pages are sent in
		// chunks.
		assertEquals(List.of(6, -1, 2), List.of(ranks.get(0), ranks.get(20), ranks.get(21)));
	}

	@Test
	void alexaPopularityIsTheTrafficRankOrNotAvailable() throws Exception {
		assertEquals(1520L, ((AlexaPopularityResult) value(ALEXA, A)).getRank());
		assertEquals(88310L, ((AlexaPopularityResult) value(ALEXA, B)).getRank());
		assertEquals(AlexaPopularityResult.NA, value(ALEXA, NONE));
	}

	@Test
	void yandexBarGivesCitationIndexAndCatalogPresence() throws Exception {
		assertEquals(230, value(YANDEX_CY, A));
		assertEquals(10, value(YANDEX_CY, B));
		assertEquals(-1, value(YANDEX_CY, NONE));
		assertEquals(true, value(DOMAIN_YANDEX_CATALOG_FACTOR_TYPE, A));
		// The catalog line is keyed by alpha.com, so a page on that domain without www also
		// counts; B has no line and gives false.
		assertEquals(true, value(PAGE_YANDEX_CATALOG_FACTOR_TYPE, "http://alpha.com/about"));
		assertEquals(false, value(PAGE_YANDEX_CATALOG_FACTOR_TYPE, B));
	}

	@Test
	void googlePageRankOfThePageOrTheDomainsHomePage() throws Exception {
		// B's page has its own PR line (3), while the domain factor takes the line of B's home
		// page (4).
		assertEquals(3, value(PAGE_GOOGLE_PR, B));
		assertEquals(4, value(DOMAIN_GOOGLE_PR, B));
		// A has no PR line for either page or home page, so -1.
		assertEquals(-1, value(PAGE_GOOGLE_PR, A));
	}

	@Test
	void yahooDirectoryPresenceNeedsALinkToTheDomain() throws Exception {
		// The directory entry under alpha.com links to A, so any page of that domain counts;
		// beta.org's entry links to another domain, which gives false.
		assertEquals(true, value(YAHOO_PRESENCE_FACTOR_TYPE, "http://alpha.com/x"));
		assertEquals(false, value(YAHOO_PRESENCE_FACTOR_TYPE, B));
	}

	@Test
	void socialCountsOfPagesAndHomePages() throws Exception {
		// Facebook counts come back as Long while the other share counts are Integer; NONE gives 0
		// rather than a not-available marker.
		assertEquals(9L, value(PAGE_FACEBOOK_FACTOR_TYPE, B));
		// The domain factor reads the home page, so a news page of A gets A's 412.
		assertEquals(412L, value(DOMAIN_FACEBOOK_FACTOR_TYPE, "http://www.alpha.com/news"));
		assertEquals(0L, value(PAGE_FACEBOOK_FACTOR_TYPE, NONE));
		assertEquals(5, value(PAGE_LINKEDIN_SHARES_FACTOR_TYPE, B));
		assertEquals(2, value(DELICIOUS_NUMBER_FACTOR_TYPE, B));
		// Only B's page has a delicious line, not beta.org's home page, so the domain count is 0.
		assertEquals(0, value(DOMAIN_DELICIOUS_NUMBER_FACTOR_TYPE, B));
		assertEquals(4, value(PAGE_GOOGLE_BUZZ_FACTOR_TYPE, B));
		assertEquals(0, value(PAGE_GOOGLE_BUZZ_FACTOR_TYPE, NONE));
		assertEquals(1204, value(DOMAIN_GOOGLE_PLUS_ONE_FACTOR_TYPE, A));
	}

	@Test
	void validatorsCountErrorsAndWarnings() throws Exception {
		ValidatorW3OrgResult html = (ValidatorW3OrgResult) value(VALIDATOR_W3_ORG_FACTOR_TYPE, A);
		// Two error lines and one warning for A; the title is the first error's message.
		assertEquals(List.of("Stray end tag div.", 2, 1), List.of(html.getTitle(), html.getErrorCount(), html.getWarningCount()));
		html = (ValidatorW3OrgResult) value(VALIDATOR_W3_ORG_FACTOR_TYPE, B);
		// B has only a warning, so the title is VALID_STATUS instead of a message.
		assertEquals(List.of(ValidatorW3OrgResult.VALID_STATUS, 0, 1), List.of(html.getTitle(), html.getErrorCount(), html.getWarningCount()));
		Object none = value(VALIDATOR_W3_ORG_FACTOR_TYPE, NONE);
		// A non-document error for NONE makes the result equal the not-available result; the
		// hashCode check keeps equals and hashCode in step.
		assertEquals(ValidatorW3OrgResult.createNoAvailableResult(), none);
		assertEquals(ValidatorW3OrgResult.createNoAvailableResult().hashCode(), none.hashCode());
		ValidatorCSSW3OrgResult css = (ValidatorCSSW3OrgResult) value(VALIDATOR_CSS_W3_ORG_FACTOR_TYPE, A);
		// CSS lines are grouped per stylesheet in the order first seen: style.css with one error
		// and one warning, print.css with one warning; the whole result's title is page A.
		assertEquals(List.of(new ValidatorW3OrgResult("http://www.alpha.com/style.css", 1, 1), new ValidatorW3OrgResult("http://www.alpha.com/print.css", 0, 1)), css);
		assertEquals(List.of("http://www.alpha.com/style.css", "http://www.alpha.com/print.css", A), List.of(css.get(0).getTitle(), css.get(1).getTitle(), css.getTitle()));
	}

	@Test
	void mozAuthorityWithoutApiKeyFails() {
		assertThrows(NoApiKeyException.class, () -> value(MOZ_AUTHORITY_FACTOR_TYPE, A));
	}

	@Test
	void refusingServiceBlocksOrAsksToTryLater() throws Exception {
		// A second server answers 503 when the query contains "busy" and 429 otherwise, so each
		// refusal code can be tied to its exception.
		HttpServer service = FactorsTestSupport.serve(exchange -> FactorsTestSupport.reply(exchange, exchange.getRequestURI().getQuery().contains("busy") ? 503 : 429, "text/plain", "no"));
		System.setProperty("factors.standin", FactorsTestSupport.base(service));
		try {
			// 429 must become ServiceBlockedException, and 503 for the busy URL must become
			// TryAgainLaterException.
			assertThrows(ServiceBlockedException.class, () -> value(PAGE_LINKEDIN_SHARES_FACTOR_TYPE, A));
			assertThrows(TryAgainLaterException.class, () -> value(PAGE_FACEBOOK_FACTOR_TYPE, "http://busy.net/"));
		} finally {
			// Restored in finally so that a failed assertion does not leave the other tests
			// pointed at the refusing server.
			System.setProperty("factors.standin", FactorsTestSupport.base(standIn));
			service.stop(0);
		}
	}
}
