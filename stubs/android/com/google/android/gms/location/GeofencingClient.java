/*
 * Stand-in for Play services' geofencing client (see LocationServices here). The platform has no
 * geofence service to register with: the request is accepted, and transitions reach the app as Play
 * services sends them, an intent with the transition extras to the registered PendingIntent.
 * Only the members the app calls.
 */
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GeofencingClient {

    public GeofencingClient(Context context) {
    }

    /**
     * Registers nothing, unlike the real client; the task succeeds at once.
     */
    public Task<Void> addGeofences(GeofencingRequest request, PendingIntent pendingIntent) {
        return Tasks.forResult(null);
    }

    public Task<Void> removeGeofences(PendingIntent pendingIntent) {
        return Tasks.forResult(null);
    }
}
