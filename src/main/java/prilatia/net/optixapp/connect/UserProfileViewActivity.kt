/*
 * Shows a user's profile screen, either for another user or for the signed-in user's own account.
 * onCreate builds a UserProfileViewViewModel from the launching intent and the injected
 * repositories, attaches this activity as its view and asks it to load the profile. The loaded
 * profile and teams come back through updateUserDetailListView, which turns them into a fresh
 * ProfileOptionsAdapter. Block state from BlockedUsers is read by the menu, the action button and
 * the list builder, so toggling it rebuilds all three. Profile edits come back through
 * onActivityResult under request code 6, and going back returns the logged-in user plus an
 * image-changed flag.
 */
package prilatia.net.optixapp.connect

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout

import javax.inject.Inject

import prilatia.net.optixapp.GetUserProfileQuery
import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.adapters.AvatarTitleArrayAdapter
import prilatia.net.optixapp.adapters.MultiOptionItem
import prilatia.net.optixapp.adapters.ProfileOptionsAdapter
import prilatia.net.optixapp.adapters.PropertyItem
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.dataModels.ProfileOptions
import prilatia.net.optixapp.dataModels.Property
import prilatia.net.optixapp.dataModels.PropertyDisplay
import prilatia.net.optixapp.dataModels.PropertyOption
import prilatia.net.optixapp.feed.ui.FullscreenImageActivity
import prilatia.net.optixapp.teams.model.Organization
import prilatia.net.optixapp.user.BlockedUsers
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.venue.VenueRepository
import prilatia.net.optixapp.widgets.SpaceItemDecoration

class UserProfileViewActivity : GenericActivity(), UserProfileViewLifeCycle.View, ProfileOptionsAdapter.ProfileOptionEvents{
    @Inject lateinit var userRepository: UserRepository
    private lateinit var viewModel: UserProfileViewLifeCycle.ViewModel
    private lateinit var optionsRecyclerView: RecyclerView
    private lateinit var userImageView: ImageView
    /**
     * Cached from the most recent updateUserDetailListView call, so the block toggle can rebuild
     * the list without reloading and team clicks can look up organizations.
     */
    private var userProfile: GetUserProfileQuery.UserProfile? = null
    private var    teams     : List<Organization>? = null
    private var nameTextView: TextView? = null;
    /**
     * Id of the only menu entry this screen adds; its label is chosen in onCreateOptionsMenu from
     * the current block state.
     */
    private val MENU_BLOCK_USER = (Menu.FIRST + 0)
    /**
     * Stays false unless the edit screen reports a change; it is passed back to this screen's
     * caller in createReturnIntent.
     */
    private var profileImageChanged = false
    @Inject lateinit var venueRepository: VenueRepository

    /*
    Override Android Methods
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, so the value is already set while the base class runs
        // its own onCreate.
        requireVenueInfo = true
        super.onCreate(savedInstanceState)

        // ------------------------------------------------------
        // VIEW
        // ------------------------------------------------------
        setContentView(R.layout.activity_user_profile_view)

        // ------------------------------------------------------
        // INJECT
        // ------------------------------------------------------
        PrilatiaApplication.appComponent(this).inject(this)

        // ------------------------------------------------------
        // VIEW MODEL
        // ------------------------------------------------------
        val application = PrilatiaApplication.instance(this)
        val intent = intent
        viewModel = UserProfileViewViewModel(application, intent, userRepository, venueRepository)
        // The view is attached before loadProfileInfo is called, so the view model has a view to
        // deliver loading and data callbacks to.
        viewModel.onViewAttached(this)

        // ------------------------------------------------------
        // UI COMPONENTS
        // ------------------------------------------------------
        optionsRecyclerView = findViewById(R.id.options_recycler_view)
        optionsRecyclerView.layoutManager = LinearLayoutManager(this)
        // 24 dp is converted to pixels and used as the gap between option rows.
        val spaceInPixels    = AppUtil.dpToPixel(24F)
        optionsRecyclerView.addItemDecoration(SpaceItemDecoration(spaceInPixels))

        userImageView = findViewById(R.id.user_image_view)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true);
        supportActionBar?.setDisplayShowHomeEnabled(true);
        supportActionBar?.setDisplayShowTitleEnabled(false);
        nameTextView = findViewById(R.id.nameTextView);

        val scroller = findViewById<NestedScrollView>(R.id.scrollView)
        scroller.setOnScrollChangeListener(object: NestedScrollView.OnScrollChangeListener{
            override fun onScrollChange(
                v: NestedScrollView,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                val appBar = findViewById<AppBarLayout>(R.id.appBar)
                // Any scroll away from the top lifts the app bar with 8 dp of elevation; at
                // scrollY 0 it lies flat again.
                if (scrollY > 0) {
                    appBar.elevation = AppUtil.dpToPixelFloat(8.0f)
                    appBar.translationZ = AppUtil.dpToPixelFloat(8.0f)
                } else {
                    appBar.elevation = 0.0f
                    appBar.translationZ = 0.0f
                }

                // The toolbar title shows the user's name only while the large name label is off
                // screen, so the name is never shown twice.
                if (AppUtil.isVisible(this@UserProfileViewActivity, nameTextView)) {
                    toolbar.setTitle("")
                } else {
                    toolbar.title = nameTextView?.text ?: ""
                }
            }
        }
        )

        // ------------------------------------------------------
        // START LOADING
        // ------------------------------------------------------
        viewModel.loadProfileInfo()
        setupLayout()
    }

    override fun onDestroy() {
        // Detaches the view from the view model before the activity itself is torn down.
        viewModel.onViewDetached()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)

        // On the user's own profile, the menu is kept as the base class built it and no block
        // entry is added.
        if (viewModel.userId == APIAuthService.getUserId(this)) {
            return true
        }

        // Items added by the base class are cleared before the single block entry is added.
        menu.clear()

        // The label follows the current block state; setupLayout calls invalidateOptionsMenu, so
        // this runs again after each toggle.
        if (BlockedUsers.isBlocked(viewModel.userId)) {
            menu.add(0, MENU_BLOCK_USER, 0, "Unblock this user's contents")
        } else {
            menu.add(0, MENU_BLOCK_USER, 0, "Block contents from this user")
        }

        return true
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            MENU_BLOCK_USER -> {
                // The toggle only acts once a profile has been delivered; before that the item is
                // consumed and nothing changes.
                if (userProfile != null) {
                    if (BlockedUsers.isBlocked(viewModel.userId)) {
                        BlockedUsers.unblockUser(viewModel.userId.toString())
                    } else {
                        BlockedUsers.blockUser(viewModel.userId.toString())
                    }

                    // Refresh the layout shortly after the block state changed
                    Handler(Looper.getMainLooper()).postDelayed({
                                                                    setupLayout()
                                                                    updateUserDetailListView(userProfile, teams)
                                                                }, 50)
                }
                true
            }
            else -> super.onOptionsItemSelected(menuItem)
        }
    }

    /*
    Override View Model methods
     */

    private fun setupLayout() {
        // Forces onCreateOptionsMenu to run again so the block entry's label matches the state
        // that was just set.
        invalidateOptionsMenu()
        val startChatButton = findViewById<Button>(R.id.start_chat_button)
        // There are three cases. The own profile shows an edit button that opens the profile
        // editor with request code 6, which onActivityResult matches. A blocked user gets no
        // button. Anyone else gets a chat button using the view model's id, name and image.
        if (viewModel.userId == APIAuthService.getUserId(this)) {
           startChatButton.text = getString(R.string.ProfileEditButton)
           startChatButton.visibility = View.VISIBLE
           startChatButton.setOnClickListener {
               OptixNavUtils.Connect.showMyProfileForResult(this@UserProfileViewActivity,
                                                            6)
           }
        } else {
            if (BlockedUsers.isBlocked(viewModel.userId)) {
                startChatButton.visibility = View.GONE
            } else {
                startChatButton.visibility = View.VISIBLE
                startChatButton.text = getString(R.string.ProfileChatButton)
                startChatButton.setOnClickListener {
                    OptixNavUtils.Connect.openChat(this@UserProfileViewActivity,
                                                   viewModel.userId,
                                                   viewModel.userName,
                                                   viewModel.profileImage)
                }
            }
        }
    }

    /**
     * Rows are added in a fixed order: bio, home location, skills, city, team, company, title,
     * LinkedIn, phone, then custom properties. Blank or null fields are skipped. For a blocked
     * user, the image card and name are hidden and only a single text row is shown.
     */
    override fun updateUserDetailListView(userProfile: GetUserProfileQuery.UserProfile?, teams: List<Organization>?) {
        this.userProfile = userProfile
        this.teams = teams
        val itemList = mutableListOf<Any>()

        if (BlockedUsers.isBlocked(viewModel.userId)) {
            findViewById<View>(R.id.user_image_card_view).visibility = View.GONE
            nameTextView?.visibility = View.GONE
            itemList.add(ProfileOptions.createTextDisplayItem(viewModel.userName, "You have blocked this user"))
        } else {
            findViewById<View>(R.id.user_image_card_view).visibility = View.VISIBLE
            // The avatar is loaded on every rebuild, and tapping it opens the same image full
            // screen.
            AppUtil.loadImage(this, userImageView, viewModel.profileImage, 0, null)
            userImageView.setOnClickListener {
                FullscreenImageActivity.start(this@UserProfileViewActivity,
                                              arrayListOf(viewModel.profileImage),
                                              0,
                                              false)
            }
            nameTextView?.visibility = View.VISIBLE
            nameTextView?.text = viewModel.userName

            if (userProfile != null) {
                if (!userProfile!!.bio().isNullOrBlank()) {
                    itemList.add(
                        ProfileOptions.createUserPropertyDisplayItem(
                            this@UserProfileViewActivity,
                            userProfile!!.bio()!!,
                            ProfileOptions.Companion.ProfileItemType.BIO
                        )
                    )
                }
                if (!userProfile!!.primary_location().isNullOrBlank()) {
                    itemList.add(
                        ProfileOptions.createUserPropertyDisplayItem(
                            this@UserProfileViewActivity,
                            userProfile!!.primary_location()!!,
                            ProfileOptions.Companion.ProfileItemType.HOME_LOCATION
                        )
                    )
                }

                // Skills are hidden when the list is null, empty, or just one empty string; for
                // example [""] is hidden while ["", "Design"] is shown with both entries.
                if (!(userProfile!!.skills().isNullOrEmpty() || (userProfile!!.skills()?.size == 1 && userProfile!!.skills()?.first() == ""))) {
                    // The helper is called with an empty value only to get the skills label and
                    // icon; the actual values go into a MultiOptionItem built from the skills
                    // list.
                    val skills = ProfileOptions.createUserPropertyDisplayItem(
                        this@UserProfileViewActivity,
                        "",
                        ProfileOptions.Companion.ProfileItemType.SKILLS
                    )
                    itemList.add(MultiOptionItem(skills.label, ArrayList(userProfile!!.skills()!!), skills.iconRes))
                }

                if (!userProfile!!.city().isNullOrBlank()) {
                    itemList.add(
                        ProfileOptions.createUserPropertyDisplayItem(
                            this@UserProfileViewActivity,
                            userProfile!!.city()!!,
                            ProfileOptions.Companion.ProfileItemType.CITY
                        )
                    )
                }
            }

            // With one team its name is shown, and with several the "multiple" string is shown.
            // The row label must equal the string that onOptionItemClicked matches on.
            if (!teams.isNullOrEmpty()) {
                itemList.add(PropertyItem(-1,
                                          getString(R.string.user_profile_team_label),
                                          "",
                                          0,
                                          true,
                                          false,
                                          false,
                                          false,
                                          Property.Companion.PropertyInputType.TEXT,
                                          arrayListOf(PropertyOption(0, 0, if (teams.size == 1) teams[0].name else getString(R.string.user_profile_team_value_multiple), 0)),
                                          arrayListOf(0),
                                          0))
            }

            if (userProfile != null) {
                if (!userProfile!!.company().isNullOrBlank()) {
                    itemList.add(
                        ProfileOptions.createUserPropertyDisplayItem(
                            this@UserProfileViewActivity,
                            userProfile!!.company()!!,
                            ProfileOptions.Companion.ProfileItemType.COMPANY
                        )
                    )
                }
                if (!userProfile!!.title().isNullOrBlank()) {
                    itemList.add(
                        ProfileOptions.createUserPropertyDisplayItem(
                            this@UserProfileViewActivity,
                            userProfile!!.title()!!,
                            ProfileOptions.Companion.ProfileItemType.TITLE
                        )
                    )
                }
                if (!userProfile!!.linkedin().isNullOrBlank()) {
                    itemList.add(
                        ProfileOptions.createUserPropertyDisplayItem(
                            this@UserProfileViewActivity,
                            userProfile!!.linkedin()!!,
                            ProfileOptions.Companion.ProfileItemType.LINKEDIN
                        )
                    )
                }
                if (!userProfile!!.phone().isNullOrBlank()) {
                    itemList.add(
                        ProfileOptions.createUserPropertyDisplayItem(
                            this@UserProfileViewActivity,
                            userProfile!!.phone()!!,
                            ProfileOptions.Companion.ProfileItemType.PHONE
                        )
                    )
                }
                // Properties with null or empty values are skipped; the remaining values are
                // joined, so ["A", "B"] is shown as "A, B".
                for (property in userProfile!!.properties()) {
                    if (property.values() != null && property.values()!!.isNotEmpty()) {
                        itemList.add(
                            PropertyDisplay(
                                property.name(),
                                "",
                                property.values()!!.joinToString(", "),
                                0
                            )
                        )
                    }
                }
            }
        }

        // The layout manager's scroll state is saved before the adapter is replaced and restored
        // afterwards, so a rebuild such as the block toggle keeps the list position.
        val prevState = optionsRecyclerView.layoutManager?.onSaveInstanceState()

        // Recreate the adapter with the new data
        val adapter = ProfileOptionsAdapter(this@UserProfileViewActivity,
                                            itemList,
                                            true)

        optionsRecyclerView.adapter = adapter

        optionsRecyclerView.layoutManager?.onRestoreInstanceState(prevState)
    }


    /*
    UI Specific overrides
     */

    override fun onBackPressed() {
        // When this screen is hosted inside a parent activity, the result is set on the parent
        // instead of this activity, then the screen finishes.
        val returnIntent = createReturnIntent()
        if (parent == null) {
            setResult(RESULT_OK, returnIntent)
        } else {
            parent.setResult(RESULT_OK, returnIntent)
        }
        finish()
    }

    private fun createReturnIntent(): Intent {
        val intent = Intent()
        // The return intent always carries both extras, even when nothing was edited.
        intent.putExtra("user", viewModel.loggedInUser)
        intent.putExtra("profileImageChanged", profileImageChanged)
        return intent
    }


    /**
     * [OVERRIDE]
     * This callback is called once the child activity finishes and provides a way to capture the returning data
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Re-attaches this activity as the view model's view before the result is handled.
        viewModel.onViewAttached(this)

        // Only results from the profile editor (request 6) count, and only when they are RESULT_OK
        // and carry a "HasChanged" extra.
        if (requestCode == 6 && data != null && resultCode == Activity.RESULT_OK && data.hasExtra("HasChanged")) {
            if (data.hasExtra("user")) {
                // When a user extra is present, the view model's logged-in user is passed to
                // replacePreloadedUser, and the name label is refreshed from the view model.
                viewModel.replacePreloadedUser(viewModel.loggedInUser)
                val nameTextView = findViewById<TextView>(R.id.nameTextView)
                nameTextView.text = viewModel.userName
            }
            if (data.hasExtra("profileImageChanged")) {
                // Kept so that the image change is passed on to this screen's own caller when the
                // user goes back.
                profileImageChanged = data.getBooleanExtra("profileImageChanged", false)
            }
            // A reload happens only if HasChanged is true; when the extra is present but false,
            // the loading screen and reload are skipped.
            if (data.getBooleanExtra("HasChanged", false)) {
                showLoadingScreen()
                viewModel.loadProfileInfo()
            }
        }
    }

    // Item callbacks related to the option
    override fun MultiOptionItemChanged(multiOptionItem: MultiOptionItem) {
        // Not handled on this screen
    }

    /**
     * Only the team row reacts, matched by its label text, and only once a profile and a non-empty
     * team list are loaded. A single team opens directly; several teams open a picker dialog.
     */
    override fun onOptionItemClicked(title: String, position: Int) {
        if (userProfile != null &&
            (!teams.isNullOrEmpty())) {
            when(title) {
                getString(R.string.user_profile_team_label) -> {
                    if ((teams != null) && (teams!!.size == 1)) {
                        OptixNavUtils.Organizations.showTeamProfilePage(this, teams!![0].organizationId)
                    }
                    else {
                        // The picker adapter is built from the same teams list, so the tapped
                        // index maps straight back to the organization that is opened.
                        val teamAdapter = object : AvatarTitleArrayAdapter<Organization>(this, R.layout.list_item_dense_w_avatar_title, teams ?: mutableListOf()) {
                            override fun getTitle(obj: Organization) = obj.name
                            override fun getId(obj: Organization) = obj.organizationId
                            override fun getImageUrl(obj: Organization) = obj.logo
                        }
                        val builder = AlertDialog.Builder(this)
                        builder.setTitle("Select team")
                        builder.setAdapter(teamAdapter) {
                            dialog, index -> OptixNavUtils.Organizations.showTeamProfilePage( this, teams!![index].organizationId)
                        }
                        builder.show()
                    }
                }
            }
        }
    }

    // ------------------------------------------------------
    // ERROR HANDLING
    // ------------------------------------------------------
    // region ERROR HANDLING
    /**
     * Method called when a non recoverable error has been reported
     *
     * @param error Error message to be displayed to the user
     */
    override fun finishWithError(error: String) {
        // Shows the error as a long toast and closes the screen.
        Toast.makeText(this,
                       error,
                       Toast.LENGTH_LONG).show()
        finish()
    }

    override fun showRefreshing(refreshing: Boolean, instant: Boolean) {
        // Maps the view model's refresh state onto the base class loading screen, passing through
        // whether the change should happen instantly.
        if (refreshing) {
            showLoadingScreen(instant)
        }
        else {
            hideLoadingScreen(instant)
        }
    }

    override fun showError(
        code: Int,
        message: String,
        detail: String
    ) {
        // Message and detail are joined with a space in a long toast; the code is not shown to the
        // user.
        Toast.makeText(this, "$message $detail", Toast.LENGTH_LONG).show()
    }
    // endregion ERROR HANDLING
}
