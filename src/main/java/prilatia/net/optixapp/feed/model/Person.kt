/*
 * Author data parcelled as one value. writeToParcel and Creator.createFromParcel must handle the
 * seven fields in the same order. The companion's CREATOR, exposed as a static field by @JvmField,
 * is where Android looks up the creator.
 */
package prilatia.net.optixapp.feed.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import prilatia.net.optixapp.connect.data.UserPicture
import prilatia.net.optixapp.utilities.AppUtil

/**
 * Author of a post or comment as the feed sends it.
 */
data class Person(
        @SerializedName("user_id")
        @Expose
        val userId: Int,

        @SerializedName("member_id")
        @Expose
        val memberId: Int?,

        @SerializedName("name")
        @Expose
        val firstName: String?,

        @Expose
        val surname: String?,

        @Expose
        val title: String?,

        @Expose
        val company: String?,

        @Expose
        val images: UserPicture?
) : Parcelable {

    /**
     * Null name parts are passed to AppUtil.formatUserName as empty strings.
     */
    val displayName: String
        get() = AppUtil.formatUserName(firstName ?: "", surname ?: "")

    /**
     * Company takes precedence over title, as in LikedUser.
     */
    val displaySubtitle: String
        get() {
            // Starts from the title, then the company overwrites it, as judged by AppUtil.isNull.
            // With both set the company is used, with only a title the title is used, and with
            // neither the result is an empty string.
            var subtitle = if (AppUtil.isNull(title)) "" else title!!
            if (!AppUtil.isNull(company)) {
                subtitle = company!!
            }
            return subtitle
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(userId)
        // writeValue, paired with readValue, keeps a null memberId null instead of forcing an int.
        parcel.writeValue(memberId)
        parcel.writeString(firstName)
        parcel.writeString(surname)
        parcel.writeString(title)
        parcel.writeString(company)
        // A null images value is written as null and read back as null with UserPicture's class
        // loader.
        parcel.writeParcelable(images, flags)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<Person> {
        override fun createFromParcel(parcel: Parcel): Person {
            return Person(
                    parcel.readInt(),
                    parcel.readValue(Int::class.java.classLoader) as Int?,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readParcelable(UserPicture::class.java.classLoader))
        }

        override fun newArray(size: Int): Array<Person?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Person> = Person.Creator()
    }
}
