/*
 * Converts any error from loading purchases into a failed Single of
 * GetPurchasesQuery.ProductSales, in the Function shape that RxJava's onErrorResumeNext expects.
 */
package prilatia.net.optixapp.products

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

import prilatia.net.optixapp.GetPurchasesQuery
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.utilities.GraphqlException

internal object ProductsRepositoryGetPurchasesClosure2 : Function<Throwable,
        SingleSource<out GetPurchasesQuery.ProductSales>> {

    override fun apply(it: Throwable): SingleSource<out GetPurchasesQuery.ProductSales> {
        // ApiRequestException is rethrown unchanged, and all other errors are wrapped by
        // GraphqlException.genericErrorMessage.
        return when (it) {
            is ApiRequestException -> Single.error(it)
            else -> Single.error(GraphqlException.genericErrorMessage(it))
        }
    }
}
