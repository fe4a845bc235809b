package prilatia.net.optixapp.feed.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Welcome card shown to new members; the image may be null.
 */
class WelcomeFeedItem(created: Int, @Expose
@SerializedName("image") val image: String?) :
    ExtraFeedItem(created)
