/*
 * An empty FeedItem subclass that adds no fields, so created stays -1.
 */
package prilatia.net.optixapp.feed.model

class FooterFeedItem() : FeedItem()
