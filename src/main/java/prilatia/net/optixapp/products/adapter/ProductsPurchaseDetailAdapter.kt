/*
 * Renders a purchase-detail screen in a RecyclerView from a flat list of typed cells: a product
 * image, a product title, title/detail rows, paired title/detail rows and blank footer spacers.
 * Each CellItem carries an enum whose Int code getItemViewType reports. onCreateViewHolder maps
 * that code back through fromInt to inflate a layout and build a holder. onBindViewHolder switches
 * on the same enum, casts both the holder and the item to the matching classes, and fills the
 * views. The items list is held by reference and read by position, so any change to it must be
 * followed by an adapter notify call.
 */
package prilatia.net.optixapp.products.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import prilatia.net.optixapp.R
import prilatia.net.optixapp.feed.ui.FullscreenImageActivity
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.loadCenterCrop

class ProductsPurchaseDetailAdapter(val context: Context, val items: ArrayList<CellItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Each subclass fixes its own type, and binding casts items to the subclass matching that
     * type, so a plain CellItem must not be put into items.
     */
    open class CellItem(val type: ProductsPurchaseDetailAdapterItemType)
    class CellProductImageItem(val imageUrl: String):
        CellItem(ProductsPurchaseDetailAdapterItemType.CELL_PRODUCT_IMAGE)
    class CellProductTitleItem(val title: String):
        CellItem(ProductsPurchaseDetailAdapterItemType.CELL_PRODUCT_TITLE)
    class CellTitleDetailItem(val title: String, val detail: String):
        CellItem(ProductsPurchaseDetailAdapterItemType.CELL_TITLE_DETAIL)
    class CellTitleDetailX2Item(val title: String, val detail: String, val title2: String, val detail2: String):
        CellItem(ProductsPurchaseDetailAdapterItemType.CELL_TITLE_DETAIL_2X)
    class SectionFooterItem: CellItem(ProductsPurchaseDetailAdapterItemType.SECTION_FOOTER)

    // 셀 타입 정의
    enum class ProductsPurchaseDetailAdapterItemType(val type: Int) {
        /**
         * These codes are what getItemViewType returns and RecyclerView later passes back as
         * viewType, so they must stay unique for fromInt to pick the right entry.
         */
        CELL_PRODUCT_IMAGE(1),
        CELL_PRODUCT_TITLE(2),
        CELL_TITLE_DETAIL(3),
        CELL_TITLE_DETAIL_2X(4),
        SECTION_FOOTER(5);
        companion object {
            /**
             * Scans all entries linearly; first throws NoSuchElementException for a code no entry
             * has, for example fromInt(6).
             */
            fun fromInt(value: Int) = ProductsPurchaseDetailAdapterItemType.values().first { it.type == value }
        }
    }

    private val inflater: LayoutInflater
    /**
     * The inflater is created once from the adapter's context and reused for every holder.
     */
    init {
        inflater = LayoutInflater.from(this.context)
    }

    override fun getItemViewType(position: Int): Int {
        // For example, a CellTitleDetailItem reports 3, which later selects the title/subtitle
        // layout in onCreateViewHolder.
        return items[position].type.type
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when(ProductsPurchaseDetailAdapterItemType.fromInt(viewType)) {

            ProductsPurchaseDetailAdapterItemType.CELL_PRODUCT_IMAGE -> {
                val itemView = inflater.inflate(R.layout.list_item_w_image, parent, false)
                return ViewHolderProductImage(itemView)
            }

            ProductsPurchaseDetailAdapterItemType.CELL_PRODUCT_TITLE -> {
                val itemView = inflater.inflate(R.layout.list_item_w_title24, parent, false)
                val holder = ViewHolderProductTitle(itemView)
                // Clearing the minimum height and the bottom padding leaves the title row only as
                // tall as its text plus top padding.
                holder.itemView.minimumHeight = 0
                holder.itemView.setPadding(holder.itemView.paddingLeft,
                    holder.itemView.paddingTop,
                    holder.itemView.paddingRight,
                    0)
                return holder
            }

            ProductsPurchaseDetailAdapterItemType.CELL_TITLE_DETAIL -> {
                val itemView = inflater.inflate(R.layout.list_item_w_title_subtitle_primary, parent, false)
                return ViewHolderTitleDetail(itemView)
            }

            ProductsPurchaseDetailAdapterItemType.CELL_TITLE_DETAIL_2X -> {
                val itemView = inflater.inflate(R.layout.list_item_w_title_subtitle_primary_x2, parent, false)
                return ViewHolderTitleDetailX2(itemView)
            }

            ProductsPurchaseDetailAdapterItemType.SECTION_FOOTER -> {
                val itemView = inflater.inflate(R.layout.list_item_blank, parent, false)
                val holder = SectionFooterViewHolder(itemView)
                val params = holder.itemView.layoutParams
                // Sets the footer height to 16dp converted to pixels. The layoutParams exist here
                // because the view was inflated with a parent, even though it was not attached.
                params.height = AppUtil.dpToPixel(16.0f)
                holder.itemView.layoutParams = params
                return holder
            }

        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(items[position].type) {

            ProductsPurchaseDetailAdapterItemType.CELL_PRODUCT_IMAGE -> {
                val viewHolder = holder as ViewHolderProductImage
                val cellItem = items[position] as CellProductImageItem
                // Applies a 4:3 aspect ratio to the image view on every bind, for example 400
                // pixels wide gives 300 high.
                val layoutParams = viewHolder.imageView.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.dimensionRatio = "4:3"
                viewHolder.imageView.layoutParams = layoutParams
                // Holders are recycled, so the image is cleared first. Without this, a reused view
                // would keep the previous product's picture whenever the new URL is skipped below.
                viewHolder.imageView.setImageResource(R.color.clear)
                if( cellItem.imageUrl.isNotEmpty() && cellItem.imageUrl != "null"
                    && (cellItem.imageUrl.startsWith("http://") || cellItem.imageUrl.startsWith("https://")) ) {
                    viewHolder.imageView.loadCenterCrop(cellItem.imageUrl)
                }
                // The listener is replaced on each bind and captures this cell's URL. It opens the
                // fullscreen viewer with a one-element list at index 0, even when the URL was not
                // loaded.
                viewHolder.imageView.setOnClickListener {
                    val imageUrlList = ArrayList<String>()
                    imageUrlList.add(cellItem.imageUrl)
                    FullscreenImageActivity.start(this.context, imageUrlList, 0, false)
                }
            }

            ProductsPurchaseDetailAdapterItemType.CELL_PRODUCT_TITLE -> {
                val viewHolder = holder as ViewHolderProductTitle
                val cellItem = items[position] as CellProductTitleItem
                viewHolder.titleTextView.text = cellItem.title
            }

            ProductsPurchaseDetailAdapterItemType.CELL_TITLE_DETAIL -> {
                val viewHolder = holder as ViewHolderTitleDetail
                val cellItem = items[position] as CellTitleDetailItem
                viewHolder.titleTextView.text = cellItem.title
                viewHolder.subtitleTextView.text = cellItem.detail
            }

            ProductsPurchaseDetailAdapterItemType.CELL_TITLE_DETAIL_2X -> {
                val viewHolder = holder as ViewHolderTitleDetailX2
                val cellItem = items[position] as CellTitleDetailX2Item
                viewHolder.titleTextView.text = cellItem.title
                viewHolder.subtitleTextView.text = cellItem.detail
                viewHolder.titleTextView2.text = cellItem.title2
                viewHolder.subtitleTextView2.text = cellItem.detail2
            }

            // Footer cells have nothing to bind; their height was fixed when the holder was
            // created.
            ProductsPurchaseDetailAdapterItemType.SECTION_FOOTER -> {

            }
        }
    }

    // 셀 뷰 홀더 정의
    private class ViewHolderProductImage(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Every layout used by this adapter must contain a view with the id this holder looks up,
         * or the non-null property fails when the holder is created.
         */
        val imageView: ImageView = itemView.findViewById(R.id.imageView)
    }
    private class ViewHolderProductTitle(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleTextView: TextView = itemView.findViewById(R.id.titleTextView)
    }
    private class ViewHolderTitleDetail(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleTextView: TextView = itemView.findViewById(R.id.titleTextView)
        val subtitleTextView = itemView.findViewById<TextView>(R.id.subtitleTextView)
    }
    private class ViewHolderTitleDetailX2(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The paired-row layout must provide all four ids; each pair is bound from its own title
         * and detail fields.
         */
        val titleTextView: TextView = itemView.findViewById(R.id.titleTextView)
        val subtitleTextView = itemView.findViewById<TextView>(R.id.subtitleTextView)
        val titleTextView2: TextView = itemView.findViewById(R.id.titleTextView2)
        val subtitleTextView2 = itemView.findViewById<TextView>(R.id.subtitleTextView2)
    }
    /**
     * Holds no views, since the footer is only a blank spacer.
     */
    private class SectionFooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
