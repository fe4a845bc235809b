/*
 * Loads the allowance wallets shown to the user and the pass collection offered next to them.
 * Loading starts on attach. It first fetches pass collections for the selected location and keeps
 * the first public one that sells a product outside onboarding. It then fetches the allowance
 * wallets and passes the view only those with accesses, together with that collection. Every
 * failure goes through one error handler. Detaching drops the view and disposes any running
 * request.
 */
package prilatia.net.optixapp.plans.allowance

import android.content.Intent

import io.reactivex.disposables.CompositeDisposable

import prilatia.net.optixapp.AccountWalletsQuery
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.fragment.ProductPassesCollectionFragment
import prilatia.net.optixapp.plans.PlansRepository
import prilatia.net.optixapp.products.ProductsRepository
import prilatia.net.optixapp.teams.TeamRepository
import prilatia.net.optixapp.teams.model.Organization
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.venue.VenueRepository

class AllowanceWalletsViewModel(
        val intent: Intent?,
        val venueRepository: VenueRepository,
        val userRepository: UserRepository,
        val plansRepository: PlansRepository,
        val teamRepository: TeamRepository,
        val productsRepository: ProductsRepository)
    : AllowanceWalletsLifecycle.ViewModel {

    /**
     * Null while detached, and every view call uses a safe call, so an update made without a view
     * does nothing.
     */
    private var view: AllowanceWalletsLifecycle.View? = null
    /**
     * Holds the load subscription; clearing it on detach disposes a request still in flight.
     */
    private val disposable = CompositeDisposable()
    var adminTeamList = listOf<Organization>()
    /**
     * Reassigned on each load before the wallets are fetched; stays null when no collection
     * qualifies.
     */
    var publicAllowancePassCollection: ProductPassesCollectionFragment? = null

    override fun onViewAttached(callback: Lifecycle.View) {
        // The cast throws if the attached view does not implement AllowanceWalletsLifecycle.View.
        this.view = callback as AllowanceWalletsLifecycle.View

        getAllowanceWallets()
    }

    override fun onViewDetached() {
        this.view = null
        disposable.clear()
    }

    /**
     * API errors show the server's code and detail; any other throwable shows -999 with fixed
     * text. Both paths stop the refresh indicator.
     */
    private fun handleErrors(cause: Throwable) {
        when (cause) {
            is ApiRequestException ->
                view?.showError(cause.code, "Error on obtaining allowances information.",
                        cause.detail)
            else ->
                view?.showError(-999, "Error on obtaining allowance information.",
                        "Error occurred while refreshing allowance info")
        }
        view?.showRefreshing(false, false)
    }

    override fun getAllowanceWallets() {
        // The success path and the error handler both turn the indicator off again.
        view?.showRefreshing(true, false)
        // blockingFirst waits on the calling thread for the selected location id before the
        // request is even built.
        disposable.add(
                productsRepository.getPassesCollections(venueRepository.selectedLocationId.blockingFirst(), 1000, 1)
                        .toFlowable().flatMap {
                            // First public collection offering a product outside onboarding
                            publicAllowancePassCollection = it.data()
                                    .map { it.fragments().productPassesCollectionFragment() }
                                    .find { collection ->
                                        if (collection.is_public()) {
                                            // A collection qualifies once any product in any of
                                            // its groups is non-onboarding enabled, so the search
                                            // stops at the first hit.
                                            collection.product_groups().forEach { group ->
                                                group.products().forEach { product ->
                                                    if (product.non_onboarding_enabled()) {
                                                        return@find true
                                                    }
                                                }
                                            }
                                        }
                                        return@find false
                                    }
                            // The collection result only sets the field above; only the wallets go
                            // downstream.
                            plansRepository.getAllowanceWallets()
                        }.withDefaultThreading()
                        .subscribe({ wallets ->
                            val withExpenses: MutableList<AccountWalletsQuery.AccountWallet> = mutableListOf()
                            // Keeps wallets with at least one access, so wallets with 2, 0 and 1
                            // accesses give a list of two.
                            wallets.forEach {
                                if (it.fragments().accountWalletFragment().accesses().size > 0) {
                                    withExpenses.add(it)
                                }
                            }
                            view?.showRefreshing(false, false)
                            view?.showAllowanceWallets(withExpenses, publicAllowancePassCollection)
                        }, { error ->
                            handleErrors(error)
                        })
        )
    }

}
