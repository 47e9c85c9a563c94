/* Stand-in for the Mapbox map renderer, which cannot run here: it draws nothing, fetches no tiles and keeps what it was given. */
package com.mapbox.mapboxsdk.style.layers;

public class RasterLayer {
    public final String id;
    public final String sourceId;

    public RasterLayer(String id, String sourceId) {
        this.id = id;
        this.sourceId = sourceId;
    }
}
