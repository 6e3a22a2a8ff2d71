// Thin class over httpclient's Header (renamed p9.e_2).
package p9;

import cz.msebera.android.httpclient.Header;

public class e_2 {

    public final Header header;

    public e_2(Header header) {
        this.header = header;
    }

    public static e_2[] of(Header[] headers) {
        if (headers == null) {
            return null;
        }
        e_2[] wrapped = new e_2[headers.length];
        for (int i = 0; i < headers.length; i++) {
            wrapped[i] = new e_2(headers[i]);
        }
        return wrapped;
    }
}
