/*
 * Carries the venue locations read from the JSON member named "response", along with the status
 * held by APIResponse.
 */
package prilatia.net.optixapp.venue.venueLocation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

import prilatia.net.optixapp.connect.data.APIResponse;

public class VenueLocationsResponse extends APIResponse {
    @SerializedName("response")
    @Expose
    private final List<VenueLocation> locations;

    public VenueLocationsResponse(HttpStatus status, List<VenueLocation> locations) {
        super(status);
        this.locations = locations;
    }

    /**
     * Never returns null: a missing or null "response" member gives an empty, unmodifiable list,
     * so adding to the result throws.
     */
    public List<VenueLocation> getVenueLocations() {
        return locations == null ? Collections.emptyList() : locations;
    }
}
