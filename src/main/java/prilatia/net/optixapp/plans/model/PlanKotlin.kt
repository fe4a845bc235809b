/*
 * Holds one plan record that Gson fills from JSON, keeping credit, unit, status and visibility as
 * raw private values that the getters turn into enums or numbers. It implements Parcelable:
 * writeToParcel writes every field in a fixed order, and Creator reads them back as positional
 * constructor arguments in that same order, so any added, removed or reordered field must change
 * in both places. Builder and create make instances with only a few fields set and the rest zeroed
 * or empty.
 */
package prilatia.net.optixapp.plans.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PlanKotlin (

    @Expose val planId: Int,
    @Expose val name: String,
    @Expose val description: String,
    @Expose val locationId: Int,
    @Expose @SerializedName("credit") private val _credit: String?,
    @Expose @SerializedName("unit") private val _unit: String?,
    @Expose val parentId: Int,
    @Expose val workspaceType: String?,
    @Expose val wsId: Int,
    @Expose val wsTypeId: Int,
    @Expose val mpId: Int,
    @Expose val opId: Int,
    @Expose val orgId: Int,

    @Expose @SerializedName("start_timestamp") val effectiveDate: Int,
    @Expose @SerializedName("end_timestamp") val expiryDate: Int,
    @Expose val period: String,
    @Expose val discount: Int,
    @Expose val memberDiscount: Int,
    @Expose val planPrice: Double,
    @Expose val price: Double,
    @Expose val total: Double,
    @Expose @SerializedName("status") private val _status: Int,
    @Expose @SerializedName("private") private val _visibility: Int,
    @Expose val individualUsage: Int,

    @Expose val usage: UsageKotlin? = null,
    @Expose val access: List<AccessKotlin> = listOf(),
    @Expose val subscribers: List<SubscriberKotlin> = listOf(),

    @Expose val setupFee: String? = null,
    @Expose val deposit: String? = null,
    @Expose val terms: String? = null,
    @Expose val restrictions: String? = null

) : Parcelable {

    enum class Status {
        ACCEPTED,
        PENDING,
        DECLINED,
        UNKNOWN
    }

    enum class Visibility {
        PRIVATE,
        PUBLIC
    }

    enum class CreditUnit {
        DAY,
        HOUR,
        MONEY
    }

    enum class Type(val type: String) {
        NO_PLAN(""),
        ORGANIZATION("organization"),
        MEMBER("member");

        companion object {
            /**
             * Matches the enum constant name, not its type string, so from("ORGANIZATION") gives
             * ORGANIZATION while from("organization") or null gives NO_PLAN.
             */
            fun from(value: String?): Type
                    = values().firstOrNull{it.name == value} ?: NO_PLAN

            /**
             * Returns the constant name; a null argument matches nothing and yields "NO_PLAN".
             */
            fun to(value: Type?): String
                    = values().firstOrNull{it == value}?.name ?: NO_PLAN.name
        }
    }

    /**
     * Both ids must be negative: wsId -1 with wsTypeId 5 gives false.
     */
    val isForAllSpaces: Boolean
        get() = wsId < 0 && wsTypeId < 0

    /**
     * Compares case-insensitively, so "Unlimited" counts; a null credit gives false.
     */
    fun hasUnlimitedCredit(): Boolean
            = "unlimited" == _credit?.toLowerCase()

    // Unlimited credit is reported as NO_VALUE; unparsable credit as 0
    fun getCredit(): Float {
        return if (hasUnlimitedCredit()) {
            NO_VALUE
        } else {
            try {
                // A null credit gives 0, and "2.5" gives 2.5F.
                _credit?.toFloat() ?: 0.0F
            } catch (e: NumberFormatException) {
                0.0F
            }
        }
    }

    /**
     * Matching is exact and case-sensitive, so null, "Hours" or any other string falls through to
     * MONEY.
     */
    fun getUnit(): CreditUnit
            = when (_unit) {
        "hours" -> CreditUnit.HOUR
        "days"  -> CreditUnit.DAY
         else   -> CreditUnit.MONEY
    }

    /**
     * Only codes 1 to 3 are mapped; the Builder default of 0, or any other code, gives UNKNOWN.
     */
    fun getStatus(): Status
            = when (_status) {
        1    -> Status.ACCEPTED
        2    -> Status.PENDING
        3    -> Status.DECLINED
        else -> Status.UNKNOWN
    }

    /**
     * Only 1 is private; 0, the Builder default, and every other value give PUBLIC.
     */
    fun getVisibility(): Visibility
            = when (_visibility) {
        1    -> Visibility.PRIVATE
        else -> Visibility.PUBLIC
    }

    /**
     * opId is tested first, so a plan with both opId and mpId positive is ORGANIZATION.
     */
    fun getType(): Type
            = when {
        opId > 0 -> Type.ORGANIZATION
        mpId > 0 -> Type.MEMBER
        else     -> Type.NO_PLAN
    }

    /**
     * A missing usage reads as 0.0, the same as nothing used.
     */
    fun getCreditUsed(): Double
            = usage?.used ?: 0.0

    fun getCreditRemaining(): Double
            = usage?.remaining ?: 0.0

    override fun describeContents() = 0

    /**
     * The order of writes is the protocol that Creator.createFromParcel reads back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(planId)
        dest.writeString(name)
        dest.writeString(description)
        dest.writeInt(locationId)
        dest.writeString(_credit)
        dest.writeString(_unit)
        dest.writeInt(parentId)
        dest.writeString(workspaceType)
        dest.writeInt(wsId)
        dest.writeInt(wsTypeId)
        dest.writeInt(mpId)
        dest.writeInt(opId)
        dest.writeInt(orgId)
        dest.writeInt(effectiveDate)
        dest.writeInt(expiryDate)
        dest.writeString(period)
        dest.writeInt(discount)
        dest.writeInt(memberDiscount)
        dest.writeDouble(planPrice)
        dest.writeDouble(price)
        dest.writeDouble(total)
        dest.writeInt(_status)
        dest.writeInt(_visibility)
        dest.writeInt(individualUsage)
        // A 1 or 0 flag goes before usage so the reader knows whether a usage object follows.
        usage?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, 0)
        } ?: dest.writeInt(0)
        // Each list is written as its size followed by its elements, and the reader uses that size
        // to know how many to read.
        access.let{ list ->
            dest.writeInt(list.size)
            list.forEach { it.writeToParcel(dest, 0) }
        }
        subscribers.let{ list ->
            dest.writeInt(list.size)
            list.forEach { it.writeToParcel(dest, 0) }
        }
        dest.writeString(setupFee)
        dest.writeString(deposit)
        dest.writeString(terms)
        dest.writeString(restrictions)
    }

    /**
     * The no-argument constructor is private, so a Builder can only be made through the lambda
     * constructor, which runs the init block on the new instance.
     */
    class Builder private constructor() {

        var planId = 0
        var locationId = 0
        var status = 0
        var visibility = 0

        var name = ""
        var description = ""
        var credit: String? = ""
        var unit: String? = ""

        constructor(init: Builder.() -> Unit) : this() {
            init()
        }

        /**
         * Each setter runs its block with the builder as receiver and returns the builder, so
         * calls can be chained.
         */
        fun credit(block: Builder.() -> String?) = apply {
            credit = block()
        }

        fun unit(block: Builder.() -> String?) = apply {
            unit = block()
        }

        fun status(block: Builder.() -> Int) = apply {
            status = block()
        }

        fun visibility(block: Builder.() -> Int) = apply {
            visibility = block()
        }

        /**
         * Only the fields the Builder holds are passed through; ids, dates, prices and discounts
         * are fixed at zero, and usage, access and subscribers keep their defaults of null and
         * empty lists.
         */
        fun build() = PlanKotlin (
            planId = planId,
            locationId = locationId,
            orgId = 0, wsId = 0, wsTypeId = 0, parentId = 0, mpId = 0, opId = 0,
            effectiveDate = 0, expiryDate = 0, discount = 0, memberDiscount = 0,
            individualUsage = 0,
            name = name,
            description = description,
            period = "",
            planPrice = 0.0, price = 0.0, total = 0.0,
            _credit = credit, _unit = unit, _status = status, _visibility = visibility,
            workspaceType = "")
    }

    class Creator : Parcelable.Creator<PlanKotlin> {
        /**
         * The arguments are read positionally. Name, description and period are non-null
         * properties, so a null read for any of them throws at the !! operator.
         */
        override fun createFromParcel(source: Parcel): PlanKotlin = PlanKotlin(
            source.readInt(),
            source.readString()!!,
            source.readString()!!,
            source.readInt(),
            source.readString(),
            source.readString(),
            source.readInt(),
            source.readString(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readString()!!,
            source.readInt(),
            source.readInt(),
            source.readDouble(),
            source.readDouble(),
            source.readDouble(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            if (source.readInt() != 0) UsageKotlin.CREATOR.createFromParcel(source) else null,
            source.readInt().let { count ->
                ArrayList<AccessKotlin>(count).apply {
                    // AccessKotlin is @Parcelize: its generated CREATOR is not visible to Kotlin source.
                    repeat(count) { add((AccessKotlin::class.java.getField("CREATOR").get(null) as Parcelable.Creator<*>).createFromParcel(source) as AccessKotlin) }
                }
            },
            source.readInt().let { count ->
                ArrayList<SubscriberKotlin>(count).apply {
                    // SubscriberKotlin exposes its CREATOR directly, so it needs no reflection,
                    // unlike AccessKotlin above.
                    repeat(count) { add(SubscriberKotlin.CREATOR.createFromParcel(source)) }
                }
            },
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString())

        /**
         * Returns an array of nulls sized for the platform to fill in.
         */
        override fun newArray(size: Int): Array<PlanKotlin?> = arrayOfNulls(size)
    }

    companion object {

        /**
         * Sentinel that getCredit returns when credit is unlimited.
         */
        const val NO_VALUE = -1.0F

        /**
         * For example, create { planId = 3; name = "Desk" } yields plan 3 named "Desk", with every
         * other field at its build default.
         */
        fun create(init: Builder.() -> Unit) = Builder(init).build()

        @JvmField
        val CREATOR: Parcelable.Creator<PlanKotlin> = Creator()
    }
}
