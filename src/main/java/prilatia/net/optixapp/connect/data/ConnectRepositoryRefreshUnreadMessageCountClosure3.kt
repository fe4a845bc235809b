/*
 * Maps a conversation screen info to its unreadMessages count, turning a stream of screen infos
 * into a stream of counts.
 */
package prilatia.net.optixapp.connect.data

import io.reactivex.functions.Function

import prilatia.net.optixapp.connect.chat.ConversationScreenInfo

object ConnectRepositoryRefreshUnreadMessageCountClosure3 : Function<ConversationScreenInfo, Int> {
    override fun apply(it: ConversationScreenInfo): Int {
        return it.unreadMessages
    }
}
