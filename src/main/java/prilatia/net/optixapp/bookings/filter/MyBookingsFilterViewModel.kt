/*
 * Drives a bookings filter screen that lists members and selectable venue locations. The
 * constructor reads the selected location ids, the chips and a search string from the Bundle.
 * Attaching a view shows loading and immediately requests members for those ids. Member queries
 * and location queries live in separate CompositeDisposables. Detaching clears both and drops the
 * view reference, so results that arrive later go nowhere.
 */
package prilatia.net.optixapp.bookings.filter

import android.os.Bundle
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import prilatia.net.optixapp.connect.data.ConnectRepository
import prilatia.net.optixapp.feed.ui.LocationSelectionLifecycle
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.Optional
import prilatia.net.optixapp.utilities.rx.RxUtils
import prilatia.net.optixapp.utilities.rx.getOrSwitchTo
import prilatia.net.optixapp.utilities.rx.observeOnMain
import prilatia.net.optixapp.venue.VenueRepository
import prilatia.net.optixapp.venue.venueLocation.VenueLocation

class MyBookingsFilterViewModel(data: Bundle?,
                                private val connectRepository: ConnectRepository,
                                private val venueRepository: VenueRepository
) : MyBookingsFilterLifeCycle.ViewModel {

    private var view: MyBookingsFilterLifeCycle.View? = null
    /**
     * Holds the location subscription, kept apart from membersDisposable so that reloading members
     * does not cancel a pending location load.
     */
    private var disposable = CompositeDisposable()
    private var membersDisposable = CompositeDisposable()
    /**
     * Missing keys fall back to empty lists and an empty search, so a null Bundle means no filter
     * at all.
     */
    private val ids = data?.getIntegerArrayList("selected_location_ids") ?: ArrayList()
    private var givenChips = data?.getStringArrayList("current_chips") ?: ArrayList()
    private var searchString = data?.getString("search_string","") ?: ""

    /** LifeCycle callbacks **/
    override fun onViewAttached(callback: Lifecycle.View) {
        // The cast throws if the attached view does not implement this screen's View interface.
        view = callback as MyBookingsFilterLifeCycle.View
        view?.showLoading()
        loadMembers(ids)
    }

    override fun onViewDetached() {
        RxUtils.clear(disposable)
        RxUtils.clear(membersDisposable)
        view = null
    }

    override fun getGivenChips(): ArrayList<String> {
        return givenChips
    }

    override fun loadMembers(locationIds: List<Int>) {
        // Drops any member query still in flight so that only the newest result reaches the view.
        RxUtils.clear(membersDisposable)

        // True when either locations or chips narrow the query; with both lists empty the
        // repository is asked without that restriction.
        val hasLocationId = locationIds.isNotEmpty() || givenChips.isNotEmpty()
        membersDisposable.add(connectRepository.listMembers(
                        hasLocationId, false, locationIds, givenChips)
                .map {
                    // String.contains is case-sensitive here: searching "ann" keeps a member whose
                    // email holds "ann" but not one known only as "Ann Lee".
                    if(searchString.isNotEmpty()) {
                        return@map it.filter { m ->
                            m.fullName.contains(searchString) || m.email.contains(searchString)
                        }
                    } else return@map it
                }
                .subscribe({
                    view?.showListOfMembers(ArrayList(it))
                }, {
                    view?.showErrorMessage(it)
                }))
    }

    override fun getVenueLocations() {
        disposable.add(getLocationItems()
                .observeOnMain()
                .subscribe({
                    view?.showLocationItems(it)
                }, {
                    view?.showErrorMessage(it)
                })
        )
    }

    /**
     * Return a List of selectable [LocationSelectionLifecycle.VenueLocationItem] based on
     * user's venue location id given before.
     */
    private fun getLocationItems()
            : Flowable<List<LocationSelectionLifecycle.VenueLocationItem>> {
        // location ids selected before
        return Flowable.just(Optional.of(ids)).getOrSwitchTo(
                // or the currently selected location by default
                venueRepository.selectedLocationId.map { id -> arrayListOf(id) }
        ).zipWith(
                venueRepository.getLocations(false),
                BiFunction<List<Int>, List<VenueLocation>, List<LocationSelectionLifecycle.VenueLocationItem>> { ids, locations ->
                    locations.map {
                        // Each location becomes an item flagged selected when its id is among the
                        // chosen ids; with ids [3] and locations 3 and 5, only item 3 is selected.
                        // zipWith pairs emissions one to one, so the two sources must each emit
                        // for a list to appear.
                        LocationSelectionLifecycle.VenueLocationItem(
                            it.locationId,
                            it.name,
                            ids.contains(it.locationId)
                        )
                    }
                }
        )
    }

}
