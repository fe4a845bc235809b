/*
 * Converts any error from loading the list of product collections into a failed Single of the same
 * result type, in the Function shape that RxJava's onErrorResumeNext expects.
 */
package prilatia.net.optixapp.products

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

import prilatia.net.optixapp.GetProductCollectionsQuery
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.utilities.GraphqlException

internal object ProductsRepositoryGetProductCollectionsClosure2 : Function<Throwable,
        SingleSource<out GetProductCollectionsQuery.ProductCollections>> {

    override fun apply(it: Throwable): SingleSource<out GetProductCollectionsQuery.ProductCollections> {
        // ApiRequestException keeps its original identity. Every other Throwable is swapped for
        // the result of GraphqlException.genericErrorMessage.
        return when (it) {
            is ApiRequestException -> Single.error(it)
            else -> Single.error(GraphqlException.genericErrorMessage(it))
        }
    }
}
