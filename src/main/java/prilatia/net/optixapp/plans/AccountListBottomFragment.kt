/*
 * Shows a bottom sheet listing the admin accounts passed in its arguments and starts
 * PlanSaleSelectionV2Activity for the account the user picks. onActivityCreated reads the account
 * list and the caller's class name and hands them to ListAdapter, whose click listener records the
 * pick and dismisses the sheet. When the sheet is dismissed without a pick, the host activity's
 * cancel callback is invoked instead.
 */
package prilatia.net.optixapp.plans

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.activities.PaymentFlowActivity
import prilatia.net.optixapp.dataModels.Account
import prilatia.net.optixapp.dataModels.AccountContract
import prilatia.net.optixapp.widgets.ScrollableBottomFragment

class AccountListBottomFragment : ScrollableBottomFragment() {
    private lateinit var recyclerView: RecyclerView
    /**
     * Set before dismiss() in the click handler so onDismiss can tell a selection from a cancel.
     */
    private var accountClicked = false

    companion object {
        @JvmStatic
        fun newInstance(accounts: ArrayList<AccountContract>, className: String): AccountListBottomFragment {
            // Both argument keys must match the ones read back in onActivityCreated.
            val args = Bundle()
            args.putParcelableArrayList("accountList", accounts)
            args.putString("original_class_name", className)
            val fragment = AccountListBottomFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.fragment_account_list, container, false)
        recyclerView = view.findViewById(R.id.listView)
        // Dismisses with no selection, so onDismiss fires the cancel callback.
        view.findViewById<Button>(R.id.closeButton).setOnClickListener({ v -> dismiss() })

        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Missing arguments fall back to an empty list and an empty class name, giving an empty
        // sheet and the non-"PlanListV2Activity" branch.
        val data = arguments?.getParcelableArrayList<AccountContract>("accountList") ?: ArrayList()
        val original_class_name = arguments?.getString("original_class_name", "") ?: ""

        val adapter = ListAdapter(requireContext(), data, object : ListAdapter.AccountClickedListener {
            override fun onAccountClicked(account: AccountContract) {
                accountClicked = true
                // The caller's class name picks the boolean passed to start: false when it
                // contains "PlanListV2Activity", true otherwise. Member accounts pass a null
                // account id; other accounts pass their accountId.
                if (original_class_name.contains("PlanListV2Activity")) {
                    if (account.account.type == Account.AccountType.MEMBER) {
                        PlanSaleSelectionV2Activity.start(activity as GenericActivity, null,
                                null, false, original_class_name)
                    } else {
                        PlanSaleSelectionV2Activity.start(activity as GenericActivity, null,
                                account.account.accountId, false, original_class_name)
                    }
                } else {
                    if (account.account.type == Account.AccountType.MEMBER) {
                        PlanSaleSelectionV2Activity.start(activity as GenericActivity, null,
                                null, true, original_class_name)
                    } else {
                        PlanSaleSelectionV2Activity.start(activity as GenericActivity, null,
                                account.account.accountId, true, original_class_name)
                    }
                }

                // Runs after accountClicked is set, so onDismiss skips the cancel callback.
                dismiss()
            }
        })
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.setAdapter(adapter)
        recyclerView.setHasFixedSize(true)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Requires the host to be a PaymentFlowActivity; any other host makes this cast throw.
        if (!accountClicked) {
            (activity as PaymentFlowActivity).onCancelFunction.invoke()
        }
    }


    class ListAdapter : RecyclerView.Adapter<ListAdapter.Holder> {

        val context: Context
        private val inflater: LayoutInflater
        var accounts: ArrayList<AccountContract>
        /**
         * Only accounts with isAdmin set are shown; positions and the item count refer to this
         * list, not to accounts.
         */
        val filteredAccounts = ArrayList<AccountContract>()
        val listener: AccountClickedListener

        constructor(context: Context, accounts: ArrayList<AccountContract>, listener: AccountClickedListener) : super() {
            this.context = context
            this.accounts = accounts
            for (account: AccountContract in accounts) {
                if (account.isAdmin) {
                    filteredAccounts.add(account)
                }
            }
            this.listener = listener
            this.inflater = LayoutInflater.from(context)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            // Delegates to the payload overload with an empty list, so both bind paths share one
            // implementation.
            onBindViewHolder(holder, position, ArrayList())
        }

        override fun onBindViewHolder(holder: Holder, position: Int, payloads: MutableList<Any>) {
            val account = filteredAccounts.get(position)

            // Member accounts show the personal payment method label; others show the account name
            // plus " Team", so "Design" becomes "Design Team".
            if (account.account.type == Account.AccountType.MEMBER) {
                holder.titleTextView.text = context.getString(R.string.PaymentMethods_personal_payment_method)
            } else {
                holder.titleTextView.text = account.account.name + " Team"
            }

            // Every row except the last is made to show its bottom border; with three rows,
            // positions 0 and 1 are.
            if (position != itemCount - 1) {
                holder.sectionBottomBorder.visibility = View.VISIBLE
            }

            // The listener captures this row's account, so rebinding a recycled view replaces it
            // with the new row's account.
            holder.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    listener.onAccountClicked(account)
                }
            })
        }

        override fun getItemCount(): Int {
            return filteredAccounts.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            var v = inflater.inflate(R.layout.list_item_w_center_title, parent, false)
            return Holder(v)
        }

        /**
         * Looks up both views once per inflated row so binds avoid repeated findViewById calls.
         */
        class Holder : RecyclerView.ViewHolder {
            val titleTextView: TextView
            val sectionBottomBorder: View

            constructor(itemView: View) : super(itemView) {
                titleTextView = itemView.findViewById(R.id.titleTextView)
                sectionBottomBorder = itemView.findViewById(R.id.sectionBottomBorder)
            }
        }

        /**
         * Implemented in onActivityCreated to start the sale flow and dismiss the sheet.
         */
        interface AccountClickedListener {
            fun onAccountClicked(account: AccountContract)
        }
    }
}
