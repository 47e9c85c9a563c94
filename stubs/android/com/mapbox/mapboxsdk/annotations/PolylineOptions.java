/* Stand-in for the Mapbox map renderer, which cannot run here: it draws nothing, fetches no tiles and keeps what it was given. */
package com.mapbox.mapboxsdk.annotations;

import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.ArrayList;
import java.util.List;

public class PolylineOptions {
    public final List<LatLng> points = new ArrayList<>();

    public PolylineOptions addAll(List<LatLng> points) {
        this.points.addAll(points);
        return this;
    }
}
