/*
 * Backs the team-creation detail screen by holding a draft Organization, letting the screen name
 * it, and calling TeamRepository to add or delete it. onViewAttached must run first, because it
 * stores the view and creates the CompositeDisposable that each request subscription is added to.
 * onViewDetached clears those subscriptions and drops the view. Each request turns the refresh
 * indicator on, reports success or failure through the nullable view, and logs an analytics event.
 */
package prilatia.net.optixapp.teams.ui

import io.reactivex.disposables.CompositeDisposable
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.teams.TeamRepository
import prilatia.net.optixapp.teams.model.Organization
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics

class TeamCreateDetailViewModel(private val app: PrilatiaApplication, private val teamRepository: TeamRepository) : TeamCreateDetailLifecycle.ViewModel {

    /**
     * Starts as a placeholder built with -1; createTeam swaps in the Organization the repository
     * returns, and deleteTeam reads its organizationId.
     */
    internal var team: Organization = Organization(-1)

    // Keeps a list of subscriptions to dispose of at the end of the lifecycle
    private lateinit var disposable: CompositeDisposable

    /**
     * Null before attach and after detach, so every callback uses a safe call and skips the view
     * when none is attached.
     */
    internal var view: TeamCreateDetailLifecycle.View? = null


    // ********************************************************************************************
    // *****                          REGION:   lifecycle methods                               ***
    // ********************************************************************************************
    override fun onViewAttached(callback: Lifecycle.View) {
        // We know its Lifecycle.View and we can simply cast it here
        this.view = callback as TeamCreateDetailLifecycle.View
        // This lateinit must be set before createTeam or deleteTeam, or touching it throws.
        disposable = CompositeDisposable()
    }


    override fun onViewDetached() {
        // Clearing disposes requests still running, so their callbacks stop firing after the
        // screen leaves.
        disposable.clear()
        view = null
    }


    // ********************************************************************************************
    // *****                      REGION:   ViewModel Methods                                   ***
    // ********************************************************************************************
    override fun getTeam(): Organization {
        return team
    }

    override fun setTeamName(teamName: String) {
        // Mutates the draft in place; createTeam reads this name later.
        team.name = teamName
    }


    // ********************************************************************************************
    // *****                      REGION:   Team Add / Delete Methods                           ***
    // ********************************************************************************************
    override fun createTeam() {
        // Turned off again by the completion callback or by handleErrors.
        view?.showRefreshing(true, false)

        val name = team.name
        val userSelf = APIAuthService.getAuthenticatedUser(app)

        // team.name must be set first; the !! throws here, before any request starts, if it is
        // null.
        disposable.add(
                teamRepository.addTeam(name!!, userSelf)
                        .subscribe(
                                { team ->
                                    AmplitudeAnalytics.trackEvent(app, "Teams Create Detail - Add Team Success")
                                    // Replacing the draft means a later deleteTeam targets the
                                    // created team's id.
                                    this.team = team
                                    view?.teamAdded()
                                },
                                {
                                    // Only ApiRequestException supplies the code, message and
                                    // detail for the error event; other failures skip analytics
                                    // but still reach handleErrors.
                                    if (it is ApiRequestException) {
                                        AmplitudeAnalytics.trackError(
                                            app,
                                            "Teams Create Detail - Add Team Failed",
                                            it.code,
                                            it.getErrorMessage(),
                                            it.detail)
                                    }
                                    handleErrors(it)
                                },
                                {
                                    view?.showRefreshing(false, false)
                                }
                        )
        )
    }


    override fun deleteTeam() {
        view?.showRefreshing(true, false)

        // Success only logs analytics; the view hears nothing beyond the refresh indicator being
        // turned off.
        disposable.add(teamRepository.deleteTeam(team.organizationId)
                .subscribe(
                        {
                           AmplitudeAnalytics.trackEvent(app, "Teams Create Detail - Team Deleted Success")
                        },
                        {
                            if (it is ApiRequestException) {
                                AmplitudeAnalytics.trackError(
                                    app,
                                    "Teams Create Detail - Team Deleted Failed",
                                    it.code,
                                    it.getErrorMessage(),
                                    it.detail)
                            }
                            // Shares handleErrors with createTeam, so a non-API delete failure
                            // shows the same creating-team text.
                            handleErrors(it)
                        },
                        {
                            view?.showRefreshing(false, false)
                        }
                )
        )
    }


    /**
     * An ApiRequestException passes its own code, message and detail; anything else gets -999 with
     * fixed text. The indicator is hidden here because an Rx error ends the stream without calling
     * the completion callback.
     */
    private fun handleErrors(t: Throwable) {
        if (t is ApiRequestException) {
            view?.showError(t.code, t.getErrorMessage(), t.detail)
        }
        else {
            view?.showError(-999, "Error on creating team", "Error occurred while creating team")
        }

        view?.showRefreshing(false, false)
    }
}
