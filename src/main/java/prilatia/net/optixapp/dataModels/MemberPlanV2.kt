/*
 * Holds one membership plan and lets it pass between Android components as a Parcelable. It is
 * built from one of two sources: an account-plan fragment, which is a plan an account already has,
 * or a plan-template fragment, which is a plan offered for signup. Each of those constructors
 * fills only the fields its fragment has and gives the rest empty strings, zeros, nulls or UNKNOWN
 * status. It then appends accesses and, for templates, locations to the lists it created.
 * writeToParcel and the private Parcel constructor must handle fields in the same order, because
 * the parcel is read back by position. The extension functions filter plan lists by location and
 * turn a plan's template id, times and selected account and user into a signup input builder.
 */
package prilatia.net.optixapp.dataModels

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import java.util.Calendar
import java.util.TimeZone
import prilatia.net.optixapp.fragment.AccountPlanFragment
import prilatia.net.optixapp.fragment.PlanTemplateFragment
import prilatia.net.optixapp.type.AccountPlanStatus
import prilatia.net.optixapp.type.PlanEndDate
import prilatia.net.optixapp.type.PlanFrequency
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.type.AccountInput
import prilatia.net.optixapp.type.PlanSignupInput

/**
 * start_timestamp, end_timestamp, selectedAccount and selectedUserId are var so they can be set
 * after construction, and createPlanInput reads all four of them.
 */
data class MemberPlanV2(
        val account_plan_id: String,
        val payer_account: Account?,
        val access_usage_user: UserGraphql?,
        val accesses: ArrayList<AllowanceAccess>,
        val name: String,
        val terms: String?,
        val price: Double,
        val price_frequency: PlanFrequency,
        val deposit: Double,
        val deposit_refund: Double,
        val set_up_fee: Double,
        var start_timestamp: Int,
        var end_timestamp: Int?,
        val status: AccountPlanStatus,
        val canceled_timestamp: Int?,
        val created_timestamp: Int?,
        val free_trial_days: Int?,
        val anchor_start_timestamp: Int?,
        val initial_invoice_due_timestamp: Int?,
        val invoiced_up_to_timestamp: Int?,
        val next_invoice_timestamp: Int?,

        val plan_template_id: String,
        val default_end_date: PlanEndDate?,
        val default_end_date_days: Int?,
        val description: String,
        val locations: ArrayList<Location>,
        var selectedAccount: String,
        var selectedUserId: String,
        val backgroundColor: String?,
        val backgroundImage: String?
) : Parcelable {

    /**
     * Maps an existing account plan. A null price, deposit, refund or set-up fee becomes 0.00, and
     * template-only fields get empty strings, nulls or empty lists because this fragment carries
     * no such data.
     */
    constructor(planFragment: AccountPlanFragment) : this(
            account_plan_id = planFragment.account_plan_id(),
            payer_account = Account.fromQueryAccountFragment(planFragment.payer_account()?.fragments()?.accountFragment()),

            access_usage_user = UserGraphql.fromQueryUserFragment(planFragment.access_usage_user()?.fragments()?.userFragment()),

            accesses = ArrayList<AllowanceAccess>(),

            name = planFragment.name(),
            terms = planFragment.terms(),
            price = planFragment.price() ?: 0.00,
            price_frequency = planFragment.price_frequency(),
            deposit = planFragment.deposit() ?: 0.00,
            deposit_refund = planFragment.deposit_refund() ?: 0.00,
            set_up_fee = planFragment.set_up_fee() ?: 0.00,
            start_timestamp = planFragment.start_timestamp(),
            end_timestamp = planFragment.end_timestamp(),
            status = planFragment.status(),
            canceled_timestamp = planFragment.canceled_timestamp(),
            created_timestamp = planFragment.created_timestamp(),
            free_trial_days = planFragment.free_trial_days(),
            anchor_start_timestamp = planFragment.anchor_start_timestamp(),
            initial_invoice_due_timestamp = planFragment.initial_invoice_due_timestamp(),
            invoiced_up_to_timestamp = planFragment.invoiced_up_to_timestamp(),
            next_invoice_timestamp = planFragment.next_invoice_timestamp(),
            plan_template_id = "",
            default_end_date = null,
            default_end_date_days = null,
            description = "",
            locations = ArrayList<Location>(),
            selectedAccount = "",
            selectedUserId = "",
            backgroundColor = null,
            backgroundImage = null

    ){
        // The list handed to the primary constructor is empty, so each access fragment is wrapped
        // and appended here after construction.
        for (fragment in planFragment.accesses()) {
            accesses.add(AllowanceAccess(fragment.fragments().accessFragment()))
        }

    }

    /**
     * Maps a plan template offered for signup. Money fields are copied without a null fallback and
     * deposit_refund is fixed at 0.0. Every account-plan timestamp is 0 rather than null and
     * status is UNKNOWN, so these values do not describe a real account plan. backgroundImage is
     * null when the template has no image or any link in the image chain is null.
     */
    constructor(planFragment: PlanTemplateFragment) : this(
            account_plan_id = "",
            payer_account = null,
            access_usage_user = null,
            accesses = ArrayList<AllowanceAccess>(),
            name = planFragment.name(),
            terms = planFragment.terms(),
            price = planFragment.price(),
            price_frequency = planFragment.price_frequency(),
            deposit = planFragment.deposit(),
            deposit_refund = 0.0,
            set_up_fee = planFragment.set_up_fee(),
            start_timestamp = 0,
            end_timestamp = 0,
            status = AccountPlanStatus.UNKNOWN,
            canceled_timestamp = 0,
            created_timestamp = 0,
            free_trial_days = planFragment.free_trial_days(),
            anchor_start_timestamp = 0,
            initial_invoice_due_timestamp = 0,
            invoiced_up_to_timestamp = 0,
            next_invoice_timestamp = 0,
            plan_template_id = planFragment.plan_template_id(),
            default_end_date = planFragment.default_end_date(),
            default_end_date_days = planFragment.default_end_date_days(),
            description = planFragment.description(),
            locations = ArrayList<Location>(),
            selectedAccount = "",
            selectedUserId = "",
            backgroundColor = planFragment.appearance(),
            backgroundImage = planFragment.image()?.fragments()?.imageFragment()?.url()
    ){

        // Accesses and then locations are appended after construction, each in fragment order.
        for (fragment in planFragment.accesses()) {
            accesses.add(AllowanceAccess(fragment.fragments().accessFragment()))
        }

        for (location in planFragment.locations()) {
            locations.add(Location(location.fragments().locationFragment()))
        }
    }

    /**
     * Returns an English phrase to follow a price, for example MONTHLY gives "per month". Any
     * frequency not listed yields an empty string, so callers can append the result without a null
     * check.
     */
    fun frequencyTermsLong ():String {
        return when (price_frequency) {
            PlanFrequency.WEEKLY -> "per week"
            PlanFrequency.BIWEEKLY -> "every 2 weeks"
            PlanFrequency.THIRTY_DAYS -> "every 30 days"
            PlanFrequency.SIXTY_DAYS -> "every 60 days"
            PlanFrequency.NINETY_DAYS -> "every 90 days"
            PlanFrequency.MONTHLY -> "per month"
            PlanFrequency.QUARTERLY -> "per quarter"
            PlanFrequency.BIANNUAL -> "every 6 months"
            PlanFrequency.ANNUAL -> "per year"
            else -> {""}
        }
    }

    /**
     * No special objects such as file descriptors are written, so the content flags are 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Strings and doubles are written as they are and enums by name. Each nullable object or Int
     * gets a 1/0 presence flag, followed by the value only when the flag is 1. Each list is
     * written as a count followed by its entries. Adding, removing or reordering a write needs the
     * same change in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {


        parcel.writeString(account_plan_id)

        // The flag lets the reader tell a null account from a written one, and nested objects are
        // written with flags 0.
        parcel.writeInt(if (payer_account != null) 1 else 0)
        payer_account?.writeToParcel(parcel, 0)


        parcel.writeInt(if (access_usage_user != null) 1 else 0)
        access_usage_user?.writeToParcel(parcel, 0)



        // The count goes first so the reader knows how many AllowanceAccess entries to create; an
        // empty list writes just 0.
        parcel.writeInt(accesses.size)

        for (entry in accesses){
            entry.writeToParcel(parcel, 0)

        }

        parcel.writeString(name)

        parcel.writeString(terms)
        parcel.writeDouble(price)
        // The enum is written by name and read back with valueOf, which throws
        // IllegalArgumentException if that name no longer exists.
        parcel.writeString(price_frequency.name)
        parcel.writeDouble(deposit)
        parcel.writeDouble(deposit_refund)

        parcel.writeDouble(set_up_fee)

        parcel.writeInt(start_timestamp)

        // end_timestamp is a mutable property, so it cannot be smart-cast and needs !! after the
        // check. For example, null writes only 0, while 500 writes 1 and then 500.
        parcel.writeInt(if (end_timestamp != null) 1 else 0)
        if (end_timestamp != null) parcel.writeInt(end_timestamp!!)

        parcel.writeString(status.name)

        parcel.writeInt(if (canceled_timestamp != null) 1 else 0)
        if (canceled_timestamp != null) parcel.writeInt(canceled_timestamp!!)

        parcel.writeInt(if (created_timestamp != null) 1 else 0)
        if (created_timestamp != null) parcel.writeInt(created_timestamp!!)

        parcel.writeInt(if (free_trial_days != null) 1 else 0)
        if (free_trial_days != null) parcel.writeInt(free_trial_days!!)

        parcel.writeInt(if (anchor_start_timestamp != null) 1 else 0)
        if (anchor_start_timestamp != null) parcel.writeInt(anchor_start_timestamp!!)

        parcel.writeInt(if (initial_invoice_due_timestamp != null) 1 else 0)
        if (initial_invoice_due_timestamp != null) parcel.writeInt(initial_invoice_due_timestamp!!)


        parcel.writeInt(if (invoiced_up_to_timestamp != null) 1 else 0)
        if (invoiced_up_to_timestamp != null) parcel.writeInt(invoiced_up_to_timestamp!!)

        parcel.writeInt(if (next_invoice_timestamp != null) 1 else 0)
        if (next_invoice_timestamp != null) parcel.writeInt(next_invoice_timestamp!!)


        parcel.writeString(plan_template_id)


        parcel.writeInt(if (default_end_date != null) 1 else 0)
        // Only the enum name is written when it is present; a null default end date writes just
        // the 0 flag.
        if (default_end_date != null) parcel.writeString(default_end_date.name)


        parcel.writeInt(if (default_end_date_days != null) 1 else 0)
        if (default_end_date_days != null) parcel.writeInt(default_end_date_days!!)

        parcel.writeString(description)

        // Locations are written with the same count-then-entries pattern as accesses.
        parcel.writeInt(locations.size)
        for (entry in locations){
            entry.writeToParcel(parcel, 0)

        }

        // The selection fields travel with the plan, so a restored copy still carries the chosen
        // account and user.
        parcel.writeString(selectedAccount)
        parcel.writeString(selectedUserId)

        // Parcel.writeString accepts null directly, so these nullable strings need no separate
        // presence flag.
        parcel.writeString(backgroundColor)
        parcel.writeString(backgroundImage)


    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<MemberPlanV2> = object : Parcelable.Creator<MemberPlanV2> {
            override fun createFromParcel(parcel: Parcel): MemberPlanV2 = MemberPlanV2(parcel)
            override fun newArray(size: Int): Array<MemberPlanV2?> = arrayOfNulls(size)
        }

        /**
         * Picks a step count and calendar unit for the frequency, asks AppUtil.getPlanEndTimeStamp
         * for a timestamp from the given date, then subtracts one. BIWEEKLY doubles the WEEKLY
         * step in the same unit, while QUARTERLY and BIANNUAL multiply the MONTHLY step by 3 and
         * 6. Day-based frequencies multiply by their day count; for example, SIXTY_DAYS with
         * duration 2 asks for 120 units of DAY_OF_YEAR. Unlisted frequencies count duration as
         * plain days.
         */
        fun getEndTimestamp(context: Context, year: Int, month: Int, dayOfMonth: Int, duration: Int, frequency: PlanFrequency, timeZone: TimeZone): Int {
            var endTimestamp = when (frequency) {
                PlanFrequency.WEEKLY -> { AppUtil.getPlanEndTimeStamp(context,year,month,dayOfMonth,duration,3,timeZone) }
                PlanFrequency.BIWEEKLY ->{ AppUtil.getPlanEndTimeStamp(context,year,month,dayOfMonth,duration*2,3,timeZone)  }
                PlanFrequency.THIRTY_DAYS -> { AppUtil.getPlanEndTimeStamp(context, year, month, dayOfMonth, duration*30, Calendar.DAY_OF_YEAR, timeZone) }
                PlanFrequency.SIXTY_DAYS ->  { AppUtil.getPlanEndTimeStamp(context, year, month, dayOfMonth, duration*60, Calendar.DAY_OF_YEAR, timeZone) }
                PlanFrequency.NINETY_DAYS -> { AppUtil.getPlanEndTimeStamp(context, year, month, dayOfMonth, duration*90, Calendar.DAY_OF_YEAR, timeZone) }
                PlanFrequency.MONTHLY -> { AppUtil.getPlanEndTimeStamp(context,year,month,dayOfMonth,duration,2,timeZone) }
                PlanFrequency.QUARTERLY -> {AppUtil.getPlanEndTimeStamp(context,year,month,dayOfMonth,duration*3,2,timeZone)}
                PlanFrequency.BIANNUAL ->  {AppUtil.getPlanEndTimeStamp(context,year,month,dayOfMonth,duration*6,2,timeZone)}
                PlanFrequency.ANNUAL ->  {AppUtil.getPlanEndTimeStamp(context,year,month,dayOfMonth,duration,1,timeZone)}
                else -> { AppUtil.getPlanEndTimeStamp(context, year, month, dayOfMonth, duration, Calendar.DAY_OF_YEAR, timeZone) }
            }

            // the plan ends one second before the computed boundary
            endTimestamp--

            return endTimestamp
        }
    }

    /**
     * Arguments are read positionally in the order writeToParcel wrote them. Each readInt() == 0
     * check consumes a presence flag before deciding whether to read the value.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readString(),
            if (parcel.readInt() == 0) null else Account.CREATOR.createFromParcel(parcel),
    if (parcel.readInt() == 0) null else UserGraphql.CREATOR.createFromParcel(parcel),
    ArrayList<AllowanceAccess>().apply {
    // Reads the count written first, then creates that many accesses from the following data.
    repeat(parcel.readInt()) {
        add(AllowanceAccess.CREATOR.createFromParcel(parcel))
    }
    },
            parcel.readString(),
            parcel.readString(),
            parcel.readDouble(),
    PlanFrequency.valueOf(parcel.readString()),
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readInt(),
    if (parcel.readInt() == 0) null else parcel.readInt(),
    AccountPlanStatus.valueOf(parcel.readString()),
    if (parcel.readInt() == 0) null else parcel.readInt(),
    if (parcel.readInt() == 0) null else parcel.readInt(),
    if (parcel.readInt() == 0) null else parcel.readInt(),
    if (parcel.readInt() == 0) null else parcel.readInt(),
    if (parcel.readInt() == 0) null else parcel.readInt(),
    if (parcel.readInt() == 0) null else parcel.readInt(),
    if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
    if (parcel.readInt() == 0) null else PlanEndDate.valueOf(parcel.readString()),
    if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
    ArrayList<Location>().apply {
    repeat(parcel.readInt()) {
        add(Location(parcel.readString() ?: ""))
    }
    },
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString())
}

// Plans without locations, or any plan when no location is given, always pass the filter
fun List<MemberPlanV2>.filterByLocation(locationId: String): ArrayList<MemberPlanV2> {
    val result: ArrayList<MemberPlanV2> = ArrayList()
    for (el in this) {
        // For example, with locationId "L1", a plan whose locations are A and L1 is kept, a plan
        // with only A is dropped, and a plan with no locations is kept.
        val has = if (el.locations.isEmpty() || locationId.isEmpty()) true else el.locations.any { it.locationId == locationId }
        if (has) {
            result.add(el)
        }
    }
    // Returns a new list in the original order and leaves the receiver unchanged.
    return result
}

/**
 * Returns the builder unbuilt, so callers can add more fields before calling build. With no
 * selectedAccount, the payer is the signed-in user's member id and the usage user is that same
 * user. Otherwise the payer is selectedAccount and the usage user is selectedUserId, or left unset
 * when that is empty. If getAuthenticatedUser returns null, the ids passed are null.
 */
fun MemberPlanV2.createPlanInput(context: Context): PlanSignupInput.Builder {
    val user = APIAuthService.getAuthenticatedUser(context)
    val payer_account = AccountInput.builder()
        if (selectedAccount.isEmpty()) {
            payer_account.member_id(user?.memberId?.toString())
        } else {
            payer_account.account_id(selectedAccount)
        }
    val planInput = PlanSignupInput.builder()
        .payer_account(payer_account.build())

    if (selectedAccount.isEmpty()) {
        planInput.access_usage_user_id(user?.userId?.toString())
    } else if (selectedUserId.isNotEmpty()) {
        planInput.access_usage_user_id(selectedUserId)
    }

    planInput
            .plan_template_id(plan_template_id)
            .start_timestamp(start_timestamp)

    // An end is sent only when the template lets the user choose. A null or non-positive
    // end_timestamp, such as the 0 set by the template constructor, becomes no_end(true) instead.
    if (default_end_date == PlanEndDate.USER_CAN_CHOOSE) {
        if ((end_timestamp ?: 0) > 0) {
            planInput.end_timestamp(end_timestamp)
        } else {
            planInput.no_end(true)
        }
    }

    return planInput
}
