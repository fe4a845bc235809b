/*
 * A single-method callback, usable as a lambda, that is called when an event item is clicked.
 */
package prilatia.net.optixapp.feed.model

fun interface EventClickListener : FeedActionListener {
    fun onEventClicked(eventItem: EventFeedItem)
}
