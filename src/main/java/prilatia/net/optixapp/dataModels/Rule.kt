/*
 * Parcels its two strings in order, key then value. The companion named CREATOR gives the class
 * the static field Android reads to rebuild it.
 */
package prilatia.net.optixapp.dataModels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose

/**
 * An input rule of a custom property, e.g. key "maxlength" with value "120".
 */
class Rule(@Expose val key: String, @Expose val value: String) : Parcelable {

    /**
     * A null string read from the parcel becomes an empty string, since both properties are
     * non-null.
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

    companion object CREATOR : Parcelable.Creator<Rule> {
        override fun createFromParcel(parcel: Parcel): Rule {
            return Rule(parcel)
        }

        override fun newArray(size: Int): Array<Rule?> {
            return arrayOfNulls(size)
        }
    }
}
