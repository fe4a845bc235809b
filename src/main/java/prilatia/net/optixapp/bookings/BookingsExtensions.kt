/*
 * Extension helpers narrow booking lists and resource availability lists, either on plain lists or
 * lifted onto RxJava Flowable streams with map. The Flowable booking filters call the list-level
 * filters, so a change to one predicate changes both forms. Availability streams can be turned
 * into list items, stripped of resources without workspaces, or cut by start time.
 */
package prilatia.net.optixapp.bookings

import io.reactivex.Flowable
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.bookings.model.AvailableResourceListItem
import prilatia.net.optixapp.bookings.model.ResourceAvailability
import prilatia.net.optixapp.dataModels.BookingInfo
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.TimeSource
import java.util.Calendar

fun List<BookingInfo>.onlyForToday(app: PrilatiaApplication) = this.filter { AppUtil.isToday(app, it.checkinTime) }

fun Flowable<List<BookingInfo>>.onlyTodayBookings(app: PrilatiaApplication) = this.map { it.onlyForToday(app) }

/**
 * The comparison is strict, so a booking whose checkinTime equals the current second counts as
 * started and is dropped.
 */
fun List<BookingInfo>.notStarted(timeSource: TimeSource) = this.filter { it.checkinTime > timeSource.currentTimeSeconds() }

fun Flowable<List<BookingInfo>>.onlyNotStartedBookings(timeSource: TimeSource) =
    this.map { it.notStarted(timeSource) }

fun Flowable<List<ResourceAvailability>>.asListItems() = this.map { dataList ->
    dataList.map {
        // Each item gets false as its second argument and copies the resource's own isFavorite
        // flag.
        AvailableResourceListItem(it, false, it.isFavorite)
    }.toList()
}

fun Flowable<List<ResourceAvailability>>.filterOutEmptyBookingGroups(): Flowable<List<ResourceAvailability>> = this.map { list ->
    mutableListOf<ResourceAvailability>().also {
        list.forEach { resource ->
            if (resource.workspaces != null) {
                it.add(resource)
            }
        }
    }
}

fun Flowable<List<ResourceAvailability>>.filterOutNotAvailableResources(
    startTimeStamp: Int,
    defaultStartTime: Boolean
) = this.map { list ->
    if (defaultStartTime)
        // With defaultStartTime true the list passes through unchanged and startTimeStamp is
        // ignored.
        return@map list

    // Keeps resources starting at or before the stamp: with startTimeStamp 3600, a start of 3600
    // stays and 3601 is dropped.
    return@map list.filter { resource ->
        resource.times.startTimeInSeconds <= startTimeStamp
    }
}

// Applies an "hours:minutes:seconds" string to the calendar (AM half-day) and returns the result in epoch seconds.
fun String.convertTimeStringToTime(calendar: Calendar): Int {
    // The string needs at least three colon-separated parts, otherwise indexing timeList throws.
    val timeList = split(":")
    calendar.set(Calendar.AM_PM, 0)
    calendar.set(Calendar.HOUR, AppUtil.parseStringToInt(timeList[0]))
    calendar.set(Calendar.MINUTE, AppUtil.parseStringToInt(timeList[1]))
    calendar.set(Calendar.SECOND, AppUtil.parseStringToInt(timeList[2]))
    // The passed calendar is mutated and keeps its date fields; milliseconds are divided down and
    // truncated to an Int.
    return (calendar.timeInMillis / 1000).toInt()
}
