/*
 * Gives every screen the same start-up, toolbar, overlay, error and session steps, so subclasses
 * call these methods instead of repeating them. onCreate injects the database, preferences and
 * venue repository, then sends the app back to the start screen when a screen that needs the
 * start-up venue finds none. onResume and onPause keep a resumed flag that dialogs read, and
 * onResume may divert a logged-in member to the updated terms. The single loadingScreen field is
 * shared by the show, hide and completion methods, so at most one overlay exists at a time. Logout
 * and the missing-venue case both leave through the same task-clearing intent.
 */
package prilatia.net.optixapp.activities;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.HashMap;

import javax.inject.Inject;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.activities.more.TermsUpdateActivity;
import prilatia.net.optixapp.api.APIAuthService;
import prilatia.net.optixapp.api.APIVenueService;
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException;
import prilatia.net.optixapp.doorAccess.DoorAccessService;
import prilatia.net.optixapp.injector.AppComponent;
import prilatia.net.optixapp.utilities.ApiErrorDialogUtil;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.OptixNavUtils;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;

/**
 * Base of the app's screens: the default toolbar, the loading overlay, the resumed state that
 * dialogs check, the error dialog, logout and the venue switch.
 */
public class GenericActivity extends AppCompatActivity {

    /**
     * Length of both the fade-in of showLoadingScreen(true) and the fade-out of
     * hideLoadingScreen(true), in milliseconds.
     */
    private static final long LOADING_SCREEN_FADE_MILLIS = 300;

    /**
     * Filled by the inject call in onCreate, so they can be used only from then on; logout and
     * switchVenue rely on them.
     */
    @Inject OptixDb optixDb;
    @Inject PersistenceUtil persistenceUtil;
    @Inject VenueRepository venueRepository;

    /**
     * Set by a screen before super.onCreate when it reads the venue loaded at start-up: without
     * it (the process was restarted on this screen) the app goes back to the start screen.
     */
    protected boolean requireVenueInfo = false;

    protected Toolbar toolbar;

    private boolean allowTermsAndConditionsCheck = true;
    /**
     * True between onResume and onPause, or after forceActivityResume until the next onPause.
     */
    private boolean activityResumed = false;
    /**
     * The overlay on show, or null; every removal also sets it back to null, so a non-null value
     * means the overlay is attached or fading out.
     */
    private View loadingScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs right after super.onCreate, so the injected fields exist before any subclass code
        // that follows its own super.onCreate call.
        getAppComponent().inject(this);
        // Both conditions must hold: a screen that leaves requireVenueInfo false stays open even
        // when no venue is loaded.
        if (requireVenueInfo && APIVenueService.venue == null) {
            // makeRestartActivityTask clears the task, so MainActivity becomes its only screen,
            // and this one is finished as well.
            startActivity(startScreenIntent());
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set after super.onResume, so a subclass that calls isActivityResumed in its own onResume
        // after super sees true.
        activityResumed = true;
        // Screens that allow it send a logged-in member whose agreed terms (stored at login and
        // start) are not the current ones to the updated terms; one with no version kept is left
        // to MainActivity's start check.
        String agreedTerms = PersistenceUtil.getAcceptedTermsAndConditionsVersion(this);
        if (allowTermsAndConditionsCheck && APIAuthService.isLoggedIn(this) && agreedTerms != null
                && TermsUpdateActivity.shouldDisplayUpdate(agreedTerms)) {
            OptixNavUtils.Misc.openUpdatedTermsAndConditionsScreen(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared on every pause, which also ends a forceActivityResume.
        activityResumed = false;
    }

    public AppComponent getAppComponent() {
        return PrilatiaApplication.appComponent(this);
    }

    public boolean isActivityResumed() {
        return activityResumed;
    }

    /**
     * For a dialog that must show although the screen is between onPause and onResume.
     */
    public void forceActivityResume() {
        // Holds only until the next onPause clears the flag again.
        activityResumed = true;
    }

    public boolean getAllowTermsAndConditionsCheck() {
        return allowTermsAndConditionsCheck;
    }

    /**
     * False skips the updated-terms redirect in onResume; it must be set before onResume runs to
     * affect that resume.
     */
    public void setAllowTermsAndConditionsCheck(boolean allowTermsAndConditionsCheck) {
        this.allowTermsAndConditionsCheck = allowTermsAndConditionsCheck;
    }

    // region Toolbar

    /**
     * Uses the layout's R.id.toolbar as the action bar, with the title and an up arrow that acts
     * as Back.
     */
    public void setupDefaultToolbar(String title) {
        // The layout must contain a Toolbar with this id; the field keeps it so
        // hideActionAndtitleBar can hide it later.
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // The title and up arrow are applied only when an action bar exists.
        if (actionBar != null) {
            actionBar.setTitle(title);
            // The up arrow shown here is handled in onOptionsItemSelected.
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }

    public void setupDefaultToolbar(@StringRes int titleResId) {
        setupDefaultToolbar(getString(titleResId));
    }

    /**
     * Hides both the action bar and the toolbar view, set to GONE so it leaves no space; a screen
     * whose toolbar was never set up only hides the action bar.
     */
    public void hideActionAndtitleBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.hide();
        if (toolbar != null) toolbar.setVisibility(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow from setupDefaultToolbar; it takes the same path as
        // the Back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // endregion

    // region Loading screen

    public void showLoadingScreen() {
        showLoadingScreen(false);
    }

    /**
     * Lays a view over the whole screen that shows progress and takes every touch. Showing it
     * while it shows changes nothing.
     */
    public void showLoadingScreen(boolean animated) {
        // A second call while the overlay exists, even in mid fade-out, stops the fade, which also
        // drops its pending completion call, and shows the overlay fully instead of adding
        // another.
        if (loadingScreen != null) {
            loadingScreen.animate().cancel();
            loadingScreen.setAlpha(1f);
            return;
        }
        ViewGroup content = findViewById(android.R.id.content);
        // Inflated with the content view as parent only for its layout parameters, then added
        // last, so it lies above everything the screen put there.
        loadingScreen = LayoutInflater.from(this).inflate(R.layout.view_loading_screen, content, false);
        content.addView(loadingScreen);
        if (animated) {
            // Starts transparent so the fade runs from 0 to 1 over LOADING_SCREEN_FADE_MILLIS.
            loadingScreen.setAlpha(0f);
            loadingScreen.animate().alpha(1f).setDuration(LOADING_SCREEN_FADE_MILLIS);
        }
    }

    /**
     * An animated hide fades the overlay out and then calls loadingScreenAnimationCompleted(),
     * where a screen goes on (navigates, finishes) once the overlay is gone; an instant hide
     * removes it without that call.
     */
    public void hideLoadingScreen(boolean animated) {
        // Hiding when nothing is shown does nothing.
        if (loadingScreen == null) return;
        if (animated) {
            // The end action runs only if the fade finishes; a showLoadingScreen call or an
            // instant hide in the meantime cancels it.
            loadingScreen.animate().alpha(0f).setDuration(LOADING_SCREEN_FADE_MILLIS)
                    .withEndAction(this::loadingScreenAnimationCompleted);
        } else {
            loadingScreenAnimationCompleted(false);
        }
    }

    protected void loadingScreenAnimationCompleted() {
        loadingScreenAnimationCompleted(true);
    }

    /**
     * Removes the overlay; when the hide was not animated, a fade still running is stopped so
     * that its end call does not come.
     */
    protected void loadingScreenAnimationCompleted(boolean animated) {
        // A second completion after the overlay is gone does nothing.
        if (loadingScreen == null) return;
        if (!animated) loadingScreen.animate().cancel();
        // Removed through its actual parent, which is null if the view was already detached.
        ViewGroup parent = (ViewGroup) loadingScreen.getParent();
        if (parent != null) parent.removeView(loadingScreen);
        loadingScreen = null;
    }

    // endregion

    /**
     * An API error shows its own code, message and detail; anything else shows the fallback
     * message.
     */
    public void showErrorMessage(Throwable t, String fallbackMessage) {
        if (t instanceof ApiRequestException) {
            ApiRequestException e = (ApiRequestException) t;
            new ApiErrorDialogUtil(this, e.code, e.getErrorMessage(), e.detail, null, null, e.extraInfo);
        } else {
            // An empty fallback, which PaymentFlowActivity passes, shows the generic text instead:
            // "" gives genericActivity_unexpected_error as the detail under
            // genericActivity_error_title.
            String detail = fallbackMessage.isEmpty() ? getString(R.string.genericActivity_unexpected_error) : fallbackMessage;
            new ApiErrorDialogUtil(this, 999, getString(R.string.genericActivity_error_title), detail, null, null, new HashMap<String, String>());
        }
    }

    /**
     * Ends the session on this device: the stored user and token, the cached tables and the door
     * credentials go, and the app starts over at the start screen with the back stack cleared.
     */
    public void logout() {
        // Sent first: the request takes the stored token, which the flush below removes. Its
        // answer is not waited for; the session ends on this device either way.
        new APIAuthService(this).logout(this, new APIAuthService.APIAuthService_Logout() {
            @Override public void apiAuthService_LogoutSuccess(boolean loggedOut) { }
            @Override public void apiAuthService_LogoutFailed(int errorCode, String errorMessage, String details) { }
        });
        persistenceUtil.flush();
        optixDb.clearAll();
        DoorAccessService.Companion.logout();
        // Uses the same restart intent as onCreate and then finishes this screen too.
        startActivity(startScreenIntent());
        finish();
    }

    /**
     * Notes the current venue as the one being left, so that the venue list can offer to go back
     * to it, and opens the venue list.
     */
    public void switchVenue() {
        // The id is read before the list opens, while the repository still names the venue being
        // left.
        PersistenceUtil.setSwitchingVenueId(this, venueRepository.getVenueId());
        OptixNavUtils.Login.showUserVenueList(this);
    }

    private Intent startScreenIntent() {
        // The intent carries FLAG_ACTIVITY_NEW_TASK and FLAG_ACTIVITY_CLEAR_TASK, so starting it
        // replaces the whole task with MainActivity.
        return Intent.makeRestartActivityTask(new ComponentName(this, MainActivity.class));
    }
}
