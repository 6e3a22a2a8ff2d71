// Map wrapper: maps MarkerOptions under its renamed name (position, icon p, anchor q/r, rotation v).
package t4;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class f_2 {
    public LatLng position;
    public a0.a_2 p;
    public float q, r, v;

    public f_2 z(LatLng l) {
        position = l;
        return this;
    }

    public MarkerOptions toReal() {
        return new MarkerOptions().position(position).anchor(q, r).rotation(v).icon(p == null ? null : p.toReal());
    }
}
