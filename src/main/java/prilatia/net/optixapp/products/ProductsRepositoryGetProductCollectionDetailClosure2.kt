/*
 * Converts any error from loading one product collection's detail into a failed Single of the same
 * result type, in the Function shape that RxJava's onErrorResumeNext expects.
 */
package prilatia.net.optixapp.products

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

import prilatia.net.optixapp.GetProductCollectionDetailQuery
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.utilities.GraphqlException

internal object ProductsRepositoryGetProductCollectionDetailClosure2 : Function<Throwable,
        SingleSource<out GetProductCollectionDetailQuery.ProductCollection>> {

    override fun apply(it: Throwable): SingleSource<out GetProductCollectionDetailQuery.ProductCollection> {
        // ApiRequestException is passed through unchanged. Any other Throwable is replaced by the
        // exception that GraphqlException.genericErrorMessage builds from it.
        return when (it) {
            is ApiRequestException -> Single.error(it)
            else -> Single.error(GraphqlException.genericErrorMessage(it))
        }
    }
}
