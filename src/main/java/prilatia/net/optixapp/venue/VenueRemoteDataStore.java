/*
 * Declares the remote source of venue data. One-shot lookups such as a venue, a venue network,
 * amenities, plans, the network check and the venue list near a point return Single, while the
 * location list, a single location, a user's venue list and issue reports return Flowable. Ids are
 * plain ints and the user is identified by an email string.
 */
package prilatia.net.optixapp.venue;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.io.File;
import java.util.List;

import prilatia.net.optixapp.dataModels.Amenity;
import prilatia.net.optixapp.dataModels.Venue;
import prilatia.net.optixapp.login.model.VenueListItem;
import prilatia.net.optixapp.plans.model.PlanKotlin;
import prilatia.net.optixapp.venue.venueLocation.VenueLocation;
import prilatia.net.optixapp.venue.venueLocation.VenueNetwork;

/**
 * The remote datasource logic specific to the Venue is here.
 */
interface VenueRemoteDataStore {

	/*
     Get all VenueLocations that are accessible to the current user.
     */
    Flowable<List<VenueLocation>> getVenueLocations();

    Single<VenueNetwork> getVenueNetwork(final int venueNetworkId);

    Single<Venue> getVenue(final int venueId);

    Flowable<VenueLocation> getVenueLocation(final int locationId);

    Single<List<Amenity>> getWorkspaceAmenities();

    Flowable<List<VenueListItem>> getUserVenueList(final String email);

    /**
     * Sends the message with the user's email, membership id, location id, category and an image
     * file, and emits a Boolean per the implementation.
     */
    Flowable<Boolean> reportIssue(
            String message,
            String userEmail,
            int membershipId,
            int venueLocationId,
            String category,
            File imageFile
    );

    Single<List<PlanKotlin>> getAllPlans();

    Single<Boolean> getIsNetwork();

    /**
     * Looks venues up by a latitude and longitude pair instead of by user.
     */
    Single<List<VenueListItem>> getVenueList(double latitude, double longitude);
}
