/* Stand-in for the Mapbox map renderer, which cannot run here: it draws nothing, fetches no tiles and keeps what it was given. */
package com.mapbox.mapboxsdk.maps;

import com.mapbox.mapboxsdk.style.layers.RasterLayer;
import com.mapbox.mapboxsdk.style.sources.RasterSource;

import java.util.ArrayList;
import java.util.List;

public class Style {
    public final String uri;
    public final List<RasterSource> sources = new ArrayList<>();
    public final List<RasterLayer> layers = new ArrayList<>();

    Style(String uri) {
        this.uri = uri;
    }

    public void addSource(RasterSource source) {
        sources.add(source);
    }

    public void addLayer(RasterLayer layer) {
        layers.add(layer);
    }

    public interface OnStyleLoaded {
        void onStyleLoaded(Style style);
    }
}
