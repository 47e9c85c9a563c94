/* Stand-in for the Mapbox map renderer, which cannot run here: it draws nothing, fetches no tiles and keeps what it was given. */
package com.mapbox.mapboxsdk.style.sources;

public class RasterSource {
    public final String id;
    public final TileSet tileSet;
    public final int tileSize;

    public RasterSource(String id, TileSet tileSet, int tileSize) {
        this.id = id;
        this.tileSet = tileSet;
        this.tileSize = tileSize;
    }
}
