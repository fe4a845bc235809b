/*
 * Holds an access template's filters: lists of location, resource, resource type, product and
 * product collection ids, plus optional flags for all resources, all products and checkins. Values
 * are copied field for field from an AccessTemplateRulesFragment. The parcel layout interleaves
 * string lists with flag-prefixed booleans, and CREATOR mirrors it exactly.
 */
package prilatia.net.optixapp.dataModels

import android.os.Parcel
import android.os.Parcelable

import prilatia.net.optixapp.fragment.AccessTemplateRulesFragment

data class AllowanceAccessTemplateRules(
    val locationIds: List<String>?,
    val allResources: Boolean?,
    val resourceIds: List<String>?,
    val resourceTypeIds: List<String>?,
    val allProducts: Boolean?,
    val productIds: List<String>?,
    val productCollectionIds: List<String>?,
    val checkins: Boolean?
) : Parcelable {
    constructor(rules: AccessTemplateRulesFragment) : this(rules.location_id(), rules.all_resources(), rules.resource_id(), rules.resource_type_id(), rules.all_products(), rules.product_id(), rules.product_collection_id(), rules.checkins())

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Parcel.writeStringList encodes a null list itself, and createStringArrayList returns
        // null for it, so lists need no extra presence flag.
        dest.writeStringList(locationIds)
        // A nullable Boolean becomes 1 followed by 1 or 0, or a single 0 for null. For example,
        // allResources = false writes 1, 0.
        if (allResources != null) {
            dest.writeInt(1)
            dest.writeInt(if (allResources) 1 else 0)
        } else {
            dest.writeInt(0)
        }
        dest.writeStringList(resourceIds)
        dest.writeStringList(resourceTypeIds)
        if (allProducts != null) {
            dest.writeInt(1)
            dest.writeInt(if (allProducts) 1 else 0)
        } else {
            dest.writeInt(0)
        }
        dest.writeStringList(productIds)
        dest.writeStringList(productCollectionIds)
        if (checkins != null) {
            dest.writeInt(1)
            dest.writeInt(if (checkins) 1 else 0)
        } else {
            dest.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AllowanceAccessTemplateRules> = object :
            Parcelable.Creator<AllowanceAccessTemplateRules> {
            // The reads follow the write order exactly. Reordering any one of them would misalign
            // every later read.
            override fun createFromParcel(parcel: Parcel) = AllowanceAccessTemplateRules(
                    parcel.createStringArrayList(),
                    if (parcel.readInt() != 0) parcel.readInt() != 0 else null, parcel.createStringArrayList(), parcel.createStringArrayList(), if (parcel.readInt() != 0) parcel.readInt() != 0 else null, parcel.createStringArrayList(), parcel.createStringArrayList(), if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            )

            override fun newArray(size: Int) = arrayOfNulls<AllowanceAccessTemplateRules>(size)
        }
    }
}
