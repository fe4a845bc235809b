@file:JvmName("LocationMapDownloaderKt")

package prilatia.net.optixapp.utilities.rx

import io.reactivex.Flowable

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.venue.venueLocation.VenueLocation

/**
 * An extension function to the [Flowable] object that emits lists of
 * [VenueLocation] object that will check for the missing venue maps
 * that should be downloaded.
 *
 * @param app a reference to the singleton application used by the entire
 *            lifecycle of the app.
 *
 * @return an [Flowable] that after combining current flowable with the one
 * created by [LocationMapDownloader.downloadMissingMaps]
 */
fun Flowable<List<VenueLocation>>.withMissingVenueMaps(app: PrilatiaApplication): Flowable<List<VenueLocation>>{
    // Each emitted list starts its own download pass, and flatMap does not cancel earlier ones.
    return this.flatMap {
        // A new downloader per list, so every list is checked against its own locations.
        LocationMapDownloader(app, it)
            .downloadMissingMaps()
    }
}
