package http.routing;

/**
 * Supplies the connection limit for a given route.
 */
@Deprecated
public interface MaxPerRouteStrategy {

	/**
	 * Returns max per route parameter for the specified route.
	 * 
	 * @param route   HTTP route
	 *
	 * @return max per route
	 */
	int maxForRoute(cz.msebera.android.httpclient.conn.routing.HttpRoute route);

}
