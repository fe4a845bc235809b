/*
 * Holds one plan access that can be parcelled between Android components and serialized with Gson.
 * The raw unit string is turned into a CreditUnit. A display name can be built with an optional
 * location.
 */
package prilatia.net.optixapp.plans.model

import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

import prilatia.net.optixapp.venue.venueLocation.VenueLocation

/**
 * Parcelize builds the parcel code from the constructor properties, so the private raw unit and
 * the usage list are parcelled too.
 */
@Parcelize
data class AccessKotlin(
    @Expose
    val planId: String,

    @Expose
    val venueId: String,

    @Expose
    val locationId: String,

    @Expose
    val name: String,

    @Expose
    val wsType: String,

    @Expose
    val wsId: String,

    @Expose
    val credit: String,

    @Expose
    @SerializedName("unit")
    private val _unit: String?,

    @Expose
    val price: String,

    @Expose
    val memberDiscount: String?,

    @Expose
    val workspaceName: String?,

    @Expose
    val workspaceType: String?,

    @Expose
    val usage: List<UsageKotlin> = listOf()
): Parcelable {

    // Unknown or missing units count as money
    val unit: PlanKotlin.CreditUnit
        get() = when (_unit) {
            "days" -> PlanKotlin.CreditUnit.DAY
            "hours" -> PlanKotlin.CreditUnit.HOUR
            else -> PlanKotlin.CreditUnit.MONEY
        }

    /**
     * With no location this gives just the name; with a location named "Main" and a name of "Desk"
     * it gives "Desk @ Main".
     */
    fun getFullName(location: VenueLocation?): String {
        return if (location == null) {
            name
        } else {
            "$name @ ${location.name}"
        }
    }

}
