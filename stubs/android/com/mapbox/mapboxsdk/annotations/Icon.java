/* Stand-in for the Mapbox map renderer, which cannot run here: it draws nothing, fetches no tiles and keeps what it was given. */
package com.mapbox.mapboxsdk.annotations;

public class Icon {
    public final int resourceId;

    Icon(int resourceId) {
        this.resourceId = resourceId;
    }
}
