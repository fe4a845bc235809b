/*
 * Error mapper for the send-invoice-email Single. The result is always a failed Single typed to
 * InvoiceSendQueryMutation.InvoiceSend, so the chain's type is kept. Only the error differs: an
 * ApiRequestException is kept, and anything else goes through
 * GraphqlException.genericErrorMessage.
 */
package prilatia.net.optixapp.payments

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

import prilatia.net.optixapp.InvoiceSendQueryMutation
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.utilities.GraphqlException

internal object PaymentRepositorySendEmailClosure2: Function<Throwable, SingleSource<out InvoiceSendQueryMutation.InvoiceSend>> {

    override fun apply(throwable: Throwable): SingleSource<out InvoiceSendQueryMutation.InvoiceSend> {
        return if (throwable is ApiRequestException) {
            // API errors are rethrown unchanged, so subscribers can still match on
            // ApiRequestException.
            Single.error<InvoiceSendQueryMutation.InvoiceSend>(throwable)
        } else {
            // Get GraphQL error
            Single.error<InvoiceSendQueryMutation.InvoiceSend>(GraphqlException.genericErrorMessage(throwable))
        }
    }
}
