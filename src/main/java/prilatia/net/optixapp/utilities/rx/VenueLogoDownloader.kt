/*
 * Downloads a venue's logo in the background and always emits the venue back on the main thread,
 * whether or not a download happened. The URL comes from the app config's logo URL, falling back
 * to the venue's own logo URL. Download is skipped when a file for that URL already exists and a
 * logo directory is recorded. The value emitted by downloadFile is stored on the venue manager.
 */
package prilatia.net.optixapp.utilities.rx

import android.net.Uri
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.dataModels.Venue
import prilatia.net.optixapp.utilities.asHttpUrl
import prilatia.net.optixapp.utilities.isHttpUrl
import prilatia.net.optixapp.venue.VenueManager
import prilatia.net.optixapp.venue.venueLogoImageDirectoryUri

class VenueLogoDownloader(app: PrilatiaApplication, private val venueManager: VenueManager,
                          private val venue: Venue) : ImageDownloader(app) {

    fun downloadVenueLogoImage(): Flowable<Venue> {

        // Any failure, including the missing-URL IllegalArgumentException, becomes the venue via
        // onErrorReturn, and filtered-out URLs yield it via defaultIfEmpty.
        return Flowable.just(venue)
                .subscribeOn(Schedulers.newThread())
                .map { venue ->
                    venue.appConfig?.logoUrl.asHttpUrl()
                            ?: venue.logoImageUrl.asHttpUrl()
                            ?: throw IllegalArgumentException()
                }
                .filter { logoUrl -> logoUrl.isHttpUrl() }
                .filter { logoUrl ->
                    (venueManager.venueLogoImageDirectoryUri == Uri.EMPTY) || missingFile("asset_venue_logo_${createFileNameFromUrl(logoUrl)}")
                }
                .flatMap { venueLogoUrl -> downloadFile(venueLogoUrl, "asset_venue_logo_${createFileNameFromUrl(venueLogoUrl)}", 640) }
                .doOnNext { logoDir -> venueManager.venueLogoImageDirectoryUri = logoDir }
                .map { venue }
                .onErrorReturn { venue }
                .defaultIfEmpty(venue)
                .observeOn(AndroidSchedulers.mainThread())


    }

}
