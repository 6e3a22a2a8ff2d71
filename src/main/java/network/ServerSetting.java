package network;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The README's server setting (system property stub.server): points the app's server addresses at a local server,
 * the backend stand-in.
 */
public final class ServerSetting {

    /**
     * Matches only the listed hosts at the very start, with an optional port. The lookahead keeps
     * api.example.org from matching.
     */
    private static final Pattern SERVER = Pattern.compile(
            "^(\\w+)://(api\\.example|driver-api\\.example|app\\.example|backend\\.example|api\\.company\\.example"
                    + "|maps\\.googleapis\\.com|203\\.0\\.113\\.10)(:\\d+)?(?=[/?#]|$)");

    private ServerSetting() {
    }

    /**
     * Points a URL on one of the app's server hosts at the local stand-in (system property stub.server); without
     * the setting the URL stays as it is.
     */
    public static String local(String url) {
        String server = System.getProperty("stub.server");
        Matcher m = SERVER.matcher(url);
        if (server == null || !m.find()) {
            return url;
        }
        int colon = server.lastIndexOf(':');
        String host = server.substring(0, colon);
        int port = Integer.parseInt(server.substring(colon + 1));
        boolean ws = m.group(1).startsWith("ws");
        return (ws ? "ws://" + host + ":" + (port + 1) : "http://" + server) + url.substring(m.end());
    }
}
