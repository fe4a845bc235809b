/*
 * BookingCost holds one booking's timing, workspaces, plan allowance and price breakdown, and
 * implements Parcelable so Android can pass it between components. writeToParcel and the Parcel
 * constructor must list the fields in exactly the same order and types, so any new field goes into
 * both at the same position. convertToBookingCost builds a fresh instance from a
 * BookingSetFragment.Booking. switchPaymentInfo overwrites the plan and price fields of an
 * existing instance from another BookingPaymentFragment. Both read plan data in one of two shapes,
 * chosen by the "features_version.plan_version" value, and then derive discount, subtotal,
 * overusage and usage with the same arithmetic.
 */
package prilatia.net.optixapp.dataModels

import android.os.Parcel
import android.os.Parcelable
import java.util.concurrent.TimeUnit
import android.content.Context
import prilatia.net.optixapp.FeaturesVersion
import prilatia.net.optixapp.fragment.BookingPaymentFragment
import prilatia.net.optixapp.fragment.BookingSetFragment
import prilatia.net.optixapp.utilities.AppUtil

class BookingCost() : Parcelable
{

    // Kind of unit the plan allowance is counted in. It crosses the parcel as its constant name
    // and is restored with valueOf, so renaming a constant breaks reading parcels that were
    // written under the old name.
    enum class BookingCostTimeUnit
    {
        HOUR,
        DAY,
        MONEY,
        ETC
    }

    // Only the three-argument constructor sets this; convertToBookingCost fills workspaceIds
    // instead, which leaves this at 0.
    var workspaceId = 0
    // Written to and read from the parcel as an int array, right after workspaceId.
    var workspaceIds = ArrayList<Int>()
    var checkinTimestamp = 0
    var durationInSeconds = 0
    // Stays -1 unless convertToBookingCost sets it from the booking's id.
    var bookingId = -1
    var planRemaining = 0f
    var planRemainingBefore = 0f
    var planUsed = 0f
    // Starts at -1; the plan mappers set it to 0 or to the allowance total, and leave it at -1
    // when no plan data is found.
    var planPackageTotal = -1f
    var planOverusage = 0f
    var planDiscount = 0f

    var planTimeUnit = BookingCostTimeUnit.HOUR
    // Nullable, and read back from the parcel with no fallback, so a null name survives a round
    // trip.
    var planName: String? = ""
    var planId = 0
    var allowanceId = ""

    var costUnitCount = 0f
    var costUnitPrice = 0f

    var usage = 0f
    var taxTotal = 0f
    var taxPercent = 0f
    var total = 0f
    var subTotal = 0f

    var locationId = -1

    var uniqueUnitName = ""
    var uniqueUnitNamePlural = ""
    var uniqueUnitSymbol = ""
    var uniqueUnitType = ""


    // Converts the stored seconds by plain division, e.g. 5400 seconds gives 90 minutes or 1.5
    // hours; any TimeUnit other than seconds, minutes or hours throws.
    fun durationAs(timeUnit: TimeUnit): Float
    {
        return when
        {
            TimeUnit.SECONDS == timeUnit -> durationInSeconds.toFloat()
            TimeUnit.MINUTES == timeUnit -> durationInSeconds.toFloat() / 60f
            TimeUnit.HOURS == timeUnit   -> durationInSeconds.toFloat() / (60f * 60f)
            else                         -> throw IllegalArgumentException("Only supports seconds, minutes and hours")
        }
    }




    // Sets only timing and the single workspace; every other field keeps its default.
    constructor(workspaceId: Int, checkinTimestamp: Int, durationInSeconds: Int) : this()
    {
        this.workspaceId = workspaceId
        this.checkinTimestamp = checkinTimestamp
        this.durationInSeconds = durationInSeconds
    }

    // Reads fields in the same order writeToParcel wrote them; reading out of order would shift
    // every later value into the wrong field.
    constructor(parcel: Parcel) : this()
    {
        checkinTimestamp = parcel.readInt()
        durationInSeconds = parcel.readInt()

        workspaceId = parcel.readInt()
        // A null array comes back as an empty list, so workspaceIds is never null after
        // unparcelling.
        workspaceIds = parcel.createIntArray()?.toCollection(ArrayList<Int>()) ?: ArrayList<Int>()
        bookingId = parcel.readInt()
        planRemaining = parcel.readFloat()
        planRemainingBefore = parcel.readFloat()
        planUsed = parcel.readFloat()
        planPackageTotal = parcel.readFloat()
        planOverusage = parcel.readFloat()
        planDiscount = parcel.readFloat()

        val enumName = parcel.readString() ?: ""
        // An empty or unknown name makes valueOf throw IllegalArgumentException, so this depends
        // on writeToParcel having written a real constant name.
        planTimeUnit = BookingCostTimeUnit.valueOf(enumName)
        planName = parcel.readString()
        planId = parcel.readInt()
        allowanceId = parcel.readString() ?: ""

        costUnitCount = parcel.readFloat()
        costUnitPrice = parcel.readFloat()

        usage = parcel.readFloat()
        taxTotal = parcel.readFloat()
        taxPercent = parcel.readFloat()
        total = parcel.readFloat()
        subTotal = parcel.readFloat()

        locationId = parcel.readInt()

        uniqueUnitName = parcel.readString()?: ""
        uniqueUnitNamePlural = parcel.readString()?: ""
        uniqueUnitSymbol = parcel.readString()?: ""
        uniqueUnitType = parcel.readString()?: ""
    }

    override fun writeToParcel(dest: Parcel, flags: Int)
    {
        dest.writeInt(checkinTimestamp)
        dest.writeInt(durationInSeconds)
        dest.writeInt(workspaceId)
        dest.writeIntArray(workspaceIds.toIntArray())
        dest.writeInt(bookingId)
        dest.writeFloat(planRemaining)
        dest.writeFloat(planRemainingBefore)
        dest.writeFloat(planUsed)
        dest.writeFloat(planPackageTotal)
        dest.writeFloat(planOverusage)
        dest.writeFloat(planDiscount)

        dest.writeString(planTimeUnit.name)
        dest.writeString(planName)
        dest.writeInt(planId)
        dest.writeString(allowanceId)

        dest.writeFloat(costUnitCount)
        dest.writeFloat(costUnitPrice)

        dest.writeFloat(usage)
        dest.writeFloat(taxTotal)
        dest.writeFloat(taxPercent)
        dest.writeFloat(total)
        dest.writeFloat(subTotal)

        dest.writeInt(locationId)

        dest.writeString(uniqueUnitName)
        dest.writeString(uniqueUnitNamePlural)
        dest.writeString(uniqueUnitSymbol)
        dest.writeString(uniqueUnitType)
    }

    override fun describeContents(): Int
    {
        return 0
    }

    companion object
    {
        // Android finds this Creator as a static field when it rebuilds objects, which @JvmField
        // provides; it routes to the Parcel constructor.
        @JvmField
        val CREATOR: Parcelable.Creator<BookingCost> = object : Parcelable.Creator<BookingCost>
        {
            override fun createFromParcel(parcel: Parcel): BookingCost
            {
                return BookingCost(parcel)
            }

            override fun newArray(size: Int): Array<BookingCost?>
            {
                return arrayOfNulls(size)
            }
        }
    }
}

/**
 * Builds a BookingCost from a booking and its payment. Every payment part is fetched through safe
 * calls, so a missing payment leaves the plan fields at their defaults and the price fields at 0.
 */
fun BookingSetFragment.Booking.convertToBookingCost(context: Context): BookingCost {
    val payment = payment()?.fragments()?.bookingPaymentFragment()
    val allowanceUsage = payment?.allowance_usage()?.firstOrNull()
    val access = payment?.accesses()?.firstOrNull()
    val account = payment?.account()?.fragments()?.accountFragment()

    val bookingCost = BookingCost().apply {
        // One entry per resource id string, in the same order, each turned into an Int by
        // AppUtil.parseStringToInt.
        workspaceIds = resource_id().mapTo(ArrayList<Int>()) { AppUtil.parseStringToInt(it) }
        checkinTimestamp = start_timestamp()
        // Duration is the difference of the two timestamps, e.g. start 1000 and end 4600 give 3600
        // seconds.
        durationInSeconds = end_timestamp() - start_timestamp()
        bookingId = AppUtil.parseStringToInt(booking_id())
    }

    var discount = 0.0f
    // Any plan_version value other than "1" reads the plan from the account and payment fields;
    // "1" reads it from the first allowance usage.
    if (FeaturesVersion.with(context).getFeatureVersion("features_version.plan_version") != "1") {
        if (access != null && account != null && payment != null) {
            bookingCost.planName = account.name()
            bookingCost.allowanceId = account.account_id()
            bookingCost.planRemainingBefore = payment.allowance_available()?.toFloat() ?: 0.0f
            bookingCost.planUsed = payment.allowance_used()?.toFloat() ?: 0.0f
            bookingCost.planRemaining = bookingCost.planRemainingBefore - bookingCost.planUsed
            // The remainder is clamped at zero, e.g. 3 available and 5 used gives -2, which is
            // stored as 0.
            if (bookingCost.planRemaining < 0) bookingCost.planRemaining = 0.0f
            bookingCost.planPackageTotal = 0.0f
            discount = payment.discount_pct()?.toFloat() ?: 0.0f
            // In this branch the unit is described by the uniqueUnit fields below rather than by
            // HOUR, DAY or MONEY.
            bookingCost.planTimeUnit = BookingCost.BookingCostTimeUnit.ETC

            val allowanceUnit = payment.allowance_unit()
            bookingCost.uniqueUnitName = allowanceUnit?.fragments()?.priceUnitFragment()?.name() ?: ""
            bookingCost.uniqueUnitNamePlural = allowanceUnit?.fragments()?.priceUnitFragment()?.name_plural() ?: ""
            bookingCost.uniqueUnitSymbol = allowanceUnit?.fragments()?.priceUnitFragment()?.currency_symbol() ?: ""
            bookingCost.uniqueUnitType = allowanceUnit?.fragments()?.priceUnitFragment()?.type()?.rawValue() ?: ""
        }
    } else {
        if (allowanceUsage != null) {
            bookingCost.planName = allowanceUsage.allowance().name()
            bookingCost.allowanceId = allowanceUsage.allowance().allowance_id()
            bookingCost.planRemainingBefore = allowanceUsage.allowance().available()?.toFloat() ?: 0.0f
            bookingCost.planUsed = allowanceUsage.amount().toFloat()
            bookingCost.planRemaining = bookingCost.planRemainingBefore - bookingCost.planUsed
            if (bookingCost.planRemaining < 0) bookingCost.planRemaining = 0.0f
            bookingCost.planPackageTotal = allowanceUsage.allowance().total()?.toFloat() ?: 0.0f
            discount = allowanceUsage.allowance().discount().toFloat()
            // Only the exact strings "hour" and "day" map to time units; every other value,
            // including a differently cased one, becomes MONEY.
            if (allowanceUsage.allowance().unit() == "hour") {
                bookingCost.planTimeUnit = BookingCost.BookingCostTimeUnit.HOUR
            } else if (allowanceUsage.allowance().unit() == "day") {
                bookingCost.planTimeUnit = BookingCost.BookingCostTimeUnit.DAY
            } else {
                bookingCost.planTimeUnit = BookingCost.BookingCostTimeUnit.MONEY
            }
        }
    }

    // Missing quantity or undiscounted price count as 0, which turns the discount, subtotal and
    // overusage below to 0 as well.
    val quantity = payment?.quantity()?.toFloat() ?: 0.0f
    val unitAmountWithoutDiscount = payment?.unit_amount_without_discount()?.toFloat() ?: 0.0f

    bookingCost.costUnitCount = payment?.quantity()?.toFloat() ?: 0.0f
    bookingCost.costUnitPrice = payment?.unit_amount()?.toFloat() ?: 0.0f
    // Discount is the per-unit saving times quantity, e.g. an undiscounted price of 20, a price of
    // 15 and a quantity of 3 give 15.
    bookingCost.planDiscount = (unitAmountWithoutDiscount - bookingCost.costUnitPrice) * quantity
    // The discount is zeroed when it comes out negative or when the plan reported no discount,
    // even if the two unit prices differ.
    if (bookingCost.planDiscount < 0 || discount == 0.0f) bookingCost.planDiscount = 0.0f
    bookingCost.taxTotal = payment?.tax()?.toFloat() ?: 0.0f
    bookingCost.taxPercent = payment?.tax_rate()?.toFloat() ?: 0.0f
    bookingCost.total = payment?.total()?.toFloat() ?: 0.0f
    // Subtotal uses the undiscounted price, e.g. 3 × 20 = 60, and overusage is set to that same
    // amount.
    bookingCost.subTotal = quantity * unitAmountWithoutDiscount
    bookingCost.planOverusage = bookingCost.subTotal

    // With planUsed 2, an undiscounted price of 20 and overusage 60, HOUR or DAY give 2 × 20 + 60
    // = 100, while MONEY or ETC give 2 + 60 = 62, because planUsed is then already an amount.
    when (bookingCost.planTimeUnit) {
        BookingCost.BookingCostTimeUnit.HOUR, BookingCost.BookingCostTimeUnit.DAY -> {
            bookingCost.usage = (bookingCost.planUsed * unitAmountWithoutDiscount) + bookingCost.planOverusage
        }
        else -> {
            bookingCost.usage = bookingCost.planUsed + bookingCost.planOverusage
        }
    }

    // Only the first resource's location is used; when there is none, the string "-1" is parsed
    // instead.
    bookingCost.locationId = AppUtil.parseStringToInt(resources().firstOrNull()?.fragments()?.resourceFragment()?.location()?.location_id() ?: "-1")

    return bookingCost
}

/**
 * Rewrites this instance's plan and price fields from another payment and returns the same object;
 * workspaces, timing, bookingId and locationId stay unchanged. If the selected plan branch finds
 * no data, the plan fields keep their earlier values instead of being reset.
 */
fun BookingCost.switchPaymentInfo(context: Context, payment: BookingPaymentFragment): BookingCost {
    val allowanceUsage = payment.allowance_usage()?.firstOrNull()
    val access = payment.accesses()?.firstOrNull()
    val account = payment.account()?.fragments()?.accountFragment()

    var discount = 0.0f
    if (FeaturesVersion.with(context).getFeatureVersion("features_version.plan_version") != "1") {
        // The payment here is a non-null parameter, so only access and account are checked.
        if (access != null && account != null) {
            this.planName = account.name()
            this.allowanceId = account.account_id()
            this.planRemainingBefore = payment.allowance_available()?.toFloat() ?: 0.0f
            this.planUsed = payment.allowance_used()?.toFloat() ?: 0.0f
            this.planRemaining = this.planRemainingBefore - this.planUsed
            if (this.planRemaining < 0) this.planRemaining = 0.0f
            this.planPackageTotal = 0.0f
            discount = payment.discount_pct()?.toFloat() ?: 0.0f
            this.planTimeUnit = BookingCost.BookingCostTimeUnit.ETC

            val allowanceUnit = payment.allowance_unit()
            this.uniqueUnitName = allowanceUnit?.fragments()?.priceUnitFragment()?.name() ?: ""
            this.uniqueUnitNamePlural = allowanceUnit?.fragments()?.priceUnitFragment()?.name_plural() ?: ""
            this.uniqueUnitSymbol = allowanceUnit?.fragments()?.priceUnitFragment()?.currency_symbol() ?: ""
            this.uniqueUnitType = allowanceUnit?.fragments()?.priceUnitFragment()?.type()?.rawValue() ?: ""
        }
    } else {
        if (allowanceUsage != null) {
            this.planName = allowanceUsage.allowance().name()
            this.allowanceId = allowanceUsage.allowance().allowance_id()
            this.planRemainingBefore = allowanceUsage.allowance().available()?.toFloat() ?: 0.0f
            this.planUsed = allowanceUsage.amount().toFloat()
            this.planRemaining = this.planRemainingBefore - this.planUsed
            if (this.planRemaining < 0) this.planRemaining = 0.0f
            this.planPackageTotal = allowanceUsage.allowance().total()?.toFloat() ?: 0.0f
            discount = allowanceUsage.allowance().discount().toFloat()
            if (allowanceUsage.allowance().unit() == "hour") {
                this.planTimeUnit = BookingCost.BookingCostTimeUnit.HOUR
            } else if (allowanceUsage.allowance().unit() == "day") {
                this.planTimeUnit = BookingCost.BookingCostTimeUnit.DAY
            } else {
                this.planTimeUnit = BookingCost.BookingCostTimeUnit.MONEY
            }
        }
    }


    // Unlike convertToBookingCost, these price values are read with no null fallback, so the
    // payment is expected to carry quantity, prices, tax and total.
    val quantity = payment.quantity().toFloat()
    val unitAmountWithoutDiscount = payment.unit_amount_without_discount().toFloat()

    this.costUnitCount = payment.quantity().toFloat()
    this.costUnitPrice = payment.unit_amount().toFloat()
    this.planDiscount = (unitAmountWithoutDiscount - this.costUnitPrice) * quantity
    if (this.planDiscount < 0 || discount == 0.0f) this.planDiscount = 0.0f
    this.taxTotal = payment.tax().toFloat()
    this.taxPercent = payment.tax_rate().toFloat()
    this.total = payment.total().toFloat()
    this.subTotal = quantity * unitAmountWithoutDiscount
    this.planOverusage = this.subTotal

    // Same usage rule as in convertToBookingCost: the used allowance is priced per unit for HOUR
    // and DAY and added as-is otherwise.
    when (this.planTimeUnit) {
        BookingCost.BookingCostTimeUnit.HOUR, BookingCost.BookingCostTimeUnit.DAY -> {
            this.usage = (this.planUsed * unitAmountWithoutDiscount) + this.planOverusage
        }
        else -> {
            this.usage = this.planUsed + this.planOverusage
        }
    }

    return this
}
