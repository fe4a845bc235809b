/*
 * RxJava error-recovery function for sending a chat message that always re-emits an error and
 * never a fallback message.
 */
package prilatia.net.optixapp.connect.data

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.utilities.GraphqlException

object ConnectRepositorySendChatMessageNetworkClosure2 : Function<Throwable, SingleSource<out ChatMessage>> {
    override fun apply(it: Throwable): SingleSource<out ChatMessage> {
        // An ApiRequestException is kept as is; any other throwable is replaced by what
        // GraphqlException.genericErrorMessage builds from it.
        return if (it is ApiRequestException)
            Single.error(it)
        else
            Single.error(GraphqlException.genericErrorMessage(it))
    }
}
