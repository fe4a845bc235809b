/*
 * Loads one venue location by the id in the launching intent, shows it on an attached view, then
 * fetches the host's user details for a second layout pass. The view must be attached before
 * getVenueLocation for results to appear. Every request is held in one CompositeDisposable, which
 * is cleared on detach.
 */
package prilatia.net.optixapp.venue.venueLocation

import android.content.Intent
import android.os.Bundle

import io.reactivex.disposables.CompositeDisposable

import kotlin.KotlinNullPointerException

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.venue.VenueRepository

class VenueLocationProfileViewModel(private val app: PrilatiaApplication,
                                    val intent: Intent?,
                                    val venueRepository: VenueRepository,
                                    val userRepository: UserRepository)
    :VenueLocationProfileLifecycle.ViewModel{

    private var view: VenueLocationProfileLifecycle.View? = null
    private val disposable = CompositeDisposable()
    private val locationId: Int

    init {
        // Construction fails outright when the intent or its id extra is missing, so locationId is
        // always assigned.
        if (intent == null)
            throw KotlinNullPointerException("Intent is not present")

        val extras: Bundle? = intent.extras
        if (extras == null || !extras.containsKey("venue_location_id"))
            throw KotlinNullPointerException("VenueLocation is not present")

        locationId = extras.getInt("venue_location_id", -1)
    }

    override fun onViewAttached(callback: Lifecycle.View) {
        // Throws ClassCastException if the callback is not this screen's View type.
        this.view = callback as VenueLocationProfileLifecycle.View?
    }

    override fun onViewDetached() {
        this.view = null
        // clear() disposes pending requests but leaves the container usable after a later
        // re-attach.
        disposable.clear()
    }

    override fun getVenueLocation(){
        view?.showRefreshing(true, false)
        disposable.add(venueRepository.getVenueLocationFromServer(locationId)
                .subscribe({
                    // The address is converted before the layout is built, so the first layout
                    // already has it.
                    it.convertAddressToCoordinates(app)
                    view?.buildInitialLayout(it)
                    getVenueAdminDetail(it)
                },{
                    handleErrors(it)
                }))
    }

    private fun getVenueAdminDetail(location: VenueLocation) {
        // A missing host or host userId becomes -1, which skips the user request and builds the
        // host section with null.
        val adminId = location.host?.userId ?: -1
        if (adminId == -1){
            view?.buildHostDetailLayout(location, null)
            view?.showRefreshing(false, false)
            return
        }

        disposable.add(userRepository.getUserDetail(adminId)
                .subscribe({
                    view?.buildHostDetailLayout(location, it)
                    view?.showRefreshing(false, false)
                }, {
                    view?.buildHostDetailLayout(location, null)
                    view?.showRefreshing(false, false)
                }))

    }

    private fun handleErrors(t: Throwable){
        if(t is ApiRequestException)
            // API failures pass their own code and detail. Any other Throwable gets the fixed code
            // -999 and a generic detail.
            view?.showError(t.code, "Error on obtaining host information.", t.detail)
        else
            view?.showError(-999, "Error on obtaining host information.", "Error occurred while refreshing venue profile")

        view?.showRefreshing(false, false)
    }


}
