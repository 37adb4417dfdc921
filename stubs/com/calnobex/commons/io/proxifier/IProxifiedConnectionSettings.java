// Stand-in for the maker's shared library (com.calnobex.commons): connection settings the host program hands in.
package com.calnobex.commons.io.proxifier;

import java.util.Date;

public interface IProxifiedConnectionSettings {
	/** Date of the last knowledge-base update, handed to every factor parser. */
	Date getKBUpdateDate();
}
