/*
 * Describes one user from a likes list as mapped by Gson, with a subtitle derived for display.
 */
package prilatia.net.optixapp.feed.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import prilatia.net.optixapp.utilities.AppUtil

data class LikedUser(
        @Expose
        val userId: Int,
        @Expose
        val memberId: Int,
        @Expose
        val name: String,
        @Expose
        val surname: String,
        @Expose
        val company: String,
        @Expose
        val title: String,
        @SerializedName("xlarge_image")
        @Expose
        val largeImage: String
) {
    val displaySubtitle: String
        get() {
            // When AppUtil.isNull accepts company as present, it overrides title; title is used
            // only without a company, and "" results when neither is present.
            var subtitle = if (AppUtil.isNull(title)) "" else title
            if (!AppUtil.isNull(company)) {
                subtitle = company
            }
            return subtitle
        }
}
