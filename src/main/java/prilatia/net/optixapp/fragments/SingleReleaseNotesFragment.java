/*
 * Shows a single release note (image, title and HTML detail text) in a fixed layout whose button
 * finishes the host activity. addReleaseNoteItem fills views that already exist in the inflated
 * layout, so calling it again overwrites the note instead of adding one.
 */
package prilatia.net.optixapp.fragments;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import prilatia.net.optixapp.R;

public class SingleReleaseNotesFragment extends Fragment {

    /**
     * Builds the fragment with an empty arguments bundle; no parameters are read.
     */
    public static SingleReleaseNotesFragment instance() {
        Bundle args = new Bundle();
        SingleReleaseNotesFragment fragment = new SingleReleaseNotesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_single_release_notes, container, false);

        addReleaseNoteItem(view, R.drawable.whats_new_july18, "A new and improved experience",
                "Your app has a fresh new look!<a href=\"https://support.example/hc/en-us/articles/360001719048-Introducing-an-enhanced-mobile-experience\">Learn more</a> about everything that\u2019s been improved and check it out for yourself!" );

        return view;
    }

    /**
     * Also wires the launch button, so the button only works after this has been called on the
     * view.
     */
    public void addReleaseNoteItem(View v, int iconRes, String title, String detail) {
        ImageView iconView = (ImageView) v.findViewById(R.id.release_notes_icon);
        iconView.setImageResource(iconRes);

        TextView titleTextView = (TextView) v.findViewById(R.id.release_notes_title);
        titleTextView.setText(title);

        TextView detailTextView = (TextView) v.findViewById(R.id.release_notes_detail);
        // LinkMovementMethod makes the anchor that Html.fromHtml turns into a link span respond to
        // taps; without it the link text shows but does nothing.
        detailTextView.setMovementMethod(LinkMovementMethod.getInstance());
        detailTextView.setText(Html.fromHtml(detail));

        Button launchButton = (Button) v.findViewById(R.id.release_notes_button);
        launchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });

    }

}
