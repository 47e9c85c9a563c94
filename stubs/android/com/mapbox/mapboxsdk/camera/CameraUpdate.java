/* Stand-in for the Mapbox map renderer, which cannot run here: it draws nothing, fetches no tiles and keeps what it was given. */
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.geometry.LatLng;

public class CameraUpdate {
    public final LatLng target;
    public final double zoom;

    CameraUpdate(LatLng target, double zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
