/*
 * Each venue gets its own VenueLogoDownloader. With flatMap the downloads may overlap, and venues
 * may come out in a different order than they went in.
 */
package prilatia.net.optixapp.utilities.rx

import io.reactivex.Flowable
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.dataModels.Venue
import prilatia.net.optixapp.venue.VenueManager

/**
 * Passes on each venue of [venues] once its logo is saved on the device (see
 * [VenueLogoDownloader.downloadVenueLogoImage]; a failed download still passes the venue on).
 */
fun downloadVenueLogoImage(venues: Flowable<Venue>, app: PrilatiaApplication, venueManager: VenueManager): Flowable<Venue> {
    return venues.flatMap { venue -> VenueLogoDownloader(app, venueManager, venue).downloadVenueLogoImage() }
}
