// Plain stand-in for the maps SDK's CameraUpdateFactory, which needs an initialised map; it takes the place of the
// library's class of the same name.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdateFactory {
    public static CameraUpdate newCameraPosition(CameraPosition position) {
        // The position is ignored; the library throws until maps are initialised.
        return new CameraUpdate();
    }
}
