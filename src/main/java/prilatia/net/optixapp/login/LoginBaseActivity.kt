/*
 * Base class for the login screens that shows the venue logo, either in an ImageView passed in or
 * in one looked up by its resource id.
 */
package prilatia.net.optixapp.login

import android.widget.ImageView

import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.utilities.loadVenueLogoImage

abstract class LoginBaseActivity: GenericActivity() {

    // region Utility functions - Set images for login activities
    protected fun loadVenueLogo (imageView: ImageView) {
        loadVenueLogoImage(imageView)
    }

    protected fun loadVenueLogo (imageViewRes: Int) {
        loadVenueLogo(findViewById<ImageView>(imageViewRes))
    }
    // endregion
}
