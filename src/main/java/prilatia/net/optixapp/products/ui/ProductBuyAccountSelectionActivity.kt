/*
 * Shows the account contracts passed in by the caller, marks the preselected account, and returns
 * the account the user picks as the activity result. A caller builds the launch intent with
 * getStartingIntent, starts the activity for a result, and reads the choice back with
 * getSelectedAccountId. onCreate reads both extras, logs an analytics event, and sets up the
 * toolbar and the list. The adapter gets this activity as its listener, so a tap on a row arrives
 * at onAccountSelect, which sets RESULT_OK and finishes.
 */
package prilatia.net.optixapp.products.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import kotlin.jvm.JvmStatic

import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.dataModels.AccountContract
import prilatia.net.optixapp.products.adapter.ProductBuyAccountSelectionAdapter
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics

/**
 * This activity lists the accounts capable of purchasing a product
 * contract. The user will select one of them for completing the purchase.
 */
class ProductBuyAccountSelectionActivity :
        GenericActivity(),
        ProductBuyAccountSelectionAdapter.ProductBuyAccountSelectionAdapterActionListener {

    companion object {
        /**
         * One key serves two purposes: it carries the preselected id into the activity and the
         * chosen id back out in the result intent.
         */
        val EXTRA_ACCOUNT_CONTRACTS = "account_contracts"
        val EXTRA_SELECTED_ACCOUNT_ID = "selected_account_id"

        @JvmStatic
        fun getStartingIntent(
            context: Context,
            accountContracts: ArrayList<AccountContract>,
            selectedAccountId: String
        ): Intent {
            val intent = Intent(context, ProductBuyAccountSelectionActivity::class.java)
            // The list goes in through the Serializable overload, so onCreate must read it back
            // with getSerializableExtra.
            intent.putExtra(EXTRA_ACCOUNT_CONTRACTS, accountContracts)
            intent.putExtra(EXTRA_SELECTED_ACCOUNT_ID, selectedAccountId)
            return intent
        }

        @JvmStatic
        fun getSelectedAccountId(resultIntent: Intent?) : String? {
            return resultIntent?.getStringExtra(EXTRA_SELECTED_ACCOUNT_ID)
        }
    }

    private lateinit var appToolbar: Toolbar
    private lateinit var recyclerView: RecyclerView
    private lateinit var recyclerViewAdapter: ProductBuyAccountSelectionAdapter
    private lateinit var accountContracts: ArrayList<AccountContract>
    private lateinit var selectedAccountId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_buy_account_selection)
        this.appComponent.inject(this)
        // The unchecked cast fails when the extra is missing, so the activity must be started
        // through getStartingIntent.
        this.accountContracts = intent.getSerializableExtra(EXTRA_ACCOUNT_CONTRACTS) as ArrayList<AccountContract>
        // A missing preselection falls back to an empty string, so the lateinit field is always
        // set and the analytics map never gets a null value.
        this.selectedAccountId = intent.getStringExtra(EXTRA_SELECTED_ACCOUNT_ID) ?: ""
        // Records how many accounts were offered and which one was preselected.
        AmplitudeAnalytics.trackEvent(
            context = this,
            name = "Product Buy Account Selection - Data",
            params = hashMapOf<String, String>().apply {
                this["availableCount"] = accountContracts.count().toString()
                this["selectedAccountId"] = selectedAccountId
            }
        )


        //Toolbar
        this.appToolbar = findViewById(R.id.toolbar)
        this.setSupportActionBar(this.appToolbar)

        val supportActionBar = this.supportActionBar
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        this.appToolbar.title = getString(R.string.product_buy_account_selection_title)

        //RecyclerView
        this.recyclerView = findViewById(R.id.recyclerView)
        // A vertical linear layout shows the accounts as a single scrolling column.
        this.recyclerView.layoutManager = LinearLayoutManager(this)
            .also { linearLayoutManager ->
                linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
            }
        // The adapter receives this activity as its listener, and also() attaches the adapter to
        // the RecyclerView once it is built.
        this.recyclerViewAdapter = ProductBuyAccountSelectionAdapter(
            context = this,
            accounts = accountContracts,
            selectedAccountId = selectedAccountId,
            listener = this
        )
            .also {
                this.recyclerView.adapter = it
            }
    }

    /**
     * Runs when the adapter reports a tap on a row: it logs the choice, refreshes the rows, stores
     * the account id as the result, and closes the screen.
     */
    override fun onAccountSelect(account: AccountContract) {
        AmplitudeAnalytics.trackEvent(
            context = this,
            name = "Product Buy Account Selection - Selected account",
            params = hashMapOf<String, String>().apply {
                this["selectedAccountId"] = account.account.accountId.toString()
            }
        )
        this.recyclerViewAdapter.notifyDataSetChanged()
        val resultIntent = Intent()
        // Uses EXTRA_SELECTED_ACCOUNT_ID so that getSelectedAccountId finds the value on the
        // caller's side.
        resultIntent.putExtra(EXTRA_SELECTED_ACCOUNT_ID, account.account.accountId)
        setResult(
            Activity.RESULT_OK,
            resultIntent
        )
        // After finish, the caller receives RESULT_OK together with resultIntent.
        finish()
    }

}
