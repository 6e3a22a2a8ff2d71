// Thin class over loopj's RequestParams (renamed l8.l_2).
package l8;

import com.loopj.android.http.RequestParams;

public class l_2 extends RequestParams {

    public void e(String key, String value) {
        put(key, value);
    }

    public void d(String key, int value) {
        put(key, value);
    }
}
