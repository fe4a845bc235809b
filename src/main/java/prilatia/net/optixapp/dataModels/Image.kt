/*
 * Holds image URLs for five sizes, any of which may be null. An Image can come from JSON through
 * Deserializer, from an ImageSetFragment, or from a Parcel. Parcel reads and writes use the same
 * field order, and CREATOR rebuilds instances through the parcel constructor. The has* checks tell
 * callers which sizes carry a usable URL.
 */
package prilatia.net.optixapp.dataModels

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.Expose
import java.lang.reflect.Type
import prilatia.net.optixapp.fragment.ImageSetFragment

data class Image(@Expose val xlarge: String?,
                 @Expose val large: String?,
                 @Expose val medium: String?,
                 @Expose val small: String?,
                 @Expose val thumb: String?) : Parcelable {
    /**
     * TextUtils.isEmpty is true for both null and an empty string, so either counts as absent.
     */
    fun hasXLarge() = !TextUtils.isEmpty(xlarge)
    fun hasLarge() = !TextUtils.isEmpty(large)
    fun hasMedium() = !TextUtils.isEmpty(medium)
    fun hasSmall() = !TextUtils.isEmpty(small)
    fun hasThumb() = !TextUtils.isEmpty(thumb)

    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    /**
     * Medium and small both copy large(), so hasMedium and hasSmall give the same answer as
     * hasLarge for images built this way.
     */
    constructor(imageSetFragment: ImageSetFragment) : this(
        imageSetFragment.xlarge(),
        imageSetFragment.large(),
        imageSetFragment.large(),
        imageSetFragment.large(),
        imageSetFragment.thumb()
    )

    /**
     * The write order must match the read order in the parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(xlarge)
        parcel.writeString(large)
        parcel.writeString(medium)
        parcel.writeString(small)
        parcel.writeString(thumb)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Deserializer : JsonDeserializer<Image> {
        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Image? {
            // A JSON array yields no Image at all. A null json gives an Image with every size
            // null.
            if (json != null && json.isJsonArray) return null
            val asJsonObject = json?.asJsonObject
            // A missing key gives null for that size. A key holding JSON null also gives null.
            return Image(asJsonObject?.get("xlarge")?.takeUnless { it.isJsonNull }?.asString,
                    asJsonObject?.get("large")?.takeUnless { it.isJsonNull }?.asString,
                    asJsonObject?.get("medium")?.takeUnless { it.isJsonNull }?.asString,
                    asJsonObject?.get("small")?.takeUnless { it.isJsonNull }?.asString,
                    asJsonObject?.get("thumb")?.takeUnless { it.isJsonNull }?.asString)
        }

    }

    companion object CREATOR : Parcelable.Creator<Image> {
        override fun createFromParcel(parcel: Parcel): Image {
            return Image(parcel)
        }

        override fun newArray(size: Int): Array<Image?> {
            return arrayOfNulls(size)
        }
    }
}
