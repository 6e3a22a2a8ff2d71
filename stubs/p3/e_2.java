// Stand-in: Play services GoogleApiClient for the location API, fed by the framework LocationManager.
package p3;

import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class e_2 {
    public interface b_2 {
        void k(Bundle b);

        void j(int cause);
    }

    public interface c_2 {
        void a(o3.b_2 r);
    }

    public static class a_2 {
        public final ArrayList<b_2> l = new ArrayList<>();
        public final ArrayList<c_2> m = new ArrayList<>();
        public final Context context;

        public a_2(Context context) {
            this.context = context;
        }

        public a_2 a(p3.a_2 api) {
            return this;
        }

        public e_2 b() {
            return new e_2(this);
        }
    }

    public final a_2 builder;
    private final Handler main = new Handler(Looper.getMainLooper());
    private android.location.LocationListener updates;

    public e_2(a_2 builder) {
        this.builder = builder;
    }

    // Connecting takes a service bind on a device: the callbacks come CONNECT_MS later on the main looper.
    public static final long CONNECT_MS = 100;

    public void d() {
        main.postDelayed(() -> {
            for (b_2 cb : builder.l) cb.k(null);
        }, CONNECT_MS);
    }

    public void e(l4.g0_2 c) {
        LocationManager lm = (LocationManager) builder.context.getSystemService(Context.LOCATION_SERVICE);
        updates = loc -> c.c.i(loc);
        lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, c.b.getInterval(), 0f, updates, Looper.myLooper());
    }

    // disconnect(): a pending connect is dropped and the client's location updates end.
    public void f() {
        main.removeCallbacksAndMessages(null);
        if (updates != null) {
            ((LocationManager) builder.context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(updates);
            updates = null;
        }
    }
}
