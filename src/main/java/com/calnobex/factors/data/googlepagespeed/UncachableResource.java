/*
 * Pairs a resource URL with a lifetime value. Both are set through setters after the no-argument
 * constructor, and the object is serializable.
 */
package com.calnobex.factors.data.googlepagespeed;

import com.calnobex.commons.util.UnicodeURL;

import java.io.Serializable;

public class UncachableResource implements Serializable {
	
	private static final long serialVersionUID = 644454496225401785L;

	private UnicodeURL url;
	/**
	 * Starts at -2 rather than null, the same -2 default UncompressedResource uses for its unset
	 * sizes. setLifetime still accepts null.
	 */
	private Long lifetime = -2L;
	
	public UncachableResource() {
	}
	
	public UnicodeURL getUrl() {
		return url;
	}
	public void setUrl(UnicodeURL url) {
		this.url = url;
	}
	public Long getLifetime() {
		return lifetime;
	}
	public void setLifetime(Long lifetime) {
		this.lifetime = lifetime;
	}
}
