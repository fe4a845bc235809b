/*
 * Two use-case functions: one fetches resource availability for the venue's currently selected
 * location, the other reduces the user's organization list to a count.
 */
package prilatia.net.optixapp.bookings

import io.reactivex.Flowable
import prilatia.net.optixapp.bookings.model.ResourceAvailability
import prilatia.net.optixapp.teams.TeamRepository
import prilatia.net.optixapp.venue.VenueRepository

/**
 * Blocks the calling thread until selectedLocationId emits its first value.
 */
fun getResourceAvailability(bookingRepo: BookingsRepository, venueRepo: VenueRepository,
                            bookingSpecId: Int, invalidCache: Boolean): Flowable<List<ResourceAvailability>> =
        bookingRepo.getResourceAvailability(venueRepo.selectedLocationId.blockingFirst(), bookingSpecId, invalidCache)


/**
 * Any error becomes a count of 0.
 */
fun getTeamMembershipCount(teamsRepo: TeamRepository, invalidateCache: Boolean = false): Flowable<Int> =
        teamsRepo.getUserOrganizations(false, invalidateCache)
                .map { it.size }
                .onErrorReturn { 0 }
