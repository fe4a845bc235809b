/*
 * Holds one venue location: address, coordinates, contact and time-zone details, opening hours,
 * and nested map, host, gallery and marketplace data. It is built in three ways. Gson fills it
 * through the @SerializedName/@Expose fields, with operationHours filled separately by
 * OperationHourDeserializer. The JSONObject constructor fills it with fixed defaults. The Parcel
 * constructor reads back what writeToParcel wrote. The static lookups search the shared list in
 * APIVenueService.venueLocations, and convertAddressToCoordinates passes getFullAddress to the
 * Android Geocoder to replace latitude and longitude.
 */
package prilatia.net.optixapp.venue.venueLocation;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import prilatia.net.optixapp.api.APIVenueService;
import prilatia.net.optixapp.dataModels.AmenityResponse;
import prilatia.net.optixapp.dataModels.OperationHour;
import prilatia.net.optixapp.geolocation.model.WifiPresence;
import prilatia.net.optixapp.utilities.AppUtil;
import prilatia.net.optixapp.utilities.PersistenceUtil;

public class VenueLocation implements Parcelable {

	/**
	 * Default for locationId and venueId when the JSONObject constructor finds no value.
	 */
	public static final int LOCATION_UNKNOWN = -1;
	public float distanceFromCurrentLocation;

	@SerializedName("location_id") @Expose public final int locationId;
	@SerializedName("venue_id") @Expose public final int venueId;
	@SerializedName("name") @Expose public final String name;
	@SerializedName("description") @Expose public final String description;
	@SerializedName("address") @Expose public final String address;
	@SerializedName("address2") @Expose public final String address2;
	@SerializedName("unit") @Expose public final String unit;
	@SerializedName("neighborhood") @Expose public final String neighborhood;
	@SerializedName("country") @Expose public final String country;
	@SerializedName("city") @Expose public final String city;
	@SerializedName("directions") @Expose public final String directions;
	/**
	 * latitude and longitude are not final so that convertAddressToCoordinates can replace them
	 * after construction.
	 */
	@SerializedName("latitude") @Expose public double latitude;
	@SerializedName("longitude") @Expose public double longitude;
	@SerializedName("geo_radius") @Expose public final int radius;
	@SerializedName("timezone") @Expose public final String timezone;
	@SerializedName("timezone_name") @Expose public final String timeZoneName;
	@SerializedName("timezone_offset") @Expose public final int timeZoneOffset;
	@SerializedName("website") @Expose public final String website;
	@SerializedName("email") @Expose public final String email;
	@SerializedName("phone") @Expose public final String phoneNumber;
	@SerializedName("coordinates_overridden") @Expose public final int coordinatesOverridden;

	public Map<Integer, OperationHour> operationHours;

	@SerializedName("map") @Expose public final LocationMap locationMap;
    @SerializedName("wifi_ip") @Expose public final WifiPresence wifiPresence;

    @SerializedName("amenities") @Expose public final AmenityResponse amenities;

    @SerializedName("gallery") @Expose public final List<Gallery> gallery;

    @SerializedName("host") @Expose public final Host host;

    @SerializedName("marketplace") @Expose public final VenueLocationMarketplaceResponse marketplace;

	public final static Creator CREATOR = new Creator() {
		public VenueLocation createFromParcel(Parcel in) {
			return new VenueLocation(in);
		}

		public VenueLocation[] newArray(int size) {
			return new VenueLocation[size];
		}
	};

	/**
	 * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
	 * a field in one without the other shifts every later read. The unchecked warning comes from
	 * readMap filling a typed map from untyped parcel data.
	 */
	@SuppressWarnings("unchecked")
	public VenueLocation(Parcel in) {

		distanceFromCurrentLocation = 0.0f;
		locationId = in.readInt();
		venueId = in.readInt();
		name = in.readString();
		description = in.readString();
		address = in.readString();
		address2 = in.readString();
		unit = in.readString();
		neighborhood = in.readString();
		country = in.readString();
		city = in.readString();
		directions = in.readString();
		latitude = in.readDouble();
		longitude = in.readDouble();
		radius = in.readInt();
		timezone = in.readString();
		timeZoneName = in.readString();
		timeZoneOffset = in.readInt();
		website = in.readString();
		email = in.readString();
		phoneNumber = in.readString();
		coordinatesOverridden = in.readInt();

		operationHours = new HashMap<>();
		// The OperationHour class loader lets readMap rebuild the map's values.
		in.readMap(operationHours, OperationHour.class.getClassLoader());

		locationMap = in.readParcelable(LocationMap.class.getClassLoader());
        wifiPresence = in.readParcelable(WifiPresence.class.getClassLoader());
        amenities = in.readParcelable(AmenityResponse.class.getClassLoader());
        gallery = new ArrayList<>();
        // readTypedList appends into the fresh list using Gallery.CREATOR, matching writeTypedList
        // on the write side.
        in.readTypedList(gallery, Gallery.CREATOR);
        host = in.readParcelable(Host.class.getClassLoader());
        marketplace = in.readParcelable(VenueLocationMarketplaceResponse.class.getClassLoader());
	}

	/**
	 * Builds a location from a raw JSONObject, with defaults for missing keys: -1 for ids and
	 * coordinates, 200 for geo_radius, 0 for timezone_offset and coordinates_overridden, and empty
	 * strings for text. Hours, map, wifi, amenities, host and marketplace are not read and stay
	 * null, so code using such an instance must allow for that.
	 */
	public VenueLocation(JSONObject in) {

        locationMap = null;
        wifiPresence = null;

        distanceFromCurrentLocation = 0.0f;
        locationId = in.optInt("location_id", LOCATION_UNKNOWN);
        venueId = in.optInt("venue_id", LOCATION_UNKNOWN);
        name = in.optString("name", "");
        description = in.optString("description", "");
        address = in.optString("address", "");
        address2 = in.optString("address2", "");
        unit = in.optString("unit", "");
        neighborhood = in.optString("neighborhood", "");
        country = in.optString("country", "");
        city = in.optString("city", "");
        directions = in.optString("directions", "");
        latitude = in.optDouble("latitude", -1);
        longitude = in.optDouble("longitude", -1);
        radius = in.optInt("geo_radius", 200);
        timezone = in.optString("timezone", "");
        timeZoneName = in.optString("timezone_name", "");
        timeZoneOffset = in.optInt("timezone_offset", 0);
        website = in.optString("website", "");
        email = in.optString("email", "");
        phoneNumber = in.optString("phone", "");
        coordinatesOverridden = in.optInt("coordinates_overridden", 0);

        operationHours = null;

        amenities = null;

        gallery = new ArrayList<>();

        // Only gallery entries that are objects holding a "URL" object are kept; others are
        // skipped silently. Missing image sizes become empty strings and missing ids become 0, as
        // org.json's optString and optInt return for absent keys.
        JSONArray galleryArray = in.optJSONArray("gallery");
        if (galleryArray != null) {
            for (int i = 0; i < galleryArray.length(); i++) {
                JSONObject galleryObject = galleryArray.optJSONObject(i);
                if (galleryObject != null) {
                    JSONObject urlObject = galleryObject.optJSONObject("URL");
                    if (urlObject != null) {
                        ImageUrl imageUrl = new ImageUrl(urlObject.optString("medium"),
                                urlObject.optString("large"),
                                urlObject.optString("original"));
                        Gallery galleryItem = new Gallery(galleryObject.optInt("image_id"), galleryObject.optInt("location_id"), imageUrl);
                        gallery.add(galleryItem);
                    }
                }
            }
        }
        host = null;
        marketplace = null;
    }

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order here is the read order in the Parcel constructor; the two must change
		// together.
		dest.writeInt(locationId);
		dest.writeInt(venueId);
		dest.writeString(name);
		dest.writeString(description);
		dest.writeString(address);
		dest.writeString(address2);
		dest.writeString(unit);
		dest.writeString(neighborhood);
		dest.writeString(country);
		dest.writeString(city);
		dest.writeString(directions);
		dest.writeDouble(latitude);
		dest.writeDouble(longitude);
		dest.writeInt(radius);
		dest.writeString(timezone);
		dest.writeString(timeZoneName);
		dest.writeInt(timeZoneOffset);
		dest.writeString(website);
		dest.writeString(email);
		dest.writeString(phoneNumber);
		dest.writeInt(coordinatesOverridden);
		dest.writeMap(operationHours);

		// writeParcelable writes a null marker for null members, such as those the JSONObject
		// constructor leaves null, and readParcelable gives null back for them.
		dest.writeParcelable(locationMap, flags);
		dest.writeParcelable(wifiPresence, flags);
        dest.writeParcelable(amenities, flags);
        dest.writeTypedList(gallery);
        dest.writeParcelable(host, flags);
        dest.writeParcelable(marketplace, flags);
	}

	/**
	 * Returns the map url of this location, if any. If the location has no map it will return
	 * an empty string.
	 */
	public String getLocationMapUrl() {
		return locationMap != null ? locationMap.url : "";
	}

	/**
	 * Joins, in fixed order, the parts that AppUtil.isNull does not reject: address, address2,
	 * unit, neighborhood, city and country. Parts are separated by ", ", and the unit gets "unit "
	 * before it unless it comes first. With address "1 Main St", unit "4" and city "Toronto" and
	 * the rest rejected, the result is "1 Main St, unit 4, Toronto"; if every part is rejected it
	 * returns an empty string.
	 */
	public String getFullAddress() {
		String full = "";

		if (!AppUtil.isNull(address)) {
			full += address;
		}

		if (!AppUtil.isNull(address2)) {
			full = full.isEmpty() ? full + address2 : full + ", " + address2;
		}

		if (!AppUtil.isNull(unit)) {
			full = full.isEmpty() ? full + unit : full + ", unit " + unit;
		}

		if (!AppUtil.isNull(neighborhood)) {
			full = full.isEmpty() ? full + neighborhood : full + ", " + neighborhood;
		}

		if (!AppUtil.isNull(city)) {
			full = full.isEmpty() ? full + city : full + ", " + city;
		}

		if (!AppUtil.isNull(country)) {
			full = full.isEmpty() ? full + country : full + ", " + country;
		}

		return full;
	}


	/**
	 * When the shared list exists it is returned itself, not a copy, so changes to the result
	 * change APIVenueService.venueLocations. When the list is null a new empty list is returned,
	 * and changes to it are lost.
	 */
	public static List<VenueLocation> getVenueLocations() {
		if (APIVenueService.venueLocations == null) {
			return new ArrayList<>();
		} else {
			return APIVenueService.venueLocations;
		}
	}

	/**
	 * Looks up the id stored through PersistenceUtil in the shared list, and returns null when
	 * that id is not there.
	 */
	public static VenueLocation getSelectedVenueLocation(Context context) {
		return getVenueLocation(PersistenceUtil.getSelectedVenueLocationId(context));
	}

	/**
	 * Linear search that returns the first entry with a matching locationId, or null if the list
	 * is null or has no match.
	 */
	public static VenueLocation getVenueLocation(int locationId) {
		if (APIVenueService.venueLocations == null) return null;
		for (VenueLocation venueLocation : APIVenueService.venueLocations) {
			if (locationId == venueLocation.locationId) return venueLocation;
		}
		return null;
	}


    /**
     * Runs only when coordinatesOverridden is 0; any other value keeps the stored coordinates.
     * Geocoder.getFromLocationName is a blocking lookup, so this method waits for it. At most one
     * match is requested, and with no match or an IOException the coordinates stay as they were.
     */
    public void convertAddressToCoordinates(Context context) {
	    if (coordinatesOverridden == 0) {
		    Geocoder geocoder = new Geocoder(context);
		    try {

		    	List<Address> results = geocoder.getFromLocationName(getFullAddress(), 1);

		    	if (results != null && !results.isEmpty()) {
		    		latitude = results.get(0).getLatitude();
		    		longitude = results.get(0).getLongitude();
			    }

		    } catch (IOException e) {

			}
	    }
    }

	/**
	 * Holds the map image url. Its private field is read by getLocationMapUrl, which the enclosing
	 * class can do directly.
	 */
	final static class LocationMap implements Parcelable {

		@SerializedName("url")
		@Expose
		private final String url;

		public LocationMap(String url) {
			this.url = url;
		}

		private LocationMap(Parcel in) {
			url = in.readString();
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(url);
		}

		@SuppressWarnings("unused")
		public static final Parcelable.Creator<LocationMap> CREATOR = new Parcelable.Creator<LocationMap>() {
			@Override
			public LocationMap createFromParcel(Parcel in) {
				return new LocationMap(in);
			}

			@Override
			public LocationMap[] newArray(int size) {
				return new LocationMap[size];
			}
		};
	}



	/**
	 * Filled by Gson from the "host" object. With the lower-case-with-underscores policy that
	 * OperationHourDeserializer uses, userId and roundImage are read from user_id and round_image.
	 * Its only constructor reads a Parcel, in the same order writeToParcel writes.
	 */
	public static final class Host implements Parcelable {

	    @Expose public final String name;
        @Expose public final String surname;
        @Expose public final int userId;
        @Expose public final String roundImage;

        private Host(Parcel in) {
            name = in.readString();
            surname = in.readString();
            userId = in.readInt();
            roundImage = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(surname);
            dest.writeInt(userId);
            dest.writeString(roundImage);
        }

        public static final Creator<Host> CREATOR = new Creator<Host>() {
            @Override
            public Host createFromParcel(Parcel in) {
                return new Host(in);
            }

            @Override
            public Host[] newArray(int size) {
                return new Host[size];
            }
        };
    }

    /**
     * Filled by Gson from "marketplace"; the field names already contain underscores, so the
     * naming policy leaves them unchanged. The parcel constructor and writeToParcel share the
     * order: string, then int.
     */
    public static final class VenueLocationMarketplaceResponse implements Parcelable {

        @Expose public final String main_collection;
        @Expose public final int collection_count;

        private VenueLocationMarketplaceResponse(Parcel in) {
            main_collection = in.readString();
            collection_count = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(main_collection);
            dest.writeInt(collection_count);
        }

        public static final Creator<VenueLocationMarketplaceResponse> CREATOR = new Creator<VenueLocationMarketplaceResponse>() {
            @Override
            public VenueLocationMarketplaceResponse createFromParcel(Parcel in) {
                return new VenueLocationMarketplaceResponse(in);
            }

            @Override
            public VenueLocationMarketplaceResponse[] newArray(int size) {
                return new VenueLocationMarketplaceResponse[size];
            }
        };
    }

}
