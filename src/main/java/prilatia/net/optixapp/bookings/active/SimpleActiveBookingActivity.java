package prilatia.net.optixapp.bookings.active;

import android.os.Bundle;

import androidx.annotation.Nullable;

import prilatia.net.optixapp.R;

/**
 * This is simple to use Activity for showing active booking bottom tray at the bottom of screen.
 * We need it because clients needs ability to create active booking tray attached to different
 * layouts. for now, the design shows active booking tray showing at activity level,
 * so each client has to have active booking panel show on each page they want.
 * so they have to extend this activity, and always call setContentView with their
 * layout.
 */
public abstract class SimpleActiveBookingActivity extends ActiveBookingActivity {

    /**
     * The container id must be set here, because ActiveBookingActivity looks it up in
     * onPostCreate, which runs after onCreate returns.
     */
    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCoordinatorLayoutResId(R.id.bottom_sheet_default_container);
    }

    /**
     * Subclass layouts are wrapped by the delegate, which supplies the default coordinator
     * container that the sheet attaches to.
     */
    @Override public void setContentView(int layoutResID) {
        getBottomSheetDelegate().setContentView(this, layoutResID);
    }
}
