package prilatia.net.optixapp.connect.directory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.R
import prilatia.net.optixapp.utilities.ApiErrorDialogUtil

/**
 * The member directory list with its filter chips; the host activity handles member taps and
 * opens the filter dialogs.
 */
class DirectoryListFragment : Fragment(), DirectoryLifeCycle.View, DirectoryListAdapter.DirectoryListClickListener {

    /**
     * Implemented by the host activity.
     */
    interface DirectoryClickListener {
        fun onMemberClicked(member: Member)
        fun onPresenceChipClicked()
        fun onSkillChipClicked()
        fun onClearChipClicked()
    }

    lateinit var viewModel: DirectoryListViewModel

    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var emptyTextView: TextView
    private lateinit var adapter: DirectoryListAdapter

    private val clickListener: DirectoryClickListener?
        get() = activity as? DirectoryClickListener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_directory_list, container, false)
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout)
        recyclerView = view.findViewById(R.id.recyclerView)
        emptyTextView = view.findViewById(R.id.emptyTextView)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        PrilatiaApplication.appComponent(this).inject(this)

        adapter = DirectoryListAdapter(requireContext(), this, true)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
        swipeRefreshLayout.setOnRefreshListener { viewModel.loadMembers() }
        viewModel.onViewAttached(this)
    }

    override fun onDestroyView() {
        viewModel.onViewDetached()
        super.onDestroyView()
    }

    /**
     * Shows the members the filter dialogs found, with the chips of the filters that found them.
     */
    fun showFilteredListOfMembers(members: List<Member>, locationIds: List<Int>, skills: List<String>) {
        viewModel.clearDisposable()
        swipeRefreshLayout.isRefreshing = false
        adapter.setMembers(members, locationIds, skills)
    }

    fun filterResultsWithString(query: String) {
        adapter.setQueryString(query)
    }

    override fun showRefreshing(showRefreshing: Boolean) {
        swipeRefreshLayout.isRefreshing = showRefreshing
    }

    override fun showErrorMessage(throwable: Throwable) {
        activity?.let { ApiErrorDialogUtil.showSimpleFromException(it, throwable) }
    }

    override fun showListOfMembers(members: List<Member>) {
        adapter.setMembers(members)
    }

    override fun showErrorMessage(show: Boolean) {
        emptyTextView.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onMemberClicked(member: Member) {
        clickListener?.onMemberClicked(member)
    }

    override fun onClearChipClicked() {
        clickListener?.onClearChipClicked()
        viewModel.loadMembers()
    }

    override fun onPresenceChipClicked() {
        clickListener?.onPresenceChipClicked()
    }

    override fun onSkillChipClicked() {
        clickListener?.onSkillChipClicked()
    }

    companion object {
        @JvmStatic
        fun instance(): DirectoryListFragment = DirectoryListFragment()
    }
}
