/*
 * Stand-in for the Mapbox Maps SDK for Android (com.mapbox.mapboxsdk), whose map renders natively (OpenGL,
 * libmapbox-gl.so) and cannot load under Robolectric. The stand-in keeps the map state the app sets (camera,
 * markers, listeners) and answers at once; it draws no map. Only the members the app calls.
 */
package com.mapbox.mapboxsdk.annotations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class IconFactory {
    private final Context context;

    private IconFactory(Context context) {
        this.context = context.getApplicationContext();
    }

    public static IconFactory getInstance(Context context) {
        // A new factory on each call, where the real SDK returns one shared instance.
        return new IconFactory(context);
    }

    public Icon fromBitmap(Bitmap bitmap) {
        return new Icon(bitmap);
    }

    public Icon fromResource(int resourceId) {
        return new Icon(BitmapFactory.decodeResource(context.getResources(), resourceId));
    }
}
