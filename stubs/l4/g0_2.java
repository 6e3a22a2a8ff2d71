// Stand-in: a FusedLocationApi.requestLocationUpdates call (client, request, listener), run by p3.e_2.e.
package l4;

import com.google.android.gms.location.LocationRequest;

public class g0_2 {
    public final p3.e_2 a;
    public final LocationRequest b;
    public final q4.a_2 c;

    public g0_2(p3.e_2 a, LocationRequest b, q4.a_2 c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
