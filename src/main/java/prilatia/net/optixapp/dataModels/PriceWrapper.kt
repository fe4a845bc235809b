/*
 * Carries a Price list as one Parcelable object, generated by @Parcelize.
 */
package prilatia.net.optixapp.dataModels

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class PriceWrapper(val list: List<Price>) : Parcelable
