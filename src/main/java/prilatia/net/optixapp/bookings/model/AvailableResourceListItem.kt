/*
 * Pairs a resource's availability with mutable selected and favourite flags, both false by
 * default.
 */
package prilatia.net.optixapp.bookings.model

data class AvailableResourceListItem(
    val availability: ResourceAvailability,
    var selected: Boolean = false,
    var isFavorite: Boolean = false)
