/*
 * Defines an exception, with a default message, for a closed workspace.
 */
package prilatia.net.optixapp.bookings.model

class WorkspaceClosedException(message: String = "Workspace is closed") : Exception(message)
