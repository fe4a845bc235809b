/*
 * Turns JSON commands sent from canvas web content into app actions. executeCanvasCommand zips the
 * cached canvas list with the parsed command, so the handler runs only once both succeed. The
 * command type then picks the action: open a modal canvas, set the action-link button, deep link,
 * or open a URL. Any failure lands in one handler that shows a toast. customCloseFromServer lets a
 * screen close itself without leaving an empty task.
 */
package prilatia.net.optixapp.canvas.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import prilatia.net.optixapp.CanvasInfoQuery
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.HomeActivity
import prilatia.net.optixapp.activities.MainActivity
import prilatia.net.optixapp.canvas.data.CanvasActionLinkCommand
import prilatia.net.optixapp.canvas.data.CanvasCommand
import prilatia.net.optixapp.canvas.data.CanvasDeepLinkCommand
import prilatia.net.optixapp.canvas.data.CanvasMemoryCache
import prilatia.net.optixapp.canvas.data.CanvasOpenBrowserCommand
import prilatia.net.optixapp.canvas.data.CanvasOpenCommand
import prilatia.net.optixapp.canvas.data.appendUri
import prilatia.net.optixapp.canvas.data.findAppCanvas
import prilatia.net.optixapp.canvas.data.parseCommand
import prilatia.net.optixapp.utilities.rx.logErrors
import prilatia.net.optixapp.utilities.rx.withDefaultThreading

private const val MOBILE_MODAL_TYPE = "MOBILE_MODAL"

// remove current activity and start the main one, if it is needed
fun Activity.customCloseFromServer() {
    // When this is the last activity in its task, finishing alone would leave no screen, so
    // MainActivity is started first with CLEAR_TOP.
    if(isTaskRoot) {
        val intent = Intent(this, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
    }
    finish()
}

fun executeCanvasCommand(context: Context, canvasMemoryCache: CanvasMemoryCache, json: String?, selectedLocationid: Int) {
    // If either source errors, the BiFunction never runs and the subscriber's error branch shows
    // the toast instead.
    val single = Single.zip(canvasMemoryCache.getCanvases().toSingle(), parseCommand(json), BiFunction<List<CanvasInfoQuery.AppCanvase>, CanvasCommand, Unit> { canvases, command ->
        when (command) {
            is CanvasOpenCommand -> {
                // An unknown clientId and identifier pair, or a canvas whose type isn't
                // MOBILE_MODAL, ends the handler quietly with no toast, because returning from the
                // lambda still counts as success.
                val canvase = canvases.findAppCanvas(
                        command.clientId, command.identifier) ?: return@BiFunction
                if (canvase.type() != MOBILE_MODAL_TYPE) return@BiFunction

                // A missing native_browser flag means the in-app web view is used. A missing
                // include_context_variables flag means the context is appended.
                if(canvase.native_browser() ?: false) {
                    val url = if(canvase.include_context_variables() ?: true) {
                        canvase.url().appendUri(canvase.personal_token() ?: "", selectedLocationid, command.context)
                    }
                    else {
                        canvase.url()
                    }
                    val openUrl = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    context?.startActivity(openUrl)
                }
                else {
                    CanvasWebViewActivity.start(context, canvase, command.context)
                }
            }
            is CanvasActionLinkCommand -> {
                // From any other context, action-link and deep-link commands are ignored.
                if(context is CanvasWebViewActivity) {
                    context.setActionLinkButton(command.text, command.disabled)
                }
            }
            is CanvasDeepLinkCommand -> {
                if(context is CanvasWebViewActivity) {
                    context.deepLinkTo(command.command, command.parameters)
                }
                else if(context is HomeActivity) {
                    context.deepLinkTo(command.command, command.parameters)
                }
            }
            is CanvasOpenBrowserCommand -> {
                val openUrl = Intent(Intent.ACTION_VIEW, command.url)
                context.startActivity(openUrl)
            }
        }
    })
    single.withDefaultThreading().logErrors()
            .subscribe({ }, {
                Toast.makeText(context, R.string.action_cannot_be_performed, Toast.LENGTH_LONG).show()
            })
}
