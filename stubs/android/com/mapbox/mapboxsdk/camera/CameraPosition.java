/*
 * Stand-in for the Mapbox Maps SDK for Android (com.mapbox.mapboxsdk), whose map renders natively (OpenGL,
 * libmapbox-gl.so) and cannot load under Robolectric. The stand-in keeps the map state the app sets (camera,
 * markers, listeners) and answers at once; it draws no map. Only the members the app calls.
 */
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.geometry.LatLng;

public final class CameraPosition {
    public final LatLng target;
    public final double zoom;
    public final double[] padding;

    CameraPosition(LatLng target, double zoom, double[] padding) {
        this.target = target;
        this.zoom = zoom;
        this.padding = padding;
    }

    public static class Builder {
        private LatLng target;
        private double zoom = -1;
        private double[] padding;

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder zoom(double zoom) {
            this.zoom = zoom;
            return this;
        }

        public Builder padding(double left, double top, double right, double bottom) {
            this.padding = new double[]{left, top, right, bottom};
            return this;
        }

        public CameraPosition build() {
            return new CameraPosition(target, zoom, padding);
        }
    }
}
