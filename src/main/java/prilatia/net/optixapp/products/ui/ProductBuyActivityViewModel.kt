/*
 * Runs the buy screen for one product: it loads the user's account contracts, picks a contract,
 * asks ProductsRepository for a sale draft priced for that contract, user and quantity, and
 * submits the purchase. dataFetched is the one place that picks a payment from the draft and
 * rebuilds the cell list and price text sent to the view. Each setter for quantity, contract or
 * usage user clears the draft, redraws in refreshing mode and requests a new draft, so the shown
 * prices are never older than the inputs. The view is expected to attach first and then call
 * loadData. buyProduct relies on the contract and payment chosen by those earlier steps. When the
 * feature value "features_version.plan_version" equals "1", contract choice and the payment rows
 * change.
 */
package prilatia.net.optixapp.products.ui

import android.content.Context

import io.reactivex.disposables.CompositeDisposable

import prilatia.net.optixapp.FeaturesVersion
import prilatia.net.optixapp.ProductSaleDraftQuery
import prilatia.net.optixapp.R
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.dataModels.Account
import prilatia.net.optixapp.dataModels.AccountContract
import prilatia.net.optixapp.dataModels.Allowance
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.fragment.PaymentFragment
import prilatia.net.optixapp.products.ProductsRepository
import prilatia.net.optixapp.products.adapter.ProductBuyAdapter
import prilatia.net.optixapp.products.model.ProductItem
import prilatia.net.optixapp.type.ProductType
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.venue.VenueRepository

/**
 * Implements the ViewModel side of ProductBuyActivityLifecycle. fromProductList changes how
 * loadData picks the default contract and whether an account row is shown.
 */
class ProductBuyActivityViewModel(
    private val context: Context,
    private val product: ProductItem,
    private val productsRepository: ProductsRepository,
    private val userRepository: UserRepository,
    private val venueRepository: VenueRepository,
    private val fromProductList: Boolean
) : ProductBuyActivityLifecycle.ViewModel {
    /**
     * Set only between onViewAttached and onViewDetached. Every call on it is a safe call, so
     * updates made while no view is attached are skipped.
     */
    private var view: ProductBuyActivityLifecycle.View? = null
    /**
     * Collects the contract, draft and purchase subscriptions so onViewDetached can cancel them
     * together. clear() leaves it usable for a later attach.
     */
    private val disposable = CompositeDisposable()

    override val quantityPosition: Int = 0
    /**
     * Payment option picked by dataFetched from the current draft. The price rows are built from
     * its totals, and buyProduct reads it to set the trial flag.
     */
    override var selectedPayment: PaymentFragment? = null
    /**
     * Latest sale draft. Null means the prices are stale, which keeps dataFetched in refreshing
     * mode instead of publishing a list.
     */
    override var draft: ProductSaleDraftQuery.ProductSaleDraft? = null
    /**
     * When set, dataFetched matches a draft payment by this allowance's account id and access
     * count instead of taking the first payment.
     */
    override var userSelectedAllowance: Allowance? = null
    /**
     * List last published together with a draft. dataFetched replaces it only once a draft exists.
     */
    override var displayList: ArrayList<ProductBuyAdapter.CellItem> = ArrayList()
    override var accountContracts: ArrayList<AccountContract> = ArrayList()
    /**
     * Index of the title cell in the header: 1 when a REGULAR product shows an image row first,
     * otherwise 0.
     */
    override var titlePosition: Int = 0
    /**
     * Set by loadData when the product has no preset account. dataFetched then leaves out the
     * account and usable-by rows.
     */
    var hideAccountSelection = false

    private var _quantity = 1
    override var quantity
        get() = _quantity
        set(value) {
            // Clamps to 1..1000, so 0 becomes 1, 1500 becomes 1000 and 7 stays 7.
            _quantity = when {
                value < 1 -> 1
                value > 1000 -> 1000
                else -> value
            }
            // Dropping the draft first makes the next dataFetched keep the view refreshing, with
            // the new quantity row, until buyProductDraft returns a fresh draft.
            draft = null
            view?.showRefreshing(true, true)
            dataFetched()
            buyProductDraft()
        }

    override val productType: ProductType
        get() = product.type

    private var _notes = ""
    override var notes
        get() = _notes
        set(value) {
            // Notes are not part of the draft request, so only the list is redrawn. buyProduct
            // sends them at purchase time.
            _notes = value
            dataFetched()
        }

    private var _selectedContract: AccountContract? = null

    override var selectedContract
        get() = _selectedContract
        set(value) {
            // A different contract invalidates the chosen user, because that id is looked up among
            // the contract's members. Writing the field directly avoids a second draft request
            // from that property's setter.
            if (value != _selectedContract) {
                _accessUsageUserId = null
            }
            _selectedContract = value
            draft = null
            view?.showRefreshing(true, true)
            dataFetched()
            buyProductDraft()
        }

    private var _accessUsageUserId: String? = null
    override var accessUsageUserId
        get() = _accessUsageUserId
        set(value) {
            // The draft is priced for a specific user, so a new one is requested. dataFetched may
            // reset this to null if the id is not a member of the selected contract.
            _accessUsageUserId = value
            view?.showRefreshing(true, true)
            draft = null
            dataFetched()
            buyProductDraft()
        }

    override fun onViewAttached(callback: Lifecycle.View) {
        // The cast throws for any callback that is not a ProductBuyActivityLifecycle.View.
        view = callback as ProductBuyActivityLifecycle.View
        // Runs only on the first attach: the header is written straight into the field list and
        // shown with no price, before contracts or a draft exist. A reattach keeps the existing
        // list.
        if (displayList.size == 0) {
            populateHeader(displayList)
            view?.dataLoaded(displayList, true, null, null)
        }
    }

    override fun onViewDetached() {
        // Disposing pending requests here keeps their callbacks from reaching a view that is
        // leaving.
        disposable.clear()
        view = null
    }

    override fun loadData() {
        // Refreshing starts here. It is ended by the contract error path, or by a successful draft
        // through dataFetched.
        view?.showRefreshing(true, false)
        disposable.addAll(
            userRepository.getAccountContracts()
                .withDefaultThreading()
                .subscribe(
                    {
                        // PASS products may be bought only through contracts where the user is
                        // admin. Other product types may use every contract.
                        if (product.type == ProductType.PASS) {
                            accountContracts = it.filter { it.isAdmin } as ArrayList<AccountContract>
                        } else {
                            accountContracts = it
                        }
                        // With no contracts nothing is selected, and buyProductDraft then reports
                        // a missing account.
                        if (accountContracts.size > 0) {
                            // Plan version "1" and entry from the product list share one rule:
                            // default to the first contract but prefer the first TEAM one, so
                            // [MEMBER, TEAM A, TEAM B] picks TEAM A.
                            if (FeaturesVersion.with(context).getFeatureVersion("features_version.plan_version") == "1") {
                                // The backing field is written instead of the property, so no
                                // draft request fires per assignment. A single buyProductDraft
                                // follows once the selection is done.
                                _selectedContract = accountContracts[0]
                                for (accountContract in accountContracts) {
                                    if (accountContract.account.type == Account.AccountType.TEAM) {
                                        _selectedContract = accountContract
                                        break
                                    }
                                }
                            } else if (fromProductList) {
                                _selectedContract = accountContracts[0]
                                for (accountContract in accountContracts) {
                                    if (accountContract.account.type == Account.AccountType.TEAM) {
                                        _selectedContract = accountContract
                                        break
                                    }
                                }
                            } else {
                                // With no preset account the selection rows are hidden and the
                                // first MEMBER contract is used. If no contract is a member, the
                                // contract stays unset.
                                if (product.selectedAccount.isEmpty()) {
                                    hideAccountSelection = true
                                    for (accountContract in accountContracts) {
                                        if (accountContract.account.type == Account.AccountType.MEMBER) {
                                            _selectedContract = accountContract
                                            break
                                        }
                                    }
                                } else {
                                    // Otherwise the contract whose account id equals the product's
                                    // preset account is chosen. With no match, the earlier value
                                    // remains.
                                    for (accountContract in accountContracts) {
                                        if (accountContract.account.accountId == product.selectedAccount) {
                                            _selectedContract = accountContract
                                            break
                                        }
                                    }
                                }
                            }
                        }
                        // This runs even when no contract was chosen, and buyProductDraft then
                        // stops with an error.
                        buyProductDraft()
                    },
                    {
                        // Only API errors carry the code, message and detail sent to analytics.
                        // Every error is still shown, and refreshing stops.
                        if (it is ApiRequestException) {
                            AmplitudeAnalytics.trackError(
                                context,
                                "Product Buy - Account not available",
                                it.code,
                                it.errorMessage,
                                it.detail
                            )
                        }
                        view?.showError(it)
                        view?.showRefreshing(false, false)
                    }
                )
        )
    }

    private fun buyProductDraft() {
        // A draft needs a contract's account id.
        if (selectedContract == null) {
            // Refreshing stops before the error is shown, so the view is not left waiting for a
            // draft that is never requested.
            view?.showRefreshing(false, false)
            view?.showError(IllegalStateException("No account specified"))
            return
        }
        // blockingFirst holds the calling thread until the location stream emits its first value.
        val venueID = venueRepository.selectedLocationId.blockingFirst()
        // accessUsageUserId.toString() gives the text "null" when no user is chosen, so the event
        // always carries that key.
        val eventProperties = mapOf(
            "productId" to product.id,
            "selectedLocationId" to venueID.toString(),
            "accessUsageUserId" to accessUsageUserId.toString(),
            "quantity" to quantity.toString()
        )

        AmplitudeAnalytics.trackEvent(context, "Product Buy - Buy Product Draft", eventProperties)
        disposable.addAll(
            productsRepository
                .buyProductDraft(venueID, product!!.id, selectedContract!!.account.accountId, accessUsageUserId, quantity)
                .withDefaultThreading()
                .subscribe(
                    {
                        // The draft is stored before dataFetched so that it can pick a payment and
                        // publish prices. updateMode is false here, while the setters use the
                        // default true.
                        draft = it
                        dataFetched(false)
                    },
                    {
                        if (it is ApiRequestException) {
                            AmplitudeAnalytics.trackError(
                                context,
                                "Product Buy - Buy Product Draft Failed",
                                it.code,
                                it.errorMessage,
                                it.detail
                            )
                        }
                        // The draft stays null after a failure, so later redraws keep showing
                        // refreshing until another change requests a new draft.
                        view?.showError(it)
                        view?.stopLoadingSpinner()
                    }
                )
        )
    }

    override fun buyProduct() {
        // Unlike buyProductDraft, this path does not change the refreshing state; it only shows
        // the error.
        if (selectedContract == null) {
            view?.showError(IllegalStateException("No account specified"))
        } else {
            view?.showLoadingSpinner()
            val venueID = venueRepository.selectedLocationId.blockingFirst()
            // True when a payment is selected and its accesses list is not empty. An empty list
            // gives false, and so does having no payment.
            val shoTrial = selectedPayment != null && (selectedPayment?.accesses()?.isEmpty() != true)
            val eventProperties = mapOf(
                "productId" to product.id,
                "selectedLocationId" to venueID.toString(),
                "accountId" to selectedContract!!.account.accountId,
                "accessUsageUserId" to accessUsageUserId.toString(),
                "quantity" to quantity.toString(),
                "notes" to notes
            )

            AmplitudeAnalytics.trackEvent(context, "Product Buy - Buy Product", eventProperties)
            disposable.addAll(
                productsRepository
                    .buyProduct(venueID, product!!.id, selectedContract!!.account.accountId, accessUsageUserId, quantity, notes, shoTrial)
                    .withDefaultThreading()
                    .subscribe(
                        {
                            // Only success completes the purchase. The spinner is stopped here
                            // only on failure.
                            view?.purchaseCompleted()
                        },
                        {
                            if (it is ApiRequestException) {
                                AmplitudeAnalytics.trackError(
                                    context,
                                    "Product Buy - Buy Product Failed",
                                    it.code,
                                    it.errorMessage,
                                    it.detail
                                )
                            }
                            view?.showError(it)
                            view?.stopLoadingSpinner()
                        }
                    )
            )
        }
    }

    /**
     * Appends header cells to the list it is given, so it serves both the field list at first
     * attach and each fresh list in dataFetched. Product types other than REGULAR and PASS add
     * nothing and leave titlePosition unchanged.
     */
    private fun populateHeader(displayList: ArrayList<ProductBuyAdapter.CellItem>) {
        when {
            product.type == ProductType.REGULAR -> {

                // A null or blank image URL gives no image row, which keeps the title first.
                if (!product.imageUrl.isNullOrBlank()) {
                    displayList.add(ProductBuyAdapter.CellProductImageItem(product.imageUrl))
                    titlePosition = 1
                } else {
                    titlePosition = 0
                }
                displayList.add(ProductBuyAdapter.CellProductTitleItem(product!!.name))
                displayList.add(ProductBuyAdapter.CellProductDescriptionItem(product!!.description))
            }
            product.type == ProductType.PASS -> {
                titlePosition = 0
                displayList.add(
                    ProductBuyAdapter.CellAllowanceImageItem(
                        product.imageUrl,
                        product.backgroundColor,
                        product.name,
                        product.cost
                    )
                )
                // A null expiry counts as 0. 0 uses the never-expires text, 1 uses the one-day
                // text, and any other count, such as 30, is formatted into the n-day text.
                val expiresAfterText = if ( product!!.allowanceExpireDays?:0 == 0) {
                    context.getString(R.string.allowance_never_expire)
                } else if (product!!.allowanceExpireDays?:0 == 1) {
                    context.getString(R.string.allowance_expire_after_1day)
                } else {
                    context.getString(R.string.allowance_expire_after_nday, product!!.allowanceExpireDays)
                }
                // Each access adds its description line to the detail cell.
                val allowanceList = arrayListOf<String>()
                for(access in product!!.accesses) {
                    allowanceList.add(access.description)
                }
                displayList.add(
                    ProductBuyAdapter.CellAllowanceDetailItem(
                        product.description,
                        allowanceList,
                        expiresAfterText
                    )
                )
            }
        }
    }

    /**
     * Re-derives selectedPayment, and sometimes the contract, from the draft and rebuilds the
     * whole cell list. updateMode is passed on to dataLoaded: it defaults to true for setter and
     * notes changes and is false after a draft arrives.
     */
    private fun dataFetched(updateMode: Boolean = true) {
        // True if any TEAM contract is admin, or, for non-PASS products, if any TEAM contract
        // exists at all. It chooses the personal payment wording below.
        var isAdmin = false
        for (accountContract in accountContracts) {
            if (accountContract.account.type == Account.AccountType.TEAM
                    && (accountContract.isAdmin || product.type != ProductType.PASS)) {
                isAdmin = true
            }
        }

        // Passes when the plan version is not "1": the payment must belong to the selected
        // contract's account.
        if (FeaturesVersion.with(context).getFeatureVersion("features_version.plan_version") != "1"
                && product.type == ProductType.PASS) {
            if (selectedContract != null) {
                val availablePayment = draft?.available_payments() ?: ArrayList()
                for (it in availablePayment) {
                    // The first payment whose account id matches wins. If none matches,
                    // selectedPayment keeps its previous value.
                    if (selectedContract?.account?.accountId == it.fragments().paymentFragment().account().fragments().accountFragment().account_id()){
                        selectedPayment = it.fragments().paymentFragment()
                        break
                    }
                }
            } else {
                // With no contract, the first payment is taken and the contract whose account
                // matches it is adopted. The loop has no break, so the last match wins.
                selectedPayment = draft?.available_payments()?.get(0)?.fragments()?.paymentFragment()
                for (accountContract in accountContracts) {
                    if (accountContract.account.accountId == selectedPayment?.account()?.fragments()?.accountFragment()?.account_id()) {
                        _selectedContract = accountContract
                    }
                }
            }
        } else {
            // All other cases: a user-picked allowance selects the payment by account id and
            // access count. For example, an allowance on account 42 with 2 accesses needs a
            // payment on account "42" that lists 2 accesses.
            if (userSelectedAllowance != null) {
                val availablePayment = draft?.available_payments() ?: ArrayList()
                for (it in availablePayment) {
                    if (userSelectedAllowance?.accountId.toString() == it.fragments().paymentFragment().account().fragments().accountFragment().account_id()){
                        if (userSelectedAllowance!!.accessSize == it.fragments().paymentFragment().accesses().size) {
                            selectedPayment = it.fragments().paymentFragment()
                            break
                        }
                    }
                }
            } else {
                // Without a picked allowance, the first draft payment is used and the contract
                // follows its account, as above.
                selectedPayment = draft?.available_payments()?.get(0)?.fragments()?.paymentFragment()
                for (accountContract in accountContracts) {
                    if (accountContract.account.accountId == selectedPayment?.account()?.fragments()?.accountFragment()?.account_id()) {
                        _selectedContract = accountContract
                    }
                }
            }
        }

        // A fresh list is built each time, so rows never pile up across redraws.
        val displayList = ArrayList<ProductBuyAdapter.CellItem>()
        populateHeader(displayList)
        if (product.type == ProductType.REGULAR) {
            // Only REGULAR products get a notes row.
            displayList.add(ProductBuyAdapter.CellTitleDetailItem(ProductBuyAdapter.ProductBuyAdapterItemType.CELL_NOTES, "Add a note", notes))
        }

        // Account, usable-by and payment rows appear only when the plan version is not "1".
        if (FeaturesVersion.with(context).getFeatureVersion("features_version.plan_version") != "1") {
            when {
                product.type == ProductType.PASS -> {

                    // The account and usable-by rows need more than one contract and selection not
                    // hidden. The account row itself appears only when the screen was opened from
                    // the product list.
                    if (accountContracts.size > 1 && !(hideAccountSelection)) {
                        val accountTypeTitle = selectedContract?.account?.name ?: ""
                        if (fromProductList) {
                            displayList.add(ProductBuyAdapter.CellTitleDetailItem(ProductBuyAdapter.ProductBuyAdapterItemType.CELL_ACCOUNT, "Account", accountTypeTitle))
                        }

                        // Usable-by applies only to TEAM contracts, and a null user id means the
                        // whole team.
                        if (selectedContract != null && selectedContract!!.account!!.type == Account.AccountType.TEAM) {
                            if (_accessUsageUserId == null) {
                                displayList.add(ProductBuyAdapter.CellTitleDetailItem(ProductBuyAdapter.ProductBuyAdapterItemType.CELL_USABLE_USER, "Usable by", "Whole team"))
                            } else {
                                // Finds the team member whose userId equals the chosen id, or null
                                // when members is null or no member matches.
                                val teamFragmentUser = run beakLoop@{
                                    if (selectedContract!!.members != null) {
                                        for (user in selectedContract!!.members!!) {
                                            if (user.userId == accessUsageUserId.toString()) {
                                                return@beakLoop user
                                            }
                                        }
                                    }
                                    return@beakLoop null
                                }

                                if (teamFragmentUser == null) {
                                    // Assigning through the property, not the field, runs its
                                    // setter: the draft is cleared, dataFetched runs again and a
                                    // new draft is requested for the whole team.
                                    accessUsageUserId = null
                                    displayList.add(ProductBuyAdapter.CellTitleDetailItem(ProductBuyAdapter.ProductBuyAdapterItemType.CELL_USABLE_USER, "Usable by", "Whole team"))
                                } else {
                                    val userString = AppUtil.formatUserName(teamFragmentUser.name, teamFragmentUser.surname)
                                    displayList.add(ProductBuyAdapter.CellTitleDetailItem(ProductBuyAdapter.ProductBuyAdapterItemType.CELL_USABLE_USER, "Usable by", userString))
                                }
                            }
                        }
                    }
                }
                else -> {
                    // Non-PASS products get a Payment row. Its wording depends first on the
                    // payment kind, then on the payment account type, then on isAdmin.
                    when {
                        // A selected payment with no accesses uses the invoice strings: the team
                        // invoice for a TEAM payment account, the personal invoice if isAdmin,
                        // otherwise the plain invoice.
                        selectedPayment != null && selectedPayment?.accesses()?.isEmpty() == true -> {
                            when {
                                selectedPayment?.account()?.fragments()?.accountFragment()?.type().equals(Account.AccountType.TEAM.name, ignoreCase = true) -> {
                                    displayList.add(ProductBuyAdapter.CellTitleDetailItem(ProductBuyAdapter.ProductBuyAdapterItemType.CELL_WALLET, "Payment", context.getString(R.string.planSelection_add_to_team_name_invoice, selectedContract?.account?.name)))
                                }
                                isAdmin -> {
                                    displayList.add(ProductBuyAdapter.CellTitleDetailItem(ProductBuyAdapter.ProductBuyAdapterItemType.CELL_WALLET, "Payment", context.getString(R.string.planSelection_add_to_personal_invoice)))
                                }
                                else -> {
                                    displayList.add(ProductBuyAdapter.CellTitleDetailItem(ProductBuyAdapter.ProductBuyAdapterItemType.CELL_WALLET, "Payment", context.getString(R.string.planSelection_add_to_invoice)))
                                }
                            }
                        }
                        // Other payments, including no payment at all, use the pay-with titles in
                        // the same team, admin, default order. The team title includes the
                        // selected contract's name.
                        selectedPayment?.account()?.fragments()?.accountFragment()?.type().equals(Account.AccountType.TEAM.name, ignoreCase = true) -> {
                            displayList.add(ProductBuyAdapter.CellTitleDetailItem(ProductBuyAdapter.ProductBuyAdapterItemType.CELL_WALLET, "Payment", context.getString(R.string.planSelection_plan_pay_with_team_title_v2, selectedContract?.account?.name)))
                        }
                        isAdmin -> {
                            displayList.add(ProductBuyAdapter.CellTitleDetailItem(ProductBuyAdapter.ProductBuyAdapterItemType.CELL_WALLET, "Payment", context.getString(R.string.planSelection_plan_pay_with_personal_title_v2)))
                        }
                        else -> {
                            displayList.add(ProductBuyAdapter.CellTitleDetailItem(ProductBuyAdapter.ProductBuyAdapterItemType.CELL_WALLET, "Payment", context.getString(R.string.planSelection_plan_pay_title_v2)))
                        }
                    }
                }
            }
        }

        // The separator and quantity rows end every list, with or without a draft.
        displayList.add(ProductBuyAdapter.CellGridLineItem())
        displayList.add(ProductBuyAdapter.CellTitleDetailItem(ProductBuyAdapter.ProductBuyAdapterItemType.CELL_QUANTITY, "Quantity", quantity.toString()))

        // Without a draft, the new list is neither stored nor sent; the view only stays
        // refreshing.
        if (draft == null) {
            view?.showRefreshing(true, true)
        } else {
            this.displayList = displayList
            view?.showRefreshing(false, false)
            // Missing payment values default to 0 or empty, which leads to the last branch with no
            // price text.
            val total = selectedPayment?.total()?.toFloat() ?: 0f
            val allowancesUsed = selectedPayment?.allowance_used()?.toFloat() ?: 0f
            val allowance_unit_symbol = selectedPayment?.allowance_unit()?.fragments()?.priceUnitFragment()?.currency_symbol() ?: ""
            val allowance_unit = selectedPayment?.allowance_unit()?.fragments()?.priceUnitFragment()

            // The singular unit name is used only when exactly 1 is used: 1 uses name(), while 2.5
            // uses name_plural().
            val allowance_unit_name = when (allowancesUsed) {
                1f -> allowance_unit?.name()
                else -> allowance_unit?.name_plural()
            } ?: ""
            val tax = selectedPayment?.tax()?.toFloat() ?: 0f
            val taxRate = selectedPayment?.tax_rate()?.toString() ?: "0"
            val taxRateString = context.getString(R.string.planSelection_tax)
            // The rate is trimmed by AppUtil.removeAllTrailingZeros before it fills the tax
            // template, which becomes the tax row's title.
            val tax_rate = String.format(taxRateString, AppUtil.removeAllTrailingZeros(taxRate))

            when {
                // A money total takes priority over allowance use. The label reads as an overuse
                // cost whenever some allowance was also used.
                total != 0f -> {
                    val priceText = if (selectedPayment?.allowance_used()?.toFloat() ?: 0f > 0) {
                        "${context.getString(R.string.Products_overuse_cost)} "
                    } else {
                        "${context.getString(R.string.Products_total_cost)} "
                    }
                    val price = AppUtil.formatCurrencyTwoDecimal(APIVenueService.venue?.currencySymbol, total)
                    // The total includes tax: a total of 110 with tax of 10 shows a subtotal of
                    // 100 and a tax row of 10.
                    if (tax != 0f) {
                        displayList.add(ProductBuyAdapter.CellTitleDetailItem(ProductBuyAdapter.ProductBuyAdapterItemType.CELL_SUB_TOTAL, "Subtotal", AppUtil.formatCurrencyTwoDecimal(APIVenueService.venue?.currencySymbol, total - tax)))
                        displayList.add(ProductBuyAdapter.CellTitleDetailItem(ProductBuyAdapter.ProductBuyAdapterItemType.CELL_TAX, tax_rate, AppUtil.formatCurrencyTwoDecimal(APIVenueService.venue?.currencySymbol, tax)))
                    }
                    view?.dataLoaded(displayList, updateMode, priceText, price)
                }
                // Allowance-only use: the label depends on the plan version. With a unit symbol
                // the amount is formatted like money and the tax rows are derived the same way.
                // Without one, it shows the trimmed count followed by the unit name.
                allowancesUsed != 0f -> {
                    val priceText = if (FeaturesVersion.with(context).getFeatureVersion("features_version.plan_version") != "1") {
                        "${context.getString(R.string.Products_allowance_cost)} "
                    } else {
                        "${context.getString(R.string.Products_plan_cost)} "
                    }
                    val price: String = if (allowance_unit_symbol.isNotEmpty()) {
                        val price = AppUtil.formatCurrencyTwoDecimal(allowance_unit_symbol, allowancesUsed)
                        if (tax != 0f) {
                            displayList.add(ProductBuyAdapter.CellTitleDetailItem(ProductBuyAdapter.ProductBuyAdapterItemType.CELL_SUB_TOTAL, "Subtotal", AppUtil.formatCurrencyTwoDecimal(allowance_unit_symbol, allowancesUsed - tax)))
                            displayList.add(ProductBuyAdapter.CellTitleDetailItem(ProductBuyAdapter.ProductBuyAdapterItemType.CELL_TAX, tax_rate, AppUtil.formatCurrencyTwoDecimal(allowance_unit_symbol, tax)))
                        }
                        price
                    } else {
                        "${AppUtil.removeAllTrailingZeros(allowancesUsed.toString())} $allowance_unit_name"
                    }
                    view?.dataLoaded(displayList, updateMode, priceText, price)
                }
                else -> {
                    // Nothing to pay: the list is shown with no price label or amount.
                    view?.dataLoaded(displayList, updateMode, null, null)
                }
            }
        }

    }
}
