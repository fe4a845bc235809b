/*
 * Canvas command that carries a URL as an Android Uri.
 */
package prilatia.net.optixapp.canvas.data

import android.net.Uri

data class CanvasOpenBrowserCommand(override val command: String, val url: Uri) : CanvasCommand()
