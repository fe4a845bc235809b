package prilatia.net.optixapp.venue

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import prilatia.net.optixapp.dataModels.MobileAppCheckInfo
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.utilities.GraphqlException

/**
 * Passes API errors through and replaces any other mobile app check error with a generic one
 */
internal object VenueRepositoryMobileAppCheckClosure7 :
    Function<Throwable, SingleSource<out MobileAppCheckInfo>> {
    override fun apply(it: Throwable): SingleSource<out MobileAppCheckInfo> {
        // Only ApiRequestException keeps its identity; any other failure of the check becomes the
        // generic GraphQL error.
        return if (it is ApiRequestException) Single.error(it) else Single.error(GraphqlException.genericErrorMessage(it))
    }
}
