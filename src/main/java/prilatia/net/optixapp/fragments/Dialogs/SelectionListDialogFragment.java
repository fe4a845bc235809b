/*
 * Shows a multi-choice list dialog: each string gets a row in SelectionListAdapter, and a tap
 * toggles that row's index in the adapter's selectedIndexes list. OK returns the chosen strings
 * with their indices and fragmentId to the host activity. The adapter is built in onCreate, so
 * mContext must already be set by onAttach(Activity); onCreateView then wires the list, borders
 * and buttons. enableOkButton keeps OK enabled only while something is chosen, unless empty
 * answers were allowed at creation.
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
import prilatia.net.optixapp.adapters.SelectionListAdapter;

public class SelectionListDialogFragment extends DialogFragment {

    // =====================================
    // INTERFACE
    // =====================================

    public interface SelectionListDialogInterface {
        /**
         * selected and indexes run in the same order, so selected.get(k) is the string at row
         * indexes.get(k).
         */
        void onReturnSelection(SelectionListDialogFragment dialog, ArrayList<String> selected, ArrayList<Integer> indexes, int fragmentId);
    }

    // =====================================
    // PROPERTIES
    // =====================================

    private boolean singleLineMode = true;
    private Context mContext;
    private SelectionListDialogInterface dialogInterface;
    private Button okButton;
    private String titleText;
    private String subtitleText;
    private ArrayList<String> valuesArrayList;
    /**
     * Holds the selection state; its selectedIndexes list is the only place chosen indices are
     * kept.
     */
    private SelectionListAdapter adapter;
    private int fragmentId;
    private View topBorder, bottomBorder;
    private EditText editText;
    private int preLast = 0;
    /**
     * When true, OK stays enabled with nothing chosen and then returns two empty lists.
     */
    private boolean allowEmptyField = false;


    // =========================================
    // FRAGMENT LIFE CYCLE
    // =========================================

    public static SelectionListDialogFragment newInstance(String titleText, String subtitle, ArrayList<String> _dataValues, ArrayList<Integer> _indexes, int _id, boolean _allowEmpty) {

        // Arguments live in the Bundle so they survive the fragment being recreated.
        SelectionListDialogFragment f = new SelectionListDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", titleText);
        args.putString("subtitle", subtitle);
        args.putStringArrayList("stringList", _dataValues);
        args.putIntegerArrayList("index", _indexes);
        args.putInt("fragmentId", _id);
        args.putBoolean("allow_empty_field", _allowEmpty);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        titleText = getArguments().getString("title", null);
        subtitleText = getArguments().getString("subtitle", null);
        valuesArrayList = getArguments().getStringArrayList("stringList");
        // Defaults to 0 when the key is missing.
        fragmentId = getArguments().getInt("fragmentId", 0);
        allowEmptyField = getArguments().getBoolean("allow_empty_field", false);
        ArrayList<Integer> selectedIndexes = getArguments().getIntegerArrayList("index");
        // Passes mContext, which onAttach sets before onCreate runs, and the starting indices so
        // those rows start marked.
        adapter = new SelectionListAdapter(mContext, valuesArrayList, selectedIndexes);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the radio list layout; only the adapter and the OK handling differ.
        View v = inflater.inflate(R.layout.fragment_radio_list_dialog, container, false);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        TextView title = (TextView) v.findViewById(R.id.dialogTitleTextView);
        TextView subtitle = (TextView) v.findViewById(R.id.dialogSubtitleTextView);

        topBorder = v.findViewById(R.id.borderTop);
        topBorder.setVisibility(View.VISIBLE);
        bottomBorder = v.findViewById(R.id.borderBottom);
        bottomBorder.setVisibility(View.INVISIBLE);

        // ==========================================
        // LIST VIEW WITH SELECTION ADAPTER FOR CONTENT
        // ==========================================

        ListView listView = (ListView) v.findViewById(R.id.dialogListView);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Toggles the tapped row. Boxing with Integer.valueOf makes remove drop the
                // matching value, whereas a raw int would make remove delete by list slot. New
                // picks go to the end, so the list keeps click order rather than row order.
                if (adapter.selectedIndexes.contains(position)) {
                    adapter.selectedIndexes.remove(Integer.valueOf(position));
                } else {
                    adapter.selectedIndexes.add(position);
                }

                adapter.notifyDataSetChanged();

                // Re-checks OK after every toggle; for example, removing the last pick disables OK
                // unless empty answers are allowed.
                enableOkButton(adapter.selectedIndexes.size());
            }
        });
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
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

        okButton = (Button) v.findViewById(R.id.dialogOKButton);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ArrayList<String> selectedValues = new ArrayList<>();
                // Builds the strings in the order of selectedIndexes, so indices [3, 0] give [row
                // 3's string, row 0's string].
                for (int i : adapter.selectedIndexes){
                    selectedValues.add(valuesArrayList.get(i));
                }

                // Passes the adapter's own selectedIndexes list as indexes.
                dialogInterface.onReturnSelection(SelectionListDialogFragment.this, selectedValues, adapter.selectedIndexes, fragmentId);
                dismiss();
            }
        });

        // Sets OK's starting state from the preselected indices. This must run after okButton is
        // assigned, because enableOkButton reads that field.
        enableOkButton(adapter.selectedIndexes.size());

        return v;
    }

    // ==========================================
    // CLASS METHODS
    // ==========================================

    private void enableOkButton(int selectedIndexSize) {
        // The disabled state is also dimmed to 0.56 alpha so it reads as inactive.
        if (selectedIndexSize > 0 || allowEmptyField) {
            okButton.setEnabled(true);
            okButton.setAlpha(1f);
        } else {
            okButton.setEnabled(false);
            okButton.setAlpha(0.56f);
        }
    }

    public void hideBorder(int last, int total, int position) {
        // Unlike the radio dialog, when the last row is on screen both lines hide; at the top only
        // the bottom line shows, and in between both show. Example: 3 rows all visible give last
        // 3, equal to total, so both lines hide.
        if (last == total) {
            if (preLast != last) {
                topBorder.setVisibility(View.INVISIBLE);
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
     * Uses the same threshold as the radio dialog: with fewer than 4 items the list wraps its
     * content, and longer lists keep the layout's height.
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
        // The host activity must implement SelectionListDialogInterface, or this cast throws
        // ClassCastException.
        dialogInterface = (SelectionListDialogInterface) mContext;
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
     * when an activity hosts the fragment, which sets mContext before onCreate builds the adapter.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }
}
