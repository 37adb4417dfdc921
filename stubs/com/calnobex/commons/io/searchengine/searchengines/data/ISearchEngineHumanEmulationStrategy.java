// Stand-in for the maker's shared library (com.calnobex.commons): how long to pause between two queries to one service.
package com.calnobex.commons.io.searchengine.searchengines.data;

import com.calnobex.commons.io.searchengine.captcha.ICaptchaSettings;

public interface ISearchEngineHumanEmulationStrategy extends ICaptchaSettings {
	/** @return least milliseconds between two queries to one service */
	long getQueryInterval();
}
