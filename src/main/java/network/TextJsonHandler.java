/*
 * Parses a text response into an ApiResponse of the given type with Gson and hands it, with
 * callbackId, to the owner's dataHandler. Both paths dismiss the owner's current loading dialog;
 * on failure only the status code reaches the owner's callback.
 */
package network;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import com.loopj.android.http.TextHttpResponseHandler;

import org.json.JSONException;

import cz.msebera.android.httpclient.Header;

import model.ApiResponse;

import listener.ActionListener;

public class TextJsonHandler extends TextHttpResponseHandler {

    public final RequestSender owner;
    public final Class responseType;
    public final int callbackId;

    public TextJsonHandler(final RequestSender owner, final Class responseType, final int callbackId) {
        this.owner = owner;
        this.responseType = responseType;
        this.callbackId = callbackId;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String content) {
        Log.e("Hello", "onSuccess: getJsonResponse");
        owner.progressDialog.dismiss();
        Gson gson = new GsonBuilder().create();
        // Gson returns null for an empty body, and the check below turns that case into a silent
        // no-op.
        ApiResponse apiResponse = (ApiResponse) gson.fromJson(content, responseType);
        ActionListener listener = owner.dataHandler;
        // A null dataHandler also skips delivery, so the request then ends with only the dialog
        // dismissed.
        if (listener != null && apiResponse != null) {
            listener.onResponseParsed(apiResponse, callbackId);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
        try {
            Log.e("Hello", "onFailure: getJsonResponse" + statusCode);
            owner.progressDialog.dismiss();
            // Dismissed before reporting, so the listener may show its own UI without the loading
            // dialog on top.
            owner.callback.onRequestFailure(statusCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
