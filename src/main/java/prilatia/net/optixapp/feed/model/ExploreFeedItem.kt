/*
 * An explore feed item with an optional image value, which Gson maps from the "image" key.
 */
package prilatia.net.optixapp.feed.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ExploreFeedItem(created: Int, @Expose
@SerializedName("image") val image: String?) :
    ExtraFeedItem(created) {

}
