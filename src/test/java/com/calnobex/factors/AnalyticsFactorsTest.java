/*
 * Checks the Google Analytics factors through FactorsTestSupport.check against a local
 * StandInServer, which is started once from the data lines written before all tests. Each data
 * line pairs a metric and a site with a count, and some lines add a channel or URL key.
 * gamma.example has no lines, so its checks show what each factor reports when a view has no data.
 * The system property set at start is cleared after all tests, so it does not outlive this class.
 */
package com.calnobex.factors;

import com.calnobex.commons.io.searchengine.searchengines.data.SimpleSearchEngineSettings;
import com.calnobex.factors.data.ChannelsVisits;
import com.sun.net.httpserver.HttpServer;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Path;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** Google Analytics factors through ExternalServiceFactorAnalyzer and the stand-in; the view is the settings' profile. */
class AnalyticsFactorsTest {
	/**
	 * The host string of each settings selects which data lines a check reads. GAMMA matches none
	 * of them.
	 */
	private static final SimpleSearchEngineSettings ALPHA = new SimpleSearchEngineSettings(0, "alpha.example");
	private static final SimpleSearchEngineSettings BETA = new SimpleSearchEngineSettings(0, "beta.example");
	private static final SimpleSearchEngineSettings GAMMA = new SimpleSearchEngineSettings(0, "gamma.example");
	/**
	 * Shared by all tests of the class and stopped after them.
	 */
	private static HttpServer standIn;

	@BeforeAll
	static void start(@TempDir Path dir) throws Exception {
		standIn = FactorsTestSupport.standIn(dir,
				"ga sessions alpha.example 5000", "ga sessions beta.example 70",
				"ga newusers alpha.example 3100", "ga newusers beta.example 41",
				"ga unique alpha.example 4200", "ga unique beta.example 55",
				"ga channel alpha.example Organic Search 3000", "ga channel alpha.example Direct 1500",
				"ga channel alpha.example Referral 500", "ga channel beta.example Direct 70",
				"ga referrer alpha.example http://ref.example/a.html 120", "ga referrer alpha.example http://ref.example/b.html 30",
				"ga referrer alpha.example http://blog.ref.example/post 45", "ga referrer alpha.example http://other.example/x 9",
				"ga referrer beta.example http://ref.example/a.html 8",
				"ga landing alpha.example http://alpha.example/ 2500", "ga landing alpha.example http://alpha.example/page.html 310",
				"ga bounce alpha.example http://alpha.example/ 42.5", "ga bounce alpha.example http://alpha.example/page.html 61.0");
	}

	@AfterAll
	static void stop() {
		System.clearProperty("factors.standin");
		standIn.stop(0);
	}

	@Test
	void sessionsNewUsersAndUniqueSessionsOfTheView() throws Exception {
		assertEquals(List.of(5000), FactorsTestSupport.check(SearchEngineFactorsList.SESSIONS_ANALYTICS_FACTOR_TYPE, ALPHA, "http://alpha.example/"));
		assertEquals(List.of(70), FactorsTestSupport.check(SearchEngineFactorsList.SESSIONS_ANALYTICS_FACTOR_TYPE, BETA, "http://beta.example/"));
		// A view with no data gives 0, not null or N/A.
		assertEquals(List.of(0), FactorsTestSupport.check(SearchEngineFactorsList.SESSIONS_ANALYTICS_FACTOR_TYPE, GAMMA, "http://gamma.example/"));
		assertEquals(List.of(3100), FactorsTestSupport.check(SearchEngineFactorsList.NEW_USERS_ANALYTICS_FACTOR_TYPE, ALPHA, "http://alpha.example/"));
		assertEquals(List.of(41), FactorsTestSupport.check(SearchEngineFactorsList.NEW_USERS_ANALYTICS_FACTOR_TYPE, BETA, "http://beta.example/"));
		assertEquals(List.of(0), FactorsTestSupport.check(SearchEngineFactorsList.NEW_USERS_ANALYTICS_FACTOR_TYPE, GAMMA, "http://gamma.example/"));
		assertEquals(List.of(4200), FactorsTestSupport.check(SearchEngineFactorsList.UNIQUE_SESSIONS_ANALYTICS_FACTOR_TYPE, ALPHA, "http://alpha.example/"));
		assertEquals(List.of(55), FactorsTestSupport.check(SearchEngineFactorsList.UNIQUE_SESSIONS_ANALYTICS_FACTOR_TYPE, BETA, "http://beta.example/"));
		assertEquals(List.of(0), FactorsTestSupport.check(SearchEngineFactorsList.UNIQUE_SESSIONS_ANALYTICS_FACTOR_TYPE, GAMMA, "http://gamma.example/"));
	}

	@Test
	void sessionsByChannelWithEachChannelsShare() throws Exception {
		// The factor yields one ChannelsVisits per URL, and the channels keep the data order. Each
		// percent is the channel's visits over their sum: 3000 + 1500 + 500 = 5000, so 3000 is 60,
		// 1500 is 30 and 500 is 10.
		ChannelsVisits alpha = FactorsTestSupport.check(SearchEngineFactorsList.SESSIONS_BY_CHANNEL_ANALYTICS_FACTOR_TYPE, ALPHA, "http://alpha.example/").get(0);
		assertEquals(List.of("Organic Search", "Direct", "Referral"), alpha.stream().map(ChannelsVisits.ChannelVisits::getChannel).toList());
		assertEquals(List.of(3000, 1500, 500), alpha.stream().map(ChannelsVisits.ChannelVisits::getVisits).toList());
		assertEquals(60, alpha.get(0).getPercent(), 1e-9);
		assertEquals(30, alpha.get(1).getPercent(), 1e-9);
		assertEquals(10, alpha.get(2).getPercent(), 1e-9);
		ChannelsVisits beta = FactorsTestSupport.check(SearchEngineFactorsList.SESSIONS_BY_CHANNEL_ANALYTICS_FACTOR_TYPE, BETA, "http://beta.example/").get(0);
		assertEquals(List.of("Direct"), beta.stream().map(ChannelsVisits.ChannelVisits::getChannel).toList());
		// Beta's only channel holds all 70 sessions, so it gets 100 percent.
		assertEquals(100, beta.get(0).getPercent(), 1e-9);
		// An unknown view still gives a ChannelsVisits, only an empty one.
		assertEquals(0, FactorsTestSupport.check(SearchEngineFactorsList.SESSIONS_BY_CHANNEL_ANALYTICS_FACTOR_TYPE, GAMMA, "http://gamma.example/").get(0).size());
	}

	/**
	 * Worked numbers: ref.example/ sums a.html and b.html, 120 + 30 = 150. blog.ref.example stays
	 * apart at 45. The query string of other.example/x?utm=1 does not stop it from matching the x
	 * page's 9.
	 */
	@Test
	void sessionsFromReferringPagesWithAndWithoutSubdomains() throws Exception {
		// without subdomains it counts the host itself and the pages below the URL
		assertEquals(List.of(120, 150, 45, 9, 0), FactorsTestSupport.check(SearchEngineFactorsList.SESSIONS_FACTOR_TYPE, ALPHA,
				"http://ref.example/a.html", "http://ref.example/", "http://blog.ref.example/", "http://other.example/x?utm=1", "http://none.example/"));
		// Beta only has a.html under ref.example, so the host gives its 8.
		assertEquals(List.of(8, 0), FactorsTestSupport.check(SearchEngineFactorsList.SESSIONS_FACTOR_TYPE, BETA, "http://ref.example/", "http://other.example/"));
		// With the third settings argument set to true, the host also takes in its subdomain: 120
		// + 30 + 45 = 195. A single page still gives only its own 30.
		assertEquals(List.of(195, 30), FactorsTestSupport.check(SearchEngineFactorsList.SESSIONS_FACTOR_TYPE,
				new SimpleSearchEngineSettings(0, "alpha.example", true), "http://ref.example/", "http://ref.example/b.html"));
	}

	@Test
	void sessionsFromReferringDomainsCountTheirSubdomains() throws Exception {
		// The domain factor takes in subdomains without any settings flag, giving 195 for
		// ref.example even when it is asked through a page URL.
		assertEquals(List.of(195, 9, 0), FactorsTestSupport.check(SearchEngineFactorsList.SESSIONS_FACTOR_DOMAIN_TYPE, ALPHA,
				"http://ref.example/a.html", "http://other.example/", "http://none.example/"));
		assertEquals(List.of(8), FactorsTestSupport.check(SearchEngineFactorsList.SESSIONS_FACTOR_DOMAIN_TYPE, BETA, "http://ref.example/"));
	}

	@Test
	void sessionsToEachPageInOrder() throws Exception {
		// Results follow the order of the URLs asked, not the order of the data. A page without a
		// landing line gives 0.
		assertEquals(List.of(310, 2500, 0), FactorsTestSupport.check(SearchEngineFactorsList.SESSIONS_TO_PAGE_FACTOR_TYPE, ALPHA,
				"http://alpha.example/page.html", "http://alpha.example/", "http://alpha.example/none.html"));
	}

	@Test
	void bounceRateOfEachPageInOrder() throws Exception {
		// Bounce rates come back as doubles, with 0.0 for a page that has no data.
		assertEquals(List.of(61.0, 42.5, 0.0), FactorsTestSupport.check(SearchEngineFactorsList.PAGE_BOUNCE_RATE_FACTOR_TYPE, ALPHA,
				"http://alpha.example/page.html", "http://alpha.example/", "http://alpha.example/none.html"));
	}
}
