// Stand-in for the host program's connection settings: a plain IProxifiedConnectionSettings.
package com.calnobex.commons.io.proxifier;

import java.util.Date;

public class SimpleConnectionSettings implements IProxifiedConnectionSettings {
	private final Date kbUpdateDate;

	public SimpleConnectionSettings(Date kbUpdateDate) {
		this.kbUpdateDate = kbUpdateDate;
	}

	@Override
	public Date getKBUpdateDate() {
		return kbUpdateDate;
	}
}
