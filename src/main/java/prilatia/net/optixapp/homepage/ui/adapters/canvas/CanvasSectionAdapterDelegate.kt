/*
 * Shows canvas sections as WebViews inside a GroupItemRecyclerView. Each CanvasViewHolder
 * configures its WebView once, when it is created: a progress client, JavaScript enabled, the
 * "Android" bridge, and a height taken from the section. bind then loads the item's URL. The
 * WebView is revealed either when the page finishes or, for items with nativeLoading, when the
 * page sends its finish command. WebView timers are paused while the enclosing RecyclerViews are
 * being dragged and resumed when they go idle.
 */
package prilatia.net.optixapp.homepage.ui.adapters.canvas

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import prilatia.net.optixapp.R
import prilatia.net.optixapp.canvas.data.CanvasMemoryCache
import prilatia.net.optixapp.canvas.data.appendUri
import prilatia.net.optixapp.homepage.model.sections.CanvasSection
import prilatia.net.optixapp.homepage.ui.GroupItemRecyclerView
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.isHttpUrl

class CanvasSectionAdapterDelegate(
    private val section: CanvasSection,
    private val items: List<CanvasSectionItem>,
    val canvasMemoryCache: CanvasMemoryCache,
    val locationId: Int,
) : GroupItemRecyclerView.GroupAdapterDelegate() {

    override fun itemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_homepage_canvas, parent, false)
        // Every holder uses the same section height, cache and location id, but its URL comes from
        // its own item at bind time.
        return CanvasViewHolder(view, parent, section, canvasMemoryCache, locationId)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        val viewHolder = holder as CanvasViewHolder
        val item = items[position]
        viewHolder.bind(item)
    }

    /**
     * Runs on every attach, so the outer scroll listener is found again each time the row returns
     * to the screen.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        val viewHolder = holder as CanvasViewHolder
        viewHolder.attached()
    }

    class CanvasViewHolder(itemView: View, parent: ViewGroup,
                           section: CanvasSection, canvasMemoryCache: CanvasMemoryCache,
                           val locationId: Int): RecyclerView.ViewHolder(itemView) {
        private var progressbar: ProgressBar = itemView.findViewById(R.id.progressBar)
        private var webView: WebView = itemView.findViewById(R.id.contentWebView)
        private var nativeLoading = false
        private var outerRecyclerView: RecyclerView? = null
        private var outerScrollListener: RecyclerView.OnScrollListener? = null

        init {
            // If bind set nativeLoading, page finish does not reveal the view. The reveal waits
            // for the JavaScript finish command instead.
            webView.webViewClient = ProgressLoadingWebViewClient(progressbar) {
                if (!nativeLoading) {
                    showWebView()
                }
            }
            webView.configSettings()
            webView.addJavascriptInterface(CanvasJavaScriptInterface(webView.context, canvasMemoryCache, locationId, nativeLoading = {
                showWebView()
            }), "Android")
            // section.height is in dp. dpToPixel converts it to pixels for the layout height.
            setWebViewSize(section.height)
            if(parent is RecyclerView) {
                // pauseTimers affects every WebView in the app, not just this one, so dragging
                // this list pauses all of them.
                pauseOnScrollInRecyclerView(webView, parent)
            }
        }

        fun bind(canvas: CanvasSectionItem) {
            val valid = canvas.url.isHttpUrl()
            if (valid) {
                if (canvas.includeContextParameters) {
                    // A missing token is passed to appendUri as an empty string.
                    webView.loadUrl(canvas.url.appendUri(canvas.token ?: "", locationId))
                } else {
                    webView.loadUrl(canvas.url)
                }
                // Set after loadUrl returns, which happens before the page's finish callback
                // arrives, so the client's check sees the new value.
                nativeLoading = canvas.nativeLoading
            } else {
                // A non-http URL loads nothing; the user sees only a toast.
                Toast.makeText(itemView.context, R.string.CustomExtension_invalid_url, Toast.LENGTH_LONG).show()
            }
        }

        private fun showWebView() {
            // Posted to the main looper because the JavaScript bridge calls this from a background
            // thread.
            Handler(Looper.getMainLooper()).post {
                progressbar.visibility = View.GONE
                webView.visibility = View.VISIBLE
            }
        }

        private fun setWebViewSize(height: Int) {
            val layoutParams = webView.layoutParams
            layoutParams.height = AppUtil.dpToPixel(height)
            webView.layoutParams = layoutParams
        }

        fun WebView.configSettings() {
            settings.javaScriptEnabled = true
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                webView.settings.saveFormData = true
            }
        }

        /**
         * Timers pause when dragging starts and resume only on idle. A fling that follows a drag
         * keeps them paused until scrolling stops.
         */
        private fun pauseOnScrollInRecyclerView(view: WebView, parent: RecyclerView): RecyclerView.OnScrollListener {
            val listener =  object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    when (newState) {
                        RecyclerView.SCROLL_STATE_DRAGGING -> {
                            view.pauseTimers()
                        }
                        RecyclerView.SCROLL_STATE_IDLE -> {
                            view.resumeTimers()
                        }
                    }
                }
            }
            parent.addOnScrollListener(listener)
            return listener
        }

        /**
         * The direct parent is this section's own RecyclerView, which init already listens to, so
         * the search starts one level higher.
         */
        fun attached() {
            // Look for an enclosing RecyclerView above the direct parent
            var parent: ViewParent? = itemView.parent?.parent
            var parentRecyclerView: RecyclerView? = null
            while (parent != null) {
                if(parent is RecyclerView) {
                    parentRecyclerView = parent
                    break
                }
                parent = parent.parent
            }
            if(parentRecyclerView != null) {
                // Removes the listener from the last attach first, so reattaching does not stack
                // duplicate listeners on the outer list.
                outerScrollListener?.let { outerRecyclerView?.removeOnScrollListener(it) }
                outerScrollListener = pauseOnScrollInRecyclerView(webView, parentRecyclerView)
                outerRecyclerView = parentRecyclerView
            }
        }
    }
}
