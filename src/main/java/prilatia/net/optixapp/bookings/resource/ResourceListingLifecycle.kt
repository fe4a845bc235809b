package prilatia.net.optixapp.bookings.resource

import java.util.ArrayList
import prilatia.net.optixapp.bookings.BookingPlanner
import prilatia.net.optixapp.bookings.model.AvailableResourceListItem
import prilatia.net.optixapp.bookings.model.BookingSpecExpiredException
import prilatia.net.optixapp.bookings.model.ResourceAvailability
import prilatia.net.optixapp.bookings.model.ResourceType
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.widgets.WarningMessageLayout

/**
 * Lifecycle interfaces for the ResourceListing users.
 */
interface ResourceListingLifecycle {
    /**
     * Implemented by the listing screen; the view model drives it through these callbacks and
     * never touches widgets directly.
     */
    interface View : Lifecycle.View {
        /**
         * Opens the scheduler view.
         * @param bookingSpecId  id of the booking spec.
         */
        fun openScheduler(bookingSpecId: Int)

        /**
         * Opens the booking confirmation view.
         * @param bookingSpecId  id of the booking spec.
         * @param selectedResource  The available resource chosen.
         */
        fun openBookingConfirmation(
            bookingSpecId: Int,
            resourceType: ResourceType?,
            selectedResource: ResourceAvailability?
        )

        /**
         * Updates the component based on the scheduler warning messages.
         * @param messageType The message type set to show as warning.
         */
        fun showSchedulerWarning(messageType: WarningMessageLayout.MessageType)

        /**
         * Hides the currently set scheduler warning.
         */
        fun hideSchedulerWarning()

        /**
         * Updates the view based on the spec expired result.
         * @param ex  The exception that was caught indicating that the session expired.
         */
        fun restartSession(ex: BookingSpecExpiredException)

        /**
         * Shows an error message based on a failed availability request.
         * @param t  The throwable associated with the exception that caused the error.
         */
        fun showAvailabilityError(t: Throwable)

        /**
         * Shows the available workspaces results if successful.
         */
        fun showAvailableWorkspaces(data: List<AvailableResourceListItem>)

        /**
         * Sets the refreshing layout state.
         * @param refreshing  true if the layout is refreshing and false if not refreshing.
         */
        fun setRefreshing(refreshing: Boolean)
    }

    /**
     * Holds the listing state and runs availability requests, reporting results through View.
     */
    interface ViewModel : Lifecycle.ViewModel {
        /**
         * Nullable because the spec may not exist or may have expired; callers must handle its
         * absence.
         */
        val bookingSpec: BookingPlanner.BookingSpec?

        val fragmentType: ResourceListingFragment.FilterType

        val locationId:Int

        /**
         * Id of a newly created booking spec, passed to openScheduler or openBookingConfirmation.
         */
        val newBookingSpecId: Int

        /**
         * Assigns the chosen resource to the session and notifies the view to open booking confirmation.
         * @param resource  The list item that contains the result for the selected available resource.
         */
        fun confirmResourceSelection(resource: AvailableResourceListItem)

        /**
         * Marks the resource listing object as a favorite.
         * @param listItem  The reference to the resource listing object that contains the resource
         * that will be marked as favorite.
         * @param favorite  Set to true to mark the resource as a favorite.
         * Set to false to remove the favorite mark from the resource.
         */
        fun favoriteResource(
            listItem: AvailableResourceListItem,
            favorite: Boolean
        )

        /**
         * Fetches the list of available workspaces using the booking spec from the manager.
         * @param startTimestamp  The booking start timestamp in seconds.
         * @param capacity  The minimum number of seats.
         * @param quantity  The minimum number of rooms needed.
         * @param endTimeInSeconds  The timestamp in seconds that represents the end of the booking.
         * @param duration  The booking duration.
         * @param defaultStartTime  True if the start time set was the default.
         * @param defaultEndTime  True if the end time set was the default.
         * @param amenities If not null, the list of selected amenities to filter
         *                                   the rooms.
         * @param onlyFavorite If null, do nothing, else only fetch favorites or filter them out.
         * @param types If not null, the list of selected resource types to filter the resources.
         * @param forceRefresh True to forcibly refetch the workspace availability.
         */
        fun loadWorkspacesAvailability(
            startTimestamp: Int,
            capacity: Int,
            quantity: Int,
            endTimeInSeconds: Int,
            duration: Int,
            defaultStartTime: Boolean,
            defaultEndTime: Boolean,
            amenities: ArrayList<Int>? = null,
            types: ArrayList<Int>? = null,
            lowHourlyPrice: Int? = null,
            highHourlyPrice: Int? = null,
            searchTitle: String? = null,
            onlyFavorite: Boolean? = null,
            forceRefresh: Boolean
        )
    }
}
