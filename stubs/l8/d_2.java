// Thin class over loopj's AsyncHttpClient (renamed l8.d_2); local() applies the README's stub.server setting.
package l8;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class d_2 extends AsyncHttpClient {

    private static final Pattern SERVER = Pattern.compile(
            "^(\\w+)://(api\\.example|driver-api\\.example|app\\.example|backend\\.example|api\\.company\\.example"
                    + "|maps\\.googleapis\\.com|203\\.0\\.113\\.10)(:\\d+)?(?=[/?#]|$)");

    public void e(int timeout) {
        setTimeout(timeout);
    }

    public RequestHandle b(Context context, String url, RequestParams params, ResponseHandlerInterface handler) {
        return get(context, local(url), params, handler);
    }

    public RequestHandle c(String url, RequestParams params, ResponseHandlerInterface handler) {
        return post(local(url), params, handler);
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
