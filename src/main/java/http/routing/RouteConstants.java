/*
 * Holds constant route values that are built once, when the class loads.
 */
package http.routing;

import java.util.Collections;
import java.util.List;

import cz.msebera.android.httpclient.HttpHost;

@Deprecated
public class RouteConstants {
    public static final HttpHost NO_HOST = new HttpHost(
            "127.0.0.255", 0, "no-host");
    /**
     * Direct route to NO_HOST with no local address, an empty proxy chain, not secure, and plain
     * tunnel and layer types.
     */
    public static final cz.msebera.android.httpclient.conn.routing.HttpRoute NO_ROUTE;

    static {
        List<HttpHost> proxies = Collections.emptyList();
        // The empty list converts to a zero-length proxy array.
        NO_ROUTE = new cz.msebera.android.httpclient.conn.routing.HttpRoute(NO_HOST, null,
                proxies.toArray(new HttpHost[0]), false,
                cz.msebera.android.httpclient.conn.routing.RouteInfo.TunnelType.PLAIN, cz.msebera.android.httpclient.conn.routing.RouteInfo.LayerType.PLAIN);
    }
}
