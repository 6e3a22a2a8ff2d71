// Map wrapper: maps UiSettings under its renamed name; records the flags and forwards to a live map's settings if any.
package j4;

import com.google.android.gms.maps.UiSettings;

public class we {
    public final UiSettings ui;
    public boolean compass, myLocationButton, toolbar, zoomGestures, rotateGestures;
    public final s4.d_2 a = new s4.d_2() {
        @Override
        public void A(boolean v) {
            toolbar = v;
            if (ui != null) ui.setMapToolbarEnabled(v);
        }

        @Override
        public void p0(boolean v) {
            zoomGestures = v;
            if (ui != null) ui.setZoomGesturesEnabled(v);
        }

        @Override
        public void I(boolean v) {
            rotateGestures = v;
            if (ui != null) ui.setRotateGesturesEnabled(v);
        }
    };

    public we(UiSettings ui) {
        this.ui = ui;
    }

    public void a(boolean v) {
        compass = v;
        if (ui != null) ui.setCompassEnabled(v);
    }

    public void b(boolean v) {
        myLocationButton = v;
        if (ui != null) ui.setMyLocationButtonEnabled(v);
    }
}
