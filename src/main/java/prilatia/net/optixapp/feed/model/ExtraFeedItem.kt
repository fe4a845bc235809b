/*
 * An open base for feed items that can hold a Bitmap; the Bitmap starts as null.
 */
package prilatia.net.optixapp.feed.model

import android.graphics.Bitmap

open class ExtraFeedItem (created: Int): FeedItem(created) {
    var imageBitmap: Bitmap? = null
}
