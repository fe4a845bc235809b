/*
 * BookingInfo turns a booking from any of four generated query and mutation result types into one
 * flat, Parcelable model that screens can pass between components. Each of the four typed
 * constructors copies the same fields: resource policy, costs, online meeting details,
 * participants, images and the plan used for payment. The Parcel constructor and writeToParcel
 * read and write every field in the same fixed order, so a change to one must be made in the
 * other. addChildrenBooking groups related bookings under a parent: on its first call it clones
 * the parent through a parcel round trip, then sums each child's costs into the parent. durationAs
 * and getBookingTimeString derive display values from the stored seconds, timestamps and
 * locationId.
 */
package prilatia.net.optixapp.dataModels

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import java.util.concurrent.TimeUnit
import prilatia.net.optixapp.BookingQuery
import prilatia.net.optixapp.BookingSetInviteeStatusMutation
import prilatia.net.optixapp.BookingsQuery
import prilatia.net.optixapp.FeaturesVersion
import prilatia.net.optixapp.HomeScreenQuery
import prilatia.net.optixapp.bookings.model.BookingRecurrence
import prilatia.net.optixapp.bookings.model.parseRecurrence
import prilatia.net.optixapp.homepage.data.sections.getInvitationStatus
import prilatia.net.optixapp.homepage.data.sections.toMemberPlan
import prilatia.net.optixapp.homepage.data.sections.toParticipants
import prilatia.net.optixapp.type.TimeSelectionType
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.orZero
import prilatia.net.optixapp.venue.venueLocation.VenueLocation

/**
 * Instances come from one of the four response constructors, from CREATOR when unparcelled, or
 * from the clone taken inside addChildrenBooking.
 */
class BookingInfo : Parcelable {
    var bookingId = 0
    var organizationId = ""
    var bookingTitle: String? = null
    var notes: String? = null
    /**
     * Filled from the resource's booking policy max_booking_duration_sec, so the value is in
     * seconds.
     */
    var maximumBooking = 0
    /**
     * Set from the first value of the pair returned by getInvitationStatus; ownerStatus below
     * holds the second value.
     */
    var isNotPendingOwner = false
    var ownerStatus = 0
    /**
     * Stays false until the first addChildrenBooking call. It is written to the parcel, and on
     * read it decides whether childrenBookings is kept or set to null.
     */
    private var hasChildrenBookings = false
    /**
     * The first call puts a snapshot of this booking at index 0, then every call appends the given
     * booking and adds its costs to this one. Example: this costTotal 10, add child 5 gives
     * [copy(10), child(5)] and costTotal 15; add child 7 gives 22, while the copy still holds 10.
     * Adding the same booking twice counts its costs twice.
     */
    fun addChildrenBooking(booking: BookingInfo) {
        if (!hasChildrenBookings) {
            // The first child is a copy of this booking itself
            val parcel = Parcel.obtain()
            // The snapshot must be taken before any costs are summed, or the copy at index 0 would
            // hold the combined totals instead of this booking's own.
            this.writeToParcel(parcel, 0)
            // Rewinds to the start so createFromParcel reads the bytes just written. Without the
            // rewind it would read from the end of the data.
            parcel.setDataPosition(0)
            // The copy is written while hasChildrenBookings is still false, so it comes back with
            // childrenBookings set to null and not a nested list.
            val newThis = CREATOR.createFromParcel(parcel)
            parcel.recycle()
            hasChildrenBookings = true
            // Replaces whatever list was there. The typed constructors leave an empty list, and
            // the parcel constructor leaves null when the flag is false.
            childrenBookings = ArrayList()
            childrenBookings!!.add(newThis)
        }
        // Relies on childrenBookings being non-null whenever hasChildrenBookings is true. The
        // public setter can break that.
        childrenBookings!!.add(booking)
        // costTotal and costTotalLocal are summed separately even though the constructors fill
        // both from the same total_amount.
        costTotal += booking.costTotal
        costTotalLocal += booking.costTotalLocal
        costTax += booking.costTax
        planCreditUsed += booking.planCreditUsed
    }

    /**
     * Either null, an empty list from a typed constructor, or a list whose first element is the
     * snapshot of this booking, followed by the added children.
     */
    var childrenBookings: ArrayList<BookingInfo>? = null
    var userId = 0
    var wsId = 0
    var wsName: String? = null
    /**
     * End timestamp minus start timestamp. It is private and is read only through durationAs and
     * the parcel.
     */
    private var durationInSeconds = 0
    var checkinTime = 0
    var checkoutTime = 0
    /**
     * Zero when the response has no ended timestamp.
     */
    var endedTime = 0
    var costTotal = 0f
    var costTotalLocal = 0f
    var costTax = 0f
    /**
     * These four fields come from the first online meeting entry only. All stay null when there is
     * none.
     */
    var skypeUrl: String? = null
    var skypeTollNumber: String? = null
    var skypeTollFreeNumber: String? = null
    var skypePassCode: String? = null
    var wsImageUrl: String? = null
    /**
     * Holds one entry per resource image, with an empty string where the url is null, so positions
     * line up with the image list.
     */
    var wsImages = ArrayList<String>()
    var recurringBookingEnabled = false
    var recurrence: BookingRecurrence? = null
    /**
     * Defaults to true, which is also the value left when a constructor returns early on a missing
     * resource.
     */
    var freeHand = true
    var allowInvitee = true

    /**
     * Divides the stored seconds by the unit size. Example: 5400 seconds gives 5400 for SECONDS,
     * 90 for MINUTES and 1.5 for HOURS. Any other TimeUnit throws.
     */
    fun durationAs(timeUnit: TimeUnit): Float {
        return when (timeUnit) {
            TimeUnit.SECONDS ->  {
                durationInSeconds.toFloat()
            }
            TimeUnit.MINUTES -> {
                durationInSeconds / 60f
            }
            TimeUnit.HOURS -> {
                durationInSeconds / (60f * 60f)
            }
            else -> {
                throw IllegalArgumentException("Only supports seconds, minutes and hours")
            }
        }
    }

    var usedPlan: MemberPlan? = null // plan used for this booking
    var available24_7 = false // Facility Info - Allow Booking on the facility 24 * 7

    /**
     * Filled only on the branch where plan_version is not "1". It stays empty on the plan_usage
     * branch.
     */
    var planUsedDescription = "" // description of the plan allowance used
    /**
     * Set to -1 by the constructors when no plan can be built from the response.
     */
    var planId = 0
    var planName: String? = null
    var planCreditUsed = 0f

    /**
     * getBookingTimeString passes it to VenueLocation.getVenueLocation.
     */
    var locationId = -1 // used to look up the venue timezone

    var participants = arrayListOf<Participant>() // Participants - booking attendees

    /**
     * When resource() is null the constructor returns before any assignment, so every field keeps
     * its declared default: bookingId 0, locationId -1, childrenBookings null. The other three
     * typed constructors follow the same steps.
     */
    constructor(context: Context, booking: BookingQuery.Booking, userId: Int) {
        val resource = booking.resource() ?: return
        val participantsList = booking.toParticipants()
        val onlineMeeting = booking.online_meeting()?.getOrNull(0)
        val owner = getInvitationStatus(booking, userId, participantsList)
        val notPendingOwner = owner.first
        val status = owner.second

        bookingId = AppUtil.parseStringToInt(booking.booking_id())
        organizationId = booking.organization_id().orEmpty()
        bookingTitle = booking.title()
        notes = booking.notes()
        this.userId = AppUtil.parseStringToInt(booking.user()?.fragments()?.userFragment()?.user_id().orEmpty())
        wsId = AppUtil.parseStringToInt(booking.resource()?.fragments()?.resourceFragment()?.resource_id().orEmpty())
        wsName = booking.resource()?.fragments()?.resourceFragment()?.name().orEmpty()
        // Example: start 1000 and end 4600 give 3600 seconds, which durationAs(HOURS) turns into
        // 1.0.
        durationInSeconds = (booking.end_timestamp() - booking.start_timestamp())
        checkinTime = (booking.start_timestamp())
        checkoutTime = (booking.end_timestamp())
        endedTime = (booking.ended_timestamp() ?: 0)
        // Both cost fields read total_amount and fall back to 0 when cost or the amount is
        // missing.
        costTotal = booking.cost()?.total_amount()?.toFloat() ?: 0f
        costTotalLocal = booking.cost()?.total_amount()?.toFloat() ?: 0f
        costTax = booking.cost()?.tax_amount()?.toFloat() ?: 0f
        skypeUrl = onlineMeeting?.join_url()
        skypeTollNumber = onlineMeeting?.toll_number()
        skypeTollFreeNumber = onlineMeeting?.toll_free_number()
        skypePassCode = onlineMeeting?.pass_code()
        // Copies into a new list so later changes to participants do not touch the list built by
        // toParticipants.
        participants = ArrayList(participantsList)
        // Holds the first image's url, or null when the resource has no images or the first url is
        // missing.
        wsImageUrl = resource
            .fragments()
            .resourceFragment()
            .images()
            .firstOrNull()
            ?.fragments()
            ?.imageFragment()
            ?.url()
        // When images() is null the loop is skipped and wsImages stays empty.
        resource.fragments().resourceFragment().images()?.forEach { image ->
            this.wsImages.add(image.fragments().imageFragment().url() ?: "")
        }

        maximumBooking = resource.fragments().resourceFragment().booking_policy().max_booking_duration_sec()
        isNotPendingOwner = notPendingOwner
        ownerStatus = status

        // Unlike the parcel path, this leaves an empty list and not null, so addChildrenBooking's
        // first call replaces it.
        hasChildrenBookings = false // init
        childrenBookings = ArrayList()

        // Facility Recurrence
        recurringBookingEnabled = resource.fragments().resourceFragment().booking_policy().can_have_repeat_bookings()

        // Parsed only when the response carries a recurrence; otherwise the field stays null.
        recurrence = booking.recurrence()?.let { recurrence ->
            recurrence.parseRecurrence()
        }

        // Freehand
        freeHand = booking.resource()?.fragments()?.resourceFragment()?.type()?.fragments()?.resourceTypeFragment()?.time_selection_type() == TimeSelectionType.FREE_SELECT || booking.resource()?.fragments()?.resourceFragment()?.type()?.fragments()?.resourceTypeFragment()?.time_selection_type() != TimeSelectionType.TIME_SLOTS

        allowInvitee = resource.fragments().resourceFragment().booking_policy().can_have_invitees()
        // Keeps the venue location id that getBookingTimeString later uses to find the timezone.
        locationId = AppUtil.parseStringToInt(booking.location()?.location_id())
        available24_7 = resource.fragments().resourceFragment().booking_policy().is_bookable_outside_service_hours()

        // Any plan_version other than "1" reads the plan from the payment fragment, including the
        // allowance description. "1" reads the first plan_usage entry and leaves
        // planUsedDescription empty.
        if (FeaturesVersion.with(context).getFeatureVersion("features_version.plan_version") != "1") {
            val paymentFragment = booking.payment()?.fragments()?.paymentFragment()
            val plan = paymentFragment?.toMemberPlan()
            planUsedDescription = paymentFragment?.allowance_used_description().orEmpty()
            planCreditUsed = paymentFragment?.allowance_used()?.toFloat().orZero()
            // Falls back to -1 when the payment fragment or plan is missing. planCreditUsed falls
            // back to zero through orZero.
            planId = plan?.planId ?: -1
            planName = plan?.planName.orEmpty()
            usedPlan = plan
        } else {
            // Only the first plan usage entry is used; any further entries are ignored.
            val planUsage = booking.plan_usage()?.getOrNull(0)
            val plan = planUsage?.toMemberPlan()
            planCreditUsed = planUsage?.credit_used()?.toFloat().orZero()
            planId = plan?.planId ?: -1
            planName = plan?.planName.orEmpty()
            usedPlan = plan
        }
    }

    /**
     * Builds the booking from the result of the invitee status mutation, with the same field
     * mapping and early return on a missing resource as the BookingQuery constructor.
     */
    constructor(context: Context, booking: BookingSetInviteeStatusMutation.BookingSetInviteeStatus, userId: Int) {
        val resource = booking.resource() ?: return
        val participantsList = booking.toParticipants()
        val onlineMeeting = booking.online_meeting()?.getOrNull(0)
        val owner = getInvitationStatus(booking, userId, participantsList)
        val notPendingOwner = owner.first
        val status = owner.second

        bookingId = AppUtil.parseStringToInt(booking.booking_id())
        organizationId = booking.organization_id().orEmpty()
        bookingTitle = booking.title()
        notes = booking.notes()
        this.userId = AppUtil.parseStringToInt(booking.user()?.fragments()?.userFragment()?.user_id().orEmpty())
        wsId = AppUtil.parseStringToInt(booking.resource()?.fragments()?.resourceFragment()?.resource_id().orEmpty())
        wsName = booking.resource()?.fragments()?.resourceFragment()?.name().orEmpty()
        durationInSeconds = (booking.end_timestamp() - booking.start_timestamp())
        checkinTime = (booking.start_timestamp())
        checkoutTime = (booking.end_timestamp())
        endedTime = (booking.ended_timestamp() ?: 0)
        costTotal = booking.cost()?.total_amount()?.toFloat() ?: 0f
        costTotalLocal = booking.cost()?.total_amount()?.toFloat() ?: 0f
        costTax = booking.cost()?.tax_amount()?.toFloat() ?: 0f
        skypeUrl = onlineMeeting?.join_url()
        skypeTollNumber = onlineMeeting?.toll_number()
        skypeTollFreeNumber = onlineMeeting?.toll_free_number()
        skypePassCode = onlineMeeting?.pass_code()
        participants = ArrayList(participantsList)
        wsImageUrl = resource
            .fragments()
            .resourceFragment()
            .images()
            .firstOrNull()
            ?.fragments()
            ?.imageFragment()
            ?.url()
        resource.fragments().resourceFragment().images()?.forEach { image ->
            this.wsImages.add(image.fragments().imageFragment().url() ?: "")
        }

        maximumBooking = resource.fragments().resourceFragment().booking_policy().max_booking_duration_sec()
        isNotPendingOwner = notPendingOwner
        ownerStatus = status

        hasChildrenBookings = false // init
        childrenBookings = ArrayList()

        // Facility Recurrence
        recurringBookingEnabled = resource.fragments().resourceFragment().booking_policy().can_have_repeat_bookings()

        recurrence = booking.recurrence()?.let { recurrence ->
            recurrence.parseRecurrence()
        }

        // Freehand
        freeHand = booking.resource()?.fragments()?.resourceFragment()?.type()?.fragments()?.resourceTypeFragment()?.time_selection_type() == TimeSelectionType.FREE_SELECT || booking.resource()?.fragments()?.resourceFragment()?.type()?.fragments()?.resourceTypeFragment()?.time_selection_type() != TimeSelectionType.TIME_SLOTS

        allowInvitee = resource.fragments().resourceFragment().booking_policy().can_have_invitees()
        locationId = AppUtil.parseStringToInt(booking.location()?.location_id())
        available24_7 = resource.fragments().resourceFragment().booking_policy().is_bookable_outside_service_hours()

        if (FeaturesVersion.with(context).getFeatureVersion("features_version.plan_version") != "1") {
            val paymentFragment = booking.payment()?.fragments()?.paymentFragment()
            val plan = paymentFragment?.toMemberPlan()
            planUsedDescription = paymentFragment?.allowance_used_description().orEmpty()
            planCreditUsed = paymentFragment?.allowance_used()?.toFloat().orZero()
            planId = plan?.planId ?: -1
            planName = plan?.planName.orEmpty()
            usedPlan = plan
        } else {
            val planUsage = booking.plan_usage()?.getOrNull(0)
            val plan = planUsage?.toMemberPlan()
            planCreditUsed = planUsage?.credit_used()?.toFloat().orZero()
            planId = plan?.planId ?: -1
            planName = plan?.planName.orEmpty()
            usedPlan = plan
        }
    }

    /**
     * Builds the booking from an entry of the bookings list query, using the same steps as the
     * single booking constructor.
     */
    constructor(context: Context, booking: BookingsQuery.Data1, userId: Int) {
        val resource = booking.resource() ?: return
        val participantsList = booking.toParticipants()
        val onlineMeeting = booking.online_meeting()?.getOrNull(0)
        val owner = getInvitationStatus(booking, userId, participantsList)
        val notPendingOwner = owner.first
        val status = owner.second

        bookingId = AppUtil.parseStringToInt(booking.booking_id())
        organizationId = booking.organization_id().orEmpty()
        bookingTitle = booking.title()
        notes = booking.notes()
        this.userId = AppUtil.parseStringToInt(booking.user()?.fragments()?.userFragment()?.user_id().orEmpty())
        wsId = AppUtil.parseStringToInt(booking.resource()?.fragments()?.resourceFragment()?.resource_id().orEmpty())
        wsName = booking.resource()?.fragments()?.resourceFragment()?.name().orEmpty()
        durationInSeconds = (booking.end_timestamp() - booking.start_timestamp())
        checkinTime = (booking.start_timestamp())
        checkoutTime = (booking.end_timestamp())
        endedTime = (booking.ended_timestamp() ?: 0)
        costTotal = booking.cost()?.total_amount()?.toFloat() ?: 0f
        costTotalLocal = booking.cost()?.total_amount()?.toFloat() ?: 0f
        costTax = booking.cost()?.tax_amount()?.toFloat() ?: 0f
        skypeUrl = onlineMeeting?.join_url()
        skypeTollNumber = onlineMeeting?.toll_number()
        skypeTollFreeNumber = onlineMeeting?.toll_free_number()
        skypePassCode = onlineMeeting?.pass_code()
        participants = ArrayList(participantsList)
        wsImageUrl = resource
            .fragments()
            .resourceFragment()
            .images()
            .firstOrNull()
            ?.fragments()
            ?.imageFragment()
            ?.url()
        resource.fragments().resourceFragment().images()?.forEach { image ->
            this.wsImages.add(image.fragments().imageFragment().url() ?: "")
        }

        maximumBooking = resource.fragments().resourceFragment().booking_policy().max_booking_duration_sec()
        isNotPendingOwner = notPendingOwner
        ownerStatus = status

        hasChildrenBookings = false // init
        childrenBookings = ArrayList()

        // Facility Recurrence
        recurringBookingEnabled = resource.fragments().resourceFragment().booking_policy().can_have_repeat_bookings()

        recurrence = booking.recurrence()?.let { recurrence ->
            recurrence.parseRecurrence()
        }

        // Freehand
        freeHand = booking.resource()?.fragments()?.resourceFragment()?.type()?.fragments()?.resourceTypeFragment()?.time_selection_type() == TimeSelectionType.FREE_SELECT || booking.resource()?.fragments()?.resourceFragment()?.type()?.fragments()?.resourceTypeFragment()?.time_selection_type() != TimeSelectionType.TIME_SLOTS

        allowInvitee = resource.fragments().resourceFragment().booking_policy().can_have_invitees()
        locationId = AppUtil.parseStringToInt(booking.location()?.location_id())
        available24_7 = resource.fragments().resourceFragment().booking_policy().is_bookable_outside_service_hours()

        if (FeaturesVersion.with(context).getFeatureVersion("features_version.plan_version") != "1") {
            val paymentFragment = booking.payment()?.fragments()?.paymentFragment()
            val plan = paymentFragment?.toMemberPlan()
            planUsedDescription = paymentFragment?.allowance_used_description().orEmpty()
            planCreditUsed = paymentFragment?.allowance_used()?.toFloat().orZero()
            planId = plan?.planId ?: -1
            planName = plan?.planName.orEmpty()
            usedPlan = plan
        } else {
            val planUsage = booking.plan_usage()?.getOrNull(0)
            val plan = planUsage?.toMemberPlan()
            planCreditUsed = planUsage?.credit_used()?.toFloat().orZero()
            planId = plan?.planId ?: -1
            planName = plan?.planName.orEmpty()
            usedPlan = plan
        }
    }

    /**
     * Builds the booking from a home screen query entry, using the same mapping as the other typed
     * constructors.
     */
    constructor(context: Context, booking: HomeScreenQuery.Booking, userId: Int) {
        val resource = booking.resource() ?: return
        val participantsList = booking.toParticipants()
        val onlineMeeting = booking.online_meeting()?.getOrNull(0)
        val owner = getInvitationStatus(booking, userId, participantsList)
        val notPendingOwner = owner.first
        val status = owner.second

        bookingId = AppUtil.parseStringToInt(booking.booking_id())
        organizationId = booking.organization_id().orEmpty()
        bookingTitle = booking.title()
        notes = booking.notes()
        this.userId = AppUtil.parseStringToInt(booking.user()?.fragments()?.userFragment()?.user_id().orEmpty())
        wsId = AppUtil.parseStringToInt(booking.resource()?.fragments()?.resourceFragment()?.resource_id().orEmpty())
        wsName = booking.resource()?.fragments()?.resourceFragment()?.name().orEmpty()
        durationInSeconds = (booking.end_timestamp() - booking.start_timestamp())
        checkinTime = (booking.start_timestamp())
        checkoutTime = (booking.end_timestamp())
        endedTime = (booking.ended_timestamp() ?: 0)
        costTotal = booking.cost()?.total_amount()?.toFloat() ?: 0f
        costTotalLocal = booking.cost()?.total_amount()?.toFloat() ?: 0f
        costTax = booking.cost()?.tax_amount()?.toFloat() ?: 0f
        skypeUrl = onlineMeeting?.join_url()
        skypeTollNumber = onlineMeeting?.toll_number()
        skypeTollFreeNumber = onlineMeeting?.toll_free_number()
        skypePassCode = onlineMeeting?.pass_code()
        participants = ArrayList(participantsList)
        wsImageUrl = resource
            .fragments()
            .resourceFragment()
            .images()
            .firstOrNull()
            ?.fragments()
            ?.imageFragment()
            ?.url()
        resource.fragments().resourceFragment().images()?.forEach { image ->
            this.wsImages.add(image.fragments().imageFragment().url() ?: "")
        }

        maximumBooking = resource.fragments().resourceFragment().booking_policy().max_booking_duration_sec()
        isNotPendingOwner = notPendingOwner
        ownerStatus = status

        hasChildrenBookings = false // init
        childrenBookings = ArrayList()

        // Facility Recurrence
        recurringBookingEnabled = resource.fragments().resourceFragment().booking_policy().can_have_repeat_bookings()

        recurrence = booking.recurrence()?.let { recurrence ->
            recurrence.parseRecurrence()
        }

        // Freehand
        freeHand = booking.resource()?.fragments()?.resourceFragment()?.type()?.fragments()?.resourceTypeFragment()?.time_selection_type() == TimeSelectionType.FREE_SELECT || booking.resource()?.fragments()?.resourceFragment()?.type()?.fragments()?.resourceTypeFragment()?.time_selection_type() != TimeSelectionType.TIME_SLOTS

        allowInvitee = resource.fragments().resourceFragment().booking_policy().can_have_invitees()
        locationId = AppUtil.parseStringToInt(booking.location()?.location_id())
        available24_7 = resource.fragments().resourceFragment().booking_policy().is_bookable_outside_service_hours()

        if (FeaturesVersion.with(context).getFeatureVersion("features_version.plan_version") != "1") {
            val paymentFragment = booking.payment()?.fragments()?.paymentFragment()
            val plan = paymentFragment?.toMemberPlan()
            planUsedDescription = paymentFragment?.allowance_used_description().orEmpty()
            planCreditUsed = paymentFragment?.allowance_used()?.toFloat().orZero()
            planId = plan?.planId ?: -1
            planName = plan?.planName.orEmpty()
            usedPlan = plan
        } else {
            val planUsage = booking.plan_usage()?.getOrNull(0)
            val plan = planUsage?.toMemberPlan()
            planCreditUsed = planUsage?.credit_used()?.toFloat().orZero()
            planId = plan?.planId ?: -1
            planName = plan?.planName.orEmpty()
            usedPlan = plan
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field on one side only would shift every later read.
     */
    constructor(`in`: Parcel) {
        bookingId = `in`.readInt()
        organizationId = `in`.readString().orEmpty()
        bookingTitle = `in`.readString()
        notes = `in`.readString()
        maximumBooking = `in`.readInt()

        // Children bookings
        hasChildrenBookings = `in`.readByte().toInt() == 1
        // The list is always read so its bytes are consumed and the following reads stay aligned.
        // It is then dropped to null when the flag was false.
        childrenBookings = ArrayList<BookingInfo>().apply { `in`.readTypedList(this, CREATOR) }
        if (!hasChildrenBookings) childrenBookings = null

        userId = `in`.readInt()
        wsId = `in`.readInt()
        wsName = `in`.readString()
        durationInSeconds = `in`.readInt()
        checkinTime = `in`.readInt()
        checkoutTime = `in`.readInt()
        endedTime = `in`.readInt()
        costTotal = `in`.readFloat()
        costTotalLocal = `in`.readFloat()
        costTax = `in`.readFloat()
        // planName is read before planId, matching the write order, even though the fields are
        // declared the other way round.
        planName = `in`.readString()
        planId = `in`.readInt()
        planCreditUsed = `in`.readFloat()
        participants = ArrayList<Participant>().apply { `in`.readTypedList(this, Participant.CREATOR) } // Participants
        wsImageUrl = `in`.readString()
        // Fills the wsImages list created by the field initializer, which runs before this
        // constructor body.
        `in`.readStringList(wsImages)
        // The class loader lets the nested MemberPlan be found. A null written by writeToParcel
        // comes back as null.
        usedPlan = `in`.readParcelable<MemberPlan>(MemberPlan::class.java.classLoader)
        skypeUrl = `in`.readString()
        skypeTollNumber = `in`.readString()
        skypeTollFreeNumber = `in`.readString()
        skypePassCode = `in`.readString()
        isNotPendingOwner = `in`.readByte().toInt() == 1
        ownerStatus = `in`.readInt()

        // Facility Recurring Booking
        recurringBookingEnabled = `in`.readByte().toInt() == 1
        // Read the same way as usedPlan, so a booking without a recurrence round-trips as null.
        recurrence = `in`.readParcelable<BookingRecurrence>(BookingRecurrence::class.java.classLoader)
        freeHand = `in`.readByte().toInt() == 1
        allowInvitee = `in`.readByte().toInt() == 1

        locationId = `in`.readInt()
        available24_7 = `in`.readByte().toInt() == 1

        // Last field in the stream. orEmpty keeps the field non-null if a null string was read.
        planUsedDescription = `in`.readString().orEmpty()
    }

    /**
     * Looks up the venue's timezone from locationId and turns both timestamps into minutes of the
     * day in that zone. Start uses getDayMinutes and end uses getDayMinutesWithHour0As24. The
     * result is the two formatted times joined as "start - end".
     */
    fun getBookingTimeString(context: Context): String {
        val timeZone = AppUtil.getVenueLocationTimezone(context, VenueLocation.getVenueLocation(locationId))
        val checkinMinutes = AppUtil.getDayMinutes(context, checkinTime, timeZone)
        val checkoutMinutes = AppUtil.getDayMinutesWithHour0As24(context, checkoutTime, timeZone)
        val s = AppUtil.timeString(context, checkinMinutes)
        val e = AppUtil.timeString(context, checkoutMinutes)
        return "$s - $e"
    }

    /**
     * The write order here is the contract the Parcel constructor reads back. Keep both in step.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(bookingId)
        dest.writeString(organizationId)
        dest.writeString(bookingTitle)
        dest.writeString(notes)
        dest.writeInt(maximumBooking)

        // Children bookings
        dest.writeByte((if (hasChildrenBookings) 1 else 0).toByte())
        // Written whether or not the flag is set, so the reader can always consume a list before
        // deciding to keep it.
        dest.writeTypedList(childrenBookings)

        dest.writeInt(userId)
        dest.writeInt(wsId)
        dest.writeString(wsName)
        dest.writeInt(durationInSeconds)
        dest.writeInt(checkinTime)
        dest.writeInt(checkoutTime)
        dest.writeInt(endedTime)
        dest.writeFloat(costTotal)
        dest.writeFloat(costTotalLocal)
        dest.writeFloat(costTax)
        dest.writeString(planName)
        dest.writeInt(planId)
        dest.writeFloat(planCreditUsed)
        dest.writeTypedList(participants) // Participants
        dest.writeString(wsImageUrl)
        dest.writeStringList(wsImages)
        // usedPlan may be null here, and the Parcel constructor reads it back as null.
        dest.writeParcelable(usedPlan, flags)
        dest.writeString(skypeUrl)
        dest.writeString(skypeTollNumber)
        dest.writeString(skypeTollFreeNumber)
        dest.writeString(skypePassCode)
        dest.writeByte((if (isNotPendingOwner) 1 else 0).toByte())
        dest.writeInt(ownerStatus)

        // Facility Recurring Booking
        dest.writeByte((if (recurringBookingEnabled) 1 else 0).toByte())
        // A null recurrence is allowed and reads back as null.
        dest.writeParcelable(recurrence, flags)
        dest.writeByte((if (freeHand) 1 else 0).toByte())
        dest.writeByte((if (allowInvitee) 1 else 0).toByte())

        dest.writeInt(locationId)
        dest.writeByte((if (available24_7) 1 else 0).toByte())
        // Written last, so it must also stay last in the Parcel constructor.
        dest.writeString(planUsedDescription)
    }

    /**
     * Zero means the parcel content includes no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Works like the instance durationAs but cuts the Double down to whole seconds first.
         * Example: 90.9 becomes 90, which gives 1.5 MINUTES.
         */
        fun durationAs(durationInSeconds: Double, timeUnit: TimeUnit): Float {
            return when (timeUnit) {
                TimeUnit.SECONDS ->  {
                    durationInSeconds.toInt().toFloat()
                }
                TimeUnit.MINUTES -> {
                    durationInSeconds.toInt() / 60f
                }
                TimeUnit.HOURS -> {
                    durationInSeconds.toInt() / (60f * 60f)
                }
                else -> {
                    throw IllegalArgumentException("Only supports seconds, minutes and hours")
                }
            }
        }

        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup requires.
         * addChildrenBooking also uses it to build its snapshot.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BookingInfo> = object : Parcelable.Creator<BookingInfo> {
            override fun createFromParcel(`in`: Parcel): BookingInfo {
                return BookingInfo(`in`)
            }

            // Returns an array of nulls of the requested size, for the platform to fill.
            override fun newArray(size: Int): Array<BookingInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
