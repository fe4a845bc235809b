/*
 * Ties feed image loading to the screen size. withPreCachedImages sends each emitted list through
 * a FeedImageDownloader, and the two ImageView setters load a resized URL or fall back to a plain
 * empty_feed color. getFeedItemWidth supplies the default width, and getFeedItemHeight derives a
 * 4:3 height from it.
 */
@file:JvmName("FeedImageDownloaderKt")

package prilatia.net.optixapp.feed

import android.content.Context
import android.widget.ImageView
import androidx.core.content.ContextCompat
import io.reactivex.Flowable
import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.feed.model.FeedItem
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.isHttpUrl
import prilatia.net.optixapp.utilities.loadCenterCrop
import prilatia.net.optixapp.utilities.loadImage
import prilatia.net.optixapp.utilities.setWidthAndHeightToImageUrl
import prilatia.net.optixapp.utilities.setWidthToImageUrl

/**
 * Each emitted list is mapped to the same items with images pre-loaded. The default width is taken
 * from the screen, so a -1 width downloads the images at their full size.
 */
fun Flowable<List<FeedItem>>.withPreCachedImages(
    app: PrilatiaApplication,
    numberOfDownloadedItems: Int,
    imageWidth: Int = getFeedItemWidth(app)
): Flowable<List<FeedItem>> {
    // A new downloader is built for every emitted list, and all of them use the width fixed when
    // this was called.
    return flatMap { items ->
        FeedImageDownloader(app, imageWidth).loadImages(items, numberOfDownloadedItems)
    }
}

fun ImageView.setFeedBackground(
    context: Context,
    url: String?,
    imageWidth: Int = getFeedItemWidth(context)
) {
    // The url != null test lets Kotlin smart-cast url to String for the calls below.
    if (url.isHttpUrl() && url != null) {
        loadCenterCrop(
            url.setWidthToImageUrl(imageWidth),
            imageWidth,
            getFeedItemHeight(imageWidth)
        )
    } else {
        // Clearing the drawable keeps an earlier image from covering the fallback color.
        setImageResource(0)
        setBackgroundColor(ContextCompat.getColor(context, R.color.empty_feed))
    }
}

fun ImageView.setFeedPhotoImage(
    context: Context,
    url: String?,
    imageWidth: Int,
    imageHeight: Int
) {
    if (url.isHttpUrl() && url != null) {
        loadImage(
            url.setWidthAndHeightToImageUrl(imageWidth, imageHeight),
            R.drawable.feed_top_gradient
        )
    } else {
        setImageResource(0)
        setBackgroundColor(ContextCompat.getColor(context, R.color.empty_feed))
    }
}

fun getFeedItemWidth(context: Context): Int {
    val screenWidth = AppUtil.getScreenWidth(context)
    // Gives the screen width minus a 32dp margin in pixels, or -1 if the screen width is unknown.
    // For example, 1080 px with dpToPixel(32f) at 96 gives 984.
    return if (screenWidth > -1) screenWidth - AppUtil.dpToPixel(32f) else -1
}

/**
 * Divides before multiplying, so the result truncates: 984 gives 246 * 3 = 738, and -1 gives 0.
 */
fun getFeedItemHeight(imageWidth: Int) = imageWidth / 4 * 3
