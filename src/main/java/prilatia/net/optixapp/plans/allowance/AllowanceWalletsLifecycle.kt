/*
 * Defines the contract between the allowance wallets screen and its view model.
 * getAllowanceWallets asks for a load, and the view gets the wallets and passes, errors, or
 * refresh state through its callbacks.
 */
package prilatia.net.optixapp.plans.allowance

import prilatia.net.optixapp.AccountWalletsQuery
import prilatia.net.optixapp.fragment.ProductPassesCollectionFragment
import prilatia.net.optixapp.utilities.Lifecycle

interface AllowanceWalletsLifecycle {
    interface View : Lifecycle.View {
        fun showAllowanceWallets(
            allowanceWallets: List<AccountWalletsQuery.AccountWallet>,
            passesCollection: ProductPassesCollectionFragment?
        )
        fun showError(code: Int, message: String, detail: String)
        fun showRefreshing(refreshing: Boolean, animation: Boolean)
    }

    interface ViewModel : Lifecycle.ViewModel {
        fun getAllowanceWallets()
    }
}
