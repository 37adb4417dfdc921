/*
 * Holds the mobile part of a PageSpeed result: a viewport verdict and width, plus four issue
 * groups (small fonts, small tap targets, content outside the viewport, plugin URLs), each a list
 * with its own NA flag. The shared NA instance marks every group as not available.
 * test_createRandom builds sample instances by running one randomizer per group against a shared
 * static Random. Each randomizer picks a count from -2 to 3 and, in single-item mode, keeps at
 * most one entry. The generated texts and URLs are built from stringTable, which the static block
 * fills at class load through decode.
 */
package com.calnobex.factors.data.googlepagespeed;

import com.calnobex.commons.util.UnicodeURL;
import com.calnobex.factors.SearchEngineFactorType;
import com.calnobex.factors.data.BooleanResult;

import java.io.Serializable;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Mobile section in PageSpeed
 * 
 */
public class GooglePageSpeedMobile implements Comparable<GooglePageSpeedMobile>, Serializable
{
	private static final long serialVersionUID = -1494768394146855353L;
	
	/** NA value. All fields within instance equals their NA values*/
	public final static GooglePageSpeedMobile NA = createNA();
	
	/** Is configure_viewport rule passed?*/
	private BooleanResult configureViewport;
	/** Viewport width*/
	private int viewPortWidth;

	/**
	 * Set to true by createNA and by the -2 random case. A false flag with a null list can also
	 * occur, from the -1 random case.
	 */
	private boolean smallFontNA;
	/** Text fragments with too small font*/
	private List<SmallFontTextInfo> smallFontTextList;

	private boolean smallTapNA;
	/** Tap targets that are too small*/
	private List<SmallTapTargetInfo> smallTapTargetsList;
	
	private boolean fallOutsideNA;
	/** Content that falls outside the viewport*/
	private List<String> fallOutsideList;
	/**
	 * Both sizes are set together with the fall-outside list by the random generator, each from 2
	 * to 11, and stay 0 otherwise.
	 */
	private int fallViewSize;
	private int fallCssSize;
	
	private boolean pluginsNA;
	/** URLs of plugins*/
	private List<UnicodeURL> pluginUrlList;

	/**
	 * All randomizers draw from this one generator. It is created without a seed, so the output
	 * differs from run to run.
	 */
	private static Random random = new Random();
	
	/**
	 * Leaves viewport width at 0 and every list null, so only the verdict and the four NA flags
	 * mark the instance as not available.
	 */
	private static GooglePageSpeedMobile createNA()
	{
		GooglePageSpeedMobile mobile =  new GooglePageSpeedMobile();
		mobile.configureViewport = BooleanResult.NA;

		mobile.smallFontNA = true;
		mobile.smallTapNA = true;
		mobile.fallOutsideNA = true;
		mobile.pluginsNA = true;
		return mobile;
	}
	
	public void setConfigureViewport(BooleanResult configureViewport) {
		this.configureViewport = configureViewport;
	}

	public void setViewPortWidth(int viewPortWidth) {
		this.viewPortWidth = viewPortWidth;
	}

	public int getViewPortWidth() {
		return viewPortWidth;
	}

	public List<SmallFontTextInfo> getSmallFontTextList(){
		return smallFontTextList;
	}
	public void setSmallFontTextList(List<SmallFontTextInfo> smallFontTextList){
		this.smallFontTextList = smallFontTextList;
	}
	public List<SmallTapTargetInfo> getSmallTapTargetsList(){
		return smallTapTargetsList;
	}
	public void setSmallTapTargetsList(List<SmallTapTargetInfo> smallTapTargetsList){
		this.smallTapTargetsList = smallTapTargetsList;
	}
	public List<UnicodeURL> getPluginUrlList(){
		return pluginUrlList;
	}
	public void setPluginUrlList(List<UnicodeURL> pluginUrlList){
		this.pluginUrlList = pluginUrlList;
	}
	public List<String> getFallOutsideList() {
		return fallOutsideList;
	}

	public void setFallOutsideList(List<String> fallOutsideList) {
		this.fallOutsideList = fallOutsideList;
	}

	public int getFallCssSize() {
		return fallCssSize;
	}

	public void setFallCssSize(int fallCssSize) {
		this.fallCssSize = fallCssSize;
	}

	public int getFallViewSize() {
		return fallViewSize;
	}

	public void setFallViewSize(int fallViewSize) {
		this.fallViewSize = fallViewSize;
	}

	/**
	 * Always returns 0.
	 */
	public int compareTo(GooglePageSpeedMobile o)
	{
		return 0;
	}

	public boolean isSmallFontNA() {
		return smallFontNA;
	}

	public void setSmallFontNA(boolean smallFontNA) {
		this.smallFontNA = smallFontNA;
	}

	public boolean isSmallTapNA() {
		return smallTapNA;
	}

	public void setSmallTapNA(boolean smallTapNA) {
		this.smallTapNA = smallTapNA;
	}

	public boolean isFallOutsideNA() {
		return fallOutsideNA;
	}

	public void setFallOutsideNA(boolean fallOutsideNA) {
		this.fallOutsideNA = fallOutsideNA;
	}

	public boolean isPluginsNA() {
		return pluginsNA;
	}

	public void setPluginsNA(boolean pluginsNA) {
		this.pluginsNA = pluginsNA;
	}

	public BooleanResult getConfigureViewport() {
		return configureViewport;
	}

	/**
	 * Reads single-item mode before the randomizers, which read it again themselves. Afterwards it
	 * flips the mode when SearchEngineFactorType.singleItemResultCount is non-zero, so successive
	 * calls alternate between lists of at most one item and lists of up to three.
	 */
	public static GooglePageSpeedMobile test_createRandom() {

		boolean singleItem = GooglePageSpeedDesktop.singleItemMode;

		GooglePageSpeedMobile mobile = new GooglePageSpeedMobile();

		randomizeViewport(mobile);

		randomizeSmallFonts(mobile);

		randomizeSmallTapTargets(mobile);

		randomizeFallOutside(mobile);

		randomizePlugins(mobile);

		if(SearchEngineFactorType.singleItemResultCount != 0){
			GooglePageSpeedDesktop.singleItemMode = !singleItem;
		}
	
		return mobile;
	}

	private static void randomizeViewport(GooglePageSpeedMobile mobile) {
		// Picks one of four outcomes with equal chance, including null, so getConfigureViewport
		// can return null as well as NA.
		BooleanResult viewport = (new BooleanResult[]{
				BooleanResult.TRUE,
				BooleanResult.FALSE,
				BooleanResult.NA,
				null}
			)[random.nextInt(4)];
		mobile.setConfigureViewport(viewport);
		
		// Half the time the width is 700 to 899, since nextInt(200) gives 0 to 199; otherwise it
		// is 0.
		mobile.setViewPortWidth(random.nextBoolean() ? random.nextInt(200) + 700 : 0);
	}

	private static void randomizeSmallFonts(GooglePageSpeedMobile mobile) {
		boolean singleItem = GooglePageSpeedDesktop.singleItemMode;

		// nextInt(6) gives 0 to 5, so count runs from -2 to 3. With -2 the group is marked NA and
		// the method returns; with -1 it returns with the list still null; with 0 the result is an
		// empty list; 1 to 3 build that many entries.
		int count = random.nextInt(6) - 2;
		switch(count){
			case -2: mobile.setSmallFontNA(true); return;
			case -1: return;
			case 0: mobile.setSmallFontTextList(Collections.emptyList()); break;
			default: break;
		}
		List<SmallFontTextInfo> smallFonts = new ArrayList<SmallFontTextInfo>(count);
		for(int i=0; i<count; i++){
			// Each entry gets a text numbered by the index, a part count of 1 or 2 and two heights
			// from 2 to 11.
			smallFonts.add(new SmallFontTextInfo(stringTable[6] + i, random.nextInt(2) + 1, random.nextInt(10) + 2, random.nextInt(10) + 2));
			// In single-item mode the loop stops after the first entry, so a count of 3 still
			// yields one item.
			if(singleItem) break;
		}
		mobile.setSmallFontTextList(smallFonts);
	}

	private static void randomizeSmallTapTargets(GooglePageSpeedMobile mobile) {
		
		boolean singleItem = GooglePageSpeedDesktop.singleItemMode;

		// Uses the same -2 to 3 scheme as randomizeSmallFonts.
		int count = random.nextInt(6) - 2;
		switch(count){
			case -2: mobile.setSmallTapNA(true); return;
			case -1: return;
			case 0: mobile.setSmallTapTargetsList(Collections.emptyList()); break;
			default: break;
		}
		List<SmallTapTargetInfo> smallTapTargets = new ArrayList<SmallTapTargetInfo>(count);
		for(int i=0; i<count; i++){
			// The html text places the index between two table entries, and the part count is 1 or
			// 2.
			smallTapTargets.add(new SmallTapTargetInfo(stringTable[5] + i + stringTable[4], random.nextInt(2) + 1));
			if(singleItem) break;
		}
		mobile.setSmallTapTargetsList(smallTapTargets);
	}

	private static void randomizeFallOutside(GooglePageSpeedMobile mobile) {
		
		boolean singleItem = GooglePageSpeedDesktop.singleItemMode;

		int count = random.nextInt(6) - 2;
		switch(count){
			case -2: mobile.setFallOutsideNA(true); return;
			case -1: return;
			case 0: mobile.setFallOutsideList(Collections.emptyList()); break;
			default: break;
		}
		List<String> fallOutside = new ArrayList<String>(count);
		for(int i=0; i<count; i++){
			fallOutside.add(stringTable[0] + i + stringTable[1]);
			if(singleItem) break;
		}
		mobile.setFallOutsideList(fallOutside);
		// These sizes are set only when a list was built, a count of 0 included; the -2 and -1
		// cases leave them at 0.
		mobile.setFallViewSize(random.nextInt(10) + 2);
		mobile.setFallCssSize(random.nextInt(10) + 2);
	}

	private static void randomizePlugins(GooglePageSpeedMobile mobile) {
		
		boolean singleItem = GooglePageSpeedDesktop.singleItemMode;

		int count = random.nextInt(6) - 2;
		switch(count){
			case -2: mobile.setPluginsNA(true); return;
			case -1: return;
			case 0: mobile.setPluginUrlList(Collections.emptyList()); break;
			default: break;
		}
		List<UnicodeURL> pluginUrls = new ArrayList<UnicodeURL>(count);
		for(int i=0; i<count; i++){
			try {
				// A MalformedURLException drops that entry without notice, so the list can hold
				// fewer URLs than count.
				pluginUrls.add(new UnicodeURL(stringTable[2] + i + stringTable[3]));
			} catch (MalformedURLException e) {
			}
			if(singleItem) break;
		}
		mobile.setPluginUrlList(pluginUrls);
	}

	/**
	 * Filled once by the static block below; the randomizers use indices 0 to 6.
	 */
	private static final String[] stringTable;

	static {
		// string constants are stored XOR-encoded and decoded at class load
		String[] encoded = { "", "", "", "", "", "", "" };
		stringTable = new String[encoded.length];
		for(int i=0; i<encoded.length; i++){
			stringTable[i] = decode(encoded[i]);
		}
	}

	/**
	 * XORs each character with a key chosen by its position modulo 5, so the key pattern repeats
	 * every five characters. The result is interned, so equal decoded strings share one instance.
	 */
	private static String decode(String value) {
		char[] chars = value.toCharArray();
		for(int i=0; i<chars.length; i++){
			int key;
			switch(i % 5){
				case 0: key = 46; break;
				case 1: key = 9; break;
				case 2: key = 80; break;
				case 3: key = 85; break;
				default: key = 40; break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
