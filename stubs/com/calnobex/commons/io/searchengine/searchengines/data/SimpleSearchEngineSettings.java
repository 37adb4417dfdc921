// Stand-in for the host program's settings: one plain object for all settings the factors ask for (the rank server is the stand-in server).
package com.calnobex.commons.io.searchengine.searchengines.data;

import com.calnobex.commons.io.pagereader.http.ServerRequestInfo;
import com.calnobex.commons.io.searchengine.searchengines.data.mozapi.IMozApiKey;
import com.calnobex.commons.io.searchengine.searchengines.data.mozapi.IMozApiKeysSettings;

import java.util.ArrayList;
import java.util.List;

public class SimpleSearchEngineSettings implements ISearchEngineSettings, ISearchEngineHumanEmulationStrategy, IGoogleAnalyticsSettings, IMozApiKeysSettings {
	private final long queryInterval;
	private final String analyticsProfile;
	private final boolean useSubdomains;
	private final List<IMozApiKey> mozApiKeys = new ArrayList<>();

	/**
	 * @param queryInterval least milliseconds between two queries to one service
	 * @param analyticsProfile the site whose Google Analytics view is read
	 */
	public SimpleSearchEngineSettings(long queryInterval, String analyticsProfile) {
		this(queryInterval, analyticsProfile, false);
	}

	/**
	 * @param useSubdomains whether sessions from a site count those from its subdomains too
	 */
	public SimpleSearchEngineSettings(long queryInterval, String analyticsProfile, boolean useSubdomains) {
		this.queryInterval = queryInterval;
		this.analyticsProfile = analyticsProfile;
		this.useSubdomains = useSubdomains;
	}

	@Override
	public ISearchEngineHumanEmulationStrategy getHumanEmulationStrategy() {
		return this;
	}

	@Override
	public IGoogleAnalyticsSettings getGoogleAnalyticsSettings() {
		return this;
	}

	@Override
	public IMozApiKeysSettings getMozApiKeysSettings() {
		return this;
	}

	@Override
	public IServerRequestInfoFactory getServerRequestInfoFactory() {
		return () -> new ServerRequestInfo(System.getProperty("factors.standin"));
	}

	@Override
	public long getQueryInterval() {
		return queryInterval;
	}

	@Override
	public String getProfile() {
		return analyticsProfile;
	}

	@Override
	public boolean isUseSubdomains() {
		return useSubdomains;
	}

	/** @return the keys; the host adds its keys to this list */
	@Override
	public List<IMozApiKey> getMozApiKeys() {
		return mozApiKeys;
	}
}
