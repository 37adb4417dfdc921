// Client of the local stand-in server (StandInServer) for the outside services that are not web pages: whois, the rank server, Google Analytics.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class StandIn {
	/** Asks GET &lt;factors.standin&gt;/&lt;service&gt;?q=&lt;words&gt;; @return the answer's non-empty lines */
	public static List<String> ask(String service, String words) throws IOException {
		return ask(System.getProperty("factors.standin"), service, words);
	}

	/** As {@link #ask(String, String)}, of the server at base. */
	public static List<String> ask(String base, String service, String words) throws IOException {
		if (base == null || base.isEmpty())
			throw new IOException("no stand-in configured");
		URI uri = URI.create(base.replaceAll("/+$", "") + "/" + service + "?q=" + URLEncoder.encode(words, StandardCharsets.UTF_8));
		HttpURLConnection conn = (HttpURLConnection) uri.toURL().openConnection(Proxy.NO_PROXY);
		List<String> lines = new ArrayList<>();
		try (InputStream in = conn.getInputStream()) {
			for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\n"))
				if (!line.isBlank())
					lines.add(line.trim());
		}
		return lines;
	}
}
