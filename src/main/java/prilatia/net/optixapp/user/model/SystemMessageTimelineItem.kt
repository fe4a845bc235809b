/*
 * Timeline entry for a system message that may carry an image path and video URLs.
 */
package prilatia.net.optixapp.user.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SystemMessageTimelineItem(
        title: String,
        timestamp: Int,
        @Expose val message: String = "",
        @Expose @SerializedName("imagePath") val imagePath: String?,
        @Expose @SerializedName("videoURL") val videoURL: String?,
        @Expose @SerializedName("videoURL_android") val videoURL_android: String?
        ): TimelineItem(title, timestamp) {
        /**
         * True when either video URL is present, even if it is an empty string; a non-null
         * imagePath alone does not count.
         */
        fun isVideo() = videoURL != null || videoURL_android != null
}
