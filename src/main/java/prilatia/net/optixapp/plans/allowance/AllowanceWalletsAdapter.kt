/*
 * Turns a list of account wallets into one flat list of RecyclerView rows. The list starts with an
 * optional sale row. Each wallet then adds a title row, followed by one plan row for each of its
 * accesses. The row list is built once in init from the constructor arguments, and each row's
 * itemType chooses its view type, layout and holder. A plan row is drawn by adding child views to
 * a LinearLayout: one per allowance, then optional unlimited, discount and team-user lines. The
 * sale row sends taps to itemClickListener.
 */
package prilatia.net.optixapp.plans.allowance

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import prilatia.net.optixapp.AccountWalletsQuery
import prilatia.net.optixapp.R
import prilatia.net.optixapp.fragment.AccountAvailableWalletAccessFragment
import prilatia.net.optixapp.fragment.UserFragment
import prilatia.net.optixapp.type.UnitType
import prilatia.net.optixapp.type.WalletType
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.findTextView
import prilatia.net.optixapp.utilities.loadSquareAvatar

class AllowanceWalletsAdapter(
    val context: Context, val allowances: List<AccountWalletsQuery.AccountWallet>,
    publicAllowanceExists: Boolean
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read when a tap happens, not when the row is bound; while it is null, sale taps do nothing.
     */
    var itemClickListener: AllowanceItemClickListener? = null

    /**
     * View type ids, returned by getItemViewType and compared in onCreateViewHolder, so each must
     * be distinct; any value other than PLAN_SECTION or SALE_SECTION gets a title holder.
     */
    private val PLAN_SECTION: Int = 1
    private val TITLE_SECTION: Int = 2
    private val SALE_SECTION: Int = 3
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Rows in display order, filled only in init, so later changes to allowances are not shown.
     */
    private val planItemList: ArrayList<PlanItem> = ArrayList<PlanItem>()

    /**
     * Example: a public allowance plus one USER wallet with two accesses gives four rows: sale,
     * the "Personal" title, then two plan rows.
     */
    init {
        if (publicAllowanceExists)
            planItemList.add(PlanItem(SALE_SECTION,"Subscribe to allowance", null, null, null, ""))

        allowances.forEach {
            val wallet = it.fragments().accountWalletFragment()
            if (wallet.type() == WalletType.USER)
                // USER wallets get the fixed title "Personal"; every other wallet type is titled
                // with its name.
                planItemList.add(PlanItem(TITLE_SECTION, "Personal", null, wallet.type(), wallet.image(), wallet.name()))
            else planItemList.add(PlanItem(TITLE_SECTION, wallet.name(), null, wallet.type(), wallet.image(), wallet.name()))
            wallet.accesses().forEach {
                val access = it.fragments().accountAvailableWalletAccessFragment()
                planItemList.add(PlanItem(PLAN_SECTION, "", access, wallet.type(), wallet.image(), wallet.name()))
            }
        }
    }

    /**
     * One row. headerTitle is read only for title rows and access only for plan rows. type, image
     * and walletName are copied from the owning wallet so a plan row can draw its team line.
     */
    class PlanItem(
        val itemType: Int,
        val headerTitle: String,
        var access: AccountAvailableWalletAccessFragment?,
        var type: WalletType?,
        var image: String?,
        var walletName: String
    )

    class TitleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleTextView: TextView = itemView.findViewById(R.id.titleTextView)
    }

    class PlanHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The plan layout reuses the titleTextView id for the plan name.
         */
        val planNameTextView: TextView = itemView.findViewById(R.id.titleTextView)
        val planUsageLayout: LinearLayout = itemView.findViewById(R.id.usageLayout)
    }

    class SaleHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int {
        return planItemList.size
    }

    override fun getItemViewType(position: Int): Int {
        return planItemList[position].itemType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == PLAN_SECTION) {
            val view = inflater.inflate(R.layout.allowance_list_item, parent, false)
            PlanHolder(view)
        } else if (viewType == SALE_SECTION) {
            val view = inflater.inflate(R.layout.allowance_sale_item, parent, false)
            SaleHolder(view)
        } else {
            val view = inflater.inflate(R.layout.include_header_title, parent, false)
            TitleHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Passes an empty payload list so that both bind paths run the same full binding.
        onBindViewHolder(holder, position, ArrayList<Any>())
    }

    /**
     * Payloads are ignored, so every bind redraws the whole row.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val item = planItemList[position]
        if (holder is TitleHolder)
            // For example, a "Personal" header is shown as "Personal balance".
            holder.titleTextView.text = "${item.headerTitle} balance"
        if (holder is SaleHolder) {
            holder.itemView.setOnClickListener {
                itemClickListener?.onSaleClicked()
            }
        }
        if (holder is PlanHolder)
            setUsageLayout(holder.planNameTextView, holder.planUsageLayout, item)
    }

    private fun setUsageLayout(planNameTextView: TextView, planUsageLayout: LinearLayout, planItem: PlanItem) {
        // Recycled holders keep the child views of their previous row, so without this clear the
        // lines would pile up on each bind.
        planUsageLayout.removeAllViews()
        planUsageLayout.visibility = View.VISIBLE

        // A row with a null access keeps an empty usage layout, and its name text is left
        // unchanged.
        planItem.access?.let { access ->
            planNameTextView.text = access.access_template().fragments().accessTemplateFragment().name()
            access.allowances().forEach {
                val allowance = it.fragments().accountAvailableAllowanceFragment()
                // Starts as the available amount with trailing zeros removed. The singular checks
                // below compare this text to "1", so 1.0 counts as singular and 2.5 as plural.
                var number = AppUtil.removeAllTrailingZeros(allowance.available().toString())
                val planUnit =
                    when (allowance.unit().fragments().priceUnitFragment().type()) {
                        UnitType.CURRENCY -> {
                            val currencySymbol = allowance.unit().fragments().priceUnitFragment().currency_symbol()
                            // With a symbol, the amount itself is formatted as currency and the
                            // unit text is empty. Without one, the plain number is shown with the
                            // unit name.
                            if (currencySymbol != null) {
                                number = AppUtil.formatCurrency(currencySymbol, allowance.available().toFloat())
                                ""
                            } else allowance.unit().fragments().priceUnitFragment().name()
                        }
                        UnitType.USES -> if (number == "1") context.getString(R.string.unit_use) else context.getString(R.string.unit_uses)
                        UnitType.HOURS -> if (number == "1") context.getString(R.string.unit_hr) else context.getString(R.string.unit_hrs)
                        UnitType.CUSTOM -> if (number == "1") allowance.unit().fragments().priceUnitFragment().name() else allowance.unit().fragments().priceUnitFragment().name_plural()
                        else -> allowance.unit().fragments().priceUnitFragment().name()
                    }

                val accountAllowanceUsageView = createAllowanceItemView(number, planUnit, true)
                planUsageLayout.addView(accountAllowanceUsageView)
            }

            // The unlimited line comes after all per-allowance lines.
            if (access.unlimited_allowance()) planUsageLayout.addView(createAllowanceItemView("Unlimited", "", true))

            // A discount line is added for any nonzero percentage. Its top border is visible only
            // when the access has at least one allowance.
            if (access.discount_pct() != 0.0) {
                val discount = AppUtil.removeAllTrailingZeros(access.discount_pct().toString())
                val discountText = String.format(context.getString(R.string.discountPercent), discount)
                val discountTypeText = context.getString(R.string.unit_discount)
                planUsageLayout.addView(
                    createAllowanceItemView(
                        discountText,
                        discountTypeText,
                        access.allowances().isNotEmpty()
                    )
                )
            }

            // Only TEAM wallets get a user line. It reads "For the whole team" when there is no
            // usage user; otherwise it names that user. If the user fragment is null, no line is
            // added.
            if (planItem.type == WalletType.TEAM) {
                if (access.access_usage_user() == null)
                    planUsageLayout.addView(
                        createUserItemView(planItem.image ?: "", "For the whole team", null, planItem.walletName, true)
                    )
                else {
                    val user = access.access_usage_user()?.fragments()?.userFragment()
                    if (user != null)
                        planUsageLayout.addView(
                            createUserItemView(
                                user.image().fragments().imageSetFragment().large() ?: "",
                                "For ${user.fullname()}",
                                user,
                                planItem.walletName,
                                true
                            )
                        )
                }
            }
        }
    }

    private fun createAllowanceItemView(usageText: String, typeText: String, showBorder: Boolean): View {
        // Inflated with no parent; the caller adds the view to the usage layout.
        val accountAllowanceUsageView = inflater.inflate(R.layout.allowance_list_item_access, null)
        accountAllowanceUsageView.findTextView(R.id.creditTextView).text = usageText
        accountAllowanceUsageView.findTextView(R.id.typeTextView).text = typeText
        if (showBorder)
            accountAllowanceUsageView.findViewById<View>(R.id.sectionTopBorder).visibility = View.VISIBLE
        else accountAllowanceUsageView.findViewById<View>(R.id.sectionTopBorder).visibility = View.INVISIBLE
        return accountAllowanceUsageView
    }

    private fun createUserItemView(
        imagePath: String,
        name: String,
        user: UserFragment?,
        walletName: String,
        showBorder: Boolean
    ): View {
        val userView = inflater.inflate(R.layout.allowance_list_item_user, null)
        val imageView = userView.findViewById<ImageView>(R.id.avatarImageView)

        val cardView = userView.findViewById<CardView>(R.id.imageCardView)
        // A wallet avatar (no user) gets 4dp corners, and a user avatar gets 12dp.
        if (user == null)
            cardView.radius = AppUtil.dpToPixelFloat(4f)
        else cardView.radius = AppUtil.dpToPixelFloat(12f)

        if (user == null)
            // With no user, the wallet name is passed where the user's name would go, with a null
            // surname.
            imageView.loadSquareAvatar(imagePath, AppUtil.dpToPixel(24f), 0, walletName, null, "", true)
        else imageView.loadSquareAvatar(imagePath, AppUtil.dpToPixel(24f), 0, user.name(), user.surname(), "", true)

        userView.findTextView(R.id.userTextView).text = name

        if (showBorder)
            userView.findViewById<View>(R.id.sectionTopBorder).visibility = View.VISIBLE
        else userView.findViewById<View>(R.id.sectionTopBorder).visibility = View.INVISIBLE
        return userView
    }

    /**
     * Marker interface with no members.
     */
    interface AllowanceActionListener

    interface AllowanceItemClickListener : AllowanceActionListener {
        fun onSaleClicked()
    }
}
