/*
 * Backs a RecyclerView that shows one radio-button row for each entry in accounts, so that one
 * account can be chosen. Each row's checked state is worked out from selectedAccountId when the
 * row is bound. Tapping a row stores that account's id and then reports the account to the
 * listener. This class sends no change notifications, so other rows only redraw when RecyclerView
 * rebinds them.
 */
package prilatia.net.optixapp.products.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import prilatia.net.optixapp.R
import prilatia.net.optixapp.dataModels.Account
import prilatia.net.optixapp.dataModels.AccountContract

/**
 * selectedAccountId may be null, in which case no row is checked. Each row compares it with
 * account.accountId.
 */
class ProductBuyAccountSelectionAdapter(val context: Context,
                                        val accounts: ArrayList<AccountContract>,
                                        internal var selectedAccountId: String?,
                                        val listener: ProductBuyAccountSelectionAdapterActionListener)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The tapped account is reported after selectedAccountId has already been set to its id.
     */
    interface ProductBuyAccountSelectionAdapterActionListener {
        fun onAccountSelect(account: AccountContract)
    }

    private val inflater = LayoutInflater.from(context)

    private class ViewHolderAccount constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleTextView: TextView = itemView.findViewById(R.id.titleTextView)
        val radioButton: RadioButton = itemView.findViewById(R.id.radioButton)
    }

    override fun getItemCount(): Int {
        return accounts.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.list_item_w_radio_title, parent, false)
        return ViewHolderAccount(view)
    }

    /**
     * The label depends on the account type. MEMBER shows a fixed personal label. TEAM with the
     * name Design shows "Design team account", and any other type shows "Design account".
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                holder as ViewHolderAccount
                val accountContract = accounts[position]

                // If personal account
                if (accountContract.account.type == Account.AccountType.MEMBER) {
                    holder.titleTextView.text = "Personal account"
                } else if (accountContract.account.type == Account.AccountType.TEAM) {
                    // Is team account
                    holder.titleTextView.text = String.format("%s team account", accountContract.account.name)
                } else {
                    // Fallback
                    holder.titleTextView.text = String.format("%s account", accountContract.account.name)
                }

                // Only the row whose id equals selectedAccountId is checked. Rebinding also
                // unchecks recycled views that belonged to another account.
                holder.radioButton.isChecked = accountContract.account.accountId == selectedAccountId

                // A fresh listener is set on every bind, so a recycled view always acts on the
                // account it currently shows.
                holder.itemView.setOnClickListener {
                    selectedAccountId = accountContract.account.accountId
                    listener.onAccountSelect(accountContract)
                }
    }
}
