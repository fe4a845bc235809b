package prilatia.net.optixapp.connect.data

/**
 * hasMore tells whether more messages exist beyond this list.
 */
class ChatMessageListHolder(val chatMessageList: List<ChatMessage>, val hasMore: Boolean)
