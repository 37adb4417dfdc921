package com.calnobex.factors;

import com.calnobex.commons.io.searchengine.searchengines.data.ISearchEngineSettings;

/**
 * One measurable property of a page or a domain. The factors list holds one instance per factor.
 *
 * @param <T> type of the measured value
 */
public abstract class SearchEngineFactorType<T extends Comparable> {

	public enum FactorGroupType {
		RANKING, OTHER_EXTERNAL, ON_PAGE
	}

	public enum URLGroupType {
		INSIDE_DOMAIN(true), OUTSIDE_DOMAIN(true), INSIDE_PAGE(false), OUTSIDE_PAGE(false);

		private final boolean domain;

		URLGroupType(boolean domain) {
			this.domain = domain;
		}
	}

	public enum BetterValue {
		MORE_IS_BETTER, LESS_IS_BETTER, DOESNT_MATTER
	}

	/** Random page-speed results made in single-item mode (GooglePageSpeedDesktop.test_createRandom). */
	public static int singleItemResultCount;

	private final String name;
	private final FactorGroupType factorGroup;
	private final URLGroupType urlGroupType;
	private final BetterValue betterValue;
	private final boolean ignored;
	private final boolean paid;
	private final boolean percentageDifference;
	private final boolean adjustable;
	private double order;

	protected SearchEngineFactorType(String name, FactorGroupType factorGroup, URLGroupType urlGroupType, boolean ignored, BetterValue betterValue, boolean paid, boolean percentageDifference, boolean adjustable) {
		this.name = name;
		this.factorGroup = factorGroup;
		this.urlGroupType = urlGroupType;
		this.ignored = ignored;
		this.betterValue = betterValue;
		this.paid = paid;
		this.percentageDifference = percentageDifference;
		this.adjustable = adjustable;
	}

	protected SearchEngineFactorType(String name, FactorGroupType factorGroup, URLGroupType urlGroupType, BetterValue betterValue, boolean paid, boolean percentageDifference, boolean adjustable) {
		this(name, factorGroup, urlGroupType, false, betterValue, paid, percentageDifference, adjustable);
	}

	protected SearchEngineFactorType(String name, FactorGroupType factorGroup, URLGroupType urlGroupType, BetterValue betterValue, boolean paid, boolean percentageDifference) {
		this(name, factorGroup, urlGroupType, false, betterValue, paid, percentageDifference, false);
	}

	/**
	 * @return address of the service that gives the value, or null when the page itself gives it
	 */
	public abstract String getUrl();

	public abstract Class<T> getFieldType();

	public abstract FactorAnalyzer<T> createAnalyzer(SearchEngineFactorsList factorsList, ISearchEngineSettings settings);

	/**
	 * @return value that stands for "no value"
	 */
	public T getNullValue() {
		return null;
	}

	public String getName() {
		return name;
	}

	public URLGroupType getUrlGroupType() {
		return urlGroupType;
	}

	public boolean isDomainFactor() {
		return urlGroupType.domain;
	}

	/**
	 * @return name of the service queried for this factor; factors of one class share it
	 */
	public String getType() {
		return getClass().getSimpleName();
	}

	public boolean isSupportProxyRotation() {
		return true;
	}

	public double getOrder() {
		return order;
	}

	public void setOrder(double order) {
		this.order = order;
	}
}
