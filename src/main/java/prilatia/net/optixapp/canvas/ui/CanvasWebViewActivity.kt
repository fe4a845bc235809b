package prilatia.net.optixapp.canvas.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.Toast

import org.json.JSONObject

import javax.inject.Inject

import prilatia.net.optixapp.CanvasInfoQuery
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.canvas.data.CanvasMemoryCache
import prilatia.net.optixapp.canvas.data.appendUri
import prilatia.net.optixapp.utilities.PersistenceUtil
import prilatia.net.optixapp.utilities.isHttpUrl
import prilatia.net.optixapp.venue.VenueRepository
import prilatia.net.optixapp.widgets.OptixWebViewFragment

/**
 * A venue canvas (its own web page) shown full screen in the app's web view. The page drives the
 * screen through canvas commands: open another canvas, set the action-link button, deep links.
 */
class CanvasWebViewActivity : GenericActivity(), OptixWebViewFragment.JavascriptFuncCallback {

    @Inject lateinit var canvasMemoryCache: CanvasMemoryCache
    @Inject lateinit var venueRepository: VenueRepository

    private lateinit var actionLinkButton: Button
    private var webViewFragment: OptixWebViewFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.inject(this)
        setContentView(R.layout.activity_canvas_web_view)
        setupDefaultToolbar(intent.getStringExtra(EXTRA_TITLE) ?: "")

        actionLinkButton = findViewById(R.id.actionLinkButton)
        actionLinkButton.setOnClickListener {
            // The page learns of the tap through its own callback function.
            webViewFragment?.evaluateJavaScript("window.optixActionLinkClicked && window.optixActionLinkClicked()")
        }

        val url = intent.getStringExtra(EXTRA_URL) ?: ""
        if (url.isHttpUrl()) {
            if (savedInstanceState == null) {
                val fragment = OptixWebViewFragment.canvasInstance(url, intent.getBooleanExtra(EXTRA_NATIVE_LOADING, false))
                supportFragmentManager.beginTransaction().add(R.id.fragment_container, fragment, "webview").commit()
            }
            webViewFragment = supportFragmentManager.findFragmentByTag("webview") as? OptixWebViewFragment
                    ?: supportFragmentManager.fragments.filterIsInstance<OptixWebViewFragment>().firstOrNull()
        } else {
            Toast.makeText(this, R.string.CustomExtension_invalid_url, Toast.LENGTH_LONG).show()
        }
    }

    override fun onAttachFragment(fragment: androidx.fragment.app.Fragment) {
        super.onAttachFragment(fragment)
        if (fragment is OptixWebViewFragment) {
            webViewFragment = fragment
            fragment.setCallback(this)
        }
    }

    override fun onJavascriptFuncInvoked(data: String?) {
        executeCanvasCommand(this, canvasMemoryCache, data, PersistenceUtil.getSelectedVenueLocationId(this))
    }

    override fun onJavascriptFuncInvocationError() {
        Toast.makeText(this, R.string.action_cannot_be_performed, Toast.LENGTH_LONG).show()
    }

    /**
     * The page's own button under the web view; an empty text hides it.
     */
    fun setActionLinkButton(text: String, disabled: Boolean) {
        actionLinkButton.text = text
        actionLinkButton.isEnabled = !disabled
        actionLinkButton.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * The map selection picks the location it names and closes the canvas.
     */
    fun deepLinkTo(command: String, parameters: Map<String, String>) {
        if (command == "location/mapSelection") {
            val locationId = parameters["location_id"]?.toIntOrNull() ?: return
            parameters["organization_id"]?.toIntOrNull()?.let { if (it != venueRepository.venueId) venueRepository.venueId = it }
            venueRepository.selectVenueLocation(locationId)
            customCloseFromServer()
        }
    }

    companion object {
        private const val EXTRA_URL = "url"
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_NATIVE_LOADING = "native_loading"

        /**
         * The canvas URL gets the member's token, the selected location and the context values
         * filled in, unless the canvas asks for no context variables.
         */
        @JvmStatic
        @JvmOverloads
        fun start(context: Context, canvas: CanvasInfoQuery.AppCanvase, contextJson: JSONObject? = null) {
            val url = if (canvas.include_context_variables() ?: true)
                canvas.url().appendUri(canvas.personal_token() ?: "",
                        PersistenceUtil.getSelectedVenueLocationId(context), contextJson ?: JSONObject())
            else canvas.url()
            val intent = Intent(context, CanvasWebViewActivity::class.java)
                    .putExtra(EXTRA_URL, url)
                    .putExtra(EXTRA_TITLE, canvas.title() ?: "")
                    .putExtra(EXTRA_NATIVE_LOADING, canvas.native_loading() ?: false)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
