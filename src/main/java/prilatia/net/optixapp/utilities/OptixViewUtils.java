/*
 * Static view helpers: tinting and setting a TextView's compound drawables, blanking a
 * SearchView's query plate, and showing or hiding the soft keyboard. Empty adapter classes
 * implement animator, pager, tab, text and gesture listener interfaces, so a subclass overrides
 * only the callbacks it needs. The private constructor prevents instances.
 */
package prilatia.net.optixapp.utilities;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import prilatia.net.optixapp.R;

public final class OptixViewUtils {

    private OptixViewUtils() { }

    /**
     * Add a drawable to a {@link TextView}.
     *
     * @param textView       the target text view
     * @param leftDrawable   the left drawable
     * @param topDrawable    the top drawable
     * @param rightDrawable  the right drawable
     * @param bottomDrawable the bottom drawable
     * @param colorResId     the color for the drawables. Can be zero to keep the original drawable colors
     */
    public static void addTextViewDrawable(final TextView textView, Drawable leftDrawable, Drawable topDrawable, Drawable rightDrawable, Drawable bottomDrawable, int colorResId, int padding) {
        // Tinting happens before the drawables are attached, so the view receives the tinted
        // objects.
        if (colorResId != 0) {
            tintDrawables(ContextCompat.getColor(textView.getContext(), colorResId), leftDrawable, topDrawable, rightDrawable, bottomDrawable);
        }

        // padding is a dimension resource id, not a pixel count. Passing 0 leaves the view's
        // current drawable padding unchanged.
        if (padding != 0) {
            textView.setCompoundDrawablePadding(textView.getResources().getDimensionPixelSize(padding));
        }

        // Each drawable is sized to its own intrinsic width and height. A null argument clears
        // that side.
        textView.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, topDrawable, rightDrawable, bottomDrawable);
    }

    /**
     * Tint the existing drawables of a {@link TextView}.
     *
     * @param textView the target text view
     * @param color    the drawables tint raw color
     */
    public static void tintTextViewDrawables(TextView textView, int color) {
        Drawable[] drawables = textView.getCompoundDrawables();

        // && binds tighter than ||, so this returns when the array is empty or when all four sides
        // (left, top, right, bottom) are null.
        if (drawables.length == 0 || drawables[0] == null && drawables[1] == null && drawables[2] == null && drawables[3] == null) {
            return;
        }

        tintDrawables(color, drawables);
        // The drawables are set again so the view adopts them after tinting.
        textView.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    /**
     * Tint the provided drawables.
     *
     * @param color     the drawables tint raw color
     * @param drawables the drawables to tint
     */
    public static void tintDrawables(int color, Drawable... drawables) {
        // Null entries are skipped, so callers can pass absent sides as null.
        for (Drawable drawable : drawables) {
            if (drawable != null) {
                tintDrawable(drawable, color);
            }
        }
    }

    /**
     * Tint the provided drawable.
     *
     * @param drawable the drawable to tint
     * @param color    the drawable tint raw color
     */
    public static void tintDrawable(Drawable drawable, int color) {
        // mutate() keeps the tint from reaching other drawables that share this one's constant
        // state, such as others loaded from the same resource.
        DrawableCompat.setTint(DrawableCompat.wrap(drawable).mutate(), color);
    }

    public static void removeHorizontalLineFromSearchView(SearchView searchView) {
        // search_plate is the AppCompat SearchView's query container. Making its background
        // transparent hides whatever that background drew. If the id is not found, nothing
        // changes.
        View searchPlate = searchView.findViewById(R.id.search_plate);
        if (searchPlate != null) {
            searchPlate.setBackgroundColor(ContextCompat.getColor(searchView.getContext(), android.R.color.transparent));
        }
    }

    public static void openKeyboard(Activity activity, EditText editText) {
        // Focus is requested first, because the input method attaches to the focused view.
        // SHOW_IMPLICIT marks the request as not explicitly made by the user.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void closeKeyboard(Activity activity, EditText editText) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The edit text's window token identifies which window's keyboard to hide. Flags 0 means
        // no special hide behaviour.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Adapter pattern on {@link Animator.AnimatorListener}.
     */
    public static class AnimatorListenerAdapter implements Animator.AnimatorListener {
        @Override public void onAnimationStart(Animator animation) {}
        @Override public void onAnimationEnd(Animator animation) {}
        @Override public void onAnimationCancel(Animator animation) {}
        @Override public void onAnimationRepeat(Animator animation) {}
    }

    public static class OnPageChangeAdapter implements ViewPager.OnPageChangeListener {
        @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
        @Override public void onPageSelected(int position) {}
        @Override public void onPageScrollStateChanged(int state) {}
    }

    public static class OnTabSelectedAdapter implements TabLayout.OnTabSelectedListener {
        @Override public void onTabSelected(TabLayout.Tab tab) {}
        @Override public void onTabUnselected(TabLayout.Tab tab) {}
        @Override public void onTabReselected(TabLayout.Tab tab) {}
    }

    public static class TextWatcherAdapter implements TextWatcher {
        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        @Override public void afterTextChanged(Editable s) {}
    }

    public static class GestureDetectorListenerAdapter implements GestureDetector.OnGestureListener {
        @Override public void onShowPress(MotionEvent e) {}
        /**
         * Every boolean callback here returns false, reporting the event as unconsumed. A false
         * from onDown makes GestureDetector.onTouchEvent return false for the down event, so a
         * view passing that result back gets no later events of the gesture.
         */
        @Override public boolean onDown(MotionEvent e) { return false; }
        @Override public boolean onSingleTapUp(MotionEvent e) { return false; }
        @Override public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) { return false; }
        @Override public void onLongPress(MotionEvent e) {}
        @Override public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) { return false; }
    }

}
