/*
 * Parses a JSON body into a VenueNetwork: "network" supplies the id and name, and each "venues"
 * entry becomes a Venue paired with its parsed locations as a VenueInfo.
 */
package prilatia.net.optixapp.venue

import io.reactivex.functions.Function
import org.json.JSONException
import org.json.JSONObject
import prilatia.net.optixapp.dataModels.Venue
import prilatia.net.optixapp.venue.venueLocation.VenueInfo
import prilatia.net.optixapp.venue.venueLocation.VenueLocation
import prilatia.net.optixapp.venue.venueLocation.VenueNetwork

object VenueAPIGetVenueNetworkClosure : Function<JSONObject, VenueNetwork> {

    @Throws(JSONException::class)
    override fun apply(json: JSONObject): VenueNetwork {
        // A missing "network" object throws here, and inside an Rx map this ends the stream with
        // that error.
        val networkJsonObject = json.optJSONObject("network")
            ?: throw NullPointerException("Network doesn't exist")
        // Missing fields default to -1 and an empty name.
        val networkId = networkJsonObject.optInt("network_id", -1)
        val name = networkJsonObject.optString("name", "")

        val venues = mutableListOf<VenueInfo>()

        networkJsonObject.optJSONArray("venues").let { venuesArray ->
            for (venueIndex in 0 until venuesArray.length()) {
                val venueJsonObject = venuesArray.getJSONObject(venueIndex)
                val locationsArray = venueJsonObject.optJSONArray("locations")

                val venueLocations = mutableListOf<VenueLocation>()
                for (locationIndex in 0 until locationsArray.length()) {
                    val locationJsonObject = locationsArray.getJSONObject(locationIndex)
                    venueLocations.add(VenueLocation(locationJsonObject))
                }
                // Locations are read before the status check, so getJSONObject throws for a
                // non-object location entry even in a venue that is later dropped.
                val venue = Venue(venueJsonObject)
                // only venues whose membership status is 1 are kept
                if (venue.membership.status == 1) {
                    venues.add(VenueInfo(venue, venueLocations))
                }
            }
        }
        // Kept venues stay in array order: for example, statuses 1, 0, 1 yield the first and third
        // venues.
        return VenueNetwork(networkId, name, venues)
    }
}
