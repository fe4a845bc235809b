/*
 * One page of server conversations, with whether another page follows and the sequence to request
 * it from.
 */
package prilatia.net.optixapp.connect.chat

class ConversationListHolder(val conversationList: MutableList<Conversation>, val hasMore: Boolean, val conversationSequenceFrom: String?)
