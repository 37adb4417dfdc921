/*
 * Holds one desktop page-speed report: a response time and, for redirects, compression, caching,
 * minification, render blocking and visible content, a list of offending resources with either a
 * not-available flag or an impact value, where -2 marks not available. NA is a shared instance
 * built at class load with every category marked not available. test_createRandom builds random
 * reports for debugging by running one randomize helper per category on a fresh object, and
 * singleItemMode caps each list at one entry. Generated URLs join pieces from urlParts, which
 * decode fills at class load, around a counter.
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

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GooglePageSpeedDesktop implements Comparable<GooglePageSpeedDesktop>, Serializable {

    private static final long serialVersionUID = 3283297191951336966L;

    /**
     * Defaults to -1; createNotAvailable sets -1 again and randomizeResponseTime always sets 200
     * to 1199.
     */
    private long responseTimeMs = -1;

    // Redirects
    private boolean redirectedUrlNA;
    /**
     * Stays null until a setter runs; the getters and setters hand over the list reference itself,
     * not a copy, as do those of the other list fields.
     */
    private List<UnicodeURL> redirectedUrlList;

    // Compression
    private double uncompressedResourcesImpact;
    private List<UncompressedResource> uncompressedResourceList;
    /**
     * Like the other two impact fields, -2 means not available; the generator sets 0 alongside an
     * empty list and 1.0 or more when it draws one or more entries.
     */
    private double uncompressedImagesImpact;
    private List<UncompressedResource> uncompressedImagesList;

    // Caching
    private boolean uncachableResourcesNA;
    private List<UncachableResource> uncachableResourceList;

    // Minification
    private boolean notMinifiedNA;
    private List<UncompressedResource> notMinifiedList;

    // Eliminate render-blocking JS and CSS
    private double renderBlockingImpact;
    private List<UncompressedResource> renderBlockingList;

    // Prioritize visible content
    private BooleanResult visibleContentIsPrioritized;
    /**
     * The generator fills it from nextFloat, so generated values lie in [0, 1).
     */
    private float prioritizedPercent;


    public long getResponseTimeMs() {
        return responseTimeMs;
    }

    public void setResponseTimeMs(long responseTimeMs) {
        this.responseTimeMs = responseTimeMs;
    }

    public boolean isRedirectedUrlNA() {
        return redirectedUrlNA;
    }

    public void setRedirectedUrlNA(boolean redirectedUrlNA) {
        this.redirectedUrlNA = redirectedUrlNA;
    }

    public List<UnicodeURL> getRedirectedUrlList() {
        return redirectedUrlList;
    }

    public void setRedirectedUrlList(List<UnicodeURL> redirectedUrlList) {
        this.redirectedUrlList = redirectedUrlList;
    }

    public List<UncompressedResource> getUncompressedResourceList() {
        return uncompressedResourceList;
    }

    public void setUncompressedResourceList(List<UncompressedResource> uncompressedResourceList) {
        this.uncompressedResourceList = uncompressedResourceList;
    }

    /**
     * Compares exactly with -2, which the setters store without rounding, so only the exact marker
     * value counts as not available.
     */
    public boolean isUncompressedResourcesNA() {
        return uncompressedResourcesImpact == -2;
    }

    public boolean isUncompressedImagesNA() {
        return uncompressedImagesImpact == -2;
    }

    public double getUncompressedResourcesImpact() {
        return uncompressedResourcesImpact;
    }

    public void setUncompressedResourcesImpact(double uncompressedResourcesImpact) {
        this.uncompressedResourcesImpact = uncompressedResourcesImpact;
    }

    public double getUncompressedImagesImpact() {
        return uncompressedImagesImpact;
    }

    public void setUncompressedImagesImpact(double uncompressedImagesImpact) {
        this.uncompressedImagesImpact = uncompressedImagesImpact;
    }

    public List<UncompressedResource> getUncompressedImagesList() {
        return uncompressedImagesList;
    }

    public void setUncompressedImagesList(List<UncompressedResource> uncompressedImagesList) {
        this.uncompressedImagesList = uncompressedImagesList;
    }

    public boolean isUncachableResourcesNA() {
        return uncachableResourcesNA;
    }

    public void setUncachableResourcesNA(boolean uncachableResourcesNA) {
        this.uncachableResourcesNA = uncachableResourcesNA;
    }

    public List<UncachableResource> getUncachableResourceList() {
        return uncachableResourceList;
    }

    public void setUncachableResourceList(List<UncachableResource> uncachableResourceList) {
        this.uncachableResourceList = uncachableResourceList;
    }

    public boolean isNotMinifiedNA() {
        return notMinifiedNA;
    }

    public void setNotMinifiedNA(boolean notMinifiedNA) {
        this.notMinifiedNA = notMinifiedNA;
    }

    public List<UncompressedResource> getNotMinifiedList() {
        return notMinifiedList;
    }

    public void setNotMinifiedList(List<UncompressedResource> notMinifiedList) {
        this.notMinifiedList = notMinifiedList;
    }

    public double getRenderBlockingImpact() {
        return renderBlockingImpact;
    }

    public void setRenderBlockingImpact(double renderBlockingImpact) {
        this.renderBlockingImpact = renderBlockingImpact;
    }

    public List<UncompressedResource> getRenderBlockingList() {
        return renderBlockingList;
    }

    public void setRenderBlockingList(List<UncompressedResource> renderBlockingList) {
        this.renderBlockingList = renderBlockingList;
    }

    public boolean isRenderBlockingNA() {
        return renderBlockingImpact == -2;
    }

    public BooleanResult getVisibleContentIsPrioritized() {
        return visibleContentIsPrioritized;
    }

    public void setVisibleContentIsPrioritized(BooleanResult visibleContentIsPrioritized) {
        this.visibleContentIsPrioritized = visibleContentIsPrioritized;
    }

    public float getPrioritizedPercent() {
        return prioritizedPercent;
    }

    public void setPrioritizedPercent(float prioritizedPercent) {
        this.prioritizedPercent = prioritizedPercent;
    }


    @Override
    public int compareTo(GooglePageSpeedDesktop o) {
        return 0;
    }

    /**
     * Runs during class initialization, when NA is assigned, before logger, random and urlParts
     * further down have been set, so it must not use them. Lists stay null here; only the flags,
     * the -2 impacts and BooleanResult.NA mark the categories.
     */
    private static GooglePageSpeedDesktop createNotAvailable() {
        GooglePageSpeedDesktop psdItem = new GooglePageSpeedDesktop();
        psdItem.responseTimeMs = -1;
        psdItem.setRedirectedUrlNA(true);
        psdItem.setUncompressedResourcesImpact(-2);
        psdItem.setUncompressedImagesImpact(-2);
        psdItem.setUncachableResourcesNA(true);
        psdItem.setNotMinifiedNA(true);
        psdItem.setRenderBlockingImpact(-2);
        psdItem.setVisibleContentIsPrioritized(BooleanResult.NA);

        return psdItem;
    }

    /**
     * One instance shared by every caller, built once when the class loads.
     */
    public static final GooglePageSpeedDesktop NA = GooglePageSpeedDesktop.createNotAvailable();



    private static final Logger logger = LoggerFactory.getLogger(GooglePageSpeedDesktop.class);

    // Random test data generation, for debugging only
    private static final Random random = new Random();
    /**
     * When true, each generated list keeps at most one entry, every uncachable lifetime becomes a
     * random interval, and test_createRandom adds one to
     * SearchEngineFactorType.singleItemResultCount.
     */
    public static boolean singleItemMode = false;

    public static GooglePageSpeedDesktop test_createRandom() {
        // Read once before the helpers run, so the counter bump below follows the mode in force at
        // the start even if the flag changes meanwhile.
        boolean singleItem = singleItemMode;

        GooglePageSpeedDesktop psdItem = new GooglePageSpeedDesktop();

        randomizeResponseTime(psdItem);
        randomizeRedirectedUrls(psdItem);
        randomizeUncompressedResources(psdItem);
        randomizeUncompressedImages(psdItem);
        randomizeUncachableResources(psdItem);
        randomizeNotMinifiedResources(psdItem);
        randomizeRenderBlockingResources(psdItem);
        randomizeVisibleContent(psdItem);

        if (singleItem) {
            SearchEngineFactorType.singleItemResultCount++;
        }

        return psdItem;
    }

    private static void randomizeResponseTime(GooglePageSpeedDesktop psdItem) {
        // Base of 200 ms plus, half the time, 0 to 999 more, giving 200 to 1199.
        long val = 200;
        if (random.nextBoolean()) {
            val += random.nextInt(1000);
        }

        psdItem.responseTimeMs = val;

    }

    private static void randomizeRedirectedUrls(GooglePageSpeedDesktop psdItem) {
        boolean singleItem = singleItemMode;
        // nextInt(6) gives 0 to 5, so sz runs from -2 to 3: -1 leaves the defaults (flag false,
        // list null), -2 sets the flag, and 0 and up build a list.
        int sz = random.nextInt(6) - 2;
        switch (sz) {
            case -1:
                break;

            case -2:
                psdItem.setRedirectedUrlNA(true);
                break;

            // The empty list set here is replaced at once: control falls into default, where the
            // loop runs zero times and an empty ArrayList is stored instead.
            case 0:
                psdItem.setRedirectedUrlList(Collections.<UnicodeURL>emptyList());
                // falls through

            default:
                // A URL that fails to parse is logged and skipped, so the list may hold fewer than
                // sz entries; in single-item mode the loop stops after its first pass.
                List<UnicodeURL> urlList = new ArrayList<UnicodeURL>(sz+1);
                for (int i = 0; i< sz; ++i) {
                    try {
                        UnicodeURL url = new UnicodeURL(urlParts[4] + i + urlParts[5]);
                        urlList.add(url);
                    } catch (MalformedURLException e) {
                        logger.error("", e);
                    }
                    if (singleItem) {
                        break;
                    }
                }
                psdItem.setRedirectedUrlList(urlList);

                break;
        }
    }

    private static void randomizeUncompressedResources(GooglePageSpeedDesktop psdItem) {
        boolean singleItem = singleItemMode;
        // sz runs from -2 to 12; case -1 leaves the new object's defaults of a null list and an
        // impact of 0.0.
        int sz = random.nextInt(15) - 2;
        switch (sz) {
            case -1:
                break;
            case -2:
                psdItem.setUncompressedResourcesImpact(-2);
                break;

            case 0:
                psdItem.setUncompressedResourceList(Collections.<UncompressedResource>emptyList());
                psdItem.setUncompressedResourcesImpact(0);
                break;

            default:
                List<UncompressedResource> urlList = new ArrayList<UncompressedResource>(sz);
                for (int i = 0; i< sz; ++i) {
                    try {
                        urlList.add(createResource(i, false));
                    } catch (MalformedURLException e) {
                        logger.error("", e);
                    }
                    if (singleItem) {
                        break;
                    }
                }
                // nextInt(200) gives 0 to 199, so the impact runs from 1.0 to 20.9; for example
                // 137 gives 13.7 + 1.0 = 14.7.
                psdItem.setUncompressedResourcesImpact(random.nextInt(200) / 10.0 + 1.0);
                psdItem.setUncompressedResourceList(urlList);
                break;
        }
    }

    private static void randomizeUncompressedImages(GooglePageSpeedDesktop psdItem) {
        boolean singleItem = singleItemMode;
        int sz = random.nextInt(15) - 2;
        switch (sz) {
            case -1:
                break;
            case -2:
                psdItem.setUncompressedImagesImpact(-2);
                break;

            case 0:
                psdItem.setUncompressedImagesList(Collections.<UncompressedResource>emptyList());
                psdItem.setUncompressedImagesImpact(0);
                break;

            default:
                List<UncompressedResource> urlList = new ArrayList<UncompressedResource>(sz);
                for (int i = 0; i< sz; ++i) {
                    try {
                        urlList.add(createResource(i, false));
                    } catch (MalformedURLException e) {
                        logger.error("", e);
                    }
                    if (singleItem) {
                        break;
                    }
                }
                // Same scheme as uncompressed resources but with nextInt(190), so the impact runs
                // from 1.0 to 19.9.
                psdItem.setUncompressedImagesImpact(random.nextInt(190) / 10.0 + 1.0);
                psdItem.setUncompressedImagesList(urlList);
                break;
        }
    }

    private static void randomizeUncachableResources(GooglePageSpeedDesktop psdItem) {
        boolean singleItem = singleItemMode;
        // Caching has no impact value: -2 sets the flag, 0 stores an empty list, and -1 leaves the
        // list null.
        int sz = random.nextInt(15) - 2;
        switch (sz) {
            case -1:
                break;
            case -2:
                psdItem.setUncachableResourcesNA(true);
                break;

            case 0:
                psdItem.setUncachableResourceList(Collections.<UncachableResource>emptyList());
                break;

            default:
                List<UncachableResource> uncachableResourceList = new ArrayList<UncachableResource>(sz);
                for (int i = 0; i< sz; ++i) {
                    try {
                        UncachableResource res = new UncachableResource();
                        // The URL wraps the counter with urlParts[0] and urlParts[1]; a parse
                        // failure drops this resource and is logged.
                        res.setUrl(new UnicodeURL(urlParts[0] + i + urlParts[1]));
                        boolean randomLifetime;
                        // Outside single-item mode, half of the resources get a random lifetime, a
                        // quarter get -2 and a quarter get null; in single-item mode both inner
                        // branches end in a random lifetime.
                        if (random.nextBoolean()) {
                            if (random.nextBoolean()) {
                                res.setLifetime(-2L);
                                randomLifetime = false;
                                if (singleItem) {
                                    res.setLifetime(null);
                                    randomLifetime = true;
                                }
                            } else {
                                res.setLifetime(null);
                                randomLifetime = singleItem;
                            }
                        } else {
                            randomLifetime = true;
                        }

                        if (randomLifetime) {
                            // Builds milliseconds from 0 to 4 days, 0 to 23 hours, then minutes,
                            // seconds and milliseconds: days 1, hours 2, minutes 3, seconds 4 and
                            // 5 ms give 26 h, 1563 min, 93784 s and 93784005 ms. The largest
                            // value, 431999999 ms, is just under five days.
                            long interval = 0;
                            interval += random.nextInt(5) * 24;
                            interval += random.nextInt(24);
                            interval *= 60;
                            interval += random.nextInt(60);
                            interval *= 60;
                            interval += random.nextInt(60);
                            interval *= 1000;
                            interval += random.nextInt(1000);
                            res.setLifetime(interval);
                        }

                        uncachableResourceList.add(res);
                    } catch (MalformedURLException e) {
                        logger.error("", e);
                    }
                    if (singleItem) {
                        break;
                    }
                }
                psdItem.setUncachableResourceList(uncachableResourceList);
                break;
        }
    }

    private static void randomizeNotMinifiedResources(GooglePageSpeedDesktop psdItem) {
        boolean singleItem = singleItemMode;
        int sz = random.nextInt(15) - 2;
        switch (sz) {
            case -1:
                break;
            case -2:
                psdItem.setNotMinifiedNA(true);
                break;

            case 0:
                psdItem.setNotMinifiedList(Collections.<UncompressedResource>emptyList());
                break;

            default:
                // Minified resources carry a random type from createResource and, unlike the other
                // lists, get no impact value.
                List<UncompressedResource> urlList = new ArrayList<UncompressedResource>(sz);
                for (int i = 0; i< sz; ++i) {
                    try {
                        urlList.add(createResource(i, true));
                    } catch (MalformedURLException e) {
                        logger.error("", e);
                    }
                    if (singleItem) {
                        break;
                    }
                }
                psdItem.setNotMinifiedList(urlList);
                break;
        }
    }

    private static void randomizeRenderBlockingResources(GooglePageSpeedDesktop psdItem) {
        boolean singleItem = singleItemMode;
        // Uses the same size range and cases as uncompressed resources; its resources carry a
        // random type.
        int sz = random.nextInt(15) - 2;
        switch (sz) {
            case -1:
                break;
            case -2:
                psdItem.setRenderBlockingImpact(-2);
                break;

            case 0:
                psdItem.setRenderBlockingList(Collections.<UncompressedResource>emptyList());
                psdItem.setRenderBlockingImpact(0);
                break;

            default:
                List<UncompressedResource> urlList = new ArrayList<UncompressedResource>(sz);
                for (int i = 0; i< sz; ++i) {
                    try {
                        urlList.add(createResource(i, true));
                    } catch (MalformedURLException e) {
                        logger.error("", e);
                    }
                    if (singleItem) {
                        break;
                    }
                }
                // Impact runs from 1.0 to 20.9, the same as for uncompressed resources.
                psdItem.setRenderBlockingImpact(random.nextInt(200) / 10.0 + 1.0);
                psdItem.setRenderBlockingList(urlList);
                break;
        }
    }

    private static void randomizeVisibleContent(GooglePageSpeedDesktop psdItem) {
        // Each of the four choices, including null, is picked with equal chance by nextInt(4).
        psdItem.setVisibleContentIsPrioritized(new BooleanResult[] {
                BooleanResult.TRUE, BooleanResult.FALSE, BooleanResult.NA, null
        }[random.nextInt(4)]);

        psdItem.setPrioritizedPercent(random.nextFloat());
    }

    /**
     * Fills a resource whose URL wraps counter with urlParts[2] and urlParts[3]; a bad URL throws
     * MalformedURLException to the caller, which logs it and skips the resource.
     */
    private static UncompressedResource createResource(int counter, boolean resTypeRandom) throws MalformedURLException {
        UncompressedResource resource = new UncompressedResource();
        resource.setUrl(new UnicodeURL(urlParts[2] + counter + urlParts[3]));
        // nextInt(128) multiples of 1024 plus 0 to 1023 gives 0 to 131071; for example 3 and 100
        // give 3172.
        resource.setReductionSize(random.nextInt(128) * 1024 + random.nextInt(1024));
        if (resTypeRandom) {
            // Draws an index from 1 to length - 1, so the first Type constant is never chosen
            // here; when resTypeRandom is false the type is not set here.
            resource.setType(UncompressedResource.Type.values()[1 + random.nextInt(UncompressedResource.Type.values().length - 1)]);
        }

        // 24 + nextInt(75) gives 24 to 98, stored as 0.24 to 0.98.
        resource.setReductionPercent((24 + random.nextInt(75)) / 100.0f);

        // Runs last, after URL, size, type and percent are set on the resource.
        UncompressedResource.calcRealSize(resource);

        return resource;
    }


    /**
     * Three pairs of pieces that wrap a counter into a URL: indexes 0 and 1 for uncachable
     * resources, 2 and 3 for createResource, 4 and 5 for redirects.
     */
    private static final String[] urlParts;
    static {
        urlParts = new String[] {
                decode(""), decode(""), decode(""),
                decode(""), decode(""), decode("")
        };
    }

    // XOR-decodes an encoded string constant with a repeating five-value key
    private static String decode(String encoded) {
        // Each character is XORed with the key chosen by its index mod 5, so index 7 takes the
        // case 2 key; intern makes equal results share one String instance.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 9;
                    break;
                case 1:
                    key = 51;
                    break;
                case 2:
                    key = 8;
                    break;
                case 3:
                    key = 36;
                    break;
                default:
                    key = 102;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
