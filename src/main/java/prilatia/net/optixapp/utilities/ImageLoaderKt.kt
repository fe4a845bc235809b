/*
 * Provides extension functions so Activities and ImageViews can reach the application's
 * ImageLoader through PrilatiaApplication.instance(context) without holding a reference. It also
 * adds string helpers that append size query parameters, and an SVG loader that uses GlideApp
 * rather than Picasso. The JvmName annotation fixes the Java-visible class name as ImageLoaderKt.
 */
@file:JvmName("ImageLoaderKt")

package prilatia.net.optixapp.utilities

import android.app.Activity
import android.widget.ImageView
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.utilities.svg.GlideApp

fun Activity.loadVenueLogoImage(imageView: ImageView?) {
    // A null view is ignored silently rather than treated as an error.
    if (imageView == null) return
    val app = PrilatiaApplication.instance(this)
    app.imageLoader.loadVenueLogo(imageView)
}

fun ImageView.loadCenterCrop(url: String, width: Int = -1, height: Int = -1, placeholderResId: Int = -1, errorResId: Int = -1) {
    // The fixed-size crop is used only when both dimensions are set: width 200 with height -1
    // falls back to the fit-to-view overload.
    if (width > -1 && height > -1) {

        PrilatiaApplication
                .instance(context)
                .imageLoader
                .loadCenterCrop(url, this, width, height, placeholderResId, errorResId)
    } else {
        PrilatiaApplication
                .instance(context)
                .imageLoader
                .loadCenterCrop(url, this, placeholderResId, errorResId)
    }

}

fun ImageView.loadUrlCenterCrop(url: String?, width: Int = -1, height: Int = -1, placeholderResId: Int = -1, errorResId: Int = -1) {
    // A null, empty, "null" or non-http(s) URL skips loading and leaves the view's current image
    // in place.
    if (!url.isNullOrEmpty() && url != "null" && (url.startsWith("http://") || url.startsWith("https://"))) {
        this.loadCenterCrop(url,width,height,placeholderResId,errorResId)
    }
}

fun ImageView.loadUserAvatar(url: String?, sizeInPx:Int) {
    PrilatiaApplication
            .instance(context)
            .imageLoader
            .loadUserAvatar(url, this,sizeInPx)

}

fun ImageView.loadAvatar(url: String?, sizeInPx: Int, id: Int, firstName: String?, lastName: String?, fallback: String = "") {


    PrilatiaApplication
            .instance(context)
            .imageLoader
            .loadAvatar(url, this,sizeInPx, id, firstName, lastName, fallback)

}

fun ImageView.loadSquareAvatar(url: String?, sizeInPx: Int, id: Int, firstName: String?, lastName: String?, fallback: String = "", centerCrop:Boolean = false) {


    PrilatiaApplication
            .instance(context)
            .imageLoader
            .loadSquareAvatar(url, this,sizeInPx, id, firstName, lastName, fallback,centerCrop)

}




fun ImageView.loadImage(url: String, placeholderResId: Int = -1, errorResId: Int = -1) {

    val app = PrilatiaApplication.instance(context)
    app.imageLoader.load(url, this, placeholderResId, errorResId)

}

/**
 * The suffix begins with "&", so the URL must already carry a query string:
 * "img?id=5".setWidthToImageUrl(300) gives "img?id=5&w=300", and -1 returns the URL unchanged.
 */
fun String.setWidthToImageUrl(imageWidth: Int): String {
    if (imageWidth != -1) {
        return this + "&w=$imageWidth"
    } else {
        return this
    }
}

fun String.setWidthAndHeightToImageUrl(imageWidth: Int, imageHeight: Int): String {
    // Only imageWidth is checked. When it is -1 nothing is appended, whatever imageHeight is.
    if (imageWidth != -1) {
        return this + "&w=$imageWidth&h=$imageHeight"
    } else {
        return this
    }
}

fun ImageView.loadSVG(url: String) {

    // SVG URLs go through GlideApp, which can decode vector images, instead of Picasso.
    GlideApp.with(this.context)
            .load(url)
            .into(this)

}
