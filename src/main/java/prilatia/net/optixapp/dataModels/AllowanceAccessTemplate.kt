/*
 * Holds an access template's id, name and rules, built from an AccessTemplateFragment or restored
 * from a Parcel. The rules are written inline after the two strings, so CREATOR reads them back at
 * that same position.
 */
package prilatia.net.optixapp.dataModels

import android.os.Parcel
import android.os.Parcelable

import prilatia.net.optixapp.fragment.AccessTemplateFragment

data class AllowanceAccessTemplate(
    val accessTemplateId: String,
    val name: String,
    var rules: AllowanceAccessTemplateRules
) : Parcelable {
    constructor(template: AccessTemplateFragment) : this(
            template.access_template_id(), template.name(), AllowanceAccessTemplateRules(
                template.rules().fragments()
                    .accessTemplateRulesFragment()
            )
        )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(accessTemplateId)
        dest.writeString(name)
        // The rules are non-null, so they are written with no presence flag, unlike the nullable
        // fields of AllowanceAccess.
        rules.writeToParcel(dest, 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AllowanceAccessTemplate> = object :
            Parcelable.Creator<AllowanceAccessTemplate> {
            override fun createFromParcel(parcel: Parcel) = AllowanceAccessTemplate(
                parcel.readString(), parcel.readString(), AllowanceAccessTemplateRules.CREATOR.createFromParcel(
                    parcel
                )
            )

            override fun newArray(size: Int) = arrayOfNulls<AllowanceAccessTemplate>(size)
        }
    }
}
