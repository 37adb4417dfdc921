/*
 * Holds one small tap target entry: an HTML snippet and a part count. The mobile section keeps
 * these entries in its tap-target list and serializes them along with it.
 */
package com.calnobex.factors.data.googlepagespeed;

import java.io.Serializable;

public class SmallTapTargetInfo implements Serializable{






	private static final long serialVersionUID = -5801155757942009504L;
	
	private String htmlPart;
	private int partCount;
	
	/**
	 * Leaves htmlPart null and partCount at 0 until the setters are called.
	 */
	public SmallTapTargetInfo() {
	}

	public SmallTapTargetInfo(String htmlPart, int partCount) {
		this.htmlPart = htmlPart;
		this.partCount = partCount;
	}
	public void setHtmlPart(String htmlPart) {
		this.htmlPart = htmlPart;
	}
	public void setPartCount(int partCount) {
		this.partCount = partCount;
	}
	public String getHtmlPart() {
		return htmlPart;
	}
	public int getPartCount() {
		return partCount;
	}
}
