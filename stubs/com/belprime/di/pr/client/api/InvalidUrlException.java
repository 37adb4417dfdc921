// Stand-in for the rank-server client library (com.belprime.di.pr.client.api): a URL the rank server cannot rank.
package com.belprime.di.pr.client.api;

public class InvalidUrlException extends Exception {
	public InvalidUrlException(String url) {
		super("invalid url: " + url);
	}
}
