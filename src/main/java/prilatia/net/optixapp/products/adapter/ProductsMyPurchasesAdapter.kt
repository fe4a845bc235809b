/*
 * Shows a purchase history list in a RecyclerView, built from a flat list of items that are each
 * tagged as a section header, a purchase row or a footer spacer. The enum's integer codes are used
 * as view types, so getItemViewType, onCreateViewHolder and onBindViewHolder all dispatch on the
 * same tag that each Item carries. Purchase rows show a cost only when the
 * "features_version.plan_version" feature reads "1". They load an icon from an http or https URL
 * and report taps to the listener with the row's sales number.
 */
package prilatia.net.optixapp.products.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import prilatia.net.optixapp.FeaturesVersion
import prilatia.net.optixapp.R
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.loadCenterCrop

/**
 * Rows are read from items by position on every call. The adapter keeps a reference to the
 * caller's list, not a copy, so changes to that list must be followed by a notify call.
 */
class ProductsMyPurchasesAdapter(val context: Context, val items: ArrayList<Item>, val listener: ProductsMyPurchasesAdapterActionListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    enum class ProductsMyPurchasesAdapterItemType(val type: Int) {
        SECTION_HEADER(1),
        CELL_PURCHASE(2),
        SECTION_FOOTER(3);

        companion object {
            /**
             * The call to first throws when no constant has the code, for example 4. Codes reach
             * this only from getItemViewType, so in practice they are 1 to 3.
             */
            fun fromInt(type: Int): ProductsMyPurchasesAdapterItemType {
                return ProductsMyPurchasesAdapterItemType.values().first { it.type == type }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].type.type
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val listtype = ProductsMyPurchasesAdapterItemType.fromInt(viewType)

        when (listtype) {
            ProductsMyPurchasesAdapterItemType.SECTION_HEADER -> {
                val itemView = inflater.inflate(R.layout.list_section_dense_w_title, parent, false)
                return SectionHeaderViewHolder(itemView)
            }
            ProductsMyPurchasesAdapterItemType.CELL_PURCHASE -> {
                val itemView = inflater.inflate(R.layout.list_item_w_title_subtitle_subtitle_icon56, parent, false)
                val vh = PurchaseViewHolder(itemView)
                vh.detailTextView.maxLines = 2
                // At creation the value view is shown only when plan_version is "1". Binding
                // checks again for each row and hides the view when the cost is blank.
                if(FeaturesVersion.with(context).getFeatureVersion("features_version.plan_version") == "1") {
                    vh.valueTextView.visibility = View.VISIBLE
                }
                vh.itemView.isClickable = true
                return vh
            }
            ProductsMyPurchasesAdapterItemType.SECTION_FOOTER -> {
                val itemView = inflater.inflate(R.layout.list_item_blank, parent, false)
                val vh = SectionFooterViewHolder(itemView)
                val lp = vh.itemView.layoutParams
                // The footer is a fixed 8dp spacer. Inflating with the parent gives the
                // layoutParams whose height is overridden here.
                lp.height = AppUtil.dpToPixel(8f)
                vh.itemView.layoutParams = lp
                return vh
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val type = items[position].type
        when (type) {
            ProductsMyPurchasesAdapterItemType.SECTION_HEADER -> {
                // This cast is safe only because each Item subclass fixes its own type in its
                // constructor, so a SECTION_HEADER tag always comes with a SectionHeaderItem.
                val item = items[position] as SectionHeaderItem
                val vh = holder as SectionHeaderViewHolder

                vh.sectionTopPadding.visibility = View.VISIBLE

                // The first header hides its top border, and INVISIBLE keeps the border's space so
                // all headers have the same height. Later headers show the border to separate
                // sections.
                if (position == 0) {
                    vh.sectionGridLine.visibility = View.INVISIBLE
                } else {
                    vh.sectionGridLine.visibility = View.VISIBLE
                }

                vh.titleTextView.text = item.title
            }
            ProductsMyPurchasesAdapterItemType.CELL_PURCHASE -> {
                val item = items[position] as PurchaseItem
                val vh = holder as PurchaseViewHolder

                vh.titleTextView.text = item.title
                vh.detailTextView.text = item.subtitle
                // Both conditions must hold. For example, cost "1,200" with plan_version "2" still
                // hides the value. The else branch clears the text because a recycled holder may
                // still show an earlier row's cost.
                if(!item.cost.isBlank() && FeaturesVersion.with(context).getFeatureVersion("features_version.plan_version") == "1") {
                    vh.valueTextView.text = item.cost
                    vh.valueTextView.visibility = View.VISIBLE
                } else {
                    vh.valueTextView.text = ""
                    vh.valueTextView.visibility = View.GONE
                }

                // Resetting the image first stops a recycled holder from showing a previous row's
                // icon when this row loads none.
                vh.iconImageView.setImageResource(R.color.clear)
                // A null URL removes the icon entirely. A URL that is empty, "null" or not
                // http/https keeps the icon slot visible but blank.
                if(item.imageUrl == null) {
                    vh.iconImageView.visibility = View.GONE
                } else {
                    vh.iconImageView.visibility = View.VISIBLE
                    if(!item.imageUrl.isNullOrEmpty() && "null" != item.imageUrl) {
                        if(item.imageUrl.startsWith("http://") || item.imageUrl.startsWith("https://")) {
                            vh.iconImageView.loadCenterCrop(item.imageUrl)
                        }
                    }
                }

                // The click listener is set again on every bind, so a recycled row reports its
                // current sales number and not an old one.
                holder.itemView.setOnClickListener {
                    listener.onItemClicked(item.salesNumber)
                }
            }
            ProductsMyPurchasesAdapterItemType.SECTION_FOOTER -> {
            }
        }
    }

    private class SectionHeaderViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleTextView: TextView = itemView.findViewById(R.id.titleTextView)
        val sectionTopPadding: View = itemView.findViewById(R.id.sectionTopPadding)
        /**
         * This field is bound to the sectionTopBorder view and is what header binding shows or
         * hides.
         */
        val sectionGridLine: View = itemView.findViewById(R.id.sectionTopBorder)
    }

    private class PurchaseViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleTextView: TextView = itemView.findViewById(R.id.titleTextView)
        val detailTextView: TextView = itemView.findViewById(R.id.subtitleTextView)
        val valueTextView: TextView = itemView.findViewById(R.id.secondSubtitleTextView)
        val iconImageView: ImageView = itemView.findViewById(R.id.iconImageView)
    }

    private class SectionFooterViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView)

    open class Item(val type: ProductsMyPurchasesAdapterItemType)

    class SectionHeaderItem(val title: String, val bold: Boolean) : Item(ProductsMyPurchasesAdapterItemType.SECTION_HEADER) {
    }

    /**
     * An empty cost hides the value column. A null imageUrl is the only value that removes the
     * icon slot.
     */
    class PurchaseItem(val salesNumber: String, val title: String, val subtitle: String, val cost: String, val imageUrl: String?) : Item(ProductsMyPurchasesAdapterItemType.CELL_PURCHASE) {
    }

    class SectionFooterItem : Item(ProductsMyPurchasesAdapterItemType.SECTION_FOOTER) {
    }

    interface ProductsMyPurchasesAdapterActionListener {
        fun onItemClicked(salesNumber: String)
    }
}
