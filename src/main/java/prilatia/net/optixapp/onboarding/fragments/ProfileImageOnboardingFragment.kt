/*
 * Profile picture setup driven by activity results. The dialog starts the camera or gallery
 * through PhotoPickerActivityDelegate. The delegate's success callback opens
 * FullscreenImageActivity for cropping. The crop result comes back in onActivityResult, where it
 * is kept in imageUri and shown. save() then moves on, asks for a picture, or shows refreshing and
 * starts the upload with the view model listening. The delegate's state follows the fragment's
 * saved state and is released in onDestroy.
 */
package prilatia.net.optixapp.onboarding.fragments

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import java.io.File
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.PhotoPickerActivityDelegate
import prilatia.net.optixapp.dataModels.ProfileOptions
import prilatia.net.optixapp.feed.ui.FullscreenImageActivity
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.onboarding.model.OnBoardingPageData
import prilatia.net.optixapp.services.ImageUploadService
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.Dialogs

/**
 * The profile picture: taken with the camera or picked from the gallery, cropped full screen, and
 * uploaded by ImageUploadService when the member goes on; the page moves on once the upload is
 * reported (Events.ImageUploadedEvent).
 */
class ProfileImageOnboardingFragment : UserDetailsOnboardingBaseFragment() {

    /**
     * Holds the state of a capture or pick in progress, which is saved and restored with the
     * fragment.
     */
    private val photoDelegate = PhotoPickerActivityDelegate()
    /**
     * Set only by a successful crop. Null means no new picture, which save treats as skipping or
     * as a missing required field.
     */
    private var imageUri: Uri? = null
    private var profileImageView: ImageView? = null

    override fun inject() {
        PrilatiaApplication.appComponent(this).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored before any result can be handed to it, so a capture started before recreation
        // still finishes.
        photoDelegate.restoreState(savedInstanceState)
        // Set on every onCreate, since a recreated fragment has a fresh delegate with no callback.
        photoDelegate.resultCallback = object : PhotoPickerActivityDelegate.ResultCallback {
            override fun onSuccess(file: File) {
                // Without an activity the picked file is dropped and no crop screen opens.
                activity?.let { FullscreenImageActivity.start(it, Uri.fromFile(file), true) }
            }

            override fun onError(t: Throwable) {
                // Both failed capture and failed pick end here with the same message.
                showToast(getString(R.string.OnboardingProfileImage_failed))
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_onboarding_profile_image, container, false)
        bindPage(view, getString(R.string.profileOptionImage), getString(R.string.profileOptionImage_hint))
        profileImageView = view.findViewById(R.id.profileImageView)
        view.findViewById<Button>(R.id.changeProfileImageButton).setOnClickListener { showImageCaptureDialog() }
        return view
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        photoDelegate.saveState(outState)
    }

    /**
     * Released in onDestroy rather than onDestroyView, so it outlives view recreation.
     */
    override fun onDestroy() {
        photoDelegate.release()
        super.onDestroy()
    }

    private fun showImageCaptureDialog() {
        val activity = activity ?: return
        // Without the permissions they are asked for; the grant (code 123) opens this dialog.
        if (!AppUtil.checkPermission(activity)) return
        // Item 0 opens the camera and item 1 the gallery; any other index does nothing.
        Dialogs.with(activity).items(getString(R.string.report_issue_attach_picture_dialog_title),
                arrayOf(getString(R.string.report_issue_capture_photo), getString(R.string.report_issue_pick_from_gallery)),
                DialogInterface.OnClickListener { _, i ->
                    when (i) {
                        0 -> photoDelegate.openCamera(activity)
                        1 -> photoDelegate.openGallery(activity)
                    }
                }).show()
    }

    /** The container hands every result of its activity to its fragments. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val activity = activity ?: return
        // The delegate handles its own request codes first and returns true when it has consumed
        // the result, so only other results reach the crop check.
        if (photoDelegate.onActivityResult(activity, requestCode, resultCode, data)) return
        // A cancelled or failed crop leaves any earlier picture in place.
        if (requestCode == FullscreenImageActivity.CROP_RESULT && resultCode == Activity.RESULT_OK) {
            data?.extras?.getParcelable<Uri>("cropped_image_uri")?.let {
                imageUri = it
                profileImageView?.setImageURI(it)
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Only the first grant result is checked. A denial does nothing, so the dialog stays
        // closed.
        if (requestCode == 123 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showImageCaptureDialog()
        }
    }

    override fun updateScreen(highlightRequiredField: Boolean) {
        // Called with false, it shows nothing.
        if (highlightRequiredField) showToast(getString(R.string.profileValidationError_requireImage))
    }

    override fun save() {
        val uri = imageUri
        // With no picture, a required image shows the validation toast and an optional one skips
        // to the next page without uploading.
        if (uri == null) {
            if (ProfileOptions.isFieldRequired(requireContext(), ProfileOptions.Companion.ProfileItemType.IMAGE)) {
                updateScreen(true)
            } else {
                nextFragment()
            }
            return
        }
        // The refreshing state and view model subscription start before ImageUploadService.upload
        // is called. On this path save itself never calls nextFragment.
        showRefreshing(true, false)
        viewModel.subscribeOnDataChanges()
        ImageUploadService.upload(requireActivity(), uri)
    }

    companion object {
        @JvmStatic
        fun instance(onBoardingAssets: OnBoardingAssets, onBoardingPageData: OnBoardingPageData): ProfileImageOnboardingFragment {
            val fragment = ProfileImageOnboardingFragment()
            fragment.arguments = pageArguments(onBoardingAssets, onBoardingPageData)
            return fragment
        }
    }
}
