// Stand-in setting: system property stub.server=HOST:PORT points the app's server addresses at the local BackendStub.
package backendstub;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ServerAddress {
    public static final String PROPERTY = "stub.server";
    public static final String DEFAULT = "127.0.0.1:" + BackendStub.DEFAULT_PORT;
    static final List<String> HOSTS = Arrays.asList("api.example", "driver-api.example", "app.example",
            "backend.example", "api.company.example", "maps.googleapis.com", "203.0.113.10");
    private static final Pattern URL = Pattern.compile("^(https?|wss?)://([^/:?#]+)(:\\d+)?(.*)$", Pattern.DOTALL);

    private ServerAddress() {
    }

    /** The url unchanged when the setting is absent or the host is not the app's; else the same path and query on
     *  the stand-in: http://HOST:PORT for REST, pages and Google, ws://HOST:PORT+1 for the socket. */
    public static String local(String url) {
        String at = System.getProperty(PROPERTY);
        if (at == null || url == null) {
            return url;
        }
        Matcher m = URL.matcher(url);
        if (!m.matches() || !HOSTS.contains(m.group(2))) {
            return url;
        }
        if (at.isEmpty()) {
            at = DEFAULT;
        }
        int colon = at.lastIndexOf(':');
        String host = colon < 0 ? at : at.substring(0, colon);
        int port = colon < 0 ? BackendStub.DEFAULT_PORT : Integer.parseInt(at.substring(colon + 1));
        if (m.group(1).startsWith("ws")) {
            return "ws://" + host + ":" + (port + 1) + m.group(4);
        }
        return "http://" + host + ":" + port + m.group(4);
    }
}
