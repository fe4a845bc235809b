/*
 * A fun interface, so a lambda can act as this listener.
 */
package prilatia.net.optixapp.feed.model

/**
 * Implemented by whoever handles taps on profile cards.
 */
fun interface ProfileClickListener : FeedActionListener {
    fun onProfileClicked(profileFeedItem: ProfileFeedItem)
}
