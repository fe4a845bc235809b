/*
 * Fills a GroupRecyclerView with the Connect tab's groups. On creation it draws cached groups or
 * placeholders, and each start or swipe fetches the selected location's content and replaces them.
 * Taps go through itemClickListener to deep links or profile pages. Pending requests are cleared
 * on stop, and the scroll position arrives in the fragment's arguments.
 */
package prilatia.net.optixapp.connect.ui

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.HomeActivity
import prilatia.net.optixapp.connect.data.ConnectRepository
import prilatia.net.optixapp.fragments.MainNavigationFragment
import prilatia.net.optixapp.homepage.model.ActionItem
import prilatia.net.optixapp.homepage.model.Group
import prilatia.net.optixapp.homepage.model.GroupItem
import prilatia.net.optixapp.homepage.model.LoadingGroup
import prilatia.net.optixapp.homepage.model.LoadingItem
import prilatia.net.optixapp.homepage.model.ProfileItem
import prilatia.net.optixapp.homepage.model.removeInvalidGroupsFromSection
import prilatia.net.optixapp.homepage.model.separateSectionIntoGroups
import prilatia.net.optixapp.homepage.ui.GroupItemRecyclerView
import prilatia.net.optixapp.homepage.ui.GroupRecyclerView
import prilatia.net.optixapp.utilities.ApiErrorDialogUtil
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.rx.observeOnMain
import prilatia.net.optixapp.venue.VenueRepository

/**
 * The Connect tab: the groups the venue shows its community (members, teams, calls to action and
 * articles), from members/mobile/connect/.
 */
class ConnectFragment : MainNavigationFragment() {

    @Inject lateinit var connectRepo: ConnectRepository
    @Inject lateinit var venueRepo: VenueRepository

    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var groupRecyclerView: GroupRecyclerView
    private val disposable = CompositeDisposable()

    override fun getNavigationId(): Int = R.id.navigation_icon_2

    override fun getPageTitleResId(): Int = R.string.main_navigation_item_connect_title

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs here, before onCreateView and onStart, because refreshContent reads both
        // injected repositories.
        PrilatiaApplication.appComponent(this).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_connect, container, false)
        swipeRefreshLayout = view.findViewById(R.id.refreshLayout)
        groupRecyclerView = view.findViewById(R.id.groupRecyclerView)
        // itemClickListener is a property initialised at construction, so it is already set here
        // although it is declared further down.
        groupRecyclerView.registerGroupItemDelegateFactory(ConnectAdapterDelegatesFactory(itemClickListener))
        swipeRefreshLayout.setOnRefreshListener { refreshContent(false) }

        // The groups the home screen cached on an earlier visit are shown at once; otherwise
        // placeholder rows until the server answers.
        val cached = (activity as? HomeActivity)?.getConnectFragmentCache() ?: emptyList()
        // Cached groups go through the same removeInvalidGroupsFromSection and
        // separateSectionIntoGroups steps as fresh results, so both render alike. An empty cache
        // gives one LoadingGroup of three LoadingItem rows.
        groupRecyclerView.setGroups(if (cached.isNotEmpty()) cached.removeInvalidGroupsFromSection().separateSectionIntoGroups()
                else listOf(LoadingGroup(listOf(LoadingItem(), LoadingItem(), LoadingItem()))))
        // Posted so the saved position is applied after the groups set just above, not to an empty
        // list. Absent or null state skips the restore.
        arguments?.getParcelable<Parcelable>(ARG_SCROLL_STATE)?.let { state ->
            groupRecyclerView.post { groupRecyclerView.layoutManager?.onRestoreInstanceState(state) }
        }
        return view
    }

    override fun onStart() {
        super.onStart()
        // Every start refetches without the spinner, leaving the cached or placeholder rows in
        // view until the answer arrives.
        refreshContent(false)
    }

    override fun onStop() {
        // clear disposes pending requests so no callback touches the views after stop, yet it
        // keeps the container usable for the next onStart.
        disposable.clear()
        super.onStop()
    }

    override fun getCurrentScrollState(): Parcelable? = groupRecyclerView.layoutManager?.onSaveInstanceState()

    override fun refreshContent(forceLoading: Boolean) {
        if (forceLoading) swipeRefreshLayout.isRefreshing = true
        // blockingFirst waits for the first location id, so the request is for the location
        // selected at this moment.
        disposable.add(connectRepo.getConnectContent(venueRepo.selectedLocationId.blockingFirst())
                .observeOnMain()
                .subscribe({ groups: List<Group> ->
                    swipeRefreshLayout.isRefreshing = false
                    groupRecyclerView.setGroups(groups.removeInvalidGroupsFromSection().separateSectionIntoGroups())
                }, {
                    swipeRefreshLayout.isRefreshing = false
                    // An error keeps the rows already shown and is reported in a dialog, which is
                    // skipped when the fragment has no activity.
                    activity?.let { activity -> ApiErrorDialogUtil.showSimpleFromException(activity, it) }
                }))
    }

    private val itemClickListener = object : GroupItemRecyclerView.GroupItemClickListener {
        override fun onGroupItemClicked(item: GroupItem) {
            // An ActionItem with a null or empty linkTarget does nothing. Every item other than a
            // ProfileItem stops at the next check.
            if (item is ActionItem && !item.linkTarget.isNullOrEmpty()) openSharedDeepLinks(item.linkTarget)
            if (item !is ProfileItem) return
            // A ProfileItem may carry a member, an organization or both, and each one present
            // opens its own profile page.
            item.member?.let { OptixNavUtils.Connect.showMemberProfile(requireContext(), it) }
            item.organization?.let { OptixNavUtils.Organizations.showTeamProfilePage(requireContext(), it.organizationId) }
        }

        override fun onGroupDeepLinkClicked(linkUrl: String?, title: String?) {
            if (!linkUrl.isNullOrEmpty()) openSharedDeepLinks(linkUrl)
        }
    }

    companion object {
        private const val ARG_SCROLL_STATE = "scroll_y"

        @JvmStatic
        fun instance(scrollState: Parcelable?): ConnectFragment {
            val fragment = ConnectFragment()
            fragment.arguments = Bundle().apply { putParcelable(ARG_SCROLL_STATE, scrollState) }
            return fragment
        }
    }
}
