// Stand-in for the maker's shared library (com.calnobex.commons): a query to a search engine, written with the engine's operators.
package com.calnobex.commons.io.searchengine.searchengines;

import com.calnobex.commons.util.UnicodeURL;

public abstract class SearchEngineQuery {
	protected final UnicodeURL url;

	protected SearchEngineQuery(UnicodeURL url) {
		this.url = url;
	}

	/** @return the text typed into the engine */
	public abstract String getText();

	/** Pages of a site: site:host/path */
	public static class SiteIndexed extends SearchEngineQuery {
		public SiteIndexed(UnicodeURL url) {
			super(url);
		}

		@Override
		public String getText() {
			return "site:" + url.toIDNString().replaceFirst("^[a-z]+://", "").replaceFirst("/$", "");
		}
	}

	/** Pages linking to a URL: link:url */
	public static class BackLink extends SearchEngineQuery {
		public BackLink(UnicodeURL url) {
			super(url);
		}

		@Override
		public String getText() {
			return "link:" + url.toIDNString();
		}
	}

	/** The engine's cached copy of a URL: cache:url */
	public static class Cached extends SearchEngineQuery {
		public Cached(UnicodeURL url) {
			super(url);
		}

		@Override
		public String getText() {
			return "cache:" + url.toIDNString();
		}
	}
}
