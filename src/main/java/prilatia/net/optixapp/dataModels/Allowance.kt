/*
 * Allowance flattens allowance, access and payment data from the BookingPaymentFragment and
 * PaymentFragment types into plain fields, so it can be passed between Android components as a
 * Parcelable. Each source has its own constructor, and each one copies the account's id, type and
 * name. The no-argument constructor and the (accountId, type, userName) constructor leave the
 * other fields at their defaults. writeToParcel and the Parcel constructor must keep the same
 * field order. CREATOR rebuilds instances through the Parcel constructor.
 */
package prilatia.net.optixapp.dataModels

import android.os.Parcel
import android.os.Parcelable

import prilatia.net.optixapp.fragment.BookingPaymentFragment
import prilatia.net.optixapp.fragment.PaymentFragment
import prilatia.net.optixapp.utilities.AppUtil

class Allowance : Parcelable {

    var allowanceId: String = ""
    var name: String = ""
    var description: String = ""
    var origin: String = ""
    var unit: String = ""
    var unitPlural: String = ""
    var unitSymbol: String = ""
    /**
     * Only the two payment-based constructors and the Parcel constructor assign this. The
     * allowance constructor leaves it null, and writeToParcel writes a null value as an empty
     * string.
     */
    var unitTypeV2: UnitType? = null
    var type: String = ""
    var subscriptionType: String = ""
    var userName: String = ""
    var accountId: Int = 0

    var discount: Double = 0.0

    var startTime: Int = 0
    var endTime: Int = 0
    var isUnlimited: Boolean = false

    var total: Double = 0.0
    /**
     * The two payment-based constructors compute this as unit amount without discount times
     * quantity. The allowance constructor leaves it null, and the parcel keeps it null.
     */
    var subtotalBeforeDiscountV2: Double? = null
    var available: Double = 0.0
    /**
     * The access constructor forces this to 0.0 for unlimited allowances. The payment constructor
     * copies allowance_used as it is.
     */
    var consumeV2: Double? = null

    /**
     * This holds the size of the payment fragment's accesses list and stays 0 for the other
     * constructors.
     */
    var accessSize:Int = 0

    constructor(accountId: Int, type: String, userName: String) {
        this.accountId = accountId
        this.type = type
        this.userName = userName
    }

    /**
     * unitPlural gets the singular unit() value, because this source has no plural. The V2 fields
     * stay null, and unitSymbol and accessSize keep their defaults.
     */
    constructor(allowance: BookingPaymentFragment.Allowance, account: BookingPaymentFragment.Account) {
        this.allowanceId = allowance.allowance_id()
        this.name = allowance.name()
        this.description = allowance.description()
        this.origin = allowance.origin()
        this.discount = allowance.discount()
        this.startTime = allowance.start_timestamp()
        this.endTime = allowance.end_timestamp()
        this.isUnlimited = allowance.is_unlimited()
        // A missing total or available amount becomes 0.0, so these fields never hold null.
        this.total = allowance.total() ?: 0.0
        this.subtotalBeforeDiscountV2 = null
        this.available = allowance.available() ?: 0.0
        this.consumeV2 = null
        this.unit = allowance.unit()
        this.unitPlural = allowance.unit()
        this.unitTypeV2 = null

        this.accountId = AppUtil.parseStringToInt(account.fragments().accountFragment().account_id())
        this.type = account.fragments().accountFragment().type()
        // subscriptionType and userName are set only when a plan subscription exists; otherwise
        // both stay empty strings.
        allowance.plan_subscription()?.let {
            this.subscriptionType = it.subscription_type().toString()
            this.userName = account.fragments().accountFragment().name()
        }
    }

    /**
     * allowanceId, name and origin reuse the account's id, name and type. Start and end times are
     * 0 because this source has no allowance window.
     */
    constructor(access: BookingPaymentFragment.Access, account: BookingPaymentFragment.Account, paymentFragment: BookingPaymentFragment) {
        this.allowanceId = account.fragments().accountFragment().account_id()
        this.name = account.fragments().accountFragment().name()
        this.description = paymentFragment.price_description()
        this.origin = account.fragments().accountFragment().type()
        this.discount = paymentFragment.discount_pct() ?: 0.0
        this.startTime = 0
        this.endTime = 0
        this.isUnlimited = paymentFragment.unlimited_allowance()

        this.total = paymentFragment.total()
        // A quantity of exactly 0.0 short-circuits to 0.0. Otherwise, for example, a unit amount
        // of 10.0 and a quantity of 3.0 give 30.0.
        this.subtotalBeforeDiscountV2 = if(paymentFragment.quantity() == 0.0) 0.0 else {
            paymentFragment.unit_amount_without_discount().times(paymentFragment.quantity())
        }

        this.consumeV2 = if(paymentFragment.unlimited_allowance()) 0.0 else paymentFragment.allowance_used()

        this.available = paymentFragment.allowance_available() ?: 0.0
        // If any link in the allowance_unit chain is null, each unit text field falls back to an
        // empty string.
        this.unit = paymentFragment.allowance_unit()?.fragments()?.priceUnitFragment()?.name() ?: ""
        this.unitPlural = paymentFragment.allowance_unit()?.fragments()?.priceUnitFragment()?.name_plural() ?: ""
        this.unitSymbol = paymentFragment.allowance_unit()?.fragments()?.priceUnitFragment()?.currency_symbol() ?: ""
        // When the unit type is absent, an empty raw value is passed to UnitType.safeValueOf.
        this.unitTypeV2 = UnitType.safeValueOf(paymentFragment.allowance_unit()?.fragments()?.priceUnitFragment()?.type()?.rawValue() ?: "")

        this.accountId = AppUtil.parseStringToInt(account.fragments().accountFragment().account_id())
        this.type = account.fragments().accountFragment().type()
        this.subscriptionType = ""
        this.userName = account.fragments().accountFragment().name()

        this.accessSize = paymentFragment.accesses().size
    }

    /**
     * This matches the access constructor, except that consumeV2 is not zeroed for unlimited
     * allowances.
     */
    constructor(account: PaymentFragment.Account, paymentFragment: PaymentFragment) {
        this.allowanceId = account.fragments().accountFragment().account_id()
        this.name = account.fragments().accountFragment().name()
        this.description = paymentFragment.price_description()
        this.origin = account.fragments().accountFragment().type()
        this.discount = paymentFragment.discount_pct() ?: 0.0
        this.startTime = 0
        this.endTime = 0
        this.isUnlimited = paymentFragment.unlimited_allowance()

        this.total = paymentFragment.total()
        this.subtotalBeforeDiscountV2 = if(paymentFragment.quantity() == 0.0) 0.0 else {
            paymentFragment.unit_amount_without_discount().times(paymentFragment.quantity())
        }

        this.consumeV2 = paymentFragment.allowance_used()

        this.available = paymentFragment.allowance_available() ?: 0.0
        this.unit = paymentFragment.allowance_unit()?.fragments()?.priceUnitFragment()?.name() ?: ""
        this.unitPlural = paymentFragment.allowance_unit()?.fragments()?.priceUnitFragment()?.name_plural() ?: ""
        this.unitSymbol = paymentFragment.allowance_unit()?.fragments()?.priceUnitFragment()?.currency_symbol() ?: ""
        this.unitTypeV2 = UnitType.safeValueOf(paymentFragment.allowance_unit()?.fragments()?.priceUnitFragment()?.type()?.rawValue() ?: "")

        this.accountId = AppUtil.parseStringToInt(account.fragments().accountFragment().account_id())
        this.type = account.fragments().accountFragment().type()
        this.subscriptionType = ""
        this.userName = account.fragments().accountFragment().name()

        this.accessSize = paymentFragment.accesses().size
    }

    constructor()

    /**
     * Fields are read in the exact order writeToParcel writes them. Moving one side without the
     * other shifts every later field. A null string read back becomes "".
     */
    constructor(`in`: Parcel) {
        allowanceId = `in`.readString() ?: ""
        name = `in`.readString() ?: ""
        description = `in`.readString() ?: ""
        origin = `in`.readString() ?: ""
        discount = `in`.readDouble()
        startTime = `in`.readInt()
        endTime = `in`.readInt()
        // Any nonzero byte reads as true, matching the 1 or 0 that writeToParcel writes.
        isUnlimited = `in`.readByte() != 0.toByte()
        total = `in`.readDouble()
        // Nullable doubles are stored as strings; "null" parses back to null
        subtotalBeforeDiscountV2 = `in`.readString()?.toDoubleOrNull()
        available = `in`.readDouble()
        consumeV2 = `in`.readString()?.toDoubleOrNull()

        unit = `in`.readString() ?: ""
        unitPlural = `in`.readString() ?: ""
        unitSymbol = `in`.readString() ?: ""
        // An empty raw value here means a null unitTypeV2 was written.
        unitTypeV2 = UnitType.safeValueOf(`in`.readString() ?: "")
        accountId = `in`.readInt()
        type = `in`.readString() ?: ""
        subscriptionType = `in`.readString() ?: ""
        userName = `in`.readString() ?: ""
        accessSize = `in`.readInt()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(allowanceId)
        dest.writeString(name)
        dest.writeString(description)
        dest.writeString(origin)
        dest.writeDouble(discount)
        dest.writeInt(startTime)
        dest.writeInt(endTime)
        dest.writeByte((if (isUnlimited) 1 else 0).toByte())
        dest.writeDouble(total)
        dest.writeString(subtotalBeforeDiscountV2.toString())
        dest.writeDouble(available)
        dest.writeString(consumeV2.toString())
        dest.writeString(unit)
        dest.writeString(unitPlural)
        dest.writeString(unitSymbol)
        dest.writeString(unitTypeV2?.rawValue() ?: "")
        dest.writeInt(accountId)
        dest.writeString(type)
        dest.writeString(subscriptionType)
        dest.writeString(userName)
        dest.writeInt(accessSize)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        const val MEMBER_ALLOWANCE = "Member"
        const val TEAM_ALLOWANCE = "Team"

        const val TEAM_INDIVIDUAL = "TEAM_INDIVIDUAL"
        const val TEAM_SHARED = "TEAM_SHARED"

        @JvmField
        val CREATOR: Parcelable.Creator<Allowance?> = object : Parcelable.Creator<Allowance?> {
            override fun createFromParcel(`in`: Parcel): Allowance {
                return Allowance(`in`)
            }

            override fun newArray(size: Int): Array<Allowance?> {
                return arrayOfNulls(size)
            }
        }
    }
}
