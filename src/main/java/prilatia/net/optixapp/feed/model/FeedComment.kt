/*
 * Models one comment on a feed post, read from JSON by Gson and passed between components as a
 * Parcelable through the nested Creator class exposed as CREATOR. The optional author is written
 * behind an int flag, 1 when present and 0 when null. The Creator reads that flag before deciding
 * whether to rebuild the Person from the same parcel, so the write and read orders must stay
 * identical.
 */
package prilatia.net.optixapp.feed.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import prilatia.net.optixapp.utilities.AppUtil

data class FeedComment(
        @SerializedName("comment_id")
        @Expose
        val commentId: Int,

        @SerializedName("post_id")
        @Expose
        val postId: Int,

        @SerializedName("user_id")
        @Expose
        val userId: Int,

        @Expose
        val message: String,

        @Expose
        val created: Int,

        @Expose
        val user: Person?
) : Parcelable {

    fun getTimeReadable(context: Context): String {
        // created is in seconds, and multiplying by 1000L gives milliseconds as a Long. An Int
        // product would overflow: for example, 3,000,000 seconds times 1000 exceeds Int's maximum
        // of 2,147,483,647.
        return AppUtil.getTimeDifference(context, created * 1000L, AppUtil.getSelectedVenueLocationTimezone(context))
    }

    fun avatarImageUrl(): String? {
        // Null when there is no user, no images or no circle URL.
        return user?.images?.circle
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(commentId)
        parcel.writeInt(postId)
        parcel.writeInt(userId)
        parcel.writeString(message)
        parcel.writeInt(created)
        if (user != null) {
            parcel.writeInt(1)
            user.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<FeedComment> {
        override fun createFromParcel(parcel: Parcel): FeedComment {
            return FeedComment(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    if (parcel.readInt() != 0) Person.CREATOR.createFromParcel(parcel) else null)
        }

        override fun newArray(size: Int): Array<FeedComment?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<FeedComment> = FeedComment.Creator()
    }
}
