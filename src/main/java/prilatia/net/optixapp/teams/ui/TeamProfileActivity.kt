/*
 * Shows one team's profile. onCreate reads the team id from the launching intent and builds a view
 * model with the injected user repository. The view model is attached only between onResume and
 * onPause, and it hands the team to showTeamProfile. That method either hides the content for a
 * blocked team or fills in the title, logo, details, links and specialty chips, then passes the
 * members to a horizontal avatar strip. While the strip's overrideTouchEvents flag is set it shows
 * at most maxItems overlapping avatars plus a "+X" bubble. A click clears the flag and rebinds
 * each row, and RecyclerViewAnimator slides the rows apart.
 */
package prilatia.net.optixapp.teams.ui

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexboxLayout

import javax.inject.Inject

import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.connect.directory.Member
import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.teams.BlockedTeams
import prilatia.net.optixapp.teams.model.Organization
import prilatia.net.optixapp.user.BlockedUsers
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.ApiErrorDialogButton
import prilatia.net.optixapp.utilities.ApiErrorDialogUtil
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.InitialAvatarImage
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.bind
import prilatia.net.optixapp.utilities.dimen
import prilatia.net.optixapp.utilities.failNoValue
import prilatia.net.optixapp.utilities.getScreenWidth
import prilatia.net.optixapp.utilities.setText
import prilatia.net.optixapp.widgets.ChipView
import prilatia.net.optixapp.widgets.CircleImageView
import prilatia.net.optixapp.widgets.ClickableRecyclerView

class TeamProfileActivity : GenericActivity(), TeamProfileLifecycle.View {

  @Inject lateinit var userRepository: UserRepository

  internal lateinit var viewModel: TeamProfileLifecycle.ViewModel

  /**
   * Item id shared by both the block and unblock labels, so onOptionsItemSelected decides what to
   * do from the team's current state, not from the label.
   */
  private val MENU_BLOCK_TEAM = Menu.FIRST

  internal val recyclerView      by bind<ClickableRecyclerView>(R.id.peopleRecyclerView )
  private val titleTextView      by bind<TextView             >(R.id.teamTitleTextView   )
  private val logoImageView      by bind<ImageView            >(R.id.logoImageView       )
  /**
   * -1 means no id was supplied; onCreate rejects it.
   */
  internal var teamId: Int = -1


  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Injection must come before userRepository is read when the view model is built, or the
    // lateinit read throws.
    PrilatiaApplication.appComponent(this).inject(this)
    teamId = intent.getIntExtra("team_id", -1)
    if (teamId == -1) failNoValue("You must start this activity with team ID.")
    viewModel = TeamProfileViewModel(userRepository, teamId)
    setContentView(R.layout.activity_team_profile)
    setupDefaultToolbar("")
    // The adapter has to exist before showTeamProfile casts recyclerView.adapter to
    // RecyclerAdapter.
    prepareRecyclerView()
  }


  companion object {

    /**
     * Stores the id under the same "team_id" key that onCreate reads.
     */
    @JvmStatic fun getStartingIntent(context: Context, teamId: Int): Intent =
      Intent(context, TeamProfileActivity::class.java).putExtra("team_id", teamId)
  }


  override fun onResume() {
    super.onResume()
    viewModel.onViewAttached(this)
    // team() can be null before the first load; a cached team is drawn again on each resume.
    viewModel.team()?.let { showTeamProfile(it) }
  }


  override fun onPause() {
    super.onPause()
    // Pairs with onViewAttached in onResume.
    viewModel.onViewDetached()
  }


  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    super.onCreateOptionsMenu(menu)
    // Clearing first keeps a single block item whenever invalidateOptionsMenu rebuilds the menu.
    menu.clear()
    if (BlockedTeams.isBlocked(teamId)) menu.add(
      Menu.NONE, MENU_BLOCK_TEAM, Menu.NONE, "Unblock team")
    else menu.add(Menu.NONE, MENU_BLOCK_TEAM, Menu.NONE, "Block team")
    return true
  }


  override fun onOptionsItemSelected(menuItem: MenuItem): Boolean = when (menuItem.itemId) {

    android.R.id.home -> {
      onBackPressed()
      true
    }

    MENU_BLOCK_TEAM -> {
      when (BlockedTeams.isBlocked(teamId)) {
        // BlockedTeams checks ids as Int but stores them from strings, hence toString.
        true  -> BlockedTeams.unblockTeam(teamId.toString())
        false -> BlockedTeams.blockTeam(teamId.toString()  )
      }
      // After 50 ms on the main thread the menu is rebuilt so its label flips, and the profile is
      // redrawn so the blocked content is hidden or shown again.
      Handler(Looper.getMainLooper()).postDelayed(
        {
          invalidateOptionsMenu()
          viewModel.team()?.let { showTeamProfile(it) }
        },
        50,
      )
      true
    }

    else -> super.onOptionsItemSelected(menuItem)
  }


  private fun prepareRecyclerView() {
    // reverseLayout is true, so position 0 sits at the end of the row, and stackFromEnd anchors
    // the items there.
    val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true)
    layoutManager.stackFromEnd = true
    recyclerView.setLayoutManager(layoutManager)
    recyclerView.addItemDecoration(
      ItemDecorator(
        dimen(R.dimen.team_profile_page_person_item_padding)))
    recyclerView.itemAnimator = RecyclerViewAnimator()
    recyclerView.adapter      = RecyclerAdapter()
    // Clicking the strip switches it from collapsed to expanded.
    recyclerView.setOnClickListener { unlockRecyclerView() }
  }


  private fun unlockRecyclerView() {
    recyclerView.overrideTouchEvents = false
    // notifyItemChanged per row, not a full data set change, sends each row through
    // RecyclerViewAnimator.animateChange. The null payload forces a full rebind.
    for (i in 0 until (recyclerView.adapter?.itemCount ?: 0))
      recyclerView.adapter?.notifyItemChanged(i, null)
  }


  override fun showTeamProfile(team: Organization) {
    titleTextView.text = team.name
    // For a blocked team the logo is cleared, the industry line shows a label, and the whole
    // content is hidden. The early return also skips the member list.
    if (BlockedTeams.isBlocked(team.organizationId)) {

      // Removes the team logo/image.
      AppUtil.loadImage(this, logoImageView, null, 0, null)
      findViewById<View>(R.id.teamIndustryTextView).visibility = View.VISIBLE
      findViewById<TextView>(R.id.teamIndustryTextView).text = "Blocked team"

      findViewById<View>(R.id.contentLayout).visibility = View.GONE
      return
    }
    // Needed because an earlier call may have hidden the content before the team was unblocked.
    findViewById<View>(R.id.contentLayout).visibility = View.VISIBLE

    val aboutLayout = findViewById<View>(R.id.aboutLayout)
    aboutLayout.run {
      findViewById<TextView>(R.id.titleTextView   ).setText(R.string.generic_about)
      findViewById<TextView>(R.id.subtitleTextView).setText(
        team.profile, R.string.team_profile_fallback_desc)
    }

    team.headquarter?.let {
      if (it.isNotEmpty()) {
        findViewById<View>(R.id.cityLayout).run {
          visibility = View.VISIBLE
          findViewById<TextView>(R.id.titleTextView   ).text = getString(R.string.team_profile_city)
          findViewById<TextView>(R.id.subtitleTextView).text = it
        }
      }
    }

    // With no logo, an initial avatar is drawn from the first character of the name, for example
    // "Acme" gives "A". An empty name gives an empty string.
    if (team.logo.isNullOrEmpty())
      logoImageView.setImageBitmap(
        generateBitmapFromText(team.organizationId, when (team.name.length) {
          0    -> ""
            else -> team.name.subSequence(0, 1).toString()
        })
      )
    else AppUtil.loadImage(this, logoImageView, team.logo, 0, null)

    // Reset first, because after unblocking the view may still hold the "Blocked team" text.
    findViewById<View>(R.id.teamIndustryTextView).visibility = View.GONE
    findViewById<TextView>(R.id.teamIndustryTextView).text = ""
    team.industry?.let {
      if (it.isNotEmpty()) {
        findViewById<View>(R.id.teamIndustryTextView).visibility = View.VISIBLE
        findViewById<TextView>(R.id.teamIndustryTextView).text = it
      }
    }

    team.twitterUsername?.let {
      findViewById<View>(R.id.twitterBtn).run {
        visibility = View.VISIBLE
        setOnClickListener { OptixNavUtils.Misc.openTwitterApp(this@TeamProfileActivity, team.twitterUsername) }
      }
    }

    if (!team.website.isNullOrEmpty()) {
      findViewById<View>(R.id.webLinkBtn).run {
        visibility = View.VISIBLE

        setOnClickListener {  OptixNavUtils.openBrowser(this@TeamProfileActivity, team.website) }
      }
    }
    buildFieldFlexLayout(team)
    (recyclerView.adapter as RecyclerAdapter).addPeople(team.members)
  }

  private fun buildFieldFlexLayout(team: Organization) {
    val flexBoxLayout: FlexboxLayout = findViewById(R.id.flexboxLayout)

    // if there is no team specialty then return
    if (team.specialties == null || team.specialties!!.isEmpty()){
      return
    }
    //This is for team specialties
    flexBoxLayout.visibility = View.VISIBLE
    findViewById<View>(R.id.fieldLabel).visibility = View.VISIBLE
    // Cleared so that repeated calls from onResume or after unblocking don't duplicate chips.
    flexBoxLayout.removeAllViews()
    for (chipViewTxt in team.teamSpecialty) {
      if (chipViewTxt != "") {
        flexBoxLayout.addView(ChipView(this@TeamProfileActivity, chipViewTxt))
      }
    }
  }

  inner class RecyclerAdapter : RecyclerView.Adapter<PeopleViewHolder>() {
    val activity: TeamProfileActivity get() = this@TeamProfileActivity
    private val inflater: LayoutInflater = LayoutInflater.from(this@TeamProfileActivity)
    var data: List<Member> = listOf()

    /**
     * Computed once when the adapter is built, with integer division. For example, width 1080,
     * margin 16, bubble 120 and padding 10 give (1080 - 32) / 130 = 8.
     */
    private val maxItems = // People to show
      (this@TeamProfileActivity.getScreenWidth() -
          this@TeamProfileActivity.dimen(R.dimen.activity_horizontal_margin) * 2) /
      (this@TeamProfileActivity.dimen(R.dimen.team_profile_page_person_bubble_size) +
          getItemPadding())

    private fun getItemOffset(    ): Int =
      this@TeamProfileActivity.dimen(R.dimen.team_profile_page_person_item_offset)
    private fun getItemPadding(   ): Int =
      this@TeamProfileActivity.dimen(R.dimen.team_profile_page_person_item_padding)
    fun    getMaxItems(           ): Int = maxItems

    fun addPeople(members: List<Member>?) {
      // A reversed view of the members; null becomes an empty list.
      data = members?.asReversed().orEmpty()
      when (recyclerView.overrideTouchEvents) {
        // Only while collapsed: the strip stays collapsed only if there are more members than fit.
        // With maxItems 8 and 5 members the flag is cleared and everyone is shown. Once cleared,
        // the flag is never set here again.
        true -> { recyclerView.overrideTouchEvents = data.size > maxItems }
        false -> { }
      }
      notifyDataSetChanged()
    }

    override fun getItemCount(    ): Int = data.size

    override fun onCreateViewHolder(
      parent:   ViewGroup,
      viewType: Int,
    ): PeopleViewHolder {
      val view = inflater.inflate(R.layout.list_item_person_avatar, parent, false)
      val vm   = PeopleViewHolder(view)
      vm.itemView.setOnClickListener(TeamProfileActivityRecyclerAdapterOnCreateViewHolderClosure(this))
      return vm
    }

    override fun onBindViewHolder(holder: PeopleViewHolder, position: Int) {
      (holder.itemView as CircleImageView).run {
        when (recyclerView.overrideTouchEvents) {
          // Touch events not overridden, show every person.
          false -> {
            visibility = View.VISIBLE
            loadPersonPicture(data[position], this)
          }

          // Collapsed list: show up to maxItems people and a "+X" bubble for the rest.
          true -> {
            // This position corresponds to the position in the recycler view. It's not opposite from what it seem to be,
            // but if you think about it, it is related to the order of the element. If you are displaying 5 members, then
            // the member on position 0 is not the "first" one ever, but the first one displayed in this small list. so statement
            // below might seem backwards, but it correct and needed as it is.
            val revertedPos = itemCount - 1 - position
            // Pulls each bubble left in proportion to its reversed index so the bubbles overlap.
            // With offset 40, padding 10 and revertedPos 2, the shift is -150. The expanded branch
            // leaves this value; the animator moves it back to 0.
            translationX = (-(getItemOffset() + getItemPadding()) * (revertedPos + 1)).toFloat()

            // All good, photo goes to view.
            if ((revertedPos >= 0) && (revertedPos < maxItems)) {
              visibility = View.VISIBLE
              loadPersonPicture(data[position], this)

              // Given position should be display as "+X" circle.
            } else if (revertedPos == maxItems) {
              visibility = View.VISIBLE
              setImageBitmap(generateBitmapFromText(teamId, "+${data.size - maxItems}"))

              // Given position should stay invisible.
            } else visibility = View.INVISIBLE
          }
        }
      }
    }

    private fun loadPersonPicture(person: Member, imageView: ImageView) {
      // Blocked users and users with the default photo get an initial avatar instead of a loaded
      // image.
      when (BlockedUsers.isBlocked(person.userId) || User.isUsingDefaultPhoto(person.imageUrl)) {
        true -> imageView.setImageBitmap(
          generateBitmapFromText(person.userId, User.getInitial(person.name, person.surname, person.email)))
        else -> AppUtil.loadImage(
          this@TeamProfileActivity, imageView, person.imageUrl, 0, null)
      }
    }
  }

  class PeopleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

  /**
   * Adds the given padding to the left side of every item.
   */
  class ItemDecorator(private val padding: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
      outRect: Rect,
      view:    View,
      parent:  RecyclerView,
      state:   RecyclerView.State
    ) {
      outRect.left = padding
    }
  }

  private fun generateBitmapFromText(id: Int, initial: String): Bitmap {
    // The bitmap is sized to the bubble dimension, so avatars, the "+X" bubble and the team logo
    // fallback share one size.
    return InitialAvatarImage.getBitmapFromInitial(
      this, id, initial,
      dimen(R.dimen.team_profile_page_person_bubble_size),
      20,
    )
  }

  override fun showError(t: Throwable) {
    // The dialog's single button closes the screen.
    val retry = ApiErrorDialogButton("CANCEL") { finish() }
    // API failures show the server's code and messages; anything else shows code 999 with a
    // generic text.
    when(t) {
      is ApiRequestException -> ApiErrorDialogUtil(
        this, t.code, t.errorMessage, t.detail, null, null, retry, null, null)
      else                   -> ApiErrorDialogUtil(
        this, 999, "Unknown error", "Error while obtaining team information.", null, null, retry, null, null)
    }
  }

  inner class RecyclerViewAnimator : DefaultItemAnimator() {

    /**
     * Reusing the same holder lets the change animation start from the view's collapsed
     * translationX instead of from a fresh view.
     */
    override fun canReuseUpdatedViewHolder(
      viewHolder: RecyclerView.ViewHolder,
    ): Boolean = true

    override fun animateChange(
      oldHolder: RecyclerView.ViewHolder,
      newHolder: RecyclerView.ViewHolder,
      preInfo:   RecyclerView.ItemAnimator.ItemHolderInfo,
      postInfo:  RecyclerView.ItemAnimator.ItemHolderInfo,
    ): Boolean {
      val adapter    = recyclerView.adapter as RecyclerAdapter
      val revPos     = adapter.itemCount - 1 - newHolder.adapterPosition
      val animator   = newHolder.itemView.animate()
      animator.translationX(0f)
      // Later positions run longer; position 4 lasts 200 + 200 = 400 ms.
      animator.duration = 200 + (newHolder.adapterPosition * 50L)

      // Rows past the "+X" bubble start at once; the others are staggered by 30 ms per position.
      animator.startDelay = when (revPos > adapter.getMaxItems()) {
        false -> newHolder.adapterPosition * 30L
        true  -> 0L
      }
      animator.interpolator = FastOutSlowInInterpolator()

      animator.withEndAction(
        TeamProfileActivityRecyclerViewAnimatorAnimateChangeInlinedWithLambda1(this, newHolder, revPos, adapter))
      // The animation is already running through ViewPropertyAnimator, so false tells RecyclerView
      // there is nothing pending for runPendingAnimations.
      return false
    }
  }
}
