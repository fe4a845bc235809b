/*
 * Converts the response objects of several booking queries and one invitee-status mutation into
 * the app's own models: booking items, member plans, participants, invitation state and plan type.
 * Each mapping is written once per response type, because those types have the same shape but no
 * shared type here, so a change to one copy usually has to be made to all its siblings.
 * toParticipants builds the participant list first. getInvitationStatus then finds the current
 * user in that list and compares them with the booking's owner to work out the invitation state.
 * Missing optional fields fall back to -1, empty strings, NO_PLAN or a caller-supplied default.
 */
package prilatia.net.optixapp.homepage.data.sections

import android.content.Context
import prilatia.net.optixapp.BookingQuery
import prilatia.net.optixapp.BookingSetInviteeStatusMutation
import prilatia.net.optixapp.BookingsQuery
import prilatia.net.optixapp.HomeScreenQuery
import prilatia.net.optixapp.dataModels.BookingInfo
import prilatia.net.optixapp.dataModels.MemberPlan
import prilatia.net.optixapp.dataModels.Participant
import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.fragment.PaymentFragment
import prilatia.net.optixapp.homepage.model.BookingItem
import prilatia.net.optixapp.type.BookingPlanUsageType
import prilatia.net.optixapp.type.InviteeStatus
import prilatia.net.optixapp.utilities.AppUtil

/**
 * Items whose booking() is null are dropped by mapNotNull. When the user or user_id is missing, an
 * empty string is handed to AppUtil.parseStringToInt. The id is parsed again inside the lambda for
 * every item.
 */
fun List<HomeScreenQuery.Item3>.toBookingList(
        context: Context,
        currentUser: HomeScreenQuery.Me
): List<BookingItem> = mapNotNull { it.booking()?.let { BookingItem(BookingInfo(context, it, AppUtil.parseStringToInt(currentUser.user()?.user_id() ?: ""))) } }

/**
 * planId becomes -1 when the usage, plan or plan_id is null. credit keeps MemberPlan's own default
 * when the value is missing or not a float: "2.5" gives 2.5f, while "abc" leaves the default
 * untouched. A missing unit reaches unitToEnum as an empty string.
 */
fun HomeScreenQuery.Plan_usage?.toMemberPlan() = MemberPlan().apply {
    planId = this@toMemberPlan?.plan()?.plan_id()?.toInt() ?: -1
    planName = this@toMemberPlan?.plan_name() ?: ""
    creditUnit = unitToEnum(this@toMemberPlan?.plan()?.unit() ?: "")
    credit = this@toMemberPlan?.plan()?.credit()?.toFloatOrNull() ?: credit
}

/**
 * Same field mapping and fallbacks as the home-screen plan usage, for the bookings list response.
 */
fun BookingsQuery.Plan_usage?.toMemberPlan() = MemberPlan().apply {
    planId = this@toMemberPlan?.plan()?.plan_id()?.toInt() ?: -1
    planName = this@toMemberPlan?.plan_name() ?: ""
    creditUnit = unitToEnum(this@toMemberPlan?.plan()?.unit() ?: "")
    credit = this@toMemberPlan?.plan()?.credit()?.toFloatOrNull() ?: credit
}

/**
 * Same field mapping and fallbacks as the home-screen plan usage, for the single-booking response.
 */
fun BookingQuery.Plan_usage?.toMemberPlan() = MemberPlan().apply {
    planId = this@toMemberPlan?.plan()?.plan_id()?.toInt() ?: -1
    planName = this@toMemberPlan?.plan_name() ?: ""
    creditUnit = unitToEnum(this@toMemberPlan?.plan()?.unit() ?: "")
    credit = this@toMemberPlan?.plan()?.credit()?.toFloatOrNull() ?: credit
}

/**
 * The plan is built from the payment's account instead of a plan usage. planName may stay null
 * here, and creditUnit and credit are left at MemberPlan's defaults.
 */
fun PaymentFragment?.toMemberPlan() = MemberPlan().apply {
    planId = AppUtil.parseStringToInt(this@toMemberPlan?.account()?.fragments()?.accountFragment()?.account_id())
    planName = this@toMemberPlan?.account()?.fragments()?.accountFragment()?.name()
}

/**
 * Same field mapping and fallbacks as the home-screen plan usage, for the mutation response.
 */
fun BookingSetInviteeStatusMutation.Plan_usage?.toMemberPlan() = MemberPlan().apply {
    planId = this@toMemberPlan?.plan()?.plan_id()?.toInt() ?: -1
    planName = this@toMemberPlan?.plan_name() ?: ""
    creditUnit = unitToEnum(this@toMemberPlan?.plan()?.unit() ?: "")
    credit = this@toMemberPlan?.plan()?.credit()?.toFloatOrNull() ?: credit
}

/**
 * The result is in whatever unit the timestamps use: start 1000 and end 4600 give 3600. It is
 * negative if end is before start.
 */
fun HomeScreenQuery.Booking.duration(): Int {
    return end_timestamp() - start_timestamp()
}

/**
 * One Participant is built per invitee, with null name, surname, email and thumbnail replaced by
 * empty strings. The status is set after construction through also. A null invitee list yields an
 * empty list, not null.
 */
fun HomeScreenQuery.Booking.toParticipants() =
        this.invitees()?.map { invitee ->
            Participant(
                    User(
                            invitee.user().fragments().userFragment().user_id().toInt(),
                            invitee.user().fragments().userFragment().name().orEmpty(),
                            invitee.user().fragments().userFragment().surname().orEmpty(),
                            invitee.user().fragments().userFragment().email().orEmpty(),
                            invitee.user().fragments().userFragment().image()?.fragments()?.imageSetFragment()?.thumb_2x() ?: ""
                    )
            ).also { it.invitationStatus = invitee.invitationStatus() }
        }.orEmpty()

/**
 * Same construction as the home-screen version, for the bookings list response.
 */
fun BookingsQuery.Data1.toParticipants() =
        this.invitees()?.map { invitee ->
            Participant(
                    User(
                            invitee.user().fragments().userFragment().user_id().toInt(),
                            invitee.user().fragments().userFragment().name().orEmpty(),
                            invitee.user().fragments().userFragment().surname().orEmpty(),
                            invitee.user().fragments().userFragment().email().orEmpty(),
                            invitee.user().fragments().userFragment().image()?.fragments()?.imageSetFragment()?.thumb_2x() ?: ""
                    )
            ).also { it.invitationStatus = invitee.invitationStatus() }
        }.orEmpty()

/**
 * Same construction as the home-screen version, for the single-booking response.
 */
fun BookingQuery.Booking.toParticipants() =
        this.invitees()?.map { invitee ->
            Participant(
                    User(
                            invitee.user().fragments().userFragment().user_id().toInt(),
                            invitee.user().fragments().userFragment().name().orEmpty(),
                            invitee.user().fragments().userFragment().surname().orEmpty(),
                            invitee.user().fragments().userFragment().email().orEmpty(),
                            invitee.user().fragments().userFragment().image()?.fragments()?.imageSetFragment()?.thumb_2x() ?: ""
                    )
            ).also { it.invitationStatus = invitee.invitationStatus() }
        }.orEmpty()

/**
 * Same construction as the home-screen version, for the mutation response.
 */
fun BookingSetInviteeStatusMutation.BookingSetInviteeStatus.toParticipants() =
        this.invitees()?.map { invitee ->
            Participant(
                    User(
                            invitee.user().fragments().userFragment().user_id().toInt(),
                            invitee.user().fragments().userFragment().name().orEmpty(),
                            invitee.user().fragments().userFragment().surname().orEmpty(),
                            invitee.user().fragments().userFragment().email().orEmpty(),
                            invitee.user().fragments().userFragment().image()?.fragments()?.imageSetFragment()?.thumb_2x() ?: ""
                    )
            ).also { it.invitationStatus = invitee.invitationStatus() }
        }.orEmpty()

/**
 * PENDING maps to NEW, which isPending and statusOr treat as an unanswered invitation. The when
 * has no else branch, so adding a constant to InviteeStatus stops this from compiling until it is
 * mapped here.
 */
private fun HomeScreenQuery.Invitee.invitationStatus(): Participant.InvitationStatus = when (this.status()) {
    InviteeStatus.PENDING -> Participant.InvitationStatus.NEW
    InviteeStatus.ATTENDING -> Participant.InvitationStatus.ATTENDING
    InviteeStatus.NOT_ATTENDING -> Participant.InvitationStatus.NOT_ATTENDING
    InviteeStatus.MAYBE -> Participant.InvitationStatus.MAYBE
    InviteeStatus.`$UNKNOWN` -> Participant.InvitationStatus.UNKNOWN
}

/**
 * Same mapping as the home-screen invitee, kept private like that one.
 */
private fun BookingsQuery.Invitee.invitationStatus(): Participant.InvitationStatus = when (this.status()) {
    InviteeStatus.PENDING -> Participant.InvitationStatus.NEW
    InviteeStatus.ATTENDING -> Participant.InvitationStatus.ATTENDING
    InviteeStatus.NOT_ATTENDING -> Participant.InvitationStatus.NOT_ATTENDING
    InviteeStatus.MAYBE -> Participant.InvitationStatus.MAYBE
    InviteeStatus.`$UNKNOWN` -> Participant.InvitationStatus.UNKNOWN
}

/**
 * Same mapping, but public, unlike the two versions above.
 */
fun BookingQuery.Invitee.invitationStatus(): Participant.InvitationStatus = when (this.status()) {
    InviteeStatus.PENDING -> Participant.InvitationStatus.NEW
    InviteeStatus.ATTENDING -> Participant.InvitationStatus.ATTENDING
    InviteeStatus.NOT_ATTENDING -> Participant.InvitationStatus.NOT_ATTENDING
    InviteeStatus.MAYBE -> Participant.InvitationStatus.MAYBE
    InviteeStatus.`$UNKNOWN` -> Participant.InvitationStatus.UNKNOWN
}

/**
 * Same mapping, public, for invitees returned by the mutation.
 */
fun BookingSetInviteeStatusMutation.Invitee.invitationStatus(): Participant.InvitationStatus = when (this.status()) {
    InviteeStatus.PENDING -> Participant.InvitationStatus.NEW
    InviteeStatus.ATTENDING -> Participant.InvitationStatus.ATTENDING
    InviteeStatus.NOT_ATTENDING -> Participant.InvitationStatus.NOT_ATTENDING
    InviteeStatus.MAYBE -> Participant.InvitationStatus.MAYBE
    InviteeStatus.`$UNKNOWN` -> Participant.InvitationStatus.UNKNOWN
}

/**
 * Returns null when the user or id is missing, or when the id is not a decimal Int.
 */
fun HomeScreenQuery.Me.userIdOrNull(): Int? = this.user()?.user_id()?.toIntOrNull()

/**
 * Wrapping the matched participant in Pair(..., Unit).run lets the body refer to it as first. For
 * user 7 who is ATTENDING the result is (false, INVITATION_STATUS_GOING). If user 7 is not in the
 * list, the result is (false, INVITATION_STATUS_PENDING). If user 7 is the owner and marked NEW,
 * the result is (false, INVITATION_STATUS_PENDING), because owners are never reported as pending.
 */
fun getInvitationStatus(booking: HomeScreenQuery.Booking, userId: Int, participants: List<Participant>?):
        Pair<Boolean, Int> = Pair(participants?.firstOrNull { it.userId == userId }, Unit).run {
    val isPending = first.isPending() && !userId.isOwner(booking)
    isPending to first.statusOr(Participant.INVITATION_STATUS_PENDING)
}

/**
 * Same logic as the home-screen version, using the bookings-list owner check.
 */
fun getInvitationStatus(booking: BookingsQuery.Data1, userId: Int, participants: List<Participant>?):
        Pair<Boolean, Int> = Pair(participants?.firstOrNull { it.userId == userId }, Unit).run {
    val isPending = first.isPending() && !userId.isOwner(booking)
    isPending to first.statusOr(Participant.INVITATION_STATUS_PENDING)
}

/**
 * Same logic as the home-screen version, using the single-booking owner check.
 */
fun getInvitationStatus(booking: BookingQuery.Booking, userId: Int, participants: List<Participant>?):
        Pair<Boolean, Int> = Pair(participants?.firstOrNull { it.userId == userId }, Unit).run {
    val isPending = first.isPending() && !userId.isOwner(booking)
    isPending to first.statusOr(Participant.INVITATION_STATUS_PENDING)
}

/**
 * Same logic as the home-screen version, using the mutation-response owner check.
 */
fun getInvitationStatus(booking: BookingSetInviteeStatusMutation.BookingSetInviteeStatus, userId: Int, participants: List<Participant>?):
        Pair<Boolean, Int> = Pair(participants?.firstOrNull { it.userId == userId }, Unit).run {
    val isPending = first.isPending() && !userId.isOwner(booking)
    isPending to first.statusOr(Participant.INVITATION_STATUS_PENDING)
}

/**
 * A null participant counts as not pending.
 */
fun Participant?.isPending() = this?.invitationStatus == Participant.InvitationStatus.NEW

/**
 * Both UNKNOWN and a null participant fall through to the caller's default. The else branch is
 * what catches null.
 */
fun Participant?.statusOr(default: Int) = when (this?.invitationStatus) {
    Participant.InvitationStatus.NEW -> Participant.INVITATION_STATUS_PENDING
    Participant.InvitationStatus.ATTENDING -> Participant.INVITATION_STATUS_GOING
    Participant.InvitationStatus.NOT_ATTENDING -> Participant.INVITATION_STATUS_NOT_GOING
    Participant.InvitationStatus.MAYBE -> Participant.INVITATION_STATUS_MAYBE
    Participant.InvitationStatus.UNKNOWN -> default
    else -> default
}

/**
 * A missing or non-numeric owner id gives null, which never equals an Int, so the result is false.
 */
private fun Int.isOwner(booking: HomeScreenQuery.Booking) =
        booking.user()?.fragments()?.userFragment()?.user_id()?.toIntOrNull() == this

/**
 * Same owner comparison for the bookings list response.
 */
private fun Int.isOwner(booking: BookingsQuery.Data1) =
        booking.user()?.fragments()?.userFragment()?.user_id()?.toIntOrNull() == this

/**
 * Same owner comparison for the single-booking response.
 */
private fun Int.isOwner(booking: BookingQuery.Booking) =
        booking.user()?.fragments()?.userFragment()?.user_id()?.toIntOrNull() == this

/**
 * Same owner comparison for the mutation response.
 */
private fun Int.isOwner(booking: BookingSetInviteeStatusMutation.BookingSetInviteeStatus) =
        booking.user()?.fragments()?.userFragment()?.user_id()?.toIntOrNull() == this

/**
 * TEAM maps to ORGANIZATION. Both a null type and an unrecognised one give NO_PLAN.
 */
fun BookingPlanUsageType?.toMemberPlanType() = when (this) {
    BookingPlanUsageType.TEAM -> MemberPlan.Type.ORGANIZATION
    BookingPlanUsageType.MEMBER -> MemberPlan.Type.MEMBER
    BookingPlanUsageType.`$UNKNOWN` -> MemberPlan.Type.NO_PLAN
    else -> MemberPlan.Type.NO_PLAN
}
