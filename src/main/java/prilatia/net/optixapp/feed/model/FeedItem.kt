/*
 * Base type for feed entries, with an exposed created value defaulting to -1.
 */
package prilatia.net.optixapp.feed.model

import com.google.gson.annotations.Expose

open class FeedItem(
    @Expose
    val created: Int = -1
)
