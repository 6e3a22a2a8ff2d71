package network;

import android.util.Log;

import b8.i_2;
import b8.j_2;
import b8.w_2;

import java.io.UnsupportedEncodingException;

import l8.f_2;

import org.json.JSONException;

import p9.e_2;

import models.ApiResponse;

/**
 * Byte-based counterpart of TextJsonHandler: decodes the body as UTF-8 and then parses it into
 * responseType.
 */
public class BytesJsonHandler extends f_2 {

    public final RequestSender owner;
    public final Class responseType;
    public final int callbackId;

    public BytesJsonHandler(final RequestSender owner, final Class responseType, final int callbackId) {
        this.owner = owner;
        this.responseType = responseType;
        this.callbackId = callbackId;
    }

    @Override
    public void r(int statusCode, e_2[] headers, byte[] content) {
        String response = "";
        // The dialog is dismissed before parsing, so it closes even when parsing fails.
        owner.progressDialog.dismiss();
        try {
            response = new String(content, "UTF-8");
            Log.e("Hello", "onSuccess:postPareseJsonResponse "+response );
            i_2 gson = new j_2().a();
            ApiResponse apiResponse = null;
            try {
                apiResponse = (ApiResponse) gson.b(response, responseType);
                Log.e("Hello", "onSuccess: postPareseJsonResponse"+owner.dataHandler);
                // A null parse result is still forwarded, unlike in TextJsonHandler.
                owner.dataHandler.onResponseParsed(apiResponse, callbackId);
            } catch (IllegalStateException | w_2 exception) {
                Log.e("Hello", "onSuccess: exception"+exception);
                Log.e("Hello", "onSuccess: exception msg"+ exception.getMessage());

            }
            Log.i("Hello", "onSuccess: " + response);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void q(int statusCode, e_2[] headers, byte[] content, Throwable error) {
        Log.i("Hello", "onFailure: ");
        owner.progressDialog.dismiss();
        try {
            owner.callback.onRequestFailure(statusCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
