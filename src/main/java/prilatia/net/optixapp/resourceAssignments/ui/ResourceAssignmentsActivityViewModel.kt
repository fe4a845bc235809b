/*
 * Loads resource assignments page by page from the repository, turns each result into adapter rows
 * with formatted date text, and reports progress to whichever view is attached. refreshData resets
 * the paging state and calls loadMoreData. loadMoreData requests page 1 while total is -1, and
 * otherwise requests the next page or ends paging. loadData's subscription appends to the shared
 * lists, keeps one footer row at the end and notifies the view. A view must be attached first to
 * receive callbacks, and detaching disposes any pending requests.
 */
package prilatia.net.optixapp.resourceAssignments.ui

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import io.reactivex.disposables.CompositeDisposable
import prilatia.net.optixapp.R
import prilatia.net.optixapp.resourceAssignments.ResourceAssignmentsRepository
import prilatia.net.optixapp.resourceAssignments.adapter.ResourceAssignmentsAdapter
import prilatia.net.optixapp.resourceAssignments.model.ResourceAssignmentShort
import prilatia.net.optixapp.type.AssignmentOrder
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.rx.withDefaultThreading

class ResourceAssignmentsActivityViewModel(
        private val context: Context,
        val activeMode: Boolean,
        private val assignmentsRepository: ResourceAssignmentsRepository) :
        ResourceAssignmentsActivityLifecycle.ViewModel {


    private var view: ResourceAssignmentsActivityLifecycle.View? = null
    private val disposable = CompositeDisposable()

    /**
     * Every assignment loaded since the last refresh; its size sets the next page number and is
     * compared with total.
     */
    private var assignments = arrayListOf<ResourceAssignmentShort>()

    /**
     * Keyed by assignment id for getItemForAssignmentId; refreshData does not reset it, so entries
     * stay until a load brings the same id again.
     */
    private var assignmentsMap = mutableMapOf<String, ResourceAssignmentShort>()

    /**
     * -1 means no page has arrived since the last refresh; loadMoreData uses this to choose
     * between page 1 and the next page.
     */
    var total = -1
        private set
    private val limit = 50
    private var canLoadMore = true
    /**
     * Rows for the adapter; after each successful load it ends with exactly one SectionFooterItem.
     */
    var displayList = ArrayList<ResourceAssignmentsAdapter.Item>()
        private set


    override fun onViewAttached(callback: Lifecycle.View) {
        // The cast throws if the attached view does not implement this screen's View interface.
        this.view = callback as ResourceAssignmentsActivityLifecycle.View
    }

    override fun onViewDetached() {
        disposable.clear()
        view = null
    }

    override fun refreshData() {
        // Checks the total from before the reset, so an already empty list keeps showing its empty
        // state while reloading.
        if (total == 0) view?.showEmptyState(this, true)
        // Drops any request still in flight, so a page from before the refresh cannot append to
        // the new list.
        disposable.clear()
        assignments = arrayListOf()
        view?.showRefreshing(this, true,true)
        // displayList is not cleared here; loadData clears it when the first page arrives, so old
        // rows stay visible until then.
        total = -1
        canLoadMore = true
        loadMoreData()
    }

    override fun canLoadMoreData(): Boolean {
        return assignments.size < total
    }

    override fun loadMoreData() {
        if (total >= 0) {
            val eventProps = hashMapOf<String, String>()
            eventProps["active"] = activeMode.toString()
            AmplitudeAnalytics.Companion.trackEvent(context, "Resource Assignments List - Fetch more", eventProps)
            if (assignments.size < total) {
                // Example: 100 loaded with limit 50 gives 2.0, rounded to 2, so page 3 is
                // requested.
                val pageCount = assignments.size / limit.toFloat()
                loadData(Math.round(pageCount) + 1)
            } else {
                canLoadMore = false
                // The view is notified only when context is an activity; otherwise this branch
                // does nothing visible.
                if (context is AppCompatActivity) context.runOnUiThread {
                    view?.dataLoaded(this)
                    view?.showRefreshing(this, false,true)
                }
            }
        } else {
            val eventProps = hashMapOf<String, String>()
            eventProps["active"] = activeMode.toString()
            AmplitudeAnalytics.Companion.trackEvent(context, "Resource Assignments List - Load data", eventProps)
            loadData(1)
        }
    }

    private fun loadData(pageNumber: Int) {
        // Active mode lists the earliest first occurrence first, and inactive mode lists the
        // latest first.
        val order = if (activeMode) AssignmentOrder.FIRST_OCCURRENCE_START_TIMESTAMP_ASC
        else AssignmentOrder.FIRST_OCCURRENCE_START_TIMESTAMP_DESC
        disposable.addAll(assignmentsRepository.getResourceAssignments(activeMode, !activeMode, pageNumber, limit, order)
                .withDefaultThreading()
                .subscribe({ result ->
                    if (total >= 0 && total != result.total()) {
                        AmplitudeAnalytics.Companion.trackEvent(context, "Resource Assignments List - Records out of sync")
                        view?.assignmentsTotalChanged(this)
                    } else {
                        // The first page after a refresh replaces the old rows.
                        if (assignments.size == 0) displayList.clear()
                        total = result.total()
                        // Removes the previous page's footer so new items go before a single
                        // footer.
                        if (displayList.lastOrNull()?.type == ResourceAssignmentsAdapter.ResourceAssignmentsAdapterItemType.SECTION_FOOTER)
                            displayList.remove(displayList.last())
                        result.data().forEach {
                            val item = it.fragments().assignmentShortFragment()
                            val ras = ResourceAssignmentShort.fromQueryGetResourceAssignments(item)
                            assignments.add(ras)
                            assignmentsMap[ras.id] = ras

                            val endDate: String
                            if (ras.endTimestamp != null) {
                                val assignmentRecurrenceMessageToEndDateTemplate = context.getString(R.string.resource_assignment_recurrence_date_to_date)
                                endDate = String.format(assignmentRecurrenceMessageToEndDateTemplate,
                                        AppUtil.dateStringMMMD_YYYY(context, ras.startTimestamp, ras.resTimezone),
                                        AppUtil.dateStringMMMD_YYYY(context, ras.endTimestamp - 1, ras.resTimezone))
                            } else {
                                val assignmentRecurrenceMessageToNoEnd = context.getString(R.string.resource_assignment_recurrence_date_to_no_end)
                                endDate = String.format(assignmentRecurrenceMessageToNoEnd,
                                        AppUtil.dateStringMMMD_YYYY(context, ras.startTimestamp, ras.resTimezone))
                            }

                            val dateTime: String?
                            if (ras.recurrenceDaysOfWeek != null && ras.recurrenceTimeOfDay != null) {
                                val assignmentRecurrenceMessage = context.getString(R.string.resource_assignments_recurrence_time)
                                dateTime = String.format(assignmentRecurrenceMessage,
                                        ras.recurrenceDaysOfWeek, ras.recurrenceTimeOfDay)
                            } else {
                                dateTime = ras.recurrenceDaysOfWeek ?: ras.recurrenceTimeOfDay
                            }

                            // Uses the first image URL, or an empty string when there are none.
                            val imageUrl = if (ras.resImgUrls.isNotEmpty()) ras.resImgUrls[0] else ""
                            val assignmentItem = ResourceAssignmentsAdapter.AssignmentItem(
                                    ras.id, ras.resName, endDate, dateTime, imageUrl
                            )
                            displayList.add(assignmentItem)
                        }

                        val eventProps = hashMapOf<String, String>()
                        eventProps["active"] = activeMode.toString()
                        eventProps["count"] = displayList.size.toString()
                        eventProps["total"] = total.toString()
                        eventProps["canLoadMore"] = canLoadMore.toString()
                        AmplitudeAnalytics.Companion.trackEvent(context, "Resource Assignments List - Did fetch", eventProps)
                        // The footer is always the last row and is removed again when the next
                        // page succeeds.
                        displayList.add(ResourceAssignmentsAdapter.SectionFooterItem(canLoadMore))
                        view?.dataLoaded(this)
                    }
                    // Runs after the out-of-sync branch as well as after a normal append.
                    view?.showEmptyState(this, total == 0)
                    view?.showRefreshing(this, false,false)
                }, {
                    // On failure nothing is appended and total is unchanged, so calling
                    // loadMoreData again requests the same page.
                    val eventProps = hashMapOf<String, String>()
                    eventProps["active"] = activeMode.toString()
                    AmplitudeAnalytics.Companion.trackEvent(context, "Resource Assignments List - Did fail fetch", eventProps)
                    view?.showEmptyState(this, total == 0)
                    view?.showError(this, it)
                    view?.showRefreshing(this, false,false)

                }))
    }

    override fun getItemForAssignmentId(id: String): ResourceAssignmentShort? {
        // Returns null for any id not loaded since this view model was created.
        return assignmentsMap.get(id)
    }
}
