/*
 * A parcelable price with its unit and an optional upper bound.
 */
package prilatia.net.optixapp.dataModels

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

import prilatia.net.optixapp.fragment.PriceFragment

@Parcelize
data class Price(val unit: Unit,
                 val price: Double?,
                 val priceMax: Double?) : Parcelable {

    /**
     * Builds from a PriceFragment by wrapping its nested unit fragment in Unit.
     */
    constructor(price: PriceFragment) : this(Unit(price.unit().fragments().priceUnitFragment()), price.price(), price.price_max())
}
