// Plain stand-in for the maps SDK's BitmapDescriptor (no map is drawn here); it takes the place of the library's
// class of the same name.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
