/*
 * Decodes the source down-sampled near the given size, writes it as a JPEG at quality 90 to a new
 * file, and emits that file's Uri. Nothing runs until the Single is subscribed.
 */
package prilatia.net.optixapp.utilities.rx

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.FileOutputStream
import java.io.IOException
import prilatia.net.optixapp.utilities.PhotoUtil

/**
 * Copies a picked image (e.g. a gallery content Uri) into a JPEG file of the app's picture folder,
 * scaled down to about [widthInPx] x [heightInPx]. The copy runs off the main thread; the file's
 * Uri is delivered on the main thread.
 */
class ImageCopier(private val context: Context, private val source: Uri,
                  private val widthInPx: Int, private val heightInPx: Int) {

    fun copy(): Single<Uri> {
        return Single.fromCallable {
            // A null decode becomes an IOException, so the Single ends in onError instead of
            // emitting.
            val bitmap = PhotoUtil.decodeSampledBitmapFromUri(context, source, widthInPx, heightInPx)
                    ?: throw IOException("Image could not be read: $source")
            val destFile = PhotoUtil.createFileInExternalPictureFilesDir(context)
                    ?: throw IOException("No storage for the image copy.")
            // use closes the stream even if compress throws, so no file handle stays open.
            FileOutputStream(destFile).use { out -> bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out) }
            Uri.fromFile(destFile)
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
