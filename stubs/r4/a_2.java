// Map wrapper: GoogleMap under its renamed name; keeps markers and routes, and forwards to a live map if any.
package r4;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    public interface a_3 {
        void h();
    }

    public class D {
        public void o(boolean v) throws android.os.RemoteException {
            if (map != null) map.setTrafficEnabled(v);
        }

        public void clear() throws android.os.RemoteException {
            markers.clear();
            polylines.clear();
            if (map != null) map.clear();
        }
    }

    public final GoogleMap map;
    public final List<t4.f_2> markers = new ArrayList<>();
    public final List<PolylineOptions> polylines = new ArrayList<>();
    public final D a = new D();
    public final j4.we ui;

    public a_2(GoogleMap map) {
        this.map = map;
        ui = new j4.we(map == null ? null : map.getUiSettings());
    }

    public t4.e_2 a(t4.f_2 o) {
        markers.add(o);
        Marker real = map == null ? null : map.addMarker(o.toReal());
        return new t4.e_2(this, o, real);
    }

    public void b(PolylineOptions d) {
        polylines.add(d);
        if (map != null) map.addPolyline(d);
    }

    public void c(d.a_2 u) {
        if (map != null) map.animateCamera(CameraUpdateFactory.newCameraPosition(u.a));
    }

    public j4.we d() {
        return ui;
    }

    public void e(boolean enabled) {
        if (map != null) map.setMyLocationEnabled(enabled);
    }

    public void f(a_3 cb) {
        if (map == null) cb.h();
        else map.setOnMapLoadedCallback(cb::h);
    }
}
