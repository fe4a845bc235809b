/*
 * Implements VenueLocalDataStore without keeping anything: every save does nothing, and every read
 * completes without an item except the selected location id. Code that takes the first item of
 * these reads therefore gets none.
 */
package prilatia.net.optixapp.venue;

import io.reactivex.Flowable;

import java.util.List;

import prilatia.net.optixapp.bookings.model.FilterSettings;
import prilatia.net.optixapp.dataModels.Venue;
import prilatia.net.optixapp.venue.venueLocation.VenueLocation;

public final class StubVenueLocalDataStore implements VenueLocalDataStore {

    @Override
    public Flowable<Venue> getVenue() {
        return Flowable.empty();
    }

    @Override
    public void saveVenue(Venue venue) {

    }

    @Override
    public Flowable<List<VenueLocation>> getVenueLocations() {
        return Flowable.empty();
    }

    @Override
    public Flowable<Integer> getSelectedLocationId() {
        // Emits -1 once and completes, because Flowable.just always produces exactly one item.
        return Flowable.just(-1);
    }

    @Override
    public void saveVenueLocations(List<VenueLocation> locations) {

    }

    /**
     * Returns an empty Flowable, so a caller that subscribes to it receives no items.
     */
    @Override
    public Flowable<FilterSettings> getResourceFilters(String userEmail) {
		return Flowable.empty();
	}

    @Override
    public void saveResourceFilters(FilterSettings filterSettings, String userEmail) {

    }
}
