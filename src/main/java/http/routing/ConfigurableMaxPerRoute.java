package http.routing;

import androidx.activity.i_2;

import java.util.concurrent.ConcurrentHashMap;

@Deprecated
public final class ConfigurableMaxPerRoute implements MaxPerRouteStrategy {

	/**
	 * A concurrent map and a volatile default let other threads read limits while they change.
	 */
	public final ConcurrentHashMap<ba.a_2, Integer> routeLimits;
	public volatile int defaultMax;

	public ConfigurableMaxPerRoute(final int defaultMax) {
		super();
		this.routeLimits = new ConcurrentHashMap<>();
		i_2.k(defaultMax, "Defautl max per route");
		this.defaultMax = defaultMax;
	}

	@Override
	public int maxForRoute(final ba.a_2 route) {
		i_2.j(route, "HTTP route");
		final Integer max = this.routeLimits.get(route);
		// Routes without their own entry fall back to defaultMax.
		return max != null ? max.intValue() : this.defaultMax;
	}

	@Override
	public String toString() {
		return this.routeLimits.toString();
	}

}
