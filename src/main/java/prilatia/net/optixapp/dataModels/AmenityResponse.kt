/*
 * Holds the paid and free amenity lists from a JSON response and moves them through a parcel as
 * two typed lists, each decoded with Amenity.CREATOR.
 */
package prilatia.net.optixapp.dataModels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose

/**
 * Amenity response object to contain the paid amenity list and the
 * free amenity list.
 */
data class AmenityResponse(@Expose
                           val paid: List<Amenity>?,
                           @Expose
                           val free: List<Amenity>?) : Parcelable {

    /**
     * Parcelable boilerplate
     */
    constructor(parcel: Parcel) : this(
            parcel.createTypedArrayList(Amenity.CREATOR),
            parcel.createTypedArrayList(Amenity.CREATOR))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list is written as a -1 length, which createTypedArrayList turns back into null,
        // so either list may be absent. paid must be written first to match the constructor.
        parcel.writeTypedList(paid)
        parcel.writeTypedList(free)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AmenityResponse> {
        override fun createFromParcel(parcel: Parcel): AmenityResponse {
            return AmenityResponse(parcel)
        }

        override fun newArray(size: Int): Array<AmenityResponse?> {
            return arrayOfNulls(size)
        }
    }
}
