/*
 * Shows the tab-bar canvas inside the main navigation and relays its JavaScript messages back to
 * the app. Dependencies are injected in onCreate, and the view model is built in onCreateView. The
 * view model is attached in onStart and detached in onStop, so it pushes results only while the
 * fragment is started. Its showCanvas call adds a web view fragment with a context-enriched URL.
 * JavaScript calls from that web view return through onJavascriptFuncInvoked and go to
 * executeCanvasCommand.
 */
package prilatia.net.optixapp.canvas.ui

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import javax.inject.Inject
import prilatia.net.optixapp.CanvasInfoQuery
import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.bookings.BookingsRepository
import prilatia.net.optixapp.canvas.data.CanvasMemoryCache
import prilatia.net.optixapp.canvas.data.appendUri
import prilatia.net.optixapp.fragments.MainNavigationFragment
import prilatia.net.optixapp.user.AuthManager
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.isHttpUrl
import prilatia.net.optixapp.venue.VenueRepository
import prilatia.net.optixapp.widgets.OptixWebViewFragment

class CanvasTabFragment : MainNavigationFragment(), CanvasTabLifecycle.View, OptixWebViewFragment.JavascriptFuncCallback {

    private lateinit var viewModel: CanvasTabLifecycle.ViewModel

    @Inject lateinit var venueRepo: VenueRepository
    @Inject lateinit var userRepo: UserRepository
    @Inject lateinit var bookingRepo: BookingsRepository
    @Inject lateinit var authManager: AuthManager
    @Inject lateinit var canvasMemoryCache: CanvasMemoryCache

    private lateinit var swipeRefreshLayout: SwipeRefreshLayout

    override fun getNavigationId(): Int {
        return 7890300
    }

    override fun getPageTitleResId(): Int {
        return R.string.main_navigation_item_canvas_title
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to happen here, before onCreateView reads venueRepo to build the view
        // model.
        PrilatiaApplication.appComponent(activity).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?{
        context?.also { AmplitudeAnalytics.trackEvent(it, "Canvas Home Screen") }
        val view = inflater.inflate(R.layout.fragment_canvas_tab, container, false)

        swipeRefreshLayout = view.findViewById(R.id.refreshLayout)
        // The spinner that a pull starts is stopped, within this class, only in showError and
        // showCanvas.
        swipeRefreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                refreshContent(false)
            }
        })

        // Passing false leaves initial loading enabled. A new view model is created every time the
        // view is recreated.
        viewModel = CanvasTabViewModel(PrilatiaApplication.instance(activity), venueRepo, false)

        return view
    }

    override fun onStart() {
        super.onStart()
        viewModel.onViewAttached(this)
    }

    override fun onStop() {
        super.onStop()
        viewModel.onViewDetached()
    }

    override fun showError(e: Throwable) {
        swipeRefreshLayout.isRefreshing = false
        Toast.makeText(context, e.message, Toast.LENGTH_LONG).show()
    }

    override fun showFullScreenRefresh(refreshing: Boolean) {
        // The host must be a GenericActivity for these casts. A detached fragment skips the call.
        if (activity != null) {
            if (refreshing) {
                (activity as GenericActivity).showLoadingScreen()
            } else {
                (activity as GenericActivity).hideLoadingScreen(false)
            }
        }
    }

    override fun showCanvas(canvas: CanvasInfoQuery.AppCanvase) {
        swipeRefreshLayout.isRefreshing = false

        val url = canvas.url()
        // Non-http URLs get a toast instead of a web view. When the flag is absent, context
        // variables are included: the access token and the selected location id are appended.
        // blockingFirst waits on the calling thread until the location stream emits.
        if(url.isHttpUrl()) {
            val withCtx = if(canvas.include_context_variables() ?: true) {
                url.appendUri(authManager.accessToken(), venueRepo.selectedLocationId.blockingFirst())
            }
            else {
                url
            }

            val fragment = OptixWebViewFragment.canvasInstance(withCtx,
                    canvas.native_loading() ?: false)
            fragment.setCallback(this)
            fragmentManager?.beginTransaction()?.add(R.id.fragment_container, fragment, "webview")?.commit()
        }
        else {
            Toast.makeText(context, R.string.CustomExtension_invalid_url, Toast.LENGTH_LONG).show()
        }
    }

    override fun onJavascriptFuncInvoked(json: String?) {
        // The location id is read synchronously at call time. context!! throws if the fragment is
        // no longer attached.
        executeCanvasCommand(context!!, canvasMemoryCache, json, venueRepo.selectedLocationId.blockingFirst())
    }

    override fun onJavascriptFuncInvocationError() {
        TODO("not implemented")
    }

    companion object {
        @JvmStatic
        fun instance(scrollState: Parcelable?): CanvasTabFragment {
            val args = Bundle()
            args.putParcelable("scroll_y", scrollState)

            val fragment = CanvasTabFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
