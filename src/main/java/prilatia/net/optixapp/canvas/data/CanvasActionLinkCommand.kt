/*
 * Canvas command with display text and a disabled flag.
 */
package prilatia.net.optixapp.canvas.data

data class CanvasActionLinkCommand(override val command: String,
                                   val text: String,
                                   val disabled: Boolean) : CanvasCommand()
