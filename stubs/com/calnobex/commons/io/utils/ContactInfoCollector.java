// Stand-in for the maker's shared library (com.calnobex.commons): collects the e-mail addresses of a page and of its contact pages.
package com.calnobex.commons.io.utils;

import com.calnobex.commons.io.pagereader.PageReader;
import com.calnobex.commons.io.searchengine.searchengines.data.ISearchEngineHumanEmulationStrategy;
import com.calnobex.commons.util.UnicodeURL;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ContactInfoCollector {
	/** Words in the URL or link text of a page's own links that lead to its contact pages. */
	public static final String[] TEXTS = {"contact", "kontakt", "impressum", "imprint", "about"};
	/** Addresses ending with one of these are placeholders, not contacts. */
	public static final String[] DEFAULT_EXCLUDED_EMAILS = {"@example.com", "@example.org", "@example.net", "@domain.com", "@yourdomain.com"};
	private static final int MAX_CONTACT_PAGES = 3;
	private static final Pattern EMAIL = Pattern.compile("[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(?:\\.[A-Za-z0-9-]+)*\\.(?!(?:png|jpe?g|gif|svg|webp)\\b)[A-Za-z]{2,}");

	protected final PageReader pageReader;
	protected final IOLogger ioLogger;
	private final String[] texts;
	private final String[] excludedEmails;

	public ContactInfoCollector(PageReader pageReader, String[] texts, String[] excludedEmails, IOLogger ioLogger) {
		this.pageReader = pageReader;
		this.texts = texts;
		this.excludedEmails = excludedEmails;
		this.ioLogger = ioLogger;
	}

	/** The addresses found on the page and on up to three of its contact pages. */
	public Set<String> getContactInfo(UnicodeURL url, ISearchEngineHumanEmulationStrategy strategy) throws IOException, InterruptedException {
		Set<String> emails = new LinkedHashSet<>();
		String page = readPage(url, strategy);
		collect(page, emails);
		int n = 0;
		for (UnicodeURL contact : new LinkedHashSet<>(new URLCollector(url, page).getUrls(URLCollector.URL_TYPE_LOCAL, texts))) {
			if (n++ == MAX_CONTACT_PAGES)
				break;
			try {
				collect(readPage(contact, strategy), emails);
			} catch (IOException ignored) {
				// an unreadable contact page adds nothing
			}
		}
		return emails;
	}

	/** Reads one page; subclasses may pace or log the reading by the strategy. */
	protected String readPage(UnicodeURL url, ISearchEngineHumanEmulationStrategy strategy) throws IOException, InterruptedException {
		ioLogger.log(IOUtilMessages.READING_PAGE.getString());
		return pageReader.getContent(url).createPage();
	}

	private void collect(String page, Set<String> emails) {
		Matcher m = EMAIL.matcher(page.replaceAll("(?i)%40|&#64;|&#x40;", "@"));
		next:
		while (m.find()) {
			String e = m.group().toLowerCase();
			for (String x : excludedEmails)
				if (e.endsWith(x))
					continue next;
			emails.add(e);
		}
	}
}
