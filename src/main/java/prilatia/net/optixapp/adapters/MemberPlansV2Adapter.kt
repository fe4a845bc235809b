/*
 * Flattens a list of member plans into the rows of a RecyclerView: an optional sale row, then one
 * title row per paying account, each followed by the plans that account pays for. The init block
 * builds `planItemList` once. `getItemViewType`, `onCreateViewHolder` and `onBindViewHolder` all
 * read rows from that list by position. Plan rows are filled with status, price, team usage and
 * trial rows. Taps on rows go to the optional `itemClickListener`.
 */
package prilatia.net.optixapp.adapters

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList
import java.util.Date

import prilatia.net.optixapp.R
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.dataModels.Account
import prilatia.net.optixapp.dataModels.MemberPlanV2
import prilatia.net.optixapp.dataModels.Venue
import prilatia.net.optixapp.type.AccountPlanStatus
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.findTextView

class MemberPlansV2Adapter(
    val context: Context, val planList: List<MemberPlanV2>, canBuyPlan: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Optional, so taps on sale or plan rows do nothing until a listener is set.
     */
    var itemClickListener: PlanItemClickListener? = null

    /**
     * View-type ids stored in each `PlanItem`; `onCreateViewHolder` maps them to holders.
     */
    private val PLAN_SECTION = 1
    private val TITLE_SECTION = 2
    private val SALE_SECTION = 3
    /**
     * Rows in display order, built only in init; count, view types and binding all index this
     * list.
     */
    private val planItemList: ArrayList<PlanItem> = ArrayList()
    private var accountList: ArrayList<Account> = ArrayList()
    private val inflater: LayoutInflater

    init {
        // The sale row appears only when buying is allowed and there is at least one plan, so an
        // empty plan list yields no rows at all.
        if (canBuyPlan && planList.isNotEmpty()) {
            planItemList.add(PlanItem(SALE_SECTION, "Subscribe to a plan"))
        }

        planList.forEach {
            // Plans without a payer account get no title and are never matched below, so they are
            // not shown.
            if (it.payer_account != null) {
                // `contains` keeps each payer account once even when several plans share it.
                if (!accountList.contains(it.payer_account)) {
                    accountList.add(it.payer_account!!)
                }
            }
        }

        // Orders the title sections by account type; the plans under each title keep their order
        // from `planList`.
        accountList = ArrayList(accountList.sortedBy { it.type })

        // One title section per paying account, followed by the plans it pays for
        accountList.forEach { account ->
            val title: String
            // Example: canBuyPlan true, two plans paid by one team and one by the member gives 1
            // sale + 2 titles + 3 plans = 6 rows.
            if (account.type == Account.AccountType.MEMBER) {
                title = context.getString(R.string.PaymentMethods_personal_payment_method)
            } else {
                title = account.name
            }
            planItemList.add(PlanItem(TITLE_SECTION, title))
            planList.forEach { p ->
                if (account.accountId == p.payer_account?.accountId) {
                    // Plans are matched to their title by account id, not by object identity.
                    planItemList.add(PlanItem(PLAN_SECTION, p.name, p))
                }
            }

        }

        // Assigned last, because the `val` must be set before init ends; no row is created before
        // this point.
        inflater = LayoutInflater.from(context)
    }

    /**
     * Has no members; it only serves as the parent of `PlanItemClickListener`.
     */
    interface PlanActionListener {
    }

    interface PlanItemClickListener : PlanActionListener {
        fun onPlanClicked(memberPlan: MemberPlanV2)
        fun onSaleClicked()
    }

    class TitleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleTextView: TextView = itemView.findViewById(R.id.titleTextView)
    }

    class PlanHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val planNameTextView: TextView = itemView.findViewById(R.id.planNameTextView)
        val planUsageLayout: LinearLayout = itemView.findViewById(R.id.usageLayout)
        val detailsContainer: View = itemView.findViewById(R.id.detailsContainer)
        val bottomBorder: View = itemView.findViewById(R.id.sectionBottomBorder)
    }

    class SaleHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        /**
         * Delegates to the payload overload with no payloads, so both paths bind identically.
         */
        onBindViewHolder(holder, position, ArrayList())
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>
    ) {
        // The holder type is chosen by `getItemViewType` for this same position, so the matching
        // branch below is the one that runs.
        val item = planItemList[position]

        if (holder is TitleHolder) {
            // `headerTitle` is read only for title rows; it is inserted into the team_name_plans
            // format string.
            holder.titleTextView.text =
                java.lang.String.format(context.getString(R.string.team_name_plans), item.headerTitle)
        }

        if (holder is SaleHolder) {
            holder.itemView.setOnClickListener {
                itemClickListener?.onSaleClicked()
            }
        }

        if (holder is PlanHolder) {
            val memberPlan = item.memberPlan

            // Plan rows always carry a plan from init, so this check only guards the nullable
            // field.
            if (memberPlan != null) {
                holder.planNameTextView.text = memberPlan.name
                setPlanContentLayout(
                    holder.planUsageLayout, holder.bottomBorder, memberPlan
                )
                // Only the details container is clickable, not the whole row.
                holder.detailsContainer.setOnClickListener {
                    itemClickListener?.onPlanClicked(memberPlan)
                }
            }
        }
    }

    override fun getItemCount(): Int = planItemList.size

    override fun getItemViewType(position: Int): Int = planItemList[position].itemType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than plan or sale falls through to a title holder.
        if (viewType == PLAN_SECTION) {
            val view = inflater.inflate(R.layout.plan_v2_list_item, parent, false)
            return PlanHolder(view)
        } else if (viewType == SALE_SECTION) {
            val view = inflater.inflate(R.layout.plan_v2_sale_item, parent, false)
            return SaleHolder(view)
        }

        val view = inflater.inflate(R.layout.include_header_title, parent, false)
        return TitleHolder(view)
    }

    private fun setPlanContentLayout(
        planContentLayout: LinearLayout, bottomBorder: View, memberPlan: MemberPlanV2
    ) {
        // Holders are recycled, so rows added for an earlier plan must be cleared first.
        planContentLayout!!.removeAllViews()

        // The currency symbol comes from the shared venue; without a venue or symbol, the price
        // shows without one.
        val venue: Venue? = APIVenueService.venue
        var moneyText = ""
        if (venue != null) {
            moneyText = venue.currencySymbol ?: ""
        }

        planContentLayout.visibility = View.VISIBLE
        // The bottom border is hidden on every bound plan row.
        bottomBorder.visibility = View.GONE

        moneyText += AppUtil.formatCurrency(memberPlan.price.toFloat())
        // Example: symbol "$", price 20 gives "$" + the `AppUtil` formatting of 20, then a space
        // and the long frequency wording.
        moneyText += " " + memberPlan.frequencyTermsLong()

        planContentLayout.addView(createStatusItemView(memberPlan.status))

        // A zero price shows "Free" instead, and the built `moneyText` is discarded.
        if (memberPlan.price.toFloat() == 0f) {
            planContentLayout.addView(createPlanItemView("Price", "Free"))
        } else {
            planContentLayout.addView(createPlanItemView("Price", moneyText))
        }

        // The "Usable by" row exists only for team-paid plans. It shows the user's full name,
        // "Team member" when there is a user without a name, or "Whole team" when there is no
        // user.
        if (memberPlan.payer_account?.type == Account.AccountType.TEAM) {
            if (memberPlan.access_usage_user?.fullname != null) {
                planContentLayout.addView(
                    createPlanItemView(
                        "Usable by", memberPlan.access_usage_user!!.fullname!!
                    )
                )
            } else {
                if (memberPlan.access_usage_user != null) {
                    planContentLayout.addView(createPlanItemView("Usable by", "Team member"))
                } else {
                    planContentLayout.addView(createPlanItemView("Usable by", "Whole team"))
                }
            }
        }

        // Trial plans get an extra date row from `anchor_start_timestamp`; when that is null, a
        // value from the current clock is used instead.
        if (memberPlan.status == AccountPlanStatus.IN_TRIAL) {
            val startDate =
                memberPlan.anchor_start_timestamp ?: Date().time.toInt()
            planContentLayout.addView(
                createPlanItemView(
                    "Trial until",
                    AppUtil.dateStringMMMD_YYYY(context, startDate)
                )
            )
        }
    }

    private fun createStatusItemView(status: AccountPlanStatus): View {
        // Inflated with no parent, since the view is added to the usage layout by the caller.
        val view: View = inflater.inflate(R.layout.plan_v2_list_item_usage_status, null)

        val titleTextView = view.findTextView(R.id.titleTextView)
        val statusTextView = view.findTextView(R.id.subtitleTextView)

        titleTextView.text = "Status"

        when (status) {
            AccountPlanStatus.ACTIVE -> {
                statusTextView.text = "Active"
                // SRC_ATOP tints the pill background with the status colour while keeping its
                // shape.
                statusTextView.background.setColorFilter(
                    PorterDuffColorFilter(
                        ContextCompat.getColor(context, R.color.scheduler_area_selected),
                        PorterDuff.Mode.SRC_ATOP
                    )
                )
                statusTextView.setTextColor(ContextCompat.getColor(context, R.color.white))
            }
            AccountPlanStatus.ENDED -> {

                statusTextView.text = "Ended"

                statusTextView.background.setColorFilter(
                    PorterDuffColorFilter(
                        ContextCompat.getColor(context, R.color.grey_filler),
                        PorterDuff.Mode.SRC_ATOP
                    )
                )

                statusTextView.setTextColor(ContextCompat.getColor(context, R.color.quantum_grey700))
            }

            AccountPlanStatus.UPCOMING -> {
                statusTextView.text = "Upcoming"
                statusTextView.background.setColorFilter(
                    PorterDuffColorFilter(
                        ContextCompat.getColor(context, R.color.azure),
                        PorterDuff.Mode.SRC_ATOP
                    )
                )
                statusTextView.setTextColor(ContextCompat.getColor(context, R.color.white))
            }
            AccountPlanStatus.IN_TRIAL -> {
                statusTextView.text = "Trial"
                statusTextView.background.setColorFilter(
                    PorterDuffColorFilter(
                        ContextCompat.getColor(context, R.color.iris),
                        PorterDuff.Mode.SRC_ATOP
                    )
                )
                statusTextView.setTextColor(ContextCompat.getColor(context, R.color.white))
            }
            else -> {
                // Unlisted statuses keep the layout's default text and get a grey pill with white
                // text.
                statusTextView.background.setColorFilter(
                    PorterDuffColorFilter(
                        ContextCompat.getColor(context, R.color.grey_filler),
                        PorterDuff.Mode.SRC_ATOP
                    )
                )
                statusTextView.setTextColor(ContextCompat.getColor(context, R.color.white))
            }
        }
        return view
    }

    private fun createPlanItemView(titleText: String, subTitleText: String): View {
        // Builds one label/value row for the usage layout.
        val view: View = inflater.inflate(R.layout.plan_v2_list_item_usage, null)

        val titleTextView = view.findTextView(R.id.titleTextView)
        titleTextView.text = titleText

        val subTitleTextView = view.findTextView(R.id.subtitleTextView)
        subTitleTextView.text = subTitleText

        return view
    }

    /**
     * One adapter row. `memberPlan` is set only for plan rows, and the binding code reads
     * `headerTitle` only for title rows.
     */
    class PlanItem(
        val itemType: Int, val headerTitle: String, var memberPlan: MemberPlanV2? = null
    )
}
