/*
 * Stand-in for the Mapbox Maps SDK for Android (com.mapbox.mapboxsdk), whose map renders natively (OpenGL,
 * libmapbox-gl.so) and cannot load under Robolectric. The stand-in keeps the map state the app sets (camera,
 * markers, listeners) and answers at once; it draws no map. Only the members the app calls.
 */
package com.mapbox.mapboxsdk.annotations;

import com.mapbox.mapboxsdk.geometry.LatLng;

public class MarkerOptions {
    private LatLng position;
    private Icon icon;
    private String title;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions setIcon(Icon icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    /** A marker built from these options, as the real getMarker does. */
    public Marker getMarker() {
        return new Marker(position, icon, title);
    }
}
