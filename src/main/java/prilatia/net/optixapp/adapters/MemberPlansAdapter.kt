/*
 * Binds a member's plans into a RecyclerView list made of three row kinds: an optional "Subscribe
 * to a plan" row, section title rows, and plan rows. The constructor flattens the map of titled
 * plan lists into planItemList. getItemViewType, onCreateViewHolder and onBindViewHolder all read
 * that list by position, so their results stay consistent with each other. Plan rows show cost,
 * dates and a usage bar for each access entry. Team plans reveal their cost and accept clicks only
 * when adminTeamList marks the user as admin of that plan's organization. Clicks go to
 * itemClickListener, and the bar widths share the chipLayoutMaxWidth field across rows.
 */
package prilatia.net.optixapp.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList
import java.util.Date
import java.util.HashMap

import prilatia.net.optixapp.R
import prilatia.net.optixapp.Specialities
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.dataModels.Access
import prilatia.net.optixapp.dataModels.MemberPlan
import prilatia.net.optixapp.teams.model.Organization
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.venue.venueLocation.VenueLocation

class MemberPlansAdapter(val context: Context, val planMap: HashMap<String, List<MemberPlan>>, canBuyPlan:Boolean, val adminTeamList: List<Organization>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These constants serve both as PlanItem.itemType values and as RecyclerView view types, so
     * getItemViewType can return the item's type unchanged.
     */
    private val PLAN_SECTION = 1
    private val TITLE_SECTION = 2
    private val SALE_SECTION = 3

    private val planItemList = ArrayList<PlanItem>()
    private val inflater: LayoutInflater

    /**
     * Holds the width of the gray bar track, measured during a layout pass. It is shared by every
     * row, so once one row has been measured, later rows can size their bars right away without
     * waiting for their own layout.
     */
    var chipLayoutMaxWidth = 0

    var itemClickListener: PlanItemClickListener? = null

    /**
     * Declares no methods; PlanItemClickListener extends it.
     */
    interface PlanActionListener {
    }

    /**
     * Row order is the optional sale row first, then for each map entry a title row followed by
     * that entry's plans. For example, canBuyPlan set to true with one key holding two plans gives
     * four rows: sale, title, plan, plan. HashMap does not guarantee an iteration order, so the
     * order of the sections is not fixed.
     */
    init {
        if (canBuyPlan) {
            planItemList.add(PlanItem(SALE_SECTION, "Subscribe to a plan"))
        }

        for ((title, planList) in planMap) {
            planItemList.add(PlanItem(TITLE_SECTION, title!!))
            for (plan in planList) {
                planItemList.add(PlanItem(PLAN_SECTION, title!!, plan))
            }
        }

        this.inflater = LayoutInflater.from(context)
    }

    interface PlanItemClickListener : PlanActionListener {
        fun onSaleClicked()

        fun onPlanClicked(memberPlan: MemberPlan)
    }

    /**
     * memberPlan stays null for title and sale rows; only plan rows carry a plan.
     */
    class PlanItem(val itemType: Int, val headerTitle: String, var memberPlan: MemberPlan? = null)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        /**
         * Delegates to the payload version with an empty list. That version never reads payloads,
         * so both paths bind the row completely.
         */
        onBindViewHolder(holder, position, ArrayList())
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {

        val item = planItemList[position]

        if (holder is TitleHolder) {
            val titleHolder = holder as TitleHolder?
            titleHolder!!.titleTextView.text = item.headerTitle
        }

        if (holder is SaleHolder) {
            val saleHolder = holder as SaleHolder?
            saleHolder!!.itemView.setOnClickListener(object: View.OnClickListener {
                override fun onClick(view: View) {
                    itemClickListener?.onSaleClicked()
                }
            })
        }

        if (holder is PlanHolder) {

            var currencySymbol:String = ""
            // The currency symbol stays empty when there is no venue or the venue has no symbol.
            val venue = APIVenueService.venue
            if (venue?.currencySymbol != null)
                currencySymbol = venue.currencySymbol

            val memberPlan = item.memberPlan

            // Returns before anything is bound if a plan row has no plan.
            if (memberPlan == null) {
                return
            }

            var planAdmin = false
            // The user is a plan admin only if some organization in adminTeamList matches the
            // plan's orgId and has admin equal to the string "1".
            for (org in adminTeamList) {
                if (org.organizationId == memberPlan.orgId && org.admin == "1") {
                    planAdmin = true
                }
            }

            val planHolder = holder as PlanHolder?

            //Set Plan name
            planHolder!!.planNameTextView.text = memberPlan.planNameShort

            // Both views are made visible again first, because a recycled holder may have had them
            // hidden for a non-admin team plan.
            planHolder.planCostTextView.visibility = View.VISIBLE
            planHolder.planDateTextView.visibility = View.VISIBLE

            //Set Plan Cost
            if (memberPlan.orgId > -1) { //Team plan

                // Non-admins of a team plan get the else branch, which hides both cost and date.
                // The date text is still set further down, but the view stays GONE.
                if (planAdmin) {
                    var planTotal = memberPlan.total

                    /*
                    * If the plan is individual usage.
                    * Multiply by member count to get total.
                    * */
                    if (memberPlan.individualUsage == 1) {
                        // For example, a total of 10 with three entries in subscriberArrayList
                        // gives a displayed total of 30.
                        planTotal = memberPlan.total * memberPlan.subscriberArrayList.size
                    }


                    // A zero total shows "Free", unless the payment_methods_disabled speciality is
                    // on, in which case the plan's time period is shown instead.
                    if (planTotal == 0.0f) {
                        val specialities = Specialities.with(context)
                        if (specialities.isSpecialityEnabled("speciality.payment_methods_disabled")) {
                            planHolder.planCostTextView.text = memberPlan.timePeriod()
                        } else {
                            planHolder.planCostTextView.text = "Free"
                        }

                    } else {

                        // One-off plans show only the formatted amount. Recurring plans append "/"
                        // and the short period.
                        if (memberPlan.isOneOffPlan()) {
                            planHolder.planCostTextView.text = AppUtil.formatCurrency(currencySymbol, planTotal)
                        } else {
                            planHolder.planCostTextView.text = AppUtil.formatCurrency(currencySymbol, planTotal) + "/" + memberPlan.timePeriodShort()
                        }

                    }
                } else {
                    //Hide cost text.
                    planHolder.planCostTextView.visibility = View.GONE
                    planHolder.planDateTextView.visibility = View.GONE
                }


            } else { //General plan

                // Follows the same zero, one-off and recurring rules as the team-plan branch, but
                // uses the plan's own total with no subscriber multiplier.
                if (memberPlan.total == 0.0f) {

                    val specialities = Specialities.with(context)
                    if (specialities.isSpecialityEnabled("speciality.payment_methods_disabled")) {
                        planHolder.planCostTextView.text = memberPlan.timePeriod()
                    } else {
                        planHolder.planCostTextView.text = "Free"
                    }

                } else {

                    if (memberPlan.isOneOffPlan()) {
                        planHolder.planCostTextView.text = AppUtil.formatCurrency(currencySymbol, memberPlan.total)
                    } else {
                        planHolder.planCostTextView.text = AppUtil.formatCurrency(currencySymbol, memberPlan.total) + "/" + memberPlan.timePeriodShort()
                    }

                }
            }

            //set Plan Date
            if (memberPlan.status != MemberPlan.MEMBERPLAN_PENDING) {

                planHolder.planDateTextView.setTextColor(ContextCompat.getColor(context, R.color.black_secondary))


                // A positive expiryDate gives a "start - end" range. Otherwise the effective date
                // is compared with the current time in epoch seconds to choose between "Starting"
                // and "Since".
                if (memberPlan.expiryDate > 0) {
                    planHolder.planDateTextView.text = AppUtil.dateStringMMMD_YYYY_UTC(context, memberPlan.effectiveDate) + " - " + AppUtil.dateStringMMMD_YYYY_UTC(context, memberPlan.expiryDate)
                } else {

                    //If the current date is less than the effective date
                    if (memberPlan.effectiveDate > (Date().time / 1000).toInt()) {
                        planHolder.planDateTextView.text = "Starting " + AppUtil.dateStringMMMD_YYYY_UTC(context, memberPlan.effectiveDate)
                    } else {
                        planHolder.planDateTextView.text = "Since " + AppUtil.dateStringMMMD_YYYY_UTC(context, memberPlan.effectiveDate)
                    }
                }
            } else {

                //Inform the user the action is reqiured
                planHolder.planDateTextView.setTextColor(ContextCompat.getColor(context, R.color.invoice_overdue))
                // Pending plans replace the date with an acceptance prompt and switch the text to
                // the overdue color. Other statuses reset the color to black_secondary, which
                // matters because holders are recycled.
                planHolder.planDateTextView.text = context.getString(R.string.member_plans_requires_acceptance)
            }

            //Set plan usage Text and progress bars
            setUsageLayout(planHolder!!.planUsageLayout, planHolder.noAccessTextView, planHolder.bottomBorder, memberPlan)

            //Set on click listener
            holder.itemView.setOnClickListener(object: View.OnClickListener {
                override fun onClick(view: View) {
                    //Allow personal member plan. Or allow admins
                    if (memberPlan.orgId == -1 || planAdmin) {
                        itemClickListener?.onPlanClicked(memberPlan)
                    }
                }
            })

        }
    }

    override fun getItemCount(): Int {
        return planItemList.size
    }

    override fun getItemViewType(position: Int): Int {
        return planItemList[position].itemType
    }

    /**
     * Any view type other than PLAN_SECTION or SALE_SECTION falls through to the title layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        if (viewType == PLAN_SECTION) {
            val itemView = inflater.inflate(R.layout.plan_list_item, parent, false) as View
            return PlanHolder(itemView)
        }


        if (viewType == SALE_SECTION) {
            val itemView = inflater.inflate(R.layout.plan_sale_item, parent, false) as View
            return SaleHolder(itemView)
        }


        val itemView = inflater.inflate(R.layout.include_header_title, parent, false) as View
        return TitleHolder(itemView)
    }

    class TitleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleTextView: TextView

        init {
            titleTextView = itemView.findViewById(R.id.titleTextView)
        }
    }

    class SaleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

    class PlanHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val planNameTextView: TextView
        val planCostTextView: TextView
        val planDateTextView: TextView
        val planUsageLayout: LinearLayout
        val noAccessTextView: TextView
        val bottomBorder: View

        init {
            planNameTextView = itemView.findViewById(R.id.planNameTextView)
            planCostTextView = itemView.findViewById(R.id.planCostTextView)
            planDateTextView = itemView.findViewById(R.id.planDateTextView)
            planUsageLayout = itemView.findViewById(R.id.usageLayout)
            noAccessTextView = itemView.findViewById(R.id.noAccessTextView)
            bottomBorder = itemView.findViewById(R.id.sectionBottomBorder)

        }
    }

    /**
     * Rebuilds the usage rows for one plan. When accessArrayList is empty, it hides the usage
     * layout and shows the no-access text and the bottom border instead.
     */
    private fun setUsageLayout(planUsageLayout: LinearLayout?, noAccessTextView: TextView, bottomBorder: View, memberPlan: MemberPlan) {

        // The container is cleared first because a recycled holder still holds the usage rows of
        // the plan it showed before.
        planUsageLayout!!.removeAllViews()

        var currencySymbol:String = ""
        val venue = APIVenueService.venue
        if (venue?.currencySymbol != null)
            currencySymbol = venue.currencySymbol


        // Visibility is reset to the with-access state on every bind; the else branch at the end
        // reverses it when there are no access entries.
        planUsageLayout?.visibility = View.VISIBLE
        noAccessTextView.visibility = View.GONE
        bottomBorder.visibility = View.GONE

        if (memberPlan.accessArrayList.size > 0) {
            val arrayListSize = memberPlan.accessArrayList.size
            for (i in 0 until arrayListSize) {

                // Null access entries are skipped and produce no row.
                val access = memberPlan.accessArrayList[i] ?: continue

                //Set default credit.
                var percentRemaining = 100
                // Access with a credit of -1 or less keeps these defaults: "Unlimited" text and
                // 100 percent remaining, which means an empty bar.
                var usageDetails = "Unlimited"

                if (access.credit > -1) {
                    percentRemaining = ((access.credit!! / access.credit!! * 100)).toInt()
                    if (access.unit === Access.CreditUnit.CAD) {
                        usageDetails = AppUtil.formatCurrency(currencySymbol, access.credit!!) + " used"
                    } else {
                        usageDetails = "0 of " + AppUtil.formatCurrency(access.credit!!) + " " + access.formattedUnit() + " used"
                    }
                }

                //Loop throught  usages
                for (usageItem in access.usages) {
                    if (usageItem != null && access.credit > -1) {
                        percentRemaining = ((usageItem.remaining / access.credit * 100)).toInt()

                        if (access.unit === Access.CreditUnit.CAD) {
                            usageDetails = AppUtil.formatCurrency(currencySymbol, usageItem.used.toFloat()) + " of " + AppUtil.formatCurrency(currencySymbol, access.credit!!) + " used"
                        } else {
                            usageDetails = AppUtil.formatCurrency(usageItem.used.toFloat()) + " of " + AppUtil.formatCurrency(access.credit!!) + " " + access.formattedUnit() + " used"
                        }
                    }


                    // The month or year suffix is added only to limited access; unlimited text
                    // keeps no period.
                    if (access.credit > -1) {
                        //Add period to usage text
                        if (memberPlan.isMonthlyPlan()) {
                            usageDetails += " this month"
                        }

                        if (memberPlan.isYearlyPlan()) {
                            usageDetails += " this year"
                        }
                    }

                }

                // Access with a locationId of -1 is always added. Any other id is added only if
                // VenueLocation can resolve it.
                if (access.locationId == -1) {
                    val progressView = createProgressMemberPlanItemView(access.locationName, access.name, usageDetails, percentRemaining)
                    planUsageLayout?.addView(progressView)
                } else if (VenueLocation.getVenueLocation(access.locationId) != null) {
                    val progressView = createProgressMemberPlanItemView(access.locationName, access.name, usageDetails, percentRemaining)
                    planUsageLayout?.addView(progressView)
                }
            }

        } else {
            planUsageLayout?.visibility = View.GONE
            noAccessTextView.visibility = View.VISIBLE
            bottomBorder.visibility = View.VISIBLE
        }

    }

    /**
     * Inflates one usage row with its capitalized usage text, its "space in location" label, and a
     * bar whose filled width is the used share of the gray track.
     */
    private fun createProgressMemberPlanItemView(locationText: String, spaceTypeText: String, usageText: String, remainingPercentage: Int): View {
        // With a null parent, the root's layout attributes from the XML are not applied when the
        // row is added to planUsageLayout.
        val progressPlanItem = inflater.inflate(R.layout.plan_list_item_usage, null)


        var usageTextFormat = usageText

        if (usageText.length > 2) {
            // Lowercases the text and then capitalizes the first letter; for example, "UNLIMITED"
            // becomes "Unlimited". Texts of two characters or fewer are left as they are.
            usageTextFormat = usageText.toLowerCase().substring(0, 1).toUpperCase() + usageText.toLowerCase().substring(1)
        }

        var textView:TextView = progressPlanItem.findViewById(R.id.creditTextView)
        textView.text = usageTextFormat

        if (locationText.isNotEmpty()) {
            progressPlanItem.findViewById<TextView>(R.id.usageLocationTextView).setText(spaceTypeText + " in " + locationText)
        } else {
            progressPlanItem.findViewById<TextView>(R.id.usageLocationTextView).setText(spaceTypeText)
        }

        //Progress chip
        val chipLayout = progressPlanItem.findViewById<ViewGroup>(R.id.chipUsageLayout)

        // Matches case-insensitively, so any unlimited text hides the bar entirely.
        if (usageTextFormat.contains("unlimited", true)) {
            chipLayout.visibility = View.GONE
        }


        val chipViewGray = progressPlanItem.findViewById<View>(R.id.chip_view_gray)
        val progressChip = progressPlanItem.findViewById<View>(R.id.chip_view_progress)

        //Get the max gray chip layout width to set the more percentage view.
        val vto = chipViewGray.viewTreeObserver
        // The gray track has no width until layout, so the filled bar is sized inside a one-shot
        // global layout listener. The listener also stores the measured width in the shared
        // chipLayoutMaxWidth.
        vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                chipLayoutMaxWidth = chipViewGray.width

                // The width is the used share of the track. For example, 30 percent remaining on a
                // 200 px track gives 70/100 × 200 = 140 px.
                val chipWidth = ((100 - remainingPercentage).toFloat() / 100 * chipLayoutMaxWidth).toInt()

                //Set chip used layout
                progressChip.setBackgroundResource(R.drawable.rounded_corner_layout_primary_filled)
                // Math.min caps the bar at the track width, for instance when remainingPercentage
                // is negative. The bar is 6 dp tall.
                progressChip.layoutParams = RelativeLayout.LayoutParams(Math.min(chipWidth, chipLayoutMaxWidth), AppUtil.dpToPixel(6))
                // The listener removes itself so it runs only on the first layout pass.
                chipViewGray.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })


        // If an earlier row already measured the track, the bar is sized immediately from that
        // width. The layout listener above still corrects it once this row is laid out.
        if (chipLayoutMaxWidth > 0) {

            val chipWidth = ((100 - remainingPercentage).toFloat() / 100 * chipLayoutMaxWidth).toInt()

            //Set chip used layout
            progressChip.setBackgroundResource(R.drawable.rounded_corner_layout_primary_filled)
            progressChip.layoutParams = RelativeLayout.LayoutParams(Math.min(chipWidth, chipLayoutMaxWidth), AppUtil.dpToPixel(6))

        }


        return progressPlanItem
    }

}
