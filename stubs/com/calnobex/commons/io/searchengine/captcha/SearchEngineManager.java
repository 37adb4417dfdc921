// Stand-in for the host program's search-engine manager, handed through to every parser (it solves captchas; the stand-in asks none).
package com.calnobex.commons.io.searchengine.captcha;

public class SearchEngineManager {
}
