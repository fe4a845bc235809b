/*
 * Turns a click on a row view into navigation. The view's adapter position is looked up in the
 * recycler view of the adapter's activity, and the entry at that position in the adapter's data is
 * opened as a member profile.
 */
package prilatia.net.optixapp.teams.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import prilatia.net.optixapp.connect.directory.Member
import prilatia.net.optixapp.utilities.OptixNavUtils

// Opens the profile of the member whose row was clicked.
internal class TeamProfileActivityRecyclerAdapterOnCreateViewHolderClosure(
    private val adapter: TeamProfileActivity.RecyclerAdapter
) : View.OnClickListener {
    override fun onClick(view: View) {
        val position = adapter.activity.recyclerView.getChildAdapterPosition(view)
        // A row that is being removed or is not yet laid out reports NO_POSITION, and indexing
        // data with it would fail.
        if (position == RecyclerView.NO_POSITION) return
        val member = adapter.data[position] as Member
        OptixNavUtils.Connect.showMemberProfile(adapter.activity, member)
    }
}
