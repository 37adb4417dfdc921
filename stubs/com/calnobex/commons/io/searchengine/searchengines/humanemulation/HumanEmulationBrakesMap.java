// Stand-in for the maker's shared library (com.calnobex.commons): keeps the pause between two queries to one service through one proxy.
package com.calnobex.commons.io.searchengine.searchengines.humanemulation;

import com.calnobex.commons.io.proxifier.ServiceType;
import com.calnobex.commons.io.searchengine.searchengines.data.ISearchEngineHumanEmulationStrategy;
import com.calnobex.commons.io.utils.IOLogger;

import java.net.Proxy;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class HumanEmulationBrakesMap {
	private static final Map<Object, Brakes> BRAKES = new ConcurrentHashMap<>();

	public static Brakes getBrakes(ServiceType serviceType, Proxy proxy) {
		return BRAKES.computeIfAbsent(Arrays.asList(serviceType, proxy), k -> new Brakes(serviceType));
	}

	public static final class Brakes {
		private final ServiceType serviceType;
		private long lastQuery;

		private Brakes(ServiceType serviceType) {
			this.serviceType = serviceType;
		}

		/** Sleeps until the strategy's interval since the last query to this service has passed. */
		public synchronized void waitQuery(ISearchEngineHumanEmulationStrategy strategy, IOLogger ioLogger) throws InterruptedException {
			long wait = lastQuery + strategy.getQueryInterval() - System.currentTimeMillis();
			if (wait > 0) {
				if (ioLogger != null)
					ioLogger.log("pause of " + wait + " ms before querying " + serviceType.name());
				Thread.sleep(wait);
			}
			lastQuery = System.currentTimeMillis();
		}
	}
}
