/*
 * Defines the contract between the resource details view and its view model. The view model's
 * favoriteResource receives the requested favorite state. The view reports favorite success with
 * the resource id, or failure, and also shows errors and resource details.
 */
package prilatia.net.optixapp.bookings.activity

import prilatia.net.optixapp.dataModels.Resource
import prilatia.net.optixapp.utilities.Lifecycle

interface ResourceDetailsLifecycle {

    interface View : Lifecycle.View {
        fun favoriteSuccess(resourceId: Int)
        fun favoriteFailed()
        /**
         * fallbackMessage is optional and defaults to null.
         */
        fun showError(t: Throwable, fallbackMessage: String? = null)
        fun showResourceDetail(resource: Resource)
    }

    interface ViewModel : Lifecycle.ViewModel {
        fun favoriteResource(favorite: Boolean)

    }
}
