/* Stand-in for the Places SDK's TypeFilter (see api/Places.java): the kinds of place a prediction may be. */
package com.google.android.libraries.places.api.model;

public enum TypeFilter {
    ADDRESS, CITIES, ESTABLISHMENT, GEOCODE, REGIONS
}
