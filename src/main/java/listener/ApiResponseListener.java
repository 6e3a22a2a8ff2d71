/*
 * A callback for a request's raw success body with its id, or its failure status code; both
 * methods may throw JSONException.
 */
package listener;

import org.json.JSONException;

public interface ApiResponseListener {
    void onRequestSuccess(String response, int id) throws JSONException;

    void onRequestFailure(int statusCode) throws JSONException;
}
