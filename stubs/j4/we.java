// Map wrapper: maps UiSettings under its renamed name; forwards the flags to a live map's settings if any.
package j4;

import com.google.android.gms.maps.UiSettings;

public class we {
    public final UiSettings ui;
    public final s4.d_2 a = new s4.d_2() {
        @Override
        public void A(boolean v) {
            if (ui != null) ui.setMapToolbarEnabled(v);
        }

        @Override
        public void p0(boolean v) {
            if (ui != null) ui.setZoomGesturesEnabled(v);
        }

        @Override
        public void I(boolean v) {
            if (ui != null) ui.setRotateGesturesEnabled(v);
        }
    };

    public we(UiSettings ui) {
        this.ui = ui;
    }

    public void a(boolean v) {
        if (ui != null) ui.setCompassEnabled(v);
    }

    public void b(boolean v) {
        if (ui != null) ui.setMyLocationButtonEnabled(v);
    }
}
