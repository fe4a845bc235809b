/*
 * Screen for writing a feed post with a message, an optional photo and a set of target locations,
 * while a presenter holds the draft and performs the submission. Text changes, a picked photo (as
 * a base64 string) and location ids from the picker screen are each written into the presenter as
 * they arrive. The presenter drives the view back through the CreatePostLifecycle.View methods,
 * for example showVenueLocations. Dependency injection in onCreate must run before the lazy
 * presenter is first read, because it is built from the injected repositories. The presenter is
 * attached in onResume and detached in onPause.
 */
package prilatia.net.optixapp.feed.ui

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.squareup.picasso.Picasso

import java.io.File

import javax.inject.Inject

import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.activities.PhotoPickerActivityDelegate
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.feed.FeedRepository
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.ApiErrorDialogButton
import prilatia.net.optixapp.utilities.ApiErrorDialogUtil
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.Dialogs
import prilatia.net.optixapp.utilities.OptixViewUtils
import prilatia.net.optixapp.utilities.PhotoUtil
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.analytics.FeedItemEventTracker
import prilatia.net.optixapp.utilities.rx.RxTextWatcher
import prilatia.net.optixapp.utilities.dpToPx
import prilatia.net.optixapp.utilities.handleErrors
import prilatia.net.optixapp.utilities.loadUserAvatar
import prilatia.net.optixapp.venue.VenueRepository

class CreatePostActivity : GenericActivity(), CreatePostLifecycle.View {

    @Inject
    lateinit var app: PrilatiaApplication
    @Inject
    lateinit var userRepository: UserRepository
    @Inject
    lateinit var venueRepository: VenueRepository
    @Inject
    lateinit var feedRepository: FeedRepository


    private lateinit var locationSwitcher: View
    internal lateinit var locationTextView: TextView

    private lateinit var avatarImageView: ImageView
    /**
     * Label last built by showVenueLocations, reused in the success toast; it stays empty until
     * the presenter reports locations.
     */
    private var locationText: String = ""
    internal lateinit var editText: EditText

    private var menu: Menu? = null
    internal lateinit var photoImageView: ImageView
    private lateinit var photoCloseView: ImageView
    internal lateinit var photoImageLayout: ViewGroup
    private lateinit var changePhotoLayout: ViewGroup
    internal lateinit var changePhotoImageView: ImageView
    internal lateinit var changePhotoTextView: TextView



    /**
     * Absolute path of the most recently picked photo file, set in the picker's success callback.
     */
    internal var photoImageFile: String? = null

    /**
     * Built on first access, so it must not be touched before inject() in onCreate, or reading the
     * lateinit repositories throws.
     */
    private val presenter : CreatePostLifecycle.Presenter by lazy {
        CreatePostPresenter(app, userRepository, venueRepository, feedRepository)
    }

    private val photoDelegate = PhotoPickerActivityDelegate()

    /**
     * Analytics
     */
    private val feedTracker: FeedItemEventTracker by lazy { FeedItemEventTracker(this) }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must come before any listener that can reach the presenter.
        getAppComponent().inject(this)
        setContentView(R.layout.activity_feed_create_post)

        locationTextView = findViewById(R.id.locationTextView)
        OptixViewUtils.tintTextViewDrawables(locationTextView, ContextCompat.getColor(this, R.color.black_secondary))
        locationSwitcher = findViewById(R.id.locationSwitcher)
        locationSwitcher.setOnClickListener {
            // "Space selected" is inferred from the displayed label: showVenueLocations puts the
            // community label in it only when all locations are selected.
            val isSpaceSelected = locationTextView.text.contains(getString(R.string.ActivityCreatePost_community_label))
            FeedLocationSelectionActivity.start(this, REQUEST_CODE_PICK_VENUE, presenter.selectedLocationIds, isSpaceSelected)
        }

        avatarImageView = findViewById(R.id.avatarImageView)
        editText = findViewById(R.id.messageEditText)
        // Links in the message are clickable only while the field has focus.
        editText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            editText.setLinksClickable(hasFocus) }
        photoImageView = findViewById(R.id.backdropImageView)
        photoCloseView = findViewById(R.id.closeButton)
        photoImageLayout = findViewById(R.id.imageCardView)
        changePhotoLayout = findViewById(R.id.changePhotoLayout)
        changePhotoImageView = findViewById(R.id.changePhotoImage)
        changePhotoTextView = findViewById(R.id.changePhotoTextView)

        // Every edit pushes the full current text to the presenter, which is the only holder of
        // the draft message.
        RxTextWatcher.from(editText).onTextChanged { message ->
            onMessageTextChanged(message.toString()) }


        setupDefaultToolbar(getString(R.string.ActivityCreatePost_title))
        val actionBar = supportActionBar
        actionBar?.setHomeAsUpIndicator(R.drawable.ic_close_dark)

        // Picked photos are shown and encoded for the presenter, and the pick is tracked; failures
        // only show a toast.
        photoDelegate.resultCallback = object : PhotoPickerActivityDelegate.ResultCallback {
            override fun onError(t: Throwable) {
                Toast.makeText(this@CreatePostActivity, "Failed to retrieve photo", Toast.LENGTH_LONG).show()
            }

            override fun onSuccess(file: File) {
                photoImageFile = file.absolutePath
                val uri = Uri.fromFile(file)
                showAttachedPicture(uri)
                AmplitudeAnalytics.trackEvent(this@CreatePostActivity, "Community Feed New Post - Added image")
            }
        }

        changePhotoLayout.setOnClickListener {
            showImageCaptureDialog()
        }

        // Removing the photo hides its card (INVISIBLE keeps its space) and nulls presenter.photo,
        // so a later submit carries no image, then restores the add-image styling.
        photoCloseView.setOnClickListener {
            photoImageView.setImageResource(0)
            photoImageLayout.visibility = View.INVISIBLE
            presenter.photo = null
            changePhotoImageView.setColorFilter(ContextCompat.getColor(this, R.color.black_secondary), PorterDuff.Mode.SRC_IN)
            changePhotoTextView.text = getText(R.string.Feed_CreatePost_add_image_button)
            AmplitudeAnalytics.trackEvent(this, "Community Feed New Post - Remove image")
        }
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.action_menu_post_feed, menu)

        val item = menu.findItem(R.id.menu_item_feed_post)
        // The post action stays enabled; an empty message is reported through postContentEmpty or
        // showError rather than by disabling the item.
        item.isEnabled = true

        this.menu = menu

        return true
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            R.id.menu_item_feed_post -> {
                // Message, photo and location ids are already stored in the presenter, so
                // submission needs no arguments here.
                presenter.submit()
                return true
            }
        }
        return false
    }


    override fun onResume() {
        super.onResume()
        // Paired with the detach in onPause, so presenter callbacks reach the view only while it
        // is resumed, including after returning from the picker screens.
        presenter.onViewAttached(this)
    }


    override fun onPause() {
        super.onPause()
        presenter.onViewDetached()
    }


    override fun onDestroy() {
        photoDelegate.release()
        super.onDestroy()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only an OK result from the location picker updates the ids. For example, request 1 with
        // RESULT_CANCELED falls to the else branch, skips the photo delegate because the result is
        // not OK, and only calls super.
        if(requestCode == REQUEST_CODE_PICK_VENUE && resultCode == Activity.RESULT_OK)
        {
            val idsList = FeedLocationSelectionActivity.getSelectedLocationIds(data)
            presenter.selectedLocationIds = idsList
        }
        else {
            if (resultCode == Activity.RESULT_OK) photoDelegate.onActivityResult(this, requestCode, resultCode, data)
            super.onActivityResult(requestCode, resultCode, data)
        }
    }


    private fun showImageCaptureDialog() {
        // Without permission nothing is shown here; the dialog reopens from
        // onRequestPermissionsResult when request 123 is granted.
        if(!AppUtil.checkPermission(this)) return

        // The title changes to "change picture" when a photo card is already visible.
        val titleId = if (photoImageLayout.visibility == View.VISIBLE) {
            R.string.report_issue_change_picture_dialog_title
        } else {
            R.string.report_issue_attach_picture_dialog_title
        }
        Dialogs.with(this)
            .items(
                getString(titleId),
                arrayOf<CharSequence>(
                    getString(R.string.report_issue_capture_photo),
                    getString(R.string.report_issue_pick_from_gallery)
                ),
                DialogInterface.OnClickListener { _, which ->
                    when (which) {
                        // Indices follow the item order above: 0 is the camera, 1 is the gallery.
                        0 -> photoDelegate.openCamera(this)
                        1 -> photoDelegate.openGallery(this)
                    }
                }
            )
            .show()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == 123) {
            // Only the first grant result is checked.
            if(grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showImageCaptureDialog()
            }
        }
    }

    override fun showProfilePicture(url: String) {
        avatarImageView.loadUserAvatar(url, dpToPx(40f))
    }


    override fun showVenueLocations(selection: CreatePostLifecycle.LocationSelection) {
        val locations = selection.list

        // A null list hides the location switcher entirely.
        if (locations == null) {
            locationSwitcher.visibility = View.GONE
            return
        }
        locationSwitcher.visibility = View.VISIBLE
        // All selected gives the community label; a single location "A" gives "A"; several are
        // joined by joinToString's default ", " separator using the closure as transform.
        val labelText = when {
            selection.allLocationSelected -> getString(R.string.ActivityCreatePost_community_label)
            locations.size == 1 -> locations[0].name
            else -> locations.joinToString (transform = CreatePostActivityShowVenueLocationsClosure)
        }

        locationText = labelText
        locationTextView.text = getString(R.string.ActivityCreatePost_location_label,
                locationText)
    }

    override fun showLoading(refreshing: Boolean, animateToEnd: Boolean) {
        if (refreshing)
            showLoadingScreen()
        else
            hideLoadingScreen(animateToEnd)
    }


    override fun showError(t: Throwable) {
        // Every error dialog here gets a single OK button.
        val action = ApiErrorDialogButton("OK", CreatePostActivityShowErrorActionClosure)
        if (t is ApiRequestException) {
            // Code 601 gets a fixed empty-post message; all other codes and non-API errors go to
            // handleErrors.
            when (t.code) {
                // empty post message
                601 ->
                    ApiErrorDialogUtil(this@CreatePostActivity, t.code, t.errorMessage,
                        "Your new post cannot be empty. Please include a message.", null, action, t.extraInfo)
                else -> handleErrors(t, action)
            }
        } else handleErrors(t, action)
    }


    override fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }


    override fun postContentEmpty() {
        showToast("Your new post cannot be empty. Please include a message.")
        // The hint turns red to mark the empty field.
        editText.setHintTextColor(ContextCompat.getColor(this, R.color.alert_red))
    }


    override fun onPostCreated() {
        // Tracks the post, confirms with the current location label and closes the screen.
        feedTracker.onFeedItemPostCreated()
        Toast.makeText(this, getString(R.string.ActivityCreatePost_feed_created, locationText),
            Toast.LENGTH_LONG).show()
        finish()
    }


    private fun onMessageTextChanged(message: String) {
        presenter.message = message
    }

    fun showAttachedPicture(uri: Uri) {
        photoImageLayout.visibility = View.VISIBLE
        // Picasso only displays the image; the presenter gets a separately decoded copy below.
        Picasso.with(this).load(uri).into(photoImageView)
        // The decode is given 1280 and 960 as its target size before being base64-encoded for the
        // presenter.
        val bitmap = PhotoUtil.decodeSampledBitmapFromUri(this, uri, 1280, 960)
        presenter.photo = PhotoUtil.bitmapToBase64(bitmap)

        changePhotoImageView.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN)
        changePhotoTextView.text = getText(R.string.Feed_CreatePost_change_image_button)
    }

    companion object {
        /**
         * Separates location-picker results from photo results in onActivityResult.
         */
        private const val REQUEST_CODE_PICK_VENUE = 1
    }
}
