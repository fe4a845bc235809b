/*
 * Builds a stream of workspace filter settings for one resource type, read from the disk cache or
 * fetched through an Apollo GraphQL query. The remote response is converted into FilterSettings
 * and written to the disk cache before it is emitted. Unless invalidateCache is set, the disk
 * source is tried first and the remote query runs only if the cache completes without emitting.
 * When invalidateCache is set, only the remote query runs.
 */
package prilatia.net.optixapp.venue

import com.apollographql.apollo.api.Response
import com.apollographql.apollo.rx2.Rx2Apollo
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import org.reactivestreams.Publisher
import prilatia.net.optixapp.ResourceFiltersQuery
import prilatia.net.optixapp.bookings.model.FilterSettings
import prilatia.net.optixapp.dataModels.Amenity
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.GraphqlException
import prilatia.net.optixapp.utilities.rx.withDefaultThreading

/**
 * Creates a flowable in order to load workspace filters, either from cache or from remote server
 */
internal class VenueRepositoryGetWorkspaceFiltersClosure(
    internal val repository: VenueRepository,
    internal val resourceTypeId: String?,
    internal val invalidateCache: Boolean
) : Function<Int, Publisher<out FilterSettings>> {
    override fun apply(id: Int): Publisher<out FilterSettings> {
        // A null resource type uses the empty string as its cache key, both here and when saving.
        val diskSource =
            repository.venueDiskCache.getResourceFilters(resourceTypeId ?: "")
                .doOnNext { filters ->
                    // Stores workspace filters to disk
                    repository.venueDiskCache.saveResourceFilters(filters, resourceTypeId ?: "")
                }
        // blockingFirst blocks the calling thread until the selected location stream emits its
        // first value.
        val builder = ResourceFiltersQuery.builder()
            .location_id(repository.selectedLocationId.blockingFirst().toString())
            .organization_id(repository.venueId.toString())
        // The type filter is added only when a type is given, and otherwise the query is sent
        // without it.
        if (resourceTypeId != null) {
            builder.resource_type_id(arrayListOf(resourceTypeId))
        }
        val remoteSource = Single.fromObservable(
            Rx2Apollo.from(repository.apollo.query(builder.build()))
                .map { response: Response<ResourceFiltersQuery.Data> ->
                    // Extracts workspace filters from the remote response and saves them to cache
                    if (response.errors != null && response.errors!!.size > 0) error(response.errors!![0].message ?: "Resource list error")
                    val filters = response.data?.resourceFilters() ?: error("Resource list error")
                    val capacity = ArrayList<Int>()
                    val quantities = ArrayList<Int>()
                    // Only each group's quantity is kept, in the server's order, so groups with
                    // quantities 1, 4 and 8 give [1, 4, 8].
                    filters.resource_type_groups().forEach { group -> quantities.add(group.quantity()) }
                    capacity.addAll(filters.capacity())
                    val priceHour = filters.price_hour();
                    val amenities: MutableList<Amenity> = emptyList<Amenity>().toMutableList()
                    // Amenity ids arrive as strings and are parsed to Int, and a missing image
                    // becomes the empty string.
                    filters.amenities().forEach { amenity ->
                        amenities.add(
                            Amenity(
                                AppUtil.parseStringToInt(amenity.amenity_id()),
                                amenity.name(),
                                amenity.description(),
                                amenity.image() ?: ""
                            )
                        )
                    }
                    val filterSettings = FilterSettings(
                        capacity,
                        quantities,
                        priceHour,
                        amenities,
                        filters.time_slots().map { slot -> slot.fragments().timeWithinWeekDaysFragment() },
                        filters.time_within_week_days().map { day -> day.fragments().timeWithinWeekDaysFragment() }
                    )
                    // The cache is written before the value is emitted, so a later call without
                    // invalidation can be served from disk.
                    repository.venueDiskCache.saveResourceFilters(filterSettings, resourceTypeId ?: "")
                    filterSettings
                }
        ).onErrorResumeNext(Function<Throwable, SingleSource<out FilterSettings>> {
            // Passes API errors through and replaces any other error with a generic one
            if (it is ApiRequestException) Single.error(it) else Single.error(GraphqlException.genericErrorMessage(it))
        }).toFlowable()
        // take(1) stops after the first emission. concat subscribes to remoteSource only after
        // diskSource completes, so a cache hit means the remote query never runs.
        return (if (!invalidateCache) Flowable.concat(
            diskSource,
            remoteSource
        ).take(1) else remoteSource).withDefaultThreading()
    }

}
