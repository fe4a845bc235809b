/*
 * Drives the main payment methods screen with three independent requests: the user's
 * organisations, the cards of a given list of organisations, and a member's own cards. Each
 * request shows the spinner and registers its subscription in a shared CompositeDisposable. On
 * success it hides the spinner before passing the data to the attached view. Failures go to
 * handleErrors, which forwards API details or a localized fallback. Detaching clears the
 * subscriptions and drops the view.
 */
package prilatia.net.optixapp.payments.ui

import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.payments.PaymentRepository
import prilatia.net.optixapp.teams.TeamRepository
import prilatia.net.optixapp.teams.model.Organization
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.rx.RxUtils

class MainPaymentMethodsViewModel(
        private val app: PrilatiaApplication, private val paymentRepository: PaymentRepository,
        private val teamRepository: TeamRepository
) : MainPaymentMethodsLifecycle.ViewModel {
    /**
     * Throws ClassCastException for any view that is not a MainPaymentMethodsLifecycle.View.
     */
    override fun onViewAttached(callback: Lifecycle.View) {
        this.view = callback as MainPaymentMethodsLifecycle.View
    }

    override fun onViewDetached() {
        RxUtils.clear(disposable)
        view = null
    }

    private var view: MainPaymentMethodsLifecycle.View? = null
    private val disposable = CompositeDisposable()

    override fun getTeam() {
        view?.showRefreshing(true, false)
        disposable.add(teamRepository
            .getUserOrganizations(true)
            .subscribe(
                {
                    view?.showRefreshing(false, false)
                    view?.showTeam(it)
                },
                { handleErrors(it) }
            )
        )
    }

    /**
     * Emits each organisation separately, runs getCardsWithTeamInfo for every one and merges the
     * results. toList waits for all of them and delivers one list, in arrival order, which need
     * not match the input order. An empty team list yields an empty list, and a single failure
     * fails the whole call.
     */
    override fun getTeamPaymentMethods(teams: List<Organization>) {
        view?.showRefreshing(true, false)
        disposable.add(Flowable
                .just(teams)
                .flatMapIterable { it }
                .flatMap {
                    return@flatMap paymentRepository.getCardsWithTeamInfo(it)
                }
                .toList()
                .subscribe({
                    view?.showRefreshing(false, false)
                    view?.showTeamPaymentMethods(it)
                            }
                        ,{
                            handleErrors(it)

                        })
        )
    }

    override fun getUserPaymentMethods(memberId: Int) {
        view?.showRefreshing(true, false)
        // Passes -1 in place of a team id, unlike the team-specific lookups.
        disposable.add(paymentRepository.getCard(-1, memberId)
                .subscribe({
            view?.showRefreshing(false, false)
            view?.showUserPaymentMethods(it)}
            , {
                    handleErrors(it)
                })
        )

    }

    /**
     * Unlike ConfirmPaymentViewModel, API errors also forward extraInfo. Other errors show a
     * localized string with an empty extraInfo map.
     */
    private fun handleErrors(t: Throwable) {
        if (t is ApiRequestException) {
            view?.showError(t.code, t.errorMessage, t.detail, t.extraInfo)
        } else {
            view?.showError(
                -999,
                app.getString(R.string.ConfirmPayment_fail_retrieve_payment_methods),
                "Error occurred while retrieving payment method",
                hashMapOf()
            )
        }
        view?.showRefreshing(false, false)
    }
}
