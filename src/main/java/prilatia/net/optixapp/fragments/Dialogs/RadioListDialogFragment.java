/*
 * Shows a single-choice list dialog in which each string gets a radio row from RadioListAdapter. A
 * tap moves the mark, and OK returns the chosen string, its index and fragmentId to the host
 * activity. newInstance stores the arguments in a Bundle, onCreate reads them, onAttach(Activity)
 * binds the listener, and onCreateView builds the list, the buttons and the border lines driven by
 * scrolling. selectedIndex is shared by the click handler, the adapter and the OK button.
 */
package prilatia.net.optixapp.fragments.Dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.adapters.RadioListAdapter;

public class RadioListDialogFragment extends DialogFragment {

    // =====================================
    // INTERFACE
    // =====================================

    public interface RadioListDialogInterface {
        /**
         * When nothing was chosen, index is -1 and selected is "".
         */
        void onReturnSingleSelection(RadioListDialogFragment dialog, String selected, int index, int fragmentId);
    }

    // =====================================
    // PROPERTIES
    // =====================================

    private boolean singleLineMode = true;
    private Context mContext;
    private RadioListDialogInterface dialogInterface;
    private String titleText;
    private String subtitleText;
    private ArrayList<String> valuesArrayList;
    /**
     * Row index currently chosen, where -1 means no choice; both the adapter and the OK button
     * depend on it.
     */
    private int selectedIndex;
    private int fragmentId;
    private View topBorder, bottomBorder;
    private EditText editText;
    private int preLast = 0;


    // =========================================
    // FRAGMENT LIFE CYCLE
    // =========================================

    public static RadioListDialogFragment newInstance(String titleText, String subtitle, ArrayList<String> _dataValues, int _index, int _id) {
        // Arguments live in the Bundle so they survive the fragment being recreated.
        RadioListDialogFragment f = new RadioListDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", titleText);
        args.putString("subtitle", subtitle);
        args.putStringArrayList("stringList", _dataValues);
        args.putInt("index", _index);
        args.putInt("fragmentId", _id);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        titleText = getArguments().getString("title", null);
        subtitleText = getArguments().getString("subtitle", null);
        valuesArrayList = getArguments().getStringArrayList("stringList");
        // getInt returns 0 when the key is absent.
        selectedIndex = getArguments().getInt("index");
        fragmentId = getArguments().getInt("fragmentId");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_radio_list_dialog, container, false);
        // Drops the platform title bar so the layout's own title view is the only heading.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        TextView title = (TextView) v.findViewById(R.id.dialogTitleTextView);
        TextView subtitle = (TextView) v.findViewById(R.id.dialogSubtitleTextView);

        // Starts with the top line shown and the bottom line hidden, until the first onScroll call
        // sets them for the real scroll position.
        topBorder = v.findViewById(R.id.borderTop);
        topBorder.setVisibility(View.VISIBLE);
        bottomBorder = v.findViewById(R.id.borderBottom);
        bottomBorder.setVisibility(View.INVISIBLE);

        // ==========================================
        // LIST VIEW WITH RADIO ADAPTER FOR CONTENT
        // ==========================================

        ListView listView = (ListView) v.findViewById(R.id.dialogListView);
        // Built with mContext, which onAttach set, and given the starting index so the preselected
        // row starts marked.
        final RadioListAdapter adapter = new RadioListAdapter(mContext, valuesArrayList, selectedIndex);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // =========================================
                // SET ADAPTER AND LIST STATE
                // =========================================

                adapter.selectedIndex = position;
                // Updates both the adapter's mark and the dialog's own index, so the row shown as
                // chosen matches the value OK returns. notifyDataSetChanged then redraws the
                // radios.
                selectedIndex = position;
                adapter.notifyDataSetChanged();
            }
        });
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The sum is one past the last visible row; for example, rows 0 to 4 visible out
                // of 10 pass 5 and 10.
                hideBorder(firstVisibleItem + visibleItemCount, totalItemCount, firstVisibleItem);
            }
        });
        setListViewHeightBasedOnChildren(listView, valuesArrayList.size());

        if (subtitleText != null && !subtitleText.isEmpty()) {
            subtitle.setText(subtitleText);
        } else {
            subtitle.setVisibility(View.GONE);
        }

        if (titleText != null && !titleText.isEmpty()) {
            title.setText(titleText);
        }


        // =====================================
        // BUTTONS
        // =====================================


        Button no = (Button) v.findViewById(R.id.dialogCancelButton);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        Button yes = (Button) v.findViewById(R.id.dialogOKButton);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String string = "";
                // Guards against the -1 "no choice" index; any other value must lie within the
                // list.
                if (selectedIndex > -1) {
                    string = valuesArrayList.get(selectedIndex);
                }
                dialogInterface.onReturnSingleSelection(RadioListDialogFragment.this, string, selectedIndex, fragmentId);
                dismiss();
            }
        });
        // Scrolls the list so the preselected row is in view.
        listView.setSelection(selectedIndex);
        return v;
    }

    // =========================================
    // CLASS METHODS
    // =========================================

    public void hideBorder(int last, int total, int position) {
        // last equals total when the final row is on screen, and then the top line shows while the
        // bottom line hides. Otherwise, at the very top only the bottom line shows, and in between
        // both show. Example: with 10 rows, first 0 and 5 visible, last is 5, so the top line
        // hides and the bottom line shows.
        if (last == total) {
            if (preLast != last) {
                topBorder.setVisibility(View.VISIBLE);
                bottomBorder.setVisibility(View.INVISIBLE);
            }
        } else {
            if (position == 0) {
                topBorder.setVisibility(View.INVISIBLE);
                bottomBorder.setVisibility(View.VISIBLE);
            } else {
                topBorder.setVisibility(View.VISIBLE);
                bottomBorder.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Returns "" instead of null when no title was given.
     */
    public String getTitle() {
        if (titleText == null) {
            return "";
        }
        return titleText;
    }

    /**
     * Lists of fewer than 4 items switch to wrap-content height so the dialog shrinks to fit its
     * rows; longer lists keep the layout's height and scroll.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView, int size) {

        if (size < 4) {

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            listView.setLayoutParams(params);
            listView.requestLayout();
        }
    }

    // =====================================
    // OTHER METHODS
    // =====================================


    @Override
    public void onAttach(Activity activity) {
        mContext = activity;
        // The host activity must implement RadioListDialogInterface, or this cast throws
        // ClassCastException.
        dialogInterface = (RadioListDialogInterface) mContext;
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        // Clears the listener so the dialog keeps no reference to a detached activity.
        dialogInterface = null;
        super.onDetach();
    }

    /**
     * Only forwards to super. In androidx, Fragment.onAttach(Context) calls onAttach(Activity)
     * when an activity hosts the fragment, and that is where the listener gets bound.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


}
