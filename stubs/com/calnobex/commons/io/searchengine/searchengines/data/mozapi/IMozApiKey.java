// Stand-in for the maker's shared library (com.calnobex.commons): one Moz API key and its state.
package com.calnobex.commons.io.searchengine.searchengines.data.mozapi;

public interface IMozApiKey {
	enum Status { ACTIVE, INVALID, LIMIT_REACHED }

	enum LicenceType {
		FREE(10), PAID(50);

		private final int urlsPerBatch;

		LicenceType(int urlsPerBatch) {
			this.urlsPerBatch = urlsPerBatch;
		}

		public int getUrlsPerBatch() {
			return urlsPerBatch;
		}
	}

	String getAccountId();

	String getSecretKey();

	LicenceType getLicenceType();

	Status getStatus();

	void markAsActive();

	void markAsInvalid();

	void markAsLimitReached();
}
