/*
 * Parcelable location id, built directly or from a LocationFragment's location_id value.
 */
package prilatia.net.optixapp.dataModels

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import prilatia.net.optixapp.fragment.LocationFragment

@Parcelize
data class Location(val locationId: String): Parcelable {
    constructor(location: LocationFragment) : this(location.location_id())
}
