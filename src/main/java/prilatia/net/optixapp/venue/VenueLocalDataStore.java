/*
 * Declares local storage for venue data: a read and a save for the venue, for its location list
 * and for resource filters stored under an email string, plus a read of the selected location id.
 * VenueInMemoryCache and StubVenueLocalDataStore implement it.
 */
package prilatia.net.optixapp.venue;

import io.reactivex.Flowable;

import java.util.List;

import prilatia.net.optixapp.bookings.model.FilterSettings;
import prilatia.net.optixapp.dataModels.Venue;
import prilatia.net.optixapp.venue.venueLocation.VenueLocation;

/**
 * The datasource logic specific to the Venue is here.
 */
interface VenueLocalDataStore {

    Flowable<Venue> getVenue();

    void saveVenue(Venue venue);

    Flowable<List<VenueLocation>> getVenueLocations();

	Flowable<Integer> getSelectedLocationId();

	void saveVenueLocations(List<VenueLocation> venueLocations);

    Flowable<FilterSettings> getResourceFilters(String email);

    void saveResourceFilters(FilterSettings filterSettings, String email);

}
