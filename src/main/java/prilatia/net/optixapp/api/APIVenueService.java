/*
 * Holds the current venue and its locations in static fields shared across the app.
 */
package prilatia.net.optixapp.api;

import java.util.ArrayList;

import prilatia.net.optixapp.dataModels.Venue;
import prilatia.net.optixapp.venue.venueLocation.VenueLocation;

public class APIVenueService {
    public static Venue venue;

    public static ArrayList<VenueLocation> venueLocations;
}
