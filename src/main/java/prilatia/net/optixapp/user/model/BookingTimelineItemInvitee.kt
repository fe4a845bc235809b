/*
 * One invitee on a booking; all fields but the user id default to empty strings.
 */
package prilatia.net.optixapp.user.model

import com.google.gson.annotations.Expose

class BookingTimelineItemInvitee(
        @Expose val userId: String,
        @Expose val thumbnail: String = "",
        @Expose val name: String = "",
        @Expose val surname: String = ""
)
