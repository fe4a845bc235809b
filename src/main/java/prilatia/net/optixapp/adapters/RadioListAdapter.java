/*
 * Backs a single-choice list: getView fills each row's title and checks its radio button only when
 * the row's position equals selectedIndex.
 */
package prilatia.net.optixapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;

import prilatia.net.optixapp.R;

/**
 * Rows of a single-choice list: each value with a radio button, the one at selectedIndex checked.
 * The list's owner moves selectedIndex and notifies.
 */
public class RadioListAdapter extends BaseAdapter {

    /**
     * Not range-checked, so an index outside the list, such as -1, leaves every button unchecked.
     * A change shows only after the owner calls notifyDataSetChanged.
     */
    public int selectedIndex;

    private final LayoutInflater inflater;
    private final ArrayList<String> values;

    public RadioListAdapter(Context context, ArrayList<String> values, int selectedIndex) {
        this.inflater = LayoutInflater.from(context);
        // The caller's list is kept, not copied, so edits to it appear after a notify.
        this.values = values;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getCount() {
        return values.size();
    }

    @Override
    public String getItem(int position) {
        return values.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id follows the position, not the value.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused. The title and the check state are both set every time, so a
        // reused row never keeps an earlier row's state.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_radio_selection, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.titleTextView)).setText(values.get(position));
        ((RadioButton) convertView.findViewById(R.id.radioButton)).setChecked(position == selectedIndex);
        return convertView;
    }
}
