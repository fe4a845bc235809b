/*
 * Builds the scrolling onboarding list of plans and allowances as a RecyclerView adapter over a
 * flat list of typed cells. The caller supplies tempItems, a sequence of CellItem subclasses each
 * tagged with a ProductsCollectionAdapterItemType; getItemViewType exposes that tag's int,
 * onCreateViewHolder turns it back into the enum to inflate a layout, and onBindViewHolder casts
 * the cell to its subclass to fill the view. filter swaps the visible items between the full list
 * and a plans-only or allowances-only subset, while tempItems stays the master copy. Taps on plan
 * and allowance cells are passed out through AllowancePlanAdapterActionListener, and one shared
 * chipsContainer view is moved into whichever chips cell is bound.
 */
package prilatia.net.optixapp.onboarding.Adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.floor
import prilatia.net.optixapp.R
import prilatia.net.optixapp.Specialities
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.dataModels.MemberPlanV2
import prilatia.net.optixapp.feed.ui.FullscreenImageActivity
import prilatia.net.optixapp.onboarding.Adapter.OnboardingAllowancePlanAdapter.ProductsCollectionAdapterItemType.*
import prilatia.net.optixapp.products.model.ProductItem
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.findTextView
import prilatia.net.optixapp.utilities.loadCenterCrop

/**
 * chipsContainer is one view owned by the caller and shared across binds; footerHeight must be set
 * before spacer and empty-state cells bind, since they read it then.
 */
class OnboardingAllowancePlanAdapter(val context: Context,
                          val tempItems: ArrayList<CellItem>,
                          val chipsContainer: RelativeLayout?,
                          val listener: AllowancePlanAdapterActionListener) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Filter ids that filter matches exactly; any other string leaves the list empty.
     */
    companion object {
        const val TYPE_ALL = "All"
        const val TYPE_PLANS = "Plans"
        const val TYPE_ALLOWANCE = "Passes"
    }

    /**
     * Receives the model behind a tapped cell: the plan from the plan card's button, the allowance
     * from a tap anywhere on its card.
     */
    interface AllowancePlanAdapterActionListener {
        fun onAllowanceClicked(allowance: ProductItem)
        fun onPlanClicked(plan: MemberPlanV2)
    }

    /**
     * The int values are the RecyclerView view types, so each must be unique; fromInt depends on
     * that to map an int back to one entry.
     */
    enum class ProductsCollectionAdapterItemType(val type: Int) {
        CELL_COLLECTION_IMAGE(1),
        CELL_COLLECTION_TITLE(2),
        CELL_COLLECTION_DESCRIPTION(3),
        CELL_CHIPS(4),
        CELL_SECTION_PLAN_TITLE(5),
        CELL_SECTION_ALLOWANCE_TITLE(11),
        CELL_SECTION_NO_TITLE(6),
        CELL_PLAN_ITEM(7),
        CELL_ALLOWANCE_ITEM(8),
        CELL_FOOTER_SPACER(9),
        CELL_EMPTY_STATE(10);

        companion object {
            /**
             * first throws NoSuchElementException when no entry has the value, so only ints
             * produced by getItemViewType should reach it.
             */
            fun fromInt(value: Int) = values().first { it.type == value }
        }
    }

    /**
     * Cells that carry no data, such as the spacer, empty state or blank section, can be built as
     * a plain CellItem with the wanted type, since the class is open.
     */
    open class CellItem(val type: ProductsCollectionAdapterItemType)
    class CellCollectionImageItem(val imageUrl: String) : CellItem(ProductsCollectionAdapterItemType.CELL_COLLECTION_IMAGE)
    class CellCollectionTitleItem(val title: String) : CellItem(ProductsCollectionAdapterItemType.CELL_COLLECTION_TITLE)
    class CellCollectionDescriptionItem(val description: String) : CellItem(ProductsCollectionAdapterItemType.CELL_COLLECTION_DESCRIPTION)
    class CellChipsItem() : CellItem(ProductsCollectionAdapterItemType.CELL_CHIPS)
    class CellSectionPlanTitleItem(val title: String) : CellItem(ProductsCollectionAdapterItemType.CELL_SECTION_PLAN_TITLE)
    class CellSectionAllowanceTitleItem(val title: String) : CellItem(ProductsCollectionAdapterItemType.CELL_SECTION_ALLOWANCE_TITLE)
    class CellPlanItem(val plan: MemberPlanV2) : CellItem(ProductsCollectionAdapterItemType.CELL_PLAN_ITEM)
    class CellAllowanceItem(val allowance: ProductItem) : CellItem(ProductsCollectionAdapterItemType.CELL_ALLOWANCE_ITEM)

    /**
     * The list actually shown; it starts as the same instance as tempItems and filter replaces it,
     * so getItemCount and binding read this, never tempItems.
     */
    var items: ArrayList<CellItem> = tempItems

    /**
     * Pixel height given to footer spacer cells and used as the least height of the empty-state
     * cell.
     */
    var footerHeight = 0



    /**
     * Returns the enum's int tag, which onCreateViewHolder maps back through fromInt.
     */
    override fun getItemViewType(position: Int) = items[position].type.type

    override fun getItemCount() = items.size

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Rebuilds items from tempItems and refreshes the whole list. For example, tempItems of
     * [title, chips, plan title, plan, allowance title, allowance, footer] gives [title, chips,
     * plan, footer] for TYPE_PLANS and [title, chips, allowance, footer] for TYPE_ALLOWANCE.
     */
    fun filter(id: String) {
        // Starts from a new empty list, so an id matching no branch shows no rows at all.
        items = ArrayList()

        when (id) {
            // Reuses the master list instance rather than a copy, so later changes to tempItems
            // show up under this filter.
            TYPE_ALL -> items = tempItems
            TYPE_PLANS -> {
                for (cell in tempItems) {
                    // Both section titles are dropped along with allowance items; every other cell
                    // type, including header, chips and footer cells, is kept in its original
                    // order.
                    if(cell.type == ProductsCollectionAdapterItemType.CELL_SECTION_PLAN_TITLE ||
                            cell.type == ProductsCollectionAdapterItemType.CELL_ALLOWANCE_ITEM ||
                            cell.type == ProductsCollectionAdapterItemType.CELL_SECTION_ALLOWANCE_TITLE){}
                    else{
                        items.add(cell)
                    }

                }
            }
            TYPE_ALLOWANCE -> {
                for (cell in tempItems) {
                    // Mirror of the plans branch: both section titles and plan items are dropped,
                    // all else kept.
                    if(cell.type == ProductsCollectionAdapterItemType.CELL_SECTION_ALLOWANCE_TITLE ||
                            cell.type == ProductsCollectionAdapterItemType.CELL_PLAN_ITEM ||
                            cell.type == ProductsCollectionAdapterItemType.CELL_SECTION_PLAN_TITLE){}
                    else{
                        items.add(cell)
                    }

                }
            }
        }

        // A full refresh is needed because the new list can differ from the old at any position.
        this.notifyDataSetChanged();

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Rebuilds the enum from the int that getItemViewType returned.
        val type = ProductsCollectionAdapterItemType.fromInt(viewType)

        return when (type) {
            CELL_COLLECTION_IMAGE -> {
                val view = inflater.inflate(R.layout.list_item_w_image, parent, false)
                ViewHolderCollectionImage(view)
            }
            CELL_COLLECTION_TITLE -> {
                val view = inflater.inflate(R.layout.list_item_w_title24, parent, false)
                view.let{
                    val vh = ViewHolderCollectionTitle(view)
                    // Clears the layout's minimum height and bottom padding so the title sits
                    // close to the description below it.
                    vh.itemView.minimumHeight = 0
                    vh.itemView.setPadding(vh.itemView.paddingLeft, vh.itemView.paddingTop,
                            vh.itemView.paddingRight, 0)
                    vh
                }
            }
            CELL_COLLECTION_DESCRIPTION -> {
                val view = inflater.inflate(R.layout.list_item_w_subtitle, parent, false)
                view.let{
                    val vh = ViewHolderCollectionDescription(view)
                    vh.itemView.minimumHeight = 0
                    // Replaces only the top padding with 8dp converted to pixels, keeping the
                    // layout's side and bottom padding.
                    vh.itemView.setPadding(vh.itemView.paddingLeft,
                            AppUtil.dpToPixel(8f), vh.itemView.paddingRight,
                            vh.itemView.paddingBottom)
                    vh
                }
            }
            CELL_CHIPS -> {
                val view = inflater.inflate(R.layout.list_item_w_viewgroup, parent, false)
                ViewHolderChips(view)
            }
            CELL_SECTION_PLAN_TITLE -> {
                val view = inflater.inflate(R.layout.list_section_w_bold_title, parent, false)
                view.let{
                    val vh = ViewHolderSectionTitle(view)
                    vh.itemView.isClickable = false
                    vh
                }
            }
            CELL_SECTION_ALLOWANCE_TITLE -> {
                val view = inflater.inflate(R.layout.list_section_w_bold_title, parent, false)
                view.let{
                    val vh = ViewHolderSectionTitle(view)
                    vh.itemView.isClickable = false
                    vh
                }
            }
            // Has no bind logic; the view is given zero width and height so it takes up no space
            // in the list.
            CELL_SECTION_NO_TITLE -> {
                val view = inflater.inflate(R.layout.list_item_blank, parent, false)
                view.let{
                    // Zero-sized placeholder cell
                    val layoutParams = view.layoutParams
                    layoutParams.width = 0
                    layoutParams.height = 0
                    view.layoutParams = layoutParams
                    // Reuses the empty chips holder type because this cell needs no view
                    // references.
                    ViewHolderChips(view)
                }
            }
            CELL_PLAN_ITEM -> {
                val view = inflater.inflate(R.layout.plan_v2_sale_list_item, parent, false)
                ViewHolderPlanItem(view)
            }
            CELL_ALLOWANCE_ITEM -> {
                val view = inflater.inflate(R.layout.list_item_allowance_card, parent, false)
                view.let{
                    val vh = ViewHolderAllowanceItem(view)
                    // Top padding is set to 0 so allowance cards stack under the preceding cell
                    // without a gap.
                    vh.itemView.setPadding(vh.itemView.paddingLeft, 0,
                            vh.itemView.paddingRight, vh.itemView.paddingBottom)
                    vh
                }
            }
            CELL_FOOTER_SPACER -> {
                val view = inflater.inflate(R.layout.list_item_blank, parent, false)
                view.let{
                    val vh = ViewHolderFooterSpacerItem(view)
                    vh.itemView.isClickable = false
                    vh
                }
            }
            CELL_EMPTY_STATE -> {
                val view = inflater.inflate(R.layout.list_item_product_collection_empty_state, parent, false)
                view.let{
                    val vh = ViewHolderEmptyState(view)
                    vh.itemView.isClickable = false
                    vh
                }
            }
        }
    }

    /**
     * Clearing first matters because holders are recycled; without it, access rows from the plan
     * last bound to this holder would pile up. Adds one row per entry in accesses, so an empty
     * list leaves a visible but empty layout.
     */
    private fun setUsageLayout(planUsageLayout: LinearLayout, memberPlan: MemberPlanV2) {
        planUsageLayout.removeAllViews()
        planUsageLayout.visibility = View.VISIBLE

        for (access in memberPlan.accesses) {
            planUsageLayout.addView(createPlanItemView(access.description))
        }
    }

    private fun createPlanItemView(description: String): View {
        // Inflated with a null root, so layout attributes on the row's root tag are not applied
        // and addView gives it the LinearLayout's default params.
        val view = inflater.inflate(R.layout.plan_v2_sale_list_item_usage, null)
        view.findTextView(R.id.textView).text = description

        return view
    }

    /**
     * Each branch casts both the holder and the cell to the types paired in onCreateViewHolder, so
     * a cell whose type tag doesn't match its subclass throws ClassCastException here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (items[position].type) {
            ProductsCollectionAdapterItemType.CELL_COLLECTION_IMAGE -> {
                (holder as ViewHolderCollectionImage).let{
                    val item = items[position] as CellCollectionImageItem

                    // The 16:9 ratio works only because the image view sits in a ConstraintLayout;
                    // the cast throws otherwise.
                    val layoutParams = holder.imageView.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.dimensionRatio = "16:9"
                    holder.imageView.layoutParams = layoutParams

                    // Clearing the image before loading keeps a recycled holder from showing the
                    // previous cell's picture while loading or when the URL is rejected.
                    holder.imageView.setImageResource(R.color.clear)

                    val image = item.imageUrl
                    if(image.isNotEmpty() && "null" != image &&
                            (image.startsWith("http://") || image.startsWith("https://"))) {

                        holder.imageView.loadCenterCrop(image)
                    }

                    // Opens the full-screen viewer with a one-item list starting at index 0, even
                    // if the image was never loaded.
                    holder.imageView.setOnClickListener {
                        val images = ArrayList<String>()
                        images.add(item.imageUrl)
                        FullscreenImageActivity.start(context, images, 0, false)
                    }
                }
            }
            ProductsCollectionAdapterItemType.CELL_COLLECTION_TITLE -> {
                (holder as ViewHolderCollectionTitle).let{
                    val item = items[position] as CellCollectionTitleItem

                    holder.titleTextView.text = item.title
                }
            }
            ProductsCollectionAdapterItemType.CELL_COLLECTION_DESCRIPTION -> {
                (holder as ViewHolderCollectionDescription).let{
                    val item = items[position] as CellCollectionDescriptionItem
                    holder.subtitleTextView.text = item.description
                    holder.subtitleTextView.setTextColor(ContextCompat.getColor(context, R.color.black_quaternary))
                }
            }
            ProductsCollectionAdapterItemType.CELL_CHIPS -> {
                (holder as ViewHolderChips).let{

                    val viewGroup = it.itemView.findViewById<RelativeLayout>(R.id.viewGroup)
                    // Move the shared chips view into this cell
                    chipsContainer?.let {
                        (it.parent as? ViewGroup)?.removeView(it)
                        viewGroup.addView(chipsContainer)
                    }
                }
            }

            ProductsCollectionAdapterItemType.CELL_SECTION_PLAN_TITLE -> {
                (holder as ViewHolderSectionTitle).let{
                    val item = items[position] as CellSectionPlanTitleItem
                    holder.titleTextView.text = item.title
                }
            }

            ProductsCollectionAdapterItemType.CELL_SECTION_ALLOWANCE_TITLE -> {
                (holder as ViewHolderSectionTitle).let{
                    val item = items[position] as CellSectionAllowanceTitleItem
                    holder.titleTextView.text = item.title
                }
            }


            ProductsCollectionAdapterItemType.CELL_PLAN_ITEM -> {
                (holder as ViewHolderPlanItem).let{
                    val plan = (items[position] as CellPlanItem).plan

                    // A value of the form #RRGGBB, exactly 7 characters, is drawn as a solid
                    // color; any other value, such as a short #RGB form or null, falls through to
                    // the image branch.
                    val back = plan.backgroundColor

                    if(back != null && back.length == 7 && back.startsWith("#")){

                        holder.backgroundView.setBackgroundColor(Color.parseColor(back))
                        // Removes any image left from a recycled bind so the solid color shows
                        // through.
                        holder.backgroundView.setImageResource(0)

                    }
                    else{
                        val backImage = plan.backgroundImage

                        if(!backImage.isNullOrBlank()){

                            // The solid fallback color is set first so it shows while the remote
                            // image loads or if the URL fails the http/https check.
                            holder.backgroundView.setImageResource(R.color.black_secondary_solid)
                            if(backImage.isNotEmpty() && "null" != backImage &&
                                    (backImage.startsWith("http://") || backImage.startsWith("https://"))) {
                                holder.backgroundView.loadCenterCrop(backImage)
                            }
                        }
                        else{
                            holder.backgroundView.setImageResource(R.color.black_secondary_solid)
                        }
                    }


                    // With no venue loaded the symbol is an empty string, so prices print without
                    // one.
                    val currencySymbol = APIVenueService.venue?.currencySymbol ?: ""

                    holder.planNameTextView.text = plan.name
                    // Formatted even for free plans because the trial text below also uses it.
                    val cost = AppUtil.formatCurrency(currencySymbol, plan.price.toFloat())
                    // A priced plan shows cost plus its terms; a plan at 0 or below shows either
                    // its terms or the word Free, depending on the payment speciality, and hides
                    // the duration line.
                    if (plan.price > 0) {
                        holder.priceTextView.text = cost
                        holder.priceDurationTextView.text = plan.frequencyTermsLong()
                        holder.priceDurationTextView.visibility = View.VISIBLE
                    } else {
                        if (Specialities.with(context).isSpecialityEnabled("speciality.payment_methods_disabled")) {
                            holder.priceTextView.text = plan.frequencyTermsLong()
                        } else {
                            holder.priceTextView.text = "Free"
                        }

                        holder.priceDurationTextView.visibility = View.GONE
                    }

                    setUsageLayout(holder.usageLayout, plan)
                    // A null free_trial_days counts as 0. For 7 days the text reads "7 days free,
                    // then " followed by the formatted cost and the long terms.
                    if ((plan.free_trial_days ?: 0) > 0) {
                        val trialDesc = "${plan.free_trial_days} days free, then $cost ${plan.frequencyTermsLong()}"
                        holder.trialTextView.text = trialDesc
                        holder.trialTextView.visibility = View.VISIBLE
                        holder.actionButton.text = "Details"
                    } else {
                        holder.trialTextView.visibility = View.GONE
                        holder.actionButton.text = "Details"
                    }

                    // The listener is reattached on every bind so it reports the plan now in this
                    // holder, not an earlier one.
                    holder.actionButton.setOnClickListener {
                        this.listener.onPlanClicked(plan)
                    }
                }
            }
            ProductsCollectionAdapterItemType.CELL_ALLOWANCE_ITEM -> {
                (holder as ViewHolderAllowanceItem).let{
                    val item = items[position] as CellAllowanceItem

                    holder.titleTextView.text = item.allowance.name
                    holder.detailTextView.text = item.allowance.description

                    // Price views are hidden only when payments are disabled and the allowance
                    // costs exactly 0; otherwise the price is shown split into whole and
                    // fractional parts.
                    if (Specialities.with(context).isSpecialityEnabled("speciality.payment_methods_disabled") && item.allowance.cost == 0f) {
                        holder.priceTextView.visibility = View.GONE
                        holder.priceDecimalTextView.visibility = View.GONE
                    } else {
                        val currencySymbol = APIVenueService.venue?.currencySymbol ?: ""
                        // The whole part comes from flooring the cost: 12.5 becomes 12 before
                        // being formatted with the venue symbol.
                        val formattedPrice = AppUtil.removeAllTrailingZeros(AppUtil.formatCurrency(currencySymbol, floor(item.allowance.cost.toDouble()).toFloat()).toString())
                        holder.priceTextView.text = formattedPrice
                        holder.priceTextView.visibility = View.VISIBLE

                        // Float remainder gives the fractional part: 12.5 % 1 is 0.5, and 12.0
                        // gives 0, which hides the decimal view.
                        val decimal = item.allowance.cost % 1

                        if (decimal == 0f) {
                            holder.priceDecimalTextView.visibility = View.GONE
                        } else {
                            val symbols = DecimalFormatSymbols(Locale.US)
                            // The US symbols fix the separator as a dot whatever the device
                            // locale; the pattern drops the leading zero and keeps at most two
                            // digits, so 0.5 becomes ".5" and 0.25 becomes ".25".
                            val df: NumberFormat = DecimalFormat(".##", symbols)
                            holder.priceDecimalTextView.text = df.format(decimal)

                            holder.priceDecimalTextView.visibility = View.VISIBLE
                        }
                    }

                    // Reset before the branches so a recycled card doesn't keep the previous
                    // allowance's image.
                    holder.imageView.setImageResource(R.color.clear)

                    // A background color takes precedence over an image URL; with neither the
                    // image view is hidden. A URL that fails the http/https check leaves the view
                    // visible but cleared.
                    if (item.allowance.backgroundColor != null) {
                        holder.imageView.visibility = View.VISIBLE
                        holder.imageView.setBackgroundColor(Color.parseColor(item.allowance.backgroundColor))
                    }
                    else if (item.allowance.imageUrl != null) {
                        holder.imageView.visibility = View.VISIBLE

                        val image = item.allowance.imageUrl

                        if(image.isNotEmpty() && "null" != image &&
                                (image.startsWith("http://") || image.startsWith("https://"))) {

                            holder.imageView.loadCenterCrop(image)
                        }
                    } else {
                        holder.imageView.visibility = View.GONE
                    }

                    // The whole card is the tap target here, unlike plan cells, which use their
                    // action button.
                    holder.itemView.setOnClickListener(View.OnClickListener {
                        this.listener.onAllowanceClicked(item.allowance)
                    })
                }
            }
            ProductsCollectionAdapterItemType.CELL_FOOTER_SPACER -> {
                (holder as ViewHolderFooterSpacerItem).let{
                    // Replaces the layout params so the spacer's height follows the current
                    // footerHeight on each bind; the width is the view's current width.
                    it.itemView.layoutParams = ViewGroup.LayoutParams(it.itemView.width, footerHeight)
                }
            }
            ProductsCollectionAdapterItemType.CELL_EMPTY_STATE -> {
                (holder as ViewHolderEmptyState).let{
                    // Takes the larger of the layout's minimum height and footerHeight, e.g. a
                    // minimum of 300 and a footerHeight of 500 gives 500, while width fills the
                    // parent.
                    val desiredHeight = if(holder.itemView.minimumHeight < footerHeight) footerHeight else holder.itemView.minimumHeight
                    holder.itemView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, desiredHeight)
                }
            }
            // The blank section cell has nothing to bind; its size was fixed at creation.
            ProductsCollectionAdapterItemType.CELL_SECTION_NO_TITLE -> {}
        }
    }

    /**
     * Each holder looks up its child views once at creation so binding doesn't repeat findViewById
     * on every scroll.
     */
    private class ViewHolderCollectionImage(v: View) : RecyclerView.ViewHolder(v) {
        val imageView: ImageView = v.findViewById(R.id.imageView)
    }

    private class ViewHolderCollectionTitle(v: View) : RecyclerView.ViewHolder(v) {
        val titleTextView: TextView = v.findViewById(R.id.titleTextView)
    }

    private class ViewHolderCollectionDescription(v: View) : RecyclerView.ViewHolder(v) {
        val subtitleTextView: TextView = v.findViewById(R.id.subtitleTextView)
    }

    /**
     * Holds no view references; binding finds the viewGroup child itself, and the blank section
     * cell uses this type as well.
     */
    private class ViewHolderChips(v: View) : RecyclerView.ViewHolder(v) {
    }

    private class ViewHolderSectionTitle(v: View) : RecyclerView.ViewHolder(v) {
        val titleTextView: TextView = v.findViewById(R.id.titleTextView)
    }

    /**
     * The view ids come from the plan sale layout; nameTextView is exposed as planNameTextView.
     */
    private class ViewHolderPlanItem(v: View) : RecyclerView.ViewHolder(v) {
        val backgroundView: ImageView = v.findViewById(R.id.backgroundView)
        val planNameTextView: TextView = v.findViewById(R.id.nameTextView)
        val usageLayout: LinearLayout = v.findViewById(R.id.usageLayout)
        val priceTextView: TextView = v.findViewById(R.id.priceTextView)
        val priceDurationTextView: TextView = v.findViewById(R.id.priceDurationTextView)
        val actionButton: Button = v.findViewById(R.id.actionButton)
        val trialTextView: TextView = v.findViewById(R.id.trialTextView)
    }

    /**
     * The subtitle and price-decimal ids are exposed under different names: subtitleTextView as
     * detailTextView and priceDecimalTextField as priceDecimalTextView.
     */
    private class ViewHolderAllowanceItem(v: View) : RecyclerView.ViewHolder(v) {
        val titleTextView: TextView = v.findViewById(R.id.titleTextView)
        val detailTextView: TextView = v.findViewById(R.id.subtitleTextView)
        val priceTextView: TextView = v.findViewById(R.id.priceTextView)
        val priceDecimalTextView: TextView = v.findViewById(R.id.priceDecimalTextField)
        val imageView: ImageView = v.findViewById(R.id.imageView)
    }

    /**
     * No view references are needed, since binding only resizes itemView.
     */
    private class ViewHolderFooterSpacerItem(v: View) : RecyclerView.ViewHolder(v)

    private class ViewHolderEmptyState(v: View) : RecyclerView.ViewHolder(v)
}
