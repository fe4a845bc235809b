/*
 * Shows one mixed list of section headers, collection cards, product rows and allowance rows in a
 * RecyclerView, all taken from a single list of Item subclasses. Each Item carries an enum value.
 * getItemViewType turns that value into an int, and onCreateViewHolder picks a layout and holder
 * from the int. onBindViewHolder then switches on the enum and casts both the holder and the item
 * to the matching classes. Product and allowance rows show a price formatted with the current
 * venue's currency symbol. Every tap is forwarded to the listener.
 */
package prilatia.net.optixapp.products.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import prilatia.net.optixapp.R
import prilatia.net.optixapp.Specialities
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.type.ProductType
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.loadCenterCrop

/**
 * The items list is kept as passed and read on every count, type and bind call, so the caller must
 * notify the adapter after changing it.
 */
class ProductsHomeAdapter(val context: Context, val items: ArrayList<Item>, val listener: ProductsHomeAdapterActionListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    /**
     * Product and allowance rows both report through onProductItemClicked with the underlying
     * model product, so the receiver cannot tell which kind of row was tapped.
     */
    interface ProductsHomeAdapterActionListener
    {
        fun onProductItemClicked(product: prilatia.net.optixapp.products.model.ProductItem)
        // The arguments are the CollectionItem's fields, passed unchanged. imageUrl may be null or
        // fail the URL checks used for display.
        fun onCollectionItemClicked(collectionId: String, collectionType: ProductType, name: String, detail: String, imageUrl: String?)
    }

    /**
     * Created once from the adapter's context and reused for every holder.
     */
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getItemViewType(position: Int): Int
    {
        // Returns the enum's int, so a CELL_COLLECTION item yields 3, which onCreateViewHolder
        // matches to the card layout.
        return items[position].type.type
    }

    override fun getItemCount(): Int
    {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    {
        return when (viewType)
        {
            ProductsHomeAdapterItemType.CELL_PRODUCT_ITEM.type ->
            {
                // Product rows use a layout with an icon, while allowance rows below use a similar
                // layout without one.
                val view = inflater.inflate(R.layout.list_item_w_title_subtitle_subtitle_icon56, parent, false)
                ProductItemViewHolder(view)
            }
            ProductsHomeAdapterItemType.CELL_ALLOWANCE_ITEM.type ->
            {
                val view = inflater.inflate(R.layout.list_item_w_title_subtitle_subtitle, parent, false)
                AllowanceItemViewHolder(view)
            }
            ProductsHomeAdapterItemType.CELL_COLLECTION.type ->
            {
                val view = inflater.inflate(R.layout.list_item_card_img169_title_detail_full_size, parent, false)
                CollectionViewHolder(view)
            }
            else ->
            {
                // Any int not matched above, in practice SEARCH_HEADER's 1, gets the section
                // header layout.
                val view = inflater.inflate(R.layout.list_section_w_title, parent, false)
                SearchHeaderViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
    {
        // The casts in each branch throw if an Item's enum does not match its subclass. The
        // subclasses below fix their own type, but the open base class lets a mismatched bare Item
        // be built.
        when (items[position].type)
        {
            ProductsHomeAdapterItemType.CELL_PRODUCT_ITEM ->
            {
                val productItemViewHolder = holder as ProductItemViewHolder
                val item = items[position] as ProductItem

                productItemViewHolder.titleTextView.text = item.product.name
                productItemViewHolder.detailTextView.text = item.product.description

                // The price is hidden only when the speciality is on and the cost is exactly 0.0f.
                // A zero cost with the speciality off still shows a formatted zero, and a nonzero
                // cost always shows.
                if (Specialities.with(context).isSpecialityEnabled("speciality.payment_methods_disabled") && item.product.cost == 0.0f)
                {
                    productItemViewHolder.secondDetailTextView.text = ""
                    productItemViewHolder.secondDetailTextView.visibility = View.GONE
                }
                else
                {
                    // If no venue is loaded, a null currency symbol is passed to the formatter.
                    productItemViewHolder.secondDetailTextView.text = AppUtil.formatCurrencyTwoDecimal(APIVenueService.venue?.currencySymbol, item.product.cost)
                    productItemViewHolder.secondDetailTextView.visibility = View.VISIBLE
                }

                // Clears any image left from the row's previous binding before a new load, because
                // holders are recycled.
                productItemViewHolder.iconImageView.setImageResource(R.color.clear)

                // A null URL hides the icon. A non-null but unusable URL keeps the icon visible
                // but blank.
                if (item.product.imageUrl == null)
                {
                    productItemViewHolder.iconImageView.visibility = View.GONE
                }
                else
                {
                    productItemViewHolder.iconImageView.visibility = View.VISIBLE

                    val productIconUrl = item.product.imageUrl

                    if (!productIconUrl.isNullOrEmpty() && productIconUrl != "null" && (productIconUrl.startsWith("http://") || productIconUrl.startsWith("https://")))
                    {
                        productItemViewHolder.iconImageView.loadCenterCrop(productIconUrl)
                    }
                }

                // Set on every bind, so a recycled row replaces its old listener and reports the
                // product it now shows.
                productItemViewHolder.itemView.setOnClickListener { listener.onProductItemClicked(item.product) }
            }
            ProductsHomeAdapterItemType.CELL_COLLECTION ->
            {
                val collectionViewHolder = holder as CollectionViewHolder
                val item = items[position] as CollectionItem
                collectionViewHolder.titleTextView.text = item.title
                collectionViewHolder.detailTextView.text = item.detail

                // Reset on every bind so the limit holds whatever state a recycled view had.
                collectionViewHolder.detailTextView.maxLines = 2

                // Cleared first so a card whose URL fails the checks below shows no stale image.
                collectionViewHolder.imageView.setImageResource(R.color.clear)

                // Same URL rules as product icons, but the image view is never hidden when no
                // image loads.
                if (item.imageUrl != null && item.imageUrl.isNotEmpty() && item.imageUrl != "null" && (item.imageUrl.startsWith("http://") || item.imageUrl.startsWith("https://")))
                {
                    collectionViewHolder.imageView.loadCenterCrop(item.imageUrl)
                }

                collectionViewHolder.itemView.setOnClickListener { listener.onCollectionItemClicked(item.collectionId, item.collectionType, item.title, item.detail, item.imageUrl) }
            }
            ProductsHomeAdapterItemType.SEARCH_HEADER ->
            {
                val headerViewHolder = holder as SearchHeaderViewHolder
                val item = items[position] as SearchHeaderItem
                // INVISIBLE keeps the border's space in the layout, whereas GONE would collapse
                // it.
                headerViewHolder.headerTopBorder.visibility = View.INVISIBLE
                headerViewHolder.titleTextView.text = item.title
            }
            ProductsHomeAdapterItemType.CELL_ALLOWANCE_ITEM ->
            {
                val allowanceItemViewHolder = holder as AllowanceItemViewHolder
                val item = items[position] as AllowanceItem

                allowanceItemViewHolder.titleTextView.text = item.product.name
                allowanceItemViewHolder.detailTextView.text = item.product.description

                // Same price rule as product rows: hidden only for a zero cost with the speciality
                // on.
                if (Specialities.with(context).isSpecialityEnabled("speciality.payment_methods_disabled") && item.product.cost == 0.0f)
                {
                    allowanceItemViewHolder.secondDetailTextView.text = ""
                    allowanceItemViewHolder.secondDetailTextView.visibility = View.GONE
                }
                else
                {
                    allowanceItemViewHolder.secondDetailTextView.text = AppUtil.formatCurrencyTwoDecimal(APIVenueService.venue?.currencySymbol, item.product.cost)
                    allowanceItemViewHolder.secondDetailTextView.visibility = View.VISIBLE
                }

                // Allowance rows have no icon but report taps exactly like product rows.
                allowanceItemViewHolder.itemView.setOnClickListener { listener.onProductItemClicked(item.product) }
            }
        }
    }

    private class CollectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    {
        val titleTextView: TextView = itemView.findViewById(R.id.titleTextView)
        val detailTextView: TextView = itemView.findViewById(R.id.detailTextView)
        val imageView: ImageView = itemView.findViewById(R.id.imageView)
    }

    private class ProductItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    {
        val titleTextView: TextView = itemView.findViewById(R.id.titleTextView)
        val detailTextView: TextView = itemView.findViewById(R.id.subtitleTextView)
        val secondDetailTextView: TextView = itemView.findViewById(R.id.secondSubtitleTextView)
        val iconImageView: ImageView = itemView.findViewById(R.id.iconImageView)
    }

    private class AllowanceItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    {
        val titleTextView: TextView = itemView.findViewById(R.id.titleTextView)
        val detailTextView: TextView = itemView.findViewById(R.id.subtitleTextView)
        val secondDetailTextView: TextView = itemView.findViewById(R.id.secondSubtitleTextView)
    }

    private class SearchHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    {
        /**
         * Looked up without a declared type, so the binding only changes its visibility.
         */
        val headerTopBorder = itemView.findViewById<View>(R.id.sectionTopBorder)
        val titleTextView: TextView = itemView.findViewById(R.id.titleTextView)
    }

    enum class ProductsHomeAdapterItemType constructor(val type: Int)
    {
        /**
         * These ints are the view types, so they must stay distinct. Any value other than 3, 4 or
         * 5 is inflated as a header.
         */
        SEARCH_HEADER(1),
        CELL_COLLECTION(3),
        CELL_PRODUCT_ITEM(4),
        CELL_ALLOWANCE_ITEM(5)
    }

    /**
     * Open so each row kind can subclass it. Each subclass passes its fixed enum value here.
     */
    open class Item(val type: ProductsHomeAdapterItemType)

    class SearchHeaderItem(val title: String) : Item(ProductsHomeAdapterItemType.SEARCH_HEADER)

    class CollectionItem(val collectionId: String, val collectionType: ProductType, val title: String, val detail: String, val imageUrl: String?) : Item(ProductsHomeAdapterItemType.CELL_COLLECTION)

    /**
     * Inside this class the nested name ProductItem takes precedence, so the model type has to be
     * written fully qualified.
     */
    class ProductItem(val product: prilatia.net.optixapp.products.model.ProductItem) : Item(ProductsHomeAdapterItemType.CELL_PRODUCT_ITEM)

    /**
     * Wraps the same model type as ProductItem and differs only in its enum value, which selects
     * the icon-less layout.
     */
    class AllowanceItem(val product: prilatia.net.optixapp.products.model.ProductItem) : Item(ProductsHomeAdapterItemType.CELL_ALLOWANCE_ITEM)
}
