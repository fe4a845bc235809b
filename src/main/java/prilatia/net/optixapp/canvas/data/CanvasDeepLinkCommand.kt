/*
 * Canvas command pairing its command string with string key-value parameters.
 */
package prilatia.net.optixapp.canvas.data

data class CanvasDeepLinkCommand(override val command: String, val parameters: Map<String, String>) : CanvasCommand()
