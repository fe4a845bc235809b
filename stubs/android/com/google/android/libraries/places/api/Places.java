/*
 * Stand-in for the Google Places SDK for Android (com.google.android.libraries.places, 2.x API), whose
 * served 6.x release lacks the calls the app makes (Places.initialize(context, key, locale), TypeFilter).
 * The real SDK asks Google's Places service for autocomplete predictions; this one predicts cities from a
 * small list of its own (PlacesClient). Only the members the app calls (login/SearchCity*).
 */
package com.google.android.libraries.places.api;

import android.content.Context;

import java.util.Locale;

import com.google.android.libraries.places.api.net.PlacesClient;

public final class Places {
    private static boolean initialized;

    private Places() { }

    public static void initialize(Context context, String apiKey, Locale locale) {
        if (apiKey == null || apiKey.isEmpty()) throw new IllegalArgumentException("API key must not be empty");
        // The context and locale are not kept, where the real SDK uses the locale for its results.
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static PlacesClient createClient(Context context) {
        if (!initialized) throw new IllegalStateException("Places must be initialized first");
        return new PlacesClient();
    }
}
