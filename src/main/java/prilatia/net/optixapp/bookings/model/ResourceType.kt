/*
 * Holds one resource type's booking settings as a value object; almost every field is nullable, so
 * it can be built from result shapes that lack some fields.
 */
package prilatia.net.optixapp.bookings.model

import prilatia.net.optixapp.fragment.ResourceTypeGroupFragment
import prilatia.net.optixapp.fragment.TimeWithinWeekDaysFragment
import prilatia.net.optixapp.type.BookingExperience
import prilatia.net.optixapp.type.TimeSelectionType

/**
 * As a data class, equality, hashing and copy() cover all ten fields, including both lists.
 */
data class ResourceType (
    val resourceTypeId: String,
    val name: String,
    val bookingExperience: BookingExperience? = null,
    val resourceCount: Int?,
    val nonSpecificBookingGroupCount: Int?,
    val timeSelectionType: TimeSelectionType?,
    val useCustomServiceHours: Boolean?,
    val hasNonspecificBookings: Boolean?,
    val typeGroups: List<ResourceTypeGroupFragment>?,
    val timeWithinWeekDays: List<TimeWithinWeekDaysFragment>?
)
