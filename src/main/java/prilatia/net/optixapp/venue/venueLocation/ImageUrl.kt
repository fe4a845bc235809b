/*
 * Holds three image URL strings mapped from JSON through Gson and passes them between Android
 * components as a Parcelable. The parcel constructor reads the strings in the order writeToParcel
 * writes them: medium, large, then original.
 */
package prilatia.net.optixapp.venue.venueLocation

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose

data class ImageUrl(
        @Expose val medium: String,
        @Expose val large: String,
        @Expose val original: String
) : Parcelable {
    /**
     * A string that reads back as null becomes empty, keeping the non-null properties valid.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "") {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(medium)
        parcel.writeString(large)
        parcel.writeString(original)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ImageUrl> {
        override fun createFromParcel(parcel: Parcel): ImageUrl {
            return ImageUrl(parcel)
        }

        override fun newArray(size: Int): Array<ImageUrl?> {
            return arrayOfNulls(size)
        }
    }
}
