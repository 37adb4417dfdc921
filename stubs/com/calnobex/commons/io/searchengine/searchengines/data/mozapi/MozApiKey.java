// Stand-in for the host program's Moz API key: a plain IMozApiKey.
package com.calnobex.commons.io.searchengine.searchengines.data.mozapi;

public class MozApiKey implements IMozApiKey {
	private final String accountId;
	private final String secretKey;
	private final LicenceType licenceType;
	private volatile Status status = Status.ACTIVE;

	public MozApiKey(String accountId, String secretKey, LicenceType licenceType) {
		this.accountId = accountId;
		this.secretKey = secretKey;
		this.licenceType = licenceType;
	}

	public String getAccountId() {
		return accountId;
	}

	public String getSecretKey() {
		return secretKey;
	}

	public LicenceType getLicenceType() {
		return licenceType;
	}

	public Status getStatus() {
		return status;
	}

	public void markAsActive() {
		status = Status.ACTIVE;
	}

	public void markAsInvalid() {
		status = Status.INVALID;
	}

	public void markAsLimitReached() {
		status = Status.LIMIT_REACHED;
	}
}
