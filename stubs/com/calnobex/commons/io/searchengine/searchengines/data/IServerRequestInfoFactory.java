// Stand-in for the maker's shared library (com.calnobex.commons): gives the address of the rank server.
package com.calnobex.commons.io.searchengine.searchengines.data;

import com.calnobex.commons.io.pagereader.http.ServerRequestInfo;

public interface IServerRequestInfoFactory {
	ServerRequestInfo createServerRequestInfo();
}
