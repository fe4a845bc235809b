/*
 * A feed item that labels a time in seconds as Today, Yesterday or a formatted date, relative to
 * now. A time of -1 marks the item as invisible and gives an empty label.
 */
package prilatia.net.optixapp.feed.model

import android.content.Context
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.TimeSource

class DateFeedItem(var time: Int) : FeedItem() {

    val isInvisibleFeed: Boolean
        get() = time == -1

    fun getDateDifference(context: Context): String {
        var str = ""
        if (isInvisibleFeed) return str
        // Converts to seconds to match time, so 5999 ms becomes 5.
        val currentTime = (TimeSource().currentTimeMillis() / 1000).toInt()
        val daysBetween = AppUtil.daysBetweenDates(context, currentTime, time)
        // A negative day count matches no branch and leaves the label empty.
        when {
            daysBetween == 0 -> {
                str = "Today"
            }
            daysBetween == 1 -> {
                str = "Yesterday"
            }
            daysBetween > 1 -> {
                str = AppUtil.dateStringMMMD_YYYY(context, time)
            }
        }
        return str
    }
}
