// Stand-in for the maker's shared library (com.calnobex.commons): options of one page request.
package com.calnobex.commons.io.pagereader;

import com.calnobex.commons.io.PostData;

public class ReadURLSettings {
	final boolean followRedirect;
	final ContentValidator validator;
	final PostData postData;

	ReadURLSettings(boolean followRedirect, ContentValidator validator, PostData postData) {
		this.followRedirect = followRedirect;
		this.validator = validator;
		this.postData = postData;
	}

	public boolean isFollowRedirect() {
		return followRedirect;
	}
}
