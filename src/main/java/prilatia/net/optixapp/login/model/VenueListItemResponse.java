/*
 * API response whose JSON "response" object wraps two venue lists, the venues the user already has
 * and the venues where access was requested. getVenues flattens both into a single list for
 * display.
 */
package prilatia.net.optixapp.login.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import prilatia.net.optixapp.connect.data.APIResponse;

public class VenueListItemResponse extends APIResponse {

    @Expose
    @SerializedName("response")
    private final Wrapper response;

    public VenueListItemResponse(HttpStatus httpStatus, Wrapper response) {
        super(httpStatus);
        this.response = response;
    }

    /**
     * Builds a new list with regular venues first, then requested-access venues. A missing wrapper
     * yields Collections.emptyList(), which cannot be modified. When a wrapper is present, both
     * inner lists must be non-null, because addAll(null) throws NullPointerException.
     */
    public List<VenueListItem> getVenues() {
        if (response == null) return Collections.emptyList();
        List<VenueListItem> ret = new ArrayList<>();
        ret.addAll(response.venues);
        ret.addAll(response.requestedVenues);
        return ret;
    }

    public static final class Wrapper {

        @Expose
        @SerializedName("venues")
        private final List<VenueListItem> venues;

        @Expose
        @SerializedName("requested_access_venues")
        private final List<VenueListItem> requestedVenues;

        public Wrapper(List<VenueListItem> venues, List<VenueListItem> requestedVenues) {
            this.venues = venues;
            this.requestedVenues = requestedVenues;
        }
    }
}
