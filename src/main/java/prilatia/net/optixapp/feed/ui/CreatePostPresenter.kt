/*
 * Runs the create-post screen. Attaching a view loads the user's profile picture and the venue
 * locations, and submit sends the trimmed message, location ids and photo to the feed repository.
 * All subscriptions share one CompositeDisposable, which detaching clears, and the posting flag
 * blocks a repeat submit.
 */
package prilatia.net.optixapp.feed.ui

import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.feed.FeedRepository
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.Optional
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.rx.getOrSwitchTo
import prilatia.net.optixapp.utilities.rx.logErrors
import prilatia.net.optixapp.utilities.rx.observeOnMain
import prilatia.net.optixapp.venue.VenueRepository
import prilatia.net.optixapp.venue.venueLocation.VenueLocation

class CreatePostPresenter(
    private val app: PrilatiaApplication, private val userRepo: UserRepository,
    private val venueRepo: VenueRepository, private val feedRepo: FeedRepository,
    override var message: String? = null, override var selectedLocationIds: IntArray? = null,
    override var photo: String? = null
) : CreatePostLifecycle.Presenter {

    internal var view: CreatePostLifecycle.View? = null
    /**
     * Set on submit and cleared only on failure or detach, so after a success any further submit
     * is ignored.
     */
    internal var posting = false
    private val disposable = CompositeDisposable()

    override fun onViewAttached(callback: Lifecycle.View) {
        view = callback as CreatePostLifecycle.View
        loadPicture()
        loadLocations()
    }

    override fun onViewDetached() {
        disposable.clear()
        posting = false
        view = null
    }

    override fun submit() {
        if (posting) return
        // A null message becomes empty, so missing or whitespace-only text triggers
        // postContentEmpty and sends no request.
        val content = message?.trim()?: ""
        when {
            content.isEmpty() -> view?.postContentEmpty()

            else -> {
                AmplitudeAnalytics.trackEvent(app, "Community Feed New Post Screen")
                posting = true
                disposable.add(feedRepo.createPost(content, selectedLocationIds, photo).observeOnMain().logErrors().subscribe({
                    view?.showLoading(false, false)
                    view?.onPostCreated()
                }) {
                    view?.showLoading(false, false)
                    posting = false
                    view?.showError(it)
                    (it as? ApiRequestException)?.let { exception ->
                        AmplitudeAnalytics.trackError(app, "Community Feed New Post - Post failed", exception.code, exception.errorMessage, exception.detail)
                    }
                })
                // The spinner turns on after subscribing, and both callbacks above turn it off
                // again.
                view?.showLoading(true, false)
            }
        }
    }

    private fun loadPicture() {
        disposable.add(userRepo.user.observeOnMain().subscribe({
            // Failures, including a throw from getOrThrow, reach the empty error handler and are
            // ignored, so the picture stays unset.
            view?.showProfilePicture(it.getOrThrow().imageLgPath)
        }) {})
    }

    private fun loadLocations() {
        disposable.add(getLocations().observeOnMain().subscribe({
            view?.showVenueLocations(it)
        }) {})
    }

    /**
     * The ids emitted after getOrSwitchTo, whether the held ones or a one-element array from
     * venueRepo.selectedLocationId, are written back to selectedLocationIds before being zipped
     * with the locations.
     */
    private fun getLocations() = Flowable.just(Optional.of(selectedLocationIds))
            .getOrSwitchTo(venueRepo.selectedLocationId.map { intArrayOf(it) }).doOnNext {
                selectedLocationIds = it
            }.zipWith(venueRepo.getLocations(false), BiFunction { ids: IntArray, locations: List<VenueLocation> ->
                when {
                    // With zero or one location there is nothing to choose, so an empty selection
                    // is sent.
                    locations.size <= 1 -> CreatePostLifecycle.LocationSelection()
                    else -> {
                        val list = locations.filter { ids.contains(it.locationId) }
                        // allLocationSelected is true only when every location matched; for
                        // example, ids [2,5] against locations 2, 5 and 7 gives two entries and
                        // false.
                        CreatePostLifecycle.LocationSelection(list, locations.size == list.size)
                    }
                }
            })
}
