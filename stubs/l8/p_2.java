// Thin class over loopj's TextHttpResponseHandler (renamed l8.p_2): w = onSuccess, v = onFailure, with the body as text.
package l8;

import com.loopj.android.http.TextHttpResponseHandler;

import p9.e_2;

public abstract class p_2 extends f_2 {

    public abstract void w(int statusCode, e_2[] headers, String responseString);

    public abstract void v(int statusCode, e_2[] headers, String responseString, Throwable error);

    @Override
    public void r(int statusCode, e_2[] headers, byte[] responseBody) {
        w(statusCode, headers, TextHttpResponseHandler.getResponseString(responseBody, getCharset()));
    }

    @Override
    public void q(int statusCode, e_2[] headers, byte[] responseBody, Throwable error) {
        v(statusCode, headers, TextHttpResponseHandler.getResponseString(responseBody, getCharset()), error);
    }
}
