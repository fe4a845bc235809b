/*
 * Callback that receives the ResourceType the user tapped.
 */
package prilatia.net.optixapp.bookings.activity

import prilatia.net.optixapp.bookings.model.ResourceType

interface ResourceClickListener {
    fun onClick(resourceType: ResourceType)
}
