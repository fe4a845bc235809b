/*
 * Loads the resource named by the launching intent and lets the user mark it as a favorite,
 * reporting results to an attached view. Attaching a view starts the load, so each attach issues a
 * fresh request. Every subscription goes into one CompositeDisposable, and detaching clears it and
 * drops the view. A result that arrives after detach is therefore not delivered.
 */
package prilatia.net.optixapp.bookings.activity

import android.content.Intent
import io.reactivex.disposables.CompositeDisposable
import prilatia.net.optixapp.bookings.BookingsRepository
import prilatia.net.optixapp.dataModels.Resource
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.venue.VenueRepository

class ResourceDetailsViewModel(intent: Intent?,
                               private val venueRepository: VenueRepository,
                               private val userRepository: UserRepository,
                               private val bookingRepository: BookingsRepository): ResourceDetailsLifecycle.ViewModel {

    private var view: ResourceDetailsLifecycle.View? = null
    private val disposable = CompositeDisposable()
    /**
     * Throws only when the intent itself is null; an intent without the extra gives -1.
     */
    private val resourceId = intent?.getIntExtra("resource_id", -1) ?: throw IllegalStateException("You must provide resource id.")

    override fun onViewAttached(callback: Lifecycle.View) {
        // Throws ClassCastException if the attached view does not implement
        // ResourceDetailsLifecycle.View.
        this.view =  callback as ResourceDetailsLifecycle.View

        loadResource()
    }

    override fun onViewDetached() {
        // Clear, unlike dispose, leaves the composite usable, so a later attach can add new
        // subscriptions.
        this.disposable.clear()
        this.view = null
    }

    private fun loadResource() {
        disposable.add(venueRepository.getResourceFromServer(resourceId)
                .withDefaultThreading()
                .subscribe({
                    // An empty result shows nothing and raises no error.
                    it.ifPresent {
                        view?.showResourceDetail(Resource(it))
                    }
                }, {
                    view?.showError(it, "Unknown error has occurred.")
                }))
    }

    override fun favoriteResource(favorite: Boolean) {
        this.disposable.addAll(
                this.userRepository.setResourceFavorite(resourceId, favorite)
                        .withDefaultThreading()
                        .subscribe({
                                    // The bookings memory is invalidated before the view is told
                                    // of success.
                                    this.bookingRepository.invalidateMemory()
                                    view?.favoriteSuccess(resourceId)
                        },
                                {
                                    view?.favoriteFailed()

                        })
        )

    }

}
