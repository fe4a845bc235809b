package prilatia.net.optixapp.feed.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Card inviting the member to complete their profile; the image may be null.
 */
class ProfileFeedItem(created: Int, @Expose
@SerializedName("image") val image: String?) :
    ExtraFeedItem(created)
