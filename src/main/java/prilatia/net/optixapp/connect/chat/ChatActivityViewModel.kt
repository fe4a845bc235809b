/*
 * Drives the chat screen: its state comes from a Bundle, and the view attaches to it and is fed
 * results through ChatLifecycle.View callbacks. restoreState must run before onViewAttached.
 * Attaching shows the other person's name, either from the Bundle or from a user lookup, then
 * loads local messages and listens for chat events on the bus. Each local load triggers a server
 * sync, which pages until no more remain and then starts a repeating ten-second reload that
 * repeats the same load and sync. Every subscription goes into one CompositeDisposable, which is
 * disposed on detach and rebuilt on the next attach.
 */
package prilatia.net.optixapp.connect.chat

import android.os.Bundle
import android.text.TextUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

import java.util.concurrent.TimeUnit

import org.reactivestreams.Publisher

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.connect.data.ChatMessage
import prilatia.net.optixapp.connect.data.ChatMessageListHolder
import prilatia.net.optixapp.connect.data.ConnectRepository
import prilatia.net.optixapp.dataModels.UserDetail
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.user.BlockedUsers
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.Events
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.rx.RxBus
import prilatia.net.optixapp.utilities.rx.withDefaultThreading

class ChatActivityViewModel(private val app: PrilatiaApplication, private val connectRepository: ConnectRepository,
                            private val userRepository: UserRepository) : ChatLifecycle.ViewModel {

    /**
     * Null while detached; every callback uses ?. so results that arrive after detach are dropped.
     */
    internal var view: ChatLifecycle.View? = null
    internal var conversationId = ""

    /**
     * Int.MIN_VALUE means no person was restored; onViewAttached and assertConversationSet throw
     * on it.
     */
    private var personUserId = Int.MIN_VALUE
    internal var personName: String? = null
    internal var personImage: String? = null
    internal var contactHost = false
    override var prefilledMessage: String? = null
        private set
    /**
     * Guards startRefreshing so only one repeating reload timer exists per attach.
     */
    var refreshStarted = false

    private var disposable = CompositeDisposable()

    override fun onViewAttached(callback: Lifecycle.View) {
        this.view = callback as ChatLifecycle.View
        // A disposed CompositeDisposable disposes anything later added to it, so after a detach a
        // fresh one is needed.
        disposable = CompositeDisposable()

        if (this.personUserId == Int.MIN_VALUE) {
            throw IllegalStateException("Cannot find userId and name from Bundle. Have you called restoreState() before attaching this view?")
        } else {
            // Both name and image must be present to skip the network lookup; if either is null
            // the user detail is fetched.
            if (this.personName != null && this.personImage != null) {
                updateName()
            } else  {
                getUserInfo(this.personUserId)
            }
        }

        // The bus subscription is added after the first load, so an event cannot reload before the
        // initial load has been requested.
        loadMessages()
        subscribeOnDataChanges()


    }

    override fun onViewDetached() {
        // Disposing cancels in-flight requests, the bus subscription and the periodic timer
        // together.
        stopRefreshing()
        this.view = null
    }

    override fun restoreState(savedState: Bundle?) {
        if (savedState == null) {
            throw IllegalArgumentException("You must start this activity with it's starter methods so it has ChatConversation object to start with.")
        } else {
            // A missing conversation id becomes ""; a missing name, image or message becomes null,
            // and a missing contact-host flag becomes false.
            this.conversationId = savedState.getString(ChatActivity.EXTRA_CONVERSATION_ID, "")
            this.personUserId = savedState.getInt("extra:member_user_id", Int.MIN_VALUE)
            this.personName = savedState.getString("extra:member_name")
            this.personImage = savedState.getString("extra:member_image")
            this.contactHost = savedState.getBoolean("extra:contact_host")
            this.prefilledMessage = savedState.getString("extra:message")
        }
    }

    /**
     * Writes the same keys restoreState reads, so a recreated instance gets identical values back.
     */
    override fun storeStare(outState: Bundle) {
        outState.putString(ChatActivity.EXTRA_CONVERSATION_ID, this.conversationId)
        outState.putInt("extra:member_user_id", this.personUserId)
        outState.putString("extra:member_name", this.personName)
        outState.putString("extra:member_image", this.personImage)
        outState.putBoolean("extra:contact_host", this.contactHost)
        outState.putString("extra:message", this.prefilledMessage)
    }


    override val userId: Int
        get() = personUserId




    private fun getUserInfo(userId: Int) {
        disposable.add(userRepository.getUserDetail(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<UserDetail> { userDetail ->
                    // Success
                    this@ChatActivityViewModel.personUserId = userId
                    // The lookup results overwrite the cached name and image, so a later
                    // storeStare saves them.
                    this@ChatActivityViewModel.personName = userDetail.fullName
                    this@ChatActivityViewModel.personImage = userDetail.image
                    this@ChatActivityViewModel.updateName()
                }, Consumer<Throwable> {
                    // Error
                    this@ChatActivityViewModel.handleErrors(it)
                }))
    }


    override fun updateName() {
        val isBlocked = BlockedUsers.isBlocked(this.personUserId)
        // A null name is shown as "", while a null image is passed through unchanged; the blocked
        // flag is re-read on each call.
        this.view?.showPersonName(this.personUserId, this.personName ?: "", this.personImage, isBlocked)

    }


    override fun sendMessage(message: String) {
        // The trim drops every char up to and including space, so input like "  \n" becomes empty
        // and nothing is sent.
        if (!TextUtils.isEmpty(message) && !TextUtils.isEmpty(message.trim { it <= ' ' })) {
            // Only the person id is checked; an empty conversationId still reaches the send call.
            assertConversationSet()
            // The current user's id is resolved first, then used as the sender of the network
            // send.
            disposable.add(this.userRepository.userId
                    .flatMap(Function<Int, Publisher<out ChatMessage>> { userId ->
                        this@ChatActivityViewModel.connectRepository
                                .sendChatMessageNetwork(this@ChatActivityViewModel.conversationId,
                                        userId, this@ChatActivityViewModel.personUserId, message)
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer<ChatMessage> {
                        this@ChatActivityViewModel.view?.addNewMessage(it)
                        // After the sent message is appended, the full local list is reloaded,
                        // which also starts a server sync.
                        loadMessages()
                    }, Consumer<Throwable> {
                        this@ChatActivityViewModel.handleErrors(it)
                    }))
        }
    }

    override fun loadMessages() {
        assertConversationSet()
        disposable.add(this.connectRepository.listLocalChatMessages(this.conversationId).withDefaultThreading()
                .subscribe(Consumer<MutableList<ChatMessage>> {
                    // Copied into a new list so the greeting can be inserted at index 0 without
                    // touching the emitted list.
                    val messages = ArrayList(it)
                    if (this@ChatActivityViewModel.contactHost) {
                        val user = APIAuthService.getAuthenticatedUser(this@ChatActivityViewModel.app)
                        user?.let {
                            messages.add(0, ChatMessage(null, this@ChatActivityViewModel.conversationId,
                                    this@ChatActivityViewModel.personUserId,
                                    String.format("Hi %s, how can I help you?", user.firstname), 0, 0, 0, 0))
                        }
                    }

                    this@ChatActivityViewModel.view?.showMessages(messages)

                    // With contactHost and a signed-in user the greeting keeps the list non-empty,
                    // so the loading indicator is not shown.
                    if(messages.isEmpty()){

                        this@ChatActivityViewModel.view?.showLoading(true)
                    }


                    // Every local load, including the ten-second ticks and bus events, ends in a
                    // server sync.
                    refreshChatConversations()

                }, Consumer<Throwable> {
                    // A local read failure only hides the indicator; no error is shown.
                    this@ChatActivityViewModel.view?.showLoading(false)
                }))
    }

    /**
     * Fetches server messages newer than the local conversation's sequence id and shows them once
     * paging ends.
     */
    private fun refreshChatConversations() {
        disposable.add((
                this.connectRepository.getLocalConversation(conversationId)
                        .flatMap { conversationList ->
                            val sequenceId = if (conversationList.isNotEmpty()) {
                                // Only the first matching conversation is used; with none, "" is
                                // sent as the sequence id.
                                conversationList[0].sequenceId
                            } else {
                                ""
                            }
                            this@ChatActivityViewModel.connectRepository.listServerChatMessages(this@ChatActivityViewModel.conversationId, sequenceId)
                        }.withDefaultThreading())
                .subscribe(Consumer<ChatMessageListHolder> {
                    // Intermediate pages are not shown; the next call re-reads the local sequence
                    // id before asking again.
                    if (it.hasMore) {
                        this@ChatActivityViewModel.view?.showLoading(true)
                        refreshChatConversations()
                    } else {
                        // The final page replaces the displayed list, with the same greeting rule
                        // as loadMessages.
                        val messages = ArrayList(it.chatMessageList)
                        if (this@ChatActivityViewModel.contactHost) {
                            val user = APIAuthService.getAuthenticatedUser(this@ChatActivityViewModel.app)
                            user?.let {
                                messages.add(0, ChatMessage(null, this@ChatActivityViewModel.conversationId,
                                        this@ChatActivityViewModel.personUserId,
                                        String.format("Hi %s, how can I help you?", user.firstname), 0, 0, 0, 0))
                            }
                        }

                        this@ChatActivityViewModel.view?.showMessages(messages)
                        this@ChatActivityViewModel.view?.showLoading(false)
                        startRefreshing()
                    }
                }, Consumer<Throwable> {
                    this@ChatActivityViewModel.view?.showLoading(false)
                }))
    }

    private fun startRefreshing() {
        if (!this.refreshStarted) {
            // delay then repeat waits ten seconds, emits, and resubscribes, so a reload runs every
            // ten seconds until disposed.
            this.disposable.add(Observable
                    .just(Any())
                    .delay(REFRESH_INTERVAL_IN_SECONDS.toLong(), TimeUnit.SECONDS)
                    .repeat()
                    .subscribe(Consumer<Any> {
                        this@ChatActivityViewModel.loadMessages()
                    })
            )
        }
        // Set even when the timer already existed, so later syncs do not add another timer.
        this.refreshStarted = true
    }

    private fun stopRefreshing() {
        // The flag is reset only when the composite held something and was live, so the next
        // attach can start a new timer.
        if (this.disposable.size() > 0 && !this.disposable.isDisposed) {
            this.disposable.dispose()
            this.refreshStarted = false
        }
    }

    private fun assertConversationSet() {
        if (this.personUserId == Int.MIN_VALUE) {
            throw IllegalStateException("UserID of opposite person not found. Cannot send message. Have you started chat with opposite person user ID?")
        }
    }

    private fun handleErrors(t: Throwable) {
        // An API error forwards its own code, message and detail.
        if (t is ApiRequestException) {
            this.view?.showError(t.code, t.errorMessage, t.detail)
        } else {
            if (t.message?.contains("No address associated with hostname") == true) {
                // A host-lookup failure maps to code -100 with empty texts.
                this.view?.showError(-100, "", "")
            } else {
                // Any other failure, including a failed user lookup, gets code 999 and the
                // sending-message text.
                this.view?.showError(999, "Error sending message", "Error occurred while sending message")
            }
        }
    }

    private fun subscribeOnDataChanges() {
        this.disposable.add(RxBus.instance().observe()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<Any> {
                    // Only Events.ChatMessage triggers a reload; every other bus event is ignored.
                    event -> when (event) {
                        is Events.ChatMessage -> {
                            loadMessages()
                        }
                        else -> {}
                    }
        }))
    }

    companion object {

        /**
         * Seconds between reloads; it is also the wait before the first tick.
         */
        private const val REFRESH_INTERVAL_IN_SECONDS = 10
    }
}
