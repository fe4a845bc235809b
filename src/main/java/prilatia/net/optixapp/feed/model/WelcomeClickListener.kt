package prilatia.net.optixapp.feed.model

/**
 * Implemented by whoever handles taps on welcome cards.
 */
fun interface WelcomeClickListener : FeedActionListener {
    fun onWelcomeClicked(welcomeFeedItem: WelcomeFeedItem)
}
