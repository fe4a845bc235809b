/*
 * RxJava error-recovery function for a conversation list request that always ends the stream with
 * an error and never supplies a fallback value.
 */
package prilatia.net.optixapp.connect.data

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

import prilatia.net.optixapp.connect.chat.ConversationListHolder
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.utilities.GraphqlException

object ConnectRepositoryGetServerConversationListClosure2 : Function<Throwable, SingleSource<out ConversationListHolder>> {
    override fun apply(it: Throwable): SingleSource<out ConversationListHolder> {
        // An ApiRequestException passes through unchanged; any other throwable is replaced by what
        // GraphqlException.genericErrorMessage builds from it.
        return if (it is ApiRequestException)
            Single.error(it)
        else
            Single.error(GraphqlException.genericErrorMessage(it))
    }
}
