/*
 * Fetches visits per traffic channel from the analytics service and turns them into a
 * ChannelsVisits holding each channel's share of the total. check has SessionsByChannelsChecker
 * fill a list and sums the visits once with sumVisits. It then adds one ChannelVisits per channel
 * in list order. Only the stored settings and the page reader are used, not the URL or date.
 */
package com.calnobex.factors.impl.parsers;

import com.calnobex.commons.io.analytics.SessionsByChannelsChecker;
import com.calnobex.commons.io.analytics.SessionsByChannelsChecker.ChannelData;
import com.calnobex.commons.io.pagereader.PageReader;
import com.calnobex.commons.io.searchengine.captcha.SearchEngineManager;
import com.calnobex.commons.io.searchengine.searchengines.data.IGoogleAnalyticsSettings;
import com.calnobex.commons.io.utils.IOLogger;
import com.calnobex.commons.util.UnicodeURL;
import com.calnobex.factors.SearchEngineFactorsList;
import com.calnobex.factors.data.ChannelsVisits;
import com.calnobex.factors.data.ChannelsVisits.ChannelVisits;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SessionsByChannelsAnalyticsFactorParser extends ExternalServiceFactorParser<ChannelsVisits> {

	private IGoogleAnalyticsSettings analyticsSettings;

	public SessionsByChannelsAnalyticsFactorParser(IGoogleAnalyticsSettings analyticsSettings) {
		super(SearchEngineFactorsList.SESSIONS_BY_CHANNEL_ANALYTICS_FACTOR_TYPE);
		this.analyticsSettings = analyticsSettings;
	}

	@Override
	public ChannelsVisits check(PageReader pageReader, SearchEngineManager captchaManager, IOLogger logger, UnicodeURL url, Date date) throws IOException, InterruptedException {
		ChannelsVisits channelsVisits = new ChannelsVisits();
		SessionsByChannelsChecker sessionsByChannelsChecker = new SessionsByChannelsChecker();
		List<ChannelData> channelsData = new ArrayList<>();

		sessionsByChannelsChecker.check(channelsData, logger, analyticsSettings, pageReader);

		int summVisits = sumVisits(channelsData);

		for (ChannelData channelData : channelsData) {
			String channel = channelData.getChannel();
			int visits = channelData.getVisits();
			// The percent is 100 / total * visits; for example, 30 visits out of 120 gives 25.0. A
			// zero total gives 0 for every channel instead of dividing by zero.
			double percent = summVisits == 0 ? 0 : 100D / summVisits * visits;

			channelsVisits.addChannelVisits(new ChannelVisits(channel, visits, percent));
		}

		return channelsVisits;
	}

	/**
	 * Plain int addition over all channels; an empty list gives 0, which check then treats as the
	 * zero-total case.
	 */
	private int sumVisits(List<ChannelData> channelsData) {
		int summ = 0;

		for (ChannelData channelData : channelsData) {
			summ += channelData.getVisits();
		}

		return summ;
	}
}
