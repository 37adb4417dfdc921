/*
 * Holds one text fragment entry: its text, a part count and two heights. The mobile section keeps
 * these entries in its small-font list, and they are serializable along with it. The random
 * generator fills them with part counts of 1 or 2 and heights from 2 to 11.
 */
package com.calnobex.factors.data.googlepagespeed;

import java.io.Serializable;

public class SmallFontTextInfo implements Serializable{

	private static final long serialVersionUID = 5797044653356658498L;
	
	private String text;
	private int partCount;
	private int textHeight;
	private int cssHeight;
	
	/**
	 * Leaves text null and all three numbers at 0 until the setters are called.
	 */
	public SmallFontTextInfo() {
	}

	/**
	 * Stores the four values exactly as given, with no checks on null or range.
	 */
	public SmallFontTextInfo(String text, int partCount, int textHeight,
			int cssHeight) {
		this.text = text;
		this.partCount = partCount;
		this.textHeight = textHeight;
		this.cssHeight = cssHeight;
	}

	public void setText(String text) {
		this.text = text;
	}
	public void setPartCount(int partCount) {
		this.partCount = partCount;
	}
	public void setTextHeight(int textHeight) {
		this.textHeight = textHeight;
	}
	public void setCssHeight(int cssHeight) {
		this.cssHeight = cssHeight;
	}
	public String getText() {
		return text;
	}
	public int getPartCount() {
		return partCount;
	}
	public int getTextHeight() {
		return textHeight;
	}
	public int getCssHeight() {
		return cssHeight;
	}
}
