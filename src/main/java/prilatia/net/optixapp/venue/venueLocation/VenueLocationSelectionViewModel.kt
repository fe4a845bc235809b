/*
 * Loads the current venue's locations, or every venue in its network, as NetworkItem rows for the
 * view, and handles the user picking one. getVenueInfo chooses the network or single-venue branch
 * from venueRepository.isNetwork, threads the result through withDefaultThreading and reports
 * either the list or an error to the view. A pick inside the current venue is reported at once. A
 * pick in another venue goes through switchVenue, which sets the repository venue id first,
 * re-fetches the user's status and restores the old id when that status says the user is not a
 * valid organization member. The view reference and all subscriptions live between onViewAttached
 * and onViewDetached.
 */
package prilatia.net.optixapp.venue.venueLocation

import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.dataModels.Member
import prilatia.net.optixapp.dataModels.Venue
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.login.model.LoginUserStatus
import prilatia.net.optixapp.user.AuthManager
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.venue.VenueRepository

class VenueLocationSelectionViewModel(
    private val app: PrilatiaApplication,
    val venueRepository: VenueRepository,
    val userRepository: UserRepository,
    val authManager: AuthManager
): VenueLocationSelectionLifecycle.ViewModel
{
    // Null before onViewAttached and after onViewDetached; every view call uses ?. so a callback
    // arriving then does nothing.
    private var view: VenueLocationSelectionLifecycle.View? = null
    // clear() in onViewDetached disposes pending work but keeps the container usable for a later
    // attach.
    private val disposable = CompositeDisposable()

    // Replaced with the latest list on each successful getVenueInfo.
    private var locationItems = arrayListOf<NetworkItem>()

    override fun onViewAttached(callback: Lifecycle.View)
    {
        // Throws ClassCastException if the attached view is not a
        // VenueLocationSelectionLifecycle.View.
        this.view = callback as VenueLocationSelectionLifecycle.View
    }

    override fun getVenueInfo()
    {
        view?.showRefreshing(true, false)

        // The current venue is loaded first, then flatMap swaps in either the network-wide list or
        // a one-item list for that venue, so the subscriber always gets ArrayList<NetworkItem>.
        disposable.addAll(
            venueRepository.getVenue(false)
                //Fetches location based on network
                .flatMap { venue ->

                    if (venueRepository.isNetwork)
                    {
                        getVenueNetwork()
                    }
                    else
                    {
                        // Passes false, so locations come from getLocations(true) rather than the
                        // cache-only source.
                        getVenueLocation(venue, false)
                    }
                }
                .withDefaultThreading()
                .subscribe({
                    view?.showRefreshing(false, false)

                    locationItems = it
                    view?.showVenueLocationsList(it)
                }, {
                    handleErrors(it)
                })
        )
    }

    override fun onViewDetached()
    {
        this.view = null

        disposable.clear()
    }

    override fun selectedVenueLocation(venueId: Int, locationId: Int)
    {
        disposable.add(
            venueRepository.getVenue(false).subscribe({ venue ->

                if (venue.venueId == venueId)
                {
                    AmplitudeAnalytics.trackEvent(app, "Venue Location Selection Screen - Switch Location")
                    view?.locationSelected(venueId, locationId)
                }
                else
                {
                    AmplitudeAnalytics.trackEvent(app, "Venue Location Selection Screen - Switch Venue")
                    switchVenue(venueId, locationId)
                }
            }, {
                handleErrors(it)
            }))
    }

    private fun switchVenue(venueId: Int, locationId: Int)
    {
        val loginUserStatus = LoginUserStatus()
        val previousVenueId = venueRepository.venueId

        // The new id is set before the status request so the later calls see it; previousVenueId
        // is kept for rollback.
        venueRepository.venueId = venueId

        view?.showRefreshing(true, true)

        disposable.add(
            userRepository.user
                .flatMap {
                    // A missing user or email sends an empty email to the status lookup.
                    val email = it.get()?.email ?: ""

                    userRepository.getUserStatusByEmail(loginUserStatus, email)
                }
                .flatMap {
                    // Runs before the membership check, so the member id may be updated even when
                    // the venue id is then restored.
                    overrideMemberId(it)

                    val status = it.userStatus
                    // A null status keeps the new venue; only an explicit non-member status rolls
                    // back.
                    if (status != null && !status.isValidOrganizationMember())
                    {
                        venueRepository.venueId = previousVenueId
                    }

                    // Runs in both cases, reloading whichever venue id is now set.
                    venueRepository.getFullVenueInfo(true)
                }
                .withDefaultThreading()
                .subscribe ({
                    view?.showRefreshing(false, false)
                    // Reports the requested ids only when the venue was not rolled back to the
                    // previous one.
                    if (venueRepository.venueId == venueId)
                    {
                        view?.locationSelected(venueId, locationId)
                    }
                }, {
                    handleErrors(it)
                })
        )
    }

    private fun getVenueNetwork() : Flowable<ArrayList<NetworkItem>>
    {
        // Builds one NetworkItem per venueInfo whose venues is non-null; entries with null venues
        // are left out.
        return venueRepository.venueNetwork
            .map { network ->

                val networkLocations = arrayListOf<NetworkItem>()
                network.venueInfos.forEach { venueInfo ->

                    venueInfo.venues?.let { venue ->

                        var isNetworkSelected = false
                        venueInfo.locations.forEach { location ->

                            if (!isNetworkSelected)
                            {
                                // Elvis binds tighter than ==, so a missing stored selection
                                // compares against -1. Example: stored id 12 and locations 5, 12,
                                // 20 give true at 12, and 20 is never compared.
                                isNetworkSelected = location.locationId == VenueLocation.getSelectedVenueLocation(app)?.locationId ?: -1
                            }
                        }

                        networkLocations.add(NetworkItem(venue, venueInfo.locations, isNetworkSelected))
                    }
                }

                networkLocations
            }
            .toFlowable()
    }

    // Wraps all of the venue's locations in one NetworkItem marked selected; true reads the cache
    // only, false calls getLocations(true).
    private fun getVenueLocation(venue: Venue, isFromCache: Boolean) : Flowable<ArrayList<NetworkItem>>
    {
        if (isFromCache)
        {
            return venueRepository.locationsFromCacheOnly
                .map { locations ->

                    arrayListOf(NetworkItem(venue, locations, true))
                }
        }
        else
        {
            return venueRepository.getLocations(true)
                .map { locations ->

                    arrayListOf(NetworkItem(venue, locations, true))
                }
        }
    }

    // Changes the stored member id only when both the current and returned ids are non-negative.
    // Example: current 40, returned 57 gives 57 with the returned status; current -1 leaves it
    // unchanged. A missing status defaults to -1 and changes nothing.
    private fun overrideMemberId(loginUserStatus: LoginUserStatus?)
    {
        val status = loginUserStatus?.userStatus
        val memberId = status?.memberId ?: -1
        val memberStatus = status?.memberStatus ?: Member.MemberStatus.UNKNOWN_MEMBER
        if (authManager.memberId() > -1 && memberId > -1)
        {
            authManager.setMemberId(memberId, memberStatus)
        }
    }

    // ApiRequestException passes its own code and detail, and any other error maps to -999 with
    // fixed text; the refreshing indicator is turned off either way.
    private fun handleErrors(t: Throwable)
    {
        when(t)
        {
            is ApiRequestException ->
                view?.showError(t.code, "Error on obtaining host information.", t.detail)
            else ->
                view?.showError(-999, "Error on obtaining host information.", "Error occurred while refreshing location profile")
        }

        view?.showRefreshing(false, false)
    }

    // One list row: a venue, its locations and whether one of them matches the stored selected
    // location.
    class NetworkItem(val venue: Venue, var venueLocations: List<VenueLocation>, var isSelectedNetwork: Boolean)
}
