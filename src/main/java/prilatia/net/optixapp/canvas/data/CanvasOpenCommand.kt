/*
 * Canvas command naming a client id and identifier, with extra context as a JSON object.
 */
package prilatia.net.optixapp.canvas.data

import org.json.JSONObject

data class CanvasOpenCommand(override val command: String,
                             val clientId: String,
                             val identifier: String,
                             val context: JSONObject) : CanvasCommand()
