/*
 * Holds a label, description, value and icon resource id as a Parcelable. The parcel constructor
 * reads the four fields in the order writeToParcel writes them, and a null string comes back as an
 * empty string.
 */
package prilatia.net.optixapp.dataModels

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose

open class PropertyDisplay(
        @Expose val label: String,
        @Expose val description: String,
        @Expose val value: String,
        val iconRes : Int
): Parcelable {

    constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeString(description)
        parcel.writeString(value)
        parcel.writeInt(iconRes)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A companion object named CREATOR compiles to the static CREATOR field Android looks up when
     * unparceling.
     */
    companion object CREATOR : Parcelable.Creator<PropertyDisplay> {
        override fun createFromParcel(parcel: Parcel): PropertyDisplay {
            return PropertyDisplay(parcel)
        }

        override fun newArray(size: Int): Array<PropertyDisplay?> {
            return arrayOfNulls(size)
        }
    }
}
