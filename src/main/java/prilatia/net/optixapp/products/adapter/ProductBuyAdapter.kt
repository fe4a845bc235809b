/*
 * Turns a list of CellItem rows into the views of a product purchase screen shown in a
 * RecyclerView. Each CellItem carries a ProductBuyAdapterItemType whose int becomes the view type.
 * onCreateViewHolder maps that int back to the enum to choose a layout and holder class, and
 * onBindViewHolder uses the same enum to cast both the holder and the item before filling in text,
 * images, prices and click handling. The item list is the only state that these methods and the
 * count share, and setItems replaces it. Taps on the quantity, account, usable user, notes and
 * wallet rows go to the optional listener, so the hosting screen decides what each one opens.
 */
package prilatia.net.optixapp.products.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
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
import prilatia.net.optixapp.dataModels.Venue
import prilatia.net.optixapp.feed.ui.FullscreenImageActivity
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.loadCenterCrop

/**
 * Holders are reused across positions, so every bind branch sets or clears anything that an
 * earlier bind may have left on the views. The listener may be null, in which case the tappable
 * rows still show but their taps do nothing.
 */
class ProductBuyAdapter(val context: Context, private var items: ArrayList<CellItem>, val listener: ProductBuyAdapterActionListener?): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Swaps the list that getItemCount, getItemViewType and onBindViewHolder all read. This method
     * sends no change notification itself.
     */
    fun setItems(items: ArrayList<CellItem>) {
        this.items = items
    }

    /**
     * Callbacks for the tappable title/detail rows, one per row type that onBindViewHolder wires
     * up.
     */
    interface ProductBuyAdapterActionListener {
        fun openQuantity();
        fun openAccounts();
        fun openUsableUser();
        fun openNotes();
        fun openWallet();
    }

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * The view type is the enum's int rather than its ordinal, and onCreateViewHolder decodes it
     * with fromInt.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].type.type
    }

    override fun getItemCount(): Int {
        return this.items.count()
    }

    /**
     * The ints are the RecyclerView view types; they must stay unique because fromInt returns the
     * first match.
     */
    enum class ProductBuyAdapterItemType(val type: Int) {
        CELL_PRODUCT_IMAGE(1),
        CELL_PRODUCT_TITLE(2),
        CELL_PRODUCT_DESCRIPTION(3),
        CELL_QUANTITY(4),
        CELL_NOTES(5),
        CELL_ACCOUNT(6),
        CELL_TITLE_DETAIL(7),
        CELL_ALLOWANCE_IMAGE(9),
        CELL_ALLOWANCE_DETAIL(10),
        CELL_USABLE_USER(11),
        CELL_GRID_LINE(12),
        CELL_WALLET(13),
        CELL_SUB_TOTAL(14),
        CELL_TAX(15);

        companion object {
            /**
             * Throws NoSuchElementException for an int that no constant carries, such as 8.
             */
            fun fromInt(value: Int) = values().first { it.type == value }
        }
    }
    /**
     * Base row; the subclass must match its type, because onBindViewHolder casts by type and a
     * mismatch throws ClassCastException.
     */
    open class CellItem (val type: ProductBuyAdapterItemType)

    class CellProductImageItem(val imageUrl: String): CellItem(ProductBuyAdapterItemType.CELL_PRODUCT_IMAGE)
    class CellAllowanceImageItem(val imageUrl: String?, val backgroundColor: String?, val name: String, val price: Float): CellItem(ProductBuyAdapterItemType.CELL_ALLOWANCE_IMAGE)
    class CellProductTitleItem(val title: String): CellItem(ProductBuyAdapterItemType.CELL_PRODUCT_TITLE)
    class CellProductDescriptionItem(val description: String): CellItem(ProductBuyAdapterItemType.CELL_PRODUCT_DESCRIPTION)
    class CellAllowanceDetailItem(val description: String, val accesses: List<String>, val expiry: String): CellItem(ProductBuyAdapterItemType.CELL_ALLOWANCE_DETAIL)
    /**
     * Shared by every title/detail row type, including quantity, account, usable user, notes,
     * wallet, sub total and tax, so callers pass the type explicitly.
     */
    class CellTitleDetailItem(type: ProductBuyAdapterItemType, val title: String, val detail: String): CellItem(type)
    class CellGridLineItem(): CellItem(ProductBuyAdapterItemType.CELL_GRID_LINE)

    private class ViewHolderProductImage(itemView : View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.imageView)
    }
    private class ViewHolderAllowanceImage(itemView : View) : RecyclerView.ViewHolder(itemView) {
        val imageView = itemView.findViewById<ImageView>(R.id.imageView)
        val titleTextView = itemView.findViewById<TextView>(R.id.titleTextView)
        val priceTextView = itemView.findViewById<TextView>(R.id.priceTextView)
        val priceDecimalTextView = itemView.findViewById<TextView>(R.id.priceDecimalTextField)
    }
    private class ViewHolderProductTitle(itemView : View) : RecyclerView.ViewHolder(itemView) {
        val titleTextView: TextView = itemView.findViewById(R.id.titleTextView)
    }
    private class ViewHolderProductDescription(itemView : View) : RecyclerView.ViewHolder(itemView) {
        val subtitleTextView: TextView = itemView.findViewById(R.id.subtitleTextView)
    }
    internal class ViewHolderAllowanceDetail(itemView : View) : RecyclerView.ViewHolder(itemView) {
        val descriptionTextView = itemView.findViewById<TextView>(R.id.descriptionTextView)
        val allowanceAccessPanelCollapsedHeader = itemView.findViewById<View>(R.id.allowanceAccessesPanelCollapsedHeader)
        val allowanceAccessPanelExpanded = itemView.findViewById<LinearLayout>(R.id.allowanceAccessesPanelExpanded)
        val allowanceAccessPanelExpandedHeader = itemView.findViewById<View>(R.id.allowanceAccessesPanelExpandedHeader)
        val allowanceAccessPanelItemsContainer = itemView.findViewById<LinearLayout>(R.id.allowanceAccessesPanelItemsContainer)
        val allowanceExpiryTextView = itemView.findViewById<TextView>(R.id.allowanceExpiryTextView)
    }
    private class ViewHolderTitleDetail(itemView : View) : RecyclerView.ViewHolder(itemView) {
        val titleTextView = itemView.findViewById<TextView>(R.id.titleTextView)
        val detailTextView = itemView.findViewById<TextView>(R.id.subtitleTextView)
    }
    private class ViewHolderGridLine(itemView : View) : RecyclerView.ViewHolder(itemView)

    /**
     * Every enum constant has a branch, so the when is exhaustive and each view type gets exactly
     * one layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val productBuyType: ProductBuyAdapterItemType = ProductBuyAdapterItemType.fromInt(viewType)

        when(productBuyType) {
            ProductBuyAdapterItemType.CELL_PRODUCT_IMAGE -> {
                val view = inflater.inflate(R.layout.list_item_w_image, parent, false)
                return ViewHolderProductImage(view)
            }
            ProductBuyAdapterItemType.CELL_ALLOWANCE_IMAGE -> {
                val view = inflater.inflate(R.layout.list_item_allowance_card_detail_header, parent, false)
                return ViewHolderAllowanceImage(view)
            }
            ProductBuyAdapterItemType.CELL_PRODUCT_TITLE -> {
                val view = inflater.inflate(R.layout.list_item_w_title24, parent, false)
                val viewHolder = ViewHolderProductTitle(view)
                // Drops the minimum height and the bottom padding here, and the description row
                // drops its top padding, so an adjacent title and description sit close together
                // as one block.
                viewHolder.itemView.minimumHeight = 0
                viewHolder.itemView.setPadding(viewHolder.itemView.paddingLeft, viewHolder.itemView.paddingTop, viewHolder.itemView.paddingRight, 0)
                return viewHolder
            }
            ProductBuyAdapterItemType.CELL_PRODUCT_DESCRIPTION -> {
                val view = inflater.inflate(R.layout.list_item_w_subtitle, parent, false)
                val viewHolder = ViewHolderProductDescription(view)
                viewHolder.itemView.minimumHeight = 0
                viewHolder.itemView.setPadding(viewHolder.itemView.paddingLeft, 0, viewHolder.itemView.paddingRight, viewHolder.itemView.paddingBottom)
                return viewHolder
            }
            ProductBuyAdapterItemType.CELL_ALLOWANCE_DETAIL -> {
                val view = inflater.inflate(R.layout.list_item_allowance_card_detail_accesses, parent, false)
                val viewHolder = ViewHolderAllowanceDetail(view)
                // The header click listeners are attached once per holder at creation rather than
                // on every bind. The closure classes receive the holder itself so they can reach
                // its panel views.
                viewHolder.allowanceAccessPanelExpandedHeader.setOnClickListener(ProductBuyAdapterOnCreateViewHolderClosure(viewHolder))
                viewHolder.allowanceAccessPanelCollapsedHeader.setOnClickListener(ProductBuyAdapterOnCreateViewHolderClosure2(viewHolder))
                // New allowance detail holders start with the expanded panel hidden and the
                // collapsed header showing.
                viewHolder.allowanceAccessPanelExpanded.visibility = View.GONE
                viewHolder.allowanceAccessPanelCollapsedHeader.visibility = View.VISIBLE
                return viewHolder
            }
            // All of these share one two-line layout; onBindViewHolder decides per type whether
            // the row is tappable.
            ProductBuyAdapterItemType.CELL_QUANTITY,
            ProductBuyAdapterItemType.CELL_ACCOUNT,
            ProductBuyAdapterItemType.CELL_USABLE_USER,
            ProductBuyAdapterItemType.CELL_NOTES,
            ProductBuyAdapterItemType.CELL_TITLE_DETAIL,
            ProductBuyAdapterItemType.CELL_WALLET,
            ProductBuyAdapterItemType.CELL_TAX,
            ProductBuyAdapterItemType.CELL_SUB_TOTAL -> {
                val view = inflater.inflate(R.layout.list_item_w_title_subtitle, parent, false)
                return ViewHolderTitleDetail(view)
            }
            ProductBuyAdapterItemType.CELL_GRID_LINE -> {
                val view = inflater.inflate(R.layout.list_item_gridline_16side, parent, false)
                val viewHolder = ViewHolderGridLine(view)
                // Uses RecyclerView.LayoutParams, which inflating with the parent gives the row,
                // and sets the height to AppUtil.dpToPixel(0.5F) to draw a thin divider.
                val layoutParams = viewHolder.itemView.layoutParams as RecyclerView.LayoutParams
                layoutParams.height = AppUtil.dpToPixel(0.5F);
                viewHolder.itemView.layoutParams = layoutParams
                return viewHolder
            }
        }
    }

    /**
     * Reads the type from the item, not from the holder; a holder of the wrong class for that type
     * throws on the cast.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (items[position].type) {
            ProductBuyAdapterItemType.CELL_PRODUCT_IMAGE -> {
                val viewHolder = holder as ViewHolderProductImage
                val item = this.items[position] as CellProductImageItem

                // Adjust imageview constraints
                val layoutParams = viewHolder.imageView.layoutParams as ConstraintLayout.LayoutParams
                // Sets the image width to height ratio to 4:3 within its ConstraintLayout
                // constraints, so a 360 px wide image is 270 px tall.
                layoutParams.dimensionRatio = "4:3"
                viewHolder.imageView.layoutParams = layoutParams
                // Clears any image left from the previous item bound to this recycled holder
                // before a new one loads.
                viewHolder.imageView.setImageResource(R.color.clear)
                val imageUrl = item.imageUrl
                // An empty string, the literal text "null" or any URL that is not http or https
                // leaves the image clear and sets no click listener.
                if (imageUrl.isNotEmpty() && imageUrl != "null") {
                    if (imageUrl.startsWith("http://") || imageUrl.startsWith("https://")) {
                        viewHolder.imageView.loadCenterCrop(imageUrl)
                        viewHolder.imageView.setOnClickListener {
                            val urls = ArrayList<String>()
                            urls.add(item.imageUrl)
                            // Opens the single image full screen as a one-element list starting at
                            // index 0.
                            FullscreenImageActivity.start(context, urls, 0, false)
                        }
                    }
                }
            }
            ProductBuyAdapterItemType.CELL_ALLOWANCE_IMAGE -> {
                val viewHolder = holder as ViewHolderAllowanceImage
                val item = this.items[position] as CellAllowanceImageItem

                viewHolder.titleTextView.text = item.name
                val specialities: Specialities? =
                    Specialities.with(context)
                // Add price
                if (!specialities!!.isSpecialityEnabled("speciality.payment_methods_disabled") && item.price != 0.0F) {
                    // Without a loaded venue, the currency symbol falls back to an empty string.
                    val venue: Venue? = APIVenueService.venue
                    val currecySymbol: String = venue?.currencySymbol ?: ""
                    // Only the whole part, floor(price), goes into the main price text; for 12.5
                    // that is 12 and the fraction is shown separately.
                    val price = AppUtil.removeAllTrailingZeros(AppUtil.formatCurrency(currecySymbol, floor(item.price).toFloat()).toString())
                    viewHolder.priceTextView.text = price
                    viewHolder.priceTextView.visibility = View.VISIBLE

                    // rem(1) gives the fractional part, for example 0.5 for 12.5 or 0.75 for 3.75;
                    // a whole price gives 0 and hides the decimal view.
                    val decimalPart = item.price.rem(1)
                    if (decimalPart == 0.0F) {
                        viewHolder.priceDecimalTextView.visibility = View.GONE
                    } else {
                        // The pattern has no integer digits and uses US symbols, so 0.5 prints as
                        // ".5" and 0.75 as ".75", always with a dot.
                        val df = DecimalFormat(".##", DecimalFormatSymbols(Locale.US))
                        viewHolder.priceDecimalTextView.text = df.format(decimalPart)
                        viewHolder.priceDecimalTextView.visibility = View.VISIBLE
                    }
                } else {
                    viewHolder.priceTextView.visibility = View.GONE
                    viewHolder.priceDecimalTextView.visibility = View.GONE
                }

                // The image is cleared before either branch runs, so a background colour row shows
                // only the colour, with no stale picture over it.
                viewHolder.imageView.setImageResource(R.color.clear)
                val bgColor = item.backgroundColor
                val imageUrl = item.imageUrl
                // A background colour takes precedence over the image URL. Color.parseColor throws
                // IllegalArgumentException for a string it cannot parse.
                if (bgColor != null) {
                    viewHolder.imageView.visibility = View.VISIBLE
                    viewHolder.imageView.setBackgroundColor(Color.parseColor(bgColor))
                } else if (imageUrl != null) {
                    viewHolder.imageView.visibility = View.VISIBLE
                    // The same URL filter as the product image applies, but this row gets no full
                    // screen click handling.
                    if (imageUrl.isNotEmpty() && imageUrl != "null") {
                        if (imageUrl.startsWith("http://") || imageUrl.startsWith("https://")) {
                            viewHolder.imageView.loadCenterCrop(imageUrl)
                        }
                    }
                } else {
                    viewHolder.imageView.visibility = View.GONE
                }
            }
            ProductBuyAdapterItemType.CELL_PRODUCT_TITLE -> {
                val viewHolder = holder as ViewHolderProductTitle
                val item = this.items[position] as CellProductTitleItem
                viewHolder.titleTextView.text = item.title
            }
            ProductBuyAdapterItemType.CELL_PRODUCT_DESCRIPTION -> {
                val viewHolder = holder as ViewHolderProductDescription
                val item = this.items[position] as CellProductDescriptionItem
                viewHolder.subtitleTextView.text = item.description
            }
            ProductBuyAdapterItemType.CELL_ALLOWANCE_DETAIL -> {
                val viewHolder = holder as ViewHolderAllowanceDetail
                val item = this.items[position] as CellAllowanceDetailItem

                viewHolder.descriptionTextView.text = item.description
                viewHolder.allowanceExpiryTextView.text = item.expiry

                // Holders are reused, so access rows from a previous bind are removed first;
                // otherwise each bind would add to the old list.
                viewHolder.allowanceAccessPanelItemsContainer.removeAllViews()
                item.accesses.forEach {
                    // Inflated with no parent, so the container gives each row its layout params
                    // when it is added.
                    val view = inflater.inflate(R.layout.list_item_allowance_card_detail_access_item, null)
                    val textView = view.findViewById<TextView>(R.id.titleTextView)
                    textView.text = it
                    val imageView = view.findViewById<ImageView>(R.id.iconImageView)
                    imageView.setImageDrawable(context.getDrawable(R.drawable.check))
                    viewHolder.allowanceAccessPanelItemsContainer.addView(view)
                }
            }
            ProductBuyAdapterItemType.CELL_QUANTITY,
            ProductBuyAdapterItemType.CELL_ACCOUNT,
            ProductBuyAdapterItemType.CELL_USABLE_USER,
            ProductBuyAdapterItemType.CELL_NOTES,
            ProductBuyAdapterItemType.CELL_WALLET,
            ProductBuyAdapterItemType.CELL_TAX,
            ProductBuyAdapterItemType.CELL_SUB_TOTAL,
            ProductBuyAdapterItemType.CELL_TITLE_DETAIL -> {
                // Every type in this branch must be backed by a CellTitleDetailItem.
                val viewHolder = holder as ViewHolderTitleDetail
                val item = this.items[position] as CellTitleDetailItem
                viewHolder.titleTextView.text = item.title
                // A blank detail, including whitespace only, hides the second line instead of
                // showing an empty one.
                if (item.detail.isBlank()) {
                    viewHolder.detailTextView.visibility = View.GONE
                } else {
                    viewHolder.detailTextView.visibility = View.VISIBLE
                    viewHolder.detailTextView.text = item.detail
                }
                // Each tappable type sets clickable, enabled and its own listener on every bind,
                // because a recycled holder may last have shown a different row type.
                if (items[position].type == ProductBuyAdapterItemType.CELL_QUANTITY) {
                    viewHolder.itemView.isClickable = true
                    viewHolder.itemView.isEnabled = true
                    viewHolder.itemView.setOnClickListener {
                        listener?.openQuantity()
                    }
                } else if (items[position].type == ProductBuyAdapterItemType.CELL_ACCOUNT) {
                    viewHolder.itemView.isClickable = true
                    viewHolder.itemView.isEnabled = true
                    viewHolder.itemView.setOnClickListener {
                        listener?.openAccounts()
                    }
                } else if (items[position].type == ProductBuyAdapterItemType.CELL_USABLE_USER) {
                    viewHolder.itemView.isClickable = true
                    viewHolder.itemView.isEnabled = true
                    viewHolder.itemView.setOnClickListener {
                        listener?.openUsableUser()
                    }
                } else if (items[position].type == ProductBuyAdapterItemType.CELL_NOTES) {
                    viewHolder.itemView.isClickable = true
                    viewHolder.itemView.isEnabled = true
                    viewHolder.itemView.setOnClickListener {
                        listener?.openNotes()
                    }
                } else if (items[position].type == ProductBuyAdapterItemType.CELL_WALLET) {
                    viewHolder.itemView.isClickable = true
                    viewHolder.itemView.isEnabled = true
                    viewHolder.itemView.setOnClickListener {
                        listener?.openWallet()
                    }
                } else {
                    // Sub total, tax and plain title/detail rows reset all three, so a holder last
                    // used for a tappable row does not keep its listener.
                    viewHolder.itemView.isClickable = false
                    viewHolder.itemView.isEnabled = false
                    viewHolder.itemView.setOnClickListener(null)
                }
            }
            else -> {
            }
        }
    }
}
