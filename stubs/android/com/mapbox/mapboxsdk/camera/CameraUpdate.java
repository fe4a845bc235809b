/*
 * Stand-in for the Mapbox Maps SDK for Android (com.mapbox.mapboxsdk), whose map renders natively (OpenGL,
 * libmapbox-gl.so) and cannot load under Robolectric. The stand-in keeps the map state the app sets (camera,
 * markers, listeners) and answers at once; it draws no map. Only the members the app calls.
 */
package com.mapbox.mapboxsdk.camera;

public final class CameraUpdate {
    final CameraPosition position;
    final double zoom;

    CameraUpdate(CameraPosition position, double zoom) {
        this.position = position;
        this.zoom = zoom;
    }

    /** The camera after this update, from the one before. */
    public CameraPosition getCameraPosition(CameraPosition current) {
        if (position != null) {
            return position.zoom < 0 && current != null
                    ? new CameraPosition(position.target, current.zoom, position.padding) : position;
        }
        return new CameraPosition(current == null ? null : current.target, zoom, current == null ? null : current.padding);
    }
}
