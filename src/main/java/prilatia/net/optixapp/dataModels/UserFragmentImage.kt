/*
 * Holds one set of image URLs in several sizes plus a has-image flag, and passes it between
 * Android components as a Parcelable. fromUserFragmentImage builds it from a UserFragment.Image,
 * while writeToParcel and CREATOR serialize and restore the fields in one fixed order.
 */
package prilatia.net.optixapp.dataModels

import android.os.Parcel
import android.os.Parcelable

import prilatia.net.optixapp.fragment.UserFragment

data class  UserFragmentImage(

    val hasImage: Boolean,

    val large: String?,

    val large2x: String?,

    val round: String?,

    val round2x: String?,

    val thumb: String?,

    val thumb2x: String?,

    val xlarge: String?,

    val xlarge2x: String?

    ): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag is stored as 1 or 0 and read back as nonzero-means-true; the eight strings
        // follow in exactly the order createFromParcel reads them, so reordering either side
        // shifts every later field.
        parcel.writeInt(if (hasImage) 1 else 0)
        parcel.writeString(large)
        parcel.writeString(large2x)
        parcel.writeString(round)
        parcel.writeString(round2x)
        parcel.writeString(thumb)
        parcel.writeString(thumb2x)
        parcel.writeString(xlarge)
        parcel.writeString(xlarge2x)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<UserFragmentImage> = object: Parcelable.Creator<UserFragmentImage> {
                override fun createFromParcel(`in`: Parcel) =
                    UserFragmentImage(
                        `in`.readInt() != 0,
                        `in`.readString(),
                        `in`.readString(),
                        `in`.readString(),
                        `in`.readString(),
                        `in`.readString(),
                        `in`.readString(),
                        `in`.readString(),
                        `in`.readString()
                    )

                override fun newArray(size: Int) = arrayOfNulls<UserFragmentImage>(size)
            }
        fun fromUserFragmentImage (fragment : UserFragment.Image) : UserFragmentImage {
            // Each size and its 2x variant are copied unchanged from the image set fragment.
            val imageSet = fragment.fragments().imageSetFragment()
            return UserFragmentImage(
                hasImage = imageSet.has_image(),
                large = imageSet.large(),
                large2x = imageSet.large_2x(),
                round = imageSet.round(),
                round2x = imageSet.round_2x(),
                thumb = imageSet.thumb(),
                thumb2x = imageSet.thumb_2x(),
                xlarge = imageSet.xlarge(),
                xlarge2x = imageSet.xlarge_2x()
            )

        }
    }



}
