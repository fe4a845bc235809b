/*
 * Renders action tiles as one section delegate of GroupItemRecyclerView. Each view holder takes an
 * ActionItemUIModel and binds its title, icon, click handler and card color. The large icon is
 * used only when the section holds exactly one item. After each bind, the tile may be widened so
 * that the row fills the screen.
 */
package prilatia.net.optixapp.homepage.ui.adapters.action

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import prilatia.net.optixapp.R
import prilatia.net.optixapp.homepage.ui.GroupItemRecyclerView.GroupAdapterDelegate
import prilatia.net.optixapp.homepage.ui.GroupItemRecyclerView.OnGroupItemClickListener
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.findImageView
import prilatia.net.optixapp.utilities.findTextView
import prilatia.net.optixapp.utilities.getColorCompat
import prilatia.net.optixapp.utilities.loadSVG

class ActionSectionAdapterDelegate(private var items: List<ActionItemUIModel>,
                                   private val onClickListener: OnGroupItemClickListener<ActionItemUIModel>?) :
    GroupAdapterDelegate() {

  override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
    return ActionItemViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
    // The cast assumes the holder came from this delegate's onCreateViewHolder; any other holder
    // type throws ClassCastException.
    with((holder as ActionItemViewHolder)) {
      bind(items[position], isSingleItem, onClickListener)
      tryToResizeItemViewIfSizeIsSmallerThanItems(itemView, items.size)
    }
  }

  /**
   * This is re-evaluated from the current list size on each access.
   */
  private val isSingleItem get() = (itemCount() == 1)

  class ActionItemViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val titleTextView = itemView.findTextView(R.id.titleTextView)
    val iconImageView = itemView.findImageView(R.id.iconImageView)

    fun bind(item: ActionItemUIModel, isSingleItem: Boolean, onClickListener: OnGroupItemClickListener<ActionItemUIModel>?) {
      titleTextView.text = item.getItemTitle()
      bindIcon(item, isSingleItem)
      // The listener is set again on every bind, so a recycled view reports the item now bound to
      // it; a null listener makes clicks do nothing.
      this@ActionItemViewHolder.itemView.setOnClickListener { onClickListener?.onItemClicked(item) }
      with(itemView) {
        (this as? CardView)?.let {
          it.setCardBackgroundColor(context.getColorCompat(item.backgroudColor))
        }

      }
    }

    private fun bindIcon(item: ActionItemUIModel, isSingleItem: Boolean) {
      // A canvas image takes precedence. Every other item, and any canvas without an image, falls
      // through to the tinted resource icon.
      val image = (item as? ActionItemUIModel.CanvasAction)?.image
      when {
        image != null -> {
          iconImageView.loadSVG(image)
        }
        else -> {
          iconImageView.colorFilter = PorterDuffColorFilter(
              ContextCompat.getColor(iconImageView.context, R.color.colorAccent), PorterDuff.Mode.SRC_ATOP)
          if (isSingleItem) iconImageView.setImageResource(item.iconLarge) else iconImageView.setImageResource(item.icon)
          val link = item.imageLink
          // The resource icon is replaced by a remote image only for a non-empty http or https
          // link that is not the literal "null". For example, "" or "null" keep the resource icon.
          if (link.isNotEmpty() && link != "null" && (link.startsWith("http://") || link.startsWith("https://"))) {
            iconImageView.loadSVG(link)
          }
        }
      }
    }

    private fun ActionItemUIModel.getItemTitle(): String {
      // A check-in tile's title follows its state rather than the stored title, which is empty for
      // this kind.
      return if (this is ActionItemUIModel.CheckIn) {
        itemView.context.getString(if (this.isCheckedIn()) {
          R.string.checked_in
        } else {
          R.string.check_in
        })
      } else title
    }
  }

  override fun itemCount(): Int = items.count()

  @get:LayoutRes
  private val layoutId get() = R.layout.list_item_homepage_action
}

// Widens the items evenly so they fill the screen when all of them fit at their default width.
private fun tryToResizeItemViewIfSizeIsSmallerThanItems(itemView: View, itemCount: Int) {
  itemView.context.let { context ->
    val imagineItemWidth = AppUtil.dpToPixel(143f)
    // Example, assuming dpToPixel maps 1:1 on a 400-wide screen with 2 items: the available width
    // is 400 - 32 - 10 = 358. The default total of 286 is below that, so each item becomes 179
    // wide. When the default total is not smaller, the width is left as inflated.
    val totalWidth = AppUtil.getScreenWidth(context) - AppUtil.dpToPixel(32f) - (AppUtil.dpToPixel(10f) * (itemCount - 1))
    val imageTotalWidth = imagineItemWidth * itemCount
    if (imageTotalWidth < totalWidth) itemView.layoutParams?.width = totalWidth / itemCount
  }
}
