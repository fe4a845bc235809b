/*
 * Drives a conversation list screen. When a view attaches, it reads locally stored conversations
 * and passes them to a server fetch, which pages through results until none remain. It then
 * rereads the local store to show the list and starts a periodic reload. Every subscription shares
 * one CompositeDisposable, which is recreated on each attach and disposed on detach, and disposing
 * it also stops the timer. Chat message events from the bus trigger another load, and
 * conversationSequence carries the paging position between local reads and server calls.
 */
package prilatia.net.optixapp.connect.chat

import android.util.Log
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import prilatia.net.optixapp.connect.data.ConnectRepository
import prilatia.net.optixapp.utilities.Events
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.rx.RxBus
import prilatia.net.optixapp.utilities.rx.withDefaultThreading

class ChatConversationsViewModel @Inject constructor(private val connectRepository: ConnectRepository) : ChatConversationsLifecycle.ViewModel {

    private var view: ChatConversationsLifecycle.View? = null
    /**
     * Replaced on every attach because a disposed CompositeDisposable immediately disposes
     * anything added to it later.
     */
    private var subscription: CompositeDisposable = CompositeDisposable()
    /**
     * Paging cursor that stays null until set. It is set from the first stored screen info row,
     * then from each server page that has more, and it is sent with the next server request.
     */
    var conversationSequence: String? = null
    /**
     * Stops a second periodic timer from being stacked on the first; only stopRefreshing clears
     * it, and only when it actually disposes.
     */
    var refreshStarted = false

    override fun onViewAttached(callback: Lifecycle.View) {
        // Throws ClassCastException if a view of any other type is attached.
        this.view = callback as ChatConversationsLifecycle.View
        subscription = CompositeDisposable()
        loadConversations()
        subscribeOnDataChanges()
    }

    override fun onViewDetached() {
        stopRefreshing()
        view = null
    }

    private fun loadConversations() {
        loadLocalConversations(afterServerLoad = false)
    }

    private fun loadLocalConversations(afterServerLoad: Boolean) {
        // Pairs the nth emission of each local stream. The cursor is updated only when both lists
        // are non-empty, and only the conversations are passed on.
        subscription.add((Flowable.zip<List<ConversationScreenInfo>, List<Conversation>, List<Conversation>>(connectRepository.getLocalConversationScreenInfoList(), connectRepository.getLocalConversationList(), BiFunction { screenInfoArr, conversationArr ->
            if (!screenInfoArr.isEmpty() && !conversationArr.isEmpty()) {
                conversationSequence = screenInfoArr[0].conversationSequence
            }
            conversationArr
        })).withDefaultThreading()
                .subscribe(Consumer { conversations ->
                    if (!afterServerLoad) {
                        // Every first-pass result starts a server round, even an empty one.
                        loadServerConversations(conversations)
                    }
                    // On the first pass an empty local list is not shown, so the view keeps its
                    // state until the server round finishes; on the second pass even an empty list
                    // is shown and loading is hidden.
                    if (!afterServerLoad && conversations.isEmpty()) return@Consumer
                    if (afterServerLoad) {
                        view?.showLoading(false)
                    }
                    view?.showConversations(conversations)

                }, Consumer { throwable ->
                    view?.showLoading(false)
                    Log.i("connectError", "error: $throwable")
                }))
    }

    private fun loadServerConversations(localConversations: List<Conversation>) {
        // Each page with hasMore moves the cursor and requests the next page, passing that page's
        // list as the local list. A page without more triggers the second local read and the
        // timer.
        subscription.add(connectRepository.getServerConversationList(localConversations, conversationSequence).withDefaultThreading()
                .subscribe(Consumer { conversationListHolder ->
                    if (conversationListHolder.hasMore) {
                        conversationSequence = conversationListHolder.conversationSequenceFrom
                        loadServerConversations(conversationListHolder.conversationList)
                    } else {
                        loadLocalConversations(afterServerLoad = true)
                        startRefreshing()
                    }
                }, Consumer { throwable ->
                    view?.showLoading(false)
                    Log.i("connectError", "error: $throwable")
                }))
    }

    private fun startRefreshing() {
        // After the first full server round the timer starts; rounds begun by the timer call this
        // again, and the flag stops them from adding more timers.
        if (!refreshStarted) {
            // Reloads the conversations periodically until the subscription is disposed
            subscription.add(io.reactivex.Observable.just(Any()).delay(REFRESH_INTERVAL_IN_SECONDS.toLong(), TimeUnit.SECONDS)
                    .repeat()
                    .subscribe {
                        loadConversations()
                    })
        }
        refreshStarted = true
    }

    private fun stopRefreshing() {
        // Disposes only when something was added and it is not already disposed, then clears the
        // flag so the next attach can start a new timer.
        if (subscription.size() > 0 && !subscription.isDisposed) {
            subscription.dispose()
            refreshStarted = false
        }
    }

    private fun subscribeOnDataChanges() {
        // Events arrive on the main thread, and any event other than a chat message is ignored.
        subscription.add(RxBus.instance().observe().observeOn(AndroidSchedulers.mainThread())
                .subscribe { event ->
                    if (event is Events.ChatMessage) {
                        loadConversations()
                    }
                })
    }

    companion object {

        private const val REFRESH_INTERVAL_IN_SECONDS = 10
    }
}
