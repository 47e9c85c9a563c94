/* Stand-in for the Mapbox map renderer, which cannot run here: it draws nothing, fetches no tiles and keeps what it was given. */
package com.mapbox.mapboxsdk;

import android.content.Context;

public class Mapbox {
    private static final Mapbox instance = new Mapbox();

    public static Mapbox getInstance(Context context, String accessToken) {
        return instance;
    }
}
