/*
 * Stand-in for the Mapbox Maps SDK for Android (com.mapbox.mapboxsdk), whose map renders natively (OpenGL,
 * libmapbox-gl.so) and cannot load under Robolectric. The stand-in keeps the map state the app sets (camera,
 * markers, listeners) and answers at once; it draws no map. Only the members the app calls.
 */
package com.mapbox.mapboxsdk.annotations;

import com.mapbox.mapboxsdk.geometry.LatLng;

public class Marker {
    private LatLng position;
    private Icon icon;
    private String title;

    Marker(LatLng position, Icon icon, String title) {
        this.position = position;
        this.icon = icon;
        this.title = title;
    }

    public LatLng getPosition() {
        return position;
    }

    public Icon getIcon() {
        return icon;
    }

    public void setIcon(Icon icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }
}
