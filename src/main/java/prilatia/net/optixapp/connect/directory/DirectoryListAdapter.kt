/*
 * Shows a searchable directory of members in a RecyclerView, with an optional header row of filter
 * chips. setMembers stores the full list and the current filter selections, then reruns
 * setQueryString. setQueryString rebuilds displayMemberList by matching text against each member's
 * name, email and public profile fields, and tells the listener whether the result is empty. When
 * showFilters is true, position 0 is the chip row and each member row is shifted by
 * NUMBER_OF_HEADERS, so getItemViewType, getItemCount and onBindViewHolder must use the same
 * offset. Taps on members and chips are passed to DirectoryListClickListener.
 */
package prilatia.net.optixapp.connect.directory

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import prilatia.net.optixapp.R
import prilatia.net.optixapp.dataModels.ProfileOptions
import prilatia.net.optixapp.dataModels.ProfileOptions.Companion.ProfileItemType
import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.user.BlockedUsers
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.InitialAvatarImage
import prilatia.net.optixapp.utilities.OptixViewUtils
import prilatia.net.optixapp.utilities.isNotNull
import prilatia.net.optixapp.widgets.ChipView
import prilatia.net.optixapp.widgets.ChipView.ChipType
import prilatia.net.optixapp.widgets.ChipView.Companion.ChipStyle

class DirectoryListAdapter(private val context: Context, private val onClickListener: DirectoryListClickListener, private val showFilters: Boolean):RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    private val inflater = LayoutInflater.from(context)

    /**
     * Holds the full member set from setMembers; displayMemberList holds the subset that matches
     * the query and is what the rows show.
     */
    private val memberList = ArrayList<Member>()
    private val displayMemberList = ArrayList<Member>()

    /**
     * Current filter selections; a non-empty list marks the matching chip as selected and makes
     * the Clear chip appear.
     */
    private var locationIds: List<Int> = emptyList()
    private var skills: List<String> = emptyList()


    private var clearChipVisible = false

    /**
     * Keeps the last query so that setMembers can apply it again to new data.
     */
    private var query = ""

    /**
     * Rebuilds displayMemberList from memberList, reports whether the result is empty, and redraws
     * the whole list.
     */
    fun setQueryString(query: String){
        this.query = query

        displayMemberList.clear()
        // A blank or whitespace-only query matches every member.
        if (TextUtils.isEmpty(query.trim())){
            displayMemberList.addAll(memberList)
        }else{
            for (member in memberList){

                // Builds one searchable string per member, e.g. name "Ana" and surname "Ruiz" give
                // "Ana Ruiz " plus the email, so the query " RUIZ " is trimmed and lowercased to
                // "ruiz" and matches.
                var memberCompleteInfo:String = member.name + " " + member.surname + " " + member.email

                // Company, title and city are searched only when ProfileOptions marks that field
                // public, so a hidden field can never cause a match.
                if (ProfileOptions.isFieldPublic(context, ProfileItemType.COMPANY) && member.company.isNotNull()){
                    memberCompleteInfo += " " + member.company
                }
                if (ProfileOptions.isFieldPublic(context, ProfileItemType.TITLE) && member.title.isNotNull()){
                    memberCompleteInfo += " " + member.title
                }
                if (ProfileOptions.isFieldPublic(context, ProfileItemType.CITY) && member.city.isNotNull()){
                    memberCompleteInfo += " " + member.city
                }

                if (memberCompleteInfo.toLowerCase().contains(query.toLowerCase().trim())){
                    displayMemberList.add(member)
                }
            }
        }
        // The error message also shows when memberList itself is empty, not only when the query
        // filters everything out.
        if (displayMemberList.isEmpty()){
            onClickListener.showErrorMessage(true)
        }else{
            onClickListener.showErrorMessage(false)
        }
        notifyDataSetChanged()
    }

    fun setMembers(members: List<Member>, locationIds: List<Int> = emptyList(), skills: List<String> = emptyList()){
        this.memberList.clear()
        this.memberList.addAll(members)
        this.locationIds = locationIds
        this.skills = skills
        // Filtering again with the stored query keeps an active search applied when new data
        // arrives.
        setQueryString(query)
        notifyDataSetChanged()
    }
    /**
     * Indexes displayMemberList directly; no header offset is subtracted here.
     */
    fun getItemFromPosition(position: Int): Member{
        return displayMemberList[position]
    }

    /**
     * With filters on, only position 0 is the header; every other position is a member row.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == 0 && showFilters){
            //first item in recycler is the flexbox with the member filters
            return DIRECTORY_ITEM_FLEX
        }else {
            //regular member
            return DIRECTORY_ITEM_MEMBER
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == DIRECTORY_ITEM_FLEX){
            val view = inflater.inflate(R.layout.list_item_horizontal_flex_box, parent, false)
            return FlexViewHolder(view)
        }else{
            val view = inflater.inflate(R.layout.list_item_w_avatar_title_subtitle, parent, false)
            return MembersViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MembersViewHolder){
            // Turns the adapter position into a list index, e.g. position 3 becomes index 2 when
            // one header row is shown.
            val member = if (showFilters) displayMemberList[position-NUMBER_OF_HEADERS] else displayMemberList[position]
            // A blocked member shows a placeholder title, an empty subtitle and an initials
            // avatar, and their photo URL is never loaded.
            if (BlockedUsers.isBlocked(member.userId)){
                holder.titleTextView.text = "Blocked user"
                holder.subtitleTextView.text = ""
                //cancel previous image task
                AppUtil.cancelImage(context, holder.avatarImageView)
                holder.avatarImageView.setImageBitmap(InitialAvatarImage.getBitmapFromInitial(context, member.userId, User.getInitial(member.name, member.surname, member.email), AppUtil.dpToPixel(40f), 14))
            }else{
                holder.titleTextView.text = AppUtil.formatUserName(member.name, member.surname)
                holder.subtitleTextView.text = getSubtitle(member)
                if (User.isUsingDefaultPhoto(member.imageUrl)) {
                    //cancel previous image task
                    AppUtil.cancelImage(context, holder.avatarImageView)
                    holder.avatarImageView.setImageBitmap(InitialAvatarImage.getBitmapFromInitial(context, member.userId, User.getInitial(member.name, member.surname, member.email), AppUtil.dpToPixel(40f), 14))
                }else{
                    AppUtil.loadImage(context, holder.avatarImageView, member.imageUrl, R.drawable.sd_avatar_blue, null, null)
                }
            }
            // The presence badge goes at the end of the title for every member, blocked ones
            // included.
            OptixViewUtils.addTextViewDrawable(
                holder.titleTextView,
                null,
                null,
                getStatusDrawable(member.status),
                null,
                getStatusColor(member.status),
                R.dimen.activityCommunity_directoryStatusBadgePadding)

            // A new listener is set on each bind so the tap reports the member currently bound,
            // not one from an earlier binding.
            holder.contentLayout.setOnClickListener(object : View.OnClickListener{
                override fun onClick(view: View?) {
                    onClickListener.onMemberClicked(member)
                }
            })
        }
        if (holder is FlexViewHolder) {
            // Clears the chips from the last bind so that rebinding does not add duplicate chips.
            holder.flexboxLayout.removeAllViews()
            var chipText = context.getString(R.string.filter_user_presence_chip)
            val chipView = ChipView(context, chipText, ChipType.CHIP_TYPE_USER_PRESENCE)
            // Mirrors whether any location is selected; together with skills it decides whether
            // the Clear chip is shown.
            var selected = false
            if (locationIds.isNotEmpty()) {
                chipView.setChipStyle(ChipStyle.SELECTED)
            }else{
                chipView.setChipStyle(ChipStyle.OUTLINED)
            }
            if (locationIds.isNotEmpty()){
                selected = true
            }
            chipView.setOnChipListener(object : ChipView.ChipActionListener {

                override fun onChipClicked(title: String, type: ChipType) {
                    onClickListener.onPresenceChipClicked()
                }

                override fun onChipAddClicked(title: String) {
                }

                override fun onChipDeleteClicked(title: String) {
                }
            })
            holder.flexboxLayout.addView(chipView)

            chipText = context.getString(R.string.filter_user_skills_chip)
            val chipMoreView = ChipView(context, chipText, ChipType.CHIP_TYPE_USER_SKILLS)
            if (skills.isNotEmpty()) {
                // Shows how many skills are selected on the skills chip.
                chipMoreView.setMoreFilterNumber(skills.size)
                chipMoreView.setChipStyle(ChipStyle.SELECTED)
            }else {
                chipMoreView.setChipStyle(ChipStyle.OUTLINED)
            }
            chipMoreView.setOnChipListener(object : ChipView.ChipActionListener {

                override fun onChipClicked(title: String, type: ChipType) {
                    onClickListener.onSkillChipClicked()
                }

                override fun onChipAddClicked(title: String) {
                }

                override fun onChipDeleteClicked(title: String) {
                }
            })
            //hide skills filter if the skills field isn't public
            if (ProfileOptions.isFieldPublic(context, ProfileItemType.SKILLS)) {
                holder.flexboxLayout.addView(chipMoreView)
            }

            chipText = "Clear"
            val clearChipView = ChipView(context, chipText, ChipType.CHIP_TYPE_BOOKING_CLEAR_FILTER)
            //show the clear button if either filter chip is selected
            clearChipView.setChipStyle(ChipStyle.CLEAR)
            // Index 0 puts the Clear chip before the other chips.
            if (selected || skills.isNotEmpty()) {
                holder.flexboxLayout.addView(clearChipView, 0)
            }

            clearChipView.setOnChipListener(object : ChipView.ChipActionListener {

                override fun onChipClicked(title: String, type: ChipType) {
                    // Resets only the adapter's filter state; the member list is not filtered
                    // again here, that is left to onClearChipClicked.
                    locationIds = emptyList()
                    skills = emptyList()
                    onClickListener.onClearChipClicked()
                }

                override fun onChipAddClicked(title: String) {
                }

                override fun onChipDeleteClicked(title: String) {
                }
            })
        }
    }

    /**
     * Stores a flag that getClearChipVisibility returns; binding decides the Clear chip from
     * locationIds and skills instead.
     */
    fun setClearChipVisibility(visible: Boolean){
        clearChipVisible = visible
    }
    fun getClearChipVisibility(): Boolean{
        return clearChipVisible
    }


    override fun getItemCount(): Int {
        // Adds one row for the chip header when filters are shown.
        return if (showFilters) displayMemberList.size + NUMBER_OF_HEADERS else displayMemberList.size
    }


    /**
     * Prefers company over title, e.g. company null and title "Designer" give "Designer"; if both
     * are null the subtitle is empty.
     */
    private fun getSubtitle(member: Member): String{
        var subtitle = ""
        if (!AppUtil.isNull(member.company)){
            subtitle = member.company
        }else{
            if (!AppUtil.isNull(member.title)){
                subtitle = member.title
            }
        }
        return subtitle
    }

    /**
     * Maps the status string to a colour resource; any other value, including "unknown", gets
     * presence_unknown.
     */
    private fun getStatusColor(memberStatus: String): Int {
        if ("in_location" == memberStatus) {
            return R.color.checkin_green
        } else if ("in_venue" == memberStatus) {
            return R.color.princeton_orange
        } else if ("away" == memberStatus){
            return R.color.timeline_gray
        }
        return R.color.presence_unknown
    }

    /**
     * Only "unknown" gets the empty badge; every other status, including unrecognised ones, gets
     * the filled badge.
     */
    private fun getStatusDrawable(memberStatus: String): Drawable? {
        if ("unknown" == memberStatus){
            return ContextCompat.getDrawable(context, R.drawable.status_badge_empty)
        }
        return ContextCompat.getDrawable(context, R.drawable.status_badge_fill)
    }



    companion object {
        /**
         * View types returned by getItemViewType and checked in onCreateViewHolder.
         */
        const val DIRECTORY_ITEM_FLEX = 0
        const val DIRECTORY_ITEM_MEMBER = 1
        /**
         * Number of header rows before the first member when showFilters is true.
         */
        const val NUMBER_OF_HEADERS = 1


    }

    /**
     * Callbacks for the screen that hosts the list: empty-result state, member taps and filter
     * chip taps.
     */
    interface DirectoryListClickListener{
        fun showErrorMessage(show: Boolean)
        fun onMemberClicked(member: Member)
        fun onClearChipClicked()
        fun onPresenceChipClicked()
        fun onSkillChipClicked()
    }
}
