// Thin class over loopj's AsyncHttpResponseHandler (renamed l8.f_2): r = onSuccess, q = onFailure.
package l8;

import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import p9.e_2;

public abstract class f_2 extends AsyncHttpResponseHandler {

    public abstract void r(int statusCode, e_2[] headers, byte[] responseBody);

    public abstract void q(int statusCode, e_2[] headers, byte[] responseBody, Throwable error);

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        r(statusCode, e_2.of(headers), responseBody);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        q(statusCode, e_2.of(headers), responseBody, error);
    }
}
