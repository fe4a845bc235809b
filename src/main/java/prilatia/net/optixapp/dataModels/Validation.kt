/*
 * Written as key then value and read back in that same order. The companion is named CREATOR so
 * the class has the static field Android uses to unparcel it.
 */
package prilatia.net.optixapp.dataModels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose

/**
 * A validation of a custom property, e.g. key "required" with value "true".
 */
class Validation(@Expose val key: String, @Expose val value: String) : Parcelable {

    /**
     * Either string read as null is replaced by an empty string to fit the non-null properties.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "") {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Validation> {
        override fun createFromParcel(parcel: Parcel): Validation {
            return Validation(parcel)
        }

        override fun newArray(size: Int): Array<Validation?> {
            return arrayOfNulls(size)
        }
    }
}
