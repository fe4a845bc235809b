/*
 * Brings together the Connect feature's data sources: a remote data store, a local store, an
 * in-memory cache and two Apollo GraphQL clients, and hands results to callers as RxJava
 * Flowables. Member lists come from local storage, the network, or both, and network results can
 * be written back to local storage. Conversation lists, unread counts and chat messages are
 * fetched by GraphQL queries, mapped into local models and stored before they are emitted. Each
 * query takes a "sequence from" string and the response's "sequence up to" value is stored, so
 * callers pass the last stored sequence back in to continue from that point. Sending a message
 * stores it locally first and then runs the create mutation.
 */
package prilatia.net.optixapp.connect.data

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.rx2.Rx2Apollo

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import prilatia.net.optixapp.GetConversationQuery
import prilatia.net.optixapp.GetConversationsQuery
import prilatia.net.optixapp.MessageCreateMutation
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.connect.chat.Conversation
import prilatia.net.optixapp.connect.chat.ConversationListHolder
import prilatia.net.optixapp.connect.chat.ConversationScreenInfo
import prilatia.net.optixapp.connect.chat.ConversationSummary
import prilatia.net.optixapp.connect.directory.Member
import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.homepage.model.Group
import prilatia.net.optixapp.injector.ApolloClientNoDebugWrapper
import prilatia.net.optixapp.type.MessageTargetInput
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.GraphqlException
import prilatia.net.optixapp.utilities.Optional
import prilatia.net.optixapp.utilities.rx.RxBus
import prilatia.net.optixapp.venue.VenueManager
import prilatia.net.optixapp.venue.venueLocation.VenueLocation

/**
 * The injected `apollo` client is used only for the send mutation, while every query goes through
 * the client returned by `apolloClientNoDebug`.
 */
class ConnectRepository @Inject constructor(
    private val app: PrilatiaApplication,
    private val apiService: RemoteDataStore,
    private val storage: LocalDataStore,
    private val memoryCache: ConnectMemoryCache,
    private val venueManager: VenueManager,
    val apollo: ApolloClient,
    val apolloClientNoDebug: ApolloClientNoDebugWrapper
) {


    /**
     * A new Flowable is built on each access and re-emits whenever the local member list
     * observable emits, mapped through the closure.
     */
    val directoryMembersCount: Flowable<Int>
        get() = storage.listMembersObservable()
                .map(ConnectRepositoryDirectoryMembersCountClosure)


    /**
     * This is a synchronous read from local storage and starts no network call.
     */
    fun getUnreadMessagesCount(): Int {
        return storage.getUnreadMessageCount()
    }

    private fun getToken(): String {
        return APIAuthService.getAccessToken(app)
    }

    private fun getAuthUser(): User? {
        return APIAuthService.getAuthenticatedUser(app)
    }

    /**
     * With invalidate true, only the network result is emitted. Otherwise the filtered local
     * emissions are merged with the network result, and errors are delayed until both sources
     * finish, so cached members can still reach the caller when the request fails.
     */
    fun listMembers(
        invalidate: Boolean = false,
        saveCache: Boolean = true,
        locationIds: List<Int> = arrayListOf(),
        skills: List<String> = arrayListOf()
    ):
            Flowable<List<Member>> {
        // When no venue or no selected location exists, -1 is sent in its place.
        val venueId = if (APIVenueService.venue != null)
            APIVenueService.venue!!.venueId else -1
        val locationId =
            VenueLocation.getSelectedVenueLocation(app)?.locationId ?: -1

        val localMembers = storage.listMembersObservable()
                .filter(ConnectRepositoryListMembersCachedObservableClosure)
        // The network list is mapped on the computation scheduler, so writing to local storage
        // when saveCache is true happens off the main thread.
        val networkMembers = apiService
                .listMembers(getToken(), venueId, locationId, locationIds, skills)
                .observeOn(Schedulers.computation())
                .map(insertMembersToLocalStorage(saveCache))
        // Without invalidation, cached members are emitted alongside the network result
        val loadMembers = when {

            invalidate -> networkMembers

            else -> Flowable.mergeDelayError(localMembers, networkMembers)

        }
        // Passing true delays errors, so items already queued are delivered on the main thread
        // before an error.
        return loadMembers.observeOn(AndroidSchedulers.mainThread(), true);
    }

    fun getLocalConversationList(): Flowable<MutableList<Conversation>> {
        return storage.listChatConversationsObservable()
    }

    fun getLocalConversation(conversationId: String): Flowable<MutableList<Conversation>> {
        return storage.chatConversationObservable(conversationId)
    }

    fun getLocalConversationSummaryList(): Flowable<MutableList<ConversationSummary>> {
        return storage.listConversationSummaryObservable()
    }

    fun getLocalConversationScreenInfoList(): Flowable<MutableList<ConversationScreenInfo>> {
        return storage.listConversationScreenInfoObservable()
    }

    /**
     * Builds and runs a conversations query, turns each returned conversation into a Conversation
     * with an attached summary, and persists the list. It emits a holder that holds the list, the
     * hasMore flag and the sequence to pass in for the next call.
     */
    fun getServerConversationList(
        localConversations: List<Conversation>,
        conversationSequenceFrom: String?
    ): Flowable<ConversationListHolder> {
        val organizationId = venueManager.getVenueId().toString()
        val builder = GetConversationsQuery.builder()

        // The organization id is sent only when the venue manager is not a container.
        if (!venueManager.isOptixContainer()) {
            builder.organization_id(organizationId)
        }
        // A null or empty sequence leaves the argument unset, so the query is not limited by
        // sequence.
        if (conversationSequenceFrom != null && conversationSequenceFrom.isNotEmpty()) {
            builder.conversation_sequence_from(conversationSequenceFrom)
        }

        // At most 5000 conversations are requested in one call.
        builder.limit(5000)

        // Single.fromObservable expects the Apollo observable to emit exactly one response. An
        // empty source makes the Single fail, and that failure then goes to the onErrorResumeNext
        // closure.
        return Single.fromObservable(
            Rx2Apollo.from(apolloClientNoDebug.getApolloClient().query(builder.build()))
                .map { response: com.apollographql.apollo.api.Response<GetConversationsQuery.Data> ->
                    if (response.errors != null && response.errors!!.size > 0)
                        // Only the first GraphQL error is turned into an exception, and any
                        // partial data in the same response is ignored.
                        throw GraphqlException.parseError(app, response.errors!![0])

                    if (response.data != null && response.data!!.conversations() != null) {
                        // Missing fields default to "" for the sequence and 0 for the counts, so
                        // the stored screen info is never built from nulls.
                        val conversationScreenInfo =
                            ConversationScreenInfo(
                                conversationSequence = response.data!!.conversations()!!.conversation_sequence_up_to() ?: "",
                                unreadConversations = response.data!!.conversations()!!.unread_conversations() ?: 0,
                                unreadMessages = response.data!!.conversations()!!.unread_messages() ?: 0,
                                total = response.data!!.conversations()!!.total() ?: 0
                            )

                        val conversations = ArrayList<Conversation>()

                        // The unread count and screen info are stored before the conversation loop
                        // runs, so they stay saved even if a later step throws.
                        storage.insertUnreadCount(conversationScreenInfo.unreadMessages)
                        storage.insertConversationScreenInfo(conversationScreenInfo)

                        for (data in response.data!!.conversations()!!.data()) {
                            val user =
                                data.fragments().conversationFragment().user()

                            // The sequence id starts as "". If a local conversation has the same
                            // id and a non-empty sequence, that value is kept. For example, local
                            // ("c1", "42") gives "42", and local ("c1", "") gives "". If several
                            // local entries match, the last one wins.
                            var sequenceId = ""

                            // Keep the sequence id already stored locally for this conversation
                            localConversations.forEach {
                                if (it.conversationId == data.fragments()
                                        .conversationFragment().conversation_id() && it.sequenceId.isNotEmpty()
                                )
                                    sequenceId = it.sequenceId
                            }
                            val conversation = Conversation(
                                data.fragments().conversationFragment().conversation_id()
                                    ?: "",
                                user.name() ?: "", user.surname() ?: "", sequenceId
                            )
                            // The summary parses the user id through AppUtil. It uses -1 when the
                            // server gives no last message timestamp and "" when it gives no last
                            // message text.
                            conversation.attachSummary(
                                ConversationSummary(
                                    data.fragments().conversationFragment().conversation_id()
                                        ?: "",
                                    AppUtil.parseStringToInt(user.user_id()),
                                    user.name() ?: "",
                                    user.surname() ?: "", user.image()?.large() ?: "",
                                    data.fragments().conversationFragment().unread_messages(),
                                    data.fragments().conversationFragment()
                                        .last_message_timestamp() ?: -1,
                                    data.fragments().conversationFragment()
                                        .last_message() ?: ""
                                )
                            )
                            conversations.add(conversation)
                        }

                        val conversationList = conversations.toMutableList()

                        // The whole list is written to local storage before the holder is emitted,
                        // so local observers see the data no later than the caller does.
                        storage.insertChatConversations(conversationList)

                        // A missing has_more counts as false. The sequence "up to" value from this
                        // response becomes the sequence to pass in for the next call.
                        ConversationListHolder(
                            conversationList,
                            hasMore = response.data!!.conversations()!!.has_more() ?: false,
                            conversationSequenceFrom = conversationScreenInfo.conversationSequence
                        )
                    } else {
                        // `error` throws an IllegalStateException, so a response without
                        // conversations data fails the stream in the same way as a GraphQL error.
                        throw error("conversations error")
                    }
                }).onErrorResumeNext(ConnectRepositoryGetServerConversationListClosure2).toFlowable()


    }

    /**
     * Runs the same conversations query with no limit and keeps only the counts and sequence. Only
     * the unread message count is stored; the screen info itself is not written.
     */
    private fun getServerConversationScreenInfo(conversationSequenceFrom: String?): Flowable<ConversationScreenInfo> {
        val organizationId = venueManager.getVenueId().toString()
        val builder = GetConversationsQuery.builder()

        if (!venueManager.isOptixContainer()) {
            builder.organization_id(organizationId)
        }
        if (conversationSequenceFrom != null && conversationSequenceFrom.isNotEmpty()) {
            builder.conversation_sequence_from(conversationSequenceFrom)
        }

        return Single.fromObservable(
            Rx2Apollo.from(apolloClientNoDebug.getApolloClient().query(builder.build()))
                .map { response: com.apollographql.apollo.api.Response<GetConversationsQuery.Data> ->
                    if (response.errors != null && response.errors!!.size > 0)
                        throw GraphqlException.parseError(app, response.errors!![0])

                    if (response.data != null && response.data!!.conversations() != null) {
                        val conversationScreenInfo =
                            ConversationScreenInfo(
                                conversationSequence = response.data!!.conversations()!!.conversation_sequence_up_to() ?: "",
                                unreadConversations = response.data!!.conversations()!!.unread_conversations() ?: 0,
                                unreadMessages = response.data!!.conversations()!!.unread_messages() ?: 0,
                                total = response.data!!.conversations()!!.total() ?: 0
                            )

                        storage.insertUnreadCount(conversationScreenInfo.unreadMessages)
                        conversationScreenInfo

                    } else {
                        throw error("conversations error")
                    }
                }).onErrorResumeNext(ConnectRepositoryGetServerConversationScreenInfoClosure2).toFlowable()
    }

    /**
     * Fetches messages for one conversation with mark_as_read set to true. An empty sequenceId
     * requests messages from the start, and at most 1000 are requested.
     */
    fun listServerChatMessages(
        conversationId: String,
        sequenceId: String
    ): Flowable<ChatMessageListHolder> {
        val organizationId = venueManager.getVenueId().toString()
        val builder = GetConversationQuery.builder().conversation_id(conversationId)
            .mark_as_read(true)

        if (!venueManager.isOptixContainer()) {
            builder.organization_id(organizationId)
        }
        if (sequenceId.isNotEmpty()) {
            builder.message_sequence_from(sequenceId)
        }

        builder.limit(1000)

        return Single.fromObservable(
            Rx2Apollo.from(apolloClientNoDebug.getApolloClient().query(builder.build()))
                .map { response: com.apollographql.apollo.api.Response<GetConversationQuery.Data> ->
                    if (response.errors != null && response.errors!!.size > 0)
                        throw GraphqlException.parseError(app, response.errors!![0])

                    if (response.data != null && response.data!!.conversation() != null) {
                        val messages = ArrayList<ChatMessage>()

                        // The conversation's stored sequence is moved to the response's "up to"
                        // value before the messages are inserted, so the next call with the stored
                        // sequence continues after these messages.
                        storage.updateChatConversation(
                            conversationId,
                            response.data!!.conversation()!!.message_sequence_up_to()
                        )
                        for (message in response.data!!.conversation()!!.messages()) {
                            val fragment = message.fragments().conversationMessageFragment()
                            // The last argument is the current epoch time in whole seconds, cast
                            // to Int.
                            val chatMessage = ChatMessage(
                                fragment.message_id(), conversationId,
                                AppUtil.parseStringToInt(fragment.user_id()), fragment.message(),
                                0, 1, fragment.timestamp(),
                                (System.currentTimeMillis() / 1000L).toInt()
                            )
                            messages.add(chatMessage)
                        }

                        // The holder carries the list returned by insertChatMessages, not the
                        // `messages` list built above.
                        val messageList =
                            storage.insertChatMessages(messages, conversationId)

                        ChatMessageListHolder(
                            messageList,
                            hasMore = response.data!!.conversation()!!.has_more()
                        )
                    } else {
                        throw error("conversations error")
                    }
                }).onErrorResumeNext(ConnectRepositoryListServerChatMessagesClosure2).toFlowable()


    }

    fun listLocalChatMessages(conversationId: String): Flowable<MutableList<ChatMessage>> {
        return storage.listChatMessagesObservable(conversationId)
    }

    /**
     * The local message is created and inserted when this method is called, not when the result is
     * subscribed to. It is therefore stored even if the Flowable is never subscribed or the
     * mutation later fails.
     */
    fun sendChatMessageNetwork(
        conversationId: String,
        userId: Int,
        toUserId: Int,
        message: String
    ): Flowable<ChatMessage> {
        val chatMessage = ChatMessage.createLocalMessage(conversationId, userId, message)

        val organizationId = venueManager.getVenueId().toString()
        val userIds = ArrayList<String>()
        // The target holds a single recipient, whose id is sent as a string.
        userIds.add("$toUserId")
        val target = MessageTargetInput
            .builder()
            .user_id(userIds)
            .build()
        val builder = MessageCreateMutation.builder()
            .message(message).organization_id(organizationId)
            .target(target)

        // The message is stored locally before the mutation is sent
        val insertedMessage = storage.insertChatMessage(chatMessage)

        return Single.fromObservable(
            Rx2Apollo.from(apollo.mutate(builder.build()))
                .map { response: Response<MessageCreateMutation.Data> ->
                    if (response.errors != null && response.errors!!.size > 0)
                        throw GraphqlException.parseError(app, response.errors!![0])
                    // On success the emitted message is the locally inserted copy; nothing from
                    // the mutation response is applied to it.
                    insertedMessage
                }).onErrorResumeNext(ConnectRepositorySendChatMessageNetworkClosure2).toFlowable()
    }

    /**
     * Every emission of the local screen-info list is mapped to an Optional. Its sequence, or null
     * when the Optional is empty, is used for a server screen-info query, whose result is then
     * mapped through the second closure. Because flatMap is used, each local emission starts a new
     * server query.
     */
    fun refreshUnreadMessageCount(): Flowable<Int> {
        return getLocalConversationScreenInfoList()
            .map(ConnectRepositoryRefreshUnreadMessageCountClosure)
            .flatMap { it: Optional<ConversationScreenInfo> ->
                return@flatMap getServerConversationScreenInfo(it.get()?.conversationSequence)
            }
            .map(ConnectRepositoryRefreshUnreadMessageCountClosure3)
    }

    private fun chatConversationsLocalObservable(): Flowable<MutableList<Conversation>> {
        return storage.listChatConversationsObservable()
            .filter(ConnectRepositoryChatConversationsLocalObservableClosure)
    }

    /**
     * Every group list loaded from the network is stored in the memory cache under its locationId,
     * which is what getCachedConnectContent reads back.
     */
    fun getConnectContent(locationId: Int): Flowable<List<Group>> {
        return apiService
            .getConnectGroups(getToken(), locationId)
            .toFlowable().doOnNext(
                {
                    memoryCache.insertConnectGroups(locationId, it)
                }
            )
    }

    fun getCachedConnectContent(locationId: Int): Flowable<List<Group>> {
        return memoryCache
            .getConnectGroups(locationId)
            .toFlowable()
    }

    /**
     * When saveCache is false the list passes through unchanged. Otherwise the caller receives
     * whatever insertMembers returns.
     */
    private fun insertMembersToLocalStorage(saveCache: Boolean): Function<List<Member>, List<Member>> {
        return object : Function<List<Member>, List<Member>> {
            override fun apply(members: List<Member>): List<Member> {
                return if (saveCache) {
                    storage.insertMembers(members)
                } else {
                    members
                }
            }
        }
    }

    private fun insertChatMessageToLocalStorage(): Function<ChatMessage, ChatMessage> {
        return object : Function<ChatMessage, ChatMessage> {
            override fun apply(chatMessage: ChatMessage): ChatMessage {
                return storage.insertChatMessage(chatMessage)
            }
        }
    }

    /**
     * The insert runs synchronously on the calling thread, and its return value is discarded.
     */
    fun insertChatMessageToLocalStorage(chatMessage: ChatMessage) {
        storage.insertChatMessage(chatMessage)
    }

    /**
     * The payload is posted to the app-wide RxBus instance.
     */
    private fun notifyDataChanged(payload: Any) {
        RxBus.instance().send(payload)
    }

    /**
     * This clears the local store through its flush method.
     */
    fun invalidateLocalStorage() {
        storage.flush()
    }
}
