/*
 * Loads and filters the member list for a presence filter screen, using location ids, skill chips
 * and a search string read from an optional Bundle. Attaching a view shows loading and starts a
 * member load. Search text is applied locally to each emitted list before results or errors reach
 * the view. Location items pair location ids with venue locations and flag the chosen ones. Two
 * disposable containers keep member loads apart from location loads, and detaching clears both and
 * drops the view.
 */
package prilatia.net.optixapp.connect.directory

import android.os.Bundle
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import prilatia.net.optixapp.connect.data.ConnectRepository
import prilatia.net.optixapp.feed.ui.LocationSelectionLifecycle.VenueLocationItem
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.Optional
import prilatia.net.optixapp.utilities.rx.RxUtils
import prilatia.net.optixapp.utilities.rx.getOrSwitchTo
import prilatia.net.optixapp.utilities.rx.observeOnMain
import prilatia.net.optixapp.venue.VenueRepository
import prilatia.net.optixapp.venue.venueLocation.VenueLocation

class PresenceFilterViewModel(
    data: Bundle?,
    private val connectRepository: ConnectRepository,
    private val venueRepository: VenueRepository
) : PresenceFilterLifeCycle.ViewModel {

    private var view: PresenceFilterLifeCycle.View? = null
    private var disposable = CompositeDisposable()
    /**
     * Kept apart from disposable so reloading members clears only this container.
     */
    private var membersDisposable = CompositeDisposable()

    private val ids: List<Int> = data?.getIntegerArrayList("selected_location_ids") ?: arrayListOf()
    override val givenChips: ArrayList<String> = data?.getStringArrayList("current_chips") ?: arrayListOf()
    /**
     * A null bundle and a missing key both give an empty string, which turns off search filtering.
     */
    private var searchString = data?.getString("search_string", "") ?: ""

    override fun onViewAttached(callback: Lifecycle.View) {
        // The cast throws ClassCastException if the view does not implement
        // PresenceFilterLifeCycle.View.
        view = callback as PresenceFilterLifeCycle.View
        view?.showLoading()
        loadMembers(ids)
    }

    override fun onViewDetached() {
        RxUtils.clear(disposable)
        RxUtils.clear(membersDisposable)
        view = null
    }

    override fun loadMembers(locationIds: List<Int>) {
        RxUtils.clear(membersDisposable)
        // invalidate is true only when a location or chip filter is present; for example, empty
        // ids with no chips pass false.
        membersDisposable.add(connectRepository.listMembers(
            invalidate = locationIds.isNotEmpty() || givenChips.isNotEmpty(),
            saveCache = false,
            locationIds = locationIds,
            skills = givenChips
        )
            .map {
                // contains is case-sensitive here, so the search "ann" does not match the name
                // "Ann".
                if (searchString.isNotEmpty()) it.filter { member -> member.fullName.contains(searchString) || member.email.contains(searchString) }
                else it
            }
            .subscribe({
                view?.showListOfMembers(ArrayList(it))
            }, {
                view?.showErrorMessage(it)
            }))
    }

    private fun getLocationItems(): Flowable<List<VenueLocationItem>> {
            // zipWith pairs each id list with the location list emitted at the same position, so
            // output stops when either source ends.
            return Flowable.just(Optional.of(ids)).getOrSwitchTo(venueRepository.selectedLocationId.map {
                listOf(it)
            }).zipWith<List<VenueLocation>, List<VenueLocationItem>>(venueRepository.getLocations(false)) { ids, locations ->
                locations.map { item ->
                    VenueLocationItem(item.locationId, item.name, ids.any { it == item.locationId })
                }
            }
    }

    override fun getVenueLocations() {
        disposable.add(getLocationItems()
            .observeOnMain()
            .subscribe({ view?.showLocationItems(it) }, { view?.showErrorMessage(it) }))
    }

}
