package prilatia.net.optixapp.teams.ui

import android.view.View
import prilatia.net.optixapp.connect.directory.Member
import prilatia.net.optixapp.utilities.OptixNavUtils

// Opens the profile of the member whose row was clicked.
internal class TeamProfileActivityRecyclerAdapterOnCreateViewHolderClosure(
    private val adapter: TeamProfileActivity.RecyclerAdapter
) : View.OnClickListener {
    /**
     * The row's adapter position indexes data directly, so that entry must be a Member; any other
     * type fails the cast.
     */
    override fun onClick(view: View) {
        val member = adapter.data[adapter.activity.recyclerView.getChildAdapterPosition(view)] as Member
        OptixNavUtils.Connect.showMemberProfile(adapter.activity, member)
    }
}
