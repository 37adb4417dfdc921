/*
 * Holds the crawl facts for one page in an EnumMap keyed by PageInfoKeys, storing every value as a
 * string. Typed setters turn Integer, Long, Boolean and UnicodeURL values into text through the
 * format helpers, and the getters parse them back on each read, so nothing typed is cached. Two
 * flags, NYC and N_A, gate the derived results: toBooleanResult and getStructuredDataMarkup return
 * null while NYC is set and an NA result while N_A is set. The length getters share one stripping
 * pattern and map absent and not-found text to -1 and 0.
 */
package com.calnobex.factors.data;

import com.calnobex.commons.util.Charset;
import com.calnobex.commons.util.StringUtil;
import com.calnobex.commons.util.UnicodeURL;
import com.calnobex.commons.util.UnicodeURLFactory;
import com.calnobex.factors.IFactorParser;

import java.net.MalformedURLException;
import java.util.EnumMap;
import java.util.regex.Pattern;

/**
 * Because EnumMap accepts null values, a setter given null still adds its key with a null value;
 * that entry counts toward size(), which is what compareTo orders by, while every getter treats it
 * as absent.
 */
public class PageInfo extends EnumMap<PageInfoKeys, String>
        implements Comparable<PageInfo> {
    /**
     * Compiled once and shared by all instances; stripMatches removes every match of it before the
     * length getters measure text.
     */
    private static final Pattern stripPattern = Pattern.compile("");

    public PageInfo() {
        super(PageInfoKeys.class);
    }

    /**
     * A null page is treated as NYC, so callers can test a page that was never loaded without
     * their own null check.
     */
    public static boolean isNyc(PageInfo pageInfo) {
        return pageInfo == null || pageInfo.isNyc();
    }

    public void setNA(boolean na) {
        this.put(PageInfoKeys.N_A, formatBoolean(na));
    }

    /**
     * N_A unset or stored as null reads as false, so a page is not NA by default.
     */
    public boolean isNa() {
        Boolean na = parseBooleanFlag(get(PageInfoKeys.N_A));
        return na == null ? false : na;
    }

    public void setNYC(boolean nyc) {
        this.put(PageInfoKeys.NYC, formatBoolean(nyc));
    }

    public boolean isNyc() {
        Boolean nyc = parseBooleanFlag(get(PageInfoKeys.NYC));
        return nyc != null && nyc;
    }

    public void setFlashOnPage(Boolean flashOnPage) {
        put(PageInfoKeys.flash_object, formatBoolean(flashOnPage));
    }

    public String getTitle() {
        return get(PageInfoKeys.title);
    }

    public void setTitle(String title) {
        put(PageInfoKeys.title, title);
    }

    /**
     * Three cases: no title stored (or stored as null) gives -1, a title equal to
     * IFactorParser.NOT_FOUND gives 0, and any other title gives its length after stripMatches, so
     * a missing value and a not-found value stay distinguishable.
     */
    public Integer getTitleLength() {
        String title = getTitle();
        return title == null
                ? -1
                : IFactorParser.NOT_FOUND.equals(title)
                        ? 0
                        : stripMatches(title).length();
    }

    public String getLang() {
        return get(PageInfoKeys.lang);
    }

    public void setLang(String lang) {
        put(PageInfoKeys.lang, lang);
    }

    public String getKeywords() {
        return get(PageInfoKeys.keywords);
    }

    /**
     * Same -1 / 0 / stripped-length rule as getTitleLength, applied to the keywords value.
     */
    public Integer getKeywordsLength() {
        String metaKeywords = getKeywords();
        return metaKeywords == null
                ? -1
                : IFactorParser.NOT_FOUND.equals(metaKeywords)
                        ? 0
                        : stripMatches(metaKeywords).length();
    }

    public void setMetaKeywords(String values) {
        put(PageInfoKeys.keywords, values);
    }

    public String getDescription() {
        return get(PageInfoKeys.description);
    }

    /**
     * Same -1 / 0 / stripped-length rule, applied to the description value.
     */
    public Integer getDescriptionLength() {
        String metaDescription = getDescription();
        return metaDescription == null
                ? -1
                : IFactorParser.NOT_FOUND.equals(metaDescription)
                        ? 0
                        : stripMatches(metaDescription).length();
    }

    public void setMetaDescription(String metaDescription) {
        put(PageInfoKeys.description, metaDescription);
    }

    public String getDoctypeType() {
        return get(PageInfoKeys.doctype_type);
    }

    public void setDoctypeType(String type) {
        put(PageInfoKeys.doctype_type, type);
    }

    public String getDoctypeName() {
        return get(PageInfoKeys.doctype_name);
    }

    public void setDoctypeName(String doctypeName) {
        put(PageInfoKeys.doctype_name, doctypeName);
    }

    public void setFrames(Integer frames) {
        put(PageInfoKeys.frames, formatInteger(frames));
    }

    /**
     * Parsing happens on every read; Integer.valueOf throws NumberFormatException if the stored
     * text is not a decimal integer, and the same holds for every Integer getter below.
     */
    public Integer getFrames() {
        return parseInteger(get(PageInfoKeys.frames));
    }

    public Integer getLinksFromPage() {
        return parseInteger(get(PageInfoKeys.links_from_page));
    }

    public void setLinksFromPage(Integer linksFromPage) {
        put(PageInfoKeys.links_from_page, formatInteger(linksFromPage));
    }

    public Integer getLinksToPage() {
        return parseInteger(get(PageInfoKeys.links_to_page));
    }

    public void setLinksToPage(Integer linksToPage) {
        put(PageInfoKeys.links_to_page, formatInteger(linksToPage));
    }

    public Integer getInternalLinksFromPage() {
        return parseInteger(get(PageInfoKeys.internal_links_from_page));
    }

    public void setInternalLinksFromPage(Integer internalLinksFromPage) {
        put(PageInfoKeys.internal_links_from_page, formatInteger(internalLinksFromPage));
    }

    public Integer getExternalLinksFromPage() {
        return parseInteger(get(PageInfoKeys.external_links_from_page));
    }

    public void setExternalLinksFromPage(Integer externalLinksFromPage) {
        put(PageInfoKeys.external_links_from_page, formatInteger(externalLinksFromPage));
    }

    public Integer getBrokenLinksPage() {
        return parseInteger(get(PageInfoKeys.broken_links));
    }

    public void setBrokenLinks(Integer brokenLinks) {
        put(PageInfoKeys.broken_links, formatInteger(brokenLinks));
    }

    public Integer getNofollowLinks() {
        return parseInteger(get(PageInfoKeys.nofollow_links));
    }

    public void setNofollowLinks(Integer nofollowLinks) {
        put(PageInfoKeys.nofollow_links, formatInteger(nofollowLinks));
    }

    public Integer getNofollowExternalLinks() {
        return parseInteger(get(PageInfoKeys.nofollow_external_links));
    }

    public void setNofollowExternalLinks(Integer nofollowExternalLinks) {
        put(PageInfoKeys.nofollow_external_links, formatInteger(nofollowExternalLinks));
    }

    public Integer getNofollowInternalLinks() {
        return parseInteger(get(PageInfoKeys.nofollow_internal_links));
    }

    public void setNofollowInternalLinks(Integer nofollowInternalLinks) {
        put(PageInfoKeys.nofollow_internal_links, formatInteger(nofollowInternalLinks));
    }

    public Integer getClickDepth() {
        return parseInteger(get(PageInfoKeys.click_depth));
    }

    public void setClickDepth(Integer clickDepth) {
        put(PageInfoKeys.click_depth, formatInteger(clickDepth));
    }

    /**
     * True only when the stored meta_refresh_url parses, so a malformed URL reads as no refresh;
     * the separate meta_refresh flag written by setMetaRefresh is not consulted.
     */
    public boolean isMetaRefresh() {
        return getMetaRefreshUrl() != null;
    }

    /**
     * Builds a fresh UnicodeURL from the stored text on every call, decoding as UTF-8; a
     * MalformedURLException is swallowed and reported as null, the same result as no URL.
     */
    public UnicodeURL getMetaRefreshUrl() {
        String url = get(PageInfoKeys.meta_refresh_url);
        if (url != null) {
            try {
                return UnicodeURLFactory.getInstance().createUnicodeURL(url, Charset.UTF8);
            } catch (MalformedURLException ignored) {
            }
        }
        return null;
    }

    /**
     * Stored as toString(), while setCanonicalUrl stores toUnicodeString(); both are reparsed as
     * UTF-8 by their getters.
     */
    public void setMetaRefreshUrl(UnicodeURL metaRefreshUrl) {
        put(PageInfoKeys.meta_refresh_url, metaRefreshUrl == null ? null : metaRefreshUrl.toString());
    }

    public void setMetaRefresh(Boolean metaRefresh) {
        put(PageInfoKeys.meta_refresh, formatBoolean(metaRefresh));
    }

    public UnicodeURL getCanonicalUrl() {
        String url = get(PageInfoKeys.canonical_url);
        if (url != null) {
            try {
                return UnicodeURLFactory.getInstance().createUnicodeURL(url, Charset.UTF8);
            } catch (MalformedURLException ignored) {
            }
        }
        return null;
    }

    /**
     * Stores the Unicode form; getCanonicalUrl reparses it and returns null if that text does not
     * form a valid URL.
     */
    public void setCanonicalUrl(UnicodeURL canonicalUrl) {
        put(PageInfoKeys.canonical_url, canonicalUrl == null ? null : canonicalUrl.toUnicodeString());
    }

    /**
     * Goes through toBooleanResult, so the NYC and N_A flags override the stored value.
     */
    public BooleanResult isDuplicateCanonical() {
        return toBooleanResult(get(PageInfoKeys.duplicate_rel_canonical));
    }

    public void setDuplicateCanonicalUrl(Boolean duplicateRelCanonical) {
        put(PageInfoKeys.duplicate_rel_canonical, formatBoolean(duplicateRelCanonical));
    }

    public void setRedirect(Boolean redirect) {
        put(PageInfoKeys.redirect, formatBoolean(redirect));
    }

    /**
     * Reads with Boolean.parseBoolean directly rather than parseBooleanFlag, so it yields a plain
     * boolean with absent meaning false and ignores NYC and N_A.
     */
    public boolean isRedirect() {
        String redirect = get(PageInfoKeys.redirect);
        return redirect != null && Boolean.parseBoolean(redirect);
    }

    public String getRedirectUrl() {
        return get(PageInfoKeys.redirect_url);
    }

    public void setRedirectUrl(String redirectUrl) {
        put(PageInfoKeys.redirect_url, redirectUrl);
    }

    public void setAlternate(Boolean alternate) {
        put(PageInfoKeys.alternate, formatBoolean(alternate));
    }

    /**
     * Unlike isRedirect this keeps three states: null when nothing is stored, otherwise the
     * Boolean.parseBoolean result.
     */
    public Boolean isAlternate() {
        String alternate = get(PageInfoKeys.alternate);
        return alternate == null ? null : Boolean.parseBoolean(alternate);
    }

    /**
     * Writes the structured_data_markup key, which getStructuredDataMarkup never reads; that
     * getter is built from the three per-format flags instead.
     */
    public void setStructuredDataMarkup(Boolean structuredDataMarkup) {
        put(PageInfoKeys.structured_data_markup, formatBoolean(structuredDataMarkup));
    }

    /**
     * Rebuilds a StructuredDataMarkup from the microdata, RDFa and JSON-LD flags; for NA pages it
     * returns the shared N_A instance rather than a new object.
     */
    public StructuredDataMarkup getStructuredDataMarkup() {
        Boolean structuredMicrodata = hasStructuredMicrodata();
        Boolean structuredStructuredRdfa = hasStructuredStructuredRdfa();
        Boolean structuredJsonLd = hasStructuredJsonLd();

        // NYC is tested before N_A, so a page with both flags set yields null, not N_A.
        if (isNyc()) {
            return null;
        }

        if (isNa()) {
            return StructuredDataMarkup.N_A;
        }

        // If any of the three flags is missing the result is null; for example microdata and RDFa
        // stored but JSON-LD never set gives null, not a markup with JSON-LD false.
        if (structuredMicrodata != null
                && structuredStructuredRdfa != null
                && structuredJsonLd != null) {
            return new StructuredDataMarkup(structuredMicrodata, structuredStructuredRdfa, structuredJsonLd);
        } else {
            return null;
        }
    }

    /**
     * The argument must not be null, since isNa() is called on it first.
     */
    public void setStructuredDataMarkup(StructuredDataMarkup structuredDataMarkup) {
        // An NA markup clears all three flags but does not set the N_A key, so
        // getStructuredDataMarkup afterwards returns null unless setNA(true) is also called.
        if (structuredDataMarkup.isNa()) {
            setStructuredMicrodata(null);
            setStructuredRdfa(null);
            setStructuredJsonLd(null);
            return;
        }

        setStructuredMicrodata(structuredDataMarkup.isStructuredMicrodata());
        setStructuredRdfa(structuredDataMarkup.isStructuredRdfa());
        setStructuredJsonLd(structuredDataMarkup.isStructuredJsonLd());
    }

    public String getCharset() {
        return get(PageInfoKeys.charset_type);
    }

    public void setCharset(String charset) {
        put(PageInfoKeys.charset_type, charset);
    }

    public BooleanResult isConflictingCharacterEncoding() {
        return toBooleanResult(get(PageInfoKeys.conflicting_character_encoding));
    }

    public void setConflictingCharacterEncoding(Boolean conflictingCharacterEncoding) {
        put(PageInfoKeys.conflicting_character_encoding, formatBoolean(conflictingCharacterEncoding));
    }

    /**
     * Same plain-boolean rule as isRedirect: absent or null reads as false.
     */
    public boolean isReadError() {
        String readError = get(PageInfoKeys.error);
        return readError != null && Boolean.parseBoolean(readError);
    }

    public void setReadError(Boolean readError) {
        put(PageInfoKeys.error, formatBoolean(readError));
    }

    public BooleanResult isDuplicateTitleTag() {
        return toBooleanResult(get(PageInfoKeys.duplicate_title_tag));
    }

    public void setDuplicateTitleTag(Boolean duplicateTitleTag) {
        put(PageInfoKeys.duplicate_title_tag, formatBoolean(duplicateTitleTag));
    }

    public BooleanResult isDuplicateMetaDescriptionTag() {
        return toBooleanResult(get(PageInfoKeys.duplicate_description_tag));
    }

    public void setDuplicateMetaDescriptionTag(Boolean duplicateMetaDescriptionTag) {
        put(PageInfoKeys.duplicate_description_tag, formatBoolean(duplicateMetaDescriptionTag));
    }

    public Integer getH1Count() {
        return parseInteger(get(PageInfoKeys.h1_count));
    }

    /**
     * Takes a primitive int, so the count cannot be cleared to null through this setter; the same
     * holds for setBodyWordCount and setH2H6Count.
     */
    public void setH1Count(int h1Count) {
        put(PageInfoKeys.h1_count, formatInteger(h1Count));
    }

    public Integer getBodyWordsCount() {
        return parseInteger(get(PageInfoKeys.body_word_count));
    }

    public void setBodyWordCount(int bodyWordCount) {
        put(PageInfoKeys.body_word_count, formatInteger(bodyWordCount));
    }

    public Integer getH2H6Count() {
        return parseInteger(get(PageInfoKeys.h2h6_count));
    }

    public void setH2H6Count(int h2h6Count) {
        put(PageInfoKeys.h2h6_count, formatInteger(h2h6Count));
    }

    /**
     * Returns null when unset, which makes getStructuredDataMarkup return null.
     */
    public Boolean hasStructuredMicrodata() {
        return parseBooleanFlag(get(PageInfoKeys.structured_microdata));
    }

    public void setStructuredMicrodata(Boolean structuredMicrodata) {
        put(PageInfoKeys.structured_microdata, formatBoolean(structuredMicrodata));
    }

    public Boolean hasStructuredStructuredRdfa() {
        return parseBooleanFlag(get(PageInfoKeys.structured_rdfa));
    }

    public void setStructuredRdfa(Boolean structuredStructuredRdfa) {
        put(PageInfoKeys.structured_rdfa, formatBoolean(structuredStructuredRdfa));
    }

    public Boolean hasStructuredJsonLd() {
        return parseBooleanFlag(get(PageInfoKeys.structured_json_ld));
    }

    public void setStructuredJsonLd(Boolean structuredJsonLd) {
        put(PageInfoKeys.structured_json_ld, formatBoolean(structuredJsonLd));
    }

    public String getOgTitle() {
        return get(PageInfoKeys.og_title);
    }

    public void setOgTitle(String opengraphTitle) {
        put(PageInfoKeys.og_title, opengraphTitle);
    }

    public String getOgDescription() {
        return get(PageInfoKeys.og_description);
    }

    public void setOgDescription(String opengraphDescription) {
        put(PageInfoKeys.og_description, opengraphDescription);
    }

    public String getOgImage() {
        return get(PageInfoKeys.og_image);
    }

    public void setOgImage(String opengraphImage) {
        put(PageInfoKeys.og_image, opengraphImage);
    }

    /**
     * Long.valueOf throws NumberFormatException on non-numeric stored text.
     */
    public Long getFullSize() {
        return parseLong(get(PageInfoKeys.full_size));
    }

    public void setFullSize(Long value) {
        put(PageInfoKeys.full_size, formatLong(value));
    }

    public Integer getImagesCount() {
        return parseInteger(get(PageInfoKeys.image_count));
    }

    public void setImagesCount(Integer value) {
        put(PageInfoKeys.image_count, formatInteger(value));
    }

    public Integer getImagesWithEmptyAltTextCount() {
        return parseInteger(get(PageInfoKeys.images_with_empty_alt_text));
    }

    public void setImagesWithEmptyAltTextCount(Integer value) {
        put(PageInfoKeys.images_with_empty_alt_text, formatInteger(value));
    }

    public Integer getBrokenImagesCount() {
        return parseInteger(get(PageInfoKeys.broken_images));
    }

    public void setBrokenImagesCount(Integer value) {
        put(PageInfoKeys.broken_images, formatInteger(value));
    }

    /**
     * Orders pages only by how many keys are present, including keys holding null; two pages with
     * different contents but the same entry count compare as 0.
     */
    @Override
    public int compareTo(PageInfo o) {
        return Integer.compare(size(), o.size());
    }

    private static Integer parseInteger(String str) {
        return str == null ? null : Integer.valueOf(str);
    }

    /**
     * Null stays null so the key holds a null value; other values are converted with
     * Integer.toString and passed through StringUtil.intern before storing.
     */
    private static String formatInteger(Integer integer) {
        return integer == null ? null : StringUtil.intern(Integer.toString(integer));
    }

    private static Long parseLong(String str) {
        return str == null ? null : Long.valueOf(str);
    }

    private static String formatLong(Long value) {
        return value == null
                ? null
                : StringUtil.intern(Long.toString(value));
    }

    /**
     * Decodes text written by formatBoolean: null stays null, the marker strings are checked
     * first, and any other text falls back to Boolean.parseBoolean.
     */
    private static Boolean parseBooleanFlag(String str) {
        if (str == null) {
            return null;
        } else if (str.equals("")) {
            return true;
        } else if (str.equals("")) {
            return false;
        }
        return Boolean.parseBoolean(str);
    }

    /**
     * Encodes a Boolean as one of the marker strings that parseBooleanFlag and toBooleanResult
     * compare against; null is kept as null so the key is stored with no value.
     */
    private static String formatBoolean(Boolean bool) {
        return bool == null
                ? null
                : bool
                        ? ""
                        : "";
    }

    /**
     * Maps a stored flag to BooleanResult: null when the page is NYC or the value is missing, NA
     * when N_A is set, and otherwise the marker comparison decides, with any unrecognised text
     * also giving NA.
     */
    private BooleanResult toBooleanResult(String booleanStr) {
        // isNa() is read before the NYC test but only used after it, so NYC still wins when both
        // are set.
        boolean na = isNa();
        if (isNyc() || booleanStr == null) {
            return null;
        }

        if (na) {
            return BooleanResult.NA;
        }
        if (booleanStr.equals("")) {
            return BooleanResult.TRUE;
        }
        if (booleanStr.equals("")) {
            return BooleanResult.FALSE;
        }
        return BooleanResult.NA;
    }

    /**
     * Replaces every match with nothing, so the length getters count only what remains.
     */
    private static String stripMatches(String str) {
        return stripPattern.matcher(str).replaceAll("");
    }
}
