/*
 * Edits a team's profile. initState takes the Organization from the "team" intent extra, and
 * onViewAttached stores the view and creates the CompositeDisposable. updateProfileDetail and
 * setTeamLogo then change team and send it through TeamRepository while a spinner shows.
 * onViewAttached must come before either update because the disposable is lateinit, and team must
 * have been set or the !! accesses throw. Failures pass through handleErrors, and clearing the
 * disposable on detach drops any results that are still pending.
 */
package prilatia.net.optixapp.teams.ui

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import io.reactivex.disposables.CompositeDisposable
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.services.ImageUploadService
import prilatia.net.optixapp.teams.TeamRepository
import prilatia.net.optixapp.teams.ui.TeamProfileFormLifecycle.View
import prilatia.net.optixapp.teams.model.Organization
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.PhotoUtil
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics

class TeamProfileFormViewModel(
    private val app: PrilatiaApplication,
    private val teamRepository: TeamRepository
) : TeamProfileFormLifecycle.ViewModel {
    /**
     * Replaced on every attach. Using it before the first onViewAttached throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var disposable: CompositeDisposable

    /**
     * Kept so the upload callbacks can delete the picked image through ImageUploadService once the
     * request ends, whether it succeeds or fails.
     */
    internal var logoUri: Uri? = null

    override var team: Organization? = null
        internal set
    internal var view: View? = null

    override fun initState(intent: Intent?) {
        // A null intent, missing extras or a missing "team" key leaves team as it was.
        if(intent==null)return

        intent.extras?.let {
            if(it.containsKey("team"))
                team = it.getParcelable("team")
        }
    }

    override fun onViewAttached(callback: Lifecycle.View) {
        this.view = callback as View
        disposable = CompositeDisposable()
    }

    override fun onViewDetached() {
        disposable.clear()
        view = null
    }

    override fun updateProfileDetail(
        specialties: List<String>,
        industry: String,
        website: String,
        twitter: String,
        about: String,
        headquarterCity: String
    ) {
        // The spinner is cleared by the completion callback, or by handleErrors on failure.
        view?.showRefreshing(true,true)

        // The trimmed values are written into the held team object before the request. They stay
        // there whether or not the update succeeds.
        team!!.apply {
            this.industry = industry.trim()
            profile = about.trim()
        }.website = website.trim()
        team!!.twitter = twitter.trim()
        team!!.specialties = specialties
        team!!.headquarter = headquarterCity.trim()

        disposable.add(
            teamRepository.updateTeam(team!!).subscribe(
                {
                    AmplitudeAnalytics.trackEvent(app, "Team Profile Form - Update Profile Detail Success")
                },
                {
                    if(it is ApiRequestException)
                        AmplitudeAnalytics.trackError(app, "Team Profile Form - Update Profile Detail Failed", it.code, it.errorMessage, it.detail)
                    handleErrors(it)
                },
                {
                    view?.showRefreshing(false,true)
                }
            )
        )
    }

    override fun setTeamLogo(uri: Uri) {
        // With no view attached, nothing happens, and the Uri is not even stored.
        if(view==null) return
        view?.showRefreshing(true,true)

        logoUri = uri
        try {
            // The image is downsampled to about 1280x1280 before upload; a null bitmap skips the
            // upload, clears the spinner and is reported as an invalid image.
            PhotoUtil.decodeSampledBitmapFromUri(app, uri, 1280, 1280)?.let { bitmap ->
                disposable.add(
                    teamRepository.setTeamLogo(team!!.organizationId, bitmap).subscribe(
                        {
                            AmplitudeAnalytics.trackEvent(app, "Team Profile Form - Set Team Logo Success")
                            logoUri?.let { ImageUploadService.deleteImage(it) }
                            // The value emitted by the upload becomes the team's logo.
                            team!!.logo = it
                        },
                        {
                            if (it is ApiRequestException)
                                AmplitudeAnalytics.trackError(app, "Team Profile Form - Set Team Logo Failed", it.code, it.errorMessage, it.detail)

                            logoUri?.let { ImageUploadService.deleteImage(it) }
                            handleErrors(it)
                        },
                        {
                            view?.showRefreshing(false, false)
                        }
                    )
                )
            } ?: run {
                view?.showRefreshing(false, false)
                Toast.makeText(app, "Invalid image", Toast.LENGTH_LONG).show()
            }
        }catch (e: Exception){
            Toast.makeText(app, "Invalid image", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * An ApiRequestException passes its own code, message and detail to the view. Any other error
     * is shown as code -999 with a generic message. Both cases stop the spinner.
     */
    private fun handleErrors(t: Throwable){
        if(t is ApiRequestException)
            view?.showError(t.code,t.errorMessage, t.detail)
        else
            view?.showError(-999,
                "Error on updating team profile",
                "Error occurred while updating team profile"
            )
        view?.showRefreshing(false,false)
    }
}
