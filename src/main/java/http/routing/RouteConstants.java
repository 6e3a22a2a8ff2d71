package http.routing;

import java.util.Collections;
import java.util.List;

import p9.m_2;

@Deprecated
public class RouteConstants {
    /**
     * Port 0 and the name "no-host" mark this host.
     */
    public static final m_2 NO_HOST = new m_2(
            "127.0.0.255", 0, "no-host");
    public static final ba.a_2 NO_ROUTE;

    static {
        List<m_2> proxies = Collections.emptyList();
        // The route has an empty proxy list, a null second argument and false for the flag.
        NO_ROUTE = new ba.a_2(NO_HOST, null,
                proxies, false,
                ba.b_2.b_3.PLAIN, ba.b_2.a_2.PLAIN);
    }
}
