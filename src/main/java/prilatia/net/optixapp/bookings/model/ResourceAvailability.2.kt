package prilatia.net.optixapp.bookings.model

import android.content.Context
import java.util.concurrent.TimeUnit
import prilatia.net.optixapp.HomeScreenQuery
import prilatia.net.optixapp.bookings.model.ResourceAvailability.Times
import prilatia.net.optixapp.dataModels.Image
import prilatia.net.optixapp.homepage.model.WorkspaceItem
import prilatia.net.optixapp.utilities.AppUtil

/**
 * Maps each home-screen item to one WorkspaceItem, so the output has the same size and order as
 * the input.
 */
fun List<HomeScreenQuery.Item2>.toAvailabilityList(context: Context): List<WorkspaceItem> {
    return this.map {
        val resourceFragment = it.resource_availability()?.resource()?.fragments()?.resourceFragment()

        // Only the first available interval becomes the selected time; it is null when the list is
        // absent or empty.
        val availableTime = it.resource_availability()?.available_time_intervals()?.firstOrNull()

        // One calendar is reused for every conversion below, so each Date must be read from
        // calendar.time right after its own timeInMillis is set.
        val calendar = AppUtil.getCalendarInstance(context)
        val timeInterval = availableTime?.let { timeSlot ->
            calendar.timeInMillis = (timeSlot.start_timestamp() * 1000L)
            val openingTime = calendar.time

            calendar.timeInMillis = (timeSlot.end_timestamp() * 1000L)
            val closingTime = calendar.time

            Times(
                openingTime,
                closingTime,
            )
        }

        // The same URL is passed for all five Image arguments, so every size points at one source.
        val images = arrayListOf<prilatia.net.optixapp.dataModels.Image>().apply {
            resourceFragment?.images()?.forEach {
                add(prilatia.net.optixapp.dataModels.Image(it.fragments().imageFragment().url(),
                    it.fragments().imageFragment().url(),it.fragments().imageFragment().url(), it.fragments().imageFragment().url(),it.fragments().imageFragment().url()))
            }
        }

        val availableTimes = arrayListOf<ResourceAvailability.Times>().apply {
            it?.resource_availability()?.available_time_intervals()?.forEachIndexed { _, timeSlot ->
                calendar.timeInMillis = (timeSlot.start_timestamp() * 1000L)
                val openingTime = calendar.time

                calendar.timeInMillis = (timeSlot.end_timestamp() * 1000L)
                val closingTime = calendar.time

                val time = Times(
                    openingTime,
                    closingTime,
                )

                // Keeps only intervals on the same day as the first interval, in the selected
                // venue's timezone. With no selected time the reference falls back to 0 seconds.
                val isSameDate =
                    AppUtil.isSameDay(context, timeInterval?.startTimeInSeconds ?: 0L, timeSlot.start_timestamp(), AppUtil.getSelectedVenueLocationTimezone(context))
                if (isSameDate)
                    add(time)
            }
        }

        // Booked slots carry the account and owner names, which the other lists never set.
        val bookings = arrayListOf<ResourceAvailability.Times>().apply {
            it?.resource_availability()?.booked()?.forEachIndexed { _, timeSlot ->
                calendar.timeInMillis = (timeSlot.start_timestamp() * 1000L)
                val openingTime = calendar.time

                calendar.timeInMillis = (timeSlot.end_timestamp() * 1000L)
                val closingTime = calendar.time

                val time = Times(
                    openingTime,
                    closingTime,
                    bookingAccountName = timeSlot.account_name(),
                    bookingOwnerName = timeSlot.owner_name()
                )
                add(time)
            }
        }

        val buffers = arrayListOf<ResourceAvailability.Times>().apply {
            it?.resource_availability()?.buffer()?.forEachIndexed { _, timeSlot ->
                calendar.timeInMillis = (timeSlot.start_timestamp() * 1000L)
                val openingTime = calendar.time

                calendar.timeInMillis = (timeSlot.end_timestamp() * 1000L)
                val closingTime = calendar.time

                val time = Times(
                    openingTime,
                    closingTime,
                )
                add(time)
            }
        }

        val serviceHours = arrayListOf<ResourceAvailability.Times>().apply {
            it?.resource_availability()?.service_hours()?.forEachIndexed { _, timeSlot ->
                calendar.timeInMillis = (timeSlot.start_timestamp() * 1000L)
                val openingTime = calendar.time

                calendar.timeInMillis = (timeSlot.end_timestamp() * 1000L)
                val closingTime = calendar.time

                val time = Times(
                    openingTime,
                    closingTime,
                )
                add(time)
            }
        }

        // Each slot's name is kept as the remark.
        val availableTimeSlots= arrayListOf<ResourceAvailability.Times>().apply {
            it?.resource_availability()?.available_time_slots()?.forEachIndexed { _, timeSlot ->
                calendar.timeInMillis = (timeSlot.start_timestamp() * 1000L)
                val openingTime = calendar.time

                calendar.timeInMillis = (timeSlot.end_timestamp() * 1000L)
                val closingTime = calendar.time

                val time = Times(
                    openingTime,
                    closingTime,
                    remark = timeSlot.name()
                )
                add(time)
            }
        }

        // Starts from the booking policy and may be null when there is no policy; the loop below
        // can only raise it to true, never lower it.
        var isDailyServiceHours : Boolean? = resourceFragment?.booking_policy()?.is_bookable_outside_service_hours()
        // A service hour spanning a whole day makes the resource bookable at any time
        serviceHours.forEach {
            // An exact 86400-second span counts as a full day; a 23- or 25-hour span never
            // matches.
            if(it.endTimeInSeconds - it.startTimeInSeconds == TimeUnit.DAYS.toSeconds(1)){
                isDailyServiceHours = true

            }
        }

        // Buffers and service hours are built above but only service hours affect the result,
        // through isDailyServiceHours.
        WorkspaceItem(
            ResourceAvailability(
                resourceId = AppUtil.parseStringToInt(resourceFragment?.resource_id()),
                locationId = AppUtil.parseStringToInt(resourceFragment?.location()?.location_id()),
                title = resourceFragment?.name(),
                subtitle = resourceFragment?.name(),
                selectedTime = timeInterval,
                availableTimes = availableTimes,
                images = images,
                availableTimeSlots = availableTimeSlots,
                isDailyServiceHours = isDailyServiceHours,
                early_buffer_before = null,

                horizontalSectionType = 1,
                canHaveInvitees = resourceFragment?.booking_policy()?.can_have_invitees(),
                minDuration =resourceFragment?.booking_policy()?.min_booking_duration_sec(),
                maxDuration =resourceFragment?.booking_policy()?.max_booking_duration_sec(),
                availableInvitees = arrayListOf<AvailableInvitees>(),
                minAdvanceTime = resourceFragment?.booking_policy()?.min_advance_booking_time(),
                maxAdvanceTime = resourceFragment?.booking_policy()?.max_advance_booking_time(),
                minAdvanceUnit = resourceFragment?.booking_policy()?.min_advance_booking_unit(),
                maxAdvanceUnit = resourceFragment?.booking_policy()?.max_advance_booking_unit(),
                capacity = resourceFragment?.capacity(),
                description = resourceFragment?.description(),
                canHaveRepeatBookings = resourceFragment?.booking_policy()?.can_have_repeat_bookings(),
                typeGroup = resourceFragment?.type_group(),
                bookings = bookings,
                type = resourceFragment?.type()?.fragments()?.resourceTypeFragment()!!.convertToResourceType(),
                isFavourite = resourceFragment?.is_favorite() ?:false
            )
        )
    }
}
