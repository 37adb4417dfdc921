/*
 * Sends one signed POST request to the Moz API for a list of URLs and turns the JSON array reply
 * into MozAuthorityResult objects. buildRequestUrl signs the account id together with an expiry
 * timestamp five minutes ahead, using HMAC under the secret key. buildPostData sends the URLs' IDN
 * forms as a JSON array, and parseResults reads the reply. HTTP 401 and 503 become
 * InvalidApiKeyException and LimitReachedException, which MozAuthorityFactorParser uses to switch
 * keys. JSON and crypto failures leave as exceptions thrown through IOUtils.
 */
package com.calnobex.factors.impl.parsers;

import com.calnobex.commons.io.IOUtils;
import com.calnobex.commons.io.PostData;
import com.calnobex.commons.io.pagereader.HttpResponseIOExeption;
import com.calnobex.commons.io.pagereader.PageReader;
import com.calnobex.commons.io.pagereader.PageReaderContent;
import com.calnobex.commons.io.pagereader.ReadURLSettingsBuilder;
import com.calnobex.commons.io.searchengine.searchengines.data.mozapi.IMozApiKey;
import com.calnobex.commons.util.UnicodeURL;
import com.calnobex.commons.util.Util;
import com.calnobex.factors.data.IMozAuthorityResult;
import com.calnobex.factors.data.MozAuthorityResult;
import com.calnobex.factors.exception.InvalidApiKeyException;
import com.calnobex.factors.exception.LimitReachedException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MozAuthorityParser {

    private final static Logger logger = LoggerFactory.getLogger(MozAuthorityParser.class);

    public List<IMozAuthorityResult> check(PageReader pageReader, IMozApiKey key, List<UnicodeURL> checkUrl) throws IOException, InterruptedException {
        try {
            // Sets a 90000 ms read timeout and the user agent from lookupStrings[0] on the reader
            // before the request.
            pageReader.getPageReaderSettings().setReadTimeOut(90000);
            pageReader.getPageReaderSettings().setUserAgent(lookupStrings[0]);
            PageReaderContent page = pageReader.getContent(buildRequestUrl(key),
                new ReadURLSettingsBuilder().setPostData(buildPostData(checkUrl)).build());

            return parseResults(page.createPage());
        } catch (HttpResponseIOExeption e) {
            // 401 means the credentials were rejected; the error body is logged before the
            // key-level exception is raised so the caller can rotate keys.
            if (e.getResponseCode() == 401) {
                logger.error(e.getErrorContent());
                throw new InvalidApiKeyException();
            }

            // 503 is treated as the key's rate limit being reached.
            if (e.getResponseCode() == 503) {
                logger.error(e.getErrorContent());
                throw new LimitReachedException();
            }

            throw e;
        } catch (JSONException | GeneralSecurityException e) {
            // JSON and signing failures leave through IOUtils.throwIOException, which keeps check
            // within its declared exceptions.
            throw IOUtils.throwIOException(e);
        }
    }

    private List<IMozAuthorityResult> parseResults(String content) throws JSONException {
        // The flag is read once; when it is set, the loop stops after the first array element, so
        // the list holds at most one result whatever the batch size.
        boolean enabled = TypedFactorParser.enabled;
        List<IMozAuthorityResult> result = new ArrayList<>();

        JSONArray jsonResponse = new JSONArray(content);

        for (int i = 0; i < jsonResponse.length(); i++) {
            JSONObject jsonObject = jsonResponse.getJSONObject(i);

            // Each authority value is 0 when the checked field is JSON null, and otherwise the
            // double is read from the reply.
            double domainAuthority = jsonObject.isNull(lookupStrings[10]) ? 0 : jsonObject.getDouble(lookupStrings[7]);
            double pageAuthority = jsonObject.isNull(lookupStrings[8]) ? 0 : jsonObject.getDouble(lookupStrings[9]);

            // Results are added in the reply array's order, one per element processed.
            result.add(new MozAuthorityResult(domainAuthority, pageAuthority));
            if (enabled) {
                break;
            }
        }

        return result;
    }

    private static UnicodeURL buildRequestUrl(IMozApiKey key) throws MalformedURLException, UnsupportedEncodingException, NoSuchAlgorithmException, InvalidKeyException, SignatureException {
        // The expiry is in epoch seconds and is used both in the URL and in the signed text, so
        // the two always agree.
        long expired = expiryTime();
        long cols = 103079215104L;
        String signature = sign(key.getAccountId(), key.getSecretKey(), expired);

        // The URL is assembled from fixed pieces in lookupStrings with cols, the account id, the
        // expiry and the signature, in that order.
        return new UnicodeURL(lookupStrings[13] +
                cols + lookupStrings[11] + key.getAccountId() + lookupStrings[14] +
                expired + lookupStrings[12] + signature);
    }

    private static PostData buildPostData(List<UnicodeURL> checkUrl) {
        List<String> idnUrls = Util.transform(checkUrl, UnicodeURL::toIDNString);
        JSONArray jsonArray = new JSONArray(idnUrls);

        return new JsonPostData(jsonArray.toString(), null);
    }

    private static long expiryTime() {
        // Adds 300 seconds to the current time, e.g. 1000000 ms gives 1000 + 300 = 1300.
        return System.currentTimeMillis() / 1000L + 5 * 60;
    }

    private static String sign(String stringToSign, String accessKey, long expired)
            throws NoSuchAlgorithmException, SignatureException, InvalidKeyException, UnsupportedEncodingException {
        // The signed text is the account id, a newline, then the expiry; at the call site,
        // stringToSign receives the account id and accessKey receives the secret key.
        String data = stringToSign + "\n" + expired;
        String signed = hmacBase64(data, accessKey);
        // URL-encoding is needed because Base64 output can contain +, / and =, which have meaning
        // in a query string.
        return URLEncoder.encode(signed, lookupStrings[1]);
    }

    private static String hmacBase64(String data, String key) throws SignatureException, NoSuchAlgorithmException, InvalidKeyException, UnsupportedEncodingException {
        // The secret key is turned into bytes using charset [2] and wrapped under algorithm name
        // [4]; the Mac instance itself is obtained by name [5].
        SecretKeySpec signingKey = new SecretKeySpec(key.getBytes(lookupStrings[2]), lookupStrings[4]);
        Mac mac = Mac.getInstance(lookupStrings[5]);
        mac.init(signingKey);
        // The raw MAC bytes are Base64-encoded, decoded to text with charset [6] and trimmed.
        return new String(Base64.getEncoder().encode(mac.doFinal(data.getBytes(lookupStrings[3]))), lookupStrings[6]).trim();
    }

    /**
     * Indexed strings filled once in the static block and used for the user agent, charsets,
     * algorithm names, JSON keys and URL pieces.
     */
    private static final String[] lookupStrings;

    static {
        String[] strings = new String[15];
        strings[0] = decrypt("");
        strings[1] = decrypt("");
        strings[2] = decrypt("");
        strings[3] = decrypt("");
        strings[4] = decrypt("");
        strings[5] = decrypt("");
        strings[6] = decrypt("");
        strings[7] = decrypt("");
        strings[8] = decrypt("");
        strings[9] = decrypt("");
        strings[10] = decrypt("");
        strings[11] = decrypt("");
        strings[12] = decrypt("");
        strings[13] = decrypt("");
        strings[14] = decrypt("");
        lookupStrings = strings;
    }

    // Decodes a string literal stored XOR-encoded with a five-value repeating key
    private static String decrypt(String encoded) {
        // Uses the same position-modulo-five XOR scheme as elsewhere but with its own five values,
        // so strings from another class cannot be decoded with this routine.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 93;
                    break;
                case 1:
                    key = 92;
                    break;
                case 2:
                    key = 40;
                    break;
                case 3:
                    key = 2;
                    break;
                default:
                    key = 72;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

}
