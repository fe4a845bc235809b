/*
 * Loads a post's likes from FeedRepository and pushes the loading state, the result or an error to
 * the attached view.
 */
package prilatia.net.optixapp.feed.ui

import android.content.Intent

import io.reactivex.disposables.CompositeDisposable

import prilatia.net.optixapp.feed.FeedRepository
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.rx.RxUtils
import prilatia.net.optixapp.utilities.rx.withDefaultThreading

class FeedLikeViewModel(intent: Intent?, private val feedRepository: FeedRepository) : FeedLikeLifeCycle.ViewModel {

    /**
     * With no intent or no extra, postId is -1 and numberOfLikes is 0.
     */
    private val postId: Int = intent?.getIntExtra("post_id", -1) ?: -1
    override val numberOfLikes: Int = intent?.getIntExtra("number_of_likes", 0) ?: 0
    private var view: FeedLikeLifeCycle.View? = null
    private var disposable = CompositeDisposable()

    override fun onViewAttached(callback: Lifecycle.View) {

        // The cast throws if the attached view does not implement FeedLikeLifeCycle.View.
        view = callback as FeedLikeLifeCycle.View
        loadLikes()
    }

    override fun onViewDetached() {
        // Clearing drops in-flight requests, and the nulled view makes late callbacks no-ops
        // through the safe calls.
        RxUtils.clear(disposable)
        view = null
    }


    fun loadLikes() {

        view?.showRefreshing(true, false)

        disposable.add(
                feedRepository.getLikes(postId)
                .withDefaultThreading()
                .subscribe({ likedUsers ->
                    view?.showRefreshing(false, false)
                    view?.showLikedUsers(likedUsers)
                }, { e ->
                    view?.showError(e)
                })
        )
    }

}
