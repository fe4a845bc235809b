/*
 * Keeps draft booking specs in an in-memory pool keyed by integer ids and combines several
 * resources into one group resource. Specs are added by newResourceSpec or bookingSpec and read
 * back through getSpec. Editor.edit never changes a stored spec: it copies the spec with the
 * edited fields into a new pool entry and returns that entry's id, which callers must use from
 * then on. calculateNonSpecificResource looks for time windows that `quantity` different resources
 * share and returns them on a single resource marked as a group.
 */
package prilatia.net.optixapp.bookings

import android.content.Context
import android.util.SparseArray
import java.util.Date
import java.util.Random
import java.util.concurrent.TimeUnit
import prilatia.net.optixapp.bookings.model.BookingPaymentMethod
import prilatia.net.optixapp.bookings.model.BookingRecurrence
import prilatia.net.optixapp.bookings.model.BookingSpecExpiredException
import prilatia.net.optixapp.bookings.model.RecurrenceConflictItem
import prilatia.net.optixapp.bookings.model.ResourceAvailability
import prilatia.net.optixapp.bookings.model.ResourceType
import prilatia.net.optixapp.bookings.model.convertToResourceType
import prilatia.net.optixapp.dataModels.Allowance
import prilatia.net.optixapp.dataModels.BookingCost
import prilatia.net.optixapp.dataModels.BookingInfo
import prilatia.net.optixapp.fragment.ResourceFragment
import prilatia.net.optixapp.type.TimeSelectionType
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.TimeSource

/**
 * Holds the spec pool. It has no locking, so every caller must use one planner from a single
 * thread.
 */
class BookingPlanner(private val timeSource: TimeSource) {
    /**
     * Creating the initial Spec
     */
    private fun newSpec(organizationId: String, startTime: Int): Int {
        // The id comes from generatePoolId, which skips keys already in use, so the put below adds
        // a new entry and never replaces a stored spec.
        val id = generatePoolId()
        val spec = BookingSpec(organizationId, startTime)
        pool.put(id, spec)
        return id
    }

    /**
     * Creating the initial Spec with the resource type list
     */
    private fun newSpec(organizationId: String, startTime: Int, resourceTypeList: ArrayList<String>): Int {
        val id = generatePoolId()
        // The list is passed straight into the data class, so the spec holds the caller's
        // ArrayList object, not a copy.
        val spec = BookingSpec(organizationId, startTime, resourceTypeIds = resourceTypeList)
        pool.put(id, spec)
        return id;
    }

    /**
     * Seeds a spec from an existing booking. Check-in and check-out set the working start and end
     * times and are also stored as bookingStartTime and bookingEndTime, so later edits to the
     * working times leave the booking's own times in place. Both default flags start as true.
     */
    fun bookingSpec(context: Context, bookingInfo: BookingInfo, resource: ResourceFragment): Int {
        val id = generatePoolId()
        val spec = BookingSpec(
                bookingInfo.organizationId,
                bookingInfo.checkinTime,
                endTimeInSeconds = bookingInfo.checkoutTime,
                defaultStartTime = true,
                defaultEndTime = true,
                recurrence = bookingInfo.recurrence,
                bookingId = bookingInfo.bookingId,
                bookingStartTime = bookingInfo.checkinTime,
                bookingEndTime = bookingInfo.checkoutTime,
                selectedResource = ResourceAvailability.convertResourceToAvailability(resource),
                selectedResourceType = resource.type().fragments().resourceTypeFragment().convertToResourceType())

        pool.put(id, spec)
        return id
    }

    fun newResourceSpec(organizationId: String, startTime: Int, resourceTypeList: ArrayList<String>): Int {
        return newSpec(organizationId, startTime, resourceTypeList)
    }

    fun newResourceSpec(organizationId: String, startTime: Int): Int {
        return newSpec(organizationId, startTime)
    }

    /**
     * Retrieve saved specification
     *
     * @param specId id of the spec
     */
    @Throws(BookingSpecExpiredException::class)
    fun getSpec(specId: Int): BookingSpec {
        // SparseArray returns null for a key that has never been put.
        val maybeSpec = pool[specId]
        // When there is no spec stored under specId
        if (maybeSpec == null) {
            // Callers learn that an id is unknown only through this exception, including the stale
            // id left behind after an edit has moved the spec to a new key.
            throw BookingSpecExpiredException(specId)
        }
        return maybeSpec
    }

    /**
     * Edit the spec instance
     * @param bookingSpecId ID of the spec
     */
    fun editor(bookingSpecId: Int): Editor {
        // The Editor keeps only the id and reads the spec when save runs, so an unknown id fails
        // inside edit, not here.
        return Editor(this, bookingSpecId)
    }

    /**
     * Pool
     * for storing specs temporarily under key
     */
    private val pool = SparseArray<BookingSpec>()

    /**
     * generate a key for Pool
     * based on its time
     */
    private fun generatePoolId(): Int {
        // Keys start at the current second minus 0–99 and step down until a key not yet in the
        // pool is found, so pool.put never replaces a stored spec.
        var id = timeSource.currentTimeSeconds() - Random().nextInt(100)
        // indexOfKey returns a negative value for an absent key. For example, if the clock reads
        // 1000 and the random offset is 37, key 963 is tried first, then 962, 961 and so on until
        // a free key turns up.
        while (pool.indexOfKey(id) >= 0) {
            id -= 1
        }
        return id
    }

    /**
     * Immutable apart from selectedResourceType. A null field means "not chosen". Changes go
     * through Editor, which stores a copy rather than updating this instance.
     */
    data class BookingSpec(
            val organizationId: String,
            val startTimeInSeconds: Int,
            val endTimeInSeconds: Int? = null,
            val durationInSeconds: Int? = null,
            val selectedResource: ResourceAvailability? = null,
            val capacity: Int? = null,
            val quantity: Int? = null,
            val paymentMethod: BookingPaymentMethod? = null,
            val costs: BookingCost? = null,
            val title: String? = null,
            val notes: String? = null,
            val participants: List<String>? = null,
            val defaultStartTime: Boolean? = null,
            val defaultEndTime: Boolean? = null,
            val skypeMeeting: Boolean? = null,
            val amenities: ArrayList<Int>? = null,
            val type: ArrayList<Int>? = null,
            val lowHourlyPrice: Int? = null,
            val highHourlyPrice: Int? = null,
            val searchTitle: String? = null,
            val onlyFavorite: Boolean? = null,
            val availableAllowance: List<Allowance>? = null,
            val recurrence: BookingRecurrence? = null,
            val selectedMultipleResources: List<ResourceAvailability>? = null,
            val conflicts: List<RecurrenceConflictItem>? = null,
            val bookingId: Int? = null,
            val bookingStartTime: Int? = null,
            val bookingEndTime: Int? = null,
            val resourceTypeIds: List<String>? = null,
            var selectedResourceType: ResourceType? = null,
            val hasNonspecificBookings: Boolean? = null
    )

    /**
     * Every field starts as null. Fields set inside edit override the stored spec's values, and
     * null ones keep the stored value, so the editor cannot reset a field to null. The one
     * exception is durationInSeconds, which is dropped when defaultEndTime is set to true.
     */
    class Editor(private val planner: BookingPlanner, private val specId: Int) {
        var organizationId: String? = null
        var startTimeInSeconds: Int? = null
        var endTimeInSeconds: Int? = null
        var durationInSeconds: Int? = null
        var selectedResource: ResourceAvailability? = null
        var capacity: Int? = null
        var quantity: Int? = null
        var paymentMethod: BookingPaymentMethod? = null
        var costs: BookingCost? = null
        var title: String? = null
        var notes: String? = null
        var participants: List<String>? = null
        var defaultStartTime: Boolean? = null
        var defaultEndTime: Boolean? = null
        var skypeMeeting: Boolean? = null
        var amenities: ArrayList<Int>? = null
        var type: ArrayList<Int>? = null
        var lowHourlyPrice: Int? = null
        var highHourlyPrice: Int? = null
        var searchTitle: String? = null
        var onlyFavorite: Boolean? = null
        var availableAllowance: List<Allowance>? = null
        var recurrence: BookingRecurrence? = null
        var selectedMultipleResources: List<ResourceAvailability>? = null
        var conflicts: List<RecurrenceConflictItem>? = null
        var bookingId: Int? = null
        var bookingStartTime: Int? = null
        var bookingEndTime: Int? = null
        var resourceTypeIds: List<String>? = null
        var selectedResourceType: ResourceType? = null
        var hasNonspecificBookings: Boolean? = null

        // Runs the caller's block on this editor and then saves. The returned id points at the new
        // spec, and the spec under the old id stays in the pool unchanged.
        fun edit(func: Editor.() -> Unit): Int {
            func(this)
            return save()
        }

        private fun save(): Int {
            // Throws BookingSpecExpiredException when specId is not in the pool, so nothing is
            // stored in that case.
            val spec = planner.getSpec(specId)

            val newSpecId = planner.generatePoolId()
            // The first four arguments are positional and follow the constructor order
            // (organization, start, end, duration). If the editor leaves duration null but sets
            // defaultEndTime = true, duration becomes null. If defaultEndTime is left null or
            // false, the stored duration is kept; a stored duration of 3600, for example, carries
            // over.
            val newSpec = spec.copy(
                    organizationId ?: spec.organizationId,
                    startTimeInSeconds ?: spec.startTimeInSeconds,
                    endTimeInSeconds ?: spec.endTimeInSeconds,
                    durationInSeconds ?: if (defaultEndTime == true) null else spec.durationInSeconds,
                    selectedResource = selectedResource ?: spec.selectedResource,
                    capacity = capacity ?: spec.capacity,
                    quantity = quantity ?: spec.quantity,
                    paymentMethod = paymentMethod ?: spec.paymentMethod,
                    costs = costs ?: spec.costs,
                    title = title ?: spec.title,
                    notes = notes ?: spec.notes,
                    participants = participants ?: spec.participants,
                    defaultStartTime = defaultStartTime ?: spec.defaultStartTime,
                    defaultEndTime = defaultEndTime ?: spec.defaultEndTime,
                    skypeMeeting = skypeMeeting ?: spec.skypeMeeting,
                    amenities = amenities ?: spec.amenities,
                    type = type ?: spec.type,
                    lowHourlyPrice = lowHourlyPrice ?: spec.lowHourlyPrice,
                    highHourlyPrice = highHourlyPrice ?: spec.highHourlyPrice,
                    searchTitle = searchTitle ?: spec.searchTitle,
                    onlyFavorite = onlyFavorite ?: spec.onlyFavorite,
                    availableAllowance = availableAllowance ?: spec.availableAllowance,
                    recurrence = recurrence ?: spec.recurrence,
                    selectedMultipleResources = selectedMultipleResources ?: spec.selectedMultipleResources,
                    conflicts = conflicts ?: spec.conflicts,
                    bookingId = bookingId ?: spec.bookingId,
                    bookingStartTime = bookingStartTime ?: spec.bookingStartTime,
                    bookingEndTime = bookingEndTime ?: spec.bookingEndTime,
                    resourceTypeIds = resourceTypeIds ?: spec.resourceTypeIds,
                    selectedResourceType = selectedResourceType ?: spec.selectedResourceType,
                    hasNonspecificBookings = hasNonspecificBookings ?: spec.hasNonspecificBookings)

            // The new key was checked to be unused, so the source spec stays available under
            // specId next to its edited copy.
            planner.pool.put(newSpecId, newSpec)
            return newSpecId;
        }

    }

    companion object {
        /**
         * Pairs one time window with the resource that offers it, so the owner is still known
         * after windows from all resources are pooled, sorted and split.
         */
        data class TimeResource(val resource: ResourceAvailability, val time: ResourceAvailability.Times)

        fun durationMinuteToSeconds(durationInMinute: Int): Int? {
            /**
             * 30 minutes gives 1800 seconds. Zero or a negative value gives null, which means no
             * duration.
             */
            return if (durationInMinute > 0) durationInMinute * 60 else null
        }

        fun calculateEndTime(context: Context, startTimeInSeconds: Int): Int {
            // Converts the calendar's millisecond time into whole seconds, truncated to Int.
            val cal = AppUtil.getCalendarInstance(context, startTimeInSeconds, 1440)
            return TimeUnit.MILLISECONDS.toSeconds(cal.timeInMillis).toInt()
        }

        /**
         * An empty list is returned as given. TIME_SLOTS reads availableTimeSlots and groups
         * windows only when they match exactly. Any other type, including null, reads allTimes and
         * can split windows so that they nest. With quantity 1 the result is the single best
         * resource. With other quantities it is one group resource that lists every grouped
         * window.
         */
        fun calculateNonSpecificResource(context: Context, resourceList: List<ResourceAvailability>, quantity: Int, type: TimeSelectionType?): List<ResourceAvailability> {
            if (resourceList.isEmpty()) {
                return resourceList
            }
            var resultResource: ResourceAvailability? = null
            // Starting at -1 lets the first resource win even when none of its windows are
            // available.
            var availableSlots = -1L

            if (type == TimeSelectionType.TIME_SLOTS) {
                val allTimes = mutableListOf<TimeResource>()
                resourceList.forEach {
                    // This ends up as the length in seconds of the last slot for which isAvailable
                    // returns true, not a total of all slots. It stays -1 when no slot is
                    // available.
                    var availableSlotsLocal = -1L
                    it.availableTimeSlots?.forEach { time ->
                        allTimes.add(TimeResource(it, time))
                        val bookedSlots = (time.endTimeInSeconds - time.startTimeInSeconds)
                        if (time.isAvailable(context)) {
                            availableSlotsLocal = bookedSlots
                        }
                    }
                    // The comparison is a strict greater-than, so on a tie the earlier resource in
                    // resourceList is kept.
                    if (resultResource == null) {
                        resultResource = ResourceAvailability.transferResourceAvailability(it)
                        availableSlots = availableSlotsLocal
                    } else if (availableSlotsLocal > availableSlots) {
                        resultResource = ResourceAvailability.transferResourceAvailability(it)
                        availableSlots = availableSlotsLocal
                    }
                }
                // When several resources were offered, the chosen copy also carries all of them as
                // _workspaces and is flagged as a group.
                if (quantity == 1) {
                    return if (resultResource == null) listOf() else {
                        if (resourceList.size > 1) {
                            resultResource?._workspaces = ArrayList(resourceList)
                            resultResource?.isGroup = true
                        }
                        listOf(resultResource!!)
                    }
                }
                // Windows are ordered by end time, latest first, and the same order is applied
                // again after every pruning step.
                allTimes.sortByDescending { it.time.endTimeInSeconds }
                val quantityMap = mutableListOf<MutableList<TimeResource>>()
                var i = 0
                while (i < allTimes.size) {
                    val currentResource = allTimes[i]
                    val suitable = mutableListOf<Int>()
                    for (j in i until allTimes.size) {
                        val nextResource = allTimes[j]
                        // A partner must be a different resource (compared by hashCode), have
                        // exactly the same start and end, and fit under the limit of quantity - 1
                        // partners. With quantity 0 or below no partner is ever needed, so every
                        // window forms a group on its own.
                        if (currentResource.resource.hashCode() != nextResource.resource.hashCode() && currentResource.time.startTimeInSeconds == nextResource.time.startTimeInSeconds && currentResource.time.endTimeInSeconds == nextResource.time.endTimeInSeconds && suitable.size < quantity - 1) {
                            suitable.add(j)
                        }
                    }

                    i += 1
                    // For example, with quantity 2 and windows A 9–10, B 9–10 and C 9–10, the
                    // group is [A, B]. All three windows are then dropped, because every window
                    // with that start and end is removed, and the scan starts again from index 0.
                    if (suitable.size >= quantity - 1) {
                        val quantityTimeResources = mutableListOf<TimeResource>()
                        quantityTimeResources.add(currentResource)
                        suitable.forEach {
                            quantityTimeResources.add(allTimes[it])
                        }
                        quantityMap.add(quantityTimeResources)
                        // In this branch every member has the same window, so the last member's
                        // time stands for the whole group.
                        val quantityTimeResult = quantityTimeResources.last().time
                        val leftoverResources = mutableListOf<TimeResource>()
                        for (index in allTimes.indices) {
                            if (allTimes[index].time.startTimeInSeconds != quantityTimeResult.startTimeInSeconds || allTimes[index].time.endTimeInSeconds != quantityTimeResult.endTimeInSeconds) {
                                leftoverResources.add(allTimes[index])
                            }
                        }

                        allTimes.clear()
                        allTimes.addAll(leftoverResources)

                        allTimes.sortByDescending { it.time.endTimeInSeconds }
                        i = 0
                    }
                }
                // The result is built from resourceList[0] and lists all input resources as
                // _workspaces. It gets one time slot for each group that was found.
                val reorganizedResource = ResourceAvailability.transferResourceAvailability(resourceList[0])
                reorganizedResource._workspaces = ArrayList()
                reorganizedResource._workspaces?.addAll(resourceList)
                reorganizedResource.isGroup = true
                val timeSlots = ArrayList<ResourceAvailability.Times>()
                for (quantityTimeResources in quantityMap) {
                    timeSlots.add(quantityTimeResources.last().time)
                }
                reorganizedResource.availableTimeSlots = timeSlots
                return listOf(reorganizedResource)
            }
            // Same choice of best resource as the slot branch, but it reads allTimes.
            val allTimes = mutableListOf<TimeResource>()
            resourceList.forEach {
                var availableSlotsLocal = -1L
                it.allTimes.forEach { time ->
                    allTimes.add(TimeResource(it, time))
                    val bookedSlots = (time.endTimeInSeconds - time.startTimeInSeconds)
                    if (time.isAvailable(context)) {
                        availableSlotsLocal = bookedSlots
                    }
                }
                if (resultResource == null) {
                    resultResource = ResourceAvailability.transferResourceAvailability(it)
                    availableSlots = availableSlotsLocal
                } else if (availableSlotsLocal > availableSlots) {
                    resultResource = ResourceAvailability.transferResourceAvailability(it)
                    availableSlots = availableSlotsLocal
                }
            }
            if (quantity == 1) {
                return if (resultResource == null) listOf() else {
                    if (resourceList.size > 1) {
                        resultResource?._workspaces = ArrayList(resourceList)
                        resultResource?.isGroup = true
                    }
                    listOf(resultResource!!)
                }
            }
            // Ordered by start time, latest first, and sorted again after each group is pruned.
            allTimes.sortByDescending { it.time.startTimeInSeconds }
            val quantityMap = mutableListOf<MutableList<TimeResource>>()
            var i = 0
            while (i < allTimes.size) {
                val currentResource = allTimes[i]
                val suitable = mutableListOf<Int>()
                // allTimes may grow while scanning, so its size is re-read on every step
                var j = i
                while (j < allTimes.size) {
                    val nextResource = allTimes[j]
                    // A candidate must belong to a different resource, lie inside the current
                    // window and fit under the limit of quantity - 1.
                    if (currentResource.resource.hashCode() != nextResource.resource.hashCode() && currentResource.time.startTimeInSeconds <= nextResource.time.startTimeInSeconds && currentResource.time.endTimeInSeconds >= nextResource.time.endTimeInSeconds && suitable.size < quantity - 1) {
                        // The first candidate is accepted as it is. Later candidates are compared
                        // with the last one accepted.
                        if (suitable.size == 0) {
                            suitable.add(j)
                        } else {
                            when {
                                // The candidate lies inside the last accepted window, so the chain
                                // of nested windows grows by one.
                                allTimes[suitable.last()].time.startTimeInSeconds <= nextResource.time.startTimeInSeconds && allTimes[suitable.last()].time.endTimeInSeconds >= nextResource.time.endTimeInSeconds -> suitable.add(j)
                                // The candidate starts inside the last accepted window but runs
                                // past its end. For example, with last 100–200 and candidate
                                // 150–250, the candidate is replaced by 150–200 and 200–250, which
                                // are appended to the list and checked later in this same scan.
                                allTimes[suitable.last()].time.startTimeInSeconds <= nextResource.time.startTimeInSeconds && allTimes[suitable.last()].time.endTimeInSeconds < nextResource.time.endTimeInSeconds && allTimes[suitable.last()].time.endTimeInSeconds > nextResource.time.startTimeInSeconds -> {
                                    //First we must to edit both time
                                    val firstResourceEdit = ResourceAvailability.Times(nextResource.time.start, allTimes[suitable.last()].time.end, nextResource.time.accountName, nextResource.time.ownerName)
                                    val secondResourceEdit = ResourceAvailability.Times(allTimes[suitable.last()].time.end, nextResource.time.end, nextResource.time.accountName, nextResource.time.ownerName)
                                    // Every index in suitable is lower than j, so removing index j
                                    // leaves the recorded indices pointing at the same entries.
                                    allTimes.removeAt(j)
                                    allTimes.add(TimeResource(nextResource.resource, firstResourceEdit))
                                    allTimes.add(TimeResource(nextResource.resource, secondResourceEdit))
                                }
                                // The candidate begins before the last accepted window and ends
                                // inside it. For example, with last 100–200 and candidate 50–150,
                                // it is split at 100 into 50–100 and 100–150.
                                allTimes[suitable.last()].time.endTimeInSeconds >= nextResource.time.endTimeInSeconds && allTimes[suitable.last()].time.startTimeInSeconds > nextResource.time.startTimeInSeconds && allTimes[suitable.last()].time.startTimeInSeconds < nextResource.time.endTimeInSeconds -> {
                                    val firstResourceEdit = ResourceAvailability.Times(nextResource.time.start, allTimes[suitable.last()].time.start, nextResource.time.accountName, nextResource.time.ownerName)
                                    val secondResourceEdit = ResourceAvailability.Times(allTimes[suitable.last()].time.start, nextResource.time.end, nextResource.time.accountName, nextResource.time.ownerName)
                                    allTimes.removeAt(j)
                                    allTimes.add(TimeResource(nextResource.resource, firstResourceEdit))
                                    allTimes.add(TimeResource(nextResource.resource, secondResourceEdit))
                                }
                            }
                        }
                    }
                    j += 1
                }

                i += 1
                // The group's window is its last member's, which is the innermost window of the
                // nested chain.
                if (suitable.size >= quantity - 1) {
                    val quantityTimeResources = mutableListOf<TimeResource>()
                    quantityTimeResources.add(currentResource)
                    suitable.forEach {
                        quantityTimeResources.add(allTimes[it])
                    }
                    quantityMap.add(quantityTimeResources)
                    val quantityTimeResult = quantityTimeResources.last().time
                    val leftoverResources = mutableListOf<TimeResource>()
                    for (index in allTimes.indices) {
                        // Each window is cut against the group window R. A window with R's start
                        // that ends later keeps its tail. A window with R's end that starts
                        // earlier keeps its head. Windows wholly after or wholly before R stay as
                        // they are. Everything else is dropped, including R itself. For example,
                        // with R = 100–200: 100–300 becomes 200–300, 50–200 becomes 50–100,
                        // 200–260 stays, and 50–250 is dropped.
                        if (allTimes[index].time.startTimeInSeconds == quantityTimeResult.startTimeInSeconds && allTimes[index].time.endTimeInSeconds > quantityTimeResult.endTimeInSeconds) {
                            // Seconds are multiplied by 1000L into Date milliseconds. The trimmed
                            // piece takes its account and owner names from R, not from the window
                            // it came from.
                            leftoverResources.add(TimeResource(allTimes[index].resource, ResourceAvailability.Times(Date(quantityTimeResult.endTimeInSeconds * 1000L), Date(allTimes[index].time.endTimeInSeconds * 1000L), quantityTimeResult.accountName, quantityTimeResult.ownerName)))
                        } else if (allTimes[index].time.endTimeInSeconds == quantityTimeResult.endTimeInSeconds && allTimes[index].time.startTimeInSeconds < quantityTimeResult.startTimeInSeconds) {
                            leftoverResources.add(TimeResource(allTimes[index].resource, ResourceAvailability.Times(Date(allTimes[index].time.startTimeInSeconds * 1000L), Date(quantityTimeResult.startTimeInSeconds * 1000L), quantityTimeResult.accountName, quantityTimeResult.ownerName)))
                        } else if (allTimes[index].time.startTimeInSeconds >= quantityTimeResult.endTimeInSeconds) {
                            leftoverResources.add(allTimes[index])
                        } else if (allTimes[index].time.endTimeInSeconds <= quantityTimeResult.startTimeInSeconds) {
                            leftoverResources.add(allTimes[index])
                        }
                    }

                    allTimes.clear()
                    allTimes.addAll(leftoverResources)

                    allTimes.sortByDescending { it.time.startTimeInSeconds }
                    i = 0
                }
            }

            // The object returned for resourceList[0] is marked as a group over all input
            // resources. Its allTimes is cleared and refilled with one window per group, in the
            // order the groups were found.
            val reorganizedResource = ResourceAvailability.transferResourceAvailability(resourceList[0])
            reorganizedResource._workspaces = ArrayList()
            reorganizedResource._workspaces?.addAll(resourceList)
            reorganizedResource.allTimes.clear()
            reorganizedResource.isGroup = true

            for (quantityTimeResources in quantityMap) {
                reorganizedResource.allTimes.add(quantityTimeResources.last().time)
            }

            return listOf(reorganizedResource)
        }
    }
}
