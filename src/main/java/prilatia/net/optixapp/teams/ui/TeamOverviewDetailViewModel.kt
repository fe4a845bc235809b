/*
 * Backs a team detail screen by holding one Organization, loading its cards, details, members and
 * plans, and sending edits, logo uploads, membership changes and deletion through TeamRepository
 * and PaymentRepository. The team comes from the launching Intent in initState, and onViewAttached
 * must run before any request method, since it creates the CompositeDisposable every subscription
 * is added to. Each request shows the refresh indicator, subscribes, logs an Amplitude success or
 * failure event and pushes the result to the view. Every failure goes through handleErrors, which
 * shows an error and stops refreshing. Edit methods change the held team in memory first and then
 * send the whole object.
 */
package prilatia.net.optixapp.teams.ui

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.dataModels.MemberPlan
import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.payments.PaymentRepository
import prilatia.net.optixapp.payments.model.PaymentMethodInfo
import prilatia.net.optixapp.services.ImageUploadService
import prilatia.net.optixapp.teams.TeamRepository
import prilatia.net.optixapp.teams.model.Organization
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.PhotoUtil
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics

class TeamOverviewDetailViewModel(private val app: PrilatiaApplication,
                             val teamRepository: TeamRepository,
                                  val paymentRepository: PaymentRepository) : TeamOverviewDetailLifecycle.ViewModel {

    // ATTRIBUTES
    private var team: Organization? = null
    /**
     * Set on attach and nulled on detach; callbacks reach the view through view?., so a result
     * that arrives after detaching updates nothing on screen.
     */
    private var view: TeamOverviewDetailLifecycle.View? = null
    /**
     * It is lateinit, so calling a request method or onViewDetached before onViewAttached throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var disposable : CompositeDisposable
    /**
     * Kept in a field so the success and error callbacks of setTeamLogo can hand the picked image
     * back to ImageUploadService once the upload ends.
     */
    private var logoUri: Uri? = null
    /**
     * getMembers returns this same instance, so a caller holding it sees its contents replaced in
     * place by getTeamMember.
     */
    private val members = ArrayList<User>()


    /**
     * A null Intent or missing extras leaves team null, and the guarded request methods then
     * return without doing anything.
     */
    override fun initState(intent: Intent?) {
        if (intent == null){
            return
        }
        val bundle = intent.extras ?: return

        // The key check means an Intent without "team" keeps whatever team was already set.
        if (bundle.containsKey("team"))
            team = bundle.getParcelable("team")
    }

    override fun onViewAttached(callback: Lifecycle.View) {
        // The cast throws ClassCastException for any Lifecycle.View that is not a
        // TeamOverviewDetailLifecycle.View.
        this.view = callback as TeamOverviewDetailLifecycle.View
        // Each attach gets a new container, so the one cleared on the previous detach is not
        // reused.
        this.disposable = CompositeDisposable()
    }

    override fun onViewDetached() {
        // Clearing disposes all pending requests, so their callbacks do not run after the screen
        // goes away.
        this.disposable.clear()
        this.view = null
    }

    override fun getTeam(): Organization? {
        return team
    }

    override fun setTeam(org: Organization) {
        team = org
    }

    override fun getMembers(): ArrayList<User> {
        return members
    }

    /**
     * The -1 is passed through to getCard as it stands.
     */
    override fun getCardsForOrganization() {
        if (view == null || team == null)
            return

        view?.showRefreshing(true,false)

        disposable.add(paymentRepository.getCard(team!!.organizationId, -1)
                .subscribe(Consumer<PaymentMethodInfo> {
                    AmplitudeAnalytics.trackEvent(app, "Team Overview Detail Screen - Get Cards Success")
                    view?.showRefreshing(false,false)
                    // An empty list clears the method with null. Otherwise each card marked
                    // defaultCard is sent in turn, so the last one wins, and with no default card
                    // the view keeps its previous value. Example: cards [A(default=false),
                    // B(default=true)] give setPaymentMethod(B).
                    if (it.cards.isEmpty()) {
                        view?.setPaymentMethod(null)
                    }
                    else {
                        for(i in it.cards.indices) {
                            if (it.cards[i].defaultCard){
                                view?.setPaymentMethod(it.cards[i])
                            }
                        }
                    }

                },
                        Consumer {
                            // Only ApiRequestException carries code and detail for tracking; other
                            // errors are shown through the generic branch of handleErrors.
                            if (it is  ApiRequestException) {
                                // Track on Amplitude
                                AmplitudeAnalytics.trackError(app, "Team Overview Detail Screen - Get Cards Failed", it.code, it.errorMessage, it.detail)
                            }
                            handleErrors(it)
                        },
                        Action {
                            // The third callback runs on completion and turns the indicator off
                            // once the stream ends.
                            view?.showRefreshing(false,false)
                        }))

    }

    override fun getTeamDetail() {
        if (view == null || team == null)
            return

        view?.showRefreshing(true,false)

        // No completion callback is given here, so the indicator is turned off in the success
        // handler or in handleErrors.
        disposable.add(teamRepository.getTeamDetail(team!!.organizationId)
                .subscribe(Consumer<Organization> {
                    AmplitudeAnalytics.trackEvent(app, "Team Overview Detail Screen - Get Team Detail Success")
                    view?.showRefreshing(false,false)
                    // Only the first membership feeds the privacy details; a null or empty
                    // memberShips list leaves the view untouched.
                    it.memberShips?.firstOrNull()?.let { membership -> view?.setPrivacyDetails(membership) }

                },
                        Consumer {
                            if (it is  ApiRequestException) {
                                // Track on Amplitude
                                AmplitudeAnalytics.trackError(app, "Team Overview Detail Screen - Get Team Detail Failed", it.code, it.errorMessage, it.detail)
                            }
                            handleErrors(it)
                        }))
    }

    override fun getTeamMember() {
        if (view == null || team == null)
            return

        view?.showRefreshing(true,false)

        disposable.add(teamRepository.getTeamMember(team!!.organizationId)
                .subscribe(Consumer<List<User>> {
                    // Track on Amplitude
                    AmplitudeAnalytics.trackEvent(app, "Team Overview Detail Screen - Get Team Members Success")
                    // Clear then addAll swaps the list contents in place so the view's reference
                    // stays valid. memberSize is then set to the count, for example 5 users give
                    // memberSize 5.
                    members.clear()
                    members.addAll(it)
                    team!!.memberSize = it.size
                    view?.setUserList()
                },
                        Consumer {
                            if (it is  ApiRequestException) {
                                // Track on Amplitude
                                AmplitudeAnalytics.trackError(app, "Team Overview Detail Screen - Get Team Members Failed", it.code, it.errorMessage, it.detail)
                            }
                            handleErrors(it)
                        },
                        Action {
                            view?.showRefreshing(false,false)
                        }))

    }

    /**
     * This method has no view or team check, so team must be set before it is called or team!!
     * throws.
     */
    override fun updateTeamMembership(listOnDirectory: Boolean) {
        view?.showRefreshing(true,false)

        disposable.add(teamRepository.updateTeamMembership(team!!.organizationId,listOnDirectory)
                .subscribe(Consumer<Boolean> {
                    AmplitudeAnalytics.trackEvent(app, "Team Overview Detail Screen - List On Directory Success")
                    view?.showRefreshing(false,false)
                },
                        Consumer {
                            if (it is  ApiRequestException) {
                                // Track on Amplitude
                                AmplitudeAnalytics.trackError(app, "Team Overview Detail Screen - List On Directory Failed", it.code, it.errorMessage, it.detail)
                            }
                            handleErrors(it)
                        }))
    }

    override fun getTeamPlans() {
        if (view == null || team == null)
            return

        view?.showRefreshing(true,false)

        disposable.add(teamRepository.getTeamPlans(team!!.organizationId)
                .subscribe(Consumer<List<MemberPlan>> {

                    AmplitudeAnalytics.trackEvent(app, "Team Overview Detail Screen - Get Team Plans Success")
                    val plans = ArrayList<MemberPlan>()
                    for (i in it.indices) {
                        // Keeps only plans whose parentId is -1 and whose status is not 3.
                        // Example: (parentId -1, status 1), (parentId 4, status 1) and (-1, 3)
                        // leave only the first.
                        if (it[i].parentId == -1 && it[i].status != 3)
                            plans.add(it[i])
                    }
                    view?.setTeamPlans(plans)
                },
                        Consumer {
                            if (it is  ApiRequestException) {
                                // Track on Amplitude
                                AmplitudeAnalytics.trackError(app, "Team Overview Detail Screen - Get Team Plans Failed", it.code, it.errorMessage, it.detail)
                            }
                            handleErrors(it)
                        },
                        Action {
                            view?.showRefreshing(false,false)
                        }))
    }

    override fun deleteTeam() {
        if (view == null || team == null)
            return
        view?.showRefreshing(true,false)

        disposable.add(teamRepository.deleteTeam(team!!.organizationId)
                .subscribe(Consumer<Boolean> {
                    AmplitudeAnalytics.trackEvent(app, "Team Overview Detail Screen - Delete Team Success")
                    // On success the view is told the team is gone; the indicator is turned off by
                    // the completion callback.
                    view?.teamDeleted()
                },
                        Consumer {
                            if (it is  ApiRequestException) {
                                // Track on Amplitude
                                AmplitudeAnalytics.trackError(app, "Team Overview Detail Screen - Delete Team Failed", it.code, it.errorMessage, it.detail)
                            }
                            handleErrors(it)
                        },
                        Action {
                            view?.showRefreshing(false,false)
                        }))
    }

    override fun setTeamLogo(uri: Uri) {
        if (view == null || team == null)
            return

        view?.showRefreshing(true,false)
        // Stored before decoding so both upload callbacks can reach the same Uri.
        logoUri = uri
        val bitmap: Bitmap

        try {
            // The decode helper is called with 1280 by 1280. A null result reports a generic error
            // through handleErrors and returns before any upload is subscribed.
            bitmap = PhotoUtil.decodeSampledBitmapFromUri(app,uri, 1280, 1280)  ?: run { handleErrors(IllegalStateException()); return }

            disposable.add(teamRepository.setTeamLogo(team!!.organizationId, bitmap)
                    .subscribe(Consumer<String> {
                        // Track on Amplitude
                        AmplitudeAnalytics.trackEvent(app, "Team Overview Detail Screen - Set Team Logo Success")
                        if (logoUri != null)
                            ImageUploadService.deleteImage(logoUri!!)
                        // The string the upload emits becomes the team's logo, so later reads of
                        // team see the new value.
                        team!!.logo = it
                    },
                            Consumer {
                                if (it is  ApiRequestException) {
                                    // Track on Amplitude
                                    AmplitudeAnalytics.trackError(app, "Team Overview Detail Screen - Set Team Logo Failed", it.code, it.errorMessage, it.detail)
                                }
                                if (logoUri != null)
                                    ImageUploadService.deleteImage(logoUri!!)

                                handleErrors(it)
                            },
                            Action {
                                view?.showRefreshing(false,false)
                            }))
        } catch (e: Exception) {
            handleErrors(e)
        }
    }

    override fun updateProfileDetail(text: String, type: Int) {
        if (view == null || team == null)
            return

        // Unlike the load methods, this passes true as the second argument to showRefreshing.
        view?.showRefreshing(true,true)

        // The dialog type selects which team field is edited
        if (type == 7)
            team!!.name = text
        else if (type == 8)
            team!!.website = text
        else if (type == 9)
            team!!.twitter = text
        else if (type == 10)
            team!!.profile = text
        else if (type == 11)
            team!!.industry = text
        else if (type == 12)
            team!!.headquarter = text

        // The held team already carries the new value before the request, and stays changed
        // whether the request succeeds or fails.
        disposable.add(teamRepository.updateTeam(team!!)
                .subscribe(Consumer<Boolean> {
                    // Track on Amplitude
                    AmplitudeAnalytics.trackEvent(app, "Team Overview Detail Screen - Update Team Profile Detail Success")
                    view?.updateTeamDetails()
                },
                        Consumer {
                            if (it is  ApiRequestException) {
                                // Track on Amplitude
                                AmplitudeAnalytics.trackError(app, "Team Overview Detail Screen - Update Team Profile Detail Failed", it.code, it.errorMessage, it.detail)
                            }
                            handleErrors(it)
                        },
                        Action {
                            view?.showRefreshing(false,false)
                        }))
    }

    override fun updateSpecialty(specialtyList: ArrayList<String>) {
        if (view == null || team == null)
            return

        view?.showRefreshing(true,true)

        // The given list object replaces the specialties outright rather than being merged in.
        team?.specialties = specialtyList

        disposable.add(teamRepository.updateTeam(team!!)
                .subscribe(Consumer<Boolean> {
                    // Track on Amplitude
                    AmplitudeAnalytics.trackEvent(app, "Team Overview Detail Screen - Update Specialty Success")
                    // The layout is rebuilt from the held team, which now has the new specialties.
                    view?.buildFieldFlexLayout(team)
                },
                        Consumer {
                            if (it is  ApiRequestException) {
                                // Track on Amplitude
                                AmplitudeAnalytics.trackError(app, "Team Overview Detail Screen - Update Specialty Failed", it.code, it.errorMessage, it.detail)
                            }
                            handleErrors(it)
                        },
                        Action {
                            view?.showRefreshing(false,false)
                        }))
    }

    // PRIVATE FUNCTION
    private fun handleErrors(it: Throwable) {
        // API errors show their own code, message and detail. Any other Throwable shows the fixed
        // code -999 with one generic text, whichever action failed.
        if (it is ApiRequestException) {
            view?.showError(it.code, it.errorMessage, it.detail)
        } else {
            view?.showError(-999, "Error on searching team detail", "Error occurred while searching for team details")
        }
        // Runs for every error, so no failed request leaves the indicator spinning while a view is
        // attached.
        view?.showRefreshing(false, false)
    }


}
