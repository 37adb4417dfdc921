// Stand-in for the maker's shared library (com.calnobex.commons): the IP address a URL's host resolves to.
package com.calnobex.commons.io.utils.ip.data;

import com.calnobex.commons.util.UnicodeURL;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;

public class IP implements Comparable<IP> {
	private final InetAddress address;

	public IP(UnicodeURL url) throws UnknownHostException {
		address = InetAddress.getByName(url.getIDNHost());
	}

	@Override
	public int compareTo(IP o) {
		return Arrays.compareUnsigned(address.getAddress(), o.address.getAddress());
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof IP && address.equals(((IP) o).address);
	}

	@Override
	public int hashCode() {
		return address.hashCode();
	}

	@Override
	public String toString() {
		return address.getHostAddress();
	}
}
