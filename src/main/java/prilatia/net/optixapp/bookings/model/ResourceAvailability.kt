/*
 * Builds and reads the booking model for one bookable resource or a group of them, together with
 * the start/end slots used for its availability, bookings, service hours and named slots. The
 * companion turns GraphQL query results into instances, changing every epoch-seconds timestamp
 * into a Date through one reused calendar. The top-level extension does the same for home-screen
 * items and wraps each result in a WorkspaceItem. Getters such as title, image and workspaceId
 * choose between the instance's own raw fields and those of its first workspace according to
 * isGroup, while times follows _workspaces instead. Times also formats how long a slot is open,
 * and its Deserializer can parse a slot from JSON.
 */
package prilatia.net.optixapp.bookings.model

import android.content.Context

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.lang.reflect.Type
import java.text.DateFormat
import java.util.Date

import prilatia.net.optixapp.HomeScreenQuery
import prilatia.net.optixapp.R
import prilatia.net.optixapp.ResourceAvailabilityGroupQuery
import prilatia.net.optixapp.bookings.model.ResourceAvailability.Times
import prilatia.net.optixapp.dataModels.Image
import prilatia.net.optixapp.fragment.ResourceFragment
import prilatia.net.optixapp.fragment.ResourceTypeGroupFragment
import prilatia.net.optixapp.homepage.model.WorkspaceItem
import prilatia.net.optixapp.type.TimeUnit
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.invalidArg

/**
 * Holds one resource's identity, booking policy and time lists. The underscore-prefixed values are
 * raw inputs that the getters below resolve, so callers should read title, times, image and the
 * rest rather than the raw fields. isGroup decides whether those getters answer from this object
 * or from the first entry of _workspaces. Both converters here set isGroup to false and leave
 * _workspaces null, so a group has to be assembled elsewhere.
 */
data class ResourceAvailability(
        private val _wsId: Int?,
        val locationId: Int?,
        var _name: String?,
        private val _title: String?,
        var _times: Times?,
        var allTimes: ArrayList<Times> = ArrayList(),
        private val _images: List<Image>?,
        var availableWorkspacesCount: Int?,
        var _workspaces: ArrayList<ResourceAvailability>?,
        val allowInvitee: Boolean?,
        val minimumBooking: Int?,
        val maximumBooking: Int?,
        val availableAllDay: Boolean?,
        val serviceHoursTimes: ArrayList<Times>,
        val minAdvanceBooking: Int?,
        val maxAdvanceBooking: Int?,
        val minAdvanceBookingUnit: TimeUnit?,
        val maxAdvanceBookingUnit: TimeUnit?,
        var availableTimeSlots: List<Times>?,
        val capacity: Int?,
        val description: String?,
        var isGroup: Boolean = false,
        val enableRecurringBookings: Boolean? = false,
        val typeGroup: ResourceFragment.Type_group?,
        val booked: List<Times>,
        val selectedType: ResourceType,
        val isFavorite: Boolean) {

    /**
     * Picks the availability window. When _workspaces is set, even on a non-group, it is sorted
     * with ResourceAvailabilityTimesInlinedSortedByClosure into a new list, leaving the stored
     * order as it was, and the first entry's _times is used. Otherwise this object's own _times is
     * used. A missing window in either branch falls through to invalidArg with its message, so an
     * instance made by convertResourceToAvailability, whose _times is null, ends there.
     */
    val times: Times get() {
        return this._workspaces?.let {
            this._workspaces!!.sortedWith(ResourceAvailabilityTimesInlinedSortedByClosure()).first()._times
                    ?: invalidArg("Resource is area but does not have any spaces available.")
        } ?: this._times ?: invalidArg("Resource is not area but does not have any availability data.")
    }

    /**
     * A group shows _name and a single resource shows _title. Both converters here fill the two
     * from the same name, so the switch only matters for instances built elsewhere.
     */
    val title: String? get() {
        return if (isGroup)
            this._name
        else
            this._title
    }

    /**
     * Falls back to -1 when the id is null, so callers always get an Int and must treat -1 as no
     * id.
     */
    val resourceId: Int get() {
        return this._wsId ?: -1
    }

    /**
     * For a group this is the first workspace's id, and it is null when _workspaces is null or
     * empty. A single resource returns its own id, which may itself be null.
     */
    val workspaceId: Int? get() {
        return if (isGroup)
            workspaces?.firstOrNull()?._wsId
        else
            this._wsId
    }

    val image: Image? get() {
        val images = if (isGroup)
            workspaces?.firstOrNull()?._images
        else
            this._images
        // Takes the first picture of the same list the images getter returns. A null or empty list
        // gives null rather than throwing.
        return if (images != null && images.isNotEmpty()) images.first() else null
    }

    /**
     * Mirrors image: a group borrows only the first workspace's list, so a group whose first
     * workspace has no images shows none even if later workspaces have some.
     */
    val images: List<Image>? get() {
        return if (isGroup)
            workspaces?.firstOrNull()?._images
        else
            this._images
    }

    /** Method to get all spaces
     * If this is space group, this method will return the Workspaces.
     * Or else (this is single space),
     * this method will just return the space
     */
    val workspaces: List<ResourceAvailability>? get() {
        // For a single resource, each call builds a new one-element list holding this, so the
        // result is never null there. For a group it is the stored _workspaces, which may be null.
        return if (isGroup)
            this._workspaces
        else
            arrayListOf(this)
    }

    /**
     * Start and end of one slot as Dates, with optional labels. The converters fill accountName
     * and ownerName only for booked slots and slotName only for named available slots. start and
     * end are var, so a slot can be moved in place; as a data class, two slots with the same dates
     * and labels are equal.
     */
    data class Times(
            @SerializedName("start")
            @Expose
            var start: Date,
            @SerializedName("end")
            @Expose
            var end: Date,
            val accountName: String? = null,
            val ownerName: String? = null,
            val slotName: String? = null) {

        /**
         * Whole seconds since the epoch, cut down by integer division: 1,700,000,000,999 ms gives
         * 1,700,000,000.
         */
        val startTimeInSeconds: Long get() {
            return this.start.time / 1000
        }

        val endTimeInSeconds: Long get() {
            return this.end.time / 1000
        }

        /**
         * Both ends are inclusive, so a slot counts as available at exactly its start and at
         * exactly its end millisecond. The current time comes from AppUtil.getCalendarInstance,
         * not from the system clock directly.
         */
        fun isAvailable(context: Context): Boolean {
            val now = AppUtil.getCalendarInstance(context).timeInMillis
            return now >= this.start.time && now <= this.end.time
        }

        fun getAvailableString(context: Context): String {
            val now = AppUtil.getCalendarInstance(context).timeInMillis
            // Only a moment strictly after the start shows the time left. At exactly the start, or
            // before it, the else branch shows when the slot opens, so isAvailable can already be
            // true while this still shows the opening time.
            return if (now > this.start.time) {
                // The duration is the whole minutes left until the end, e.g. 150 minutes left uses
                // the plain "available" text. Anything up to 120 minutes names the remaining span
                // through the two-hour formatter.
                val duration = ((this.end.time - now) / 1000 / 60).toInt()
                if (duration > 120) {
                    context.getString(R.string.booking_duration_available)
                } else {
                    context.getString(R.string.booking_duration_available_until, AppUtil.durationToMidStringMaxTo2Hr(context, duration))
                }
            } else {
                // The start goes in whole seconds to AppUtil.getDayMinutes, and that result goes
                // through AppUtil.timeString before it is placed into the "available at" text.
                context.getString(R.string.booking_duration_available_at, AppUtil.timeString(context, AppUtil.getDayMinutes(context, (this.start.time / 1000).toInt())))
            }
        }

        /**
         * Gson deserializer for Times that reads only the start and end strings and parses them
         * with the DateFormat it is given, so that formatter's pattern must match the JSON. The
         * labels stay null, and typeOfT and context are not used.
         */
        class Deserializer(private val formatter: DateFormat) : JsonDeserializer<Times> {

            override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Times {
                val start = json?.asJsonObject?.get("start")?.asString
                val end = json?.asJsonObject?.get("end")?.asString
                // DateFormat.parse throws ParseException for text it cannot read, and that
                // exception leaves deserialize.
                return Times(this.formatter.parse(start), this.formatter.parse(end))
            }
        }
    }

    companion object {

        /**
         * Builds a new instance with every constructor value taken from the given one, as the data
         * class copy() would. The lists and Times objects are the same objects, not copies. Adding
         * to allTimes or moving a slot's start through either instance is therefore seen by both,
         * while reassigning a var such as _name affects only one.
         */
        fun transferResourceAvailability(resource: ResourceAvailability): ResourceAvailability {
            return ResourceAvailability(
                    _wsId = resource._wsId,
                    locationId = resource.locationId,
                    _name = resource._name,
                    _title = resource._title,
                    _times = resource._times,
                    allTimes = resource.allTimes,
                    _images = resource._images,
                    availableWorkspacesCount = resource.availableWorkspacesCount,
                    _workspaces = resource._workspaces,
                    allowInvitee = resource.allowInvitee,
                    minimumBooking = resource.minimumBooking,
                    maximumBooking = resource.maximumBooking,
                    availableAllDay = resource.availableAllDay,
                    serviceHoursTimes = resource.serviceHoursTimes,
                    minAdvanceBooking = resource.minAdvanceBooking,
                    maxAdvanceBooking = resource.maxAdvanceBooking,
                    minAdvanceBookingUnit = resource.minAdvanceBookingUnit,
                    maxAdvanceBookingUnit = resource.maxAdvanceBookingUnit,
                    availableTimeSlots = resource.availableTimeSlots,
                    capacity = resource.capacity,
                    description = resource.description,
                    isGroup = resource.isGroup,
                    enableRecurringBookings = resource.enableRecurringBookings,
                    typeGroup = resource.typeGroup,
                    booked = resource.booked,
                    selectedType = resource.selectedType,
                    isFavorite = resource.isFavorite)
        }

        /**
         * Turns each resource of a group availability query into a single, non-group
         * ResourceAvailability. Every timestamp list is converted the same way; the first interval
         * becomes _times and all intervals become allTimes. A resource with neither intervals nor
         * named slots is left out, so the result can be shorter than the input, and an empty input
         * gives an empty list.
         */
        fun convertResourceAvailabilityQueryList(context: Context, availability: List<ResourceAvailabilityGroupQuery.Resource>): List<ResourceAvailability> {
            val resources = mutableListOf<ResourceAvailability>()
            for (resource in availability) {
                val resourceFragment = resource.resource().fragments().minimumResourceFragment()
                var firstTimes = resource.available_time_intervals().firstOrNull()
                // One calendar serves every conversion for this resource. Calendar.getTime returns
                // a new Date on each call, so resetting timeInMillis does not change Dates already
                // taken.
                val calendar = AppUtil.getCalendarInstance(context)
                // With no interval, _times stays null, and the times getter on the result then
                // reaches invalidArg unless _workspaces is set later.
                val times = if (firstTimes != null) {
                    // Timestamps arrive in seconds. Multiplying by 1000L gives milliseconds in
                    // Long arithmetic, so 1,700,000,000 s becomes 1,700,000,000,000 ms, a value
                    // beyond Int range.
                    calendar.timeInMillis = firstTimes.start_timestamp() * 1000L
                    val start: Date = calendar.time
                    calendar.timeInMillis = firstTimes.end_timestamp() * 1000L
                    val end = calendar.time
                    ResourceAvailability.Times(start = start, end = end)
                } else {
                    null
                }
                val images = mutableListOf<Image>()
                for (image in resourceFragment.images()) {
                    // The same image URL fills all five Image arguments.
                    images.add(Image(image.fragments().imageFragment().url(),
                            image.fragments().imageFragment().url(),
                            image.fragments().imageFragment().url(),
                            image.fragments().imageFragment().url(),
                            image.fragments().imageFragment().url()))
                }

                val allTimes = arrayListOf<ResourceAvailability.Times>()
                // Every interval is kept here, whatever its day, in query order.
                for (time in resource.available_time_intervals()) {

                    calendar.timeInMillis = time.start_timestamp() * 1000L
                    val start: Date = calendar.time
                    calendar.timeInMillis = time.end_timestamp() * 1000L
                    val end = calendar.time
                    allTimes.add(ResourceAvailability.Times(start = start, end = end))
                }

                val busyTimeSlots = mutableListOf<ResourceAvailability.Times>()
                // Booked slots keep the account and owner names from the query; the service-hour
                // and interval lists carry only dates.
                for (time in resource.booked()) {
                    calendar.timeInMillis = time.start_timestamp() * 1000L
                    val start: Date = calendar.time
                    calendar.timeInMillis = time.end_timestamp() * 1000L
                    val end = calendar.time
                    busyTimeSlots.add(ResourceAvailability.Times(start = start,
                            end = end,
                            accountName = time.account_name(),
                            ownerName = time.owner_name()))
                }

                val bufferTimeSlots = mutableListOf<ResourceAvailability.Times>()
                for (time in resource.buffer()) {
                    calendar.timeInMillis = time.start_timestamp() * 1000L
                    val start: Date = calendar.time
                    calendar.timeInMillis = time.end_timestamp() * 1000L
                    val end = calendar.time
                    bufferTimeSlots.add(ResourceAvailability.Times(start = start, end = end))
                }

                val serviceHoursTimes = mutableListOf<ResourceAvailability.Times>()
                for (time in resource.service_hours()) {
                    calendar.timeInMillis = time.start_timestamp() * 1000L
                    val start: Date = calendar.time
                    calendar.timeInMillis = time.end_timestamp() * 1000L
                    val end = calendar.time
                    serviceHoursTimes.add(ResourceAvailability.Times(start = start, end = end))
                }

                val availableTimeSlots = mutableListOf<ResourceAvailability.Times>()
                // Named slots keep the query's name as slotName.
                for (time in resource.available_time_slots()) {
                    calendar.timeInMillis = time.start_timestamp() * 1000L
                    val start: Date = calendar.time
                    calendar.timeInMillis = time.end_timestamp() * 1000L
                    val end = calendar.time
                    availableTimeSlots.add(ResourceAvailability.Times(start = start,
                            end = end,
                            slotName = time.name()))
                }

                // A service-hours slot spanning a full day makes the resource bookable all day
                var availableAllDay = resourceFragment.booking_policy().is_bookable_outside_service_hours()
                for (time in serviceHoursTimes)
                {
                    val durationInSecond = time.endTimeInSeconds - time.startTimeInSeconds
                    // Only an exact 86,400-second span counts: a slot from 00:00 to the next 00:00
                    // of a 24-hour day qualifies, while 00:00 to 23:59:59 (86,399 s) does not.
                    if (durationInSecond == java.util.concurrent.TimeUnit.DAYS.toSeconds(1))
                    {
                        availableAllDay = true
                    }
                }

                // The constructor wants an ArrayList, so the MutableList built above is copied
                // into one.
                val _serviceHoursTimes = ArrayList<ResourceAvailability.Times>().apply { addAll(serviceHoursTimes) }

                // The minimum fragment's type group is rebuilt into the
                // ResourceFragment.Type_group shape the constructor takes. Missing text fields
                // become empty strings, a missing count becomes 0 and missing images an empty
                // list, while main_image may stay null.
                val typeGroup: ResourceFragment.Type_group? = if (resourceFragment.type_group() != null) {
                    val groupResource = ResourceTypeGroupFragment(resourceFragment.type_group()?.fragments()?.resourceTypeGroupFragment()?.__typename() ?: "",
                            resourceFragment.type_group()?.fragments()?.resourceTypeGroupFragment()?.resource_type_group_id() ?: "",
                            resourceFragment.type_group()?.fragments()?.resourceTypeGroupFragment()?.name() ?: "",
                            resourceFragment.type_group()?.fragments()?.resourceTypeGroupFragment()?.description() ?: "",
                            resourceFragment.type_group()?.fragments()?.resourceTypeGroupFragment()?.resource_count() ?: 0,
                            resourceFragment.type_group()?.fragments()?.resourceTypeGroupFragment()?.main_image(),
                            resourceFragment.type_group()?.fragments()?.resourceTypeGroupFragment()?.images() ?: listOf())
                    // The rebuilt group fragment is wrapped with the outer typename, which also
                    // defaults to an empty string.
                    ResourceFragment.Type_group(resourceFragment.type_group()?.__typename() ?: "",
                            ResourceFragment.Type_group.Fragments(groupResource))
                } else null

                val capacity: Int? = resourceFragment.capacity()
                val enableRecurringBookings: Boolean? = resourceFragment.booking_policy().can_have_repeat_bookings()
                val description: String? = resourceFragment.description()


                // AppUtil.parseStringToInt gives the ids; a null id later reads as -1 through
                // resourceId. availableWorkspacesCount is fixed at 1 and _workspaces is null, so
                // each entry stands for one resource.
                val workspace = ResourceAvailability(
                        _wsId = AppUtil.parseStringToInt(resourceFragment.resource_id()),
                        locationId = AppUtil.parseStringToInt(resourceFragment.location().location_id()),
                        _title = resourceFragment.name(),
                        _name = resourceFragment.name(),
                        _times = times,
                        allTimes = allTimes,
                        _images = images,
                        availableWorkspacesCount = 1,
                        _workspaces = null,
                        allowInvitee = resourceFragment.booking_policy().can_have_invitees(),
                        minimumBooking = resourceFragment.booking_policy().min_booking_duration_sec(),
                        maximumBooking = resourceFragment.booking_policy().max_booking_duration_sec(),
                        availableAllDay = availableAllDay,
                        serviceHoursTimes = _serviceHoursTimes,
                        minAdvanceBooking = resourceFragment.booking_policy().min_advance_booking_time(),
                        maxAdvanceBooking = resourceFragment.booking_policy().max_advance_booking_time(),
                        minAdvanceBookingUnit = resourceFragment.booking_policy().min_advance_booking_unit(),
                        maxAdvanceBookingUnit = resourceFragment.booking_policy().max_advance_booking_unit(),
                        availableTimeSlots = availableTimeSlots,
                        capacity = capacity,
                        description = description,
                        isGroup = false,
                        enableRecurringBookings = enableRecurringBookings,
                        typeGroup = typeGroup,
                        booked = busyTimeSlots,
                        selectedType = resourceFragment.type().fragments().resourceTypeFragment().convertToResourceType(),
                        isFavorite = resourceFragment.is_favorite() ?: false)

                // A resource with no intervals but two named slots is kept, with _times null; one
                // with neither is dropped.
                if (allTimes.isNotEmpty() || availableTimeSlots.isNotEmpty())
                    resources.add(workspace)
            }
            return resources
        }

        /**
         * Builds a non-group ResourceAvailability from a full ResourceFragment with no time data
         * at all. _times is null and every time list is empty, so availableAllDay is just the
         * policy flag and the times getter on the result reaches invalidArg. availableTimeSlots
         * and booked are read-only empty lists from listOf, while allTimes and serviceHoursTimes
         * are new ArrayLists.
         */
        fun convertResourceToAvailability(resourceFragment: ResourceFragment): ResourceAvailability {
            val images = mutableListOf<Image>()
            for (image in resourceFragment.images()) {
                images.add(Image(image.fragments().imageFragment().url(),
                        image.fragments().imageFragment().url(),
                        image.fragments().imageFragment().url(),
                        image.fragments().imageFragment().url(),
                        image.fragments().imageFragment().url()))
            }

            val resourceId = AppUtil.parseStringToInt(resourceFragment.resource_id())
            val locationId = AppUtil.parseStringToInt(resourceFragment.location().location_id())
            val name = resourceFragment.name()
            val title = resourceFragment.name()
            val availableWorkspacesCount = 1
            val allowInvitee = resourceFragment.booking_policy().can_have_invitees()
            val minBooking = resourceFragment.booking_policy().min_booking_duration_sec()
            val maxBooking = resourceFragment.booking_policy().max_booking_duration_sec()
            val availableAllDay = resourceFragment.booking_policy().is_bookable_outside_service_hours()
            val serviceHoursTimes= ArrayList<ResourceAvailability.Times>()
            val minAdvanceBooking = resourceFragment.booking_policy().min_advance_booking_time()
            val maxAdvanceBooking = resourceFragment.booking_policy().max_advance_booking_time()
            val minAdvanceBookingUnit = resourceFragment.booking_policy().min_advance_booking_unit()
            val maxAdvanceBookingUnit = resourceFragment.booking_policy().max_advance_booking_unit()
            val availableTimeSlots = listOf<ResourceAvailability.Times>()
            val capacity = resourceFragment.capacity()
            val description = resourceFragment.description()
            val enableRecurringBookings: Boolean? = resourceFragment.booking_policy().can_have_repeat_bookings()
            // The type group is reused as it is, unlike the query-list converter, which rebuilds
            // it from a smaller fragment.
            val typeGroup: ResourceFragment.Type_group? = resourceFragment.type_group()
            val busyTimeSlots = listOf<ResourceAvailability.Times>()
            val selectedType = resourceFragment.type().fragments().resourceTypeFragment().convertToResourceType()
            val isFavorite = resourceFragment.is_favorite() ?: false

            return ResourceAvailability(
                    _wsId = resourceId,
                    locationId = locationId,
                    _name = name,
                    _title = title,
                    _times = null,
                    allTimes = arrayListOf(),
                    _images = images,
                    availableWorkspacesCount = availableWorkspacesCount,
                    _workspaces = null,
                    allowInvitee = allowInvitee,
                    minimumBooking = minBooking,
                    maximumBooking = maxBooking,
                    availableAllDay = availableAllDay,
                    serviceHoursTimes = serviceHoursTimes,
                    minAdvanceBooking = minAdvanceBooking,
                    maxAdvanceBooking = maxAdvanceBooking,
                    minAdvanceBookingUnit = minAdvanceBookingUnit,
                    maxAdvanceBookingUnit = maxAdvanceBookingUnit,
                    availableTimeSlots = availableTimeSlots,
                    capacity = capacity,
                    description = description,
                    isGroup = false,
                    enableRecurringBookings = enableRecurringBookings,
                    typeGroup = typeGroup,
                    booked = busyTimeSlots,
                    selectedType = selectedType,
                    isFavorite = isFavorite)
        }
    }
}

/**
 * Maps each home-screen item to a WorkspaceItem around a single, non-group ResourceAvailability,
 * one output per input. Unlike convertResourceAvailabilityQueryList, no item is dropped, and
 * allTimes holds only the intervals that fall on the day of the first interval. Each time list is
 * read through safe calls, so an absent list yields an empty one.
 */
fun List<HomeScreenQuery.Item2>.toAvailabilityList(context: Context): List<WorkspaceItem> {
    return this.map {
        val resourceFragment = it.resource_availability()?.resource()?.fragments()?.resourceFragment()

        // Only the first interval is read here. It becomes _times and is also the reference day
        // for the filtering below.
        val availableTime = it.resource_availability()?.available_time_intervals()?.firstOrNull()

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

                // Seconds are compared with seconds: the first interval's start against this
                // slot's raw start timestamp, by AppUtil.isSameDay in the selected venue time
                // zone. With intervals Mon 9-10, Mon 14-15 and Tue 9-10 in that zone, a same-day
                // check keeps the two Monday ones. timeInterval is null only when there are no
                // intervals, so the 0L fallback never meets a slot.
                val isSameDate =
                    AppUtil.isSameDay(context, timeInterval?.startTimeInSeconds ?: 0L, timeSlot.start_timestamp().toLong(), AppUtil.getSelectedVenueLocationTimezone(context))
                if (isSameDate)
                    add(time)
            }
        }

        val bookings = arrayListOf<ResourceAvailability.Times>().apply {
            it?.resource_availability()?.booked()?.forEachIndexed { _, timeSlot ->
                calendar.timeInMillis = (timeSlot.start_timestamp() * 1000L)
                val openingTime = calendar.time

                calendar.timeInMillis = (timeSlot.end_timestamp() * 1000L)
                val closingTime = calendar.time

                // Booked slots carry the account and owner names, as in the query-list converter.
                val time = Times(
                    openingTime,
                    closingTime,
                    accountName = timeSlot.account_name(),
                    ownerName = timeSlot.owner_name()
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

        // Each slot's name is kept as the slot name.
        val availableTimeSlots= arrayListOf<ResourceAvailability.Times>().apply {
            it?.resource_availability()?.available_time_slots()?.forEachIndexed { _, timeSlot ->
                calendar.timeInMillis = (timeSlot.start_timestamp() * 1000L)
                val openingTime = calendar.time

                calendar.timeInMillis = (timeSlot.end_timestamp() * 1000L)
                val closingTime = calendar.time

                val time = Times(
                    openingTime,
                    closingTime,
                    slotName = timeSlot.name()
                )
                add(time)
            }
        }

        // Stays null when the resource fragment or its policy is absent and no service hour spans
        // a full day. A full-day slot sets it to true, by the same exact 86,400-second test as the
        // query-list converter.
        var isDailyServiceHours : Boolean? = resourceFragment?.booking_policy()?.is_bookable_outside_service_hours()
        // A service hour spanning a whole day makes the resource bookable at any time
        serviceHours.forEach {
            if(it.endTimeInSeconds - it.startTimeInSeconds == java.util.concurrent.TimeUnit.DAYS.toSeconds(1)){
                isDailyServiceHours = true

            }
        }

        // Buffers are built above but do not reach the result.
        WorkspaceItem(
            ResourceAvailability(
                _wsId = AppUtil.parseStringToInt(resourceFragment?.resource_id()),
                locationId = AppUtil.parseStringToInt(resourceFragment?.location()?.location_id()),
                _title = resourceFragment?.name(),
                _name = resourceFragment?.name(),
                _times = timeInterval,
                allTimes = availableTimes,
                _images = images,
                availableWorkspacesCount = 1,
                _workspaces = null,
                serviceHoursTimes = serviceHours,
                availableTimeSlots = availableTimeSlots,
                availableAllDay = isDailyServiceHours,
                allowInvitee = resourceFragment?.booking_policy()?.can_have_invitees(),
                minimumBooking =resourceFragment?.booking_policy()?.min_booking_duration_sec(),
                maximumBooking =resourceFragment?.booking_policy()?.max_booking_duration_sec(),
                minAdvanceBooking = resourceFragment?.booking_policy()?.min_advance_booking_time(),
                maxAdvanceBooking = resourceFragment?.booking_policy()?.max_advance_booking_time(),
                minAdvanceBookingUnit = resourceFragment?.booking_policy()?.min_advance_booking_unit(),
                maxAdvanceBookingUnit = resourceFragment?.booking_policy()?.max_advance_booking_unit(),
                capacity = resourceFragment?.capacity(),
                description = resourceFragment?.description(),
                enableRecurringBookings = resourceFragment?.booking_policy()?.can_have_repeat_bookings(),
                typeGroup = resourceFragment?.type_group(),
                booked = bookings,
                selectedType = resourceFragment?.type()?.fragments()?.resourceTypeFragment()!!.convertToResourceType(),
                isFavorite = resourceFragment?.is_favorite() ?:false
            )
        )
    }
}
