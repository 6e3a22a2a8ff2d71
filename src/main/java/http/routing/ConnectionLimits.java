package http.routing;

@Deprecated
public final class ConnectionLimits {
    /**
     * Every route gets a limit of 2, whatever the route.
     */
    public static final MaxPerRouteStrategy DEFAULT_LIMIT = new MaxPerRouteStrategy() {
        @Override
        public int maxForRoute(cz.msebera.android.httpclient.conn.routing.HttpRoute route) {
            return 2;
        }
    };
}
