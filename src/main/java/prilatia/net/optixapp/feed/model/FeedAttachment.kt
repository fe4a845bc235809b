/*
 * Holds one attachment of a feed post, parsed by Gson from the exposed fields and passed between
 * Android components as a Parcelable. The raw description and date strings are kept under
 * underscore names. Getters read them, turning a null description into an empty string and the
 * dates into Calendar values. The Parcel constructor must read the nine fields in the same order
 * that writeToParcel writes them, and the nested image travels as its own Parcelable.
 */
package prilatia.net.optixapp.feed.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar

data class FeedAttachment(
    @Expose
    val type: String,

    @Expose
    val title: String? = "",

    @Expose
    @SerializedName("description")
    val _description: String? = "",

    @Expose
    val image: Image? = Image(),

    @Expose
    val url: String = "",

    @Expose
    @SerializedName("startDate")
    val _startDate: String? = "",

    @Expose
    @SerializedName("endDate")
    val _endDate: String? = "",

    @Expose
    val height: Int = 0,

    @Expose
    val width: Int = 0
) : Parcelable {

    /**
     * Reads the fields in exactly the order writeToParcel writes them, and a null type or url
     * falls back to an empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(Image::class.java.classLoader),
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt()
    )

    val description
        get() = _description ?: ""

    /**
     * Returns null for a null or empty string or for text that fails the pattern, which expects a
     * numeric zone offset such as +0100 at the end. Otherwise it returns a Calendar in the default
     * zone, set to the parsed instant.
     */
    val startDate: Calendar?
        get() {
            val result = Calendar.getInstance()
            if (_startDate.isNullOrEmpty()) return null
            try {
                result.time = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").parse(_startDate)
            } catch (e: ParseException) {
                return null
            }
            return result
        }

    val endDate: Calendar?
        get() {
            val result = Calendar.getInstance()
            // Same rules as startDate: no value or unparseable text gives null rather than the
            // current time that the fresh Calendar holds.
            if (_endDate.isNullOrEmpty()) return null
            try {
                result.time = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").parse(_endDate)
            } catch (e: ParseException) {
                return null
            }
            return result
        }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(title)
        dest.writeString(_description)
        // A null image is written as a default Image, so a copy read back from the parcel never
        // has a null image.
        dest.writeParcelable(image ?: Image(), flags)
        dest.writeString(url)
        dest.writeString(_startDate)
        dest.writeString(_endDate)
        dest.writeInt(height)
        dest.writeInt(width)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        /**
         * Some of these values are matched against the first attachment's type when feed JSON is
         * turned into feed items.
         */
        const val TYPE_WEBSITE = "website"
        const val TYPE_EVENT = "event"
        const val TYPE_IMAGE = "image"
        const val TYPE_POST = "post"
        const val TYPE_ARTICLE = "article"
        const val TYPE_EXPLORE = "explore"
        const val TYPE_PROFILE = "profile"
        const val TYPE_WELCOME = "learn-more"

        @JvmField
        val CREATOR: Parcelable.Creator<FeedAttachment> = object : Parcelable.Creator<FeedAttachment> {
            override fun createFromParcel(parcel: Parcel): FeedAttachment {
                return FeedAttachment(parcel)
            }

            override fun newArray(size: Int): Array<FeedAttachment?> {
                return arrayOfNulls(size)
            }
        }
    }
}
