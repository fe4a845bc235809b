/*
 * Describes one site amenity as parsed by Gson from the JSON keys amenity_id, amenity and
 * description, and carries it between Android components as a Parcelable. Its fields are written
 * and read in one fixed order, an int followed by three strings. getAmenityIcon turns the numeric
 * amenityId into a drawable resource using the type constants in the companion object.
 */
package prilatia.net.optixapp.dataModels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import prilatia.net.optixapp.R

/**
 * Kotlin data object to represent the amenities available to the site.
 *
 */
data class Amenity(
        @SerializedName("amenity_id") @Expose
        val amenityId: Int,
        @SerializedName(value = "amenity") @Expose
        val amenityName: String,
        @Expose
        val description: String,
        val image: String) : Parcelable {


    /**
     * Parcelable boilerplate
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "")

    /**
     * Parcelable boilerplate
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The order here must match the reads in the Parcel constructor: id, name, description,
        // image. A null string read back there becomes an empty string.
        parcel.writeInt(amenityId)
        parcel.writeString(amenityName)
        parcel.writeString(description)
        parcel.writeString(image)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun getAmenityIcon(): Int {
        // Several ids share an icon: 1 (catering) and 5 (24 hour) both map to the catering
        // drawable. Ids with no branch, such as 0 for custom or any value above 12, fall through
        // to the hazard drawable.
        return when (amenityId) {
            AMENITY_TYPE_DRINK -> R.drawable.ic_amenity_coffee
            AMENITY_TYPE_CATERING, AMENITY_TYPE_24HOUR -> R.drawable.ic_amenity_catering
            AMENITY_TYPE_RESTAURANT -> R.drawable.ic_amenity_restaurant
            AMENITY_TYPE_KITCHEN -> R.drawable.ic_amenity_kitchen
            AMENITY_TYPE_PHONE_BOOTH -> R.drawable.ic_amenity_phone
            AMENITY_TYPE_WIFI -> R.drawable.ic_amenity_wifi
            AMENITY_TYPE_MAIL -> R.drawable.ic_amenity_mail
            AMENITY_TYPE_WHEELCHAIR -> R.drawable.ic_amenity_accessible
            AMENITY_TYPE_LOCKERS -> R.drawable.ic_amenity_locker
            AMENITY_TYPE_MEETING_ROOM -> R.drawable.ic_amenity_meeting
            AMENITY_TYPE_PET -> R.drawable.ic_amenity_pets
            else -> R.drawable.ic_issue_other_hazard
        }
    }

    companion object {
        const val AMENITY_TYPE_CUSTOM = 0
        const val AMENITY_TYPE_CATERING = 1
        const val AMENITY_TYPE_DRINK = 2
        const val AMENITY_TYPE_RESTAURANT = 3
        const val AMENITY_TYPE_KITCHEN = 4
        const val AMENITY_TYPE_24HOUR = 5
        const val AMENITY_TYPE_PHONE_BOOTH = 6
        const val AMENITY_TYPE_WIFI = 7
        const val AMENITY_TYPE_MAIL = 8
        const val AMENITY_TYPE_WHEELCHAIR = 9
        const val AMENITY_TYPE_LOCKERS = 10
        const val AMENITY_TYPE_MEETING_ROOM = 11
        const val AMENITY_TYPE_PET = 12

        @JvmField
        val CREATOR = object : Parcelable.Creator<Amenity> {
            override fun createFromParcel(parcel: Parcel): Amenity {
                return Amenity(parcel)
            }

            override fun newArray(size: Int): Array<Amenity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
