/*
 * Base of all timeline entries: a title and an integer timestamp.
 */
package prilatia.net.optixapp.user.model

import com.google.gson.annotations.Expose

open class TimelineItem(
        @Expose val title: String,
        @Expose val timestamp: Int
) {
}
