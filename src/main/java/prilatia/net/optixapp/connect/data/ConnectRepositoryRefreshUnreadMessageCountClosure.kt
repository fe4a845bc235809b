/*
 * Takes the first conversation screen info from a list and wraps it in Optional; an empty list
 * gives Optional.of(null) instead of failing on indexing.
 */
package prilatia.net.optixapp.connect.data

import io.reactivex.functions.Function

import prilatia.net.optixapp.connect.chat.ConversationScreenInfo
import prilatia.net.optixapp.utilities.Optional

object ConnectRepositoryRefreshUnreadMessageCountClosure : Function<List<ConversationScreenInfo>, Optional<ConversationScreenInfo>> {
    override fun apply(it: List<ConversationScreenInfo>): Optional<ConversationScreenInfo> {
        return Optional.of(if (it.isNotEmpty()) it[0] else null)
    }
}
