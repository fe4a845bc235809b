/*
 * Shows a release-notes screen that adds one row per note into a LinearLayout from the inflated
 * template, plus a button that finishes the host activity. onCreateView inflates the screen, calls
 * addReleaseNoteItem once for each note (here there is one), and wires the button.
 */
package prilatia.net.optixapp.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import prilatia.net.optixapp.R;

public class MultipleReleaseNotesFragment extends Fragment {

    /**
     * Builds the fragment with an empty arguments bundle; no parameters are read.
     */
    public static MultipleReleaseNotesFragment instance() {
        Bundle args = new Bundle();
        MultipleReleaseNotesFragment fragment = new MultipleReleaseNotesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_multiple_release_notes, container, false);

        // Receives the note rows; each addReleaseNoteItem call appends one row, in call order.
        LinearLayout itemLayout = (LinearLayout) view.findViewById(R.id.release_notes_item_layout);

        addReleaseNoteItem(inflater, itemLayout, R.drawable.ic_large_checkin, "Daily check-ins",
                "If you have a plan with daily access, check into your venue from the home screen by tapping the checkmark icon." );

        Button launchButton = (Button) view.findViewById(R.id.release_notes_button);
        launchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // getActivity() returns null when the fragment is detached, so this check avoids a
               // NullPointerException on a late click.
               if (getActivity() != null) {
                   getActivity().finish();
               }
            }
        });

        return view;
    }

    /**
     * Inflates the row with the parent for its layout parameters but without attaching it, then
     * adds it with addView. To show another note, call it again with a new icon, title and detail.
     */
    public void addReleaseNoteItem(LayoutInflater inflater, LinearLayout parent, int iconRes, String title, String detail) {
        LinearLayout itemLayout = (LinearLayout) inflater.inflate(R.layout.list_item_w_icon_title_subtitle_bold, parent, false);

        ImageView iconView = (ImageView) itemLayout.findViewById(R.id.iconImageView);
        iconView.setImageResource(iconRes);

        TextView titleTextView = (TextView) itemLayout.findViewById(R.id.titleTextView);
        titleTextView.setText(title);

        TextView detailTextView = (TextView) itemLayout.findViewById(R.id.subtitleTextView);
        detailTextView.setText(detail);

        parent.addView(itemLayout);
    }

}
