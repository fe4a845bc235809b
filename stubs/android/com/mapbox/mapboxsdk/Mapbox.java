/*
 * Stand-in for the Mapbox Maps SDK for Android (com.mapbox.mapboxsdk), whose map renders natively (OpenGL,
 * libmapbox-gl.so) and cannot load under Robolectric. The stand-in keeps the map state the app sets (camera,
 * markers, listeners) and answers at once; it draws no map. Only the members the app calls.
 */
package com.mapbox.mapboxsdk;

import android.content.Context;

public final class Mapbox {
    private static Mapbox instance;
    private final String accessToken;

    private Mapbox(String accessToken) {
        this.accessToken = accessToken;
    }

    /** Sets up the SDK with the access token; the token is only kept. */
    public static synchronized Mapbox getInstance(Context context, String accessToken) {
        if (instance == null || accessToken != null && !accessToken.equals(instance.accessToken)) {
            instance = new Mapbox(accessToken);
        }
        return instance;
    }
}
