package prilatia.net.optixapp.dataModels

import android.os.Parcel
import android.os.Parcelable
import java.util.concurrent.TimeUnit

class BookingCost() : Parcelable
{

    enum class BookingCostTimeUnit
    {
        HOUR,
        DAY,
        MONEY,
        ETC
    }

    var workspaceId = 0
    // Not written to or read from the parcel, so a restored copy always has an empty list here.
    var workspaceIds = ArrayList<Int>()
    var checkinTimestamp = 0
    var durationInSeconds = 0
    var bookingId = -1
    var planRemaining = 0f
    var planRemainingBefore = 0f
    var planUsed = 0f
    // Starts at -1 rather than 0, as do bookingId and locationId, unlike the other numeric fields.
    var planPackageTotal = -1f
    var planOverusage = 0f
    var planDiscount = 0f

    var planTimeUnit = BookingCostTimeUnit.HOUR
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


    // Divides the whole-second duration; for example, 5400 seconds gives 90.0 minutes or 1.5
    // hours. Any unit other than seconds, minutes or hours throws IllegalArgumentException.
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




    constructor(workspaceId: Int, checkinTimestamp: Int, durationInSeconds: Int) : this()
    {
        this.workspaceId = workspaceId
        this.checkinTimestamp = checkinTimestamp
        this.durationInSeconds = durationInSeconds
    }

    // Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
    // a field on one side only shifts every later read and corrupts the object.
    constructor(parcel: Parcel) : this()
    {
        checkinTimestamp = parcel.readInt()
        durationInSeconds = parcel.readInt()

        workspaceId = parcel.readInt()
        bookingId = parcel.readInt()
        planRemaining = parcel.readFloat()
        planRemainingBefore = parcel.readFloat()
        planUsed = parcel.readFloat()
        planPackageTotal = parcel.readFloat()
        planOverusage = parcel.readFloat()
        planDiscount = parcel.readFloat()

        // A null name becomes an empty string, which valueOf rejects with
        // IllegalArgumentException; writeToParcel always writes a non-null enum name, so this only
        // happens on a mismatched parcel.
        val enumName = parcel.readString() ?: ""
        planTimeUnit = BookingCostTimeUnit.valueOf(enumName)
        // Kept nullable, unlike the other strings, so a null planName round-trips as null.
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
        dest.writeInt(bookingId)
        dest.writeFloat(planRemaining)
        dest.writeFloat(planRemainingBefore)
        dest.writeFloat(planUsed)
        dest.writeFloat(planPackageTotal)
        dest.writeFloat(planOverusage)
        dest.writeFloat(planDiscount)

        // Stored by name, so renaming an enum constant breaks restoring parcels written with the
        // old name.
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
        @JvmField
        val CREATOR: Parcelable.Creator<BookingCost> = object : Parcelable.Creator<BookingCost>
        {
            override fun createFromParcel(parcel: Parcel): BookingCost
            {
                return BookingCost(parcel)
            }

            // Slots stay null until the framework fills them.
            override fun newArray(size: Int): Array<BookingCost?>
            {
                return arrayOfNulls(size)
            }
        }
    }
}
