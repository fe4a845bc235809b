/*
 * Holds one static check, callable from Java through @JvmStatic, that combines a speciality flag
 * and a feature version read through the given context.
 */
package prilatia.net.optixapp.bookings

import android.content.Context

import prilatia.net.optixapp.FeaturesVersion
import prilatia.net.optixapp.Specialities

object BookingCostUtil {

    /**
     * The cost row has nothing to show when payment methods are off and the venue is on the first
     * plan version, where the server picks the best plan for the booking.
     */
    @JvmStatic
    fun hideBookingCostAdapter(context: Context): Boolean {
        // Both must hold; any plan version other than exactly "1" keeps the row shown.
        return Specialities.with(context).isSpecialityEnabled("speciality.payment_methods_disabled")
                && FeaturesVersion.with(context).getFeatureVersion("features_version.plan_version") == "1"
    }
}
