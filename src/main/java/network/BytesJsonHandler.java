/*
 * Turns a raw byte response into a typed ApiResponse with Gson and passes it, with the request's
 * callback id, to the owning RequestSender's dataHandler. Parse errors and HTTP failures both end
 * in the owner's callback.onRequestFailure. Both paths first dismiss the owner's current
 * progressDialog, so the owner must have shown one before this handler runs.
 */
package network;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONException;

import cz.msebera.android.httpclient.Header;

import model.ApiResponse;

public class BytesJsonHandler extends AsyncHttpResponseHandler {

    public final RequestSender owner;
    /**
     * The class Gson builds from the body; it must be ApiResponse or a subtype, because the result
     * is cast to ApiResponse.
     */
    public final Class responseType;
    public final int callbackId;

    public BytesJsonHandler(final RequestSender owner, final Class responseType, final int callbackId) {
        this.owner = owner;
        this.responseType = responseType;
        this.callbackId = callbackId;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] content) {
        String response = "";
        owner.progressDialog.dismiss();
        try {
            // Every Java platform must support UTF-8, so the UnsupportedEncodingException catch
            // below is not reached in practice.
            response = new String(content, "UTF-8");
            Log.e("Hello", "onSuccess:postPareseJsonResponse "+response );
            Gson gson = new GsonBuilder().create();
            ApiResponse apiResponse = null;
            try {
                apiResponse = (ApiResponse) gson.fromJson(response, responseType);
                Log.e("Hello", "onSuccess: postPareseJsonResponse"+owner.dataHandler);
                // This call sits inside the inner try, so an IllegalStateException thrown by the
                // listener itself is also routed to onFailure.
                owner.dataHandler.onResponseParsed(apiResponse, callbackId);
            } catch (IllegalStateException | JsonSyntaxException exception) {
                Log.e("Hello", "onSuccess: exception"+exception);
                Log.e("Hello", "onSuccess: exception msg"+ exception.getMessage());
                // A body that does not parse is reported as a failure.
                onFailure(statusCode, headers, content, exception);

            }
            Log.i("Hello", "onSuccess: " + response);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] content, Throwable error) {
        Log.i("Hello", "onFailure: ");
        owner.progressDialog.dismiss();
        try {
            // Only the status code is passed on, so a body that fails to parse after a 200
            // response reaches the listener as onRequestFailure(200).
            owner.callback.onRequestFailure(statusCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
