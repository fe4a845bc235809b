/*
 * Feeds a RecyclerView with a mixed list of header, section, product, allowance, spacer and
 * empty-state rows for a product collection. Each row is a CellItem subclass whose constructor
 * fixes its ProductsCollectionAdapterItemType. getItemViewType hands that enum's Int to
 * RecyclerView, onCreateViewHolder turns it back into the enum to inflate a layout and build the
 * matching holder, and onBindViewHolder casts both holder and item by that same type. Product and
 * allowance rows pass their ProductItem to the listener when tapped. footerHeight is shared state
 * read at bind time by the spacer and empty-state rows, so a new value shows only once those rows
 * are bound again.
 */
package prilatia.net.optixapp.products.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.floor
import prilatia.net.optixapp.R
import prilatia.net.optixapp.Specialities
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.dataModels.UnitType
import prilatia.net.optixapp.dataModels.Venue
import prilatia.net.optixapp.products.model.ProductItem
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.loadCenterCrop

/**
 * Adapter supports displaying:
 *      - a collection image
 *      - a collection title
 *      - a collection description
 *      - a list of products
 *      - an optional spacer for scloop over.
 */
class ProductsCollectionAdapter internal constructor(
        context: Context,
        items: ArrayList<CellItem>,
        listener: ProductsCollectionAdapterActionListener
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Row kinds; each entry's Int is what RecyclerView receives as the view type, so the numbers
     * must stay distinct for fromInt to map each one back to a single entry.
     */
    enum class ProductsCollectionAdapterItemType(val type: Int) {
        CELL_COLLECTION_IMAGE(1),
        CELL_COLLECTION_TITLE(2),
        CELL_COLLECTION_DESCRIPTION(3),
        CELL_CHIPS(4),
        CELL_SECTION_TITLE(5),
        CELL_SECTION_NO_TITLE(6),
        CELL_PRODUCT_ITEM(7),
        CELL_ALLOWANCE_ITEM(8),
        CELL_FOOTER_SPACER(9),
        CELL_EMPTY_STATE(10);

        /**
         * Linear search over all entries; an Int that matches no entry makes first throw
         * NoSuchElementException, so only values produced by getItemViewType should reach it.
         */
        companion object { fun fromInt(value: Int) = ProductsCollectionAdapterItemType.values().first { it.type == value }}
    }

    /**
     * Built once in init from the constructor's context and reused for every inflation.
     */
    private val mInflater: LayoutInflater
    val context: Context
    /**
     * Holds the same list object the caller passed, not a copy, so rows the caller adds or removes
     * are seen here once the adapter is notified.
     */
    val items: ArrayList<CellItem>
    val listener: ProductsCollectionAdapterActionListener
    /**
     * Pixel height used as the footer spacer's height and as the floor height of the empty-state
     * row; starts at 0 and is read only when those rows are bound.
     */
    var footerHeight: Int = 0
    
    /**
     * Returns the row's enum Int, e.g. 7 for a CellProductItem, which onCreateViewHolder maps back
     * with fromInt.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].type.type
    }

     /**
      * Inflates with attachToRoot false so RecyclerView attaches the view itself; the when covers
      * every enum entry, so every type returns a holder.
      */
     override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (ProductsCollectionAdapterItemType.fromInt(viewType)) {
            ProductsCollectionAdapterItemType.CELL_COLLECTION_IMAGE -> {
                val view = mInflater.inflate(R.layout.list_item_w_image, parent, false)
                return ViewHolderCollectionImage(view)
            }
            ProductsCollectionAdapterItemType.CELL_COLLECTION_TITLE -> {
                val view = mInflater.inflate(R.layout.list_item_w_title24, parent, false)
                val viewHolder = ViewHolderCollectionTitle(view)
                // The title drops its minimum height and bottom padding, and the description row
                // drops its top padding, so a title followed by a description sits without a gap.
                viewHolder.itemView.minimumHeight = 0
                viewHolder.itemView.setPadding(viewHolder.itemView.paddingLeft, viewHolder.itemView.paddingTop, viewHolder.itemView.paddingRight, 0)
                return viewHolder
            }
            ProductsCollectionAdapterItemType.CELL_COLLECTION_DESCRIPTION -> {
                val view = mInflater.inflate(R.layout.list_item_w_subtitle, parent, false)
                val viewHolder = ViewHolderCollectionDescription(view)
                viewHolder.itemView.minimumHeight = 0
                viewHolder.itemView.setPadding(viewHolder.itemView.paddingLeft, 0, viewHolder.itemView.paddingRight, viewHolder.itemView.paddingBottom)
                return viewHolder
            }
            ProductsCollectionAdapterItemType.CELL_CHIPS -> {
                // Blank row given a fixed height of 60dp through AppUtil.dpToPixel; it shows no
                // content and has no bind step.
                val view = mInflater.inflate(R.layout.list_item_blank, parent, false)
                val params = view.layoutParams
                params.height = AppUtil.dpToPixel(60f)
                params.width = 0
                view.layoutParams = params
                return ViewHolderChips(view)
            }
            ProductsCollectionAdapterItemType.CELL_SECTION_TITLE -> {
                val view = mInflater.inflate(R.layout.list_section_w_bold_title, parent, false)
                val viewHolder = ViewHolderSectionTitle(view)
                viewHolder.itemView.isClickable = false
                return viewHolder
            }
            ProductsCollectionAdapterItemType.CELL_SECTION_NO_TITLE -> {
                // Same blank layout collapsed to 0 by 0, reusing the ViewHolderChips class since
                // neither row binds any data.
                val view = mInflater.inflate(R.layout.list_item_blank, parent, false)
                val params = view.layoutParams
                params.height = 0
                params.width = 0
                view.layoutParams = params
                return ViewHolderChips(view)
            }
            ProductsCollectionAdapterItemType.CELL_PRODUCT_ITEM -> {
                val view = mInflater.inflate(R.layout.list_item_w_title_subtitle_subtitle_icon56, parent, false)
                val viewHolder = ViewHolderProductItem(view)
                // The description is capped at two lines; the price view starts visible and the
                // bind step may hide it.
                viewHolder.detailTextView.maxLines = 2
                viewHolder.valueTextView.visibility = View.VISIBLE
                return viewHolder
            }
            ProductsCollectionAdapterItemType.CELL_ALLOWANCE_ITEM -> {
                val view = mInflater.inflate(R.layout.list_item_allowance_card, parent, false)
                return ViewHolderAllowanceItem(view)
            }
            ProductsCollectionAdapterItemType.CELL_FOOTER_SPACER -> {
                // No size is set here; onBindViewHolder replaces the layout params using
                // footerHeight.
                val view = mInflater.inflate(R.layout.list_item_blank, parent, false)
                val viewHolder = ViewHolderFooterSpacerItem(view)
                viewHolder.itemView.isClickable = false
                return viewHolder
            }
            ProductsCollectionAdapterItemType.CELL_EMPTY_STATE -> {
                val view = mInflater.inflate(R.layout.list_item_product_collection_empty_state, parent, false)
                val viewHolder = ViewHolderEmptyState(view)
                viewHolder.itemView.isClickable = false
                return viewHolder
            }
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Each branch casts the holder and the item to the classes tied to that row's type, which
     * holds only while the item is the matching CellItem subclass; otherwise the cast throws
     * ClassCastException. Holders are recycled, so branches reset the images and visibility they
     * change.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemType = items[position].type
        when (itemType) {
            ProductsCollectionAdapterItemType.CELL_COLLECTION_IMAGE -> {
                val viewHolder = holder as ViewHolderCollectionImage
                val item = items[position] as CellCollectionImageItem
                val params = viewHolder.imageView.layoutParams as ConstraintLayout.LayoutParams
                // Fixes the header image to a 16:9 box inside its ConstraintLayout parent.
                params.dimensionRatio = "16:9"
                viewHolder.imageView.layoutParams = params
                // Clears any image left from a recycled holder before the new one is chosen.
                viewHolder.imageView.setImageResource(R.color.clear)

                val backgroundColor = item.backgroundColor
                // A background color takes precedence over the URL; Color.parseColor throws
                // IllegalArgumentException for a string it cannot parse.
                if (backgroundColor != null) {
                    viewHolder.imageView.setBackgroundColor(Color.parseColor(backgroundColor))
                } else {
                    val imageUrl = item.imageUrl
                    if (!imageUrl.isNullOrEmpty() && imageUrl != "null" && (imageUrl.startsWith("http://") || imageUrl.startsWith("https://"))) {
                        viewHolder.imageView.loadCenterCrop(imageUrl)
                        viewHolder.imageView.setOnClickListener(ProductsCollectionAdapterOnBindViewHolderInlinedIfHttpUrlLambda1(imageUrl, this, viewHolder))
                    }
                }
            }
            ProductsCollectionAdapterItemType.CELL_COLLECTION_TITLE -> {
                val viewHolder = holder as ViewHolderCollectionTitle
                val item = items[position] as CellCollectionTitleItem
                viewHolder.titleTextView.text = item.title
            }
            ProductsCollectionAdapterItemType.CELL_COLLECTION_DESCRIPTION -> {
                val viewHolder = holder as ViewHolderCollectionDescription
                val item = items[position] as CellCollectionDescriptionItem
                viewHolder.subtitleTextView.text = item.description
            }
            ProductsCollectionAdapterItemType.CELL_SECTION_TITLE -> {
                val viewHolder = holder as ViewHolderSectionTitle
                val item = items[position] as CellSectionTitleItem
                viewHolder.titleTextView.text = item.title
            }
            ProductsCollectionAdapterItemType.CELL_PRODUCT_ITEM -> {
                val viewHolder = holder as ViewHolderProductItem
                val item = items[position] as CellProductItem
                viewHolder.titleTextView.text = item.product.name
                viewHolder.detailTextView.text = item.product.description

                // check if payment_methods_disabled is active and the price is free
                if (Specialities.with(context).isSpecialityEnabled("speciality.payment_methods_disabled") && item.product.cost == 0f) {
                    // Free product while the payment-methods speciality is on: the price text is
                    // blanked and the view removed from layout.
                    viewHolder.valueTextView.text = ""
                    viewHolder.valueTextView.visibility = View.GONE
                } else { // If not, show the price
                    val venue: Venue? = APIVenueService.venue
                    // Base text is the cost in two-decimal currency form with the venue's symbol,
                    // which is null when no venue is loaded.
                    var costText = AppUtil.formatCurrencyTwoDecimal(venue?.currencySymbol, item.product.cost)
                    // Each CUSTOM-unit price with a value rewraps the running text through the
                    // format string, so two such prices nest the first result inside the second
                    // format.
                    for (price in item.product.prices) {
                        val priceValue: Double? = price.price
                        if (price.unit.type == UnitType.CUSTOM && priceValue != null) {
                            val numberToDisplay: String = AppUtil.removeAllTrailingZeros(priceValue.toDouble().toString())
                            // Singular unit name only for exactly 1.0; values such as 2.0 or 0.5
                            // use the plural name.
                            val unitName: String = if (priceValue == 1.0) price.unit.name else price.unit.pluralName
                            costText = String.format(context.getString(R.string.product_price_and_custom_currency_and_unit), costText, numberToDisplay, unitName)
                        }
                    }
                    viewHolder.valueTextView.text = costText
                    viewHolder.valueTextView.visibility = View.VISIBLE
                }

                // Image
                viewHolder.iconImageView.setImageResource(R.color.clear)
                val imageUrl = item.product.imageUrl
                // A null URL hides the icon; a non-null URL that fails the http(s) check keeps the
                // icon visible but cleared.
                if (imageUrl == null) {
                    viewHolder.iconImageView.visibility = View.GONE
                } else {
                    viewHolder.iconImageView.visibility = View.VISIBLE
                    if (!imageUrl.isNullOrEmpty() && imageUrl != "null" && (imageUrl.startsWith("http://") || imageUrl.startsWith("https://"))) {
                        viewHolder.iconImageView.loadCenterCrop(imageUrl)
                    }
                }

                // Set on every bind so a recycled row reports the product it now shows.
                viewHolder.itemView.setOnClickListener { listener.onProductItemClicked(item.product) }
            }
            ProductsCollectionAdapterItemType.CELL_ALLOWANCE_ITEM -> {
                val viewHolder = holder as ViewHolderAllowanceItem
                val item = items[position] as CellAllowanceItem
                viewHolder.titleTextView.text = item.product.name
                viewHolder.detailTextView.text = item.product.description

                val price: String
                val priceDecimal: Float
                // The price shows only when the speciality is off and the cost is nonzero;
                // otherwise both price views are hidden.
                if (!Specialities.with(context).isSpecialityEnabled("speciality.payment_methods_disabled") && item.product.cost != 0f) {
                    val currencySymbol = APIVenueService.venue?.currencySymbol ?: ""

                    // Whole part only: the cost is floored before formatting, e.g. 12.5 becomes
                    // 12, then the formatted text goes through removeAllTrailingZeros.
                    price = AppUtil.removeAllTrailingZeros(AppUtil.formatCurrency(currencySymbol, floor(item.product.cost.toDouble()).toFloat()).toString())
                    viewHolder.priceTextView.text = price
                    viewHolder.priceTextView.visibility = View.VISIBLE

                    // Fraction left after the whole part, e.g. 12.5 % 1 = 0.5; an integral cost
                    // gives 0 and hides the decimal view.
                    priceDecimal = item.product.cost % 1
                    if (priceDecimal == 0f) {
                        viewHolder.priceDecimalTextView.visibility = View.GONE
                    } else {
                        // Locale.US forces a period separator, and the ".##" pattern prints the
                        // fraction with no leading zero and at most two digits, e.g. 0.5 as .5 and
                        // 0.25 as .25.
                        val decimalFormatSymbols: DecimalFormatSymbols = DecimalFormatSymbols(Locale.US)
                        viewHolder.priceDecimalTextView.text = DecimalFormat(".##", decimalFormatSymbols).format(priceDecimal.toDouble())
                        viewHolder.priceDecimalTextView.visibility = View.VISIBLE
                    }

                } else {
                    viewHolder.priceTextView.visibility = View.GONE
                    viewHolder.priceDecimalTextView.visibility = View.GONE
                }

                // Image
                viewHolder.imageView.setImageResource(R.color.clear)
                val backgroundColor = item.product.backgroundColor
                val imageUrl = item.product.imageUrl
                // Same order as the header image: background color first, then the URL, and the
                // image is hidden only when both are null.
                if (backgroundColor != null) {
                    viewHolder.imageView.visibility = View.VISIBLE
                    viewHolder.imageView.setBackgroundColor(Color.parseColor(backgroundColor))
                } else if (imageUrl != null) {
                    viewHolder.imageView.visibility = View.VISIBLE
                    if (!imageUrl.isNullOrEmpty() && imageUrl != "null" && (imageUrl.startsWith("http://") || imageUrl.startsWith("https://"))) {
                        viewHolder.imageView.loadCenterCrop(imageUrl)
                    }
                } else {
                    viewHolder.imageView.visibility = View.GONE
                }

                viewHolder.itemView.setOnClickListener { listener.onProductItemClicked(item.product) }
            }
            ProductsCollectionAdapterItemType.CELL_FOOTER_SPACER -> {
                val viewHolder = holder as ViewHolderFooterSpacerItem
                // Width is taken from the view's current width; height is footerHeight as it
                // stands at bind time.
                viewHolder.itemView.layoutParams = ViewGroup.LayoutParams(viewHolder.itemView.width, footerHeight)
            }
            ProductsCollectionAdapterItemType.CELL_EMPTY_STATE -> {
                val viewHolder = holder as ViewHolderEmptyState
                // Height is the larger of the layout's minimum height and footerHeight, e.g. a
                // minimum of 400 with footerHeight 600 gives 600; the width fills the parent.
                var cellHeight = viewHolder.itemView.minimumHeight
                if (cellHeight < footerHeight) {
                    cellHeight = footerHeight
                }
                viewHolder.itemView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellHeight)
            }
            else -> {}
        }
    }

    // The Adapter needs to return a ViewHolder for each item it will bind data to.
    internal class ViewHolderCollectionImage(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Visible outside the adapter, and handed to the click listener object created when a
         * valid header URL is bound.
         */
        val imageView: ImageView = itemView.findViewById(R.id.imageView) }
    private class ViewHolderCollectionTitle(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleTextView: TextView = itemView.findViewById(R.id.titleTextView)
    }
    private class ViewHolderCollectionDescription(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val subtitleTextView: TextView = itemView.findViewById(R.id.subtitleTextView)
    }
    /**
     * Holder with no views of its own, used for both the chips row and the untitled section row.
     */
    private class ViewHolderChips(itemView: View) : RecyclerView.ViewHolder(itemView)
    private class ViewHolderSectionTitle(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleTextView: TextView = itemView.findViewById(R.id.titleTextView)
    }
    private class ViewHolderProductItem(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleTextView: TextView = itemView.findViewById(R.id.titleTextView)
        val detailTextView: TextView = itemView.findViewById(R.id.subtitleTextView)
        /**
         * Third text view of the layout, used for the price text.
         */
        val valueTextView: TextView = itemView.findViewById(R.id.secondSubtitleTextView)
        val iconImageView: ImageView = itemView.findViewById(R.id.iconImageView)
    }

    private class ViewHolderAllowanceItem(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleTextView: TextView = itemView.findViewById(R.id.titleTextView)
        val detailTextView: TextView = itemView.findViewById(R.id.subtitleTextView)
        val priceTextView: TextView = itemView.findViewById(R.id.priceTextView)
        /**
         * Shows only the fractional part of the price, beside priceTextView.
         */
        val priceDecimalTextView: TextView = itemView.findViewById(R.id.priceDecimalTextField)
        val imageView: ImageView = itemView.findViewById(R.id.imageView)
    }
    private class ViewHolderFooterSpacerItem(itemView: View) : RecyclerView.ViewHolder(itemView)
    private class ViewHolderEmptyState(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Base row; type picks the layout and bind branch, and each subclass passes its own constant.
     */
    open class CellItem internal constructor(val type: ProductsCollectionAdapterItemType)
    
    /**
     * Header row data; backgroundColor, when present, is used in place of the image URL.
     */
    class CellCollectionImageItem internal constructor(val imageUrl: String?, val backgroundColor: String?) :
            CellItem(ProductsCollectionAdapterItemType.CELL_COLLECTION_IMAGE)
    class CellCollectionTitleItem internal constructor(val title: String) :
            CellItem(ProductsCollectionAdapterItemType.CELL_COLLECTION_TITLE)
    class CellCollectionDescriptionItem internal constructor(val description: String) :
            CellItem(ProductsCollectionAdapterItemType.CELL_COLLECTION_DESCRIPTION)
    class CellChipsItem internal constructor() :
            CellItem(ProductsCollectionAdapterItemType.CELL_CHIPS)
    class CellSectionTitleItem internal constructor(val title: String) :
            CellItem(ProductsCollectionAdapterItemType.CELL_SECTION_TITLE)
    class CellSectionNoTitleItem internal constructor() :
            CellItem(ProductsCollectionAdapterItemType.CELL_SECTION_NO_TITLE)
    class CellProductItem internal constructor(val product: ProductItem) :
            CellItem(ProductsCollectionAdapterItemType.CELL_PRODUCT_ITEM)
    class CellAllowanceItem internal constructor(val product: ProductItem) :
            CellItem(ProductsCollectionAdapterItemType.CELL_ALLOWANCE_ITEM)
    /**
     * Spacer and empty-state rows carry no data; their heights come from footerHeight at bind
     * time.
     */
    class CellFooterSpacerItem : CellItem(ProductsCollectionAdapterItemType.CELL_FOOTER_SPACER)
    class CellEmptyStateItem : CellItem(ProductsCollectionAdapterItemType.CELL_EMPTY_STATE)


    /**
     * Runs after footerHeight's initializer and assigns the constructor arguments to the
     * properties declared above.
     */
    init {
        this.context = context
        mInflater = LayoutInflater.from(context)
        this.items = items
        this.listener = listener
    }

    /**
     * Callback for taps on product and allowance rows; both pass the row's ProductItem.
     */
    interface ProductsCollectionAdapterActionListener {
        fun onProductItemClicked(product: ProductItem)
    }

}
