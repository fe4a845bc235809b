/*
 * Shows the signed-in member's private profile details as a list and saves each edit the user
 * makes. The view model is fed with the member id and the injected repositories, and it calls back
 * into updateUserDetailListView or updatedUserInfo with a ProfileInfo. That call stores the
 * UserDetail and the custom property groups and rebuilds the list. A tap on a row opens a text,
 * radio, multi-select or date dialog, or a chip search screen. The dialog callbacks, onDateSet and
 * onActivityResult change the stored UserDetail or pick a custom property, then send the change
 * back through the view model.
 */
package prilatia.net.optixapp.user.ui

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.InputType
import android.view.MenuItem
import android.widget.DatePicker
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList
import java.util.Calendar

import javax.inject.Inject

import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.adapters.CustomPropertyItem
import prilatia.net.optixapp.adapters.FooterItem
import prilatia.net.optixapp.adapters.HeaderItem
import prilatia.net.optixapp.adapters.MultiOptionItem
import prilatia.net.optixapp.adapters.ProfileOptionsAdapter
import prilatia.net.optixapp.adapters.PropertyItem
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.dataModels.Member
import prilatia.net.optixapp.dataModels.ProfileOptions
import prilatia.net.optixapp.dataModels.ProfileOptions.Companion.ProfileItemType
import prilatia.net.optixapp.dataModels.Property.Companion.PropertyInputType
import prilatia.net.optixapp.dataModels.PropertyGroup
import prilatia.net.optixapp.dataModels.PropertyOption
import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.dataModels.UserDetail
import prilatia.net.optixapp.dataModels.getSelectedProperty
import prilatia.net.optixapp.fragments.Dialogs.CustomDatePickerDialog
import prilatia.net.optixapp.fragments.Dialogs.RadioListDialogFragment
import prilatia.net.optixapp.fragments.Dialogs.SelectionListDialogFragment
import prilatia.net.optixapp.fragments.Dialogs.TextInputDialogFragment
import prilatia.net.optixapp.fragments.Dialogs.createCustomPropertyTextInputDialog
import prilatia.net.optixapp.fragments.Dialogs.createRadioListDialog
import prilatia.net.optixapp.fragments.Dialogs.createSelectionListDialog
import prilatia.net.optixapp.fragments.Dialogs.createTextInputDialog
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.user.ui.MyProfileActivity.Companion.DETAIL_CITY_DIALOG_FRAGMENT
import prilatia.net.optixapp.user.ui.MyProfileActivity.Companion.DETAIL_COMPANY_DIALOG_FRAGMENT
import prilatia.net.optixapp.user.ui.MyProfileActivity.Companion.DETAIL_DESCRIPTION
import prilatia.net.optixapp.user.ui.MyProfileActivity.Companion.DETAIL_LINKEDIN
import prilatia.net.optixapp.user.ui.MyProfileActivity.Companion.DETAIL_POSITION_DIALOG_FRAGMENT
import prilatia.net.optixapp.user.ui.MyProfileActivity.Companion.DETAIL_USER_FULLNAME
import prilatia.net.optixapp.user.ui.MyProfileActivity.Companion.PHONE_DIALOG_FRAGMENT
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.venue.VenueRepository

/**
 * Acts as the listener for every dialog it opens and as the view side of MyProfileLifeCycle, so
 * all results come back into this class.
 */
class MyPrivateDetailActivity : GenericActivity(), TextInputDialogFragment.TextInputDialogInterface,
    RadioListDialogFragment.RadioListDialogInterface,
    SelectionListDialogFragment.SelectionListDialogInterface,
    DatePickerDialog.OnDateSetListener,
    ProfileOptionsAdapter.ProfileOptionEvents, MyProfileLifeCycle.View {
    private lateinit var adapter: ProfileOptionsAdapter
    /**
     * Kept after the date dialog opens so onDateSet can match its label and dialogId to the custom
     * property being edited.
     */
    var datePickerDialog: CustomDatePickerDialog? = null
    private lateinit var listView: RecyclerView
    /**
     * Holds the layout manager state only for the moment the adapter is swapped in
     * updateUserDetailListView.
     */
    private var recyclerViewState: Parcelable? = null
    /**
     * Stays null until the first list update, so text, home location and skills edits made before
     * then do nothing.
     */
    private var userDetail: UserDetail? = null
    @Inject
    lateinit var userRepository: UserRepository
    @Inject
    lateinit var venueRepository: VenueRepository
    private lateinit var viewModel: MyProfileLifeCycle.ViewModel
    /**
     * Empty until the view model delivers profile info, so custom property lookups in the
     * callbacks find nothing before that.
     */
    private var customPropertyGroups: List<PropertyGroup> = listOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the flag is already in place while the base class's
        // onCreate runs.
        requireVenueInfo = true
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_private_detail)
        // Injection must come before the view model is built, because reading the lateinit
        // repositories earlier would throw UninitializedPropertyAccessException.
        PrilatiaApplication.appComponent(this).inject(this)
        viewModel = MyProfileViewModel(
            PrilatiaApplication.instance(this),
            APIAuthService.getMemberId(this),
            false,
            userRepository,
            venueRepository
        );
        // The view is attached before getProfileInfo is called, and the layout manager is set up
        // first, so the view model's callbacks have both a target and a list to fill.
        viewModel.onViewAttached(this)
        setupDefaultToolbar(R.string.drawer_item_your_private_detail)
        listView = findViewById<RecyclerView>(R.id.profileOptionsListView)

        listView.layoutManager = LinearLayoutManager(this)
        viewModel.getProfileInfo()
    }

    override fun onDestroy() {
        // Detaching first stops the view model from calling back into an activity that is being
        // torn down.
        viewModel.onViewDetached()
        super.onDestroy()
    }

    override fun MultiOptionItemChanged(multiOptionItem: MultiOptionItem) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // This branch runs only for a successful result with this request code that
                // carries a "saved_chips" string list.
                5771 -> {
                    val bundle = data?.extras
                    if (bundle?.getStringArrayList("saved_chips") != null) {
                        val choosedOptions =
                            bundle?.getStringArrayList("saved_chips")
                        choosedOptions?.run {
                            userDetail?.run {
                                // Joins the chosen options with commas and no spaces, so
                                // ["Java","SQL"] becomes "Java,SQL" and an empty list becomes "".
                                var filter = ""
                                forEachIndexed { index, option ->
                                    if (index == 0) {
                                        filter += option
                                    } else {
                                        filter += ",$option"
                                    }
                                }
                                //if skills are required and empty, we should return without updating
                                if (ProfileOptions.isFieldRequired(
                                        this@MyPrivateDetailActivity,
                                        ProfileItemType.SKILLS
                                    )
                                    && filter.isEmpty()
                                ) {
                                    Toast.makeText(
                                        this@MyPrivateDetailActivity,
                                        "Skills are required and cannot be empty",
                                        Toast.LENGTH_LONG
                                    ).show()
                                    // This return is non-local through the inline run blocks, so
                                    // it leaves onActivityResult entirely and
                                    // super.onActivityResult is not reached for this case.
                                    return
                                }
                                // Skills are stored on the shared UserDetail, and then the whole
                                // object is sent to the view model.
                                setSkills(filter)
                                viewModel.updateExtendedUserProfile(this)
                            }
                        }
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun dismissDialog(dialog: DialogFragment?) {
        if (dialog != null) dialog.dismiss()
    }

    override fun onReturnText(
        dialog: TextInputDialogFragment,
        dialogType: Int,
        text: String
    ) {
        // A dialog that matches a custom property takes priority, and the built-in field branches
        // below run only when no match is found.
        val selectedProperty = customPropertyGroups.getSelectedProperty(dialog, dialogType)
        if(selectedProperty != null){
            viewModel.setCustomProperty(dialog, selectedProperty, text.trim())
        }
        else {
            if (dialogType == DETAIL_USER_FULLNAME) {
                // Nothing is saved if splitFullName returns null.
                val fullNameTokens = User.splitFullName(text.trim())
                fullNameTokens?.let {
                    var name = ""
                    var surname = ""
                    // The first token becomes the name and the rest are joined with single spaces
                    // into the surname, so ["Ana","de","Silva"] gives name "Ana" and surname "de
                    // Silva".
                    fullNameTokens.forEachIndexed { index, s ->
                        if (index == 0) {
                            name = s
                        } else {
                            if (index >= 2) {
                                surname = "$surname "
                            }
                            surname = "$surname$s"
                        }
                    }
                    userDetail?.run { this.name = name.trim() }
                    userDetail?.run { this.surname = surname.trim() }
                    // The other fields are read back from the stored detail, falling back to ""
                    // when it is null, because updateUserInfo takes every basic field together.
                    val city = userDetail?.city ?: ""
                    val phone = userDetail?.phone ?: ""
                    val company = userDetail?.company ?: ""
                    val position = userDetail?.title ?: ""
                    viewModel.updateUserInfo(name, surname, city, phone, company, position)
                }
            } else {
                // Each field is saved trimmed. If dialogType matches none of these constants, the
                // detail is still sent, just unchanged.
                userDetail?.run {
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

    override fun onReturnSingleSelection(
        dialog: RadioListDialogFragment,
        selectedString: String,
        index: Int,
        fragmentId: Int
    ) {
        // A negative id marks a built-in profile item, because onOptionItemClicked passes -1 *
        // item.id. For example, an item id of 3 arrives as -3 and maps to
        // ProfileItemType.fromInt(3). An id of 0 or more is treated as a custom property.
        if(fragmentId < 0) {
            val userProfileType: ProfileItemType =
                    ProfileItemType.fromInt(-1 * fragmentId)
            // Home location is the only built-in single-choice item handled here. Other negative
            // ids are ignored.
            if(userProfileType == ProfileItemType.HOME_LOCATION) {
                this.userDetail?.run {
                    // The property item is rebuilt so that the returned index can be mapped to its
                    // option, and the bounds check below drops any index outside the option list.
                    val item = ProfileOptions.getUserPropertyItem(
                            this@MyPrivateDetailActivity,
                            userDetail,
                            userProfileType,
                            false
                    )

                    if (index >= 0 && index < item.propertyOptions.size) {
                        val selectedOption = item.propertyOptions[index] as PropertyOption
                        viewModel.updateHomeLocation(
                                dialog,
                                this,
                                selectedOption.propertyOptionId
                        )
                    }
                }
            }
        }
        else {
            val property = customPropertyGroups.getSelectedProperty(dialog, fragmentId)
            if (property != null) {
                viewModel.setCustomProperty(dialog, property, selectedString)
            }
        }
    }

    override fun onReturnSelection(
        dialog: SelectionListDialogFragment,
        selectedString: ArrayList<String>,
        selectedIndexes: ArrayList<Int>,
        fragmentId: Int
    ) {
        // An empty selection becomes a one-element list holding "", so the view model still gets a
        // value when every option is cleared. Note that this changes the caller's list in place.
        if (selectedString.isEmpty()) selectedString.add("")

        // The id is looked up only against the custom property groups.
        val property = customPropertyGroups.getSelectedProperty(dialog, fragmentId)
        if(property != null){
            viewModel.setCustomProperty(dialog, property, selectedString)
        }
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // Every custom property whose label and propertyId both equal those stored on the open
        // date dialog gets the date.
        customPropertyGroups.forEach { it.properties?.forEach { property ->
            if(datePickerDialog?.label == property.label && datePickerDialog?.dialogId == property.propertyId) {
                // DatePicker months start at zero, hence the +1. For example, year 2024, month 0
                // and day 5 format as "2024-01-05".
                val dateOfBirth = String.format("%s-%02d-%02d", year, (month + 1), dayOfMonth)
                viewModel.setCustomProperty(null, property, dateOfBirth)
            }
        }}
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            // The toolbar's up arrow behaves like the back button.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(menuItem)
    }

    override fun updateUserDetailListView(profileInfo: MyProfileViewModel.ProfileInfo) {
        // These two fields are what the dialog callbacks later read and change, so they must be
        // refreshed on every list rebuild.
        userDetail = profileInfo.userDetail
        customPropertyGroups = profileInfo.customPropertyGroups
        val listItems = mutableListOf<Any>()
        //header
        listItems.add(HeaderItem(getString(R.string.PrivateDetail_account_title)))
        //user property
        listItems.addAll(
            ProfileOptions.addUserPropertyItems(
            this@MyPrivateDetailActivity,
            profileInfo.userDetail,
            false,
            false,
            false,
            false,
            Member.MemberStatus.ACTIVE_MEMBER
        ))
        // Groups with null properties are skipped. A group header is added once, just before that
        // group's first visible property, so a group with no visible properties adds no header.
        customPropertyGroups.forEach {
            it.properties?.let { properties ->
                var headerAdded = false
                properties.forEach { property ->
                    if(property.showMemberProperty(false)) {
                        if (!headerAdded) {
                            listItems.add(it.createHeaderItem())
                            headerAdded = true
                        }
                        listItems.add(property.createCustomPropertyItem())
                    }
                }
            }
        }
        listItems.add(FooterItem(getString(R.string.profileUser_field_required)))
        // A new adapter is built on each update, and onOptionItemClicked reads items from it by
        // position.
        adapter = ProfileOptionsAdapter(this@MyPrivateDetailActivity, listItems)
        // The layout manager's state is saved before the adapter swap and restored after it, so
        // the list keeps its scroll position across updates.
        recyclerViewState = listView.layoutManager?.onSaveInstanceState()
        listView.adapter = adapter
        listView.layoutManager?.onRestoreInstanceState(recyclerViewState)
    }

    override fun updatedUserInfo(profileInfo: MyProfileViewModel.ProfileInfo) {
        // The title is read from viewModel.user and not from profileInfo, so the view model must
        // have updated its user before making this call.
        findViewById<TextView>(R.id.titleTextView).text = viewModel.user.fullName
        updateUserDetailListView(profileInfo)
    }

    override fun onOptionItemClicked(title: String, position: Int) {
        // Assumes the adapter is already set, which holds for clicks because they come from the
        // adapter's own rows.
        val item = adapter.getItemAt(position)
        if (item is CustomPropertyItem) {
            val inputType = item.property.getInputType()
            val propertyId = item.property.propertyId

            // The first stored value is the starting text, and the placeholder is used when that
            // value is missing or empty.
            var initialValueString = item.property.values.getOrNull(0)?.value ?: ""
            if (initialValueString.isEmpty()) initialValueString = item.property.placeholder
            // This is also true when a real stored value happens to equal the placeholder text.
            val isDefaultValue = initialValueString == item.property.placeholder

            when (inputType) {
                PropertyInputType.MULTIPLE -> {
                    supportFragmentManager.createSelectionListDialog(
                        item.property.label,
                        item.property.description,
                        item.property.getOptionList(),
                        item.property.getSelectedValueIndexes(),
                        propertyId,
                        !item.property.isRequired()
                    )
                }
                PropertyInputType.SELECT -> {
                    supportFragmentManager.createRadioListDialog(
                        item.property.label,
                        item.property.description,
                        item.property.getOptionList(),
                        item.property.getSelectedValueIndex(),
                        propertyId
                    )
                }
                PropertyInputType.DATE -> {
                    // The dialog opens on the property's selected date, split into year, month and
                    // day fields from the Calendar.
                    val selectedDate = item.property.getSelectedDate(this)
                    datePickerDialog = CustomDatePickerDialog(
                        this,
                        this,
                        R.style.SpinnerDatePickerStyle,
                        selectedDate[Calendar.YEAR],
                        selectedDate[Calendar.MONTH],
                        selectedDate[Calendar.DAY_OF_MONTH],
                        item.property.label,
                        item.property.propertyId,
                    )
                    datePickerDialog?.show()
                }
                else ->
                    supportFragmentManager.createCustomPropertyTextInputDialog(
                        item.property.label,
                        item.property.description,
                        initialValueString,
                        propertyId,
                        !item.property.isRequired(),
                        isDefaultValue,
                        item.property.getTextInputType(),
                        item.property.getSingleLineMode(),
                        item.property.rules
                    )
            }
        } else if (item is PropertyItem) {
            val selectedString = item.selectedValuesAsString
            // Built-in rows are told apart by checking whether the title contains a localized
            // string. The first match wins, so a title that contains two of these strings gets the
            // earlier dialog.
            if (item.title.contains(this.getString(R.string.profileOptionCity))) {
                this.supportFragmentManager.createTextInputDialog(
                    this.getString(R.string.profileOptionDialogTitleCity),
                    this.getString(R.string.profileOptionDialogCityName),
                    selectedString,
                    DETAIL_CITY_DIALOG_FRAGMENT,
                    !item.isRequired,
                    false
                )
            } else if (item.title.contains(this.getString(R.string.profileOptionCompany))) {
                this.supportFragmentManager.createTextInputDialog(
                    this.getString(R.string.profileOptionDialogTitleCompany),
                    this.getString(R.string.profileOptionDialogCompanyName),
                    selectedString,
                    DETAIL_COMPANY_DIALOG_FRAGMENT,
                    !item.isRequired,
                    false
                )
            } else if (item.title.contains(this.getString(R.string.profileOptionPosition))) {
                this.supportFragmentManager.createTextInputDialog(
                    this.getString(R.string.profileOptionDialogTitlePosition),
                    this.getString(R.string.profileOptionDialogPositionName),
                    selectedString,
                    DETAIL_POSITION_DIALOG_FRAGMENT,
                    !item.isRequired,
                    false
                )
            } else
                if (item.title.contains(this.getString(R.string.profileOptionDescription))) {
                    this.supportFragmentManager.createTextInputDialog(
                        this.getString(R.string.profileOptionDialogTitleDescription),
                        this.getString(R.string.profileOptionDialogDescription),
                        selectedString,
                        DETAIL_DESCRIPTION,
                        !item.isRequired,
                        false
                    )
                } else
                    if (item.title.contains(this.getString(R.string.profileOptionConnectLinkedIn))) {
                        this.supportFragmentManager.createTextInputDialog(
                            this.getString(R.string.profileOptionDialogTitleLinkedin),
                            this.getString(R.string.profileOptionDialogLinkedin),
                            selectedString,
                            DETAIL_LINKEDIN,
                            !item.isRequired,
                            false
                        )
                    } else
                        if (item.title.contains(this.getString(R.string.profileOptionPhone))) {
                            // Only the phone dialog passes TYPE_CLASS_PHONE as its input type. The
                            // other text dialogs here use the default.
                            this.supportFragmentManager.createTextInputDialog(
                                this.getString(R.string.profileOptionDialogTitlePhoneNumber),
                                this.getString(R.string.profileOptionDialogPhoneNumber),
                                selectedString,
                                PHONE_DIALOG_FRAGMENT,
                                !item.isRequired,
                                false,
                                InputType.TYPE_CLASS_PHONE
                            )
                        } else {
                            // Other built-in items go by input type with a negated id, so their
                            // results take the negative-id path in onReturnSingleSelection. Types
                            // other than MULTIPLE and SELECT do nothing.
                            when (item.inputType) {
                                PropertyInputType.MULTIPLE -> {
                                    this.supportFragmentManager.createSelectionListDialog(
                                        item.title,
                                        item.subtitle,
                                        item.optionsAsStringArray,
                                        item.selectedOptions,
                                        -1 * item.id,
                                        !item.isRequired
                                    )
                                }
                                PropertyInputType.SELECT -> {
                                    // The first selected option is cast to Int as the starting
                                    // radio index. The index stays -1 when nothing is selected.
                                    var selectedIndex: Int = -1
                                    if (item.selectedOptions.size > 0) selectedIndex =
                                        item.selectedOptions[0] as Int
                                    this.supportFragmentManager.createRadioListDialog(
                                        item.title,
                                        item.subtitle,
                                        item.optionsAsStringArray,
                                        selectedIndex,
                                        -1 * item.id
                                    )
                                }
                                else -> {}
                            }
                        }
        } else if (item is MultiOptionItem) {
            // Opens the chip search screen with the item's sub options.
            OptixNavUtils.Misc.openFlexSearch(
                this@MyPrivateDetailActivity,
                item.subOptionsArray,
                1
            )
        }
    }

    override fun finishWithError(error: String) {
        Toast.makeText(this@MyPrivateDetailActivity, error, Toast.LENGTH_LONG).show()
        // The error is shown before finish(), and the activity closes right after the toast.
        finish()
    }

    override fun showRefreshing(refreshing: Boolean, instant: Boolean) {
        // Each call shows or hides the base class loading screen, and instant is passed straight
        // through.
        if (refreshing)
            this@MyPrivateDetailActivity.showLoadingScreen(instant)
        else
            this@MyPrivateDetailActivity.hideLoadingScreen(instant)
    }

    override fun showError(code: Int, message: String, detail: String) {
        // The toast joins message and detail as "message. detail". The code argument is not shown.
        Toast.makeText(
            this@MyPrivateDetailActivity,
            "$message. $detail",
            Toast.LENGTH_LONG
        ).show()
    }
}
