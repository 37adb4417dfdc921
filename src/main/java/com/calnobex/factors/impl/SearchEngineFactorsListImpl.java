/*
 * Supplies the concrete list of ranking factors and the analyzer that computes each one, filling
 * in the abstract hooks of SearchEngineFactorsList. A static table pairs every factor type with an
 * enabled flag, and getRankingFactors walks it in row order, returning the enabled factors whose
 * URL group the caller asked for. Class initialization fills a two-entry message array and gives
 * every factor type, enabled or not, its row index as its order, so table position decides sort
 * position. Each analyzer getter builds a fresh parser and wraps it in one of three analyzer
 * kinds: SimpleFactorAnalyzer for parser-only work, ExternalServiceFactorAnalyzer when a
 * human-emulation strategy is passed in, and SearchEngineFactorAnalyzer when the parser takes
 * search engine settings and the strategy is read from those same settings.
 */
package com.calnobex.factors.impl;

import com.calnobex.commons.io.searchengine.robots.data.NofollowResult;
import com.calnobex.commons.io.searchengine.robots.data.RobotsResult;
import com.calnobex.commons.io.searchengine.searchengines.data.ISearchEngineHumanEmulationStrategy;
import com.calnobex.commons.io.searchengine.searchengines.data.ISearchEngineSettings;
import com.calnobex.commons.io.utils.ip.data.IP;
import com.calnobex.factors.FactorAnalyzer;
import com.calnobex.factors.SearchEngineFactorType;
import com.calnobex.factors.SearchEngineFactorType.URLGroupType;
import com.calnobex.factors.SearchEngineFactorsList;
import com.calnobex.factors.data.AlexaPopularityResult;
import com.calnobex.factors.data.BooleanResult;
import com.calnobex.factors.data.ChannelsVisits;
import com.calnobex.factors.data.DomainInfo;
import com.calnobex.factors.data.IMozAuthorityResult;
import com.calnobex.factors.data.PageInfo;
import com.calnobex.factors.data.SiteLoadTime;
import com.calnobex.factors.data.ValidatorCSSW3OrgResult;
import com.calnobex.factors.data.ValidatorW3OrgResult;
import com.calnobex.factors.data.googlepagespeed.GooglePageSpeedDesktop;
import com.calnobex.factors.data.googlepagespeed.GooglePageSpeedMobile;
import com.calnobex.factors.impl.parsers.AlexaLoadTimePopularityParser;
import com.calnobex.factors.impl.parsers.AlexaPopularityParser;
import com.calnobex.factors.impl.parsers.BingCacheDateParser;
import com.calnobex.factors.impl.parsers.BingIndexedPagesParser;
import com.calnobex.factors.impl.parsers.CanonicalParser;
import com.calnobex.factors.impl.parsers.CharsetTypePageParser;
import com.calnobex.factors.impl.parsers.ContactInfoParser;
import com.calnobex.factors.impl.parsers.ContentTypePageParser;
import com.calnobex.factors.impl.parsers.DMOZPresenceParser;
import com.calnobex.factors.impl.parsers.DeliciousNumberOfResultsParser;
import com.calnobex.factors.impl.parsers.DiggNumberOfResultsParser;
import com.calnobex.factors.impl.parsers.DiigoMentaionParser;
import com.calnobex.factors.impl.parsers.DomainAgeParser;
import com.calnobex.factors.impl.parsers.DomainBlexRankFactorParser;
import com.calnobex.factors.impl.parsers.DomainInfoParser;
import com.calnobex.factors.impl.parsers.DomainIpParser;
import com.calnobex.factors.impl.parsers.DomainSpeedParser;
import com.calnobex.factors.impl.parsers.ExternalLinksParser;
import com.calnobex.factors.impl.parsers.FacebookPopularityParser;
import com.calnobex.factors.impl.parsers.GoogleBuzzPopularityParser;
import com.calnobex.factors.impl.parsers.GoogleCacheDateParser;
import com.calnobex.factors.impl.parsers.GoogleDomainPRPopularityParser;
import com.calnobex.factors.impl.parsers.GoogleIndexedPagesParser;
import com.calnobex.factors.impl.parsers.GooglePagePRPopularityParser;
import com.calnobex.factors.impl.parsers.GooglePagePopularityParser;
import com.calnobex.factors.impl.parsers.GooglePageSpeedDesktopParser;
import com.calnobex.factors.impl.parsers.GooglePageSpeedMobileParser;
import com.calnobex.factors.impl.parsers.GooglePlusOnePopularityParser;
import com.calnobex.factors.impl.parsers.GooglePopularityParser;
import com.calnobex.factors.impl.parsers.HttpResponsePageParser;
import com.calnobex.factors.impl.parsers.LastModifiedFactorParser;
import com.calnobex.factors.impl.parsers.LinkedInSharesFactorParser;
import com.calnobex.factors.impl.parsers.MSNPopularityParser;
import com.calnobex.factors.impl.parsers.MobileFriendlyParser;
import com.calnobex.factors.impl.parsers.MozAuthorityFactorParser;
import com.calnobex.factors.impl.parsers.NewUsersAnalyticsFactorParser;
import com.calnobex.factors.impl.parsers.NofollowParser;
import com.calnobex.factors.impl.parsers.PageBlexRankFactorParser;
import com.calnobex.factors.impl.parsers.PageBounceRateParser;
import com.calnobex.factors.impl.parsers.PageInfoParser;
import com.calnobex.factors.impl.parsers.PinterestPinsFactorParser;
import com.calnobex.factors.impl.parsers.RestrictedFromIndexParser;
import com.calnobex.factors.impl.parsers.SessionsAnalyticsFactorParser;
import com.calnobex.factors.impl.parsers.SessionsByChannelsAnalyticsFactorParser;
import com.calnobex.factors.impl.parsers.SessionsDomainFactorParser;
import com.calnobex.factors.impl.parsers.SessionsNumberFactorParser;
import com.calnobex.factors.impl.parsers.SessionsToPageFactorParser;
import com.calnobex.factors.impl.parsers.SiteanalyticsCompeteParser;
import com.calnobex.factors.impl.parsers.SiteanalyticsTrafficParser;
import com.calnobex.factors.impl.parsers.SizePageParser;
import com.calnobex.factors.impl.parsers.SocialMentaionParser;
import com.calnobex.factors.impl.parsers.StumbleUponParser;
import com.calnobex.factors.impl.parsers.TotalLinksParser;
import com.calnobex.factors.impl.parsers.TwitterPopularityParser;
import com.calnobex.factors.impl.parsers.UniqueSessionsAnalyticsFactorParser;
import com.calnobex.factors.impl.parsers.ValidatorCSSW3OrgParser;
import com.calnobex.factors.impl.parsers.ValidatorW3OrgParser;
import com.calnobex.factors.impl.parsers.YahooCacheDateParser;
import com.calnobex.factors.impl.parsers.YahooIndexedPagesParser;
import com.calnobex.factors.impl.parsers.YahooPresenceParser;
import com.calnobex.factors.impl.parsers.YandexCYParser;
import com.calnobex.factors.impl.parsers.YandexCacheDateParser;
import com.calnobex.factors.impl.parsers.YandexCatalogParser;
import com.calnobex.factors.impl.parsers.YandexIndexedPagesParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * Holds no instance state. Every getter except the two Yahoo popularity ones returns a newly built
 * analyzer around a newly built parser, so two calls never hand back the same parser object.
 */
public class SearchEngineFactorsListImpl extends SearchEngineFactorsList {

    /**
     * Returns the enabled factors that belong to any requested URL group, in factorTable row
     * order. With no group types passed nothing can match, so the result is empty. A group type
     * passed twice still adds each factor only once, because the loop runs over the table and not
     * over the groups. A null array fails in Arrays.asList with a NullPointerException. A row such
     * as {CONTACT_INFO_FACTOR_TYPE, false} is skipped before its group is looked at, whatever
     * groups are asked for.
     */
    @Override
    protected Collection<SearchEngineFactorType<? extends Comparable<?>>> getRankingFactors(URLGroupType... urlGroupTypes) {
        // The varargs are copied into a list only so that contains can be used below; the list is
        // read and never changed.
        List<URLGroupType> allowedGroupTypes = new ArrayList<URLGroupType>(Arrays.asList(urlGroupTypes));
        List<SearchEngineFactorType<? extends Comparable<?>>> factors = new ArrayList<SearchEngineFactorType<? extends Comparable<?>>>();

        // Each row is a two-element Object array: index 0 holds the factor type and index 1 the
        // Boolean enabled flag.
        for (Object[] list : factorTable) {
            // The cast unboxes the flag, so a row whose second element is not a Boolean throws
            // ClassCastException, and a null there throws NullPointerException.
            if ((Boolean)list[1]) {
                // Unchecked cast: the table is typed Object, so a row with something other than a
                // factor type at index 0 fails only here, at run time.
                SearchEngineFactorType<? extends Comparable<?>> factor = (SearchEngineFactorType<? extends Comparable<?>>)list[0];
                // contains compares with equals, so a factor whose group type is null is kept only
                // if the caller also passed null among the group types.
                if (allowedGroupTypes.contains(factor.getUrlGroupType())) {
                    factors.add(factor);
                }
            }
        }

        // A new mutable list is built on every call, so callers can sort or trim it without
        // touching the shared table.
        return factors;
    }

    
    /**
     * Row order is factor order: the static block gives the first row order 0.0, the second 1.0,
     * and so on. DOMAIN_AGE_FACTOR_TYPE gets 0.0, DOMAIN_IP_FACTOR_TYPE 1.0, and
     * CONTACT_INFO_FACTOR_TYPE 2.0 even though it is disabled, so inserting or moving a row shifts
     * the order of every later factor. The boolean is the flag that getRankingFactors reads; a
     * false row keeps its order but is never returned.
     */
    private static final Object[][] factorTable = new Object[][] {
        //Domain Factors
        {DOMAIN_AGE_FACTOR_TYPE, true},
        {DOMAIN_IP_FACTOR_TYPE, true},
        {CONTACT_INFO_FACTOR_TYPE, false},
        {DOMAIN_SPEED, false},
        {BLEX_DOMAIN_RANK, true},
        {DOMAIN_GOOGLE_PR, true},
        {ALEXA, true},
        {SITEANALYTICS_COMPETE_FACTOR_TYPE, true},
        {SITEANALYTICS_TRAFFIC_FACTOR_TYPE, true},
        {DMOZ_PRESENCE_FACTOR_TYPE, true},
        {YAHOO_PRESENCE_FACTOR_TYPE, true},
        {DOMAIN_YANDEX_CATALOG_FACTOR_TYPE, true},
        {SESSIONS_BY_CHANNEL_ANALYTICS_FACTOR_TYPE, false},
        {UNIQUE_SESSIONS_ANALYTICS_FACTOR_TYPE, false},
        {NEW_USERS_ANALYTICS_FACTOR_TYPE, false},
        {SESSIONS_ANALYTICS_FACTOR_TYPE, false},

        {BACKLINKS_TOTAL, false},
        {DOFOLLOW_BACKLINKS, false},
        {BACKLINK_DOMAINS, false},
        {BACKLINK_IPS, false},
        {BACKLINK_C_BLOCKS, false},

        //Domains Mentions
        {GOOGLE_INDEXED_PAGES_FACTOR_TYPE, true},
        {YAHOO_INDEXED_PAGES_FACTOR_TYPE, true},
        {BING_INDEXED_PAGES_FACTOR_TYPE, true},
        {YANDEX_INDEXED_PAGES_FACTOR_TYPE, true},
        {GOOGLE, true},
        {YAHOO, true},
        {YANDEX_CY, true},
        {DIGG_NUMBER_FACTOR_TYPE, true},
        {DOMAIN_DELICIOUS_NUMBER_FACTOR_TYPE, true},
        {DOMAIN_STUMBLEUPON_FACTOR_TYPE, true},
        {DOMAIN_DIIGO_MENTION, true},
        {DOMAIN_SOCIAL_MENTION, true},
        {DOMAIN_TWITTER_FACTOR_TYPE, true},
        {DOMAIN_GOOGLE_BUZZ_FACTOR_TYPE, true},
        {DOMAIN_GOOGLE_PLUS_ONE_FACTOR_TYPE, true},
        {DOMAIN_FACEBOOK_FACTOR_TYPE, true},
        {DOMAIN_LINKEDIN_SHARES_FACTOR_TYPE, true},
        {DOMAIN_PINTEREST_PINS_FACTOR_TYPE, true},

        {EXTRA_PAGE_INFO_FACTOR_TYPE, false},
        {TOTAL_LINKS_FACTOR_TYPE, true},
        {EXTERNAL_LINKS_FACTOR_TYPE, true},

        {BLEX_PAGE_RANK, true},
        {PAGE_GOOGLE_PR, true},
        {MOZ_AUTHORITY_FACTOR_TYPE, true},

        //Last cached
        {GOOGLE_CACHE_DATE_FACTOR_TYPE, true},
        {YAHOO_CACHE_DATE_FACTOR_TYPE, true},
        {BING_CACHE_DATE_FACTOR_TYPE, true},
        {YANDEX_CACHE_DATE_FACTOR_TYPE, true},

        {GOOGLE_PAGE_POP, true},
        {YAHOO_PAGE_POP, true},
        {PAGE_YANDEX_CATALOG_FACTOR_TYPE, true},
        {DELICIOUS_NUMBER_FACTOR_TYPE, true},
        {STUMBLEUPON_FACTOR_TYPE, true},
        {PAGE_DIIGO_MENTION, true},
        {PAGE_SOCIAL_MENTION, true},
        {PAGE_TWITTER_FACTOR_TYPE, true},
        {PAGE_GOOGLE_BUZZ_FACTOR_TYPE, true},
        {PAGE_GOOGLE_PLUS_ONE_FACTOR_TYPE, true},
        {PAGE_FACEBOOK_FACTOR_TYPE, true},
        {PAGE_LINKEDIN_SHARES_FACTOR_TYPE, true},
        {PAGE_PINTEREST_PINS_FACTOR_TYPE, true},

        {MOBILE_FRIENDLY, false},
        {VALIDATOR_W3_ORG_FACTOR_TYPE, false},
        {VALIDATOR_CSS_W3_ORG_FACTOR_TYPE, false},            

        {HTTP_RESPONSE_CODE_FACTOR_TYPE, false},
        {HTTP_RESPONSE_CODE_SUB_LINKS_TYPE, false},
        
        {CANONICAL_FACTOR_TYPE, false},
        {CONTENT_TYPE_FACTOR_TYPE, false},
        {CHARSET_TYPE_FACTOR_TYPE, false},
        {SIZE_PAGE_INFO_FACTOR_TYPE, false},
        {FULL_SIZE_PAGE_INFO_FACTOR_TYPE, false},
        {NOFOLLOW_FACTOR_TYPE, false},
        {LAST_MODIFIED_FACTOR_TYPE, false},
        {SESSIONS_FACTOR_TYPE, false},
        {SESSIONS_TO_PAGE_FACTOR_TYPE, false},
        {PAGE_BOUNCE_RATE_FACTOR_TYPE, false},
        {DOMAIN_INFO_FACTOR_TYPE, false},
    };

    /**
     * Exception texts for the two unsupported Yahoo getters, where index 1 is used by
     * getYahooPopularityAnalyzer and index 0 by getYahooPagePopularityAnalyzer. The field is final
     * and is assigned once, inside the static block.
     */
    private static final String[] messages;
    // Decodes the message strings, then gives every factor its order by table position.
    static {
        // The array all is the one that ends up in messages; decoded points at the same array, and
        // slot picks which entry the current pass fills.
        String[] all = new String[2];
        String[] decoded = all;
        int slot = 0;
        // string holds the input for the current pass, and stage tells the passes apart: -1 on the
        // first pass, 0 on the second.
        String string = "";
        int stage = -1;
        // The label lets the switch below leave this endless loop. It runs exactly twice, since
        // the first pass always sets stage to 0 and the second always breaks out.
        decoding:
        for (;;) {
            String value = string;
            char[] cs = value.toCharArray();
            int pos;
            // Each character is XORed with one of five keys picked by pos % 5, so the key sequence
            // repeats every five characters. For example, the characters at positions 2 and 7 both
            // use the case 2 key. XOR with the same key is its own inverse, so running the same
            // loop again would restore the input.
            for (pos = 0; pos < cs.length; pos++) {
                char c = cs[pos];
                int key;
                switch (pos % 5) {
                    case 0:
                        key = 94;
                        break;
                    case 1:
                        key = 113;
                        break;
                    case 2:
                        key = 47;
                        break;
                    case 3:
                        key = 102;
                        break;
                    default:
                        key = 73;
                        break;
                }
                cs[pos] = (char) (c ^ key);
            }
            // The changed characters are turned back into a String, and intern makes equal texts
            // share a single instance.
            value = new String(cs);
            value = value.intern();
            // On the first pass stage is -1 and control takes the default branch; on the second
            // pass stage is 0 and control finishes the block.
            switch (stage) {
                case 0:
                    // The second pass fills slot 1 and only then publishes the array. Assigning
                    // messages here and nowhere else keeps the final field assigned exactly once
                    // on the path that completes.
                    decoded[slot] = value;
                    messages = all;
                    // The counter is a double, and counter++ yields its value before the
                    // increment, so the first row gets 0.0, the second 1.0 and the n-th n-1.
                    // Disabled rows are counted too.
                    double counter = 0;
                    // factorTable is already set here because its declaration sits above this
                    // block, and static initializers run in source order. If this block were moved
                    // above the table, the loop would meet a null array.
                    for (Object[] factorList : factorTable) {
                        ((SearchEngineFactorType)factorList[0]).setOrder(counter++);
                    }
                    // The labelled break leaves the outer for loop, not only the switch; a plain
                    // break would start a third pass.
                    break decoding;
                default:
                    // The first pass stores its result in slot 0, then sets up the second pass:
                    // slot 1, fresh input, and stage 0.
                    decoded[slot] = value;
                    decoded = all;
                    slot = 1;
                    string = "";
                    stage = 0;
            }
        }
    }


    
    /**
     * Does nothing, since all setup is static and runs once when the class is initialized.
     */
    public SearchEngineFactorsListImpl() {
    }

    /**
     * The strategy passed in is handed straight to the wrapper, not to the parser. The other
     * getters that take an ISearchEngineHumanEmulationStrategy and return
     * ExternalServiceFactorAnalyzer follow the same pattern.
     */
    @Override
    public FactorAnalyzer<Boolean> getYahooPresenceAnalyzer(ISearchEngineHumanEmulationStrategy humanEmulationStrategy) {
        return new ExternalServiceFactorAnalyzer<Boolean>(new YahooPresenceParser(), humanEmulationStrategy);
    }

    @Override
    public FactorAnalyzer<Boolean> getDMOZPresenceAnalyzer(ISearchEngineHumanEmulationStrategy humanEmulationStrategy) {
        return new ExternalServiceFactorAnalyzer<Boolean>(new DMOZPresenceParser(), humanEmulationStrategy);
    }

  @Override
  public FactorAnalyzer<Date> getDomainAgeAnalyzer(ISearchEngineHumanEmulationStrategy humanEmulationStrategy) {
      return new ExternalServiceFactorAnalyzer<Date>(new DomainAgeParser(), humanEmulationStrategy);
  }

  /**
   * A parser-only analyzer: no strategy and no settings reach DomainIpParser. The same shape
   * serves the link count, last-modified, page size, nofollow, canonical, response code, robots,
   * content type, charset, page speed and page info getters.
   */
  @Override
  protected FactorAnalyzer<IP> getDomainIpAnalyzer() {
      return new SimpleFactorAnalyzer<IP>(new DomainIpParser());
  }

  @Override
  public FactorAnalyzer<Integer> getExternalLinksAnalyzer() {
      return new SimpleFactorAnalyzer<Integer>(new ExternalLinksParser());
  }

  @Override
  public FactorAnalyzer<Integer> getTotalLinksAnalyzer() {
      return new SimpleFactorAnalyzer<Integer>(new TotalLinksParser());
  }

  @Override
  protected FactorAnalyzer<Long> getLastModifiedFactorAnalyzer() {
      return new SimpleFactorAnalyzer<Long>(new LastModifiedFactorParser());
  }

  /**
   * The settings are used twice: first passed to the parser's constructor, then asked for the
   * strategy the wrapper gets. Because arguments are evaluated left to right, null settings reach
   * the parser constructor before getHumanEmulationStrategy throws a NullPointerException. The
   * other SearchEngineFactorAnalyzer getters below share this shape.
   */
  @Override
  protected FactorAnalyzer<Long> getGooglePopularityAnalyzer(ISearchEngineSettings searchEngineSettings) {
      return new SearchEngineFactorAnalyzer<Long>(new GooglePopularityParser(searchEngineSettings), searchEngineSettings.getHumanEmulationStrategy());
  }

  @Override
  protected FactorAnalyzer<Long> getGooglePagePopularityAnalyzer(ISearchEngineSettings searchEngineSettings) {
      return new SearchEngineFactorAnalyzer<Long>(new GooglePagePopularityParser(searchEngineSettings), searchEngineSettings.getHumanEmulationStrategy());
  }

  @Override
  protected FactorAnalyzer<Long> getGoogleIndexedPagesAnalyzer(ISearchEngineSettings searchEngineSettings) {
      return new SearchEngineFactorAnalyzer<Long>(new GoogleIndexedPagesParser(searchEngineSettings), searchEngineSettings.getHumanEmulationStrategy());
  }

  @Override
  protected FactorAnalyzer<Long> getYahooIndexedPagesAnalyzer(ISearchEngineSettings searchEngineSettings) {
      return  new SearchEngineFactorAnalyzer<Long>(new YahooIndexedPagesParser(searchEngineSettings), searchEngineSettings.getHumanEmulationStrategy());
  }

  @Override
  protected FactorAnalyzer<Long> getBingIndexedPagesAnalyzer(ISearchEngineSettings searchEngineSettings) {
      return  new SearchEngineFactorAnalyzer<Long>(new BingIndexedPagesParser(searchEngineSettings), searchEngineSettings.getHumanEmulationStrategy());
  }

  @Override
  protected FactorAnalyzer<Long> getBingCacheDateAnalyzer(ISearchEngineSettings searchEngineSettings) {
      return  new SearchEngineFactorAnalyzer<Long>(new BingCacheDateParser(searchEngineSettings), searchEngineSettings.getHumanEmulationStrategy());
  }

  /**
   * The domain and page Google PR getters differ only in the parser class; both take the strategy
   * directly rather than reading it from settings.
   */
  @Override
  protected FactorAnalyzer<Integer> getDomainGooglePRPopularityAnalyzer(ISearchEngineHumanEmulationStrategy humanEmulationStrategy) {
      return  new ExternalServiceFactorAnalyzer<Integer>(new GoogleDomainPRPopularityParser(), humanEmulationStrategy);
  }

  @Override
  protected FactorAnalyzer<Integer> getPageGooglePRPopularityAnalyzer(ISearchEngineHumanEmulationStrategy humanEmulationStrategy) {
      return  new ExternalServiceFactorAnalyzer<Integer>(new GooglePagePRPopularityParser(), humanEmulationStrategy);
  }

  @Override
  protected FactorAnalyzer<Long> getMSNPopularityAnalyzer(ISearchEngineSettings searchEngineSettings) {
      return  new SearchEngineFactorAnalyzer<Long>(new MSNPopularityParser(searchEngineSettings), searchEngineSettings.getHumanEmulationStrategy());
  }

  /**
   * Never builds an analyzer. Every call throws UnsupportedOperationException whose message is
   * messages[1], set during class initialization.
   */
  @Override
  protected FactorAnalyzer<Long> getYahooPopularityAnalyzer() {
      throw new UnsupportedOperationException(messages[1]);
  }

  /**
   * Like getYahooPopularityAnalyzer, this always throws, but it takes its message from the other
   * entry, messages[0].
   */
  @Override
  protected FactorAnalyzer<Long> getYahooPagePopularityAnalyzer() {
      throw new UnsupportedOperationException(messages[0]);
  }

  @Override
  protected FactorAnalyzer<AlexaPopularityResult> getAlexaPopularityAnalyzer(ISearchEngineHumanEmulationStrategy humanEmulationStrategy) {
      return  new ExternalServiceFactorAnalyzer<AlexaPopularityResult>(new AlexaPopularityParser(), humanEmulationStrategy);
  }

  @Override
  protected FactorAnalyzer<Long> getYandexIndexedPagesAnalyzer(ISearchEngineSettings searchEngineSettings) {
      return  new SearchEngineFactorAnalyzer<Long>(new YandexIndexedPagesParser(searchEngineSettings), searchEngineSettings.getHumanEmulationStrategy());
  }

  @Override
  protected FactorAnalyzer<Integer> getYandexCYAnalyzer(ISearchEngineHumanEmulationStrategy humanEmulationStrategy) {
      return  new ExternalServiceFactorAnalyzer<Integer>(new YandexCYParser(), humanEmulationStrategy);
  }

  /**
   * The factor type goes into the parser's constructor, so one getter can back more than one
   * factor type. The same holds for the Twitter, Google Buzz, Google Plus One, Facebook,
   * Delicious, StumbleUpon, social, Diigo, Pinterest and LinkedIn getters.
   */
  @Override
  protected FactorAnalyzer<Boolean> getYandexCatalogAnalyzer(ISearchEngineHumanEmulationStrategy humanEmulationStrategy, SearchEngineFactorType<Boolean> factorType) {
      return  new ExternalServiceFactorAnalyzer<Boolean>(new YandexCatalogParser(factorType), humanEmulationStrategy);
  }

  @Override
  protected FactorAnalyzer<Long> getYandexCacheDateAnalyzer(ISearchEngineSettings searchEngineSettings) {
      return  new SearchEngineFactorAnalyzer<Long>(new YandexCacheDateParser(searchEngineSettings), searchEngineSettings.getHumanEmulationStrategy());
  }

  @Override
  protected FactorAnalyzer<SiteLoadTime> getAlexaSiteLoadTimeAnalyzer(ISearchEngineHumanEmulationStrategy humanEmulationStrategy) {
      return  new ExternalServiceFactorAnalyzer<SiteLoadTime>(new AlexaLoadTimePopularityParser(), humanEmulationStrategy);
  }

  @Override
  protected FactorAnalyzer<Long> getDomainSpeedAnalyzer(ISearchEngineHumanEmulationStrategy humanEmulationStrategy) {
      return  new ExternalServiceFactorAnalyzer<Long>(new DomainSpeedParser(), humanEmulationStrategy);
  }

  @Override
  protected FactorAnalyzer<Long> getGoogleCacheDateAnalyzer(ISearchEngineSettings searchEngineSettings) {
      return  new SearchEngineFactorAnalyzer<Long>(new GoogleCacheDateParser(searchEngineSettings), searchEngineSettings.getHumanEmulationStrategy());
  }

  @Override
  protected FactorAnalyzer<Long> getYahooCacheDateAnalyzer(ISearchEngineSettings searchEngineSettings) {
      return  new SearchEngineFactorAnalyzer<Long>(new YahooCacheDateParser(searchEngineSettings), searchEngineSettings.getHumanEmulationStrategy());
  }

  @Override
  protected FactorAnalyzer<Long> getTwitterAnalyzer(ISearchEngineHumanEmulationStrategy humanEmulationStrategy, SearchEngineFactorType<Long> factorType) {
      return  new ExternalServiceFactorAnalyzer<Long>(new TwitterPopularityParser(factorType), humanEmulationStrategy);
  }

  @Override
  protected FactorAnalyzer<Integer> getGoogleBuzzAnalyzer(ISearchEngineHumanEmulationStrategy humanEmulationStrategy, SearchEngineFactorType<Integer> factorType) {
      return  new ExternalServiceFactorAnalyzer<Integer>(new GoogleBuzzPopularityParser(factorType), humanEmulationStrategy);
  }

  @Override
  protected FactorAnalyzer<Integer> getGooglePlusOneAnalyzer(ISearchEngineHumanEmulationStrategy humanEmulationStrategy, SearchEngineFactorType<Integer> factorType) {
      return  new ExternalServiceFactorAnalyzer<Integer>(new GooglePlusOnePopularityParser(factorType), humanEmulationStrategy);
  }

  @Override
  protected FactorAnalyzer<Long> getFacebookAnalyzer(ISearchEngineHumanEmulationStrategy humanEmulationStrategy, SearchEngineFactorType<Long> factorType) {
      return  new ExternalServiceFactorAnalyzer<Long>(new FacebookPopularityParser(factorType), humanEmulationStrategy);
  }

  @Override
  protected FactorAnalyzer<Integer> getDiggNumberOfResultsAnalyzer(ISearchEngineHumanEmulationStrategy humanEmulationStrategy) {
      return  new ExternalServiceFactorAnalyzer<Integer>(new DiggNumberOfResultsParser(), humanEmulationStrategy);
  }

  /**
   * This overload takes useSubdomains and forwards it to SessionsNumberFactorParser. The Google
   * Analytics settings and the strategy both come from searchEngineSettings, so null settings fail
   * before any analyzer is built.
   */
  @Override
  protected FactorAnalyzer<Integer> getSessionsAnalyzer(ISearchEngineSettings searchEngineSettings, boolean useSubdomains) {
      return  new ExternalServiceFactorAnalyzer<Integer>(new SessionsNumberFactorParser(searchEngineSettings.getGoogleAnalyticsSettings(), useSubdomains), searchEngineSettings.getHumanEmulationStrategy());
  }

  @Override
  protected FactorAnalyzer<Integer> getSessionsDomainAnalyzer(ISearchEngineSettings searchEngineSettings) {
      return  new ExternalServiceFactorAnalyzer<Integer>(new SessionsDomainFactorParser(searchEngineSettings.getGoogleAnalyticsSettings()), searchEngineSettings.getHumanEmulationStrategy());
  }

  /**
   * The factor type comes first in both this signature and the parser's constructor, the reverse
   * of the order used by the social getters.
   */
  @Override
  protected FactorAnalyzer<Integer> getSessionsToPageAnalyzer(SearchEngineFactorType<Integer> factorType, ISearchEngineSettings searchEngineSettings) {
      return  new ExternalServiceFactorAnalyzer<Integer>(new SessionsToPageFactorParser(factorType, searchEngineSettings.getGoogleAnalyticsSettings()), searchEngineSettings.getHumanEmulationStrategy());
  }

  @Override
  protected FactorAnalyzer<Double> getPageBounceRateAnalyzer(SearchEngineFactorType<Double> factorType, ISearchEngineSettings searchEngineSettings) {
      return  new ExternalServiceFactorAnalyzer<Double>(new PageBounceRateParser(factorType, searchEngineSettings.getGoogleAnalyticsSettings()), searchEngineSettings.getHumanEmulationStrategy());
  }

  @Override
  protected FactorAnalyzer<Integer> getNewUsersAnalyzer(ISearchEngineSettings searchEngineSettings, boolean useSubdomains) {
      return  new ExternalServiceFactorAnalyzer<Integer>(new NewUsersAnalyticsFactorParser(searchEngineSettings.getGoogleAnalyticsSettings()), searchEngineSettings.getHumanEmulationStrategy());
  }

  @Override
  protected FactorAnalyzer<ChannelsVisits> getSessionsByChannelAnalyzer(ISearchEngineSettings searchEngineSettings) {
      return  new ExternalServiceFactorAnalyzer<ChannelsVisits>(new SessionsByChannelsAnalyticsFactorParser(searchEngineSettings.getGoogleAnalyticsSettings()), searchEngineSettings.getHumanEmulationStrategy());
  }

  @Override
  protected FactorAnalyzer<Integer> getUniqueSessionsAnalyzer(ISearchEngineSettings searchEngineSettings) {
      return  new ExternalServiceFactorAnalyzer<Integer>(new UniqueSessionsAnalyticsFactorParser(searchEngineSettings.getGoogleAnalyticsSettings()), searchEngineSettings.getHumanEmulationStrategy());
  }

  /**
   * Same name as the two-argument overload above, but without useSubdomains, and it builds
   * SessionsAnalyticsFactorParser instead; callers choose by argument count.
   */
  @Override
  protected FactorAnalyzer<Integer> getSessionsAnalyzer(ISearchEngineSettings searchEngineSettings) {
      return  new ExternalServiceFactorAnalyzer<Integer>(new SessionsAnalyticsFactorParser(searchEngineSettings.getGoogleAnalyticsSettings()), searchEngineSettings.getHumanEmulationStrategy());
  }

  @Override
  protected FactorAnalyzer<Integer> getDeliciousNumberOfResultsAnalyzer(ISearchEngineHumanEmulationStrategy humanEmulationStrategy, SearchEngineFactorType<Integer> factorType) {
      return  new ExternalServiceFactorAnalyzer<Integer>(new DeliciousNumberOfResultsParser(factorType), humanEmulationStrategy);
  }

  @Override
  protected FactorAnalyzer<Integer> getStumbleUponAnalyzer(ISearchEngineHumanEmulationStrategy humanEmulationStrategy, SearchEngineFactorType<Integer> factorType) {
      return  new ExternalServiceFactorAnalyzer<Integer>(new StumbleUponParser(factorType), humanEmulationStrategy);
  }

  @Override
  protected FactorAnalyzer<Long> getSiteanalyticsTrafficAnalyzer(ISearchEngineHumanEmulationStrategy humanEmulationStrategy) {
      return  new ExternalServiceFactorAnalyzer<Long>(new SiteanalyticsTrafficParser(), humanEmulationStrategy);
  }

  @Override
  protected FactorAnalyzer<Long> getSiteanalyticsCompeteAnalyzer(ISearchEngineHumanEmulationStrategy humanEmulationStrategy) {
      return  new ExternalServiceFactorAnalyzer<Long>(new SiteanalyticsCompeteParser(), humanEmulationStrategy);
  }

  /**
   * Unlike the other getters that take a strategy, this one gives it to the parser's constructor
   * and uses SimpleFactorAnalyzer, so the wrapper never sees the strategy.
   */
  @Override
  protected FactorAnalyzer<String> getContactInfoAnalyzer(ISearchEngineHumanEmulationStrategy humanEmulationStrategy) {
      return  new SimpleFactorAnalyzer<String>(new ContactInfoParser(humanEmulationStrategy));
  }

  @Override
  protected FactorAnalyzer<Long> getSizePageAnalyzer() {
      return  new SimpleFactorAnalyzer<Long>(new SizePageParser());
  }

  @Override
  protected FactorAnalyzer<NofollowResult> getNofollowAnalyzer() {
      return  new SimpleFactorAnalyzer<NofollowResult>(new NofollowParser());
  }

  @Override
  protected FactorAnalyzer<String> getCanonicalAnalyzer() {
      return  new SimpleFactorAnalyzer<String>(new CanonicalParser());
  }

  @Override
  protected FactorAnalyzer<Integer> getHTTPResponseCodeAnalyzer() {
      return  new SimpleFactorAnalyzer<Integer>(new HttpResponsePageParser());
  }

  @Override
  protected FactorAnalyzer<RobotsResult> getRobotsInstructionsAnalyzer() {
      return new SimpleFactorAnalyzer<RobotsResult>(new RestrictedFromIndexParser());
  }

  @Override
  protected FactorAnalyzer<String> getContentTypeAnalyzer() {
      return  new SimpleFactorAnalyzer<String>(new ContentTypePageParser());
  }

  @Override
  protected FactorAnalyzer<String> getCharsetTypeAnalyzer() {
      return  new SimpleFactorAnalyzer<String>(new CharsetTypePageParser());
  }

  /**
   * Both validator getters and the mobile-friendly getter pass the strategy to
   * ExternalServiceFactorAnalyzer, and their parsers take no arguments.
   */
  @Override
  protected FactorAnalyzer<ValidatorW3OrgResult> getValidatorW3OrgAnalyzer(ISearchEngineHumanEmulationStrategy humanEmulationStrategy) {
      return new ExternalServiceFactorAnalyzer<ValidatorW3OrgResult>(new ValidatorW3OrgParser(), humanEmulationStrategy);
  }

  @Override
  protected FactorAnalyzer<ValidatorCSSW3OrgResult> getValidatorCSSW3OrgAnalyzer(ISearchEngineHumanEmulationStrategy humanEmulationStrategy) {
      return new ExternalServiceFactorAnalyzer<ValidatorCSSW3OrgResult>(new ValidatorCSSW3OrgParser(), humanEmulationStrategy);
  }

  @Override
  protected FactorAnalyzer<BooleanResult> getMobileFriendlyAnalyzer(ISearchEngineHumanEmulationStrategy strategy) {
      return new ExternalServiceFactorAnalyzer<BooleanResult>(new MobileFriendlyParser(), strategy);
  }

  @Override
  protected FactorAnalyzer<GooglePageSpeedDesktop> getGooglePageSpeedDesktopAnalyzer() {
      return new SimpleFactorAnalyzer<GooglePageSpeedDesktop>(new GooglePageSpeedDesktopParser());
  }

  @Override
  protected FactorAnalyzer<GooglePageSpeedMobile> getGooglePageSpeedMobileAnalyzer() {
      return new SimpleFactorAnalyzer<GooglePageSpeedMobile>(new GooglePageSpeedMobileParser());
  }

  @Override
  protected FactorAnalyzer<Integer> getSocialMentionAnalyzer(ISearchEngineHumanEmulationStrategy humanEmulationStrategy, SearchEngineFactorType<Integer> factorType) {
      return new ExternalServiceFactorAnalyzer<Integer>(new SocialMentaionParser(factorType), humanEmulationStrategy);
  }

    @Override
    protected FactorAnalyzer<Long> getDiigoMentionAnalyzer(ISearchEngineHumanEmulationStrategy humanEmulationStrategy, SearchEngineFactorType<Long> factorType) {
        return new ExternalServiceFactorAnalyzer<Long>(new DiigoMentaionParser(factorType), humanEmulationStrategy);
    }

  @Override
  protected FactorAnalyzer<PageInfo> getPageInfoAnalyzer() {
      return new SimpleFactorAnalyzer<PageInfo>(new PageInfoParser());
  }

  @Override
  protected FactorAnalyzer<Integer> getPinterestPinsPagesAnalyzer(ISearchEngineHumanEmulationStrategy humanEmulationStrategy, SearchEngineFactorType<Integer> factorType) {
      return new ExternalServiceFactorAnalyzer<Integer>(new PinterestPinsFactorParser(factorType), humanEmulationStrategy);
  }

  @Override
  protected FactorAnalyzer<Integer> getLinkedInSharesPagesAnalyzer(ISearchEngineHumanEmulationStrategy humanEmulationStrategy, SearchEngineFactorType<Integer> factorType) {
      return new ExternalServiceFactorAnalyzer<Integer>(new LinkedInSharesFactorParser(factorType), humanEmulationStrategy);
  }

  /**
   * Uses the two-argument SimpleFactorAnalyzer constructor, with the factor type before the
   * parser. The parser receives only the Moz API key settings read from searchEngineSettings, not
   * the whole settings object.
   */
  @Override
  protected FactorAnalyzer<IMozAuthorityResult> getMozAuthorityAnalyzer(ISearchEngineSettings searchEngineSettings, SearchEngineFactorType<IMozAuthorityResult> factorType) {
     return new SimpleFactorAnalyzer<IMozAuthorityResult>(factorType, new MozAuthorityFactorParser(searchEngineSettings.getMozApiKeysSettings()));
  }

  /**
   * Named create rather than get, but it behaves like the parser-only getters and returns a new
   * analyzer on each call.
   */
  @Override
  protected FactorAnalyzer<DomainInfo> createDomainInfoAnalyzer() {
    return new SimpleFactorAnalyzer<DomainInfo>(new DomainInfoParser());
  }

    /**
     * The factor type is passed both to the wrapper and to the parser. The request-info factory is
     * asked for a new server request info each time this getter runs, so the result of that call
     * is fixed for the life of the returned analyzer.
     */
    @Override
    protected FactorAnalyzer<Integer> getDomainBlexRankAnalyzer(ISearchEngineSettings settings, SearchEngineFactorType<Integer> type) {
        return new SimpleFactorAnalyzer<Integer>(type, new DomainBlexRankFactorParser(type, settings.getServerRequestInfoFactory().createServerRequestInfo()));
    }

    /**
     * Mirrors getDomainBlexRankAnalyzer with the page parser: the same factor type goes to both
     * the wrapper and the parser, and the request info is fetched from the settings' factory on
     * each call.
     */
    @Override
    protected FactorAnalyzer<Integer> getPageBlexRankAnalyzer(ISearchEngineSettings searchEngineSettings, SearchEngineFactorType<Integer> type) {
        return new SimpleFactorAnalyzer<Integer>(type, new PageBlexRankFactorParser(type, searchEngineSettings.getServerRequestInfoFactory().createServerRequestInfo()));
    }



}
