/*
 * Launches the camera or a gallery chooser for an Activity and turns the returned result into a
 * File for ResultCallback. For the camera, openCamera creates the target file and remembers its
 * path in currentPhotoPath, and onActivityResult later hands back that path. saveState and
 * restoreState carry the path through Activity recreation. For the gallery, onActivityResult calls
 * copyFromGallery, which subscribes to ImageCopier, reports loading through ProgressCallback and
 * keeps the subscription in disposable so release can cancel it. The host Activity has to forward
 * its onActivityResult and state callbacks to this delegate.
 */
package prilatia.net.optixapp.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.io.File
import prilatia.net.optixapp.R
import prilatia.net.optixapp.utilities.PhotoUtil
import prilatia.net.optixapp.utilities.rx.ImageCopier
import timber.log.Timber

/**
 * Reusable class to open camera or select photos from gallery and to retrieve the results in an Activity's lifecycle
 */
class PhotoPickerActivityDelegate {

    private val REQUEST_CODE_CAPTURE_IMAGE = 2
    private val REQUEST_CODE_PICK_GALLERY = 3

    /**
     * Set only by openCamera or restoreState, and read when the camera result arrives.
     */
    private var currentPhotoPath: String? = null // Used for results from camera

    private val RESIZE_WIDTH_IN_PX = 1280
    private val RESIZE_HEIGHT_IN_PX = 960

    var disposable: Disposable? = null

    var progressCallback: ProgressCallback? = null
    var resultCallback: ResultCallback? = null

    /**
     * Returns true only when the result is RESULT_OK and the request code is one of the two above,
     * so the host can handle other results itself. For the gallery the true comes back before the
     * copy has finished.
     */
    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, result: Intent?): Boolean {
        var didHandleRequest = true
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE_CAPTURE_IMAGE -> resultCallback?.onSuccess(File(currentPhotoPath ?: ""))

                REQUEST_CODE_PICK_GALLERY -> copyFromGallery(activity, result)

                else -> didHandleRequest = false
            }
        } else {
            didHandleRequest = false
        }

        return didHandleRequest
    }

    fun release() {
        disposable?.dispose()
    }

    /**
     * Saves currentPhotoPath to `outState`
     */
    fun saveState(outState: Bundle?) {
        outState?.let {
            it.putString(KEY_PHOTO_PATH, currentPhotoPath)
        }
    }

    fun restoreState(savedState: Bundle?) {
        savedState?.let {
            // If the key is absent, the path already held stays unchanged.
            if (it.containsKey(KEY_PHOTO_PATH)) {
                currentPhotoPath = it.getString(KEY_PHOTO_PATH)
            }
        }
    }

    fun openCamera(activity: Activity): Boolean {
        var didOpen = false

        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        val file = PhotoUtil.createFileInExternalPictureFilesDir(activity)
        // If no file could be created, no camera intent is started and the method returns false.
        file?.let {
            this.currentPhotoPath = it.path
            val fileContentUri = PhotoUtil.contentUriFromFile(activity, it)
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileContentUri)
            // Lets the camera app write into the content URI of the created file.
            takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            activity.startActivityForResult(takePictureIntent, REQUEST_CODE_CAPTURE_IMAGE)
            didOpen = true
        }

        return didOpen
    }

    fun openGallery(activity: Activity): Boolean {
        var intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        activity.startActivityForResult(
            Intent.createChooser(intent, activity.getString(R.string.report_issue_select_file)),
            REQUEST_CODE_PICK_GALLERY
        )

        return true
    }

    private fun copyFromGallery(context: Context, result: Intent?) {
        result?.data?.let {
            // ImageCopier is given the picked URI and a target size of 1280 by 960 pixels. Both
            // handlers turn loading off before they report success or the error.
            disposable = ImageCopier(context, it, RESIZE_WIDTH_IN_PX, RESIZE_HEIGHT_IN_PX)
                .copy()
                .subscribe(
                    { uri ->
                        progressCallback?.onLoading(false)
                        resultCallback?.onSuccess(File(uri.path ?: ""))
                    },
                    { throwable ->
                        Timber.e(throwable)
                        progressCallback?.onLoading(false)
                        resultCallback?.onError(throwable)
                    }
                )

            progressCallback?.onLoading(true)
        }
    }

    /**
     * Can be used to report the loading progress of the onActivityResult code
     * like copying the files in background
     */
    interface ProgressCallback {
        fun onLoading(loading: Boolean)
    }

    interface ResultCallback {
        fun onSuccess(file: File)
        fun onError(t: Throwable)
    }

    companion object {
        private const val KEY_PHOTO_PATH = "photo_delegate_photo_path"
    }

}
