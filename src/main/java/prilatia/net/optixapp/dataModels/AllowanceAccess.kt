/*
 * Holds one allowance access entry, built from an AccessFragment or rebuilt from a Parcel so it
 * can be passed between Android components. The secondary constructor turns the nested template
 * and unit fragments into AllowanceAccessTemplate and Unit objects. writeToParcel and CREATOR must
 * handle the fields in exactly the same order, with a presence int before each nullable field.
 */
package prilatia.net.optixapp.dataModels

import android.os.Parcel
import android.os.Parcelable

import prilatia.net.optixapp.fragment.AccessFragment

data class AllowanceAccess(
    val accessId: String,
    var accessTemplate: AllowanceAccessTemplate?,
    val discountPercent: Double?,
    val allowance: Double?,
    val unlimitedAllowance: Boolean?,
    var unit: Unit?,
    val description: String
) : Parcelable {
    /**
     * The primary constructor starts accessTemplate and unit as null. The body fills each one only
     * when the fragment has it, converting the nested fragment.
     */
    constructor(access: AccessFragment) : this(access.access_id(), null, access.discount_pct(), access.allowance(), access.unlimited_allowance(), null, access.description()) {
        if (access.access_template() != null) {
            val accessTemplateFragment = access.access_template()?.fragments()?.accessTemplateFragment()
            // The !! throws if a template is present but fragments() yields no
            // accessTemplateFragment.
            accessTemplate = AllowanceAccessTemplate(accessTemplateFragment!!)
        }
        if (access.unit() != null) {
            val unitFragment = access.unit()?.fragments()?.priceUnitFragment()
            unit = Unit(unitFragment!!)
        }
    }

    override fun describeContents() = 0

    /**
     * A nullable field is written as a flag followed by its value only when present. For example,
     * allowance = 5.0 writes 1 then 5.0, and a null allowance writes just 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(accessId)
        if (accessTemplate != null) {
            dest.writeInt(1)
            accessTemplate?.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        if (discountPercent != null) {
            dest.writeInt(1)
            dest.writeDouble(discountPercent)
        } else {
            dest.writeInt(0)
        }
        if (allowance != null) {
            dest.writeInt(1)
            dest.writeDouble(allowance)
        } else {
            dest.writeInt(0)
        }
        if (unlimitedAllowance != null) {
            dest.writeInt(1)
            // The Boolean is stored as an int, with 1 for true and 0 for false.
            dest.writeInt(if (unlimitedAllowance) 1 else 0)
        } else {
            dest.writeInt(0)
        }
        if (unit != null) {
            dest.writeInt(1)
            unit?.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(description)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AllowanceAccess> = object :
            Parcelable.Creator<AllowanceAccess> {
            // Kotlin evaluates arguments left to right, so the reads consume the parcel in the
            // order writeToParcel wrote it. A 0 flag skips reading the value.
            override fun createFromParcel(parcel: Parcel) = AllowanceAccess(
                parcel.readString(), if (parcel.readInt() != 0) AllowanceAccessTemplate.CREATOR.createFromParcel(
                    parcel
                ) else null, if (parcel.readInt() != 0) parcel.readDouble() else null, if (parcel.readInt() != 0) parcel.readDouble() else null, if (parcel.readInt() != 0) parcel.readInt() != 0 else null, if (parcel.readInt() != 0) Unit.CREATOR.createFromParcel(parcel) else null, parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<AllowanceAccess>(size)
        }
    }
}
