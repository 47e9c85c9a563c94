/* Stand-in for the Mapbox map renderer, which cannot run here: it draws nothing, fetches no tiles and keeps what it was given. */
package com.mapbox.mapboxsdk.plugins.markerview;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import java.util.ArrayList;
import java.util.List;

public class MarkerViewManager {
    public final List<MarkerView> markers = new ArrayList<>();

    public MarkerViewManager(MapView mapView, MapboxMap mapboxMap) {
    }

    public void addMarker(MarkerView markerView) {
        markers.add(markerView);
    }

    public void onDestroy() {
        markers.clear();
    }
}
