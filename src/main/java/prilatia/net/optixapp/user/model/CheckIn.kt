/*
 * Check-in status for a location and organisation, filled from JSON and passable between Android
 * components as a Parcelable. The JSON key "message" fills errorMessage, not message.
 */
package prilatia.net.optixapp.user.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CheckIn(
        @Expose val locationId: Int,
        @Expose @SerializedName("has_checkin") val checkedIn: Boolean,
        val title: String? = null,
        val message: String? = null,
        @Expose @SerializedName("message") val errorMessage: String?,
        @Expose val orgId: Int,
        val paymentAccountId: String?
): Parcelable {
    /**
     * Reads values in exactly the order writeToParcel writes them, so any field added or reordered
     * must change both methods together.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(locationId)
        // Parcel has no boolean writer here, so the flag travels as a byte: 1 for true, 0 for
        // false.
        parcel.writeByte(if (checkedIn) 1 else 0)
        parcel.writeString(title)
        parcel.writeString(message)
        parcel.writeString(errorMessage)
        parcel.writeInt(orgId)
        parcel.writeString(paymentAccountId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this creator by the name CREATOR to rebuild CheckIn objects from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<CheckIn> {
        override fun createFromParcel(parcel: Parcel): CheckIn {
            return CheckIn(parcel)
        }

        override fun newArray(size: Int): Array<CheckIn?> {
            return arrayOfNulls(size)
        }
    }
}
