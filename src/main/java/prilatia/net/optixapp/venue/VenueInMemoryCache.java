/*
 * Caches the venue, the venue location list and resource filters per email in memory, each inside
 * a TimestampedOptional built with a five-minute span. Each read wraps its holder in
 * Flowable.fromCallable and passes it through the inherited filterStaleObjects transformer. Saving
 * the venue or locations also writes them into static fields of APIVenueService, so that class
 * sees the same objects as the cache. The selected location id is not cached and comes from
 * PersistenceUtil.
 */
package prilatia.net.optixapp.venue;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.api.APIVenueService;
import prilatia.net.optixapp.bookings.model.FilterSettings;
import prilatia.net.optixapp.dataModels.Venue;
import prilatia.net.optixapp.persistence.InMemoryCache;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.venueLocation.VenueLocation;

class VenueInMemoryCache extends InMemoryCache implements VenueLocalDataStore {

    /**
     * One holder lives for the cache's lifetime; saveVenue replaces the object inside it instead
     * of making a new holder.
     */
    private final Optional<Venue> inMemoryVenue = new TimestampedOptional<>(
            TimeUnit.MINUTES.toMillis(5));

    private final Optional<List<VenueLocation>> inMemoryLocation = new TimestampedOptional<>(
			TimeUnit.MINUTES.toMillis(5));

    /**
     * Keyed by the email passed to the filter methods; each entry has its own holder.
     */
    private final Map<String, Optional<FilterSettings>> inMemoryResourceFilters = new HashMap<>();

	private final PrilatiaApplication app;

	public VenueInMemoryCache(PrilatiaApplication app) {
		this.app = app;
	}

    @Override
    public Flowable<Venue> getVenue() {
        // fromCallable defers reading the holder until subscription, so a subscriber sees whatever
        // was saved by then.
        return Flowable
                .fromCallable(new Callable<Optional<Venue>>() {

                    @Override
                    public Optional<Venue> call() throws Exception {
                        return inMemoryVenue;
                    }
                })
                .compose(filterStaleObjects());
    }

    @Override
    public void saveVenue(final Venue venue) {
        inMemoryVenue.setObject(venue);
        APIVenueService.venue = venue;
    }

    @Override
    public Flowable<List<VenueLocation>> getVenueLocations() {
        return Flowable
                .fromCallable(new Callable<Optional<List<VenueLocation>>>() {

					@Override
					public Optional<List<VenueLocation>> call() throws Exception {
                        return inMemoryLocation;
                    }

                })
                .compose(filterStaleObjects());
    }

	@Override
	public Flowable<Integer> getSelectedLocationId() {
		// Flowable.just takes its argument when this method runs, so the id is read at call time,
		// not at subscription.
		return Flowable.just(PersistenceUtil.getSelectedVenueLocationId(app));
	}

    @Override
    public void saveVenueLocations(List<VenueLocation> venueLocations) {
        // The copy stops later changes to the caller's list from reaching the cache, and the cache
        // and APIVenueService share this one copy.
        ArrayList<VenueLocation> copy = new ArrayList<>(venueLocations);
        inMemoryLocation.setObject(copy);
        APIVenueService.venueLocations = copy;

    }

    /**
     * Filters are kept per key, each with its own five minutes; a key never saved emits nothing.
     */
    @Override
    public Flowable<FilterSettings> getResourceFilters(final String email) {
        return Flowable
                .fromCallable(new Callable<Optional<FilterSettings>>() {

                    @Override
                    public Optional<FilterSettings> call() throws Exception {
                        Optional<FilterSettings> filters = inMemoryResourceFilters.get(email);
                        // An unknown key gets a fresh empty holder that is not put into the map.
                        return filters != null ? filters : new TimestampedOptional<FilterSettings>(TimeUnit.MINUTES.toMillis(5));
                    }

                })
                .compose(filterStaleObjects());
    }

    /**
     * Saving replaces whatever was stored under the same key.
     */
    @Override
    public void saveResourceFilters(FilterSettings filterSettings, String email) {
        // A new holder per save starts that key's five-minute span again.
        Optional<FilterSettings> filters = new TimestampedOptional<>(TimeUnit.MINUTES.toMillis(5));
        filters.setObject(filterSettings);
        inMemoryResourceFilters.put(email, filters);
    }


}
