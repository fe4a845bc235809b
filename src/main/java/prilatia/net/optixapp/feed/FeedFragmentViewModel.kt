/*
 * Drives a feed screen. When a view attaches it listens for bus events and either shows
 * placeholder items or refreshes straight away, then pushes assembled feed lists to the view. A
 * refresh zips an optional create-post header with the repository's feed for the selected venue
 * location and precaches images. It then records the time the feed was seen and starts a
 * background sync. Every subscription goes into one CompositeDisposable that is cleared on detach,
 * and initialRefreshShown keeps state across attaches.
 */
package prilatia.net.optixapp.feed

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction

import timber.log.Timber

import javax.inject.Inject

import prilatia.net.optixapp.Features
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.bookings.model.BookingExtendedEvent
import prilatia.net.optixapp.feed.model.CreatePostFeedItem
import prilatia.net.optixapp.feed.model.EmptyFeedItem
import prilatia.net.optixapp.feed.model.FeedItem
import prilatia.net.optixapp.feed.model.LoadingFeedItem
import prilatia.net.optixapp.feed.model.MessageFeedItem
import prilatia.net.optixapp.feed.service.FeedListDownloaderService
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.PersistenceUtil
import prilatia.net.optixapp.utilities.rx.RxBus
import prilatia.net.optixapp.utilities.rx.logErrors
import prilatia.net.optixapp.utilities.rx.observeOnMain
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.venue.VenueRepository

class FeedFragmentViewModel @Inject constructor(private val venueRepository: VenueRepository,
        private val userRepository: UserRepository,
        private val feedRepository: FeedRepository,
        private val app: PrilatiaApplication,
        disableInitialLoading: Boolean): FeedFragmentLifecycle.ViewModel {
    companion object {
        const val NUMBER_OF_LOADING_ITEMS = 3
    }

    private var view: FeedFragmentLifecycle.View?=null
    private val disposable = CompositeDisposable()
    /**
     * Starts as disableInitialLoading, so passing true skips the placeholder path on the first
     * attach.
     */
    private var initialRefreshShown = disableInitialLoading

    /**
     * Blocks the calling thread until the location stream emits its first value; because it is a
     * getter, each use reads the location selected at that moment.
     */
    private val selectedVenueLocationId: Int get() =  venueRepository.selectedLocationId.blockingFirst()

    override fun onViewAttached(callback: Lifecycle.View) {
        view = callback as FeedFragmentLifecycle.View
        subscribeOnDataChanges()
        if (initialRefreshShown) {
            // Elvis binds tighter than ==, so a null view or position becomes -1 and fails the
            // check; a loaded feed refreshes on return only when scrolled to the top or when the
            // post header is visible.
            if (view?.getCurrentFeedPosition() ?: -1 == 0 ||
                    view?.checkIfPostFeedIsVisible() == true) {
                refreshFeed(0)
            }
        } else {
            showLoadingFeeds()
        }
    }

    override fun onViewDetached() {
        // clear rather than dispose leaves the container usable for the next attach.
        disposable.clear()
        view = null
    }

    private fun subscribeOnDataChanges() {
        disposable.add(RxBus.instance().observe()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    when (it){
                        is BookingExtendedEvent -> {
                            // A booking extension refreshes the feed without hiding the
                            // full-screen indicator; other event types are ignored.
                            refreshFeed(0, false)
                        }
                    }
                })
    }

    override fun showLoadingFeeds() {
        // Resetting the flag makes the next showFeedItems call report a first load, so the real
        // items replace the placeholders.
        initialRefreshShown = false
        disposable.add(getLoadingFeedItems()
                .withDefaultThreading()
                .logErrors()
                .subscribe({ newData ->
                    view?.showLoadingFeedItems( newData)
                    // Real data is requested only after the placeholders are shown; on failure an
                    // empty list is shown and no refresh starts.
                    refreshFeed(1)
                }, { view?.showLoadingFeedItems(mutableListOf()) }) )
    }

    override fun refreshFeed(delayTimeInSeconds: Long, hideLoadingScreen: Boolean) {
        disposable.add(constructFeed(feedItems(), getCreatePostFeedItem())
                .withPreCachedImages(app, 2)
                .withDefaultThreading()
                .logErrors()
                .subscribe({ newData ->
                    if (hideLoadingScreen) view?.showFullScreenRefresh(false)
                    // Passes the flag before it is set, so the view can tell the first load from
                    // later refreshes.
                    view?.showFeedItems(newData, initialRefreshShown)
                    initialRefreshShown = true
                    // Stores epoch seconds, so 1,700,000,000,500 ms becomes 1,700,000,000, keyed
                    // by venue and location alongside the seen flag.
                    val currentSeconds = System.currentTimeMillis() / 1000
                    PersistenceUtil.setLastSeenFeedDateForLocation(app, currentSeconds, venueRepository.venueId, selectedVenueLocationId)
                    PersistenceUtil.setHaveSeenLatestFeed(app, venueRepository.venueId, selectedVenueLocationId, true)
                    FeedListDownloaderService.sync(app)
                }, {
                    if (hideLoadingScreen)  view?.showFullScreenRefresh(false)
                    view?.showError(it)
                    // Set even on failure, so later attaches take the refresh path instead of
                    // showing placeholders again.
                    initialRefreshShown = true
                }))
    }

    override fun loadMoreFeedItems(lastShownItem: FeedItem?) {
        // Pages by passing the last shown item's created value to the repository; errors are only
        // logged.
        disposable.add(feedItems(lastShownItem)
                .withDefaultThreading()
                .subscribe({ newItems ->
                    view?.addFeedItems(newItems)
                }, {
                    Timber.e(it)
                }))
    }

    // Puts the single item in front of the feed unless it is an EmptyFeedItem
    private fun constructFeed(feedObservable: Flowable<List<FeedItem>>,
                            singleFeedItem: Flowable<FeedItem>): Flowable<List<FeedItem>> {
        // zip emits only once both sources have emitted. A create-post header plus 5 posts gives 6
        // items with the header first, while an EmptyFeedItem header gives just the 5.
        return Flowable.zip(singleFeedItem, feedObservable, BiFunction { venueInfoItem, feedItems ->
            if (venueInfoItem !is EmptyFeedItem) {
                arrayListOf(venueInfoItem).apply {
                    addAll(feedItems)
                }
            } else {
                feedItems
            }
        })
    }

    private fun feedItems(lastItem: FeedItem? = null): Flowable<List<FeedItem>> {
        // A null lastItem requests the first page.
        return feedRepository.getFeeds(selectedVenueLocationId, lastItem?.created)
                .observeOnMain()
    }

    private fun getLoadingFeedItems(): Flowable<List<FeedItem>>
        = Single.just(LoadingFeedItem.generateLoadingItems()).toFlowable()

    private fun getCreatePostFeedItem(): Flowable<FeedItem> {
        // Any user error, including one thrown by getOrThrow, falls back to EmptyFeedItem, so the
        // zip still emits a feed.
        return if (Features.with(app).hasFeature("feature.post_to_feed")) {
            userRepository.user
                    .map<FeedItem>{
                        CreatePostFeedItem(it.getOrThrow().imageLgPath)
                    }.onErrorReturnItem(EmptyFeedItem())
        } else {
            Flowable.just(EmptyFeedItem())
        }
    }

    /**
     * Runs in the background; errors are logged and then swallowed, and the view is not updated
     * here.
     */
    override fun likeFeed(position: Int, postId: Int) {
        disposable.add(feedRepository.likeFeed(postId)
                .withDefaultThreading()
                .logErrors()
                .subscribe({ }, { }))
    }

    override fun unlikeFeed(position: Int, postId: Int) {
        disposable.add(feedRepository.unlikeFeed(postId)
                .withDefaultThreading()
                .logErrors()
                .subscribe({  }, { }))
    }

    override fun deletePost(position: Int, item: MessageFeedItem) {
        // Shows the indicator before the request; both outcomes hide it, and success tells the
        // view which position to remove.
        view?.showFullScreenRefresh(true)
        disposable.add(feedRepository.deletePost(item)
                .observeOnMain()
                .subscribe({
                    view?.onPostDeleted(position)
                    view?.showFullScreenRefresh(false)
                }, {
                    view?.showError(it)
                    view?.showFullScreenRefresh(false)
                }))
    }

    override fun saveCachedFeed(feeds: List<FeedItem>) {
        // Saves the given list under the location selected at call time.
        disposable.add(feedRepository.saveCachedFeeds(selectedVenueLocationId, feeds)
                .withDefaultThreading()
                .logErrors()
                .subscribe({ }, { }))
    }
}
