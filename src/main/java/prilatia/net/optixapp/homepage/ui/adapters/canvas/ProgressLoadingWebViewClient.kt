/*
 * Shows the progress bar when a page with a non-empty URL starts loading, and calls finishLoading
 * each time a page finishes. Hiding the bar is left to the callback, which may decline to do it.
 */
package prilatia.net.optixapp.homepage.ui.adapters.canvas

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

internal class ProgressLoadingWebViewClient(val progressBar: ProgressBar,
                                            val finishLoading: () -> Unit) : WebViewClient() {
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // A null or empty URL leaves the bar's visibility unchanged.
        if (url.isNullOrEmpty()) {
            return
        }
        progressBar.visibility = View.VISIBLE
    }
    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        // Runs for every finished page, including later navigations inside the same WebView.
        finishLoading()
    }
}
