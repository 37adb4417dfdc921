/*
 * Runs FactorsExample.main with System.out captured and checks the printed text. With no arguments
 * it prints a listing of ranking factors by group. With a factor name and URLs it prints one
 * tab-separated line per URL.
 */
package com.calnobex.factors;

import com.sun.net.httpserver.HttpServer;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class FactorsExampleTest {

	/**
	 * Swaps System.out for a UTF-8 buffer and restores it in finally, so a failing main does not
	 * leave later output going into the buffer.
	 */
	private static String run(String... args) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true, StandardCharsets.UTF_8));
		try {
			FactorsExample.main(args);
		} finally {
			System.setOut(out);
		}
		return buffer.toString(StandardCharsets.UTF_8);
	}

	@Test
	void listsRankingFactorsOfEachGroupInTableOrder() throws Exception {
		String out = run();
		// Each group prints its name, then every factor on an indented line after a number. The
		// response code factor is absent from this listing.
		assertTrue(out.startsWith("INSIDE_DOMAIN\n  1 DOMAIN_IP_FACTOR_TYPE"), out);
		assertTrue(out.indexOf("0 DOMAIN_AGE_FACTOR_TYPE") < out.indexOf("4 BLEX_DOMAIN_RANK"), out);
		assertTrue(out.contains("\nINSIDE_PAGE\n  40 TOTAL_LINKS_FACTOR_TYPE"), out);
		assertTrue(!out.contains("HTTP_RESPONSE_CODE_FACTOR_TYPE"), "not a ranking factor: " + out);
	}

	@Test
	void printsResponseCodeAndContentTypeOfLoopbackPages() throws Exception {
		// The missing page answers 404 and .txt paths answer as plain text, so both factors get
		// different values per URL.
		HttpServer server = FactorsTestSupport.serve(exchange -> {
			String path = exchange.getRequestURI().getPath();
			if (path.equals("/missing")) {
				FactorsTestSupport.reply(exchange, 404, "text/html", "gone");
			} else {
				FactorsTestSupport.reply(exchange, 200, path.endsWith(".txt") ? "text/plain" : "text/html", "<html>page</html>");
			}
		});
		try {
			String base = FactorsTestSupport.base(server);
			assertEquals(base + "/a.html\t200\n" + base + "/b.txt\t200\n" + base + "/missing\t404\n",
					run("HTTP_RESPONSE_CODE_FACTOR_TYPE", base + "/a.html", base + "/b.txt", base + "/missing"));
			assertEquals(base + "/a.html\ttext/html\n" + base + "/b.txt\ttext/plain\n",
					run("CONTENT_TYPE_FACTOR_TYPE", base + "/a.html", base + "/b.txt"));
		} finally {
			server.stop(0);
		}
	}
}
