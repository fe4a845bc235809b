/*
 * Extension functions on BookingInfo decide whether a booking lasts until its venue closes, and
 * build the end-time label. bookedUntilClosed finds the booking's venue location, falling back to
 * the selected one. It then compares the checkout time, as minutes of the day in that venue's
 * timezone, with today's closing minute. getEndTimeString reuses that check to show either the
 * until-close text or the formatted end time.
 */
package prilatia.net.optixapp.dataModels

import android.content.Context
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import prilatia.net.optixapp.R
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.venue.venueLocation.VenueLocation

/**
 * 900 seconds, which is 15 minutes.
 */
const val SCHEDULER_DEFAULT_DURATION_SECOND = 15 * 60
const val MINIMUM_ROOM_BOOKING_DURATION = 15 * 60
const val MAX_FUTURE_NO_LIMIT = 0
const val MAXIMUM_ROOM_BOOKING_DURATION = 0
const val EDIT_NO_LIMIT = 0

fun BookingInfo.bookedUntilClosed(context: Context): Boolean {
    val venueLocationTimezone: TimeZone
    val operationHours: Map<Int, OperationHour>

    val venueLocation = VenueLocation.getVenueLocation(this.locationId) ?: VenueLocation.getSelectedVenueLocation(context) ?: return false

    venueLocationTimezone = AppUtil.getVenueLocationTimezone(context, venueLocation)
    operationHours = venueLocation.operationHours

    // Current time in epoch seconds, used to find today's weekday in the venue timezone.
    val now = (System.currentTimeMillis() / 1000).toInt()
    val dayOfWeek = AppUtil.getDayOfWeek(context, now, venueLocationTimezone)

    // -1 when no operation hours are known for today
    val dayClosingMinutes = if (operationHours.containsKey(dayOfWeek)) {
        // A weekday key with a null entry gives 0.
        operationHours[dayOfWeek]?.closingAtDayMinutes ?: 0
    } else {
        -1
    }

    val endTime = AppUtil.getDayMinutesWithHour0As24(context, this.checkoutTime, venueLocationTimezone)

    // With no hours for today, -1 makes any non-negative end time count as until close. For 24/7
    // venues, endTime must reach 1440 minutes.
    return (!this.available24_7 && endTime >= dayClosingMinutes) || (this.available24_7 && endTime.toLong() >= TimeUnit.HOURS.toMinutes(24))
}

fun BookingInfo.getEndTimeString(context: Context, capitalizeFirstLetter: Boolean): String {
    val venueLocation = VenueLocation.getVenueLocation(this.locationId)
    val venueLocationTimezone = AppUtil.getVenueLocationTimezone(context, venueLocation)
    val endTime = AppUtil.getDayMinutesWithHour0As24(context, this.checkoutTime, venueLocationTimezone)

    val bookedUntilClosedValue = if (this.bookedUntilClosed(context)) context.getString(R.string.active_booking_bottom_panel_time_until_close) else AppUtil.timeString(context, endTime)
    return if (capitalizeFirstLetter) context.getString(R.string.active_booking_bottom_panel_time_label_capital, bookedUntilClosedValue) else context.getString(R.string.active_booking_bottom_panel_time_label, bookedUntilClosedValue)
}
