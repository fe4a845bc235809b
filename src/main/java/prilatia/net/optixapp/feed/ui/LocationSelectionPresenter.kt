/*
 * Builds the list of venue locations, each flagged as selected or not, and pushes it to the
 * attached view. Attaching starts one subscription held in a CompositeDisposable. Detaching clears
 * it and drops the view, so no callbacks arrive after detach. Selected ids come from the launching
 * intent or from a stream built on the repository's selected location id.
 */
package prilatia.net.optixapp.feed.ui

import android.content.Intent
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.Optional
import prilatia.net.optixapp.utilities.rx.getOrSwitchTo
import prilatia.net.optixapp.utilities.rx.observeOnMain
import prilatia.net.optixapp.venue.VenueRepository

class LocationSelectionPresenter(data: Intent?,
                                 private val venueRepo: VenueRepository) : LocationSelectionLifecycle.Presenter {

    private var view: LocationSelectionLifecycle.View? = null

    /**
     * Null when there is no intent or no such extra. It is read once and fixed for the presenter's
     * lifetime.
     */
    private val ids = data?.getIntegerArrayListExtra("selected_location_ids")?.toIntArray()

    private val disposable = CompositeDisposable()

    override fun onViewAttached(callback: Lifecycle.View) {
        // Throws ClassCastException if the attached view does not implement this screen's View
        // interface.
        this.view = callback as LocationSelectionLifecycle.View
        disposable.add(getLocationItems()
                .observeOnMain()
                .subscribe({
                    view?.showLocationItems(it)
                }, {
                    view?.showError(it)
                }))
    }

    override fun onViewDetached() {
        // clear disposes the subscription but keeps the container usable, so a later attach can
        // subscribe again.
        disposable.clear()
        view = null
    }

    private fun getLocationItems(): Flowable<List<LocationSelectionLifecycle.VenueLocationItem>> {

        // Wraps the intent ids so getOrSwitchTo can work with either them or the single-id array
        // stream below.
        val venueId = Flowable.just(Optional.of(ids))
        val alt = venueRepo.selectedLocationId.map { intArrayOf(it) }

        // zipWith pairs each id array with a location list in order. For example, ids [3] with
        // locations 3 and 5 gives location 3 selected and 5 not.
        return venueId.getOrSwitchTo(alt)
                .zipWith(venueRepo.getLocations(false),
                        BiFunction { ids, locations ->
                            return@BiFunction locations.map {
                                return@map LocationSelectionLifecycle.VenueLocationItem(it.locationId, it.name,
                                        ids.contains(it.locationId))
                            }
                        })
    }
}
