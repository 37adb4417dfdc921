// Stand-in for the maker's shared library (com.calnobex.commons): the robots instructions for a page (robots.txt, X-Robots-Tag, meta robots); null = unknown.
package com.calnobex.commons.io.searchengine.robots.data;

import java.util.StringJoiner;

public class RobotsResult implements Comparable<RobotsResult> {
	private Boolean robotsTxtDisallowed;
	private Boolean xRobotsNofollow;
	private Boolean xRobotsNoindex;
	private Boolean nofollow;
	private Boolean noindex;

	/** @param disallowed whether robots.txt disallows the page */
	public void setRobotsResult(Boolean disallowed) {
		robotsTxtDisallowed = disallowed;
	}

	public void setXRobotsNofollowResult(Boolean value) {
		xRobotsNofollow = value;
	}

	public void setXRobotsNoindexResult(Boolean value) {
		xRobotsNoindex = value;
	}

	public void setNoFollowResult(Boolean value) {
		nofollow = value;
	}

	public void setNoIndexResult(Boolean value) {
		noindex = value;
	}

	private Boolean[] values() {
		return new Boolean[] {robotsTxtDisallowed, xRobotsNofollow, xRobotsNoindex, nofollow, noindex};
	}

	/** @return how many instructions restrict the page */
	public int getRestrictions() {
		int n = 0;
		for (Boolean b : values())
			if (Boolean.TRUE.equals(b))
				n++;
		return n;
	}

	@Override
	public int compareTo(RobotsResult o) {
		return Integer.compare(getRestrictions(), o.getRestrictions());
	}

	@Override
	public String toString() {
		String[] names = {"robots.txt disallow", "X-Robots-Tag nofollow", "X-Robots-Tag noindex", "meta nofollow", "meta noindex"};
		StringJoiner sj = new StringJoiner(", ");
		Boolean[] values = values();
		for (int i = 0; i < names.length; i++)
			if (values[i] != null)
				sj.add(names[i] + ": " + (values[i] ? "yes" : "no"));
		return sj.toString();
	}
}
