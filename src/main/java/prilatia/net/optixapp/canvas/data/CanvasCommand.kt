/*
 * Common base type whose subclasses each supply a command string.
 */
package prilatia.net.optixapp.canvas.data

abstract class CanvasCommand {
    abstract val command: String
}
