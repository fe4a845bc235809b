/*
 * Checks under Robolectric how ApiErrorDialogUtil picks its dialog's message and runs a button's
 * action, and how ActivityLifecycleDelegate tracks started activities. The dialog tests build a
 * set-up activity, then either construct the util or call its static helper, and read the shown
 * text back through AppRun.dialogMessage(). The last test drives the activity lifecycle step by
 * step.
 */
package prilatia.net.optixapp.utilities

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import prilatia.net.optixapp.AppRun
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException

/** The error dialog every screen shows for a failed request, and the screen tracking behind notifications. */
@RunWith(RobolectricTestRunner::class)
class ApiErrorDialogUtilTest {

    /**
     * setup() takes the activity through create, start and resume to visible, so a dialog can be
     * shown on it.
     */
    private fun activity() = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun requestErrorShowsItsTextAndTheButtonRunsItsAction() {
        var retried = false
        val retry = ApiErrorDialogButton("Retry", Runnable { retried = true })
        val util = ApiErrorDialogUtil(activity(), 404, "Not found", "The booking is gone", "Loading failed", retry, null, null, HashMap())
        assertEquals("The booking is gone", AppRun.dialogMessage())

        util.dialog!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Lets any work the click posted to the main looper run before the checks below.
        ShadowLooper.idleMainLooper()
        assertTrue(retried)
        assertFalse(util.dialog!!.isShowing)
    }

    @Test
    fun errorWithoutTextFallsBackToWhatFailedAndOtherFailuresToTheGenericText() {
        val activity: Activity = activity()
        // Both texts are empty, so the dialog falls back to the last text given, what failed.
        ApiErrorDialogUtil(activity, -1, "", "", "The booking could not be created", null, null, null, HashMap())
        assertEquals("The booking could not be created", AppRun.dialogMessage())

        ApiErrorDialogUtil.showSimpleFromException(activity, ApiRequestException(620, "No payment method", "Add a card first"))
        assertEquals("Add a card first", AppRun.dialogMessage())
        // The exception's own message "boom" is not shown; the generic string resource is.
        ApiErrorDialogUtil.showSimpleFromException(activity, IllegalStateException("boom"))
        assertEquals(activity.getString(prilatia.net.optixapp.R.string.apiError_unexpected), AppRun.dialogMessage())
    }

    @Test
    fun activityCountsAsRunningOnlyWhileStarted() {
        val delegate = ActivityLifecycleDelegate()
        // The activity is only created, so the delegate is registered before onStart and counts
        // that start.
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).create()
        controller.get().application.registerActivityLifecycleCallbacks(delegate)
        controller.start()
        assertTrue(delegate.isActivityRunning("AppCompatActivity"))
        assertFalse(delegate.isActivityRunning("ChatActivity"))
        controller.stop()
        assertFalse(delegate.isActivityRunning("AppCompatActivity"))
    }
}
