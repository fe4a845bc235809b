/*
 * Lists edit actions for a payment method, one row per integer code in the given list. Each
 * getView call inflates a new row, ignoring the recycled view, and sets its title from the code:
 * remove, make default or validate. getItem always returns null and every id is 0.
 */
package prilatia.net.optixapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import prilatia.net.optixapp.R;

public class PaymentMethodsBottomSheetAdapter extends BaseAdapter {
    /**
     * Action codes the list may contain; getView compares each element against these values.
     */
    public static final int PAYMENT_METHOD_EDIT_OPTION_REMOVE = 0;
    public static final int PAYMENT_METHOD_EDIT_OPTION_DEFAULT = 1;
    public static final int PAYMENT_METHOD_EDIT_OPTION_VERIFY = 2;

    private Context context;

    /**
     * The empty initial list is replaced by the constructor argument, which is held by reference.
     */
    private ArrayList<Integer> list = new ArrayList<>();

    public PaymentMethodsBottomSheetAdapter(Context context, ArrayList<Integer> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int pos) {
        return null;
    }

    @Override
    public long getItemId(int pos) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v;
        LayoutInflater  inflater = (LayoutInflater)context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);

        v = inflater.inflate(R.layout.list_item_w_icon_title, null);

        ImageView imageView = v.findViewById(R.id.iconImageView);
        TextView textView = v.findViewById(R.id.titleTextView);

        // Each Integer element is unboxed for the comparison, so a null element throws
        // NullPointerException; a code other than 0, 1 or 2 leaves the title as the layout defines
        // it.
        if (list.get(position) == PAYMENT_METHOD_EDIT_OPTION_REMOVE) {
            textView.setText(context.getString(R.string.payment_method_bottom_sheet_adapter_remove));
        } else if (list.get(position) == PAYMENT_METHOD_EDIT_OPTION_DEFAULT) {
            textView.setText(context.getString(R.string.payment_method_bottom_sheet_adapter_default));
        } else if (list.get(position) == PAYMENT_METHOD_EDIT_OPTION_VERIFY) {
            textView.setText(context.getString(R.string.payment_method_bottom_sheet_adapter_validate));
        }

        return v;
    }
}
