/*
 * Helpers shared by the factor tests. They start a loopback HttpServer with one handler for all
 * paths, write replies, start a StandInServer on written data lines and run check. check builds a
 * factor's analyzer from the shared FACTORS list and runs it over a list of URLs. Tests start a
 * server, build URLs from base, then call check. standIn also sets the factors.standin property,
 * which its callers clear when done.
 */
package com.calnobex.factors;

import com.calnobex.commons.io.proxifier.SimpleConnectionSettings;
import com.calnobex.commons.io.searchengine.captcha.SearchEngineManager;
import com.calnobex.commons.io.searchengine.searchengines.data.ISearchEngineSettings;
import com.calnobex.commons.io.searchengine.searchengines.data.SimpleSearchEngineSettings;
import com.calnobex.commons.util.UnicodeURL;
import com.calnobex.factors.impl.SearchEngineFactorsListImpl;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import standin.StandInServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Runs factors as the example joins them, against pages served on loopback or the stand-in server.
 */
final class FactorsTestSupport {
	/**
	 * One factors list, built once and used by every check call.
	 */
	static final SearchEngineFactorsList FACTORS = new SearchEngineFactorsListImpl();

	private FactorsTestSupport() {
	}

	/** @return a started server on a free loopback port */
	static HttpServer serve(HttpHandler handler) throws IOException {
		// Port 0 lets the system pick a free port, and base reads it back.
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", handler);
		server.start();
		return server;
	}

	/** Answers with a body; headers are given as name, value pairs. */
	static void reply(HttpExchange exchange, int code, String contentType, String body, String... headers) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().add("Content-Type", contentType);
		// Headers are read two at a time as name and value, so the array needs an even length.
		for (int i = 0; i < headers.length; i += 2) {
			exchange.getResponseHeaders().add(headers[i], headers[i + 1]);
		}
		// Length -1 tells HttpExchange there is no body, which an empty body needs, since 0 would
		// announce chunked transfer.
		exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	static String base(HttpServer server) {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	/** Starts the stand-in on the given data and points the page reader at it. */
	static HttpServer standIn(Path dir, String... dataLines) throws IOException {
		Path data = Files.write(dir.resolve("standin.data"), List.of(dataLines));
		HttpServer server = new StandInServer(data).start(0);
		System.setProperty("factors.standin", base(server));
		return server;
	}

	static <T extends Comparable> List<T> check(SearchEngineFactorType<T> factor, String... urls) throws Exception {
		return check(factor, new SimpleSearchEngineSettings(0, null), urls);
	}

	static <T extends Comparable> List<T> check(SearchEngineFactorType<T> factor, ISearchEngineSettings settings, String... urls) throws Exception {
		List<UnicodeURL> list = new ArrayList<>();
		for (String url : urls) {
			list.add(new UnicodeURL(url));
		}
		// Runs one analyzer check over all URLs at once. It uses a fresh connection settings
		// object, a new SearchEngineManager and a message listener that ignores messages. Tests
		// read the returned list by URL position.
		return factor.createAnalyzer(FACTORS, settings).check(new SimpleConnectionSettings(new Date()), new SearchEngineManager(), message -> {}, list);
	}
}
