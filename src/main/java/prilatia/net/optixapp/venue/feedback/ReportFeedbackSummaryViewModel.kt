/*
 * Holds the state of one issue report while a view is attached. setIssue reads the issue position
 * and an optional workspace and location override from the starting intent, the attach methods add
 * a note, picture or workspace, and reportIssue sends them with the repository's selected
 * location. setIssue must run before reportIssue, which dereferences issue with !!. onViewDetached
 * clears pending subscriptions, drops the view and deletes the temporary picture file.
 */
package prilatia.net.optixapp.venue.feedback

import android.content.Intent

import io.reactivex.disposables.CompositeDisposable

import java.io.File

import javax.inject.Inject

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.venue.VenueRepository

import timber.log.Timber

class ReportFeedbackSummaryViewModel @Inject constructor(private val app: PrilatiaApplication,
                                                         private val repository: VenueRepository) : ReportFeedbackLifecycle.ViewModel {

    /**
     * Cleared on detach, so a report still in flight no longer calls back into a dropped view.
     */
    private val disposable = CompositeDisposable()

    private var view: ReportFeedbackLifecycle.View? = null

    /**
     * Type of [Issue] to be reported
     */
    private var issue: Issue? = null

    /**
     * Optional note attachment to report
     */
    private var noteAttachment: String? = null
    /**
     * Optional workspace attachment to report
     */
    private var selectedWorkspaceId = WorkspaceSelectorActivity.DEFAULT_SELECTED_WORKSPACE
    /**
     * When positive, the issue is reported for this location instead of the selected one
     */
    private var overrideLocationId = -1
    /**
     * Optional picture attachment to report
     */
    private var currentPhotoPath: String? = null

    override fun onViewAttached(view: Lifecycle.View) {
        // Throws ClassCastException when the view does not implement ReportFeedbackLifecycle.View.
        this.view = view as ReportFeedbackLifecycle.View
    }

    override fun onViewDetached() {
        disposable.clear()
        view = null
        deleteTemporaryPictureFromCache()
    }

    override fun setIssue(fromIntent: Intent?) {

        if (fromIntent == null || !fromIntent.hasExtra("extra:picker_issue_position")) {
            throw IllegalArgumentException("Start this activity with starter methods")
        }

        // A negative or too-large position, for example 5 when there are five issues, throws
        // IndexOutOfBoundsException below, which is rethrown as IllegalArgumentException.
        val position = fromIntent.getIntExtra("extra:picker_issue_position", -1)

        try {
            issue = Issue.ALL_ISSUES[position]
        } catch (exception: IndexOutOfBoundsException) {
            throw IllegalArgumentException(
                    "You must pass position within bounds of all available issues in " + Issue.ALL_ISSUES.toString())
        }

        val workspaceSelected = fromIntent.getIntExtra("workspace_id", WorkspaceSelectorActivity.DEFAULT_SELECTED_WORKSPACE)
        val locationOverrideId = fromIntent.getIntExtra("override_location_id", -1)
        // When the intent's workspace id is -1 or less, attachWorkspace returns early and both
        // defaults stay.
        attachWorkspace(workspaceSelected, locationOverrideId)
    }

    override fun getIssue(): Issue? {
        return issue
    }

    override fun getNoteAttachment(): String? {
        return noteAttachment
    }

    override fun getWorkspaceAttachment(): Int {
        return selectedWorkspaceId
    }

    override fun getOverrideLocationId(): Int {
        return overrideLocationId
    }

    override fun attachPicture(imageFile: File) {
        currentPhotoPath = imageFile.path
        view?.showAttachmentAdded(ReportFeedbackLifecycle.Attachment.PICTURE)
    }

    override fun attachNote(note: String) {
        noteAttachment = note
        view!!.showAttachmentAdded(ReportFeedbackLifecycle.Attachment.NOTE)
    }

    /**
     * Ids of -1 or below are ignored together with the override, so (-1, 7) leaves the workspace
     * and overrideLocationId unchanged and the view unnotified.
     */
    override fun attachWorkspace(workspaceId: Int, overrideLocationId: Int) {
        if (workspaceId <= -1) {
            return
        }
        selectedWorkspaceId = workspaceId
        this.overrideLocationId = overrideLocationId
        // Notify view that status should change
        view?.showAttachmentAdded(ReportFeedbackLifecycle.Attachment.WORKSPACE)
    }

    /**
     * With the path dropped, the next report sends no picture and detach no longer deletes that
     * file.
     */
    override fun onAttachmentActionCancelled() {
        // Clear any temporarily saved picturePath
        currentPhotoPath = null
    }

    override fun reportIssue(selectedOption: Int) {

        // The option index must fall inside the current issue's options; with three options only 0
        // to 2 pass.
        if (selectedOption < 0 || selectedOption >= issue!!.options.size) {
            throw IllegalArgumentException("You must pass valid option.")
        }

        // Replaces the issue with a copy holding the chosen option; Int.MIN_VALUE there counts as
        // no selection and is rejected.
        issue = Issue.withSelectedOption(issue!!, selectedOption)

        if (Int.MIN_VALUE == issue!!.selectedOption) {
            throw IllegalArgumentException("You must pass valid option.")
        }

        val reportedIssue: Issue? = issue
                ?: throw IllegalArgumentException("You must first select issue to report.")

        // Stays null when no picture is attached, so the report goes out without one.
        val photoFile = currentPhotoPath?.let { File(it) }

        // Waits for the repository's selected location, then sends the report; an override of 12
        // sends location 12, while 0 or -1 falls back to the selected location.
        disposable.add(repository.selectedLocationId
                .flatMap { locationId ->
                    // Check if reportIssue includes optional data to attach to in which case we should override current locationId
                    val locId = if (overrideLocationId > 0) overrideLocationId else locationId!!
                    // Now execute venue repository call
                    repository.reportIssue(reportedIssue!!, locId, selectedWorkspaceId, noteAttachment, photoFile)
                }
                .subscribe({
                    // On success, stops the refreshing state, shows confirmation and deletes the
                    // temporary picture.
                    AmplitudeAnalytics.trackEvent(app, "Report an Issue - Success")
                    view?.setRefreshing(false, false, true)
                    view?.showIssueSuccessfullyReported()
                    deleteTemporaryPictureFromCache()
                }) { throwable ->
                    Timber.e(throwable)
                    AmplitudeAnalytics.trackEvent(app, "Report an Issue - Failed")
                    view?.setRefreshing(false, false, false)
                    view?.showIssueReportFailed()
                })

        // Shows the refreshing state while the request runs; both result callbacks turn it off.
        view?.setRefreshing(true, false, true)
    }

    /**
     * Deletes the temporarily saved picture if its path is set and the file still exists
     */
    private fun deleteTemporaryPictureFromCache() {
        // The result of delete is ignored, and the path stays set afterwards.
        currentPhotoPath?.let {
            val imageFile = File(it)
            if (imageFile.exists()) {
                imageFile.delete()
            }
        }
    }
}
