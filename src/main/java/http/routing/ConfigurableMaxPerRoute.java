/*
 * Answers how many connections an HTTP route may hold: a concurrent map gives per-route limits,
 * and defaultMax covers any route missing from it.
 */
package http.routing;

import cz.msebera.android.httpclient.util.Args;

import java.util.concurrent.ConcurrentHashMap;

@Deprecated
public final class ConfigurableMaxPerRoute implements MaxPerRouteStrategy {

	public final ConcurrentHashMap<cz.msebera.android.httpclient.conn.routing.HttpRoute, Integer> routeLimits;
	public volatile int defaultMax;

	public ConfigurableMaxPerRoute(final int defaultMax) {
		super();
		this.routeLimits = new ConcurrentHashMap<>();
		// A zero or negative default throws before the field is set.
		Args.positive(defaultMax, "Defautl max per route");
		this.defaultMax = defaultMax;
	}

	@Override
	public int maxForRoute(final cz.msebera.android.httpclient.conn.routing.HttpRoute route) {
		Args.notNull(route, "HTTP route");
		final Integer max = this.routeLimits.get(route);
		// A route with no map entry has no override of its own.
		return max != null ? max.intValue() : this.defaultMax;
	}

	@Override
	public String toString() {
		return this.routeLimits.toString();
	}

}
