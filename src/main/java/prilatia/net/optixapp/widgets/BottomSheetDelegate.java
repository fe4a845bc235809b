/*
 * Adds a bottom sheet driven by a FixedScrollBottomSheetBehavior to an activity's
 * CoordinatorLayout. It keeps registered scrollable views padded so their content can sit above
 * the collapsed sheet. setContentView puts the layout under a CoordinatorLayout; attachToLayout
 * then inflates the sheet and installs the behavior with one callback. That callback adjusts
 * padding on state changes, fades the shadow on slide, and forwards both events to callbacks added
 * through addBottomSheetCallback. The behavior stays null until attachToLayout runs, so views
 * registered earlier get no immediate padding.
 */
package prilatia.net.optixapp.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.util.Pair;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.utilities.FixedScrollBottomSheetBehavior;

public class BottomSheetDelegate{

    protected final LayoutInflater inflater;
    protected final Resources resources;
    private final List<BottomSheetBehavior.BottomSheetCallback> callbacks;
    private final boolean shadowEnabled;
    private FixedScrollBottomSheetBehavior behavior;
    /**
     * Each pair holds a view's bottom padding at registration time (first) and the view (second);
     * that first value is the base the sheet height is added to.
     */
    private List<Pair<Integer, ViewGroup>> scrollableElements;

    public BottomSheetDelegate(Context context) {
        this(context, true);
    }

    public BottomSheetDelegate(Context context, boolean shadowEnabled) {
        inflater = LayoutInflater.from(context);
        resources = context.getResources();
        this.shadowEnabled = shadowEnabled;
        // Both lists are synchronized wrappers; the callback loops below iterate over copies, but
        // the padding loop iterates without holding the lock.
        this.callbacks = Collections.synchronizedList(new ArrayList<>());
        this.scrollableElements = Collections.synchronizedList(new ArrayList<>());
    }

    public void setContentView(Activity activity, @LayoutRes int layoutResId) {
        ViewGroup container = activity.findViewById(android.R.id.content);
        // The content frame is passed as parent only to get proper layout params; the view is
        // attached later through setContentView.
        ViewGroup contentRoot = (ViewGroup) inflater.inflate(layoutResId, container, false);
        if (contentRoot instanceof CoordinatorLayout) {
            activity.setContentView(contentRoot);
        } else {
            // Wrap non-coordinator content in the bottom sheet container
            CoordinatorLayout coordinatorRoot = (CoordinatorLayout) inflater.inflate(R.layout.include_booking_bottom_sheet_container, container, false);
            // Index 0 puts the content below the container's other children, so those draw on top
            // of it.
            coordinatorRoot.addView(contentRoot, 0);
            activity.setContentView(coordinatorRoot);
        }
    }

    public static void onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        throw new IllegalStateException("not implemented");
    }

    public void attachToLayout(CoordinatorLayout layout) {
        inflater.inflate(R.layout.include_booking_bottom_sheet, layout, true);
        // getBottomSheetResIdentifier is public and not final, so a subclass can point this lookup
        // at another view id inside the inflated sheet.
        View bottomSheetView = layout.findViewById(getBottomSheetResIdentifier());
        behavior = new FixedScrollBottomSheetBehavior();
        ((CoordinatorLayout.LayoutParams) bottomSheetView.getLayoutParams()).setBehavior(behavior);
        // Must come after the assignment above, because setBehaviourCallback reads the behavior
        // through getBehaviour.
        setBehaviourCallback();
    }

    public FixedScrollBottomSheetBehavior getBehaviour() {
        return behavior;
    }

    public final void addBottomSheetCallback(BottomSheetBehavior.BottomSheetCallback callback) {
        callbacks.add(callback);
    }

    public final void removeBottomSheetCallback(BottomSheetBehavior.BottomSheetCallback callback) {
        // remove drops only the first equal entry, so a callback added twice is still registered
        // once after one call.
        if (callbacks.contains(callback)) {
            callbacks.remove(callback);
        }
    }

    public final void setSheetOffsetForScrollableElement(ViewGroup containerView) {
        // Pair equality compares both members, so the same view with the same current bottom
        // padding is stored only once.
        Pair<Integer, ViewGroup> schedulePair = new Pair(containerView.getPaddingBottom(), containerView);
        if (!scrollableElements.contains(schedulePair)) {
            scrollableElements.add(schedulePair);
        }
        // A view registered while the sheet is already collapsed (a tab's list made anew) takes
        // the peek padding now, as no state change will come to give it.
        if (behavior != null && behavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            // Example: a view with 16px bottom padding and a 120px peek height ends up with 136px
            // bottom padding.
            setPaddingForScrollableElements(behavior.getPeekHeight());
        }
    }

    private void setBehaviourCallback() {
        // setBottomSheetCallback replaces any callback the behavior already had, so other
        // listeners must go through addBottomSheetCallback to be notified.
        getBehaviour().setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (!scrollableElements.isEmpty()) {
                    // Only collapsed and hidden change padding; expanded, dragging and settling
                    // keep the last padding. Hidden passes 0, which restores each view's
                    // registered padding.
                    switch (newState) {
                        case BottomSheetBehavior.STATE_COLLAPSED: {
                            setPaddingForScrollableElements(getBehaviour().getPeekHeight());
                            break;
                        }
                        case BottomSheetBehavior.STATE_HIDDEN: {
                            setPaddingForScrollableElements(0);
                            break;
                        }
                        default:
                            break;
                    }
                }
                // Iterating a copy lets a callback add or remove callbacks while it is being
                // notified without disturbing this loop.
                for (BottomSheetBehavior.BottomSheetCallback callback : new ArrayList<>(callbacks)) {
                    callback.onStateChanged(bottomSheet, newState);
                }
            }

            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                if (shadowEnabled) {
                    CoordinatorLayout top = (CoordinatorLayout) bottomSheet.getParent();
                    View shadow = top.findViewById(R.id.shadow);
                    shadow.setVisibility(View.VISIBLE);
                    // Offsets run from -1 (hidden) through 0 (collapsed) to 1 (expanded). Above
                    // collapsed the shadow is fully opaque; below it the shadow fades, e.g. -0.25
                    // gives alpha 0.75 and -1 gives 0.
                    if (slideOffset > 0f) {
                        shadow.setAlpha(1.0f);
                    } else {
                        shadow.setAlpha(1.0f - Math.abs(slideOffset));
                    }
                }
                for (BottomSheetBehavior.BottomSheetCallback callback : new ArrayList<>(callbacks)) {
                    callback.onSlide(bottomSheet, slideOffset);
                }
            }
        });

    }

    private void setPaddingForScrollableElements(int sheetHeight) {
        for (Pair<Integer, ViewGroup> schedulePair : scrollableElements) {
            ViewGroup viewGroup = schedulePair.second;
            // Lets content scroll into the added padding instead of being clipped at its edge.
            viewGroup.setClipToPadding(false);
            viewGroup.setPadding(viewGroup.getPaddingLeft(), viewGroup.getPaddingTop(), viewGroup.getPaddingRight(),
                    schedulePair.first + sheetHeight);
        }
    }

    public int getBottomSheetResIdentifier() {
        return R.id.bottomSheetLayout;
    }
}
