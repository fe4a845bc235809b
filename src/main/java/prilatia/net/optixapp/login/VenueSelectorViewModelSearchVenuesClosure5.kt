/*
 * Filters venue list items, keeping those whose venueId matches none of the user's venues. The
 * user's venues are read from a shared AtomicReference on each test call.
 */
package prilatia.net.optixapp.login

import io.reactivex.functions.Predicate
import java.util.concurrent.atomic.AtomicReference
import prilatia.net.optixapp.login.model.VenueListItem

// Passes only venues that are not already among the user's venues
internal class VenueSelectorViewModelSearchVenuesClosure5<T>(private val userVenueListItem: AtomicReference<List<VenueListItem>?>) : Predicate<VenueListItem> {

    override fun test(venueListItem: VenueListItem): Boolean {
        var notInUserVenues = true
        // The reference must hold a list before filtering starts, because the cast fails on null.
        for (values_UserVenue in userVenueListItem.get() as List<VenueListItem>) {
            if (values_UserVenue.venueId == venueListItem.venueId) {
                notInUserVenues = false
            }
        }
        return notInUserVenues
    }
}
