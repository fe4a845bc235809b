package prilatia.net.optixapp.utilities.rx

import android.net.Uri

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.utilities.isHttpUrl
import prilatia.net.optixapp.venue.venueLocation.VenueLocation

/**
 * Downloads missing location map images for [VenueLocation] objects.
 *
 * @param app a reference to the singleton class of the app used for
 *            downloading and storing the images.
 * @param locations the list of locations that will be queried to check for
 *                  missing map image files
 */
class LocationMapDownloader(app: PrilatiaApplication,
                            private val locations: List<VenueLocation>):
    ImageDownloader(app){

    /**
     * Same name is used for the drawable lookup and the saved file, joined with locationId.
     */
    private val fileNamePrefix = "asset_graphic_timeline_map_loc_"


    /**
     * Checks if there are missing venue map images from the list of
     * [locations] and downloads the missing ones. When the downloads
     * complete, the returned [Flowable] will emit the same [locations]
     * list parameter.
     *
     * @return a flowable emitting the list of [VenueLocation] entries.
     */
    fun downloadMissingMaps(): Flowable<List<VenueLocation>>{
        // Only locations with no bundled drawable, no saved file and a non-empty HTTP(S) map URL are
        // downloaded.
        return Flowable.just(locations)
            .subscribeOn(Schedulers.newThread())
            .flatMapIterable { it }
            .filter{ missingDrawable("$fileNamePrefix${it.locationId}")}
            .filter{ missingFile("$fileNamePrefix${it.locationId}")}
            .filter{ !(it.locationMapUrl == null || it.locationMapUrl!!.isEmpty())}
            .filter{ it.locationMapUrl.isHttpUrl() }
            .flatMap { downloadFile(it.locationMapUrl, "$fileNamePrefix${it.locationId}") }
            .toList()
            .toFlowable()
            .map { locations }
            .observeOn(AndroidSchedulers.mainThread())
    }
}
