/*
 * Spaces feed items in a RecyclerView and paints the list background. getItemOffsets gives each
 * item half the vertical spacing above and below, so neighbours end up a full spacing apart. When
 * the adapter is a FeedAdapter, it then adjusts booking items and the first item according to
 * their feed item type. onDraw fills the canvas with the white_smoke colour when a context was
 * given.
 */
package prilatia.net.optixapp.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import prilatia.net.optixapp.R
import prilatia.net.optixapp.feed.adapter.FeedAdapter
import prilatia.net.optixapp.feed.model.BookingFeedItem
import prilatia.net.optixapp.feed.model.CreatePostFeedItem
import prilatia.net.optixapp.feed.model.LoadingFeedItem

class FeedItemDecoration: RecyclerView.ItemDecoration {

    private val verticalSpacing: Int
    private val horizontalSpacing: Int

    /**
     * Optional; without it onDraw paints no background.
     */
    private val context: Context?

    constructor(verticalSpaceInPx: Int, context: Context? = null) {
        this.verticalSpacing = verticalSpaceInPx
        this.horizontalSpacing = 0
        this.context = context
    }

    constructor(verticalSpaceInPx: Int, horizontalSpaceInPx: Int, context: Context? = null) {
        this.verticalSpacing = verticalSpaceInPx
        this.horizontalSpacing = horizontalSpaceInPx
        this.context = context
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {

        // ItemDecoration.onDraw runs before the item views draw, so this colour shows only in the
        // gaps between and around items.
        context?.let {
            // change the background of the recyclerview
            c.drawColor(ContextCompat.getColor(it, R.color.white_smoke))
        }

        super.onDraw(c, parent, state)
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View, parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)

        outRect.apply {
            left = 0
            right = 0
            // With 16 px spacing, each item gets 8 px above and 8 px below, so two neighbours sit
            // 16 px apart.
            bottom = verticalSpacing / 2
            top = verticalSpacing / 2

            if (parent.adapter is FeedAdapter) {
                ( parent.adapter as FeedAdapter).let {
                    val feedItem = it.getItemAt(position)
                    val previousFeedItem = it.getItemAt(position - 1)
                    // booking feed items only keep the top/bottom spacing when they hold two or more bookings
                    if (feedItem != null && feedItem is BookingFeedItem) {
                        // A booking item holding one booking gets no vertical space of its own and
                        // sits against its neighbours' 8 px; one with two or more bookings keeps 8
                        // px on each side.
                        if (feedItem.bookingInfos.size >= 2) {
                            top = verticalSpacing / 2
                            bottom = verticalSpacing / 2
                        } else {
                            top = 0
                            bottom = 0
                        }
                        left = 0
                        right = 0
                    }

                    // Applied last, so it also overrides a booking item's zero top. Create-post
                    // and loading items sit flush with the top, and any other first item gets the
                    // full spacing, e.g. 16 px, because no item above adds the other half.
                    if (position == 0) {
                        // don't add margin to the top for the create post or loading item
                        if (feedItem is CreatePostFeedItem || feedItem is LoadingFeedItem) {
                            top = 0
                        } else {
                            top = verticalSpacing
                        }
                    }
                }
            }
        }
    }
}
