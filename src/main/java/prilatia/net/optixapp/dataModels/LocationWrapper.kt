/*
 * Carries a Location list as one Parcelable, generated by @Parcelize.
 */
package prilatia.net.optixapp.dataModels

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class LocationWrapper(val list: List<Location>): Parcelable
