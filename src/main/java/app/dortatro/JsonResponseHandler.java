/*
 * Bridges an async text HTTP response to EndRideFragment. Either outcome first hides the owner's
 * progress bar if there is one. On success, Gson parses the body into the given type and passes it
 * to onResponseParsed with id 1. On failure, the status code goes to onRequestFailure.
 */
package app.dortatro;

import android.view.View;

import com.google.gson.Gson;

import com.loopj.android.http.TextHttpResponseHandler;

import model.ApiResponse;

import cz.msebera.android.httpclient.Header;

/**
 * Parses a text response into the given type for EndRideFragment, hiding its progress bar.
 */
public class JsonResponseHandler extends TextHttpResponseHandler {

    public final EndRideFragment owner;
    public final Class<?> type;

    public JsonResponseHandler(EndRideFragment owner, Class<?> type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String content) {
        if (owner.progressBar != null) {
            owner.progressBar.setVisibility(View.GONE);
        }
        // The type must produce an ApiResponse, otherwise this cast throws ClassCastException.
        ApiResponse bean = (ApiResponse) new Gson().fromJson(content, type);
        owner.onResponseParsed(bean, 1);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
        if (owner.progressBar != null) {
            owner.progressBar.setVisibility(View.GONE);
        }
        owner.onRequestFailure(statusCode);
    }
}
