/*
 * Describes a price unit as a parcelable data class, created from a PriceUnitFragment by the
 * secondary constructor and passed between components through writeToParcel and Creator.
 */
package prilatia.net.optixapp.dataModels

import android.os.Parcel
import android.os.Parcelable

import prilatia.net.optixapp.fragment.PriceUnitFragment

data class Unit(
        val unitId: String,
        val name: String,
        val pluralName: String,
        val type: UnitType,
        val currencySymbol: String?
) : Parcelable {
    /**
     * The fragment's raw type string is converted with UnitType.safeValueOf rather than stored
     * directly.
     */
    constructor(unit: PriceUnitFragment) : this(
            unitId = unit.unit_id(),
            name = unit.name(),
            pluralName = unit.name_plural(),
            type = UnitType.safeValueOf(unit.type().rawValue()),
            currencySymbol = unit.currency_symbol()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(unitId)
        parcel.writeString(name)
        parcel.writeString(pluralName)
        // The type is stored by its enum name so the Creator can rebuild it with UnitType.valueOf.
        parcel.writeString(type.name)
        parcel.writeString(currencySymbol)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Unit> = Creator()
    }

    class Creator: Parcelable.Creator<Unit> {
        override fun createFromParcel(`in`: Parcel): Unit {
            // Reads fields in write order; only currencySymbol may be null, and every other string
            // is asserted with !!.
            return Unit(
                    unitId = `in`.readString()!!,
                    name = `in`.readString()!!,
                    pluralName = `in`.readString()!!,
                    type = UnitType.valueOf(`in`.readString()!!),
                    currencySymbol = `in`.readString()
            )
        }

        override fun newArray(size: Int): Array<Unit?> {
            return arrayOfNulls(size)
        }
    }
}
