/*
 * Describes an image's width, height and URL, parsed by Gson with width and height kept as
 * strings, and sent through parcels by the nested Creator exposed as CREATOR.
 */
package prilatia.net.optixapp.feed.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose

data class Image(
        @Expose
        val width: String? = "0",

        @Expose
        val height: String? = "0",

        @Expose
        val url: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(width)
        parcel.writeString(height)
        parcel.writeString(url)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<Image> {
        /**
         * Reads the three strings in the order writeToParcel wrote them, and width and height may
         * come back null.
         */
        override fun createFromParcel(parcel: Parcel): Image {
            return Image(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Image?> = arrayOfNulls(size)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Image> = Image.Creator()
    }
}
