/*
 * Maps two query-result shapes onto the shared ResourceType model. Both mappers unwrap the
 * fragment from each week-day time entry. Only the fragment mapper fills type groups, and only the
 * query mapper fills the non-specific booking group count; each leaves the other field null.
 * JvmName fixes the class name that Java callers use for these top-level functions.
 */
@file:JvmName("ResourceTypeKt")

package prilatia.net.optixapp.bookings.model

import prilatia.net.optixapp.ResourceTypesQuery
import prilatia.net.optixapp.fragment.ResourceTypeFragment

fun ResourceTypeFragment.convertToResourceType(): ResourceType {
    // An empty list here yields an empty list, not null.
    val timeWithinWeekDays = this.time_within_week_days().map { it.fragments().timeWithinWeekDaysFragment() }
    // Type groups exist only in this shape, so the query mapper below sets them to null.
    val typeGroups = this.type_groups().map { it.fragments().resourceTypeGroupFragment() }
    return ResourceType(
        resourceTypeId = this.resource_type_id(),
        name = this.name(),
        bookingExperience = this.booking_experience(),
        resourceCount = this.resource_count(),
        nonSpecificBookingGroupCount = null,
        timeSelectionType = this.time_selection_type(),
        useCustomServiceHours = this.use_custom_service_hours(),
        hasNonspecificBookings = this.has_nonspecific_bookings(),
        timeWithinWeekDays = timeWithinWeekDays,
        typeGroups = typeGroups,
    )
}

fun ResourceTypesQuery.Data1.convertToResourceType(): ResourceType {
    val timeWithinWeekDays = this.time_within_week_days().map { it.fragments().timeWithinWeekDaysFragment() }
    // Unlike the fragment mapper above, this one reads the non-specific booking group count.
    return ResourceType(
        resourceTypeId = this.resource_type_id(),
        name = this.name(),
        bookingExperience = this.booking_experience(),
        resourceCount = this.resource_count(),
        nonSpecificBookingGroupCount = this.nonspecific_booking_group_count(),
        timeSelectionType = this.time_selection_type(),
        useCustomServiceHours = this.use_custom_service_hours(),
        hasNonspecificBookings = this.has_nonspecific_bookings(),
        timeWithinWeekDays = timeWithinWeekDays,
        typeGroups = null,
    )
}
