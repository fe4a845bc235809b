/*
 * Converts any error from loading products into a failed Single of the same result type, in the
 * Function shape that RxJava's onErrorResumeNext expects.
 */
package prilatia.net.optixapp.products

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

import prilatia.net.optixapp.GetProductsQuery
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.utilities.GraphqlException

internal object ProductsRepositoryGetProductsClosure2 : Function<Throwable,
        SingleSource<out GetProductsQuery.Products>> {

    override fun apply(it: Throwable): SingleSource<out GetProductsQuery.Products> {
        // ApiRequestException stays as it is, and anything else is wrapped by
        // GraphqlException.genericErrorMessage.
        return when (it) {
            is ApiRequestException -> Single.error(it)
            else -> Single.error(GraphqlException.genericErrorMessage(it))
        }
    }
}
