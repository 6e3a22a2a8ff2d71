// Stand-in for Play services' availability check (GooglePlayServicesUtilLight.isGooglePlayServicesAvailable): the
// stand-in location source is always present, so it reports SUCCESS.
package playservices;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;

public class PlayServicesAvailability {
    public static int isGooglePlayServicesAvailable(Context context, int minVersion) {
        return ConnectionResult.SUCCESS;
    }
}
