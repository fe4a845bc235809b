/*
 * Stand-in for Play services' LocationServices entry point (play-services-location). The real clients
 * talk to Google Play services, which Robolectric lacks: every call fails with "API unavailable". These
 * clients answer from the platform instead (LocationManager), so the rest of play-services-location
 * (LocationRequest, LocationResult, Geofence, GeofencingEvent...) stays the real library.
 * Only the members the app calls.
 */
package com.google.android.gms.location;

import android.content.Context;

public class LocationServices {

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }

    public static SettingsClient getSettingsClient(Context context) {
        return new SettingsClient(context);
    }

    public static GeofencingClient getGeofencingClient(Context context) {
        return new GeofencingClient(context);
    }
}
