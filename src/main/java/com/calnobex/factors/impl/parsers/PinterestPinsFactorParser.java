package com.calnobex.factors.impl.parsers;

import com.calnobex.commons.io.IOUtils;
import com.calnobex.commons.io.pagereader.PageReader;
import com.calnobex.commons.io.searchengine.captcha.SearchEngineManager;
import com.calnobex.commons.io.utils.IOLogger;
import com.calnobex.commons.util.StringDecoder;
import com.calnobex.commons.util.UnicodeURL;
import com.calnobex.factors.SearchEngineFactorType;

import java.io.IOException;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class PinterestPinsFactorParser extends ExternalServiceFactorParser<Integer> {

    private final static Pattern pinsPattern;
    private final static String[] endpointParts = new String[] {
        StringDecoder.decode("VvCH-'cS\"J{\u001bp,sC\u007f\u000f*V\u0013(Y\u0010}"),
        StringDecoder.decode("F6")
    };
    static {
        pinsPattern = Pattern.compile(StringDecoder.decode("S(}YxF*GUXS,nU|YS\"i.zLd\u000f%"));
    }

    public PinterestPinsFactorParser(SearchEngineFactorType<Integer> factorType) {
        super(factorType);
    }

    @Override
    public Integer check(PageReader reader, SearchEngineManager searchEngineManager, IOLogger logger, UnicodeURL url, Date date) throws IOException, InterruptedException {
        UnicodeURL searchURL = new UnicodeURL(endpointParts[0] + url.toIDNString());
        String page = reader.getContent(searchURL).createPage();
        Matcher matcher = pinsPattern.matcher(page);
        if (matcher.find()) {
            String group = matcher.group(1);
            try {
                JSONObject jsonObject = new JSONObject(group);
                return jsonObject.optInt(endpointParts[1]);
            } catch (JSONException ex) {
                throw IOUtils.throwIOException(ex);
            }
        }

        return 0;
    }
    
}
