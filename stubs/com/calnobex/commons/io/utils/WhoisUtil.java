// Stand-in for the maker's shared library (com.calnobex.commons): whois look-ups, answered by the stand-in server.
package com.calnobex.commons.io.utils;

import com.calnobex.commons.util.UnicodeURL;
import standin.StandIn;

import java.io.IOException;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.Date;

public final class WhoisUtil {
	/** @return creation date of the URL's host or of its nearest parent domain that has a record; null when whois knows none */
	public static Date getCreationDate(UnicodeURL url) throws IOException {
		for (String domain = url.getIDNHost(); domain.indexOf('.') > 0; domain = domain.substring(domain.indexOf('.') + 1)) {
			for (String line : StandIn.ask("whois", domain)) {
				String[] field = line.split(" ");
				if (field[0].equals("created") && field.length > 1)
					return Date.from(LocalDate.parse(field[1]).atStartOfDay(ZoneOffset.UTC).toInstant());
			}
		}
		return null;
	}
}
