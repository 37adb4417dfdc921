// Stand-in for the maker's shared library (com.calnobex.commons): whether a page tells robots not to follow its links, by meta tag or X-Robots-Tag header.
package com.calnobex.commons.io.searchengine.robots.data;

public class NofollowResult implements Comparable<NofollowResult> {
	private final boolean metaNofollow;
	private final boolean xRobotsNofollow;

	public NofollowResult(boolean metaNofollow, boolean xRobotsNofollow) {
		this.metaNofollow = metaNofollow;
		this.xRobotsNofollow = xRobotsNofollow;
	}

	public boolean isMetaNofollow() {
		return metaNofollow;
	}

	public boolean isXRobotsNofollow() {
		return xRobotsNofollow;
	}

	public boolean isNofollow() {
		return metaNofollow || xRobotsNofollow;
	}

	@Override
	public int compareTo(NofollowResult o) {
		return Boolean.compare(isNofollow(), o.isNofollow());
	}

	@Override
	public String toString() {
		return !isNofollow() ? "follow" : "nofollow" + (metaNofollow ? " (meta)" : "") + (xRobotsNofollow ? " (X-Robots-Tag)" : "");
	}
}
