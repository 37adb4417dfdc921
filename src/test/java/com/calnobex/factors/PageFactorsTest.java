/*
 * Runs page factors against a small site served on loopback, each check on one URL made from base
 * plus a path. The handler serves fixed pages, redirects, a page carrying an X-Robots-Tag header
 * and a robots.txt that disallows /private/. Any other path, such as /missing, answers 404, so
 * each test can compare a normal page with a failed read.
 */
package com.calnobex.factors;

import com.calnobex.commons.io.searchengine.robots.data.RobotsResult;
import com.calnobex.factors.data.PageInfo;
import com.calnobex.factors.impl.parsers.TypedFactorParser;
import com.sun.net.httpserver.HttpServer;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.nio.charset.StandardCharsets;
import java.util.List;

import static com.calnobex.factors.FactorsTestSupport.reply;
import static com.calnobex.factors.SearchEngineFactorsList.*;
import static org.junit.jupiter.api.Assertions.*;

/** Page factors and unsupported factors, run as the example joins them, against a small site on loopback. */
class PageFactorsTest {
	/**
	 * Six anchors, of which the link factors count four in total and two as external.
	 */
	private static final String HOME = "<!DOCTYPE html><html lang=\"en\"><head><title>Home</title>"
			+ "<meta name=\"description\" content=\"A test site\"><meta name=\"keywords\" content=\"test, loopback\"></head><body>"
			+ "<a href=\"/page.html\">page</a> <a href=\"about.html\">About us</a> <a href=\"http://example.org/x\">x</a>"
			+ " <a href=\"https://other.test/\">y</a> <a href=\"#top\">top</a> <a href=\"mailto:owner@site.test\">owner@site.test</a></body></html>";
	/**
	 * The robots meta tag carries both noindex and nofollow. The relative refresh URL comes back
	 * resolved against base.
	 */
	private static final String PAGE = "<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Strict//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-strict.dtd\">"
			+ "<html xml:lang=\"de\"><head><title>Page</title><meta name=\"robots\" content=\"noindex, nofollow\">"
			+ "<meta http-equiv=\"refresh\" content=\"5; url=/about.html\"></head>"
			+ "<body><div itemscope itemtype=\"https://schema.org/Thing\"><iframe src=\"/about.html\"></iframe></div></body></html>";
	private static HttpServer server;
	private static String base;

	@BeforeAll
	static void serveSite() throws Exception {
		server = FactorsTestSupport.serve(exchange -> {
			switch (exchange.getRequestURI().getPath()) {
				case "/" -> reply(exchange, 200, "text/html; charset=UTF-8", HOME, "Last-Modified", "Tue, 02 Jan 2024 10:00:00 GMT");
				case "/page.html" -> reply(exchange, 200, "text/html", PAGE);
				case "/about.html" -> reply(exchange, 200, "text/html", "<p>Sales: sales@site.test</p>");
				// /old and /moved redirect to served pages, while /gone redirects to a path that
				// answers 404.
				case "/old" -> reply(exchange, 301, "text/html", "", "Location", "/page.html");
				case "/moved" -> reply(exchange, 302, "text/html", "", "Location", "/");
				case "/gone" -> reply(exchange, 301, "text/html", "", "Location", "/missing");
				case "/xrobots" -> reply(exchange, 200, "text/plain", "plain", "X-Robots-Tag", "noindex, nofollow");
				case "/private/secret.html" -> reply(exchange, 200, "text/html", "secret");
				// Only /private/ is disallowed, so of the paths asked only secret.html counts as
				// blocked by robots.txt.
				case "/robots.txt" -> reply(exchange, 200, "text/plain", "User-agent: *\nDisallow: /private/\nSitemap: /sitemap.xml\n");
				default -> reply(exchange, 404, "text/html", "not found");
			}
		});
		base = FactorsTestSupport.base(server);
	}

	@AfterAll
	static void stopSite() {
		server.stop(0);
	}

	private static <T extends Comparable> T value(SearchEngineFactorType<T> factor, String path) throws Exception {
		return FactorsTestSupport.check(factor, base + path).get(0);
	}

	@Test
	void unsupportedFactorsThrow() {
		for (SearchEngineFactorType<?> factor : List.of(BACKLINKS_TOTAL, HTTP_RESPONSE_CODE_SUB_LINKS_TYPE, YAHOO)) {
			// Each of these factors throws when checked, with its name as the failure message.
			assertThrows(UnsupportedOperationException.class, () -> value(factor, "/"), factor.getName());
		}
	}

	@Test
	void responseCodeOfRedirectIsItsOwn() throws Exception {
		// The factor does not follow the redirect, so /old reports 301 rather than its target's
		// 200.
		assertEquals(301, value(HTTP_RESPONSE_CODE_FACTOR_TYPE, "/old"));
	}

	@Test
	void charsetFromContentTypeElseNA() throws Exception {
		assertEquals("UTF-8", value(CHARSET_TYPE_FACTOR_TYPE, "/"));
		// The 404 reply's Content-Type has no charset, giving NA_DATA.
		assertEquals(IFactorParser.NA_DATA, value(CHARSET_TYPE_FACTOR_TYPE, "/missing"));
	}

	@Test
	void pageSizeIsBodyBytes() throws Exception {
		assertEquals(HOME.getBytes(StandardCharsets.UTF_8).length, value(SIZE_PAGE_INFO_FACTOR_TYPE, "/"));
		// A read failure gives -2 instead of a size.
		assertEquals(-2L, value(SIZE_PAGE_INFO_FACTOR_TYPE, "/missing"));
	}

	@Test
	void lastModifiedFromHeaderElseNADate() throws Exception {
		assertEquals(1704189600000L, value(LAST_MODIFIED_FACTOR_TYPE, "/"));
		// /page.html is sent without a Last-Modified header, so it gets the NA_DATE time.
		assertEquals(IFactorParser.NA_DATE.getTime(), value(LAST_MODIFIED_FACTOR_TYPE, "/page.html"));
	}

	@Test
	void totalAndExternalLinksCountedApartAfterRedirects() throws Exception {
		assertEquals(4, value(TOTAL_LINKS_FACTOR_TYPE, "/"));
		assertEquals(2, value(EXTERNAL_LINKS_FACTOR_TYPE, "/"));
		// /moved is followed to the home page, so its link count matches the home page's 4.
		assertEquals(4, value(TOTAL_LINKS_FACTOR_TYPE, "/moved"));
		assertEquals(-2, value(EXTERNAL_LINKS_FACTOR_TYPE, "/missing"));
	}

	@Test
	void nofollowByMetaOrHeader() throws Exception {
		assertEquals("follow", value(NOFOLLOW_FACTOR_TYPE, "/").toString());
		assertEquals("nofollow (meta)", value(NOFOLLOW_FACTOR_TYPE, "/page.html").toString());
		assertEquals("nofollow (X-Robots-Tag)", value(NOFOLLOW_FACTOR_TYPE, "/xrobots").toString());
		assertNull(value(NOFOLLOW_FACTOR_TYPE, "/missing"));
	}

	@Test
	void robotsInstructionsFromRobotsTxtHeaderAndMeta() throws Exception {
		// getRestrictions counts the rules met: none for home, the disallow alone for secret.html,
		// and nofollow and noindex for each of the other two.
		assertEquals(0, value(ROBOTS_FACTOR_TYPE, "/").getRestrictions());
		RobotsResult secret = value(ROBOTS_FACTOR_TYPE, "/private/secret.html");
		assertTrue(secret.getRestrictions() == 1 && secret.toString().contains("robots.txt disallow: yes"), secret.toString());
		RobotsResult page = value(ROBOTS_FACTOR_TYPE, "/page.html");
		assertTrue(page.getRestrictions() == 2 && page.toString().contains("meta nofollow: yes, meta noindex: yes"), page.toString());
		RobotsResult header = value(ROBOTS_FACTOR_TYPE, "/xrobots");
		assertTrue(header.getRestrictions() == 2 && header.toString().contains("X-Robots-Tag nofollow: yes, X-Robots-Tag noindex: yes"), header.toString());
		// For /missing the text holds only the robots.txt part, which answers no since /missing is
		// outside /private/.
		assertEquals("robots.txt disallow: no", value(ROBOTS_FACTOR_TYPE, "/missing").toString());
	}

	@Test
	void pageInfoOfPagesRedirectAndReadError() throws Exception {
		PageInfo home = value(EXTRA_PAGE_INFO_FACTOR_TYPE, "/");
		// Home has no frames, a doctype named html and no redirect URL, and comparing a PageInfo
		// with itself gives 0.
		assertEquals(List.of("Home", "en", "A test site", "test, loopback", 0, "html"),
				List.of(home.getTitle(), home.getLang(), home.getDescription(), home.getKeywords(), home.getFrames(), home.getDoctypeName()));
		assertNull(home.getRedirectUrl());
		assertEquals(0, home.compareTo(home));
		PageInfo page = value(EXTRA_PAGE_INFO_FACTOR_TYPE, "/page.html");
		// PAGE has no keywords meta tag, giving NOT_FOUND. Its iframe counts as one frame, and its
		// doctype type is the public identifier.
		assertEquals(List.of("de", IFactorParser.NOT_FOUND, 1, "-//W3C//DTD XHTML 1.0 Strict//EN", base + "/about.html"),
				List.of(page.getLang(), page.getKeywords(), page.getFrames(), page.getDoctypeType(), page.getMetaRefreshUrl().toString()));
		PageInfo old = value(EXTRA_PAGE_INFO_FACTOR_TYPE, "/old");
		// The information for /old comes from its redirect target, with the target URL kept as the
		// redirect URL.
		assertEquals(List.of("Page", base + "/page.html"), List.of(old.getTitle(), old.getRedirectUrl()));
		// the boolean fields are written through PageInfo's hidden strings (""), so the read error shows as its key
		assertEquals("{title=N/A, keywords=N/A, description=N/A, error=}", value(EXTRA_PAGE_INFO_FACTOR_TYPE, "/missing").toString());
	}

	@Test
	void domainInfoOfLoopbackSite() throws Exception {
		// The static TypedFactorParser.enabled is saved and put back in finally, so whatever the
		// check leaves there does not reach later tests.
		boolean enabled = TypedFactorParser.enabled;
		try {
			// one run (the https check of a plain loopback port waits out the 30 s read timeout): the 404 check asks the
			// hidden path, empty, so the url itself, which redirects to a missing page; robots.txt asks the hidden path as written
			assertEquals("404:true www:true protocol:FIXED_HTTP robots.txt:false sitemap:true", value(DOMAIN_INFO_FACTOR_TYPE, "/gone").toString());
		} finally {
			TypedFactorParser.enabled = enabled;
		}
	}

	@Test
	void domainIpOfLoopbackHost() throws Exception {
		assertEquals("127.0.0.1", value(DOMAIN_IP_FACTOR_TYPE, "/").toString());
	}

	@Test
	void contactInfoFromPageAndContactPage() throws Exception {
		// Contact info joins the address on the home page with the one on about.html, which home
		// links to, separated by a semicolon.
		assertEquals("owner@site.test;sales@site.test", value(CONTACT_INFO_FACTOR_TYPE, "/"));
		assertEquals(IFactorParser.NA_DATA, value(CONTACT_INFO_FACTOR_TYPE, "/missing"));
	}

	@Test
	void canonicalRunsUpToItsHiddenPattern() throws Exception {
		assertEquals(IFactorParser.NA_DATA, value(CANONICAL_FACTOR_TYPE, "/missing"));
		// the hidden link pattern is empty: it has no group 1
		assertThrows(IndexOutOfBoundsException.class, () -> value(CANONICAL_FACTOR_TYPE, "/"));
	}
}
