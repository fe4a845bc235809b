/*
 * Hosts an active-booking tray as a bottom sheet inside a subclass's CoordinatorLayout and passes
 * the tray's user actions on to a view model. The subclass sets the coordinator id in its
 * onCreate, and onPostCreate then attaches the sheet, sets its peek height and hides it. Between
 * onResume and onPause the view model is attached and reports back through the show methods and
 * bookingExtended. Those methods replace the tray fragment, hide the sheet, or show toasts,
 * dialogs and a snackbar. Ending or extending a booking goes through a dialog first, and the tray
 * fragment's loading spinner stays on for the length of the extend request.
 */
package prilatia.net.optixapp.bookings.active;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.Snackbar;

import org.jetbrains.annotations.NotNull;

import java.util.HashMap;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.activities.PaymentFlowActivity;
import prilatia.net.optixapp.api.APIVenueService;
import prilatia.net.optixapp.bookings.BookingsRepository;
import prilatia.net.optixapp.bookings.model.ExtendedBookingCostInfo;
import prilatia.net.optixapp.dataModels.BookingInfo;
import prilatia.net.optixapp.utilities.ApiErrorDialogButton;
import prilatia.net.optixapp.utilities.ApiErrorDialogUtil;
import prilatia.net.optixapp.utilities.AppUtil;
import prilatia.net.optixapp.utilities.Dialogs;
import prilatia.net.optixapp.utilities.GraphqlException;
import prilatia.net.optixapp.utilities.OptixNavUtils;
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics;
import prilatia.net.optixapp.venue.VenueRepository;
import prilatia.net.optixapp.venue.venueLocation.VenueLocation;
import prilatia.net.optixapp.widgets.BottomSheetDelegate;

/**
 * The base activity for active booking. It is highly recommended to use
 * {@link SimpleActiveBookingActivity} instead.
 * <p>
 * We need it so clients can create active booking tray attached to different layouts.
 * for now, the design shows active booking tray showing at activity level, so each
 * client has to have active booking panel show on every page they want.
 * </p>
 * so they have to extend this activity, call appropriate coordinator layout id, and always
 * call setContentView with their layout.
 *
 * <p>
 * Make sure you call {@link #setCoordinatorLayoutResId(int)} in onCreate method of
 * the child
 * in order to it work for you.
 *
 */
@SuppressWarnings({"ConstantConditions", "WeakerAccess"})
public abstract class ActiveBookingActivity extends PaymentFlowActivity
        implements ActiveBookingLifecycle.View,
        ActiveBookingBottomSheetFragment.Callback,
        ExtendBookingDialogFragment.ExtendBookingDialogInterface {

    // Request code handed to the extend-booking dialog when onExtendBookingClicked opens it.
    public static final int EXTEND_BOOKING_DIALOG_FRAGMENT = 12;
    // Built in onCreate from the injected fields, so it is null until onCreate has run.
    private ActiveBookingViewModel viewModel;
    @Inject
    BookingsRepository bookingsRepository;

    @Inject
    VenueRepository venueRepository;

    @Inject
    PrilatiaApplication app;

    private BottomSheetDelegate bottomSheetDelegate;
    // Id of the CoordinatorLayout that holds the sheet. It stays 0 until a subclass calls
    // setCoordinatorLayoutResId, and onPostCreate fails if it does not resolve to a
    // CoordinatorLayout.
    private int containerResId;

    // Once the sheet settles collapsed it is made non-hideable, so the user can no longer swipe it
    // away; hideBottomSheet turns hideable back on before it hides the sheet.
    private final BottomSheetBehavior.BottomSheetCallback internalCallback =
            new BottomSheetBehavior.BottomSheetCallback() {

                @Override public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        bottomSheetDelegate.getBehaviour().setHideable(false);
                    }
                }

                @Override public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                    // NO-OP
                }
            };

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bottomSheetDelegate = new BottomSheetDelegate(this);

        // Injection must come before the view model is built on the next line, because the view
        // model takes the injected app and repositories.
        PrilatiaApplication.appComponent(this).inject(this);

        viewModel = new ActiveBookingViewModel(app, bookingsRepository, venueRepository);
    }

    // onPostCreate runs after the whole onCreate chain, so a subclass that calls
    // setCoordinatorLayoutResId after super.onCreate has set the id by this point.
    @Override protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        View root = findViewById(containerResId);
        if (root == null || !(root instanceof CoordinatorLayout)) {
            throw new IllegalStateException("You must provide layout with Coordinator layout "
                    + "in order to use bottom sheet for active booking tray. Make sure you set "
                    + "coordinator layout resId in onCreate() of activity");
        }

        bottomSheetDelegate.attachToLayout((CoordinatorLayout) root);
        // Peek height is the collapsed height of the tray, read from a dimension resource and
        // truncated to whole pixels.
        bottomSheetDelegate.getBehaviour().setPeekHeight(
                (int) getResources().getDimension(R.dimen.active_booking_bottom_panel_height));
        bottomSheetDelegate.addBottomSheetCallback(internalCallback);
        // we always hide bottom sheet by default
        hideBottomSheet();
    }

    // The platform calls this after onStart and before onResume, so the view model's state is
    // restored before onResume attaches the view.
    @Override protected void onRestoreInstanceState(@Nullable Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        viewModel.restoreState(savedInstanceState);
    }

    @Override protected void onResume() {
        super.onResume();
        // Attach and detach come in pairs: the view is handed to the view model on every resume
        // and withdrawn on every pause.
        viewModel.onViewAttached(this);
    }

    @Override protected void onPause() {
        super.onPause();
        viewModel.onViewDetached();
    }

    @Override protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        viewModel.saveState(outState);
    }

    // An empty result leaves the sheet as it is, and hiding is left to showNoActiveBooking.
    // Otherwise the tray fragment is replaced on every call, under the tag that showLoadingSpinner
    // looks up.
    @Override public void showActiveBooking(@NonNull ActiveBookings activeBookings) {
        if (activeBookings.numberOfBookings() > 0) {
            getSupportFragmentManager().beginTransaction().replace(
                    bottomSheetDelegate.getBottomSheetResIdentifier(),
                    ActiveBookingBottomSheetFragment.instance(activeBookings),
                    ActiveBookingBottomSheetFragment.Companion.getTAG()).commit();
        }
    }

    @Override public void showNoActiveBooking() {
        // Skips hiding a sheet that is already hidden.
        if (BottomSheetBehavior.STATE_HIDDEN != bottomSheetDelegate.getBehaviour().getState()) {
            hideBottomSheet();
        }
    }

    @Override public void showBookingCanceled() {
        Toast.makeText(this, R.string.booking_active_ended_toast, Toast.LENGTH_SHORT).show();
    }

    // The spinner is turned off first, because this is also the failure path of an extend request
    // that turned it on.
    @Override public void showError(Throwable error) {
        showLoadingSpinner(false);
        if (error == null) {
            ApiErrorDialogUtil.unexpected(this);
            return;
        }

        // By precedence this reads: message equals the text, OR the error is a GraphqlException
        // AND its detail contains the text. Either match shows the inactive-membership dialog,
        // whose only action logs out. Any other error gets the generic dialog built from the
        // exception.
        if ("Cannot access the provided organization".equals(error.getMessage()) ||
                error instanceof GraphqlException && ((GraphqlException) error).detail.contains("Cannot access the provided organization")) {
            ApiErrorDialogButton forgotPasswordButton = new ApiErrorDialogButton("Log in again", new Runnable() {
                @Override public void run() {
                    logout();
                }
            });

            new ApiErrorDialogUtil(this,
                    999,
                    "Inactive user",
                    "Your membership is not active",
                    null,
                    forgotPasswordButton,
                    new HashMap<String, String>());
        }
        else {
            ApiErrorDialogUtil.showSimpleFromException(this, error);
        }
    }

    public final BottomSheetDelegate getBottomSheetDelegate() {
        return bottomSheetDelegate;
    }

    // Must be called in the subclass's onCreate, before onPostCreate reads the id.
    public final void setCoordinatorLayoutResId(int containerResId) {
        this.containerResId = containerResId;
    }

    public final void collapseBottomSheet() {
        bottomSheetDelegate.getBehaviour().setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    public final void expandBottomSheet() {
        bottomSheetDelegate.getBehaviour().setState(BottomSheetBehavior.STATE_EXPANDED);
        AmplitudeAnalytics.trackEvent(this, "Active Booking - Booking tapped");
    }

    // Hideable is set to true first, because a non-hideable behavior does not go into the hidden
    // state.
    public final void hideBottomSheet() {
        bottomSheetDelegate.getBehaviour().setHideable(true);
        bottomSheetDelegate.getBehaviour().setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    /**
     * returns whether current tray is shown (not hidden) or not.
     *
     * @return true if not hidden, false else
     */
    @VisibleForTesting public final boolean hasActiveBooking() {
        return bottomSheetDelegate != null && bottomSheetDelegate.getBehaviour() != null &&
                bottomSheetDelegate.getBehaviour().getState() != BottomSheetBehavior.STATE_HIDDEN;
    }

    // The booking is ended only from the positive button; the negative button's empty listener
    // just lets the dialog close. The positive button reuses the dialog title string as its label.
    @Override public void onEndBookingClicked(final BookingInfo info) {
        AmplitudeAnalytics.trackEvent(this, "Active Booking - End booking tapped");

        final Dialogs.DialogCreator creator =
                new Dialogs.DialogCreator(this);

        creator.alert(getString(R.string.active_booking_cancel_dialog_title),
                getString(R.string.active_booking_cancel_dialog_message));

        creator.withPositive(getString(R.string.active_booking_cancel_dialog_title), new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
                AmplitudeAnalytics.trackEvent(ActiveBookingActivity.this, "Active Booking - End booking confirmed tapped");
                viewModel.cancelActiveBooking(info);
            }
        });

        creator.withNegative("Close", new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
            }
        });
        creator.show();
    }

    @Override public void onReportRoomClicked(BookingInfo info) {
        AmplitudeAnalytics.trackEvent(this, "Active Booking - Report issue tapped");
        OptixNavUtils.ReportIssue.selectIssue(this, info.getLocationId(), info.getWsId());
    }


    @Override
    public void onExtendBookingClicked(@NotNull BookingInfo info) {
        // Collapses the tray before the dialog opens; the dialog reports back through
        // onUpdateReturn with the chosen cost.
        collapseBottomSheet();

        FragmentManager fm = getSupportFragmentManager();
        ExtendBookingDialogFragment dialogConformation =
                ExtendBookingDialogFragment
                        .newInstance(info,
                                EXTEND_BOOKING_DIALOG_FRAGMENT);
        dialogConformation.show(fm, "extendBooking");
    }

    @Override
    public void onBookingClicked(@NotNull BookingInfo info) {
        AmplitudeAnalytics.trackEvent(this, " Active Booking - View booking tapped");
        OptixNavUtils.Bookings.showBooking(this, info, false);
    }

    @Override
    public void onUpdateReturn(@NotNull BookingInfo info, @NotNull ExtendedBookingCostInfo costInfo) {
        // The spinner stays on until bookingExtended or showError turns it off.
        showLoadingSpinner(true);
        viewModel.extendBooking(info, costInfo);
    }

    @Override
    public void bookingExtended(@org.jetbrains.annotations.Nullable BookingInfo booking, @org.jetbrains.annotations.Nullable ExtendedBookingCostInfo costInfo) {
        showLoadingSpinner(false);
        // The reload passes true to mark it as following an extension; it runs even when the
        // snackbar data below is missing.
        viewModel.loadActiveBookings(true);

        if (booking != null && costInfo != null) {
            // load the snackbar
            View rootView = findViewById(android.R.id.content); // Get the root view
            TimeZone tz = AppUtil.getVenueLocationTimezone(
                    ActiveBookingActivity.this,
                    VenueLocation.getVenueLocation(costInfo.bookingCost.getLocationId()));

            // The new end time is the check-in minute of the day, in the venue's timezone, plus
            // the new duration. For a 9:00 check-in and a 90-minute booking that is 540 + 90 = 630
            // minutes, which timeString turns into the end time text.
            int newBookingMinuteLength = (int) costInfo.bookingCost.durationAs(TimeUnit.MINUTES);
            int startMinutes = AppUtil.getDayMinutes(
                    ActiveBookingActivity.this,
                    costInfo.bookingCost.getCheckinTimestamp(),
                    tz);
            String newEndTimeString = AppUtil.timeString(ActiveBookingActivity.this, startMinutes + newBookingMinuteLength);
            String message = "Booking extended to " + newEndTimeString;


            // Total cost of individual booking
            float amount = costInfo.bookingCost.getTotal();
            // When the new total is not lower than the booking's old total, the price shown is the
            // difference: a total of 30 against an old 20 adds 10. If the new total is lower, the
            // whole new total is shown. Equal totals give 0, and the message then ends with a
            // period instead of a price.
            if (amount >= booking.getCostTotal()) {
                amount = amount - booking.getCostTotal();
            }

            if (amount != 0) {
                String price = AppUtil.formatCurrency(APIVenueService.venue.currencySymbol, amount);
                message = message + " - " + price + " added to your invoice.";
            } else {
                message = message + ".";
            }

            Snackbar.make(rootView ,
                    message,
                    Snackbar.LENGTH_LONG)
                    .show();
        }
    }

    // Finds the tray fragment by its tag and does nothing if no tray is shown, for example when
    // there are no active bookings.
    public void showLoadingSpinner(boolean show) {
        Fragment activeBookingFragment = getSupportFragmentManager().findFragmentByTag(ActiveBookingBottomSheetFragment.Companion.getTAG());;
        if (activeBookingFragment != null && activeBookingFragment instanceof ActiveBookingBottomSheetFragment) {
            ((ActiveBookingBottomSheetFragment)activeBookingFragment).showSpinner(show);
        }
    }

    // Tapping the peek area expands the sheet only from the collapsed state; any other state,
    // including expanded or settling, collapses it.
    @Override public void onPeekLayoutClicked() {
        if (BottomSheetBehavior.STATE_COLLAPSED == bottomSheetDelegate.getBehaviour().getState()) {
            expandBottomSheet();
        } else {
            collapseBottomSheet();
        }
    }

}
