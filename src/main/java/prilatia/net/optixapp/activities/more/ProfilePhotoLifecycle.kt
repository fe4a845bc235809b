/*
 * Only a View contract is defined. It extends Lifecycle.View with a success callback carrying the
 * photo Uri and a failure callback without details.
 */
package prilatia.net.optixapp.activities.more

import android.net.Uri
import prilatia.net.optixapp.utilities.Lifecycle

/**
 * Contract of a screen that takes a profile photo or logo from the camera or the gallery: the
 * picked picture, or the failure to get one, comes back through these callbacks.
 */
interface ProfilePhotoLifecycle {
    interface View : Lifecycle.View {
        fun showAttachedPicture(photoUri: Uri)

        fun showAttachedPictureFailed()
    }
}
