/*
 * Gson maps the post_id, liked and like_count JSON keys into this record of a post's like state.
 */
package prilatia.net.optixapp.feed.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LikedResponse(
        @SerializedName("post_id")
        @Expose
        val postId: Int,
        @Expose
        val liked: Int,
        @SerializedName("like_count")
        @Expose
        val likeCount: Int
)
