/*
 * Receives the finished route line and the encoded overview polyline once directions parsing
 * completes.
 */
package directions;

import org.json.JSONException;

import com.google.android.gms.maps.model.PolylineOptions;

public interface DirectionsCallback {
    void onDirectionsReady(PolylineOptions data, String overview_polyline) throws JSONException;
}
