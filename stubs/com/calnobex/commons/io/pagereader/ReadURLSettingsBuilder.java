// Stand-in for the maker's shared library (com.calnobex.commons): builds ReadURLSettings (default: follow redirects, GET).
package com.calnobex.commons.io.pagereader;

import com.calnobex.commons.io.PostData;

public class ReadURLSettingsBuilder {
	private boolean followRedirect = true;
	private ContentValidator validator;
	private PostData postData;

	public static ReadURLSettings createNoFollow() {
		return new ReadURLSettingsBuilder().setFollowRedirect(false).build();
	}

	public ReadURLSettingsBuilder setFollowRedirect(boolean followRedirect) {
		this.followRedirect = followRedirect;
		return this;
	}

	public ReadURLSettingsBuilder setValidator(ContentValidator validator) {
		this.validator = validator;
		return this;
	}

	public ReadURLSettingsBuilder setPostData(PostData postData) {
		this.postData = postData;
		return this;
	}

	public ReadURLSettings build() {
		return new ReadURLSettings(followRedirect, validator, postData);
	}
}
