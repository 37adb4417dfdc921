// Stand-in for the maker's shared library (com.calnobex.commons): the Moz API keys of the user.
package com.calnobex.commons.io.searchengine.searchengines.data.mozapi;

import java.util.List;

public interface IMozApiKeysSettings {
	List<IMozApiKey> getMozApiKeys();
}
