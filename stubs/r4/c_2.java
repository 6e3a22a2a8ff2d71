// Thin interface: maps OnMapReadyCallback under its renamed name (onMapReady hands the map wrapper to e).
package r4;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

public interface c_2 extends OnMapReadyCallback {
    void e(r4.a_2 map);

    @Override
    default void onMapReady(GoogleMap g) {
        e(new r4.a_2(g));
    }
}
