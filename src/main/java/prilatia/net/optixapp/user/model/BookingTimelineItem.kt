/*
 * Timeline entry for a booking, with JSON "checkin"/"checkout" times mapped to start and end
 * timestamps and a nullable invitee list.
 */
package prilatia.net.optixapp.user.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BookingTimelineItem(
        title: String,
        timestamp: Int,
        @Expose val bookingId: Int,
        @Expose @SerializedName("checkin") val startTimestamp: Int,
        @Expose @SerializedName("checkout") val endTimestamp: Int,
        @Expose val invitees: List<BookingTimelineItemInvitee>?
): TimelineItem(title, timestamp) {
}
