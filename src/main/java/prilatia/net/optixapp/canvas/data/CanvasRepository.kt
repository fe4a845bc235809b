/*
 * Helpers for finding app canvases, parsing canvas commands and building canvas URLs. A link
 * parser turns a link into a client id and identification pair, and findAppCanvas looks that pair
 * up in the query results. JSON messages become CanvasCommand subtypes, and parseCommand runs that
 * conversion inside a Single. appendUri splits a URL template into base, query and fragment, fills
 * in context values (including the token and location id it adds), and joins the parts again.
 */
package prilatia.net.optixapp.canvas.data

import android.net.Uri
import io.reactivex.Single
import java.net.URLEncoder
import org.json.JSONObject
import prilatia.net.optixapp.CanvasInfoQuery
import prilatia.net.optixapp.utilities.Optional

fun List<CanvasInfoQuery.AppCanvase>.findAppCanvas(
    linkUrl: String,
    linkParser: (String) -> Pair<String, String>?
): CanvasInfoQuery.AppCanvase? {
    // When the parser returns null, no search is done and the result is null.
    val clientIdIdentification = linkParser(linkUrl)

    return if (clientIdIdentification != null) {
        findAppCanvas(clientIdIdentification.first, clientIdIdentification.second)
    } else null
}

fun List<CanvasInfoQuery.AppCanvase>.findAppCanvas(
    clientId: String,
    identification: String
): CanvasInfoQuery.AppCanvase? {
    // This is a linear scan where both values must match exactly, so with duplicate pairs the
    // first one in list order is returned.
    for (appCanvas in this) {
        if (appCanvas.app().client_id() == clientId && appCanvas.identification() == identification
        ) {
            return appCanvas
        }
    }
    return null
}

fun String.androidClientIdAndIdentificationParser(): Pair<String, String>? {
    // this: android.app.optix://openapp?client_id=<client_id>&identification=android
    val url = Uri.parse(this)
    return if (url != null) {
        // Missing parameters become empty strings, so a link without them still yields a pair, and
        // that pair only matches canvases whose values are also empty.
        val clientId = url.getQueryParameter("client_id") ?: ""
        val identification = url.getQueryParameter("identification") ?: ""
        Pair(clientId, identification)
    } else null
}

/**
 * Dispatches on the "command" field; any unrecognised command falls back to CanvasOpenCommand.
 */
fun JSONObject.toCanvasCommand(): CanvasCommand {
    val payload = optJSONObject("payload")
    val command = optString("command")

    return when (command) {
        "openUrlInBrowser" -> CanvasOpenBrowserCommand(command, Uri.parse(payload.optString("url")))
        "setActionLink" -> CanvasActionLinkCommand(command, payload.optString("text"), payload.optBoolean("disabled"))
        "openDeepLink" -> {
            val uri = Uri.parse(payload.optString("url"))
            val path = uri.path

            // Only this exact path gets a CanvasDeepLinkCommand, and its command field holds the
            // path rather than the command name; any other path is handled as an open command.
            when (path) {
                "location/mapSelection" -> CanvasDeepLinkCommand(
                    command = path,
                    parameters = mutableMapOf(
                        "organization_id" to (uri.getQueryParameter("organization_id") ?: ""),
                        "location_id" to (uri.getQueryParameter("location_id") ?: "")
                    )
                )
                else -> CanvasOpenCommand(
                    command = command,
                    clientId = payload.optString("client_id"),
                    identifier = payload.optString("identifier"),
                    context = payload.optJSONObject("context") ?: JSONObject()
                )
            }
        }
        else ->
            CanvasOpenCommand(
                command = command,
                clientId = payload.optString("client_id"),
                identifier = payload.optString("identifier"),
                context = payload.optJSONObject("context") ?: JSONObject()
            )
    }
}

fun JSONObject.canvasFinishLoadingCommand(): Boolean {
    // True only for an exact match on the command name.
    return optString("command") == "canvasFinishLoading"
}

fun parseCommand(json: String?): Single<CanvasCommand> {
    // The steps run in order, so malformed JSON makes the JSONObject constructor throw, and the
    // Single then fails with that error.
    return Single.just(Optional.of(json))
        .map(Optional<String>::getOrThrow)
        .map(::JSONObject)
        .map(JSONObject::toCanvasCommand)
}

// Fills "{key}" placeholders in the URL with the URL-encoded context values;
// keys without a placeholder are appended as query parameters.
fun String.appendUri(token: String, locationId: Int, contextJson: JSONObject = JSONObject()): String {
    // The URL is split at the first "?", and any later "?" stays inside paramsString; for example,
    // "a?b?c" gives the base "a" and the params "b?c".
    var initialUrl = this
    var urlBase: MutableList<String> = split("?").toMutableList()
    var paramsString = ""

    if (urlBase.count() > 1) {
        initialUrl = urlBase[0]
        urlBase.removeAt(0)
        paramsString = urlBase.joinToString("?")
    }

    var preMarkDown = ""
    urlBase = initialUrl.split("#").toMutableList()

    if (urlBase.count() > 1) {
        initialUrl = urlBase[0]
        urlBase.removeAt(0)
        preMarkDown = urlBase.joinToString("#")
    }

    // A fragment after the query is split off here; for example, "p?q={token}#f" gives the params
    // "q={token}" and the fragment "f".
    if (preMarkDown.isEmpty()) {
        urlBase = paramsString.split("#").toMutableList()

        if (urlBase.count() > 1) {
            paramsString = urlBase[0]
            urlBase.removeAt(0)
            preMarkDown = urlBase.joinToString("#")
        }
    }

    // accumulate changes the caller's JSON object, and a key that is already present becomes an
    // array holding both values.
    contextJson.accumulate("token", token)
    contextJson.accumulate("location_id", locationId)

    contextJson.keys().forEach { key ->

        val encodedValue = URLEncoder.encode(contextJson.getString(key), "UTF-8")
        // A key that fills a placeholder in any of the three parts is not also appended as a
        // parameter.
        var replaced = false

        if (initialUrl.contains("{$key}")) {
            initialUrl = initialUrl.replace("{$key}", encodedValue)
            replaced = true
        }

        if (paramsString.contains("{$key}")) {
            paramsString = paramsString.replace("{$key}", encodedValue)
            replaced = true
        }

        if (preMarkDown.contains("{$key}")) {
            preMarkDown = preMarkDown.replace("{$key}", encodedValue)
            replaced = true
        }

        // For example, location_id 5 with no "{location_id}" placeholder adds "location_id=5" to
        // the query.
        if (!replaced) {
            paramsString =
                if (paramsString.isEmpty()) "$key=$encodedValue" else "$paramsString&$key=${encodedValue}"
        }
    }

    // The parts are rebuilt as base?params#fragment, leaving out any part that is empty.
    if (paramsString.isNotEmpty()) {
        initialUrl = "$initialUrl?$paramsString"
    }

    if (preMarkDown.isNotEmpty()) {
        initialUrl = "$initialUrl#$preMarkDown"
    }

    return initialUrl
}
