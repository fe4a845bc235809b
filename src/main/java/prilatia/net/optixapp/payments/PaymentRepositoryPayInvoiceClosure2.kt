/*
 * Turns any error from the pay-invoice Single into a failed Single<Int>. An ApiRequestException is
 * passed on as it is. Any other throwable is replaced by the result of
 * GraphqlException.genericErrorMessage.
 */
package prilatia.net.optixapp.payments

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.utilities.GraphqlException

internal object PaymentRepositoryPayInvoiceClosure2: Function<Throwable, SingleSource<out Int>> {

    override fun apply(throwable: Throwable): SingleSource<out Int> {
        return if (throwable is ApiRequestException) {
            // Pass the API error through unchanged
            Single.error<Int>(throwable)
        } else {
            // Get GraphQL error
            Single.error<Int>(GraphqlException.genericErrorMessage(throwable))
        }
    }
}
