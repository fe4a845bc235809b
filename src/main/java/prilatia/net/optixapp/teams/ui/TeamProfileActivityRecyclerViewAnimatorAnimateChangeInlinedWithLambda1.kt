/*
 * Callback that reports the end of newHolder's add animation through dispatchAddFinished, so
 * RecyclerView no longer treats that holder as animating.
 */
package prilatia.net.optixapp.teams.ui

import androidx.recyclerview.widget.RecyclerView

internal class TeamProfileActivityRecyclerViewAnimatorAnimateChangeInlinedWithLambda1(
    private val animator: TeamProfileActivity.RecyclerViewAnimator,
    private val newHolder: RecyclerView.ViewHolder,
    private val realPos: Int,
    private val adapter: TeamProfileActivity.RecyclerAdapter
) : Runnable {
    override fun run() {
        animator.dispatchAddFinished(newHolder)
    }
}
