/*
 * Maps one gallery image of a location from JSON through Gson and passes it between Android
 * components as a Parcelable. The parcel constructor and writeToParcel must read and write the
 * image id, location id and URL set in the same order.
 */
package prilatia.net.optixapp.venue.venueLocation

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Gallery(
        @SerializedName("image_id") @Expose val imageId: Int,
        @SerializedName("location_id") @Expose val location_id: Int,
        @SerializedName("URL") @Expose val imageUrl: ImageUrl?
) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readParcelable<ImageUrl>(ImageUrl::class.java.classLoader)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(imageId)
        parcel.writeInt(location_id)
        // A null imageUrl is written as a null marker and reads back as null.
        parcel.writeParcelable(imageUrl, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Gallery> {
        override fun createFromParcel(parcel: Parcel): Gallery {
            return Gallery(parcel)
        }

        override fun newArray(size: Int): Array<Gallery?> {
            return arrayOfNulls(size)
        }
    }
}
