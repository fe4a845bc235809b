/*
 * Fetches bitmaps for the leading feed items and stores them on those items. loadImages sends the
 * first items to downloadFeedImage; download picks the URLs by item type; downloadFromUrl fetches
 * each bitmap through the application's image loader and hands it to a setter on the item, so the
 * items are changed in place.
 */
package prilatia.net.optixapp.feed

import android.graphics.Bitmap
import io.reactivex.Flowable
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.feed.model.ExploreFeedItem
import prilatia.net.optixapp.feed.model.FeedItem
import prilatia.net.optixapp.feed.model.MessageFeedItem
import prilatia.net.optixapp.feed.model.ProfileFeedItem
import prilatia.net.optixapp.feed.model.WelcomeFeedItem
import prilatia.net.optixapp.utilities.setWidthToImageUrl
import prilatia.net.optixapp.utilities.rx.onNewThread

/**
 * Loads Feed images and stores them to memory.
 */
class FeedImageDownloader(private val app: PrilatiaApplication,
                          private val imageWidth: Int) {

    /**
     * Emits the list passed in once the downloads end. With ten items and numberOfDownloadedItems
     * 3, only the first three get bitmaps. An empty list, a count of zero or an error in the chain
     * still emits feeds itself.
     */
    fun loadImages(feeds: List<FeedItem>, numberOfDownloadedItems: Int): Flowable<List<FeedItem>> {
        return Flowable.just(feeds)
                .filter { it.isNotEmpty() }
                .flatMapIterable { it }
                .take(numberOfDownloadedItems.toLong())
                .flatMap { feedItem: FeedItem ->
                    downloadFeedImage(feedItem)
                }
                .toList()
                .toFlowable()
                .map { loadedFeedItems ->
                    loadedFeedItems.withIndex().forEach { indexedItem ->
                        feeds.toMutableList().set(indexedItem.index, indexedItem.value)
                    }
                    feeds
                }
                .onErrorReturn { feeds }
                .defaultIfEmpty(feeds)
    }

    /**
     * A failing download yields the item without bitmaps, so one bad image does not fail the whole
     * batch.
     */
    private fun downloadFeedImage(item: FeedItem): Flowable<FeedItem> {
        return Flowable.just(item)
                .map { feedItem -> download(feedItem) }
                .onErrorReturn { item }
                .onNewThread()
    }

    /**
     * Message items get two images: the content image at imageWidth and the avatar at its URL's
     * own size. The other listed types get one image, and any other type is returned untouched.
     */
    private fun download(item: FeedItem): FeedItem {
        if (item is MessageFeedItem) {
            downloadFromUrl(item.imageUrl, imageWidth) { bitmap -> item.imageBitmap = bitmap }
            downloadFromUrl(item.avatarUrl) { bitmap -> item.avatarBitmap = bitmap }
        } else if (item is ExploreFeedItem) {
            downloadFromUrl(item.image, imageWidth) { bitmap -> item.imageBitmap = bitmap }
        } else if (item is ProfileFeedItem) {
            downloadFromUrl(item.image, imageWidth) { bitmap -> item.imageBitmap = bitmap }
        } else if (item is WelcomeFeedItem) {
            downloadFromUrl(item.image, imageWidth) { bitmap -> item.imageBitmap = bitmap }
        }
        return item
    }

    private fun downloadFromUrl(url: String?, imageWidth: Int = -1, func: (Bitmap) -> Unit) {
        // A width of -1 keeps the url as it is
        val imageUrl = if (imageWidth == -1) url else url?.setWidthToImageUrl(imageWidth)

        // Only non-empty http or https URLs that are not the literal text null are fetched.
        // Otherwise the setter is not called and the item keeps its current bitmap.
        if (imageUrl != null
                && imageUrl.isNotEmpty()
                && "null" != imageUrl
                && (imageUrl.startsWith("http://")
                        || imageUrl.startsWith("https://"))) {
            func(app.getImageLoader().getImage(imageUrl))
        }
    }
}
