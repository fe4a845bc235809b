/*
 * Backs a multiple-choice list: each row's check box shows whether its position is in
 * selectedIndexes, which the owner edits directly and then notifies.
 */
package prilatia.net.optixapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;

import prilatia.net.optixapp.R;

/**
 * Rows of a multiple-choice list: each value with a check box, checked when its index is in
 * selectedIndexes. The list's owner adds and removes indexes and notifies.
 */
public class SelectionListAdapter extends BaseAdapter {

    /**
     * The reference is final, so the owner can change the list's contents but cannot replace the
     * list.
     */
    public final ArrayList<Integer> selectedIndexes;

    private final LayoutInflater inflater;
    private final ArrayList<String> values;

    public SelectionListAdapter(Context context, ArrayList<String> values, ArrayList<Integer> selectedIndexes) {
        this.inflater = LayoutInflater.from(context);
        this.values = values;
        // A null argument becomes an empty list, so getView never has to check for null.
        this.selectedIndexes = selectedIndexes != null ? selectedIndexes : new ArrayList<Integer>();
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

    /**
     * contains boxes the position to an Integer, which matches the stored indexes by value. Title
     * and check state are set on every call, so recycled rows carry nothing over.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_check_selection, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.titleTextView)).setText(values.get(position));
        ((CheckBox) convertView.findViewById(R.id.checkBox)).setChecked(selectedIndexes.contains(position));
        return convertView;
    }
}
