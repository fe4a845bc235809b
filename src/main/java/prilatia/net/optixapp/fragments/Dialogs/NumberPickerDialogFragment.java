/*
 * Shows a dialog with a scroll wheel over a list of integers and hands the chosen integer back to
 * a listener. Each integer is shown as a label chosen by fragmentId and, for id 23, by the plan
 * frequency string. newInstance packs the arguments into a Bundle, onCreate unpacks them, onAttach
 * resolves the listener, and onCreateView builds the labels and wires the picker and buttons. The
 * two picker listeners share durationPickerSelectedIndex and durationPickerIsScrolling to settle
 * which wheel position counts as the selection. OK passes the integer at that position to the
 * listener, then dismisses the dialog.
 */
package prilatia.net.optixapp.fragments.Dialogs;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;

import javax.annotation.Nullable;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.type.PlanFrequency;
import prilatia.net.optixapp.utilities.AppUtil;

/**
 * Registers itself as both the value listener and the scroll listener of its own picker, so each
 * callback first checks that the picker passed in is durationPicker.
 */
public class NumberPickerDialogFragment extends DialogFragment implements NumberPicker.OnValueChangeListener, NumberPicker.OnScrollListener {

    // =====================================
    // INTERFACE
    // =====================================

    public interface NumberPickerDialogInterface {
        /**
         * Receives the integer at the chosen wheel position as selected, plus an index and the
         * fragmentId given to newInstance, so one host can tell several pickers apart.
         */
        void onReturnNumber(NumberPickerDialogFragment dialog, int selected, int index, int fragmentId);
    }

    // =====================================
    // PROPERTIES
    // =====================================

    private Context mContext;
    /**
     * Set in onAttach to the target fragment or the host context, and cleared in onDetach; the OK
     * handler calls it directly, so the dialog must be attached when OK is pressed.
     */
    private NumberPickerDialogInterface dialogInterface;

    private NumberPicker durationPicker;
    private String titleText;
    /**
     * Values behind the wheel positions; picker position i maps to element i.
     */
    private ArrayList<Integer> durationPickerIntValues;
    /**
     * Index passed to newInstance; set once in onCreate and used as the starting wheel position.
     */
    private int selectedIndex;
    /**
     * Wheel position currently taken as the selection; it starts at the initial index and is read
     * by the OK button.
     */
    private int durationPickerSelectedIndex = 0;
    /**
     * True while the wheel is moving, so onValueChange ignores intermediate values until the
     * scroll settles.
     */
    private boolean durationPickerIsScrolling = false;
    private int fragmentId = 0;
    /**
     * Raw PlanFrequency value, or empty when none was passed; with an empty value, id 23 falls
     * back to plain numbers.
     */
    private String frequency = "";

    // =========================================
    // FRAGMENT LIFE CYCLE
    // =========================================

    public static NumberPickerDialogFragment newInstance(String titleText, ArrayList<Integer> _dataValues, int _index, int _id, @Nullable PlanFrequency _frequency) {

        // Arguments go in a Bundle rather than fields so they survive the fragment being
        // recreated. Frequency is left out when null, and onCreate then reads it as "".
        NumberPickerDialogFragment f = new NumberPickerDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", titleText);
        args.putIntegerArrayList("stringList", _dataValues);
        args.putInt("index", _index);
        args.putInt("fragmentId", _id);

        if (_frequency != null) {
            args.putString("frequency", _frequency.rawValue());
        }

        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reads back the keys written by newInstance; the integer list is stored under
        // "stringList" even though it holds integers.
        titleText = getArguments().getString("title", null);
        durationPickerIntValues = getArguments().getIntegerArrayList("stringList");
        // Both the tracked selection and selectedIndex start at the index given to newInstance.
        durationPickerSelectedIndex = selectedIndex = getArguments().getInt("index");
        fragmentId = getArguments().getInt("fragmentId");
        frequency = getArguments().getString("frequency", "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_number_picker_dialog, container, false);
        // Removes the platform title bar so the layout's own title view is the only heading.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        TextView title = (TextView) v.findViewById(R.id.dialogTitleTextView);
        TextView subtitle = (TextView) v.findViewById(R.id.dialogSubtitleTextView);
        String[] valuesArray = new String[durationPickerIntValues.size()];
        for (int i = 0; i < durationPickerIntValues.size(); i++) {
            // Picks a label style for each position. Id 10 uses month counts, id 11 uses year
            // counts, id 23 uses the plan frequency, and any other id shows the bare number. For
            // example, id 23 with BIWEEKLY and value 3 gives "6 Weeks".
            if (fragmentId == 10) {
                valuesArray[i] = getWhenMonthlyString(durationPickerIntValues.get(i));
            } else if (fragmentId == 11) {
                valuesArray[i] = getWhenYearlyString(durationPickerIntValues.get(i));
            } else if (fragmentId == 23) {
                if (frequency.equals(PlanFrequency.WEEKLY.rawValue())) {
                    valuesArray[i] = getWhenWeeklyString(durationPickerIntValues.get(i));
                } else if (frequency.equals(PlanFrequency.BIWEEKLY.rawValue())) {
                    valuesArray[i] = getWhenBiweeklyString(durationPickerIntValues.get(i));
                } else if (frequency.equals(PlanFrequency.THIRTY_DAYS.rawValue())) {
                    valuesArray[i] = getWhenThirtyDaysString(durationPickerIntValues.get(i));
                } else if (frequency.equals(PlanFrequency.SIXTY_DAYS.rawValue())) {
                    valuesArray[i] = getWhenSixtyDaysString(durationPickerIntValues.get(i));
                } else if (frequency.equals(PlanFrequency.NINETY_DAYS.rawValue())) {
                    valuesArray[i] = getWhenNinetyDaysString(durationPickerIntValues.get(i));
                } else if (frequency.equals(PlanFrequency.MONTHLY.rawValue())) {
                    valuesArray[i] = getWhenMonthlyString(durationPickerIntValues.get(i));
                } else if (frequency.equals(PlanFrequency.QUARTERLY.rawValue())) {
                    valuesArray[i] = getWhenQuarterlyString(durationPickerIntValues.get(i));
                } else if (frequency.equals(PlanFrequency.BIANNUAL.rawValue())) {
                    valuesArray[i] = getWhenBiannualString(durationPickerIntValues.get(i));
                } else if (frequency.equals(PlanFrequency.ANNUAL.rawValue())) {
                    valuesArray[i] = getWhenYearlyString(durationPickerIntValues.get(i));
                } else {
                    // A frequency string that matches none of the known values, including "",
                    // shows the raw integer.
                    valuesArray[i] = durationPickerIntValues.get(i).toString();
                }
            } else {
                valuesArray[i] = durationPickerIntValues.get(i).toString();
            }

        }
        durationPicker = (NumberPicker) v.findViewById(R.id.durationPicker);
        // Stops the wheel from looping from the last value back to the first.
        durationPicker.setWrapSelectorWheel(false);
        durationPicker.setOnValueChangedListener(this);
        durationPicker.setOnScrollListener(this);

        // The wheel's own values are the indices 0 to size-1, and the strings are only what it
        // displays. So getValue() always yields an index into durationPickerIntValues.
        durationPicker.setDisplayedValues(valuesArray);
        durationPicker.setMaxValue(durationPickerIntValues.size() - 1);
        durationPicker.setMinValue(0);
        // Starts on the index passed in, which must lie within 0 to size-1.
        durationPicker.setValue(selectedIndex);

        AppUtil.setNumberPickerTextColor(durationPicker, R.color.black_secondary);
        AppUtil.setDividerColor(durationPicker, (ColorDrawable) ResourcesCompat.getDrawable(getResources(), R.color.colorPrimary, null));

        // A null or empty title leaves the layout's default text in place.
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

                // Looks up the integer at the settled wheel position, so selected is a data value
                // rather than a position.
                dialogInterface.onReturnNumber(NumberPickerDialogFragment.this, durationPickerIntValues.get(durationPickerSelectedIndex), selectedIndex, fragmentId);
                dismiss();
            }
        });

        return v;
    }

    // =========================================
    // NUMBER PICKER LISTENERS
    // =========================================

    @Override
    public void onScrollStateChange(NumberPicker picker, int i) {
        // State 0 is NumberPicker.SCROLL_STATE_IDLE. Once the wheel stops, the final position is
        // read straight from the picker, which covers any changes onValueChange skipped during the
        // scroll. Any other state marks the wheel as scrolling.
        if (i == 0) {
            if (picker == durationPicker) {
                durationPickerSelectedIndex = picker.getValue();
                int x = durationPickerIntValues.get(durationPickerSelectedIndex);
                durationPickerIsScrolling = false;
            }
        } else {
            if (picker == durationPicker) {
                durationPickerIsScrolling = true;
            }

        }
    }

    /**
     * Records taps and other changes made without scrolling. During a scroll it does nothing, and
     * onScrollStateChange takes the position when the wheel goes idle.
     */
    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        if (picker == durationPicker) {
            if (!durationPickerIsScrolling) {
                durationPickerSelectedIndex = newVal;
            }
        }
    }

    // =========================================
    // OTHER METHODS
    // =========================================

    @Override
    public void onDetach() {
        // Drops the listener reference so the dialog holds none after detaching.
        dialogInterface = null;
        super.onDetach();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // A target fragment takes priority as the listener; otherwise the host context must
        // implement the interface, or the cast throws ClassCastException.
        if (getTargetFragment() != null) {
            dialogInterface = (NumberPickerDialogInterface) getTargetFragment();

        } else {
            dialogInterface = (NumberPickerDialogInterface) mContext;
        }
    }

    /**
     * Returns "No end date" for 0, "1 Month" for 1 and "N Months" above that, so 4 gives "4
     * Months". A negative input matches no branch and returns "", here and in every label method
     * below.
     */
    public String getWhenMonthlyString(int whenInt) {
        String when = "";
        if (whenInt == 0) {
            when = "No end date";
        } else if (whenInt >= 1) {
            if (whenInt == 1) {
                when = whenInt + " Month";
            } else {
                when = whenInt + " Months";
            }
        }
        return when;
    }

    /**
     * Same scheme as the monthly label, counted in years: 0 gives "No end date", 1 gives "1 Year"
     * and 5 gives "5 Years".
     */
    public String getWhenYearlyString(int whenInt) {
        String when = "";
        if (whenInt == 0) {
            when = "No end date";
        } else if (whenInt >= 1) {
            if (whenInt == 1) {
                when = whenInt + " Year";
            } else {
                when = whenInt + " Years";
            }
        }
        return when;
    }

    /**
     * Same scheme counted in weeks: 1 gives "1 Week" and 3 gives "3 Weeks".
     */
    public String getWhenWeeklyString(int whenInt) {
        String when = "";
        if (whenInt == 0) {
            when = "No end date";
        } else if (whenInt >= 1) {
            if (whenInt == 1) {
                when = whenInt + " Week";
            } else {
                when = whenInt + " Weeks";
            }
        }
        return when;
    }

    /**
     * Each step is two weeks, so the label shows total weeks: 1 gives "2 Weeks" and 4 gives "8
     * Weeks". No singular form is needed because the total is at least 2.
     */
    public String getWhenBiweeklyString(int whenInt) {
        String when = "";
        if (whenInt == 0) {
            when = "No end date";
        } else if (whenInt >= 1) {
            when = (whenInt * 2) + " Weeks";
        }
        return when;
    }

    /**
     * Each step is 30 days, so 2 gives "60 Days".
     */
    public String getWhenThirtyDaysString(int whenInt) {
        String when = "";
        if (whenInt == 0) {
            when = "No end date";
        } else if (whenInt >= 1) {
            when = (whenInt * 30) + " Days";
        }
        return when;
    }

    /**
     * Each step is 60 days, so 3 gives "180 Days".
     */
    public String getWhenSixtyDaysString(int whenInt) {
        String when = "";
        if (whenInt == 0) {
            when = "No end date";
        } else if (whenInt >= 1) {
            when = (whenInt * 60) + " Days";
        }
        return when;
    }

    /**
     * Each step is 90 days, so 2 gives "180 Days".
     */
    public String getWhenNinetyDaysString(int whenInt) {
        String when = "";
        if (whenInt == 0) {
            when = "No end date";
        } else if (whenInt >= 1) {
            when = (whenInt * 90) + " Days";
        }
        return when;
    }

    /**
     * Each step is three months, so 1 gives "3 Months" and 4 gives "12 Months".
     */
    public String getWhenQuarterlyString(int whenInt) {
        String when = "";
        if (whenInt == 0) {
            when = "No end date";
        } else if (whenInt >= 1) {
            when = (whenInt * 3) + " Months";
        }
        return when;
    }

    /**
     * Each step is six months, so 2 gives "12 Months".
     */
    public String getWhenBiannualString(int whenInt) {
        String when = "";
        if (whenInt == 0) {
            when = "No end date";
        } else if (whenInt >= 1) {
            when = (whenInt * 6) + " Months";
        }
        return when;
    }
}
