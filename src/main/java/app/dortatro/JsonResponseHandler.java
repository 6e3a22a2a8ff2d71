package app.dortatro;

import android.view.View;

import com.google.gson.Gson;

import l8.p_2;

import model.ApiResponse;

import p9.e_2;

/**
 * Parses a text response into the given type for EndRideFragment, hiding its progress bar.
 */
public class JsonResponseHandler extends p_2 {

    public final EndRideFragment owner;
    public final Class<?> type;

    public JsonResponseHandler(EndRideFragment owner, Class<?> type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public void w(int statusCode, e_2[] headers, String content) {
        if (owner.progressBar != null) {
            owner.progressBar.setVisibility(View.GONE);
        }
        ApiResponse bean = (ApiResponse) new Gson().fromJson(content, type);
        owner.onResponseParsed(bean, 1);
    }

    @Override
    public void v(int statusCode, e_2[] headers, String content, Throwable error) {
        if (owner.progressBar != null) {
            owner.progressBar.setVisibility(View.GONE);
        }
        owner.onRequestFailure(statusCode);
    }
}
