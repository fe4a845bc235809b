/*
 * Backs the feed detail screen: it rebuilds one post from intent extras, then loads, pages,
 * creates and deletes that post's comments through FeedRepository and reports each result to the
 * attached view. Every request is an Rx stream added to one CompositeDisposable and observed on
 * the main thread, and its result is mirrored into commentList before the view is told. Attaching
 * a view subscribes to the RxBus so comment events pull in newer comments. Detaching clears all
 * subscriptions and drops the view, so loads still running then never reach it.
 */
package prilatia.net.optixapp.feed.ui

import android.content.Intent
import android.os.Parcelable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.feed.FeedRepository
import prilatia.net.optixapp.feed.model.ArticleFeedItem
import prilatia.net.optixapp.feed.model.EventFeedItem
import prilatia.net.optixapp.feed.model.FeedComment
import prilatia.net.optixapp.feed.model.FeedAttachment
import prilatia.net.optixapp.feed.model.ImageFeedItem
import prilatia.net.optixapp.feed.model.MessageFeedItem
import prilatia.net.optixapp.feed.model.Person
import prilatia.net.optixapp.feed.model.WebsiteFeedItem
import prilatia.net.optixapp.utilities.Events
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.TimeSource
import prilatia.net.optixapp.utilities.rx.RxBus
import prilatia.net.optixapp.utilities.rx.logErrors
import prilatia.net.optixapp.utilities.rx.notBeforeMillis
import prilatia.net.optixapp.utilities.rx.observeOnMain
import prilatia.net.optixapp.utilities.rx.withDefaultThreading

class FeedDetailViewModel(
    val app: PrilatiaApplication,
    val intent: Intent?,
    val feedRepository: FeedRepository
) : FeedDetailLifecycle.ViewModel {

    /**
     * Null while detached; every callback reaches the view through a safe call.
     */
    private var view: FeedDetailLifecycle.View? = null
    /**
     * Holds every subscription made here; clear() on detach disposes them but leaves the container
     * usable for the next attach.
     */
    private val disposable = CompositeDisposable()
    /**
     * Newest comments sit at index 0 and older pages are appended at the end, so the first and
     * last entries' created times serve as the cursors for newer and older fetches.
     */
    private var commentList = mutableListOf<FeedComment>()

    /**
     * These three are assigned only in init, so their references stay fixed for the view model's
     * lifetime.
     */
    override val position: Int
        override val feedItem: MessageFeedItem
        override val user: User
        private var postDeleted = false

    init {
        // A missing intent or extras aborts construction with KotlinNullPointerException, as does
        // a missing author below; other extras fall back to defaults, such as -1 for position and
        // 0 for ids and counts.
        val extras = intent?.extras ?: throw KotlinNullPointerException("Intent is not present")
        position = extras.getInt("detail:_position", -1)
        val type = extras.getInt("detail:_type", 0)
        val postId = extras.getInt("detail:_postId", 0)
        val title = extras.getString("detail:_title", "")
        val created = extras.getInt("detail:_created", 0)
        val attachments = extras.getParcelableArrayList<FeedAttachment>("detail:_attachments") ?: emptyList()
        val author = extras.getParcelable<Person?>("detail:_author") ?: throw KotlinNullPointerException("Author is not present")
        val liked = extras.getInt("detail:_liked", 0)
        val likeCount = extras.getInt("detail:_likeCount", 0)
        val commentCount = extras.getInt("detail:_commentCount", 0)
        val pinned = extras.getInt("detail:_pinned", 0)
        // A base item is built first so each subtype below copies the same nine fields in the same
        // order.
        val messageItem = MessageFeedItem(postId, title, created, attachments, author, liked, likeCount, commentCount, pinned)

        // The type extra selects the concrete feed item class; unknown types stay plain messages
        feedItem = when (type) {
            1 -> WebsiteFeedItem(messageItem.postId, messageItem.message, messageItem.created, messageItem.attachments, messageItem.author, messageItem.liked, messageItem.likeCount, messageItem.commentCount, messageItem.pinned)
            2 -> ArticleFeedItem(messageItem.postId, messageItem.message, messageItem.created, messageItem.attachments, messageItem.author, messageItem.liked, messageItem.likeCount, messageItem.commentCount, messageItem.pinned)
            3 -> EventFeedItem(messageItem.postId, messageItem.message, messageItem.created, messageItem.attachments, messageItem.author, messageItem.liked, messageItem.likeCount, messageItem.commentCount, messageItem.pinned)
            4 -> ImageFeedItem(messageItem.postId, messageItem.message, messageItem.created, messageItem.attachments, messageItem.author, messageItem.liked, messageItem.likeCount, messageItem.commentCount, messageItem.pinned)
            else -> messageItem
        }

        // The authenticated user is fetched once here and kept for the view model's lifetime.
        user = APIAuthService.getAuthenticatedUser(app)
    }

    override fun onViewAttached(callback: Lifecycle.View) {
        // The cast throws ClassCastException for any other Lifecycle.View; each attach adds a
        // fresh bus subscription, which the matching detach clears.
        this.view = callback as FeedDetailLifecycle.View
        subscribeOnDataChanges()
    }

    override fun onViewDetached() {
        disposable.clear()
        view = null
    }

    /**
     * Reads and writes the post's own commentCount, so setting it changes feedItem too;
     * currentCommentCount counts only comments loaded into commentList.
     */
    override var totalCommentCount
        get() = feedItem.commentCount
        set(count) {
            feedItem.commentCount = count
        }
    override val currentCommentCount
        get() = commentList.size

    override fun loadInitialComments() {
        // Same query as loadOldComments but anchored at the current time, and only this load goes
        // through notBeforeMillis(1000).
        disposable.add(
            feedRepository
                .listComments(feedItem.postId, TimeSource().currentTimeSeconds(), 10, false).toFlowable()
                .notBeforeMillis(1000)
                .observeOnMain()
                .subscribe({
                    // The total only grows here: a stored 3 with 10 comments returned becomes 10,
                    // while a stored 25 stays 25.
                    if (totalCommentCount < it.size) totalCommentCount = it.size

                    // Replaces rather than appends, so calling this again discards pages added by
                    // loadOldComments.
                    commentList = it.toMutableList()
                    view?.showComments(it)
                }, {
                    view?.showError(it)
                })
        )
    }

    override fun loadOldComments() {
        view?.showRefreshing(true, false)

        // The last entry is the oldest loaded, so its created time anchors the next older page; an
        // empty list falls back to the current time, the same anchor as the initial load.
        val lastComment = commentList.lastOrNull()
        val endTimeStamp = lastComment?.created ?: TimeSource().currentTimeSeconds()
        disposable.add(
            feedRepository.listComments(feedItem.postId, endTimeStamp, 10, false)
                .observeOnMain()
                .subscribe({
                    view?.showRefreshing(false, false)
                    // Appended after the oldest, keeping newest-first order.
                    commentList.addAll(it)
                    view?.addComments(it, false)
                }, {
                    view?.showRefreshing(false, false)
                    view?.showError(it)
                })
        )
    }

    /**
     * Mirrors the older-page query: anchors at the newest comment's created time, or 0 when
     * nothing is loaded, and passes true instead of false.
     */
    private fun getLatestComments(): Single<List<FeedComment>> {
        val firstComment = commentList.firstOrNull()
        val startTimeStamp = firstComment?.created ?: 0
        return feedRepository.listComments(feedItem.postId, startTimeStamp, 10, true)
    }

    private fun showLatestComments() {
        view?.showRefreshing(true, false)
        disposable.add(
            getLatestComments()
                .observeOnMain()
                .subscribe({
                    view?.showRefreshing(false, false)
                    // Inserted at index 0 so the newest stay at the front and the next fetch
                    // anchors on them.
                    commentList.addAll(0, it)
                    view?.addComments(it, true)
                }, {
                    view?.showRefreshing(false, false)
                    view?.showError(it)
                })
        )
    }

    override fun createComment(message: String) {
        view?.showRefreshing(true, false)
        disposable.add(
            feedRepository.createComment(feedItem.postId, message)
                .flatMap({ getLatestComments() })
                .observeOnMain()
                .subscribe({
                    view?.showRefreshing(false, false)
                    commentList.addAll(0, it)
                    view?.addComments(it, true)
                }, {
                    view?.showRefreshing(false, false)
                    view?.showError(it)
                })
        )
    }

    override fun deleteComment(commentPosition: Int) {
        view?.showRefreshing(true, false)
        // An out-of-range position gives null, and then no request is sent.
        val comment = commentList.getOrNull(commentPosition)
        if (comment != null) {
            disposable.add(
                feedRepository.deleteComment(comment.commentId)
                    .observeOnMain()
                    .subscribe({
                        view?.showRefreshing(false, false)
                        // Removes by the position captured at call time, the same index passed to
                        // commentDeleted.
                        commentList.removeAt(commentPosition)
                        view?.commentDeleted(commentPosition)
                    }, {
                        view?.showRefreshing(false, false)
                        view?.showError(it)
                    })
            )
        }
    }

    /**
     * The result is ignored, and the empty error handler keeps errors from reaching RxJava's
     * global handler once logErrors has seen them; it acts on the postId passed in, not on
     * feedItem.
     */
    override fun likeFeed(postId: Int) {
        disposable.add(
            feedRepository.likeFeed(postId)
                .withDefaultThreading()
                .logErrors()
                .subscribe({
                }, {
                })
        )
    }

    /**
     * Same pattern as likeFeed for the opposite action.
     */
    override fun unlikeFeed(postId: Int) {
        disposable.add(
            feedRepository.unlikeFeed(postId)
                .withDefaultThreading()
                .logErrors()
                .subscribe({
                }, {
                })
        )
    }

    override fun deletePost(item: MessageFeedItem) {
        view?.showRefreshing(false, false)
        disposable.add(
                feedRepository
                        .deletePost(item)
                        .observeOnMain()
                    .subscribe({
                        view?.showRefreshing(false, false)
                        // Nothing in commentList or feedItem changes here; the view handles what
                        // follows deletion.
                        view?.onPostDeleted()
                    }, {
                        view?.showRefreshing(false, false)
                        view?.showError(it)
                    })
        )
    }

    /**
     * Only FeedCommentEvent triggers work, fetching comments newer than the first loaded; every
     * other bus event is ignored, and events are moved to the main thread before the view is
     * touched.
     */
    private fun subscribeOnDataChanges() {
        disposable.add(
            RxBus.instance().observe()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    when (it) {
                        is Events.FeedCommentEvent -> {
                            showLatestComments()
                        }
                    }
                })
        )
    }
}
