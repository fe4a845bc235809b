/*
 * Empty class with no fields or behaviour, usable as a marker value.
 */
package prilatia.net.optixapp.user.model

class CheckInEvent
