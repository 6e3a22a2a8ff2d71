// Plain stand-in for the maps SDK's Marker (no map is drawn here); it takes the place of the library's class of the
// same name: removing it takes its options off the map's list.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {
    private final List<MarkerOptions> markers;
    private final MarkerOptions options;

    public Marker(List<MarkerOptions> markers, MarkerOptions options) {
        this.markers = markers;
        this.options = options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public void remove() {
        markers.remove(options);
    }
}
