/*
 * Turns coordinates passed in an intent into a one-line address and reports it through a
 * ResultReceiver carried in the same intent. Work runs on the IntentService worker thread, so the
 * blocking Geocoder call stays off the main thread. deliverResult sends code 0 with the address
 * under the RESULT_ADDRESS key, or code 1 with a reason under the RESULT_DATA_KEY key. In both
 * cases the other key holds null.
 */
package com.rallato.driver.services;

import android.app.IntentService;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.support.v4.os.ResultReceiver;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class FetchAddressIntentService  extends IntentService {
    /**
     * Set from the RECEIVER extra and kept in the field, so a later intent without that extra
     * reuses the receiver from an earlier intent in the same service instance.
     */
    public ResultReceiver resultReceiver;
    public FetchAddressIntentService() {
        super("FetchAddressIntentService");
    }
    public final void deliverResult(int resultCode, String message,String data) {
        Bundle bundle = new Bundle();
        bundle.putString("com.pacecabs.driver.RESULT_ADDRESS", message);
        bundle.putString("com.pacecabs.driver.RESULT_DATA_KEY", data);
        resultReceiver.send(resultCode, bundle);
    }
    @Override
    public void onHandleIntent(Intent intent) {
        if (intent != null) {
            if (intent.hasExtra("com.pacecabs.driver.RECEIVER")) {
                resultReceiver = intent.getParcelableExtra("com.pacecabs.driver.RECEIVER");
            }
            // Both coordinate extras must be present, otherwise the intent ends with no result
            // sent.
            if (intent.hasExtra("com.pacecabs.driver.end_lat") && intent.hasExtra("com.pacecabs.driver.end_lng")) {
                Geocoder geocoder = new Geocoder(this.getApplicationContext(), Locale.getDefault());
                // When no geocoder backend is present, the failure result is delivered.
                if (Geocoder.isPresent()) {
                    try {
                        // Only the first of up to 5 matches is used.
                        List<Address> googleAddressList = geocoder.getFromLocation(intent.getDoubleExtra("com.pacecabs.driver.end_lat", 0), intent.getDoubleExtra("com.pacecabs.driver.end_lng", 0), 5);
                        if (googleAddressList != null && googleAddressList.size() > 0) {
                            // If the first result has no feature name, thoroughfare or country,
                            // the failure result is delivered too.
                            if (!TextUtils.isEmpty(googleAddressList.get(0).getFeatureName()) || !TextUtils.isEmpty(googleAddressList.get(0).getThoroughfare()) || !TextUtils.isEmpty(googleAddressList.get(0).getCountryName())) {
                                String formattedAddress = "";
                                Log.e("Hello", "reverseGeoCoding: "+googleAddressList.get(0).getMaxAddressLineIndex());
                                // getMaxAddressLineIndex is inclusive, hence <=. Lines are joined
                                // with ", ", so "12 Main St" and "Springfield" give "12 Main St,
                                // Springfield". An index of -1 yields "".
                                for (int i = 0; i <= googleAddressList.get(0).getMaxAddressLineIndex(); i++) {
                                    Log.e("Hello", "reverseGeoCoding: "+googleAddressList.get(0).getAddressLine(i));
                                    formattedAddress = formattedAddress.concat(i > 0 ? ", " : "").concat(googleAddressList.get(0).getAddressLine(i));
                                }
                                Log.e("Hello", "reverseGeoCoding: "+formattedAddress);
                                // Success passes null as data, so receivers must read the address
                                // key when the code is 0.
                                deliverResult(0, formattedAddress,null);
                            } else {
                                deliverResult(1, null, "Address not found");
                            }
                        } else {
                            deliverResult(1, null, "Address not found");
                        }
                    } catch (IOException e) {
                        Log.e("Hello", "reverseGeoCoding: "+e);
                        // An I/O failure, such as no network for the geocoder backend, is reported
                        // as code 1 with the exception's message as the reason.
                        deliverResult(1, null, e.getMessage());
                        e.printStackTrace();
                    }
                } else {
                    deliverResult(1, null, "Address not found");
                }
            }
        }
    }
}
