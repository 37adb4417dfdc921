// Stand-in server for the outside services that cannot be had here (search engines, whois, the rank server, Google Analytics, other web
// services): a small local HTTP server that computes every answer from a plain text data file the user writes.
//
// Run:  java standin.StandInServer <port> <datafile>   and give the factors  -Dfactors.standin=http://localhost:<port>
//
// Data file: one fact a line, words split by blanks; the last word is the value, the words before it the key. Blank lines and lines
// starting with # are skipped. A key no line has gets the "no data" answer (no results, no date, no rank, 0 sessions).
//   indexed <engine> <site> <count>         pages of a site that an engine has indexed; <site> is host and path without scheme and
//                                           without a trailing slash (example.com, example.com/blog)
//   backlinks <engine> <url> <count>        pages linking to a URL (popularity; MSN popularity asks bing), e.g. http://example.com/
//   cached <engine> <url> <yyyy-MM-dd>      date of the engine's cached copy of a URL
//   whois <domain> created <yyyy-MM-dd>     creation date of a domain (a subdomain falls back to its parent domains)
//   rank domain <host> <rank>               domain rank on the rank server
//   rank page <url> <rank>                  page rank on the rank server
//   ga <metric> <site> [<dimension>] <value>  the Google Analytics view of <site>: sessions, newusers, unique (totals, no dimension);
//                                           channel <channel name> (sessions); referrer <referring page URL> (sessions);
//                                           landing <landing page URL> (sessions); bounce <page URL> <bounce rate in percent>
// <engine> is google, yahoo, bing or yandex.
//
// Requests:
//   with header X-Standin-Target: <original URL> (as the stub PageReader sends them): answered by the handler of the target's site
//     name, the second-level label of its host (www.google.com: google); no handler: 404. A search engine reads the query parameter
//     q, p or text: "site:<site>", "link:<url>" or "cache:<url>", and answers a page that says "About <count> results",
//     "... as it appeared on <yyyy-MM-dd>" or "No results found".
//   GET /<service>?q=<words> (whois, rank, ga): the rest of every data line that starts with "<service> <words> ", one a line.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StandInServer {
	private static final Map<String, String> OPERATORS = Map.of("site", "indexed", "link", "backlinks", "cache", "cached");

	private final List<String> data = new ArrayList<>();
	/** Answerers of web sites by site name. */
	private final Map<String, Site> sites = new HashMap<>();

	interface Site {
		String answer(String site, URI target, Map<String, String> query) throws IOException;
	}

	public StandInServer(Path dataFile) throws IOException {
		for (String line : Files.readAllLines(dataFile, StandardCharsets.UTF_8)) {
			line = line.trim().replaceAll("\\s+", " ");
			if (!line.isEmpty() && !line.startsWith("#"))
				data.add(line);
		}
		for (String engine : List.of("google", "yahoo", "bing", "yandex"))
			sites.put(engine, this::search);
	}

	public static void main(String[] args) throws IOException {
		new StandInServer(Path.of(args[1])).start(Integer.parseInt(args[0]));
		System.out.println("stand-in server on port " + args[0]);
	}

	/** Serves on the loopback address. */
	public HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.start();
		return server;
	}

	/** @return the rest of every data line that starts with the words of key, one a line */
	public String rows(String key) {
		key = key.trim().replaceAll("\\s+", " ") + " ";
		StringBuilder sb = new StringBuilder();
		for (String line : data)
			if (line.startsWith(key))
				sb.append(line.substring(key.length())).append('\n');
		return sb.toString();
	}

	private void handle(HttpExchange exchange) throws IOException {
		String target = exchange.getRequestHeaders().getFirst("X-Standin-Target");
		String type = target == null ? "text/plain" : "text/html", body;
		int code = 200;
		try {
			if (target != null) {
				URI uri = new URI(target);
				String[] labels = uri.getHost().split("\\.");
				String name = labels[Math.max(0, labels.length - 2)];
				Site site = sites.get(name);
				body = site == null ? null : site.answer(name, uri, query(uri.getRawQuery()));
			} else {
				URI uri = exchange.getRequestURI();
				body = rows(uri.getPath().substring(1) + " " + query(uri.getRawQuery()).getOrDefault("q", ""));
			}
			if (body == null) {
				code = 404;
				body = "no stand-in for " + target;
			}
		} catch (Exception e) {
			code = 400;
			body = e.toString();
		}
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", type + "; charset=UTF-8");
		exchange.sendResponseHeaders(code, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	static Map<String, String> query(String rawQuery) {
		Map<String, String> query = new HashMap<>();
		if (rawQuery != null)
			for (String pair : rawQuery.split("&")) {
				int i = pair.indexOf('=');
				if (i > 0)
					query.putIfAbsent(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
			}
		return query;
	}

	static String html(String title, String text) {
		return "<html><head><title>" + escape(title) + "</title></head><body><div id=\"results\">" + escape(text) + "</div></body></html>";
	}

	static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/** A search engine: answers site:, link: and cache: queries from the indexed, backlinks and cached lines. */
	private String search(String engine, URI target, Map<String, String> query) {
		String text = query.getOrDefault("q", query.getOrDefault("p", query.getOrDefault("text", ""))).trim();
		int colon = text.indexOf(':');
		String kind = colon < 0 ? null : OPERATORS.get(text.substring(0, colon));
		String value = kind == null ? "" : rows(kind + " " + engine + " " + text.substring(colon + 1)).split("\n")[0];
		if (value.isEmpty())
			return html(text, "No results found for " + text);
		return html(text, kind.equals("cached") ? "The copy of " + text.substring(colon + 1) + " as it appeared on " + value : "About " + value + " results");
	}
}
