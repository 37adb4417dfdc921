// Stand-in for the maker's shared library (com.calnobex.commons): captcha settings of the host program (the stand-in asks no captcha).
package com.calnobex.commons.io.searchengine.captcha;

public interface ICaptchaSettings {
}
