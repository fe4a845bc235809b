package prilatia.net.optixapp.utilities.rx

import android.graphics.Bitmap
import android.net.Uri

import com.squareup.picasso.Picasso

import io.reactivex.Flowable

import java.io.FileOutputStream
import java.io.IOException

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.utilities.MD5
import prilatia.net.optixapp.utilities.PhotoUtil
import prilatia.net.optixapp.utilities.isHttpUrl

/**
 * Basic image downloader intended to be used for any kind of image downloading
 * without any dependency on domain classes, like [prilatia.net.optixapp.venue.venueLocation.VenueLocation]
 * or [prilatia.net.optixapp.venue.VenueResponse].
 *
 * @param app a reference to the singleton app that will be used throughout the
 *            lifecycle of application
 */
open class ImageDownloader(private val app: PrilatiaApplication){

    /**
     * One Picasso instance is shared by all downloads of this downloader.
     */
    private val picasso: Picasso = Picasso.with(app)

    /**
     * Verifies if local drawable file is missing from the app package.
     *
     * @param resIdentifier the name of the resource that identifies the image to be looked for
     *                      on the user's app package excluding the extension at the end.
     *
     * @return true if the drawable is missing, otherwise false.
     */
    fun missingDrawable(resIdentifier: String): Boolean {
        // Returns 0 when no drawable of that name exists in the given package, which is treated as
        // missing.
        return app.resources.getIdentifier(resIdentifier, "drawable", "prilatia.net.optixapp.entrepreneurecosystem") == 0
    }

    /**
     * Verifies if local fileName file is missing from the app directory.
     *
     * @param fileName the name of the image to be looked for on the user's app
     *                 directory.
     *
     * @return true if the file is missing, otherwise false.
     */
    fun missingFile(fileName: String): Boolean{
        // A null file from PhotoUtil also counts as missing, so a download will be attempted.
        val destFile = PhotoUtil.getPNGFileFromExternalDirectory(app, fileName)
        return destFile == null || !destFile.exists()
    }

    /**
     * A file name that stands for the url: the same url gives the same name, so a changed url
     * is downloaded again.
     */
    fun createFileNameFromUrl(url: String): String = MD5.md5(url)

    /**
     * Downloads and saves an image file to local app directory.
     *
     * @param url the url of the file to be downloaded
     * @param fileName the name of the file on the device. This string should not be empty.
     * @param resizedWidthInPx the resized width of the destination image, if no value
     *                         is supplied or this parameter is 0 or less, then the image will be
     *                         put to persistence in its original size.
     * @return a flowable that will emit the system's info on where the file
     *         was successfully saved in file URI format, an empty URI if the
     *         download or saving fails, or an exception if the url or
     *         fileName is invalid.
     */
    fun downloadFile(url: String?, fileName: String, resizedWidthInPx: Int = -1): Flowable<Uri>{

        // Invalid input fails the stream with an error, while download or save failures emit
        // Uri.EMPTY instead.
        return when {
            !url.isHttpUrl() -> Flowable.error(IOException("Image url is not a valid HTTP link."))
            fileName.isEmpty() -> Flowable.error(IOException("Destination image fileName must not be empty."))

            //otherwise start downloading
            else -> Flowable.fromCallable{
                // Work runs on whatever scheduler the caller subscribes on; Picasso's get() is a
                // blocking call.
                val tempResolver = picasso.load(url)

                // Resizes into a square box of resizedWidthInPx; centerInside keeps the aspect
                // ratio, so 200 gives at most 200x200.
                if(resizedWidthInPx > 0){
                    tempResolver.resize(resizedWidthInPx, resizedWidthInPx)
                        .centerInside()
                }
                return@fromCallable try{

                    // Errors inside the try become Uri.EMPTY, so subscribers must check for an
                    // empty URI rather than rely on onError.
                    val bmp = tempResolver.get()
                    if(bmp != null){
                        val destFile = PhotoUtil.getPNGFileFromExternalDirectory(app, fileName)
                        if(destFile != null){
                            // use closes the stream even if compress throws; PNG ignores the
                            // quality value of 100.
                            FileOutputStream(destFile).use { out ->
                                bmp.compress(Bitmap.CompressFormat.PNG, 100, out)
                            }
                            Uri.fromFile(destFile)
                        }else{
                            throw IOException()
                        }

                    }else{
                        throw IOException()
                    }


                }catch (e: Exception){
                    // Swallows every exception, including the IOExceptions thrown above.
                    Uri.EMPTY
                }
            }.onErrorReturn { Uri.EMPTY }
        }
    }
}
