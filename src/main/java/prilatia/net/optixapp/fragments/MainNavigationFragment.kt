/*
 * Base class for screens in the main navigation. Subclasses supply the title and navigation ids,
 * and this class shares helpers for the loading overlay, smooth scrolling and deep-link routing.
 * The loading helper casts the host activity to GenericActivity. openSharedDeepLinks maps a fixed
 * set of path strings to screens and opens http links in a browser tab. Any other value shows a
 * toast.
 */
package prilatia.net.optixapp.fragments

import android.os.Parcelable
import android.widget.Toast
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.activities.more.SettingsActivity
import prilatia.net.optixapp.connect.directory.DirectoryPickerActivity
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.isHttpUrl
import prilatia.net.optixapp.venue.feedback.WorkspaceSelectorActivity

/**
 * Base fragment with main navigation enabled on the home activity.
 */

abstract class MainNavigationFragment : Fragment() {

    @StringRes
    abstract fun getPageTitleResId(): Int

    @IdRes
    abstract fun getNavigationId(): Int

    /**
     * Used for displaying and hiding the full screen loading screen.
     */
    fun showFullScreenRefreshImmediate(refreshing: Boolean) {
        // Does nothing when detached. If the host activity is not a GenericActivity, the cast
        // throws ClassCastException.
        if (activity != null) {
            if (refreshing) {
                (activity as GenericActivity).showLoadingScreen(true)
            } else {
                (activity as GenericActivity).hideLoadingScreen(false)
            }
        }
    }

    /**
     * Current scroll state of the fragment's recycler views, if any.
     */
    open fun getCurrentScrollState(): Parcelable? = null

    /**
     * Refresh content with new data based on the current data state.
     */
    open fun refreshContent(forceLoading: Boolean) {
    }

    protected fun smoothScrollTo(recyclerView: RecyclerView, position: Int) {
        // Needs a LinearLayoutManager; any other layout manager makes this cast throw.
        val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
        val smoothScroller = object : LinearSmoothScroller(context) {
            // SNAP_TO_START ends the scroll with the target item aligned to the top, not merely
            // somewhere on screen.
            override fun getVerticalSnapPreference(): Int = LinearSmoothScroller.SNAP_TO_START
        }
        smoothScroller.targetPosition = position
        linearLayoutManager.startSmoothScroll(smoothScroller)
    }


    open fun openSharedDeepLinks(linkUrl: String) {

        // Returns silently when not attached, so the link is dropped.
        val context = context ?: return

        // Matches exact strings only, so "messages/" or "Messages" fall through to the else
        // branch. All four booking paths open the same bookings list.
        when (linkUrl) {
            "messages" -> OptixNavUtils.Connect.openChatHistory(context)
            "community/directory" -> OptixNavUtils.Connect.openDirectory(context)
            "community/directory/teams" -> OptixNavUtils.Organizations.showTeamDirectoryList(context)
            "bookings/desk/future", "bookings/room/past",
            "bookings/desk/past", "bookings/room/future" -> OptixNavUtils.Bookings.showMyBookings(context)
            "plans" -> OptixNavUtils.Organizations.showPlans(context)
            "teams" -> OptixNavUtils.Organizations.showTeamsOverView(context)
            "user/profile" -> OptixNavUtils.Connect.showMyProfileForResult(activity, 6)
            "user/edit" -> context.startActivity(SettingsActivity.getStartingIntent(context))
            "user/payment-methods" -> OptixNavUtils.Payments.showAllPaymentMethods(context)
            "issues/create" -> OptixNavUtils.ReportIssue.selectIssue(context, -1, WorkspaceSelectorActivity.DEFAULT_SELECTED_WORKSPACE)
            "invoices" -> OptixNavUtils.Payments.showInvoices(context)
            "messages/create" -> DirectoryPickerActivity.pick(activity!!, 5)
            else -> if (linkUrl.isHttpUrl()) {
                // A value that passes isHttpUrl opens in a browser tab.
                OptixNavUtils.openChromeTab(activity, linkUrl)
            } else {
                // Reached by any unmatched value that is not an http URL.
                Toast.makeText(context, "Incorrect deep link url. Please contact the admin.", Toast.LENGTH_LONG).show()
            }
        }
    }
}
