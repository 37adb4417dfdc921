/*
 * Reads one metric for a site from an external analytics service using two page requests. check
 * loads a page for the URL's host, finds an identifier in it with contentPattern, and then loads a
 * JSON detail page for that host and identifier. From this page it returns the value under
 * metricKey in the last element of a JSON array. Subclasses supply only the factor type and the
 * metric key.
 */
package com.calnobex.factors.impl.parsers;

import com.calnobex.commons.io.IOUtils;
import com.calnobex.commons.io.pagereader.HttpResponseIOExeption;
import com.calnobex.commons.io.pagereader.PageReader;
import com.calnobex.commons.io.searchengine.captcha.SearchEngineManager;
import com.calnobex.commons.io.utils.IOLogger;
import com.calnobex.commons.util.StringURLUtil;
import com.calnobex.commons.util.UnicodeURL;
import com.calnobex.commons.util.UnicodeURLUtil;
import com.calnobex.factors.SearchEngineFactorType;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class SiteanalyticsParser extends ExternalServiceFactorParser<Long> {

	private String metricKey;
	private String serviceDomain;
	private static final String[] keyNames = new String[]{"".intern(), "".intern(), "".intern()};

	private static final Pattern contentPattern = Pattern.compile("".intern());

	public SiteanalyticsParser(SearchEngineFactorType<Long> type, String metricKey) {
		super(type);
		this.metricKey = metricKey;
		// Read once at construction, serviceDomain prefixes the URLs of both requests.
		this.serviceDomain = getFactorServiceDomain();
	}

	@Override
	public Long check(PageReader pageReader, SearchEngineManager captchaManager, IOLogger logger, UnicodeURL url, Date date) throws IOException, InterruptedException {
		String homePage = fetchHomePage(url, pageReader);
		Matcher matcher = contentPattern.matcher(homePage);

		if (matcher.find()) {
			try {
				// group(1) is the identifier captured by contentPattern, which the second request
				// needs.
				String detailPage = fetchDetailPage(url, matcher.group(1), pageReader);
				return parseMetric(detailPage);
			} catch (JSONException e1) {
				// JSON parse errors are rethrown as IOException, so they take the same path as
				// read failures.
				throw IOUtils.throwIOException(e1);
			}
		}

		// -2 means no identifier was found on the first page, which keeps it apart from -1 for
		// missing metric data.
		return -2L;
	}

	private String fetchHomePage(UnicodeURL url, PageReader pageReader) throws IOException, InterruptedException {
		String host = getHost(url);
		return pageReader.getContent(new UnicodeURL(serviceDomain + "" + host)).createPage();
	}

	private String fetchDetailPage(UnicodeURL url, String sid, final PageReader pageReader) throws IOException, InterruptedException {
		String host = getHost(url);
		return pageReader.getContent(new UnicodeURL(serviceDomain + keyNames[1] + host + "" + sid)).createPage();
	}

	private String getHost(UnicodeURL url) throws MalformedURLException {
		UnicodeURL homePage = UnicodeURLUtil.getHomePage(url);
		String protocolLess = UnicodeURLUtil.removeProtocol(homePage);
		return StringURLUtil.removeWWW(protocolLess);
	}

	private Long parseMetric(String detailPage) throws JSONException {
		JSONArray jsonArray = (new JSONObject(detailPage)).getJSONArray(keyNames[0]);
		// An empty array or a null metric value gives -1; otherwise the last element of the array
		// holds the value.
		if (jsonArray.length() == 0) {
			return -1L;
		} else {
			JSONObject jsonObject = jsonArray.getJSONObject(jsonArray.length() - 1);
			if (jsonObject.isNull(metricKey)) {
				return -1L;
			} else {
				return jsonObject.getLong(metricKey);
			}
		}
	}

	@Override
	protected Long handleException(Exception e, UnicodeURL originalUrl, String content) throws IOException {
		if (e instanceof HttpResponseIOExeption) {
			HttpResponseIOExeption httpException = (HttpResponseIOExeption) e;
			int responseCode = httpException.getResponseCode();
			String errorContent = httpException.getErrorContent();
			// a 404 carrying the marker text counts as missing data
			if (responseCode == 404 && errorContent != null && errorContent.contains(keyNames[2])) {
				return -1L;
			}
		}

		// Every other exception, including other HTTP errors, goes to the base class handler.
		return super.handleException(e, originalUrl, content);
	}
}
