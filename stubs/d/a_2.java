// Map wrapper: a CameraUpdateFactory.newCameraPosition update under its renamed name (made real in r4.a_2.c).
package d;

import com.google.android.gms.maps.model.CameraPosition;

public class a_2 {
    public final CameraPosition a;

    public a_2(CameraPosition a) {
        this.a = a;
    }

    public static a_2 h(CameraPosition p) {
        return new a_2(p);
    }
}
