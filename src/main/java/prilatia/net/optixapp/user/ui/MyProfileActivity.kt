/*
 * Shows the signed-in member's profile (a name and email header, a photo and a list of built-in
 * fields and custom property groups) and sends each edit to the view model. onCreate builds and
 * attaches the view model, then calls getProfileInfo; the view model answers through
 * updateUserDetailListView, which caches userDetail and customPropertyGroups and rebuilds the list
 * adapter. A tap on a row goes to onOptionItemClicked, which opens a dialog tagged with an integer
 * id. The dialog callbacks (onReturnText, onReturnSingleSelection, onReturnSelection, onDateSet)
 * map that id back to a field or custom property and pass the new value on. On back,
 * createReturnIntent reports the user and change flags to the caller.
 */
package prilatia.net.optixapp.user.ui

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import java.io.File
import java.util.Calendar
import javax.inject.Inject
import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.activities.PhotoPickerActivityDelegate
import prilatia.net.optixapp.adapters.CustomPropertyItem
import prilatia.net.optixapp.adapters.FooterItem
import prilatia.net.optixapp.adapters.MultiOptionItem
import prilatia.net.optixapp.adapters.ProfileOptionsAdapter
import prilatia.net.optixapp.adapters.PropertyItem
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.dataModels.Member
import prilatia.net.optixapp.dataModels.ProfileOptions
import prilatia.net.optixapp.dataModels.Property
import prilatia.net.optixapp.dataModels.PropertyGroup
import prilatia.net.optixapp.dataModels.PropertyOption
import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.dataModels.UserDetail
import prilatia.net.optixapp.dataModels.getSelectedProperty
import prilatia.net.optixapp.feed.ui.FullscreenImageActivity
import prilatia.net.optixapp.fragments.Dialogs.CustomDatePickerDialog
import prilatia.net.optixapp.fragments.Dialogs.RadioListDialogFragment
import prilatia.net.optixapp.fragments.Dialogs.SelectionListDialogFragment
import prilatia.net.optixapp.fragments.Dialogs.TextInputDialogFragment
import prilatia.net.optixapp.fragments.Dialogs.createCustomPropertyTextInputDialog
import prilatia.net.optixapp.fragments.Dialogs.createRadioListDialog
import prilatia.net.optixapp.fragments.Dialogs.createSelectionListDialog
import prilatia.net.optixapp.fragments.Dialogs.createTextInputDialog
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.Dialogs
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.PhotoUtil
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.findTextView
import prilatia.net.optixapp.venue.VenueRepository
import prilatia.net.optixapp.widgets.CircleImageView
import prilatia.net.optixapp.widgets.presence.CircleView

class MyProfileActivity : GenericActivity(), TextInputDialogFragment.TextInputDialogInterface,
    RadioListDialogFragment.RadioListDialogInterface, SelectionListDialogFragment.SelectionListDialogInterface,
    DatePickerDialog.OnDateSetListener, MyProfileLifeCycle.View, ProfileOptionsAdapter.ProfileOptionEvents {

    /**
     * Positive dialog ids for the built-in text fields, passed to createTextInputDialog and
     * matched again in onReturnText; built-in list dialogs use negated item ids instead, so these
     * values must stay distinct and non-negative.
     */
    companion object {
        const val RESULT_CODE_PROFILE = 6
        val PHONE_DIALOG_FRAGMENT = 1
        val DETAIL_CITY_DIALOG_FRAGMENT = 5
        val DETAIL_COMPANY_DIALOG_FRAGMENT = 6
        val DETAIL_POSITION_DIALOG_FRAGMENT = 7
        val DETAIL_DESCRIPTION = 8
        val DETAIL_LINKEDIN = 11
        val DETAIL_USER_FULLNAME = 14
    }
    /**
     * Both repositories are filled by the injection in onCreate and must be set before the view
     * model is built from them.
     */
    @Inject lateinit var userRepository: UserRepository
    @Inject lateinit var venueRepository: VenueRepository

    private lateinit var listView: RecyclerView
    private lateinit var adapter: ProfileOptionsAdapter
    private lateinit var profileCircleImageView: CircleImageView
    /**
     * Holds null until the first profile load, and every edit path checks it, so edits made before
     * the load are dropped.
     */
    private var userDetail: UserDetail? = null
    /**
     * Set when a picked picture is previewed; createReturnIntent reports profileImageChanged
     * whenever it is non-null, whatever the outcome of the upload.
     */
    private var photoImageUri: Uri? = null
    private var skillsEditted = false

    private lateinit var viewModel: MyProfileLifeCycle.ViewModel
    private val photoDelegate : PhotoPickerActivityDelegate = PhotoPickerActivityDelegate()
    /**
     * Replaced on each list update; the dialog callbacks search it to map a dialog id back to its
     * custom Property.
     */
    private var customPropertyGroups: List<PropertyGroup> = emptyList()
    /**
     * Keeps the most recently opened date picker, whose label and dialogId are what onDateSet uses
     * to pick the property to update.
     */
    var datePickerDialog: CustomDatePickerDialog? = null

    /**
     * Builds a new listener on each call; the title and subtitle of the header both open the same
     * name dialog, prefilled with the current full name and tagged DETAIL_USER_FULLNAME.
     */
    private fun getOnFullNameClickListener(): View.OnClickListener {
        return object : View.OnClickListener {
            override fun onClick(view: View) {
                supportFragmentManager.createTextInputDialog("Change your name",
                        "Please enter a first name and last name",
                        viewModel.user.fullName, DETAIL_USER_FULLNAME,
                        false)
            }
        }
    }

    override fun onCreate(savedInstanceState:Bundle?) {
        requireVenueInfo = true
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_profile)
        // Injection has to run before the view model is constructed, because the constructor reads
        // the lateinit repositories and would throw if they were unset.
        PrilatiaApplication.appComponent(this).inject(this)
        viewModel = MyProfileViewModel(PrilatiaApplication.instance(this),
                APIAuthService.getMemberId(this), true, userRepository, venueRepository)
        // The view is attached before getProfileInfo runs below, so the view model has somewhere
        // to deliver its callbacks.
        viewModel.onViewAttached(this)
        setupDefaultToolbar(R.string.profileTitle)

        val userNameCell: ViewGroup = findViewById(R.id.profileUserNameCell)
        userNameCell.findTextView(R.id.titleTextView).text = viewModel.user.fullName
        userNameCell.findTextView(R.id.subtitleTextView).text = viewModel.user.email
        userNameCell.findTextView(R.id.titleTextView).setOnClickListener(getOnFullNameClickListener())
        userNameCell.findTextView(R.id.subtitleTextView).setOnClickListener(getOnFullNameClickListener())
        userNameCell.findViewById<View>(R.id.sectionBottomPadding).visibility = View.VISIBLE
        userNameCell.findViewById<View>(R.id.sectionBottomBorder).visibility = View.VISIBLE
        listView = findViewById(R.id.profileOptionsListView)
        listView.layoutManager = LinearLayoutManager(this)
        profileCircleImageView = findViewById(R.id.profileCircleImageView)
        val changeProfileImageButton = findViewById<Button>(R.id.changeProfileImageButton)

        changeProfileImageButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                AmplitudeAnalytics.trackEvent(this@MyProfileActivity, "My Profile - Profile Pic tapped")
                showImageCaptureDialog()
            }
        })

        // Draws a 16dp circle at the bottom-right of the photo container as the backdrop for the
        // plus icon; bringToFront keeps the icon above the circle, which is added to the layout
        // after it.
        AppUtil.loadImage(this, profileCircleImageView, viewModel.user.imageLgPath, 0, null)
        val circleSize = AppUtil.dpToPixel(16f)
        val relativeLayout = findViewById<RelativeLayout>(R.id.ProfileContainerRelativeLayout)
        val paint = Paint()
        paint.color = ContextCompat.getColor(this, R.color.black_secondary_solid)
        val circleView = CircleView(this, paint)
        val layoutParams = RelativeLayout.LayoutParams(circleSize, circleSize)
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE)
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
        circleView.layoutParams = layoutParams
        relativeLayout.addView(circleView)
        val plusImageView = findViewById<ImageView>(R.id.plusImageView)
        plusImageView.bringToFront()
        // When ProfileOptions says the image field is not shown to active members, all three photo
        // controls are hidden and the click listener is removed, so the picture cannot be changed.
        if (!ProfileOptions.displayField(this, ProfileOptions.Companion.ProfileItemType.IMAGE, true, false, Member.MemberStatus.ACTIVE_MEMBER)) {
            plusImageView.visibility = View.GONE
            circleView.visibility = View.GONE
            changeProfileImageButton.visibility = View.GONE
            changeProfileImageButton.setOnClickListener(null)
        }

        // A captured or picked file is first shown in FullscreenImageActivity; the image that
        // finally gets applied is the one returned under request code 16 in onActivityResult.
        photoDelegate.resultCallback = object : PhotoPickerActivityDelegate.ResultCallback {
            override fun onSuccess(file: File) {
                val uri : Uri = Uri.fromFile(file)
                FullscreenImageActivity.start(this@MyProfileActivity, uri, true)
            }

            override fun onError(t: Throwable) {
                showAttachedPictureFailed()
            }
        }

        // Runs last, once the views and delegate are ready, because its result rebuilds the list
        // through updateUserDetailListView.
        viewModel.getProfileInfo()
    }

    override fun onSaveInstanceState(outState:Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        // Detaches from the view model and releases the photo delegate before the base class tears
        // down.
        viewModel.onViewDetached()
        photoDelegate.release()
        super.onDestroy()
    }

    /**
     * Returns early when AppUtil.checkPermission fails; onRequestPermissionsResult reopens this
     * dialog for request code 123 once the first permission is granted. The title depends on
     * whether the user still has the default photo. Item 0 opens the camera and item 1 the
     * gallery.
     */
    private fun showImageCaptureDialog() {
        if (!AppUtil.checkPermission(this)) return
        val dialogTitle = if (User.isUsingDefaultPhoto(viewModel.user.imageLgPath))
            getString(R.string.report_issue_attach_picture_dialog_title)
        else
            getString(R.string.report_issue_change_picture_dialog_title)
        Dialogs.with(this).items(dialogTitle, arrayOf(getString(R.string.report_issue_capture_photo),
                getString(R.string.report_issue_pick_from_gallery)), DialogInterface.OnClickListener { _, i ->
            when (i) {
                0 -> photoDelegate.openCamera(this)
                1 -> photoDelegate.openGallery(this)
            }
        }).show()
    }

    /**
     * Only RESULT_OK results are handled, and the photo delegate sees each of them first, whatever
     * the request code. Request code 5771 carries the edited skills list, and request code 16
     * carries a cropped image URI.
     */
    public override fun onActivityResult(requestCode:Int, resultCode:Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            photoDelegate.onActivityResult(this, requestCode, resultCode, data)
            if (requestCode == 5771) {
                if (data != null ) {
                    val chipsList : java.util.ArrayList<String>? = data.extras?.getStringArrayList("saved_chips")
                    if (chipsList != null) {
                        // Joins the chips with commas and no spaces, so the chips Java and Kotlin
                        // give "Java,Kotlin". An empty list gives an empty string.
                        var skills = ""
                        userDetail?.let { userDetail ->
                            chipsList.forEachIndexed { index, chip ->
                                if (index == 0)
                                    skills += chip
                                else
                                    skills += ",$chip"
                            }
                            // A required skills field that comes back empty shows a toast and
                            // returns from this method at once; the previous skills stay unchanged
                            // and nothing is sent.
                            if (ProfileOptions.isFieldRequired(this, ProfileOptions.Companion.ProfileItemType.SKILLS)) {
                                if (skills.isEmpty()) {
                                    Toast.makeText(this, "Skills are required and cannot be empty", Toast.LENGTH_LONG).show()
                                    return
                                }
                            }
                            userDetail.skills = skills
                            viewModel.updateExtendedUserProfile(userDetail)
                        }
                    }
                }
            } else if (requestCode == 16) {
                val uri : Uri? = data?.extras?.getParcelable("cropped_image_uri")
                uri?.also {
                    showAttachedPicture(it)
                }
            }

        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode:Int, permissions:Array<out String>, grantResults:IntArray) {
        when (requestCode) {
            123 -> if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showImageCaptureDialog()
            }
        }
    }

    fun showAttachedPictureFailed() {
        Toast.makeText(this, "Failed to retrieve photo", Toast.LENGTH_LONG).show()
    }

    /**
     * Previews the picked image straight away with Picasso and shows the loading screen. The
     * bitmap is then decoded through PhotoUtil with 1280 and 960 passed as the requested size and
     * handed to the view model for upload.
     */
    private fun showAttachedPicture(imageUri: Uri) {
        photoImageUri = imageUri
        showLoadingScreen(true)
        // Preview the picked image before it is uploaded
        Picasso.with(this).load(imageUri).into(profileCircleImageView)

        val photoBitmap = PhotoUtil.decodeSampledBitmapFromUri(this, imageUri, 1280, 960)
        viewModel.setProfilePic(photoBitmap)
    }

    override fun dismissDialog(dialog: DialogFragment?) {
        dialog?.let {
            it.dismiss()
        }
    }
    /**
     * Custom properties are tried first: when getSelectedProperty finds one for this dialog and
     * id, the trimmed text goes to setCustomProperty. Only when it finds none is the id read as
     * one of the built-in constants.
     */
    override fun onReturnText(dialog: TextInputDialogFragment, dialogType: Int, text: String) {
        customPropertyGroups.getSelectedProperty(dialog, dialogType)?.also {
            viewModel.setCustomProperty(dialog, it, text.trim())
        } ?: run {
            // The first part of the split name becomes the first name, and all the other parts are
            // joined with single spaces into the surname. If splitFullName yields [Ana, Maria, de,
            // Souza], the result is Ana and "Maria de Souza". A null split changes nothing.
            if (dialogType == DETAIL_USER_FULLNAME) {
                User.splitFullName(text.trim())?.let { names ->
                    var firstName = ""
                    var lastName = ""
                    names.forEachIndexed { index, name ->
                        if (index == 0) {
                            firstName = name
                        } else {
                            if (index >= 2) {
                                lastName += " "
                            }
                            lastName += name
                        }
                    }
                    userDetail?.apply {
                        this.name = firstName.trim()
                    }
                    userDetail?.apply {
                        this.surname = lastName.trim()
                    }
                    // The other fields are resent with the new name, taken from the cached details
                    // or as empty strings when userDetail is null. When userDetail is null the
                    // name is still sent but not stored locally.
                    val city = userDetail?.city ?: ""
                    val phone = userDetail?.phone ?: ""
                    val company = userDetail?.company ?: ""
                    val title = userDetail?.title ?: ""
                    viewModel.updateUserInfo(firstName, lastName, city, phone, company, title)
                }
            } else {
                // Sets only the field that matches the dialog id, then sends the whole detail
                // object; an unknown id sends it unchanged. Nothing is sent while userDetail is
                // null.
                userDetail?.apply {
                    if (dialogType == DETAIL_CITY_DIALOG_FRAGMENT) {
                        this.city = text.trim()
                    } else if (dialogType == DETAIL_COMPANY_DIALOG_FRAGMENT) {
                        this.company = text.trim()
                    } else if (dialogType == DETAIL_POSITION_DIALOG_FRAGMENT) {
                        this.title = text.trim()
                    } else if (dialogType == DETAIL_DESCRIPTION) {
                        this.bio = text.trim()
                    } else if (dialogType == DETAIL_LINKEDIN) {
                        this.linkedin = text.trim()
                    } else if (dialogType == PHONE_DIALOG_FRAGMENT) {
                        this.phone = text.trim()
                    }
                    viewModel.updateExtendedUserProfile(this)
                }
            }
        }
    }

    /**
     * For a negative id, negating it again gives the ProfileItemType, so the id -N gives type N.
     * Only HOME_LOCATION is acted on, and only while the chosen index falls inside the options
     * list.
     */
    override fun onReturnSingleSelection(dialog: RadioListDialogFragment, selectedString: String, index: Int, fragmentId: Int) {
        // Negative ids belong to built-in profile fields, others to custom properties
        if (fragmentId < 0) {
            val type = ProfileOptions.Companion.ProfileItemType.fromInt(-fragmentId)
            if (type == ProfileOptions.Companion.ProfileItemType.HOME_LOCATION) {
                val userDetail = userDetail ?: return
                val propertyItem = ProfileOptions.getUserPropertyItem(this, userDetail, type, false)
                if (index < propertyItem.propertyOptions.size) {
                    val option = propertyItem.propertyOptions[index] as PropertyOption
                    viewModel.updateHomeLocation(dialog, userDetail, option.propertyOptionId)
                }
            }
        } else {
            customPropertyGroups.getSelectedProperty(dialog, fragmentId)?.also {
                viewModel.setCustomProperty(dialog, it, selectedString)
            }
        }
    }

   /**
    * An empty selection is sent as one empty string, so clearing every choice still reaches
    * setCustomProperty with a value.
    */
   override fun onReturnSelection(dialog: SelectionListDialogFragment, selectedString: ArrayList<String>, selectedIndexes: ArrayList<Int>, fragmentId: Int) {
        if (selectedString.isEmpty()) {
            selectedString.add("")
        }
       customPropertyGroups.getSelectedProperty(dialog, fragmentId)?.also {
           viewModel.setCustomProperty(dialog, it, selectedString)
       }
   }

    /**
     * Updates each custom property whose label and propertyId both match the last opened picker;
     * if no picker is stored, nothing matches. DatePicker months start at 0, so the month index 0
     * with day 5 is written as the year followed by -01-05.
     */
    override fun onDateSet(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        customPropertyGroups.forEach {
            it.properties?.forEach { property ->
                if (datePickerDialog?.label == property.label &&
                    datePickerDialog?.dialogId == property.propertyId) {
                    val dateString = String.format("%s-%02d-%02d", year, monthOfYear + 1, dayOfMonth)
                    viewModel.setCustomProperty(null, property, dateString)
                }
            }
        }
    }

    /**
     * Sets the result on the parent activity when there is one, otherwise on this activity, and
     * always reports RESULT_OK.
     */
    override fun onBackPressed() {
        val returnIntent = createReturnIntent()
        if (parent == null) {
             setResult(RESULT_OK, returnIntent)
        } else {
            parent.setResult(RESULT_OK, returnIntent)
        }
        finish()
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(menuItem)
    }

    /**
     * Refreshes the image paths from shared preferences before returning the user, with the
     * in-memory paths as defaults when the keys are missing. The two change flags are added only
     * when true and are left out otherwise.
     */
    private fun createReturnIntent(): Intent {
        val sharedPreferences = getSharedPreferences("prilatia.net.optixapp.entrepreneurecosystem", Context.MODE_PRIVATE)
        viewModel.user.imageLgPath = sharedPreferences.getString("auth_imageLgPath", viewModel.user.imageLgPath)
        viewModel.user.imageXLgPath = sharedPreferences.getString("auth_imageXLgPath", viewModel.user.imageXLgPath)
        val resultIntent = Intent()
        val userJson = viewModel.user
        resultIntent.putExtra("user", userJson)
        if (photoImageUri != null) {
            resultIntent.putExtra("profileImageChanged", true)
        }
        if (viewModel.hasChanged) {
            resultIntent.putExtra("HasChanged", true)
        }
        return resultIntent
    }

    /**
     * Rebuilds the list in a fixed order: built-in items, then each custom group's header followed
     * by its visible properties, then a footer. A group with no visible property adds no header.
     */
    override fun updateUserDetailListView(profileInfo: MyProfileViewModel.ProfileInfo) {
        userDetail = profileInfo.userDetail
        customPropertyGroups = profileInfo.customPropertyGroups
        val optionsList = ArrayList<Any>()
        optionsList.addAll(ProfileOptions.addUserPropertyItems(this, profileInfo.userDetail,
                highlightRequiredField = false, isPublic = true,
                isOnboarding = false, memberStatus = Member.MemberStatus.ACTIVE_MEMBER)
        )

        profileInfo.customPropertyGroups.forEach {
            val properties = it.properties
            if (properties != null) {
                var firstCustomProperty = false
                it.properties?.forEach { property ->
                    if (property.showMemberProperty(false)) {
                        if (!firstCustomProperty) {
                            optionsList.add(it.createHeaderItem())
                            firstCustomProperty = true
                        }
                        optionsList.add(property.createCustomPropertyItem())
                    }
                }
            }
        }

        optionsList.add(FooterItem(getString(R.string.profileUser_field_required)))
        // A new adapter replaces the old one on each update; the layout manager state is saved
        // before the swap and restored after it, so the scroll position survives a refresh.
        adapter = ProfileOptionsAdapter(this, optionsList)
        adapter.skillsEditted = skillsEditted
        val crtPosition = listView.layoutManager?.onSaveInstanceState()
        listView.adapter = adapter
        listView.layoutManager?.onRestoreInstanceState(crtPosition)
    }

    /**
     * Refreshes the header name before rebuilding the list from the new profile info.
     */
    override fun updatedUserInfo(profileInfo: MyProfileViewModel.ProfileInfo) {
        findViewById<TextView>(R.id.titleTextView).text = viewModel.user.fullName
        updateUserDetailListView(profileInfo)
    }

    override fun finishWithError(error: String) {
        Toast.makeText(this, error, Toast.LENGTH_LONG).show()
        finish()
    }

    override fun showRefreshing(value: Boolean, animated: Boolean) {
        if (value) showLoadingScreen(animated) else hideLoadingScreen(animated)
    }

    override fun showError(code: Int, message: String, detail: String) {
        Toast.makeText(this, "$message. $detail", Toast.LENGTH_LONG).show()
    }

    override fun MultiOptionItemChanged(multiOptionItem: MultiOptionItem?) {
    }

    /**
     * Reads the tapped row from the adapter and opens the editor that fits its type. Custom
     * properties are tagged with their propertyId, built-in text fields with the companion
     * constants, and built-in list fields with the negated item id.
     */
    override fun onOptionItemClicked(title: String, position: Int) {
        when (val option = adapter.getItemAt(position)) {
            is CustomPropertyItem -> {
                val inputType = option.property.getInputType()
                val id = option.property.propertyId
                val textStringValue = option.property.values.firstOrNull()
                // A missing or empty value falls back to the placeholder, and updateMode is true
                // whenever the text shown equals the placeholder. This includes a real value that
                // happens to match the placeholder text.
                var textValue = textStringValue?.value ?: ""
                if (textValue.isEmpty()) {
                    textValue = option.property.placeholder
                }
                val updateMode = textValue == option.property.placeholder
                when (inputType) {
                    Property.Companion.PropertyInputType.MULTIPLE -> {
                        // Required properties pass false as the last flag of the selection and
                        // text dialogs, which is the negation of isRequired.
                        supportFragmentManager.createSelectionListDialog(
                                option.property.label, option.property.description,
                                option.property.getOptionList(), option.property.getSelectedValueIndexes(),
                                id, !option.property.isRequired())
                    }
                    Property.Companion.PropertyInputType.SELECT -> {
                        supportFragmentManager.createRadioListDialog(
                                option.property.label, option.property.description,
                                option.property.getOptionList(), option.property.getSelectedValueIndex(),
                                id)
                    }
                    Property.Companion.PropertyInputType.DATE -> {
                        // Starts the picker at the property's current date, and stores it with the
                        // label and propertyId so onDateSet can find the property again.
                        val selectedDate = option.property.getSelectedDate(this)
                        datePickerDialog =
                            CustomDatePickerDialog(
                                this, this, R.style.SpinnerDatePickerStyle,
                                selectedDate.get(Calendar.YEAR),
                                selectedDate.get(Calendar.MONTH),
                                selectedDate.get(Calendar.DAY_OF_MONTH),
                                option.property.label, option.property.propertyId
                            ).apply {
                                this.show()
                            }

                    }
                    else -> {
                        supportFragmentManager.createCustomPropertyTextInputDialog(
                                option.property.label, option.property.description,
                                textValue, id,
                                !option.property.isRequired(),
                                updateMode, option.property.getTextInputType(),
                                option.property.getSingleLineMode(), option.property.rules)
                    }
                }
            }
            is PropertyItem -> {
                // Built-in rows are matched by whether their title contains a localized label,
                // checked in this order, and the first match wins. A title that contains two of
                // these labels opens only the earlier dialog.
                val title = option.title
                if (title.contains(getString(R.string.profileOptionCity))) {
                    supportFragmentManager.createTextInputDialog(
                            getString(R.string.profileOptionDialogTitleCity),
                            getString(R.string.profileOptionDialogCityName),
                            option.selectedValuesAsString, DETAIL_CITY_DIALOG_FRAGMENT,
                            !option.isRequired)
                } else if (title.contains(getString(R.string.profileOptionCompany))) {
                    supportFragmentManager.createTextInputDialog(
                            getString(R.string.profileOptionDialogTitleCompany),
                            getString(R.string.profileOptionDialogCompanyName),
                            option.selectedValuesAsString, DETAIL_COMPANY_DIALOG_FRAGMENT,
                            !option.isRequired)
                } else if (title.contains(getString(R.string.profileOptionPosition))) {
                    supportFragmentManager.createTextInputDialog(
                            getString(R.string.profileOptionDialogTitlePosition),
                            getString(R.string.profileOptionDialogPositionName),
                            option.selectedValuesAsString, DETAIL_POSITION_DIALOG_FRAGMENT,
                            !option.isRequired)
                } else if (title.contains(getString(R.string.profileOptionDescription))) {
                    supportFragmentManager.createTextInputDialog(
                            getString(R.string.profileOptionDialogTitleDescription),
                            getString(R.string.profileOptionDialogDescription),
                            option.selectedValuesAsString, DETAIL_DESCRIPTION,
                            !option.isRequired)
                } else if (title.contains(getString(R.string.profileOptionConnectLinkedIn))) {
                    supportFragmentManager.createTextInputDialog(
                            getString(R.string.profileOptionDialogTitleLinkedin),
                            getString(R.string.profileOptionDialogLinkedin),
                            option.selectedValuesAsString, DETAIL_LINKEDIN,
                            !option.isRequired)
                } else if (title.contains(getString(R.string.profileOptionPhone))) {
                    // Unlike the other text fields, the phone dialog passes two extra arguments,
                    // false and 3.
                    supportFragmentManager.createTextInputDialog(
                            getString(R.string.profileOptionDialogTitlePhoneNumber),
                            getString(R.string.profileOptionDialogPhoneNumber),
                            option.selectedValuesAsString, PHONE_DIALOG_FRAGMENT,
                            !option.isRequired, false, 3)
                } else {
                    // Rows that match no text label open a list dialog tagged with the negated id,
                    // which onReturnSingleSelection recognises by its sign. A SELECT row with no
                    // current choice passes -1.
                    when (option.inputType) {
                        Property.Companion.PropertyInputType.MULTIPLE -> {
                            supportFragmentManager.createSelectionListDialog(
                                    option.title, option.subtitle,
                                    option.optionsAsStringArray, option.selectedOptions,
                                    -option.id, !option.isRequired)
                        }
                        Property.Companion.PropertyInputType.SELECT -> {
                            val selectedOption = if (option.selectedOptions.size > 0) option.selectedOptions[0] else -1
                            supportFragmentManager.createRadioListDialog(
                                    option.title, option.subtitle,
                                    option.optionsAsStringArray, selectedOption,
                                    -option.id)
                        }
                        else -> {}
                    }
                }
            }
            is MultiOptionItem -> {
                // Opens flex search with the item's sub-options and the argument 1.
                OptixNavUtils.Misc.openFlexSearch(this, option.subOptionsArray, 1)
            }
        }
    }
}
