/*
 * Fetches the current user's organizations for the team overview screen and reports progress,
 * results and failures to the attached view, with analytics events on success and on API failure.
 * onViewAttached must run before getUserOrganizations or onViewDetached, because it creates the
 * lateinit disposable. Unlike the directory view model, attaching starts no load; the view has to
 * call getUserOrganizations itself.
 */
package prilatia.net.optixapp.teams.ui

import io.reactivex.disposables.CompositeDisposable

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.teams.TeamRepository
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics

class TeamOverviewViewModel(private val app: PrilatiaApplication, private val teamRepository: TeamRepository)
    : TeamOverviewLifecycle.ViewModel {

    private var view: TeamOverviewLifecycle.View? = null
    private lateinit var disposable: CompositeDisposable

    override fun onViewAttached(callback: Lifecycle.View) {
        view = callback as TeamOverviewLifecycle.View
        // Each attach gets its own container, which onViewDetached clears.
        disposable = CompositeDisposable()
    }

    override fun onViewDetached() {
        disposable.clear()
        view = null
    }

    /**
     * The refresh indicator is turned off in the completion callback; Rx does not call that after
     * an error, so handleErrors turns it off itself.
     */
    override fun getUserOrganizations() {
        view?.showRefreshing(true, false)
        disposable.add(teamRepository.getUserOrganizations(false)
                .subscribe({
                    AmplitudeAnalytics.trackEvent(app, "Teams Overview - Team Load Success")
                    view?.showOrganizations(ArrayList(it))
                }, {
                    handleErrors(it)
                }, {
                    view?.showRefreshing(false, false)

                }))
    }

    /**
     * An ApiRequestException shows the server's code, message and detail and logs them to
     * analytics; any other throwable shows code -999 with generic text and is not logged.
     */
    private fun handleErrors(t: Throwable) {
        if (t is ApiRequestException) {
            view?.showError(t.code, t.errorMessage, t.detail)

            val map: MutableMap<String, String> = HashMap()
            // The code is turned into a string because the analytics map holds only strings.
            map.put("code", "" + t.code)
            map.put("message", t.errorMessage)
            map.put("detail", t.detail)
            AmplitudeAnalytics.trackEvent(app, "Teams Overview - Team Load Failed", map)
        } else {
            view?.showError(-999, "Error on searching team",
                    "Error occurred while searching for team details")
        }
        view?.showRefreshing(false, false)
    }
}
