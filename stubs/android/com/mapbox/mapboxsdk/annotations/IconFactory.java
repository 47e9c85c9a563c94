/* Stand-in for the Mapbox map renderer, which cannot run here: it draws nothing, fetches no tiles and keeps what it was given. */
package com.mapbox.mapboxsdk.annotations;

import android.content.Context;

public class IconFactory {
    private static final IconFactory instance = new IconFactory();

    public static IconFactory getInstance(Context context) {
        return instance;
    }

    public Icon fromResource(int resourceId) {
        return new Icon(resourceId);
    }
}
