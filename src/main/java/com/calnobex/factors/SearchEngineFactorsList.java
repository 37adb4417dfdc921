/*
 * Holds every factor as a public static constant, built once in declaration order when the class
 * loads, and declares one protected analyzer getter per factor family for a subclass to supply. A
 * constant's createAnalyzer calls back into the getter for its class, handing over the whole
 * search engine settings, only their human emulation strategy, or nothing, and for some families
 * the constant itself. Classes built twice for a domain and a page URL group either pass that
 * constant along or choose between two getters with isDomainFactor. The factor classes are
 * package-private and reach the protected getters through package access.
 */
package com.calnobex.factors;

import com.calnobex.commons.io.searchengine.robots.data.NofollowResult;
import com.calnobex.commons.io.searchengine.robots.data.RobotsResult;
import com.calnobex.commons.io.searchengine.searchengines.data.ISearchEngineHumanEmulationStrategy;
import com.calnobex.commons.io.searchengine.searchengines.data.ISearchEngineSettings;
import com.calnobex.commons.io.utils.ip.data.IP;
import com.calnobex.factors.SearchEngineFactorType.BetterValue;
import com.calnobex.factors.SearchEngineFactorType.FactorGroupType;
import com.calnobex.factors.SearchEngineFactorType.URLGroupType;
import com.calnobex.factors.data.AlexaPopularityResult;
import com.calnobex.factors.data.BooleanResult;
import com.calnobex.factors.data.ChannelsVisits;
import com.calnobex.factors.data.DomainInfo;
import com.calnobex.factors.data.HttpResponseCodeSubLinks;
import com.calnobex.factors.data.IMozAuthorityResult;
import com.calnobex.factors.data.PageInfo;
import com.calnobex.factors.data.SiteLoadTime;
import com.calnobex.factors.data.ValidatorCSSW3OrgResult;
import com.calnobex.factors.data.ValidatorW3OrgResult;
import com.calnobex.factors.data.googlepagespeed.GooglePageSpeedDesktop;
import com.calnobex.factors.data.googlepagespeed.GooglePageSpeedMobile;

import java.util.Collection;
import java.util.Date;

/**
 * The factors and the analyzers that compute them. Each factor type asks this list for its analyzer.
 */
public abstract class SearchEngineFactorsList {
	/**
	 * Each constant is its own instance; the example host finds a constant's field name by
	 * comparing getFields values by reference and looks constants up with getField, so renaming a
	 * field changes the name given on its command line.
	 */
	public static final SearchEngineFactorType<Date> DOMAIN_AGE_FACTOR_TYPE = new DomainAgeFactor("Domain age", FactorGroupType.RANKING, URLGroupType.OUTSIDE_DOMAIN, BetterValue.MORE_IS_BETTER, false, false);
	/**
	 * Every public field here must stay static and hold a factor: the example host reads each with
	 * get(null), which needs a static field, and casts the one named on its command line to
	 * SearchEngineFactorType.
	 */
	public static final SearchEngineFactorType<IP> DOMAIN_IP_FACTOR_TYPE = new DomainIpFactor("Domain IP", FactorGroupType.OTHER_EXTERNAL, URLGroupType.INSIDE_DOMAIN, BetterValue.DOESNT_MATTER, false, false);
	public static final SearchEngineFactorType<String> CONTACT_INFO_FACTOR_TYPE = new ContactInfoFactor("Contact info", FactorGroupType.OTHER_EXTERNAL, URLGroupType.INSIDE_DOMAIN, BetterValue.DOESNT_MATTER, false, false);
	/**
	 * DomainSpeedFactor's getter takes only the human emulation strategy; this constant is the
	 * class's sole instance, so no factor type is passed.
	 */
	public static final SearchEngineFactorType<Long> DOMAIN_SPEED = new DomainSpeedFactor("Domain speed", FactorGroupType.OTHER_EXTERNAL, URLGroupType.OUTSIDE_DOMAIN, BetterValue.LESS_IS_BETTER, false, false);
	/**
	 * Reused from BlexRankFactor instead of built here; reading it initializes that class while
	 * this one is still initializing, so any read of this list's later fields from that class's
	 * static setup would see null.
	 */
	public static final SearchEngineFactorType<Integer> BLEX_DOMAIN_RANK = BlexRankFactor.BLEX_DOMAIN_RANK;
	/**
	 * Obtained through a static method of BlexRankFactor rather than a field; the result is read
	 * once here and kept for the life of the class.
	 */
	public static final SearchEngineFactorType<Integer> BLEX_PAGE_RANK = BlexRankFactor.getPageBlexRank();
	/**
	 * GooglePRFactor picks its getter from the URL group: this OUTSIDE_DOMAIN constant gets
	 * getDomainGooglePRPopularityAnalyzer, the OUTSIDE_PAGE one below gets
	 * getPageGooglePRPopularityAnalyzer.
	 */
	public static final SearchEngineFactorType<Integer> DOMAIN_GOOGLE_PR = new GooglePRFactor("Domain Google PR", FactorGroupType.RANKING, URLGroupType.OUTSIDE_DOMAIN, BetterValue.MORE_IS_BETTER, false, false);
	/**
	 * Same class and same flags as the constant above except the URL group, which alone sends it
	 * to the page getter; both report -1 from getNullValue.
	 */
	public static final SearchEngineFactorType<Integer> PAGE_GOOGLE_PR = new GooglePRFactor("Page Google PR", FactorGroupType.RANKING, URLGroupType.OUTSIDE_PAGE, BetterValue.MORE_IS_BETTER, false, false);
	/**
	 * Among the RANKING constants given explicit arguments in this table, this is the only
	 * LESS_IS_BETTER one.
	 */
	public static final SearchEngineFactorType<AlexaPopularityResult> ALEXA = new AlexaPopularityFactor("Alexa popularity", FactorGroupType.RANKING, URLGroupType.OUTSIDE_DOMAIN, BetterValue.LESS_IS_BETTER, false, false);
	public static final SearchEngineFactorType<SiteLoadTime> ALEXA_SITE_LOAD_TIME = new SiteLoadTimeFactor("Alexa site load time", FactorGroupType.OTHER_EXTERNAL, URLGroupType.OUTSIDE_DOMAIN, BetterValue.LESS_IS_BETTER, false, false);
	public static final SearchEngineFactorType<Long> SITEANALYTICS_COMPETE_FACTOR_TYPE = new SiteanalyticsCompeteFactor("Siteanalytics compete", FactorGroupType.RANKING, URLGroupType.OUTSIDE_DOMAIN, BetterValue.MORE_IS_BETTER, false, false);
	public static final SearchEngineFactorType<Long> SITEANALYTICS_TRAFFIC_FACTOR_TYPE = new SiteanalyticsTrafficFactor("Siteanalytics traffic", FactorGroupType.RANKING, URLGroupType.OUTSIDE_DOMAIN, BetterValue.MORE_IS_BETTER, false, false);
	/**
	 * The presence factors are Boolean-valued; DMOZ and Yahoo directory each have one domain
	 * constant, while Yandex catalog below has two.
	 */
	public static final SearchEngineFactorType<Boolean> DMOZ_PRESENCE_FACTOR_TYPE = new DmozPresenceFactor("DMOZ presence", FactorGroupType.RANKING, URLGroupType.OUTSIDE_DOMAIN, BetterValue.MORE_IS_BETTER, false, false);
	public static final SearchEngineFactorType<Boolean> YAHOO_PRESENCE_FACTOR_TYPE = new YahooPresenceFactor("Yahoo directory presence", FactorGroupType.RANKING, URLGroupType.OUTSIDE_DOMAIN, BetterValue.MORE_IS_BETTER, false, false);
	/**
	 * YandexCatalogFactor is built twice, for OUTSIDE_DOMAIN and OUTSIDE_PAGE;
	 * getYandexCatalogAnalyzer takes a factor type, the parameter through which one getter can
	 * receive either constant.
	 */
	public static final SearchEngineFactorType<Boolean> DOMAIN_YANDEX_CATALOG_FACTOR_TYPE = new YandexCatalogFactor("Domain Yandex catalog presence", FactorGroupType.RANKING, URLGroupType.OUTSIDE_DOMAIN, BetterValue.MORE_IS_BETTER, false, false);
	public static final SearchEngineFactorType<Boolean> PAGE_YANDEX_CATALOG_FACTOR_TYPE = new YandexCatalogFactor("Page Yandex catalog presence", FactorGroupType.RANKING, URLGroupType.OUTSIDE_PAGE, BetterValue.MORE_IS_BETTER, false, false);
	/**
	 * The analytics constants from here to SESSIONS_ANALYTICS_FACTOR_TYPE are all INSIDE_DOMAIN
	 * and OTHER_EXTERNAL, so isDomainFactor is true for each.
	 */
	public static final SearchEngineFactorType<ChannelsVisits> SESSIONS_BY_CHANNEL_ANALYTICS_FACTOR_TYPE = new SessionsByChannelFactor("Sessions by channel", FactorGroupType.OTHER_EXTERNAL, URLGroupType.INSIDE_DOMAIN, BetterValue.MORE_IS_BETTER, false, false);
	public static final SearchEngineFactorType<Integer> UNIQUE_SESSIONS_ANALYTICS_FACTOR_TYPE = new UniqueSessionsFactor("Unique sessions", FactorGroupType.OTHER_EXTERNAL, URLGroupType.INSIDE_DOMAIN, BetterValue.MORE_IS_BETTER, false, false);
	/**
	 * NewUsersFactor passes the settings and, as a separate argument, the isUseSubdomains flag
	 * from their Google Analytics settings to getNewUsersAnalyzer.
	 */
	public static final SearchEngineFactorType<Integer> NEW_USERS_ANALYTICS_FACTOR_TYPE = new NewUsersFactor("New users", FactorGroupType.OTHER_EXTERNAL, URLGroupType.INSIDE_DOMAIN, BetterValue.MORE_IS_BETTER, false, false);
	public static final SearchEngineFactorType<Integer> SESSIONS_ANALYTICS_FACTOR_TYPE = new SessionsAnalyticsFactor("Sessions", FactorGroupType.OTHER_EXTERNAL, URLGroupType.INSIDE_DOMAIN, BetterValue.MORE_IS_BETTER, false, false);
	/**
	 * Three sessions constants of three classes cover OUTSIDE_PAGE here, OUTSIDE_DOMAIN next and
	 * INSIDE_PAGE after, so each URL group has its own class rather than one class dispatching on
	 * isDomainFactor.
	 */
	public static final SearchEngineFactorType<Integer> SESSIONS_FACTOR_TYPE = new SessionsFactor("Sessions from the site", FactorGroupType.OTHER_EXTERNAL, URLGroupType.OUTSIDE_PAGE, BetterValue.MORE_IS_BETTER, false, false);
	public static final SearchEngineFactorType<Integer> SESSIONS_FACTOR_DOMAIN_TYPE = new SessionsDomainFactor("Sessions from the domain", FactorGroupType.OTHER_EXTERNAL, URLGroupType.OUTSIDE_DOMAIN, BetterValue.MORE_IS_BETTER, false, false);
	public static final SearchEngineFactorType<Integer> SESSIONS_TO_PAGE_FACTOR_TYPE = new SessionsToPageFactor("Sessions to the page", FactorGroupType.OTHER_EXTERNAL, URLGroupType.INSIDE_PAGE, BetterValue.MORE_IS_BETTER, false, false);
	/**
	 * The only LESS_IS_BETTER analytics constant and the only Double-valued one; it is built with
	 * seven arguments, one boolean more than the six-argument constants around it.
	 */
	public static final SearchEngineFactorType<Double> PAGE_BOUNCE_RATE_FACTOR_TYPE = new PageBounceRateFactor("Page bounce rate", FactorGroupType.OTHER_EXTERNAL, URLGroupType.INSIDE_PAGE, BetterValue.LESS_IS_BETTER, false, false, false);
	/**
	 * LongFactor receives only a name, so this constant's factor group, URL group and better value
	 * are set by that class rather than in this table.
	 */
	public static final SearchEngineFactorType<Long> BACKLINKS_TOTAL = new LongFactor("Total backlinks");
	/**
	 * The four UnsupportedLongFactor constants share every flag and differ only by name; getType
	 * returns the class's simple name, so all four report the same type string.
	 */
	public static final SearchEngineFactorType<Long> DOFOLLOW_BACKLINKS = new UnsupportedLongFactor("Dofollow backlinks", FactorGroupType.RANKING, URLGroupType.OUTSIDE_DOMAIN, BetterValue.MORE_IS_BETTER, false, false);
	public static final SearchEngineFactorType<Long> BACKLINK_DOMAINS = new UnsupportedLongFactor("Backlink domains", FactorGroupType.RANKING, URLGroupType.OUTSIDE_DOMAIN, BetterValue.MORE_IS_BETTER, false, false);
	public static final SearchEngineFactorType<Long> BACKLINK_IPS = new UnsupportedLongFactor("Backlink IPs", FactorGroupType.RANKING, URLGroupType.OUTSIDE_DOMAIN, BetterValue.MORE_IS_BETTER, false, false);
	public static final SearchEngineFactorType<Long> BACKLINK_C_BLOCKS = new UnsupportedLongFactor("Backlink C-blocks", FactorGroupType.RANKING, URLGroupType.OUTSIDE_DOMAIN, BetterValue.MORE_IS_BETTER, false, false);
	/**
	 * The four indexed-pages getters receive the whole settings; GoogleIndexedPagesFactor and
	 * BingIndexedPagesFactor pass their settings argument through unchanged.
	 */
	public static final SearchEngineFactorType<Long> GOOGLE_INDEXED_PAGES_FACTOR_TYPE = new GoogleIndexedPagesFactor("Google indexed pages", FactorGroupType.RANKING, URLGroupType.OUTSIDE_DOMAIN, BetterValue.MORE_IS_BETTER, false, false);
	public static final SearchEngineFactorType<Long> YAHOO_INDEXED_PAGES_FACTOR_TYPE = new YahooIndexedPagesFactor("Yahoo indexed pages", FactorGroupType.RANKING, URLGroupType.OUTSIDE_DOMAIN, BetterValue.MORE_IS_BETTER, false, false);
	public static final SearchEngineFactorType<Long> BING_INDEXED_PAGES_FACTOR_TYPE = new BingIndexedPagesFactor("Bing indexed pages", FactorGroupType.RANKING, URLGroupType.OUTSIDE_DOMAIN, BetterValue.MORE_IS_BETTER, false, false);
	public static final SearchEngineFactorType<Long> YANDEX_INDEXED_PAGES_FACTOR_TYPE = new YandexIndexedPagesFactor("Yandex indexed pages", FactorGroupType.RANKING, URLGroupType.OUTSIDE_DOMAIN, BetterValue.MORE_IS_BETTER, false, false);
	/**
	 * Domain and page Google popularity are one class; moving either constant to another URL group
	 * would switch the getter that serves it, since the class dispatches on isDomainFactor.
	 */
	public static final SearchEngineFactorType<Long> GOOGLE = new GooglePopularityFactor("Google domain popularity", FactorGroupType.RANKING, URLGroupType.OUTSIDE_DOMAIN, BetterValue.MORE_IS_BETTER, false, false);
	public static final SearchEngineFactorType<Long> GOOGLE_PAGE_POP = new GooglePopularityFactor("Google page popularity", FactorGroupType.RANKING, URLGroupType.OUTSIDE_PAGE, BetterValue.MORE_IS_BETTER, false, false);
	/**
	 * MSN has a single domain constant, and MSNPopularityFactor passes the whole settings to its
	 * getter without a factor type.
	 */
	public static final SearchEngineFactorType<Long> MSN = new MSNPopularityFactor("MSN popularity", FactorGroupType.RANKING, URLGroupType.OUTSIDE_DOMAIN, BetterValue.MORE_IS_BETTER, false, false);
	/**
	 * Yahoo domain and page popularity share a class but have two no-argument getters below, so
	 * the class cannot forward settings to either of them.
	 */
	public static final SearchEngineFactorType<Long> YAHOO = new YahooPopularityFactor("Yahoo domain popularity", FactorGroupType.RANKING, URLGroupType.OUTSIDE_DOMAIN, BetterValue.MORE_IS_BETTER, false, false);
	public static final SearchEngineFactorType<Long> YAHOO_PAGE_POP = new YahooPopularityFactor("Yahoo page popularity", FactorGroupType.RANKING, URLGroupType.OUTSIDE_PAGE, BetterValue.MORE_IS_BETTER, false, false);
	/**
	 * The four cache-date constants are Long-valued, OTHER_EXTERNAL and OUTSIDE_PAGE, so
	 * isDomainFactor is false for each; Google and Bing pass their whole settings to their
	 * getters.
	 */
	public static final SearchEngineFactorType<Long> GOOGLE_CACHE_DATE_FACTOR_TYPE = new GoogleCacheDateFactor("Google cache date", FactorGroupType.OTHER_EXTERNAL, URLGroupType.OUTSIDE_PAGE, BetterValue.MORE_IS_BETTER, false, false);
	public static final SearchEngineFactorType<Long> YAHOO_CACHE_DATE_FACTOR_TYPE = new YahooCacheDateFactor("Yahoo cache date", FactorGroupType.OTHER_EXTERNAL, URLGroupType.OUTSIDE_PAGE, BetterValue.MORE_IS_BETTER, false, false);
	public static final SearchEngineFactorType<Long> BING_CACHE_DATE_FACTOR_TYPE = new BingCacheDateFactor("Bing cache date", FactorGroupType.OTHER_EXTERNAL, URLGroupType.OUTSIDE_PAGE, BetterValue.MORE_IS_BETTER, false, false);
	public static final SearchEngineFactorType<Long> YANDEX_CACHE_DATE_FACTOR_TYPE = new YandexCacheDateFactor("Yandex cache date", FactorGroupType.OTHER_EXTERNAL, URLGroupType.OUTSIDE_PAGE, BetterValue.MORE_IS_BETTER, false, false);
	public static final SearchEngineFactorType<Integer> YANDEX_CY = new YandexCYFactor("Yandex CY", FactorGroupType.RANKING, URLGroupType.OUTSIDE_DOMAIN, BetterValue.MORE_IS_BETTER, false, false);
	/**
	 * Digg has only this domain constant, and DiggFactor forwards just the strategy, with no
	 * factor type.
	 */
	public static final SearchEngineFactorType<Integer> DIGG_NUMBER_FACTOR_TYPE = new DiggFactor("Digg", FactorGroupType.OTHER_EXTERNAL, URLGroupType.OUTSIDE_DOMAIN, BetterValue.MORE_IS_BETTER, false, false);
	/**
	 * Domain and page Delicious share DeliciousFactor, which passes itself to the getter so the
	 * two can be told apart.
	 */
	public static final SearchEngineFactorType<Integer> DOMAIN_DELICIOUS_NUMBER_FACTOR_TYPE = new DeliciousFactor("Domain Delicious", FactorGroupType.OTHER_EXTERNAL, URLGroupType.OUTSIDE_DOMAIN, BetterValue.MORE_IS_BETTER, false, false);
	/**
	 * This is the page variant, OUTSIDE_PAGE, despite lacking a PAGE_ prefix; the same holds for
	 * STUMBLEUPON_FACTOR_TYPE below.
	 */
	public static final SearchEngineFactorType<Integer> DELICIOUS_NUMBER_FACTOR_TYPE = new DeliciousFactor("Page Delicious", FactorGroupType.OTHER_EXTERNAL, URLGroupType.OUTSIDE_PAGE, BetterValue.MORE_IS_BETTER, false, false);
	public static final SearchEngineFactorType<Integer> DOMAIN_STUMBLEUPON_FACTOR_TYPE = new StumbleUponFactor("Domain StumbleUpon", FactorGroupType.OTHER_EXTERNAL, URLGroupType.OUTSIDE_DOMAIN, BetterValue.MORE_IS_BETTER, false, false);
	public static final SearchEngineFactorType<Integer> STUMBLEUPON_FACTOR_TYPE = new StumbleUponFactor("Page StumbleUpon", FactorGroupType.OTHER_EXTERNAL, URLGroupType.OUTSIDE_PAGE, BetterValue.MORE_IS_BETTER, false, false);
	/**
	 * Both Diigo constants report -1L from getNullValue instead of null.
	 */
	public static final SearchEngineFactorType<Long> DOMAIN_DIIGO_MENTION = new DiigoMentionFactor("Domain Diigo mentions", FactorGroupType.OTHER_EXTERNAL, URLGroupType.OUTSIDE_DOMAIN, BetterValue.MORE_IS_BETTER, false, false);
	public static final SearchEngineFactorType<Long> PAGE_DIIGO_MENTION = new DiigoMentionFactor("Page Diigo mentions", FactorGroupType.OTHER_EXTERNAL, URLGroupType.OUTSIDE_PAGE, BetterValue.MORE_IS_BETTER, false, false);
	public static final SearchEngineFactorType<Integer> DOMAIN_SOCIAL_MENTION = new SocialMentionFactor("Domain social mentions", FactorGroupType.OTHER_EXTERNAL, URLGroupType.OUTSIDE_DOMAIN, BetterValue.MORE_IS_BETTER, false, false);
	public static final SearchEngineFactorType<Integer> PAGE_SOCIAL_MENTION = new SocialMentionFactor("Page social mentions", FactorGroupType.OTHER_EXTERNAL, URLGroupType.OUTSIDE_PAGE, BetterValue.MORE_IS_BETTER, false, false);
	/**
	 * Each social pair from here to the Pinterest constants is one class built twice,
	 * OUTSIDE_DOMAIN then OUTSIDE_PAGE, and getType gives both members the same simple class name.
	 */
	public static final SearchEngineFactorType<Long> DOMAIN_TWITTER_FACTOR_TYPE = new TwitterFactor("Domain Twitter", FactorGroupType.OTHER_EXTERNAL, URLGroupType.OUTSIDE_DOMAIN, BetterValue.MORE_IS_BETTER, false, false);
	public static final SearchEngineFactorType<Long> PAGE_TWITTER_FACTOR_TYPE = new TwitterFactor("Page Twitter", FactorGroupType.OTHER_EXTERNAL, URLGroupType.OUTSIDE_PAGE, BetterValue.MORE_IS_BETTER, false, false);
	public static final SearchEngineFactorType<Integer> DOMAIN_GOOGLE_BUZZ_FACTOR_TYPE = new GoogleBuzzFactor("Domain Google Buzz", FactorGroupType.OTHER_EXTERNAL, URLGroupType.OUTSIDE_DOMAIN, BetterValue.MORE_IS_BETTER, false, false);
	public static final SearchEngineFactorType<Integer> PAGE_GOOGLE_BUZZ_FACTOR_TYPE = new GoogleBuzzFactor("Page Google Buzz", FactorGroupType.OTHER_EXTERNAL, URLGroupType.OUTSIDE_PAGE, BetterValue.MORE_IS_BETTER, false, false);
	public static final SearchEngineFactorType<Integer> DOMAIN_GOOGLE_PLUS_ONE_FACTOR_TYPE = new GooglePlusOneFactor("Domain Google +1", FactorGroupType.OTHER_EXTERNAL, URLGroupType.OUTSIDE_DOMAIN, BetterValue.MORE_IS_BETTER, false, false);
	public static final SearchEngineFactorType<Integer> PAGE_GOOGLE_PLUS_ONE_FACTOR_TYPE = new GooglePlusOneFactor("Page Google +1", FactorGroupType.OTHER_EXTERNAL, URLGroupType.OUTSIDE_PAGE, BetterValue.MORE_IS_BETTER, false, false);
	/**
	 * FacebookFactor passes itself to getFacebookAnalyzer, so this constant or
	 * PAGE_FACEBOOK_FACTOR_TYPE arrives as the factorType argument.
	 */
	public static final SearchEngineFactorType<Long> DOMAIN_FACEBOOK_FACTOR_TYPE = new FacebookFactor("Domain Facebook", FactorGroupType.OTHER_EXTERNAL, URLGroupType.OUTSIDE_DOMAIN, BetterValue.MORE_IS_BETTER, false, false);
	public static final SearchEngineFactorType<Long> PAGE_FACEBOOK_FACTOR_TYPE = new FacebookFactor("Page Facebook", FactorGroupType.OTHER_EXTERNAL, URLGroupType.OUTSIDE_PAGE, BetterValue.MORE_IS_BETTER, false, false);
	public static final SearchEngineFactorType<Integer> DOMAIN_LINKEDIN_SHARES_FACTOR_TYPE = new LinkedInSharesFactor("Domain LinkedIn shares", FactorGroupType.OTHER_EXTERNAL, URLGroupType.OUTSIDE_DOMAIN, BetterValue.MORE_IS_BETTER, false, false);
	public static final SearchEngineFactorType<Integer> PAGE_LINKEDIN_SHARES_FACTOR_TYPE = new LinkedInSharesFactor("Page LinkedIn shares", FactorGroupType.OTHER_EXTERNAL, URLGroupType.OUTSIDE_PAGE, BetterValue.MORE_IS_BETTER, false, false);
	public static final SearchEngineFactorType<Integer> DOMAIN_PINTEREST_PINS_FACTOR_TYPE = new PinterestPinsFactor("Domain Pinterest pins", FactorGroupType.OTHER_EXTERNAL, URLGroupType.OUTSIDE_DOMAIN, BetterValue.MORE_IS_BETTER, false, false);
	public static final SearchEngineFactorType<Integer> PAGE_PINTEREST_PINS_FACTOR_TYPE = new PinterestPinsFactor("Page Pinterest pins", FactorGroupType.OTHER_EXTERNAL, URLGroupType.OUTSIDE_PAGE, BetterValue.MORE_IS_BETTER, false, false);
	/**
	 * PageInfoFactor asks getPageInfoAnalyzer without settings, so no settings influence which
	 * analyzer is returned.
	 */
	public static final SearchEngineFactorType<PageInfo> EXTRA_PAGE_INFO_FACTOR_TYPE = new PageInfoFactor("Page info", FactorGroupType.ON_PAGE, URLGroupType.INSIDE_PAGE, BetterValue.DOESNT_MATTER, false, false);
	/**
	 * TOTAL_LINKS is DOESNT_MATTER while EXTERNAL_LINKS is LESS_IS_BETTER, though both are Integer
	 * counts of the INSIDE_PAGE group.
	 */
	public static final SearchEngineFactorType<Integer> TOTAL_LINKS_FACTOR_TYPE = new TotalLinksFactor("Total links", FactorGroupType.ON_PAGE, URLGroupType.INSIDE_PAGE, BetterValue.DOESNT_MATTER, false, false);
	public static final SearchEngineFactorType<Integer> EXTERNAL_LINKS_FACTOR_TYPE = new ExternalLinksFactor("External links", FactorGroupType.ON_PAGE, URLGroupType.INSIDE_PAGE, BetterValue.LESS_IS_BETTER, false, false);
	public static final SearchEngineFactorType<IMozAuthorityResult> MOZ_AUTHORITY_FACTOR_TYPE = new MozAuthorityFactor("Moz authority", FactorGroupType.RANKING, URLGroupType.OUTSIDE_PAGE, BetterValue.MORE_IS_BETTER, false, false);
	public static final SearchEngineFactorType<BooleanResult> MOBILE_FRIENDLY = new MobileFriendlyFactor("Mobile friendly", FactorGroupType.OTHER_EXTERNAL, URLGroupType.OUTSIDE_PAGE, BetterValue.MORE_IS_BETTER, false, false);
	/**
	 * The validator constants are ON_PAGE yet OUTSIDE_PAGE, and LESS_IS_BETTER; the two validator
	 * getters below take only the strategy.
	 */
	public static final SearchEngineFactorType<ValidatorW3OrgResult> VALIDATOR_W3_ORG_FACTOR_TYPE = new HtmlValidatorFactor("HTML validation", FactorGroupType.ON_PAGE, URLGroupType.OUTSIDE_PAGE, BetterValue.LESS_IS_BETTER, false, false);
	public static final SearchEngineFactorType<ValidatorCSSW3OrgResult> VALIDATOR_CSS_W3_ORG_FACTOR_TYPE = new CssValidatorFactor("CSS validation", FactorGroupType.ON_PAGE, URLGroupType.OUTSIDE_PAGE, BetterValue.LESS_IS_BETTER, false, false);
	/**
	 * The page-speed getters below take no arguments at all, unlike the validator getters beside
	 * them.
	 */
	public static final SearchEngineFactorType<GooglePageSpeedDesktop> GOOGLE_PAGE_SPEED_DESKTOP = new GooglePageSpeedDesktopFactor("Page speed desktop", FactorGroupType.ON_PAGE, URLGroupType.OUTSIDE_PAGE, BetterValue.MORE_IS_BETTER, false, false);
	public static final SearchEngineFactorType<GooglePageSpeedMobile> GOOGLE_PAGE_SPEED_MOBILE = new GooglePageSpeedMobileFactor("Page speed mobile", FactorGroupType.ON_PAGE, URLGroupType.OUTSIDE_PAGE, BetterValue.MORE_IS_BETTER, false, false);
	/**
	 * Built with eight arguments, a boolean sitting between the URL group and the better value,
	 * the same length and layout as the base class's eight-argument form; the other eight-argument
	 * constants below follow the same layout.
	 */
	public static final SearchEngineFactorType<Integer> HTTP_RESPONSE_CODE_FACTOR_TYPE = new HttpResponseCodeFactor("HTTP response code", FactorGroupType.ON_PAGE, URLGroupType.INSIDE_PAGE, false, BetterValue.DOESNT_MATTER, false, false, false);
	public static final SearchEngineFactorType<HttpResponseCodeSubLinks> HTTP_RESPONSE_CODE_SUB_LINKS_TYPE = new HttpResponseCodeSubLinksFactor("HTTP response codes of links", FactorGroupType.ON_PAGE, URLGroupType.INSIDE_PAGE, BetterValue.DOESNT_MATTER, false, false);
	public static final SearchEngineFactorType<String> CANONICAL_FACTOR_TYPE = new CanonicalFactor("Canonical URL", FactorGroupType.ON_PAGE, URLGroupType.INSIDE_PAGE, false, BetterValue.DOESNT_MATTER, false, false, false);
	public static final SearchEngineFactorType<String> CONTENT_TYPE_FACTOR_TYPE = new ContentTypeFactor("Content type", FactorGroupType.ON_PAGE, URLGroupType.INSIDE_PAGE, false, BetterValue.DOESNT_MATTER, false, false, false);
	public static final SearchEngineFactorType<String> CHARSET_TYPE_FACTOR_TYPE = new CharsetTypeFactor("Charset", FactorGroupType.ON_PAGE, URLGroupType.INSIDE_PAGE, false, BetterValue.DOESNT_MATTER, false, false, false);
	/**
	 * Page size and full page size are one class with identical flags; getSizePageAnalyzer takes
	 * no arguments, so that getter cannot tell the two constants apart.
	 */
	public static final SearchEngineFactorType<Long> SIZE_PAGE_INFO_FACTOR_TYPE = new PageSizeFactor("Page size", FactorGroupType.ON_PAGE, URLGroupType.INSIDE_PAGE, false, BetterValue.LESS_IS_BETTER, false, false, false);
	public static final SearchEngineFactorType<Long> FULL_SIZE_PAGE_INFO_FACTOR_TYPE = new PageSizeFactor("Full page size", FactorGroupType.ON_PAGE, URLGroupType.INSIDE_PAGE, false, BetterValue.LESS_IS_BETTER, false, false, false);
	public static final SearchEngineFactorType<NofollowResult> NOFOLLOW_FACTOR_TYPE = new NofollowFactor("Nofollow", FactorGroupType.ON_PAGE, URLGroupType.INSIDE_PAGE, false, BetterValue.DOESNT_MATTER, false, false, false);
	public static final SearchEngineFactorType<RobotsResult> ROBOTS_FACTOR_TYPE = new RobotsInstructionsFactor("Robots instructions", FactorGroupType.ON_PAGE, URLGroupType.INSIDE_PAGE, BetterValue.DOESNT_MATTER, false, false);
	/**
	 * LastModifiedFactor ignores its settings and calls getLastModifiedFactorAnalyzer, which takes
	 * none.
	 */
	public static final SearchEngineFactorType<Long> LAST_MODIFIED_FACTOR_TYPE = new LastModifiedFactor("Last modified", FactorGroupType.ON_PAGE, URLGroupType.INSIDE_PAGE, BetterValue.DOESNT_MATTER, false, false);
	/**
	 * The domain-info getter in this list is createDomainInfoAnalyzer, the one getter here whose
	 * name starts with create rather than get.
	 */
	public static final SearchEngineFactorType<DomainInfo> DOMAIN_INFO_FACTOR_TYPE = new DomainInfoFactor("Domain info", FactorGroupType.ON_PAGE, URLGroupType.INSIDE_DOMAIN, BetterValue.DOESNT_MATTER, false, false);

	/**
	 * @return the ranking factors whose URL group is one of the given, in table order
	 */
	protected abstract Collection<SearchEngineFactorType<? extends Comparable<?>>> getRankingFactors(URLGroupType... urlGroupTypes);

	/**
	 * Getters of this shape take an ISearchEngineHumanEmulationStrategy, which factor classes such
	 * as DiggFactor obtain with settings.getHumanEmulationStrategy() before calling.
	 */
	protected abstract FactorAnalyzer<Boolean> getYahooPresenceAnalyzer(ISearchEngineHumanEmulationStrategy humanEmulationStrategy);

	protected abstract FactorAnalyzer<Boolean> getDMOZPresenceAnalyzer(ISearchEngineHumanEmulationStrategy humanEmulationStrategy);

	/**
	 * Domain age is the only Date-valued factor here, and this getter gets the strategy rather
	 * than the settings.
	 */
	protected abstract FactorAnalyzer<Date> getDomainAgeAnalyzer(ISearchEngineHumanEmulationStrategy humanEmulationStrategy);

	/**
	 * Takes no arguments: DomainIpFactor drops the settings it receives and calls this directly.
	 */
	protected abstract FactorAnalyzer<IP> getDomainIpAnalyzer();

	protected abstract FactorAnalyzer<Integer> getExternalLinksAnalyzer();

	protected abstract FactorAnalyzer<Integer> getTotalLinksAnalyzer();

	protected abstract FactorAnalyzer<Long> getLastModifiedFactorAnalyzer();

	/**
	 * Picked by GooglePopularityFactor for OUTSIDE_DOMAIN constants; the page getter below serves
	 * OUTSIDE_PAGE ones. Both receive the settings unchanged.
	 */
	protected abstract FactorAnalyzer<Long> getGooglePopularityAnalyzer(ISearchEngineSettings searchEngineSettings);

	protected abstract FactorAnalyzer<Long> getGooglePagePopularityAnalyzer(ISearchEngineSettings searchEngineSettings);

	/**
	 * Each indexed-pages getter here takes the whole settings, so a subclass can read more than
	 * the human emulation strategy from them.
	 */
	protected abstract FactorAnalyzer<Long> getGoogleIndexedPagesAnalyzer(ISearchEngineSettings searchEngineSettings);

	protected abstract FactorAnalyzer<Long> getYahooIndexedPagesAnalyzer(ISearchEngineSettings searchEngineSettings);

	protected abstract FactorAnalyzer<Long> getBingIndexedPagesAnalyzer(ISearchEngineSettings searchEngineSettings);

	/**
	 * BingCacheDateFactor hands its settings straight through to this getter.
	 */
	protected abstract FactorAnalyzer<Long> getBingCacheDateAnalyzer(ISearchEngineSettings searchEngineSettings);

	/**
	 * Chosen by GooglePRFactor when isDomainFactor is true, e.g. for DOMAIN_GOOGLE_PR; otherwise
	 * the page getter below is used. Both take only the strategy.
	 */
	protected abstract FactorAnalyzer<Integer> getDomainGooglePRPopularityAnalyzer(ISearchEngineHumanEmulationStrategy humanEmulationStrategy);

	protected abstract FactorAnalyzer<Integer> getPageGooglePRPopularityAnalyzer(ISearchEngineHumanEmulationStrategy humanEmulationStrategy);

	protected abstract FactorAnalyzer<Long> getMSNPopularityAnalyzer(ISearchEngineSettings searchEngineSettings);

	/**
	 * Both Yahoo popularity getters take no arguments, so neither settings nor a factor type reach
	 * them.
	 */
	protected abstract FactorAnalyzer<Long> getYahooPopularityAnalyzer();

	protected abstract FactorAnalyzer<Long> getYahooPagePopularityAnalyzer();

	protected abstract FactorAnalyzer<AlexaPopularityResult> getAlexaPopularityAnalyzer(ISearchEngineHumanEmulationStrategy humanEmulationStrategy);

	protected abstract FactorAnalyzer<Long> getYandexIndexedPagesAnalyzer(ISearchEngineSettings searchEngineSettings);

	protected abstract FactorAnalyzer<Integer> getYandexCYAnalyzer(ISearchEngineHumanEmulationStrategy humanEmulationStrategy);

	/**
	 * The factorType parameter lets one getter serve both the domain and the page Yandex catalog
	 * constants.
	 */
	protected abstract FactorAnalyzer<Boolean> getYandexCatalogAnalyzer(ISearchEngineHumanEmulationStrategy humanEmulationStrategy, SearchEngineFactorType<Boolean> factorType);

	protected abstract FactorAnalyzer<Long> getYandexCacheDateAnalyzer(ISearchEngineSettings searchEngineSettings);

	protected abstract FactorAnalyzer<SiteLoadTime> getAlexaSiteLoadTimeAnalyzer(ISearchEngineHumanEmulationStrategy humanEmulationStrategy);

	/**
	 * DomainSpeedFactor reaches this with the strategy of its settings.
	 */
	protected abstract FactorAnalyzer<Long> getDomainSpeedAnalyzer(ISearchEngineHumanEmulationStrategy humanEmulationStrategy);

	protected abstract FactorAnalyzer<Long> getGoogleCacheDateAnalyzer(ISearchEngineSettings searchEngineSettings);

	protected abstract FactorAnalyzer<Long> getYahooCacheDateAnalyzer(ISearchEngineSettings searchEngineSettings);

	/**
	 * Getters that take a factorType, as here, receive the asking constant; FacebookFactor,
	 * GoogleBuzzFactor and others pass this, so the domain or page constant arrives as the
	 * argument.
	 */
	protected abstract FactorAnalyzer<Long> getTwitterAnalyzer(ISearchEngineHumanEmulationStrategy humanEmulationStrategy, SearchEngineFactorType<Long> factorType);

	protected abstract FactorAnalyzer<Integer> getGoogleBuzzAnalyzer(ISearchEngineHumanEmulationStrategy humanEmulationStrategy, SearchEngineFactorType<Integer> factorType);

	protected abstract FactorAnalyzer<Integer> getGooglePlusOneAnalyzer(ISearchEngineHumanEmulationStrategy humanEmulationStrategy, SearchEngineFactorType<Integer> factorType);

	protected abstract FactorAnalyzer<Long> getFacebookAnalyzer(ISearchEngineHumanEmulationStrategy humanEmulationStrategy, SearchEngineFactorType<Long> factorType);

	/**
	 * Unlike the Delicious getter, no factor type is taken, matching the single Digg constant.
	 */
	protected abstract FactorAnalyzer<Integer> getDiggNumberOfResultsAnalyzer(ISearchEngineHumanEmulationStrategy humanEmulationStrategy);

	/**
	 * Overloaded with the one-argument getSessionsAnalyzer below; a caller must pass the subdomain
	 * boolean to reach this form, as NewUsersFactor does for getNewUsersAnalyzer.
	 */
	protected abstract FactorAnalyzer<Integer> getSessionsAnalyzer(ISearchEngineSettings searchEngineSettings, boolean useSubdomains);

	protected abstract FactorAnalyzer<Integer> getSessionsDomainAnalyzer(ISearchEngineSettings searchEngineSettings);

	/**
	 * Unlike the other getters, the factor type comes before the settings; the bounce-rate getter
	 * below follows the same order, and swapping the arguments would not compile since their types
	 * differ.
	 */
	protected abstract FactorAnalyzer<Integer> getSessionsToPageAnalyzer(SearchEngineFactorType<Integer> factorType, ISearchEngineSettings searchEngineSettings);

	protected abstract FactorAnalyzer<Double> getPageBounceRateAnalyzer(SearchEngineFactorType<Double> factorType, ISearchEngineSettings searchEngineSettings);

	/**
	 * NewUsersFactor calls this with its settings and
	 * settings.getGoogleAnalyticsSettings().isUseSubdomains(), so the flag is read at the moment
	 * the analyzer is requested.
	 */
	protected abstract FactorAnalyzer<Integer> getNewUsersAnalyzer(ISearchEngineSettings searchEngineSettings, boolean useSubdomains);

	protected abstract FactorAnalyzer<ChannelsVisits> getSessionsByChannelAnalyzer(ISearchEngineSettings searchEngineSettings);

	protected abstract FactorAnalyzer<Integer> getUniqueSessionsAnalyzer(ISearchEngineSettings searchEngineSettings);

	/**
	 * The single-argument overload takes no subdomain flag; it differs from the form above only by
	 * that boolean.
	 */
	protected abstract FactorAnalyzer<Integer> getSessionsAnalyzer(ISearchEngineSettings searchEngineSettings);

	/**
	 * DeliciousFactor passes itself here, so the same getter serves
	 * DOMAIN_DELICIOUS_NUMBER_FACTOR_TYPE and DELICIOUS_NUMBER_FACTOR_TYPE.
	 */
	protected abstract FactorAnalyzer<Integer> getDeliciousNumberOfResultsAnalyzer(ISearchEngineHumanEmulationStrategy humanEmulationStrategy, SearchEngineFactorType<Integer> factorType);

	protected abstract FactorAnalyzer<Integer> getStumbleUponAnalyzer(ISearchEngineHumanEmulationStrategy humanEmulationStrategy, SearchEngineFactorType<Integer> factorType);

	protected abstract FactorAnalyzer<Long> getSiteanalyticsTrafficAnalyzer(ISearchEngineHumanEmulationStrategy humanEmulationStrategy);

	protected abstract FactorAnalyzer<Long> getSiteanalyticsCompeteAnalyzer(ISearchEngineHumanEmulationStrategy humanEmulationStrategy);

	/**
	 * ContactInfoFactor supplies only the strategy; the String result type matches
	 * CONTACT_INFO_FACTOR_TYPE.
	 */
	protected abstract FactorAnalyzer<String> getContactInfoAnalyzer(ISearchEngineHumanEmulationStrategy humanEmulationStrategy);

	/**
	 * Takes no factor type, so it cannot receive which of the two PageSizeFactor constants is
	 * asking.
	 */
	protected abstract FactorAnalyzer<Long> getSizePageAnalyzer();

	protected abstract FactorAnalyzer<NofollowResult> getNofollowAnalyzer();

	protected abstract FactorAnalyzer<String> getCanonicalAnalyzer();

	/**
	 * Integer-valued like HTTP_RESPONSE_CODE_FACTOR_TYPE, and like the other on-page getters from
	 * here to getCharsetTypeAnalyzer it takes no arguments.
	 */
	protected abstract FactorAnalyzer<Integer> getHTTPResponseCodeAnalyzer();

	protected abstract FactorAnalyzer<RobotsResult> getRobotsInstructionsAnalyzer();

	protected abstract FactorAnalyzer<String> getContentTypeAnalyzer();

	protected abstract FactorAnalyzer<String> getCharsetTypeAnalyzer();

	/**
	 * Both validator getters take only the strategy and return the result types of the two
	 * validator constants.
	 */
	protected abstract FactorAnalyzer<ValidatorW3OrgResult> getValidatorW3OrgAnalyzer(ISearchEngineHumanEmulationStrategy humanEmulationStrategy);

	protected abstract FactorAnalyzer<ValidatorCSSW3OrgResult> getValidatorCSSW3OrgAnalyzer(ISearchEngineHumanEmulationStrategy humanEmulationStrategy);

	protected abstract FactorAnalyzer<BooleanResult> getMobileFriendlyAnalyzer(ISearchEngineHumanEmulationStrategy strategy);

	/**
	 * The page-speed getters take no arguments, so neither the strategy nor the settings reach
	 * them.
	 */
	protected abstract FactorAnalyzer<GooglePageSpeedDesktop> getGooglePageSpeedDesktopAnalyzer();

	protected abstract FactorAnalyzer<GooglePageSpeedMobile> getGooglePageSpeedMobileAnalyzer();

	/**
	 * Takes the asking constant, so it can serve both DOMAIN_SOCIAL_MENTION and
	 * PAGE_SOCIAL_MENTION.
	 */
	protected abstract FactorAnalyzer<Integer> getSocialMentionAnalyzer(ISearchEngineHumanEmulationStrategy humanEmulationStrategy, SearchEngineFactorType<Integer> factorType);

	/**
	 * DiigoMentionFactor passes itself with the strategy; that constant's getNullValue is -1L, not
	 * null.
	 */
	protected abstract FactorAnalyzer<Long> getDiigoMentionAnalyzer(ISearchEngineHumanEmulationStrategy humanEmulationStrategy, SearchEngineFactorType<Long> factorType);

	/**
	 * PageInfoFactor calls this with nothing, ignoring the settings it was given.
	 */
	protected abstract FactorAnalyzer<PageInfo> getPageInfoAnalyzer();

	/**
	 * The Pinterest and LinkedIn getters both take the asking constant, which their factor classes
	 * supply as this.
	 */
	protected abstract FactorAnalyzer<Integer> getPinterestPinsPagesAnalyzer(ISearchEngineHumanEmulationStrategy humanEmulationStrategy, SearchEngineFactorType<Integer> factorType);

	protected abstract FactorAnalyzer<Integer> getLinkedInSharesPagesAnalyzer(ISearchEngineHumanEmulationStrategy humanEmulationStrategy, SearchEngineFactorType<Integer> factorType);

	/**
	 * Takes both the whole settings and a factor type, settings first, unlike the sessions-to-page
	 * and bounce-rate getters, which put the factor type first.
	 */
	protected abstract FactorAnalyzer<IMozAuthorityResult> getMozAuthorityAnalyzer(ISearchEngineSettings searchEngineSettings, SearchEngineFactorType<IMozAuthorityResult> factorType);

	protected abstract FactorAnalyzer<DomainInfo> createDomainInfoAnalyzer();

	/**
	 * Separate domain and page Blex getters each still take a factor type, here named type,
	 * alongside the settings.
	 */
	protected abstract FactorAnalyzer<Integer> getDomainBlexRankAnalyzer(ISearchEngineSettings settings, SearchEngineFactorType<Integer> type);

	protected abstract FactorAnalyzer<Integer> getPageBlexRankAnalyzer(ISearchEngineSettings searchEngineSettings, SearchEngineFactorType<Integer> type);
}
