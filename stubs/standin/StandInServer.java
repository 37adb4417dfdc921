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
//   Web services (<host> without www; <url> as the factor asks it: a domain factor asks the home page, e.g. http://www.example.com/):
//   alexa <host> <rank>                     Alexa traffic rank (data.alexa.com)
//   shares <service> <url> <count>          count of a URL at facebook (shares), linkedin (shares), delicious (bookmarks), buzz, plusone
//   pr <url> <rank>                         Google toolbar PageRank (toolbarqueries.google.com)
//   cy <host> <index>                       Yandex citation index (bar-navig.yandex.ru)
//   catalog <host> <rubric URL>             Yandex catalog rubric of a site (bar-navig.yandex.ru)
//   yahoodir <host> <URL>                   a link to URL on the Yahoo directory search page for the site (dir.search.yahoo.com)
//   validate html <url> <type> <message>    a W3C HTML validator message; <type>: error, warning or non-document-error
//   validate css <url> <type> <source URL>  a W3C CSS validator message about a style sheet; <type>: error or warning
//   pagespeed <url> <score>                 PageSpeed Insights speed score (www.googleapis.com/pagespeedonline)
// <engine> is google, yahoo, bing or yandex.
//
// Requests:
//   with header X-Standin-Target: <original URL> (as the stub PageReader sends them): answered by the handler of the target's site
//     host, else of its site name, the second-level label of its host (www.google.com: google); no handler: 404. A search engine reads the query parameter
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
import java.util.StringJoiner;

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
				Site site = sites.getOrDefault(uri.getHost(), sites.get(name));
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

	// Web services: each answers in its own format, computed from the data lines named at the top of the file.
	{
		sites.put("data.alexa.com", (n, t, q) -> "<ALEXA VER=\"0.9\" URL=\"" + escape(q.get("url")) + "/\">" + value("alexa " + q.get("url"), "", "<SD><POPULARITY URL=\"" + escape(q.get("url")) + "/\" TEXT=\"%s\"/></SD>") + "</ALEXA>");
		sites.put("graph.facebook.com", (n, t, q) -> "{\"id\":" + quote(q.get("id")) + value("shares facebook " + q.get("id"), "", ",\"share\":{\"share_count\":%s}") + "}");
		sites.put("www.linkedin.com", (n, t, q) -> "{\"count\":" + value("shares linkedin " + q.get("url"), "0", "%s") + ",\"url\":" + quote(q.get("url")) + "}");
		sites.put("feeds.delicious.com", (n, t, q) -> "[" + value("shares delicious " + q.get("url"), "", "{\"url\":" + quote(q.get("url")) + ",\"total_posts\":%s}") + "]");
		sites.put("plusone.google.com", (n, t, q) -> "<div id=\"aggregateCount\" class=\"V1\">" + value("shares plusone " + q.get("url"), "0", "%s") + "</div>");
		sites.put("www.googleapis.com", (n, t, q) -> t.getPath().startsWith("/buzz/")
				? "{\"data\":{\"counts\":{" + value("shares buzz " + q.get("url"), "", quote(q.get("url")) + ":[{\"count\":%s}]") + "}}}"
				: "{\"id\":" + quote(q.get("url")) + value("pagespeed " + q.get("url"), ",\"responseCode\":400", ",\"responseCode\":200,\"ruleGroups\":{\"SPEED\":{\"score\":%s}}") + "}");
		sites.put("toolbarqueries.google.com", (n, t, q) -> {
			String rank = value("pr " + q.get("q").replaceFirst("^info:", ""), "", "%s");
			return rank.isEmpty() ? "" : "Rank_1:" + rank.length() + ":" + rank;
		});
		sites.put("bar-navig.yandex.ru", (n, t, q) -> {
			String host = site(URI.create(q.get("url")).getHost());
			return "<urlinfo><url domain=\"" + host + "\"/>" + value("cy " + host, "", "<tcy value=\"%s\"/>")
					+ value("catalog " + host, "", "<topics><topic url=\"%s\"/></topics>") + "</urlinfo>";
		});
		sites.put("dir.search.yahoo.com", (n, t, q) -> {
			StringBuilder links = new StringBuilder("<html><body><ol>");
			for (String url : rows("yahoodir " + q.get("p")).split("\n"))
				links.append(url.isEmpty() ? "" : "<li><a href=\"" + escape(url) + "\">" + escape(url) + "</a></li>");
			return links + "</ol></body></html>";
		});
		sites.put("validator.w3.org", (n, t, q) -> "{\"url\":" + quote(q.get("doc")) + ",\"messages\":" + items("validate html " + q.get("doc"), Map.of("error", "\"type\":\"error\",",
				"warning", "\"type\":\"info\",\"subType\":\"warning\",", "non-document-error", "\"type\":\"non-document-error\","), "message") + "}");
		sites.put("jigsaw.w3.org", (n, t, q) -> "{\"cssvalidation\":{\"uri\":" + quote(q.get("uri")) + ",\"errors\":" + items("validate css " + q.get("uri"), Map.of("error", ""), "source")
				+ ",\"warnings\":" + items("validate css " + q.get("uri"), Map.of("warning", ""), "source") + "}}");
	}

	/** @return the first value of key put into format, or none when no line has the key */
	private String value(String key, String none, String format) {
		String value = rows(key).split("\n")[0];
		return value.isEmpty() ? none : format.replace("%s", value);
	}

	/** @return a JSON array: an object for every line of key whose first word is a kind, with the kind's members and field = the rest */
	private String items(String key, Map<String, String> kinds, String field) {
		StringJoiner list = new StringJoiner(",", "[", "]");
		for (String row : rows(key).split("\n")) {
			String[] words = row.split(" ", 2);
			if (words.length == 2 && kinds.containsKey(words[0]))
				list.add("{" + kinds.get(words[0]) + quote(field) + ":" + quote(words[1]) + "}");
		}
		return list.toString();
	}

	static String quote(String s) {
		return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	static String site(String host) {
		return host.replaceFirst("^www\\.", "");
	}
}
