/*
 * Stores venue data in a DiskCache under fixed keys (the venue, its location list and booking
 * filters per resource type) and reads each back as a Flowable passed through getIfPresent. Each
 * getter looks the cache up once, when it is called, so a save made after that is not seen by a
 * Flowable already returned. The selected location id comes from PersistenceUtil, not from the
 * cache.
 */
package prilatia.net.optixapp.venue

import io.reactivex.Flowable
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.bookings.model.FilterSettings
import prilatia.net.optixapp.dataModels.Venue
import prilatia.net.optixapp.persistence.DiskCache
import prilatia.net.optixapp.utilities.PersistenceUtil
import prilatia.net.optixapp.utilities.rx.getIfPresent
import prilatia.net.optixapp.venue.venueLocation.VenueLocation

class VenueDiskCache(
    private val app: PrilatiaApplication,
    private val cache: DiskCache
) : VenueLocalDataStore {

    companion object {
        private const val VENUE_KEY = "venue"
        private const val VENUE_LOCATIONS_KEY = "venue_locations"
        /**
         * Filter keys are this prefix plus the resource type id: for example, "booking_filter_" +
         * "7" gives "booking_filter_7".
         */
        private const val RESOURCE_FILTERS_KEY_PREFIX = "booking_filter_"
    }

    /**
     * Save the venue
     */
    override fun saveVenue(venue: Venue) {
        cache.put(VENUE_KEY, venue)
    }

    override fun saveVenueLocations(locations: List<VenueLocation>) {
        // The list is wrapped so the cache can be read back with one Class, which a generic List
        // cannot carry.
        cache.put(VENUE_LOCATIONS_KEY, VenueLocationsEntry(locations))
    }

    /**
     * Get the venue
     */
    override fun getVenue(): Flowable<Venue> {
        return Flowable.just(cache.get(VENUE_KEY, Venue::class.java))
            .getIfPresent()
    }

    override fun getVenueLocations(): Flowable<List<VenueLocation>> {
        return Flowable.just(cache.get(VENUE_LOCATIONS_KEY, VenueLocationsEntry::class.java))
            .getIfPresent()
            .map { wrapper -> wrapper.entries }
    }

    override fun getSelectedLocationId(): Flowable<Int> {
        // Read afresh from PersistenceUtil on each call.
        return Flowable.just((PersistenceUtil.getSelectedVenueLocationId(app)))
    }

    /**
     * Save booking filters for a resource type
     */
    override fun saveResourceFilters(filter: FilterSettings, resourceTypeId: String) {
        cache.put(RESOURCE_FILTERS_KEY_PREFIX + resourceTypeId, filter)
    }

    /**
     * Load booking filters for a resource type
     */
    override fun getResourceFilters(resourceTypeId: String): Flowable<FilterSettings> {
        return Flowable.just(
            cache.get(
                RESOURCE_FILTERS_KEY_PREFIX + resourceTypeId,
                FilterSettings::class.java
            )
        ).getIfPresent()
    }

    internal data class VenueLocationsEntry(val entries: List<VenueLocation> = emptyList())
}
