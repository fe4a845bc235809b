/*
 * Displays a full-screen WarningMessageLayout whose message type can be set before or after the
 * view exists. setType stores the type, and an optional button label and action, in fields. If the
 * layout already exists it applies them at once; onCreateView applies the stored values when it
 * inflates the layout, so calls work in either order.
 */
package prilatia.net.optixapp.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.widgets.WarningMessageLayout;

public class FullsizeMessageFragment extends Fragment {

    private WarningMessageLayout messageLayout;
    private WarningMessageLayout.MessageType messageType;

    /**
     * Used only when both the label and the runnable are non-null; otherwise the plain message
     * type is applied.
     */
    private String actionButtonLabel;
    private Runnable actionButtonRunnable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        messageLayout = (WarningMessageLayout) inflater.inflate(R.layout.fragment_fullsize_message, container, false);

        // If setType was never called, the layout keeps the state it was inflated with.
        if (messageType != null) {
            if (actionButtonLabel != null && actionButtonRunnable != null)
                messageLayout.setMessageType(messageType, actionButtonLabel, actionButtonRunnable);
            else
                messageLayout.setMessageType(messageType);
        }

        return messageLayout;
    }


    /**
     * Leaves any label and runnable from an earlier three-argument call in place; if the view is
     * created again, onCreateView uses them with this type.
     */
    public void setType(WarningMessageLayout.MessageType type) {
        messageType = type;

        if (messageLayout != null)
            messageLayout.setMessageType(type);
    }

    public void setType(WarningMessageLayout.MessageType type, String actionButtonLabel, Runnable actionButtonRunnable) {
        messageType = type;
        this.actionButtonLabel = actionButtonLabel;
        this.actionButtonRunnable = actionButtonRunnable;

        if (messageLayout != null)
            messageLayout.setMessageType(type, actionButtonLabel, actionButtonRunnable);
    }
}
