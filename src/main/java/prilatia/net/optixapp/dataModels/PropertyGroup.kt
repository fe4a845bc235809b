/*
 * Groups properties under one label and order, turns the label into a list header item, and
 * parcels its fields, including the nested Property list, in the same order the parcel constructor
 * reads them.
 */
package prilatia.net.optixapp.dataModels

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import prilatia.net.optixapp.adapters.HeaderItem

class PropertyGroup(
        @Expose val propertyGroupId: Int,
        @Expose val referenceType: String,
        @Expose val label: String,
        @Expose val order: Int,
        @Expose var properties: List<Property>?
) : Parcelable {

    /**
     * properties comes back null when it was written as null, unlike the lists in Property, which
     * fall back to empty.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readInt(),
            parcel.createTypedArrayList(Property.CREATOR)) {
    }

    fun createHeaderItem() : HeaderItem{
        return  HeaderItem(label)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(propertyGroupId)
        parcel.writeString(referenceType)
        parcel.writeString(label)
        parcel.writeInt(order)
        parcel.writeTypedList(properties)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Property.showMemberProperty compares each permission's reference type against this
         * constant.
         */
        const val REFERENCE_TYPE_MEMBER = "venues_members"

        @JvmField
        val CREATOR = object : Parcelable.Creator<PropertyGroup> {
            override fun createFromParcel(source: Parcel): PropertyGroup = PropertyGroup(source)
            override fun newArray(size: Int) : Array<PropertyGroup?> = arrayOfNulls(size)
        }
    }
}
