/*
 * Sends GET and POST requests to addresses built by ServerSetting.local, each on a new
 * AsyncHttpClient with a 60-second timeout, once some network reports itself connected. While a
 * request runs, a non-cancelable translucent loading dialog is shown. The response handler
 * dismisses that dialog, then reports to callback with either the UTF-8 body and callbackId or
 * only the status code. With no connection, nothing is sent and a no-internet dialog appears
 * instead. The constructor stores its callback object under two listener types, so that object
 * must implement both ApiResponseListener and ActionListener.
 */
package network;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.rallato.driver.R;

import java.io.UnsupportedEncodingException;

import listener.ApiResponseListener;

import listener.ActionListener;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;

import cz.msebera.android.httpclient.Header;

public class RequestSender {

    /**
     * Receives parsed responses from BytesJsonHandler and TextJsonHandler; fetch and post in this
     * class report only to callback.
     */
    public ActionListener dataHandler;
    /**
     * Holds the most recently shown loading dialog; the Json handlers dismiss whatever this points
     * to when they finish.
     */
    public Dialog progressDialog;
    public ApiResponseListener callback;
    public Context context;

    public RequestSender(Context context, Object callback) {
        this.context = context;
        // Either cast throws ClassCastException at construction if callback lacks that interface;
        // a null callback passes both casts and leaves both fields null.
        this.callback = (ApiResponseListener) callback;
        this.dataHandler = (ActionListener) callback;
    }

    public void fetch(final String urlString, final int callbackId) {
        boolean isConnected = false;
        // If getSystemService returns null, isConnected stays false and the request is treated as
        // offline.
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo[] info = connectivityManager.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    // One CONNECTED network is enough; for example, Wi-Fi disconnected but mobile
                    // data connected still lets the request go out.
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        isConnected = true;
                        break;
                    }
                }
            }
        }
        if (isConnected) {
            // The dialog is made before the request starts so the response handlers can dismiss
            // it; each call replaces the progressDialog field, so each request keeps its own.
            showLoadingDialog();
            final Dialog loading = progressDialog;
            AsyncHttpClient httpClient = new AsyncHttpClient();
            // 60 * 1000 = 60000 milliseconds, one minute.
            httpClient.setTimeout(60 * 1000);
            // The first null is the Context and the third null means no query parameters, so
            // urlString must already carry any query string.
            httpClient.get(null, ServerSetting.local(urlString), null, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers,
                                      byte[] responseBody) {
                    if (loading != null) {
                        loading.dismiss();
                    }
                    String response ="" ;
                    try {
                        // If decoding failed, the empty string set above would still be passed to
                        // onRequestSuccess.
                        response = new String(responseBody, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    try {
                        // A JSONException from the listener is printed and dropped; the dialog has
                        // already been dismissed by this point.
                        callback.onRequestSuccess( response, callbackId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                      Throwable error) {
                    Log.e("Hello", "onFailure: Status Code"+statusCode );
                    if (loading != null) {
                        loading.dismiss();
                    }
                    try {
                        // The listener receives only the status code; the response body and the
                        // Throwable are not passed on.
                        callback.onRequestFailure( statusCode);
                    } catch (JSONException e) {
                        Log.e("Hello", "onFailure: "+statusCode );
                        e.printStackTrace();
                    }
                }
            });
        } else {
            showNoInternetDialog();
        }
    }

    public void post(final String urlString, final RequestParams params, final int callbackId) {
        // params.toString() runs before the connectivity check, so a null params throws
        // NullPointerException even when offline.
        Log.e("requestParams", params.toString());
        boolean isConnected = false;
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo[] info = connectivityManager.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        isConnected = true;
                        break;
                    }
                }
            }
        }
        if (isConnected) {
            showLoadingDialog();
            final Dialog loading = progressDialog;
            AsyncHttpClient httpClient = new AsyncHttpClient();
            httpClient.setTimeout(60 * 1000);
            // post sends params in the request body, unlike fetch; this handler dismisses loading
            // without a null check, relying on showLoadingDialog having just set it.
            httpClient.post(ServerSetting.local(urlString), params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers,
                                      byte[] responseBody) {
                    loading.dismiss();
                    String response = "";
                    try {
                        response = new String(responseBody, "UTF-8");
                        Log.e("response", response);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    try {
                        // Reports like fetch does: the UTF-8 body plus callbackId on success, only
                        // the status code on failure.
                        callback.onRequestSuccess( response, callbackId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                      Throwable error) {
                    Log.e("Hello", "onFailure: "+statusCode+"ERROR"+responseBody+"Error "+error);
                    loading.dismiss();
                    try {
                        callback.onRequestFailure( statusCode);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            showNoInternetDialog();
        }
    }

    public void showNoInternetDialog() {
        // Each call makes a new dialog, so repeated offline calls stack several dialogs; the tv_ok
        // view closes only its own.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.no_internet_layout);
        dialog.show();
        // Looked up after show, once the content view is in place; a layout without tv_ok would
        // make this null.
        TextView tv_ok = (TextView) dialog.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    public final void showLoadingDialog() {
        // Theme_Translucent keeps the screen behind visible; setCancelable(false) blocks the back
        // button, so only a handler's dismiss closes the dialog.
        progressDialog = new Dialog(context, android.R.style.Theme_Translucent);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.activity_indicator_layout);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }
}
