// Plain stand-in for Play services' LocationServices (Play services cannot run here); it takes the place of the
// library's class of the same name: fixes come through the GoogleApiClient stand-in from the framework LocationManager.
package com.google.android.gms.location;

import com.google.android.gms.common.api.GoogleApiClient;

public class LocationServices {
    public static final Object API = new Object();

    public static class FusedLocationApi {
        public static void requestLocationUpdates(GoogleApiClient client, LocationRequest request,
                LocationListener listener) {
            // Returns nothing, unlike the library, which returns a PendingResult.
            client.requestLocationUpdates(request, listener);
        }
    }
}
