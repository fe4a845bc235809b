/*
 * Parcelable place record with a name, a height stored as text and an Address, so it can be
 * written to and rebuilt from an Android Parcel.
 */
package prilatia.net.optixapp.feed.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose

data class Location (
        @Expose
        val name : String,
        @Expose
        val height : String,
        @Expose
        val address : Address
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(height)
        // Address must itself be Parcelable for this call; flags 0 are passed rather than the
        // caller's flags.
        parcel.writeParcelable(address, 0)
    }

    override fun describeContents(): Int {
     return 0
    }

    companion object CREATOR : Parcelable.Creator<Location> {
        /**
         * Each !! throws if a null comes back, so all three values must have been written
         * non-null.
         */
        override fun createFromParcel(parcel: Parcel): Location {
            // Reads in the same order writeToParcel wrote; the address is read back the way
            // writeParcelable wrote it.
            return Location(parcel.readString()!!, parcel.readString()!!, parcel.readParcelable(Address::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<Location?> {
            return arrayOfNulls(size)
        }
    }
}
