/*
 * Parses the page once in the constructor and keeps the top-level node list. Every getter then
 * searches that tree again through find or tags, so nothing is cached between calls. Doctype
 * getters share the doctype() matcher, and meta-based getters share tags("META").
 */
package com.calnobex.factors.util;

import com.calnobex.commons.io.pagereader.PageReaderContent;
import com.calnobex.factors.IFactorParser;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.htmlparser.Node;
import org.htmlparser.NodeFilter;
import org.htmlparser.Parser;
import org.htmlparser.Tag;
import org.htmlparser.filters.NodeClassFilter;
import org.htmlparser.filters.TagNameFilter;
import org.htmlparser.tags.DoctypeTag;
import org.htmlparser.tags.MetaTag;
import org.htmlparser.tags.TitleTag;
import org.htmlparser.util.NodeList;
import org.htmlparser.util.ParserException;
import org.htmlparser.util.Translate;

/**
 * Reads title, language, meta data, frames, alternate links, structured data, flash, doctype and
 * meta refresh urls of a page. Missing title, language, description and keywords are
 * {@link IFactorParser#NOT_FOUND}; a missing doctype gives null type and name.
 */
public class PageInfoCollector {
    /**
     * Group 1 is the root name, group 2 the PUBLIC identifier, group 3 the SYSTEM identifier;
     * <!DOCTYPE html> gives "html" with groups 2 and 3 null.
     */
    private static final Pattern DOCTYPE = Pattern.compile(
            "!DOCTYPE\\s+([^\\s>\"']+)(?:\\s+(?:PUBLIC\\s+[\"']([^\"']*)[\"']|SYSTEM\\s+[\"']([^\"']*)[\"']))?",
            Pattern.CASE_INSENSITIVE);
    /**
     * Takes the text after url= up to a quote or the end, e.g. "5; url='/next'" gives "/next".
     */
    private static final Pattern REFRESH_URL = Pattern.compile("url\\s*=\\s*['\"]?([^'\"]+)", Pattern.CASE_INSENSITIVE);

    private final NodeList nodes;

    public PageInfoCollector(PageReaderContent prc) throws ParserException {
        // A null filter makes parse return all top-level nodes; nested nodes are reached later by
        // recursive search.
        nodes = Parser.createParser(prc.createPage(), null).parse(null);
    }

    private NodeList find(NodeFilter filter) {
        // The true argument makes the search cover all descendants, not just top-level nodes.
        return nodes.extractAllNodesThatMatch(filter, true);
    }

    /**
     * Results are grouped by name in argument order, not document order, e.g. all FRAMEs before
     * any IFRAME.
     */
    private List<Tag> tags(String... names) {
        List<Tag> result = new ArrayList<>();
        for (String name : names) {
            NodeList list = find(new TagNameFilter(name));
            for (int i = 0; i < list.size(); i++) {
                result.add((Tag) list.elementAt(i));
            }
        }
        return result;
    }

    private static String clean(String text) {
        // Decodes entities, collapses whitespace runs and trims, e.g. " A&amp;\n B " becomes "A&
        // B"; null becomes NOT_FOUND.
        return text == null ? IFactorParser.NOT_FOUND : Translate.decode(text).replaceAll("\\s+", " ").trim();
    }

    private String getMeta(String name) {
        for (Tag tag : tags("META")) {
            // The first META whose name matches wins; if its content is null, clean turns it into
            // NOT_FOUND.
            if (name.equalsIgnoreCase(((MetaTag) tag).getMetaTagName())) {
                return clean(((MetaTag) tag).getMetaContent());
            }
        }
        return IFactorParser.NOT_FOUND;
    }

    public String getTitle() {
        NodeList titles = find(new NodeClassFilter(TitleTag.class));
        // Only the first title element is used.
        return titles.size() == 0 ? IFactorParser.NOT_FOUND : clean(((TitleTag) titles.elementAt(0)).getTitle());
    }

    public String getLang() {
        // The loop returns on the first HTML tag; lang is preferred over xml:lang, and with
        // neither, clean(null) gives NOT_FOUND.
        for (Tag html : tags("HTML")) {
            String lang = html.getAttribute("lang");
            return clean(lang != null ? lang : html.getAttribute("xml:lang"));
        }
        return IFactorParser.NOT_FOUND;
    }

    public String getDescription() {
        return getMeta("description");
    }

    public String getKeywords() {
        return getMeta("keywords");
    }

    public Integer getFrames() {
        // Counts every frame and iframe, nested ones included.
        return tags("FRAME", "IFRAME").size();
    }

    public Boolean isAlternate() {
        for (Tag link : tags("LINK")) {
            // String.valueOf turns a missing rel into "null", so there is no exception; only a rel
            // of exactly "alternate" counts, not "alternate stylesheet".
            if ("alternate".equalsIgnoreCase(String.valueOf(link.getAttribute("rel")).trim())) {
                return true;
            }
        }
        return false;
    }

    /**
     * @return true if the page has microdata, RDFa or JSON-LD markup
     */
    public Boolean hasStructuredDataMarkup() {
        for (Node node : find(node -> node instanceof Tag).toNodeArray()) {
            Tag tag = (Tag) node;
            // Any tag with a microdata or RDFa attribute, or a SCRIPT of type application/ld+json,
            // is enough.
            if (tag.getAttribute("itemscope") != null || tag.getAttribute("itemtype") != null
                    || tag.getAttribute("typeof") != null || tag.getAttribute("vocab") != null
                    || "SCRIPT".equals(tag.getTagName()) && "application/ld+json".equalsIgnoreCase(tag.getAttribute("type"))) {
                return true;
            }
        }
        return false;
    }

    public Boolean isFlash() {
        for (Tag tag : tags("OBJECT", "EMBED", "PARAM")) {
            for (String attribute : new String[]{"type", "src", "data", "value", "classid"}) {
                // A missing attribute becomes "null", which contains none of the markers.
                String value = String.valueOf(tag.getAttribute(attribute)).toLowerCase();
                // Matches the flash MIME type, a .swf reference or the fixed class id, ignoring
                // case.
                if (value.contains("shockwave-flash") || value.contains(".swf") || value.contains("d27cdb6e-ae6d-11cf-96b8-444553540000")) {
                    return true;
                }
            }
        }
        return false;
    }

    private Matcher doctype() {
        NodeList list = find(new NodeClassFilter(DoctypeTag.class));
        // Only the first doctype tag is read; null means none was found or the pattern did not
        // match.
        Matcher m = list.size() == 0 ? null : DOCTYPE.matcher(((Tag) list.elementAt(0)).getText());
        return m != null && m.find() ? m : null;
    }

    /**
     * @return public identifier of the doctype, else its system identifier, else its name
     */
    public String getDoctypeType() {
        Matcher m = doctype();
        // Prefers the PUBLIC identifier, then the SYSTEM one, then the root name, e.g. html PUBLIC
        // "-//W3C//DTD XHTML 1.0 Strict//EN" gives the PUBLIC string.
        return m == null ? null : m.group(2) != null ? m.group(2) : m.group(3) != null ? m.group(3) : m.group(1);
    }

    /**
     * @return root element name of the doctype
     */
    public String getDoctypeName() {
        Matcher m = doctype();
        return m == null ? null : m.group(1);
    }

    /**
     * @return urls of the meta refresh tags, as written
     */
    public List<String> getMetaRefreshUrls() {
        List<String> urls = new ArrayList<>();
        for (Tag tag : tags("META")) {
            String content = ((MetaTag) tag).getMetaContent();
            // Only http-equiv refresh tags that have content are used.
            if ("refresh".equalsIgnoreCase(((MetaTag) tag).getHttpEquiv()) && content != null) {
                Matcher m = REFRESH_URL.matcher(content);
                if (m.find()) {
                    // The URL is trimmed but not resolved, so relative URLs stay relative.
                    urls.add(m.group(1).trim());
                }
            }
        }
        return urls;
    }
}
