/*
 * Gson model for one row of a venue list, with a nested location type. The annotated fields are
 * read from JSON when Gson is set to require @Expose. Rows can also be built on the client, either
 * as a placeholder header row or from a Venue plus its VenueLocation list. getAcronym turns the
 * name into up to two initials for display.
 */
package prilatia.net.optixapp.login.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import prilatia.net.optixapp.dataModels.UserMembership;
import prilatia.net.optixapp.dataModels.Venue;
import prilatia.net.optixapp.venue.venueLocation.VenueLocation;

/**
 * This is a pojo object used for list conversion
 */

public class VenueListItem {

    @Expose
    @SerializedName("venue_id")
    public final int venueId;

    @Expose
    @SerializedName("name")
    public final String name;

    @Expose
    @SerializedName("logo")
    public final String logoUrl;

    @Expose
    @SerializedName("locations")
    public final List<VenueListItemLocation> locations;

    @Expose
    @SerializedName("membership")
    @Nullable
    public final UserMembership membership;

    @Expose
    @SerializedName("custom_terms")
    public final String customTerms;

    @Expose
    @SerializedName("requested_timestamp")
    public final double requestedTimestamp;

    @Expose
    @SerializedName("status")
    public final int status;

    public boolean isTitle = false;

    /**
     * Header-row constructor: every final field gets a fixed placeholder (id -1, empty strings,
     * empty location list, status 1, timestamp 0), so only membership is null and only isTitle
     * varies between instances.
     */
    public VenueListItem(boolean isTitle) {
        this.venueId = -1;
        this.name = "";
        this.logoUrl = "";
        this.locations = new ArrayList<>();
        this.membership = null;
        this.customTerms = "";
        this.status = 1;
        this.requestedTimestamp = 0;
        this.isTitle = isTitle;
    }

    /**
     * Copies id, name, logo and terms from the Venue and turns each VenueLocation into a
     * VenueListItemLocation with distance 0. Membership stays null, and status and timestamp get
     * the same defaults as the header row. An empty location list gives an empty locations field.
     */
    public VenueListItem(Venue venue, List<VenueLocation> locations) {
        this.venueId = venue.venueId;
        this.name = venue.name;
        this.logoUrl = venue.logoImageUrl;
        this.locations = new ArrayList<>();
        this.membership = null;
        this.customTerms = venue.venueTerms;

        for (VenueLocation location : locations) {
            this.locations.add(new VenueListItemLocation(location.locationId, location.name, location.city, location.country, 0));
        }
        this.requestedTimestamp = 0;
        this.isTitle = false;
        this.status = 1;
    }

    /**
     * Creates a string with up to two uppercase 1st letters
     * @return String
     */
    public String getAcronym() {
        if (name.isEmpty()) return "";

        // Splitting on runs of whitespace means a leading space produces an empty first token. For
        // example, " blue river" gives ["", "blue", "river"]: only the first two tokens are
        // examined, the empty one is skipped, and the result is "B". "blue river cafe" gives "BR".
        String[] words = name.split("\\s+");
        // A name made only of whitespace splits into an empty array and ends here.
        if (words.length == 0) return "";

        StringBuilder acronymString = new StringBuilder();
        for (int i = 0; i < Math.min(2, words.length); i++) {
            if (words[i].length() > 0)
                acronymString.append(words[i].substring(0, 1).toUpperCase());
        }

        return acronymString.toString();
    }

    /**
     * Location entry inside a venue row. When the row comes from the Venue-based constructor,
     * distance is always 0.
     */
    public static class VenueListItemLocation {

        @Expose
        @SerializedName("location_id")
        public final int locationId;

        @Expose
        @SerializedName("name")
        public final String name;

        @Expose
        @SerializedName("city")
        public final String city;

        @Expose
        @SerializedName("country")
        public final String country;

        @Expose
        @SerializedName("distance")
        public final float distance;

        public VenueListItemLocation(int locationId, String name, String city, String country, float distance) {
            this.locationId = locationId;
            this.name = name;
            this.city = city;
            this.country = country;
            this.distance = distance;
        }
    }

}
