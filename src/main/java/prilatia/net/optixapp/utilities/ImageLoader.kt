/*
 * Routes every image request in the app through one Picasso instance. It covers a venue logo read
 * from a local file, remote URLs shown as-is or center-cropped, and user avatars. Avatar calls
 * first ask User.isUsingDefaultPhoto; when it returns true they draw a generated initials bitmap,
 * and otherwise they fetch the URL. The constructor installs the given Picasso as the process-wide
 * singleton, so it has to run before any code calls Picasso.get().
 */
package prilatia.net.optixapp.utilities

import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView
import com.squareup.picasso.Picasso
import java.io.File
import java.io.IOException
import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.user.AuthManager
import prilatia.net.optixapp.venue.VenueManager

class ImageLoader(
        private val picasso: Picasso,
        private val app: PrilatiaApplication,
        private val venueManager: VenueManager,
        private val authManager: AuthManager

) {

    init {
        // Picasso throws IllegalStateException if a singleton is already set, so only one
        // ImageLoader may be constructed per process.
        Picasso.setSingletonInstance(picasso)
    }

    /**
     * Loads the stored venue logo into [imageView].
     * @return true when no logo could be loaded and the view was cleared
     */
    fun loadVenueLogo(imageView: ImageView): Boolean {

        // Uri.EMPTY means no logo is stored, so the view is cleared and true is returned without
        // touching Picasso.
        val imageUri = venueManager.getVenueLogoImageDirectoryUri()
        var downloadError = true

        if (imageUri ==  Uri.EMPTY) {
            // Clearing with resource 0 keeps a recycled view from showing a previous logo.
            imageView.setImageResource(0)
            return downloadError
        }
        try {
            val imageFile = File(imageUri.path)
            if (!imageFile.exists()) {
                imageView.setImageResource(0)
                return downloadError
            }
            // Picasso loads asynchronously, so false means only that the request was queued for an
            // existing file, not that decoding succeeded.
            downloadError = false
            this.picasso.load(imageFile)
                    .noFade()
                    .into(imageView)

        } catch (e: IOException) {
            downloadError = true

            imageView.setImageResource(0)

        }

        return downloadError
    }

    /**
     * A -1 resource id is the sentinel for no placeholder or error drawable, so those builder
     * calls are skipped.
     */
    fun load(url: String, target: ImageView, placeholderResId: Int = -1, errorResId: Int = -1) {

        this.picasso
                .load(url).apply {
                    if (placeholderResId != -1) this.placeholder(placeholderResId)
                    if (errorResId != -1) this.error(errorResId)

                }
                .into(target)
    }

    /**
     * fit() delays the request until the target has been measured and scales to its bounds, so the
     * view needs a size from layout.
     */
    fun loadCenterCrop(url: String, target: ImageView, placeholderResId: Int = -1, errorResId: Int = -1) {


        this.picasso
                .load(url).apply {
                    if (placeholderResId != -1) this.placeholder(placeholderResId)
                    if (errorResId != -1) this.error(errorResId)
                }
                .fit()
                .centerCrop()
                .into(target)
    }
    /**
     * An explicit resize needs no measured view; centerCrop then trims the overflow, so a 400x300
     * image resized into 100x100 keeps its middle.
     */
    fun loadCenterCrop(url: String, target: ImageView, width: Int, height:Int,placeholderResId: Int = -1, errorResId: Int = -1) {


        this.picasso
                .load(url).apply {
                    if (placeholderResId != -1) this.placeholder(placeholderResId)
                    if (errorResId != -1) this.error(errorResId)
                }

                .resize(width,height)
                .centerCrop()
                .into(target)
    }

    /**
     * get() runs synchronously and blocks the calling thread; Picasso rejects this call on the
     * main thread.
     */
    @Throws(IOException::class)
    fun getImage(url: String): Bitmap {
        return this.picasso.load(url).get()
    }

    /**
     * With no signed-in user, only a non-empty http or https URL other than the literal string
     * "null" is loaded; any other URL leaves the view unchanged.
     */
    fun loadUserAvatar(url: String?, target: ImageView, sizeInPx: Int) {

        val contact = authManager.authUser()
        if (contact == null) {
            if (!url.isNullOrEmpty() && url != "null" && (url.startsWith("http://") || url.startsWith("https://"))) {
                loadCenterCrop(url, target)
            }
            return
        }


        // The signed-in user's id, names and email feed the initials fallback, and the email is
        // passed as the fallback text.
        loadAvatar(url, target, sizeInPx, contact.userId, contact.firstname, contact.lastname, contact.email)

    }


    fun loadAvatar(url: String?, target: ImageView, sizeInPx: Int, id: Int, firstName: String?, lastName: String?, fallback: String = "") {

        if (User.isUsingDefaultPhoto(url)) {

            // User.getInitial builds the initials from the names and falls back to the fallback
            // text as that method decides.
            val initials = User.getInitial(firstName, lastName, fallback)
            target.setImageBitmap(InitialAvatarImage.getBitmapFromInitial(app, id, initials, sizeInPx, 14))


        } else {

            if (!url.isNullOrEmpty() && url != "null" && (url.startsWith("http://") || url.startsWith("https://"))) {
                // The avatar placeholder serves as both the loading image and the error image.
                loadCenterCrop(url, target, R.drawable.avatar_placeholder, R.drawable.avatar_placeholder)
            }

        }


    }
    fun loadSquareAvatar(url: String?, target: ImageView, sizeInPx: Int, id: Int, firstName: String?, lastName: String?, fallback: String = "", centerCrop:Boolean = false) {

        if (User.isUsingDefaultPhoto(url)) {

            val initials = User.getInitial(firstName, lastName, fallback)
            target.setImageBitmap(InitialAvatarImage.getBitmapFromInitial(app, id, initials, sizeInPx, 14))


        } else {

            if (!url.isNullOrEmpty() && url != "null" && (url.startsWith("http://") || url.startsWith("https://"))) {
               // centerCrop chooses between fit-and-crop to the view bounds and an unscaled load.
               if(centerCrop) loadCenterCrop(url,target) else load(url,target)
            }

        }


    }
}
