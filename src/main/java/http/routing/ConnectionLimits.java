/*
 * Shares one strategy that ignores the route and returns the library's default per-route
 * connection maximum for every route.
 */
package http.routing;

import cz.msebera.android.httpclient.conn.params.ConnPerRouteBean;

@Deprecated
public final class ConnectionLimits {
    public static final MaxPerRouteStrategy DEFAULT_LIMIT = new MaxPerRouteStrategy() {
        @Override
        public int maxForRoute(cz.msebera.android.httpclient.conn.routing.HttpRoute route) {
            return ConnPerRouteBean.DEFAULT_MAX_CONNECTIONS_PER_ROUTE;
        }
    };
}
