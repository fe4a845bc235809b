/*
 * Gson reads the JSON "users" array of LikedUser entries into likedUsers.
 */
package prilatia.net.optixapp.feed.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LikedUserResponse(
        @SerializedName("users")
        @Expose
        val likedUsers: List<LikedUser>
)
