/*
 * Declares the contract between the issue report screen and its view model: the view model holds
 * the chosen issue and its note, picture and workspace attachments and sends the report for a
 * given issue level, while the view shows refresh state, report outcome and per-attachment
 * results, with Attachment naming which kind.
 */
package prilatia.net.optixapp.venue.feedback;

import android.content.Intent;

import java.io.File;

import prilatia.net.optixapp.utilities.Lifecycle;

interface ReportFeedbackLifecycle
{
    enum Attachment
    {
        NOTE, PICTURE, WORKSPACE
    }

    interface View extends Lifecycle.View
    {
        void setRefreshing(boolean shouldRefresh, boolean keepInputs, boolean disableInput);
        void showIssueReportFailed();
        void showIssueSuccessfullyReported();
        void showAttachmentAdded(Attachment attachment);
        void showAttachmentFailed(Attachment attachment);
        void detachAttachment(Attachment attachment);
    }

    interface ViewModel extends Lifecycle.ViewModel
    {
        Issue getIssue();
        void setIssue(Intent intent);
        void reportIssue(int issueLevel);

        String getNoteAttachment();
        void attachNote(String note);

        void attachPicture(File picture);

        int getWorkspaceAttachment();

        void attachWorkspace(int workspaceId, int bestLocationId);

        int getOverrideLocationId();

        void onAttachmentActionCancelled();
    }
}
