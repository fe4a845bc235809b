/*
 * RxJava predicate that passes a conversation list downstream only when it holds at least one
 * conversation.
 */
package prilatia.net.optixapp.connect.data

import io.reactivex.functions.Predicate

import prilatia.net.optixapp.connect.chat.Conversation

object ConnectRepositoryChatConversationsLocalObservableClosure : Predicate<List<Conversation>> {
    override fun test(conversations: List<Conversation>): Boolean {
        return conversations.isNotEmpty()
    }
}
