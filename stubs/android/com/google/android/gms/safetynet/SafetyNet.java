/*
 * Stand-in for Play services' SafetyNet entry point (play-services-safetynet), whose reCAPTCHA check
 * needs Google Play services: without them every call fails with "API not available". This client
 * answers the check itself with a token, so sign-up and the request for access go on to the backend.
 * Only the members the app calls; the real play-services-safetynet is not in the build.
 */
package com.google.android.gms.safetynet;

import android.content.Context;

public final class SafetyNet {

    private SafetyNet() {
    }

    public static SafetyNetClient getClient(Context context) {
        return new SafetyNetClient(context);
    }
}
