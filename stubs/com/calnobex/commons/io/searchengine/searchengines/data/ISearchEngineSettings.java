// Stand-in for the maker's shared library (com.calnobex.commons): the settings the host program hands to the factors.
package com.calnobex.commons.io.searchengine.searchengines.data;

import com.calnobex.commons.io.searchengine.searchengines.data.mozapi.IMozApiKeysSettings;

public interface ISearchEngineSettings {
	ISearchEngineHumanEmulationStrategy getHumanEmulationStrategy();

	IGoogleAnalyticsSettings getGoogleAnalyticsSettings();

	IMozApiKeysSettings getMozApiKeysSettings();

	IServerRequestInfoFactory getServerRequestInfoFactory();
}
