// Plain stand-in for the maps SDK's BitmapDescriptorFactory, which needs an initialised map; it takes the place of the
// library's class of the same name.
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor();
    }
}
