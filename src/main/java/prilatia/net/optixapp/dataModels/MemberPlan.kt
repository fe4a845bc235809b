/*
 * MemberPlan holds one plan a member or organization is on, built either from a server JSON object
 * or restored from a Parcel so it can be passed between Android components. The Parcel constructor
 * and writeToParcel must handle the same fields in the same order, because a Parcel stores values
 * by position, not by name. Unset ids, dates and unlimited credit are all marked with -1. Derived
 * properties and helpers then read these raw fields to classify the plan, to build period labels
 * for display, and to format prices through AppUtil.formatCurrency.
 */
package prilatia.net.optixapp.dataModels

import android.os.Parcel
import android.os.Parcelable
import android.util.Log

import org.json.JSONObject

import prilatia.net.optixapp.utilities.AppUtil

class MemberPlan : Parcelable {
    var parentId: Int = -1
    /**
     * Any negative value counts as unlimited through isUnlimitedCredit; the JSON constructor
     * stores -1 when the credit value is the word "unlimited" in any letter case.
     */
    var credit = -1f // default or unlimited if -1
    var creditUnit: CreditUnit = CreditUnit.MONEY
    var wsId = -1
    var wsTypeId = -1
    var mpId = -1
    var opId = -1
    var orgId = -1
    /**
     * effectiveDate and expiryDate hold start_timestamp and end_timestamp as Int, or -1 when they
     * are absent.
     */
    var effectiveDate = -1
    var expiryDate = -1
    var period:String = ""

    var accessArrayList = ArrayList<Access>()
    var subscriberArrayList = ArrayList<Subscriber>()

    var teamName = ""

    /**
     * The JSON constructor never sets this, so plans built from JSON keep true; only a Parcel can
     * restore false.
     */
    var isPlanAdmin = true


    enum class CreditUnit {
        DAY, HOUR, MONEY
    }

    enum class Type {
        NO_PLAN,
        ORGANIZATION,
        MEMBER
    }

    /**
     * The comparison is exact and case-sensitive, which is why the JSON constructor lowercases
     * before calling; "Hours" becomes "hours" and maps to HOUR, while "" or any other unit falls
     * back to MONEY.
     */
    fun unitToEnum(unit: String): CreditUnit {
        return when {
            unit.compareTo("days") == 0 -> CreditUnit.DAY
            unit.compareTo("hours") == 0 -> CreditUnit.HOUR
            else -> CreditUnit.MONEY
        }
    }

    val isUnlimitedCredit:Boolean
        get() = this.credit < 0

    /**
     * This is true only when both ws_id and ws_type_id were missing or negative, so the plan is
     * not tied to one workspace or workspace type.
     */
    val isForAllSpaces : Boolean
        get() = this.wsId < 0 && this.wsTypeId < 0


    var planId = 0

    var planName:String? = null

    var planNameShort:String? = null


    var description:String? = null


    var venueId = 0

    var locationId = 0


    var parentName:String? = null


    var parentDescription:String? = null


    var workspaceType:String? = null


    var durationInDays:Int = 0


    var creditUsed = 0f


    var creditRemaining = 0f


    var planPrice = 0f

    var price:Float = 0.0f


    var total:Float = 0.0f


    var status = 0


    var privatePlan:Int = 0


    var setupFee: Float = 0f //one time setup fee


    var deposit = 0f

    var specialTerms:String? = null

    var restrictions:String? = null

    var planRestrictions:String? = null

    var cancellationPolicy:String? = null

    var planTerms:String? = null

    var individualUsage = 0


    var discount = 0f

    var memberDiscount = 0f


    /**
     * The period helpers compare case-insensitively against the companion constants, so "month",
     * "Month" and "MONTH" all count as monthly.
     */
    fun isOneOffPlan() : Boolean {
        return PERIOD_ONCE.equals(this.period,ignoreCase=true)
    }

    fun isMonthlyPlan() : Boolean {
        return PERIOD_MONTH.equals(this.period,ignoreCase=true)
    }

    fun isYearlyPlan() : Boolean {
        return PERIOD_YEAR.equals(this.period,ignoreCase=true)
    }


    /**
     * opId is checked first, so a plan with both opId and mpId above 0 is ORGANIZATION; an id of 0
     * counts as no plan here.
     */
    val planType : Type
        get() {
            return if(this.opId > 0) Type.ORGANIZATION else if(this.mpId > 0) Type.MEMBER else Type.NO_PLAN
        }

    constructor() {}


    /**
     * Reads must mirror writeToParcel exactly, so a new field has to go in at the same position in
     * both. creditUnit comes back through valueOf on the enum name that writeToParcel wrote, and
     * valueOf throws on any string that is not a constant name.
     */
    constructor(`in`: Parcel) {
        this.planId = `in`.readInt()
        this.planName = `in`.readString()
        this.planNameShort = `in`.readString()
        this.description = `in`.readString()
        this.venueId = `in`.readInt()
        this.locationId = `in`.readInt()

        this.parentId = `in`.readInt()
        this.parentName = `in`.readString()
        this.parentDescription = `in`.readString()
        this.credit = `in`.readFloat()

        this.creditUnit = CreditUnit.valueOf(`in`.readString() ?: "")
        this.workspaceType = `in`.readString()
        this.wsId = `in`.readInt()
        this.wsTypeId = `in`.readInt()
        this.mpId = `in`.readInt()
        this.opId = `in`.readInt()
        this.orgId = `in`.readInt()
        this.effectiveDate = `in`.readInt()
        this.expiryDate = `in`.readInt()
        this.durationInDays = `in`.readInt()
        this.creditUsed = `in`.readFloat()
        this.creditRemaining = `in`.readFloat()
        this.period = `in`.readString() ?: ""
        this.planPrice = `in`.readFloat()
        this.price = `in`.readFloat()
        this.total = `in`.readFloat()
        this.status = `in`.readInt()
        this.privatePlan = `in`.readInt()
        this.setupFee = `in`.readFloat()
        this.deposit = `in`.readFloat()

        this.specialTerms = `in`.readString()
        this.restrictions = `in`.readString()
        this.planRestrictions = `in`.readString()
        this.cancellationPolicy = `in`.readString()
        this.planTerms = `in`.readString()

        this.individualUsage = `in`.readInt()
        this.discount = `in`.readFloat()
        this.memberDiscount = `in`.readFloat()

        this.accessArrayList = ArrayList()
        `in`.readTypedList(this.accessArrayList, Access.CREATOR)

        this.subscriberArrayList = ArrayList()
        `in`.readTypedList(this.subscriberArrayList, Subscriber.CREATOR)
        // isPlanAdmin travels as a byte, 1 for true and 0 for false.
        this.isPlanAdmin = `in`.readByte().toInt() != 0
        this.teamName = `in`.readString()?:""
    }

    /**
     * Missing keys fall back to the defaults passed to the opt* calls, so parsing does not stop on
     * a partial object.
     */
    constructor(userPlanJson: JSONObject) {
        this.planId = userPlanJson.optInt("plan_id", -1)
        this.planName = userPlanJson.optString("name", "")
        this.planNameShort = userPlanJson.optString("plan_name", "")
        this.description = userPlanJson.optString("description", "")

        this.venueId = userPlanJson.optInt("venue_id", -1)
        this.locationId = userPlanJson.optInt("location_id", -1)

        // For "Unlimited" credit is -1, and for 12.5 it is 12.5. If the key is missing, creditStr
        // is "-1" but optDouble returns its 0.0 default, so the plan gets 0 credit, not unlimited.
        val creditStr: String = userPlanJson.optString("credit", "-1")
        if (creditStr.lowercase() != "unlimited")
            this.credit = userPlanJson.optDouble("credit", 0.0).toFloat()
        else
            this.credit = -1f

        this.creditUnit = unitToEnum(userPlanJson.optString("unit", "").lowercase())

        this.parentId = userPlanJson.optInt("parent_id", -1)
        this.parentName = null
        this.parentDescription = null

        this.workspaceType = userPlanJson.optString("workspace_type", "")

        // has() separates a missing key from a present one; the -1 fallback in optInt also covers
        // a value that cannot be read as a number.
        wsId = if (userPlanJson.has("ws_id")) userPlanJson.optInt("ws_id", -1) else -1

        wsTypeId =
            if (userPlanJson.has("ws_type_id")) userPlanJson.optInt("ws_type_id", -1) else -1

        mpId = if (userPlanJson.has("mp_id")) userPlanJson.optInt("mp_id", -1) else -1
        opId = if (userPlanJson.has("op_id")) userPlanJson.optInt("op_id", -1) else -1
        // org_id is read only when opId is at least 0, meaning op_id was present and non-negative;
        // otherwise orgId stays -1.
        orgId = if (opId >= 0 && userPlanJson.has("org_id")) userPlanJson.optInt(
            "org_id",
            -1
        ) else -1

        effectiveDate =
            if (userPlanJson.has("start_timestamp")) userPlanJson.optInt(
                "start_timestamp",
                -1
            ) else -1

        expiryDate =
            if (userPlanJson.has("end_timestamp")) userPlanJson.optInt("end_timestamp", -1) else -1
        // treat a non-positive end timestamp as unset
        if (expiryDate <= 0)
            expiryDate = -1

        // durationInDays stays 0 when end_days is missing, and hasFixedContractDuration treats 0
        // as no fixed duration.
        durationInDays =
            if (userPlanJson.has("end_days")) userPlanJson.optInt("end_days", 0) else 0

        // optJSONObject returns null when "usage" is not an object. The first dereference then
        // throws, the catch logs it, and both creditUsed and creditRemaining stay 0.
        if (userPlanJson.has("usage")) {
            try {
                creditUsed = userPlanJson.optJSONObject("usage").optDouble("used", 0.0).toFloat()
                creditRemaining = userPlanJson.optJSONObject("usage")
                    .optDouble("remaining", 0.0).toFloat()
            } catch (e: java.lang.NullPointerException) {
                Log.i("memberplan", "null pointer")
            }
        }

        period = userPlanJson.optString("period", "")
        discount = userPlanJson.optDouble("discount", 0.0).toFloat()
        memberDiscount = userPlanJson.optDouble("member_discount", 0.0).toFloat()
        planPrice = userPlanJson.optDouble("plan_price", 0.0).toFloat()
        price = userPlanJson.optDouble("price", 0.0).toFloat()
        total = userPlanJson.optDouble("total", 0.0).toFloat()
        status = userPlanJson.optInt("status", 0)
        privatePlan = userPlanJson.optInt("private", 0)

        // Each array entry becomes one Access, in array order; a non-array "access" value leaves
        // the list empty.
        accessArrayList = ArrayList()
        if (userPlanJson.has("access")) {
            val accessJsonArr = userPlanJson.optJSONArray("access")
            if (accessJsonArr != null) {
                val arrlen = accessJsonArr.length()
                for (i in 0 until arrlen) {
                    val accessObj = accessJsonArr.optJSONObject(i)
                    accessArrayList.add(Access(accessObj))
                }
            }
        }

        subscriberArrayList = ArrayList<Subscriber>()
        if (userPlanJson.has("people")) {
            val subscribersJsonArr = userPlanJson.optJSONArray("people")
            if (subscribersJsonArr != null) {
                val arrlen = subscribersJsonArr.length()
                for (i in 0 until arrlen) {
                    val subscriberObj = subscribersJsonArr.optJSONObject(i)
                    subscriberArrayList.add(Subscriber(subscriberObj))
                }
            }
        }

        // Both setup_fee and deposit keep 0 when the key is absent.
        if (userPlanJson.has("setup_fee")) {
            this.setupFee = userPlanJson.optDouble("setup_fee", 0.0).toFloat()
        }

        if (userPlanJson.has("deposit")) {
            this.deposit = userPlanJson.optDouble("deposit", 0.0).toFloat()
        }

        // The JSON key "terms" fills specialTerms, which is a separate field from planTerms (read
        // from "plan_terms").
        if (userPlanJson.has("terms")) {
            this.specialTerms = userPlanJson.optString("terms")
        }

        if (userPlanJson.has("individual_usage")) {
            this.individualUsage = userPlanJson.optInt("individual_usage")
        }

        this.restrictions = userPlanJson.optString("restrictions", "")
        this.planRestrictions = userPlanJson.optString("plan_restrictions", "")
        this.cancellationPolicy = userPlanJson.optString("cancellation_policy", "")
        this.planTerms = userPlanJson.optString("plan_terms", "")

        // teamName comes from the organization's name in the JSON.
        teamName = userPlanJson.optString("organization_name", "")
    }


    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the read order in the Parcel constructor; the two lists and the
     * admin byte come last.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(this.planId)
        parcel.writeString(this.planName)
        parcel.writeString(this.planNameShort)
        parcel.writeString(this.description)
        parcel.writeInt(this.venueId)
        parcel.writeInt(this.locationId)

        parcel.writeInt(this.parentId)
        parcel.writeString(this.parentName)
        parcel.writeString(this.parentDescription)
        parcel.writeFloat(this.credit)
        parcel.writeString(this.creditUnit.name)
        parcel.writeString(this.workspaceType)
        parcel.writeInt(this.wsId)
        parcel.writeInt(this.wsTypeId)
        parcel.writeInt(this.mpId)
        parcel.writeInt(this.opId)
        parcel.writeInt(this.orgId)
        parcel.writeInt(this.effectiveDate)
        parcel.writeInt(this.expiryDate)
        parcel.writeInt(this.durationInDays)
        parcel.writeFloat(this.creditUsed)
        parcel.writeFloat(this.creditRemaining)
        parcel.writeString(this.period)
        parcel.writeFloat(this.planPrice)
        parcel.writeFloat(this.price)
        parcel.writeFloat(this.total)
        parcel.writeInt(this.status)
        parcel.writeInt(this.privatePlan)
        parcel.writeFloat(this.setupFee)
        parcel.writeFloat(this.deposit)

        parcel.writeString(this.specialTerms)
        parcel.writeString(this.restrictions)
        parcel.writeString(this.planRestrictions)
        parcel.writeString(this.cancellationPolicy)
        parcel.writeString(this.planTerms)

        parcel.writeInt(this.individualUsage)
        parcel.writeFloat(this.discount)
        parcel.writeFloat(this.memberDiscount)

        parcel.writeTypedList(this.accessArrayList)
        parcel.writeTypedList(this.subscriberArrayList)
        parcel.writeByte((if (isPlanAdmin) 1 else 0).toByte())
        parcel.writeString(teamName)

    }

    /**
     * This gives "mo" or "yr", and otherwise the raw period, such as "Once" or "".
     */
    fun timePeriodShort(): String {
        if (isMonthlyPlan())
            return "mo"
        else if (isYearlyPlan())
            return "yr"
        else
            return period
    }

    fun timePeriod(): String {
        if (isMonthlyPlan())
            return "Monthly"
        else if (isYearlyPlan())
            return "Annually"
        else if (isOneOffPlan())
            return "One-time"
        else
            return ""
    }


    fun timePeriodPer(): String {
        if (isMonthlyPlan())
            return "per month"
        else if (isYearlyPlan())
            return "per year"
        else if (isOneOffPlan())
            return "One-time"
        else
            return ""
    }


    /**
     * The label is built from the raw period string, so its letter case carries through: "Month"
     * gives "Monthly plan" and "Year" gives "Yearly plan". With durationInDays 30 the result is
     * "Monthly plan\nExpires after 30 days".
     */
    fun timePeriodReadable(): String {
        val periodStr = if (isMonthlyPlan() || isYearlyPlan())
            period + "ly plan"
        else if (isOneOffPlan())
            "One-time charge"
        else
            period
        return if (durationInDays > 0) "$periodStr\nExpires after $durationInDays days" else periodStr
    }

    /**
     * This is true for any positive duration or exactly -1; a duration of 0 or any other negative
     * value gives false.
     */
    fun hasFixedContractDuration(): Boolean {
        return durationInDays > 0 || durationInDays == -1
    }

    /**
     * discount is a percentage of planPrice: with planPrice 200 and discount 15, the result is 200
     * - 15/100*200 = 170. memberDiscount does not enter this result.
     */
    fun priceAfterDiscount(): Float {
        return planPrice - discount / 100 * planPrice
    }

    @JvmOverloads
    fun getActualPriceFormatted(currency: String, priceMultiplier: Int = 1): String {
        return AppUtil.formatCurrency(currency, total * priceMultiplier)
    }

    /**
     * This formats price, the sale price field, rather than total.
     */
    fun getActualSalePriceFormatted(currency: String): String {
        return AppUtil.formatCurrency(currency, price)
    }

    companion object {

        /**
         * These three strings are what the period field is matched against, ignoring letter case.
         */
        val PERIOD_ONCE = "Once"

        val PERIOD_MONTH: String = "Month"

        val PERIOD_YEAR: String = "Year"
        @JvmField
        val CREATOR: Parcelable.Creator<MemberPlan> = object : Parcelable.Creator<MemberPlan> {
            override fun createFromParcel(`in`: Parcel): MemberPlan {
                return MemberPlan(`in`)
            }

            override fun newArray(size: Int): Array<MemberPlan?> {
                return arrayOfNulls(size)
            }
        }

        var MEMBERPLAN_ACCEPTED = 1
        var MEMBERPLAN_PENDING = 2
        var MEMBERPLAN_DECLINED = 3
        /**
         * This matches the -1 that the JSON constructor stores in planId when "plan_id" is
         * missing.
         */
        val NO_PLAN_ID = -1
    }
}
