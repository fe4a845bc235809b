/*
 * On each ACTION_DOWN of an expanded sheet, searches the view tree under the finger for a visible
 * view that can still scroll up. If one is found, the sheet does not intercept. In other states,
 * or when nothing under the finger can scroll up, the stock behaviour decides.
 */
package prilatia.net.optixapp.utilities;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * BottomSheetBehavior for sheets holding more than one scrolling view: the stock behaviour only
 * knows the first scrolling child, so a drag on another list of an expanded sheet moved the
 * sheet. Here a touch that lands on a child that can still scroll up is left to that child.
 */
public class FixedScrollBottomSheetBehavior extends BottomSheetBehavior<View> {

    /**
     * Reused for every hit test, so no Rect is allocated per visited view.
     */
    private final Rect hitRect = new Rect();

    @Override
    public boolean onInterceptTouchEvent(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull MotionEvent event) {
        // Only ACTION_DOWN is tested; the gesture's later events go straight to the stock logic.
        if (getState() == STATE_EXPANDED && event.getActionMasked() == MotionEvent.ACTION_DOWN
                && touchesScrollableView(child, (int) event.getRawX(), (int) event.getRawY())) {
            return false;
        }
        return super.onInterceptTouchEvent(parent, child, event);
    }

    private boolean touchesScrollableView(View view, int rawX, int rawY) {
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(hitRect) || !hitRect.contains(rawX, rawY)) {
            return false;
        }
        // canScrollVertically(-1) is true while the content sits below its top. A list already at
        // its top lets the sheet be dragged.
        if (view.canScrollVertically(-1)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (touchesScrollableView(group.getChildAt(i), rawX, rawY)) return true;
            }
        }
        return false;
    }
}
