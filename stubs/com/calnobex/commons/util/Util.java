// Stand-in for the maker's shared library (com.calnobex.commons): general helpers.
package com.calnobex.commons.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Function;

public final class Util {
	/** Throws InterruptedException when the current thread was interrupted (clearing the flag). */
	public static void checkInterrupted() throws InterruptedException {
		if (Thread.interrupted())
			throw new InterruptedException();
	}

	public static <F, T> List<T> transform(Collection<F> from, Function<? super F, ? extends T> f) {
		List<T> l = new ArrayList<>(from.size());
		for (F x : from)
			l.add(f.apply(x));
		return l;
	}
}
