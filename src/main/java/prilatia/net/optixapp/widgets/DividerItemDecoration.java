/*
 * A RecyclerView decoration for lists using a LinearLayoutManager. It leaves a gap the size of the
 * divider drawable before every item except the one at adapter position 0, and draws the drawable
 * into those gaps. getItemOffsets records the list orientation during layout, and onDraw reads it
 * to pick the horizontal or vertical drawing pass. Drawing therefore relies on offsets having been
 * computed first.
 */
package prilatia.net.optixapp.widgets;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * When true, the vertical pass draws no divider below the child at index 0; the horizontal
     * pass ignores this flag.
     */
    private boolean skipFirst = false;
    private int extraPaddingLeft;
    private int extraPaddingRight;

    private Drawable mDivider;
    /**
     * Starts at 0, which is the value of LinearLayoutManager.HORIZONTAL. If only item 0 is ever
     * laid out it is never updated, but the draw loops then have no pair of children to separate.
     */
    private int mOrientation;

    public DividerItemDecoration(Drawable divider) {
        mDivider = divider;
    }

    public DividerItemDecoration(Drawable divider, int extraPaddingLeft, int extraPaddingRight) {
        this(divider);
        this.extraPaddingLeft = extraPaddingLeft;
        this.extraPaddingRight = extraPaddingRight;
    }

    public DividerItemDecoration(Drawable divider, int extraPaddingLeft, int extraPaddingRight, boolean skipFirst) {
        this(divider, extraPaddingLeft, extraPaddingRight);
        this.skipFirst = skipFirst;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == LinearLayoutManager.HORIZONTAL) {
            drawHorizontalDividers(c, parent);
        } else if (mOrientation == LinearLayoutManager.VERTICAL){
            drawVerticalDividers(c, parent);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        final int adapterPosition = parent.getChildAdapterPosition(view);
        if (adapterPosition == 0) {
            return;
        }
        // The cast assumes a LinearLayoutManager or one of its subclasses; any other layout
        // manager throws ClassCastException here.
        mOrientation = ((LinearLayoutManager) parent.getLayoutManager()).getOrientation();

        if (mOrientation == LinearLayoutManager.HORIZONTAL) {
            outRect.left = mDivider.getIntrinsicWidth();
        } else if (mOrientation == LinearLayoutManager.VERTICAL){
            outRect.top = mDivider.getIntrinsicHeight();
        }
    }

    private void drawHorizontalDividers(Canvas canvas, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        // Stops one short of the last child, so dividers appear between visible children but never
        // after the last one.
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                    child.getLayoutParams();

            // Example: a child ending at x=300 with an 8px right margin and a 2px-wide divider
            // gets bounds from 308 to 310.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + mDivider.getIntrinsicWidth();

            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(canvas);
        }
    }

    private void drawVerticalDividers(Canvas canvas, RecyclerView parent) {
        // The extra paddings inset both ends of every vertical divider beyond the list's own
        // padding.
        final int left = parent.getPaddingLeft() + extraPaddingLeft;
        final int right = parent.getWidth() - parent.getPaddingRight() - extraPaddingRight;

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount - 1; i++) {

            // i counts attached children, so after scrolling the skipped child is whichever one is
            // first on screen.
            if (skipFirst && (i == 0)) continue;

            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                    child.getLayoutParams();

            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDivider.getIntrinsicHeight();

            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(canvas);
        }
    }

}
