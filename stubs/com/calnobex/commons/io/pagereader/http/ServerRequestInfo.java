// Stand-in for the maker's shared library (com.calnobex.commons): the address of a server that a client asks.
package com.calnobex.commons.io.pagereader.http;

public class ServerRequestInfo {
	private final String serverAddress;

	public ServerRequestInfo(String serverAddress) {
		this.serverAddress = serverAddress;
	}

	public String getServerAddress() {
		return serverAddress;
	}
}
