/*
 * Runs a payment methods screen for either a personal account or a team. initState reads the
 * screen's setup from the launching Intent's extras, and the other methods then call the payment,
 * team and venue repositories and report the results to an attached view. Each request is added to
 * one CompositeDisposable and records an analytics event on success or failure. A request then
 * hides the refresh indicator itself on success, or through handleErrors on failure.
 * onViewDetached clears the view and disposes pending requests, so every callback reaches the view
 * through a null-safe call. The card stored by setFocusedPaymentMethod is the one the set-default
 * and remove actions act on.
 */
package prilatia.net.optixapp.payments.ui

import android.content.Intent
import android.location.Address
import io.reactivex.disposables.CompositeDisposable
import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.adapters.MainOptionItem
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.dataModels.PaymentMethod
import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.payments.PaymentRepository
import prilatia.net.optixapp.services.UnverifiedPaymentService
import prilatia.net.optixapp.teams.TeamRepository
import prilatia.net.optixapp.teams.model.Organization
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.rx.RxUtils
import prilatia.net.optixapp.venue.VenueRepository

class PaymentMethodsViewModel(private val app: PrilatiaApplication,
                              private val paymentRepository: PaymentRepository,
                              private val teamRepository: TeamRepository,
                              private val venueRepository: VenueRepository) : PaymentMethodsLifecycle.ViewModel {

    /**
     * Values for the "from" extra, which getFromActivity returns; fromActivity starts at 0, so a
     * missing extra reads as FROM_PAYMENT_METHOD.
     */
    companion object {
        const val FROM_PAYMENT_METHOD = 0
        const val FROM_CREATE_TEAM = 1
    }

    private val disposable = CompositeDisposable()
    /**
     * Assigned only in initState when the Intent has extras; reading it before that throws
     * UninitializedPropertyAccessException, and the same holds for user below.
     */
    private lateinit var type: MainOptionItem.MainOptionItemType
    private var name = ""
    /**
     * Personal or team identifier from the "id" extra: -1 when the extra is missing, and 0 until
     * initState runs.
     */
    private var id: Int = 0
    private var team: Organization? = null
    /**
     * Only stored here and handed back to the view; no request reads it.
     */
    private var prevSelectedIndex = 0
    private var view: PaymentMethodsLifecycle.View? = null
    private var focusedPaymentMethod: PaymentMethod? = null
    private var fromActivity: Int = 0
    // Set after a failed update so the switch change caused by reverting it is ignored once
    private var supressSwitch = false
    private lateinit var user: User

    override fun initState(intent: Intent?) {
        // A null Intent leaves every field at its default and leaves the two lateinit fields
        // unset.
        if (intent == null) {
            return
        }

        val extras = intent.extras
        if (extras != null) {
            // A missing "type" extra falls back to Personal.
            if (extras.containsKey("type")) {
                type = extras.getSerializable("type") as MainOptionItem.MainOptionItemType
            } else {
                type = MainOptionItem.MainOptionItemType.Personal
            }

            id = extras.getInt("id", -1)

            // Picks a default title from resources by type; a "name" extra, when present, replaces
            // it even if its value is empty.
            if (type == MainOptionItem.MainOptionItemType.Personal) {
                name = app.getString(R.string.PaymentMethods_personal_payment_method)
            } else {
                name = app.getString(R.string.PaymentMethods_team_payment_method)
            }

            if (extras.containsKey("name")) {
                name = extras.getString("name", "")
            }

            if (extras.containsKey("from")) {
                fromActivity = extras.getInt("from", 0)
            }

            if (extras.containsKey("team")) {
                team = extras.getParcelable<Organization>("team")
            }

            // The authenticated user is read once here and returned unchanged by getUser.
            user = APIAuthService.getAuthenticatedUser(app)
        }

    }

    override fun onViewAttached(callback: Lifecycle.View) {
        this.view = callback as PaymentMethodsLifecycle.View
    }

    override fun onViewDetached() {
        RxUtils.clear(disposable)
        view = null
    }

    override fun setAutoPayment(auto: Boolean) {
        // The flag is reset by the first call it blocks, so only one call is skipped after each
        // failure.
        if (supressSwitch) {
            supressSwitch = false
            return
        }

        if (type == MainOptionItem.MainOptionItemType.Personal) {
            paymentRepository.setAutoPayment(-1, id, auto)
        } else {
            paymentRepository.setAutoPayment(id, -1, auto)
        }

        // The type decides which argument carries id: a personal screen with id 42 sends (-1, 42),
        // and any other type sends (42, -1).
        disposable.add(paymentRepository.setAutoPayment(if (type == MainOptionItem.MainOptionItemType.Personal) -1 else id,
                if (type == MainOptionItem.MainOptionItemType.Personal) id else -1, auto)
                .subscribe({
                    val data = HashMap<String, String>()
                    data["auto"] = it.toString()

                    AmplitudeAnalytics.trackEvent(app, "Payment Methods - Set Auto Payment Success", data)

                    view?.showRefreshing(false, false)
                }, { t ->
                    if (t is ApiRequestException) {
                        AmplitudeAnalytics.trackError(app, "Payment Methods - Set Auto Payment Failed",
                                t.code, t.errorMessage, t.detail)
                    }

                    this.handleErrors(t)
                    // The flag is raised after the view is told of the failure, so the next
                    // setAutoPayment call returns at once.
                    view?.setAutoPaymentFailed(auto)
                    supressSwitch = true
                }))
    }

    override fun setPaymentDefaultButtonClicked() {
        // Does nothing when no card is focused; a focused card with null ids sends 0 for each.
        if (focusedPaymentMethod != null) {
            view?.showRefreshing(true, false)
            disposable.add(paymentRepository.setDefaultCard(focusedPaymentMethod?.paymentId ?: 0, focusedPaymentMethod?.processorId ?: 0)
                    .subscribe({
                        val data = HashMap<String, String>()
                        data["default"] = it.toString()

                        AmplitudeAnalytics.trackEvent(app, "Payment Methods - Set Default Payment Success", data)
                        view?.let { view ->
                            view.showRefreshing(false, false)
                            view.setDefaultCardSuccess()
                        }
                    }, { t ->
                        if (t is ApiRequestException) {
                            AmplitudeAnalytics.trackError(app, "Payment Methods - Set Default Payment Failed",
                                    t.code, t.errorMessage, t.detail)
                        }

                        this.handleErrors(t)
                    }))
            // The focus is cleared right after subscribing, before the request finishes, so a
            // second tap finds no card and does nothing; after a failure, a card must be focused
            // again.
            focusedPaymentMethod = null
        }
    }

    override fun removePaymentButtonClicked() {
        if (focusedPaymentMethod != null) {
            view?.showRefreshing(true, false)
            disposable.add(paymentRepository.removeCard(focusedPaymentMethod?.paymentId  ?: -1, focusedPaymentMethod?.processorId ?: 1)
                    .subscribe({
                        AmplitudeAnalytics.trackEvent(app, "Payment Methods - Remove Payment Success")
                        // On success, removeCardSuccess is the only view call; showRefreshing is
                        // not called on this path.
                        view?.removeCardSuccess()
                    }, { t ->
                        if (t is ApiRequestException) {
                            AmplitudeAnalytics.trackError(app, "Payment Methods - Remove Payment Failed",
                                    t.code, t.errorMessage, t.detail)
                        }

                        this.handleErrors(t)
                        // Unlike set-default, the focus stays set after a successful removal and
                        // is cleared only when the request fails.
                        focusedPaymentMethod = null
                    }))
        }
    }

    override fun getPaymentMethods() {
        view?.showRefreshing(true, false)
        // Only AdminTeam puts id first: AdminTeam with id 7 sends (7, -1), while Personal or any
        // other type sends (-1, 7).
        disposable.add(paymentRepository.getCard(if (type == MainOptionItem.MainOptionItemType.AdminTeam) id else -1,
                if (type == MainOptionItem.MainOptionItemType.AdminTeam) -1 else id)
                .subscribe({ paymentMethodInfo ->
                    AmplitudeAnalytics.trackEvent(app, "Payment Methods - Get Payment After Added Success")
                    view?.let { view ->
                        view.showRefreshing(false, false)
                        view.getCardsSuccess(paymentMethodInfo.cards, paymentMethodInfo.autoPayEnabled)
                    }

                    // Each successful load also calls UnverifiedPaymentService.sync.
                    UnverifiedPaymentService.sync(app)
                }, { t ->
                    if (t is ApiRequestException) {
                        AmplitudeAnalytics.trackError(app, "Payment Methods - Get Payment After Added Failed",
                                t.code, t.errorMessage, t.detail)
                    }

                    this.handleErrors(t)
                }))
    }

    override fun updateTeamTaxNumber(taxNumber: String) {
        // Skipped when no team came in the "team" extra; the tax number is written onto that
        // object before it is saved.
        if (team != null) {
            view?.showRefreshing(true, false)
            team?.taxNumber = taxNumber
            updateTeam()
        }
    }

    override fun updateTeamAddress(address: Address?) {
        if (address != null) {
            view?.showRefreshing(true, false)

            // Copies the first address line, locality, postal code and country name onto the team
            // in place, then saves the whole team; a null address changes nothing.
            team?.address = address.getAddressLine(0)
            team?.city = address.locality
            team?.postcode = address.postalCode
            team?.country = address.countryName

            updateTeam()
        }
    }

    override fun updateTeamUnitNumber(unitNumber: String) {
        view?.showRefreshing(true, false)
        // The team is edited in place, so getTeam returns the new values even before the save
        // succeeds, or if it fails.
        team?.address2 = unitNumber
        updateTeam()
    }

    /**
     * Shared by the three team updaters; it sends the whole Organization, so all edited fields go
     * out in one request.
     */
    private fun updateTeam() {
        // Copying the mutable field to a local lets the null check smart-cast for the repository
        // call.
        val team = this.team
        if (team != null) {
            disposable.add(teamRepository.updateTeam(team)
                    .subscribe({
                        AmplitudeAnalytics.trackEvent(app, "Payment Methods - Update Team Success")
                        view?.showRefreshing(false, false)
                    }, { t ->
                        if (t is ApiRequestException) {
                            AmplitudeAnalytics.trackError(app, "Payment Methods - Update Team Failed",
                                    t.code, t.errorMessage, t.detail)
                        }

                        this.handleErrors(t)
                    }))
        }
    }

    override fun getPayoutMethods() {
        view?.showRefreshing(true, false)
        // The venue's payoutGateway is handed to view.addCardPressed, so the add-card step starts
        // only after this request succeeds.
        disposable.add(venueRepository.getVenue(false)
                .subscribe({ venue ->
                    AmplitudeAnalytics.trackEvent(app, "Payment Methods - Get Payout Method Success")
                    view?.let { view ->
                        view.showRefreshing(false, false)
                        view.addCardPressed(venue.payoutGateway)
                    }
                }, { t ->
                    if (t is ApiRequestException) {
                        AmplitudeAnalytics.trackError(app, "Payment Methods - Get Payout Method Failed",
                                t.code, t.errorMessage, t.detail)
                    }

                    this.handleErrors(t)
                }))
    }

    /**
     * Read back by the view before it calls the set-default or remove action.
     */
    override fun getFocusedPaymentMethod(): PaymentMethod? {
        return focusedPaymentMethod
    }

    override fun setFocusedPaymentMethod(focusedPaymentMethod: PaymentMethod?) {
        this.focusedPaymentMethod = focusedPaymentMethod
    }

    override fun getFromActivity(): Int {
        return fromActivity
    }

    override fun getType(): MainOptionItem.MainOptionItemType {
        return type
    }

    override fun getId(): Int {
        return id
    }

    override fun getName(): String {
        return name
    }

    override fun getPrevSelectedIndex(): Int {
        return prevSelectedIndex
    }

    override fun setPrevSelectedIndex(prevIndex: Int) {
        this.prevSelectedIndex = prevIndex
    }

    override fun getTeam(): Organization? {
        return team
    }

    override fun getUser(): User {
        return user
    }

    /**
     * Every error path ends here. API errors pass their code, message, detail and extra info to
     * the view. Any other Throwable is shown with code -999, fixed text and an empty map.
     */
    private fun handleErrors(t: Throwable) {
        if (t is ApiRequestException) {
            view?.showError(t.code, t.errorMessage, t.detail, t.extraInfo)
        } else {
            view?.showError(-999,"Error on updating payment method",
                    "Error occurred while updating payment method", HashMap())
        }

        // The refresh indicator is hidden on both branches, which ends the loading state each
        // failed request started.
        this@PaymentMethodsViewModel.view?.showRefreshing(false, false)
    }
}
