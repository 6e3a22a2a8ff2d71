// Map wrapper: a BitmapDescriptorFactory.fromResource icon under its renamed name (made real only for a live map).
package a0;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

public class a_2 {
    public final int resId;

    public a_2(int resId) {
        this.resId = resId;
    }

    public static a_2 c(int resId) {
        return new a_2(resId);
    }

    public BitmapDescriptor toReal() {
        return BitmapDescriptorFactory.fromResource(resId);
    }
}
