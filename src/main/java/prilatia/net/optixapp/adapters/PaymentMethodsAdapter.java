/*
 * Shows a payment-method list as rows in a fixed order: a section title at position 0, a
 * description at position 1, one row per payment method from position 2, and an add-card row last.
 * getItemViewType maps each position to one of four row types, getItem returns the matching data,
 * and getView builds or reuses a row for that type and binds it. The selected method is kept in
 * each PaymentMethod's defaultCard flag inside the caller's list; the setters change those flags
 * and call notifyDataSetChanged so the list redraws. ConfirmType shows a radio button on method
 * rows; EditType shows colours, a default label and an unverified badge.
 */
package prilatia.net.optixapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.dataModels.PaymentMethod;
import prilatia.net.optixapp.utilities.AppUtil;

public class PaymentMethodsAdapter extends BaseAdapter {

    /**
     * Fixed in the constructor; it only changes how payment method rows are bound.
     */
    public enum AdapterType{
        ConfirmType,
        EditType
    }

    /**
     * Row type ids run 0 to 3 because getViewTypeCount returns 4 and a list adapter must report
     * each type below that count.
     */
    private static final int SECTION = 0;
    private static final int SECTION_DESCRIPTION = 1;
    private static final int PAYMENT_METHOD_CELL = 2;
    private static final int ADD_PAYMENT_METHOD_CELL = 3;

    Context mContext;
    /**
     * Shared with the caller, so the selection setters write defaultCard on the caller's objects.
     */
    ArrayList<PaymentMethod> paymentMethods;
    private String headerName;
    private AdapterType type;

    public PaymentMethodsAdapter(Context context, ArrayList<PaymentMethod> paymentMethods, String headerName, AdapterType type) {
        this.mContext = context;
        this.paymentMethods = paymentMethods;
        this.headerName = headerName;
        this.type = type;
    }

    /**
     * Replaces the list reference and redraws; the new list must not be null, since getCount reads
     * its size directly.
     */
    public void setPaymentMethods(ArrayList<PaymentMethod> paymentMethods) {
        this.paymentMethods = paymentMethods;
        notifyDataSetChanged();
    }

    /**
     * Only the method at cardIndex becomes the default and all others are cleared; with three
     * methods and index 1 the flags become false, true, false, and an index outside the list, such
     * as -1, clears them all.
     */
    public void setSelectedPaymentMethodIndex(int cardIndex) {
        for (int i = 0; i < paymentMethods.size(); i++) {
            if (i == cardIndex) {
                paymentMethods.get(i).defaultCard = true;
            } else {
                paymentMethods.get(i).defaultCard = false;
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Marks only the first equal match as default and clears the others. If none matches, nothing
     * changes.
     */
    public void SetSelectedPaymentMethod(PaymentMethod paymentMethod) {
        // Matching uses PaymentMethod.equals; on a match the index setter already redraws, so the
        // early return skips the second notify below.
        for (int i = 0; i < paymentMethods.size(); i++) {
            if(paymentMethod.equals(paymentMethods.get(i))) {
                setSelectedPaymentMethodIndex(i);
                return;
            }
        }

        notifyDataSetChanged();
    }

    public void removePaymentMethod(PaymentMethod paymentMethod) {
        // ArrayList.remove(Object) drops only the first equal element; a null list or a missing
        // method leaves the rows unchanged but still triggers a redraw.
        if(paymentMethods != null && paymentMethods.contains(paymentMethod)){
            paymentMethods.remove(paymentMethod);
        }

        notifyDataSetChanged();
    }

    /**
     * Returns a list index, not a row position: the row for index i sits at position i + 2. Gives
     * the first flagged method when several are flagged and -1 when none is.
     */
    public int getSelectedPaymentMethodIndex() {
        for (int i = 0; i < paymentMethods.size(); i++) {
            if (paymentMethods.get(i).defaultCard) {
                return i;
            }
        }
        return -1;
    }

    public int getNumberOfPaymentOptions() {
        if(paymentMethods != null){
            return paymentMethods.size();
        }
        return 0;
    }

    /**
     * A null or empty list yields null; otherwise an index outside the list throws
     * IndexOutOfBoundsException from ArrayList.get.
     */
    public PaymentMethod getPaymentOptionAtIndex(int index) {
        if(paymentMethods != null && paymentMethods.size() > 0){
            return paymentMethods.get(index);
        }
        return null;
    }

    @Override
    public int getCount() {
        // Three fixed rows plus one per method; two methods give five rows, positions 0 to 4, and
        // an empty list still gives three.
        return paymentMethods.size()+3;
    }

    @Override
    public Object getItem(int position) {
        if(getItemViewType(position) == SECTION){
            return headerName;
        }else if(getItemViewType(position) == SECTION_DESCRIPTION){
            // The description depends on whether the header text equals the personal payment
            // method string resource; any other header gets the team text.
            if(headerName.equals(mContext.getString(R.string.PaymentMethods_personal_payment_method))){
                return "Set up payment methods used for your personal invoices below. Select the payment method you would like to use by default.";
            }else{
                return "Select a payment method to pay for your team's invoice.";
            }
        }else if(getItemViewType(position) == PAYMENT_METHOD_CELL){
            // Method rows start at position 2, so position 2 maps to list index 0.
            return paymentMethods.get(position-2);
        }else if(getItemViewType(position) == ADD_PAYMENT_METHOD_CELL){
            return mContext.getString(R.string.PaymentMethods_Add_Card);
        }
        return "";
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public boolean isEnabled(int position) {
        // Only payment method rows and the add row take taps; the title and description rows do
        // not.
        if (getItemViewType(position) == ADD_PAYMENT_METHOD_CELL || getItemViewType(position) == PAYMENT_METHOD_CELL) {
            return true;
        }
        return false;
    }


    @Override
    public int getViewTypeCount() {
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions from 2 up to 1 + size are method rows; with two methods, positions 2 and 3 are
        // methods and position 4 is the add row.
        if (position == 0) {
            return SECTION;
        }else if(position == 1){
            return SECTION_DESCRIPTION;
        }
        else if (position <= 1 + paymentMethods.size()) {
            return PAYMENT_METHOD_CELL;
        }
        return ADD_PAYMENT_METHOD_CELL;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GenericViewHolder holder = null;
        int type = getItemViewType(position);

        // A recycled row is kept only when its holder's type equals the type needed here;
        // otherwise both row and holder are dropped and a new row is inflated below.
        if (convertView != null) {
            holder = (GenericViewHolder) convertView.getTag();
            if(holder.type != type){
                convertView = null;
                holder = null;
            }else{
                holder = (GenericViewHolder)convertView.getTag();
            }
        }

        if (convertView == null) {
            switch(type){
                case SECTION:{
                    holder = new SectionHeaderViewHolder();
                    LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // Rows are inflated with no parent, so the layout parameters on the XML root
                    // are not applied.
                    convertView = layoutInflater.inflate(R.layout.list_section_w_title,null);
                    // This title row hides its top border.
                    convertView.findViewById(R.id.sectionTopBorder).setVisibility(View.INVISIBLE);
                    ((SectionHeaderViewHolder)holder).titleTextView = convertView.findViewById(R.id.titleTextView);
                    break;
                }
                case SECTION_DESCRIPTION:{
                    holder = new SectionDescriptionHeaderViewHolder();
                    LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    convertView = layoutInflater.inflate(R.layout.list_item_w_subtitle,null);
                    ((SectionDescriptionHeaderViewHolder)holder).titleTextView = convertView.findViewById(R.id.subtitleTextView);
                    break;
                }
                case PAYMENT_METHOD_CELL:{
                    // A focusable child in a list row keeps the row from receiving item clicks, so
                    // the radio button is made non-focusable and a tap on the row still reaches
                    // the list.
                    holder = new PaymentMethodCellViewHolder();
                    LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    convertView = layoutInflater.inflate(R.layout.list_item_payment_method,null);
                    ((PaymentMethodCellViewHolder)holder).iconImageView = convertView.findViewById(R.id.paymentImageView);
                    ((PaymentMethodCellViewHolder)holder).brandTextView = convertView.findViewById(R.id.paymentNameTextView);
                    ((PaymentMethodCellViewHolder)holder).betweenTextView = convertView.findViewById(R.id.paymentBetweenTextView);
                    ((PaymentMethodCellViewHolder)holder).numberTextView = convertView.findViewById(R.id.paymentIdTextView);
                    ((PaymentMethodCellViewHolder)holder).defaultTextView = convertView.findViewById(R.id.paymentDefaultTextView);
                    ((PaymentMethodCellViewHolder)holder).radioButton = convertView.findViewById(R.id.paymentRadioButton);
                    ((PaymentMethodCellViewHolder)holder).radioButton.setFocusable(false);
                    ((PaymentMethodCellViewHolder)holder).alertButton = convertView.findViewById(R.id.paymentAlertButton);
                    break;
                }
                case ADD_PAYMENT_METHOD_CELL:{
                    holder = new TitleCellViewHolder();
                    LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    convertView = layoutInflater.inflate(R.layout.list_item_w_icon_title,null);
                    ((TitleCellViewHolder)holder).iconImageView = convertView.findViewById(R.id.iconImageView);
                    ((TitleCellViewHolder)holder).titleTextView = convertView.findViewById(R.id.titleTextView);
                    ((TitleCellViewHolder)holder).paddingView = convertView.findViewById(R.id.sectionBottomPadding);
                    break;
                }
            }
            // The holder's type was set by its constructor, and that is what the reuse check above
            // reads.
            convertView.setTag(holder);
        }

        if(type == PAYMENT_METHOD_CELL){
            PaymentMethodCellViewHolder paymentMethodHolder = (PaymentMethodCellViewHolder) holder;
            // getItem returns a PaymentMethod for this row type, so the cast holds.
            PaymentMethod paymentMethod = (PaymentMethod) getItem(position);


            paymentMethodHolder.iconImageView.setImageResource(AppUtil.getCardImageResource(paymentMethod));

            paymentMethodHolder.brandTextView.setText(paymentMethod.typeName);
            paymentMethodHolder.numberTextView.setText(paymentMethod.last4);

            // In confirm mode the radio button shows the selection and the default label stays
            // hidden.
            if(this.type == AdapterType.ConfirmType){

                paymentMethodHolder.radioButton.setVisibility(View.VISIBLE);
                paymentMethodHolder.defaultTextView.setVisibility(View.GONE);

                // Set on both branches so a recycled row does not keep another method's check
                // mark.
                if(paymentMethod.defaultCard){
                    paymentMethodHolder.radioButton.setChecked(true);
                }else{
                    paymentMethodHolder.radioButton.setChecked(false);
                }
            }else{
                paymentMethodHolder.radioButton.setVisibility(View.GONE);
                // In edit mode the default method is drawn in the primary colour with its label
                // shown; the others use the black text colours with the label hidden.
                if(paymentMethod.defaultCard){
                    paymentMethodHolder.brandTextView.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                    paymentMethodHolder.betweenTextView.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                    paymentMethodHolder.numberTextView.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                    paymentMethodHolder.defaultTextView.setVisibility(View.VISIBLE);
                }else{
                    paymentMethodHolder.brandTextView.setTextColor(ContextCompat.getColor(mContext, R.color.black_primary));
                    paymentMethodHolder.betweenTextView.setTextColor(ContextCompat.getColor(mContext, R.color.black_tertiary));
                    paymentMethodHolder.numberTextView.setTextColor(ContextCompat.getColor(mContext, R.color.black_primary));
                    paymentMethodHolder.defaultTextView.setVisibility(View.GONE);
                }

                // Unverified methods show a "!" badge; verified ones hide it, which also clears a
                // badge left on a recycled row.
                if(paymentMethod.isVerified){
                    paymentMethodHolder.alertButton.setVisibility(View.GONE);
                }else{
                    paymentMethodHolder.alertButton.setVisibility(View.VISIBLE);
                    paymentMethodHolder.alertButton.setText("!");
                }
            }
        }else if(type == SECTION){
            SectionHeaderViewHolder sectionHeaderViewHolder = (SectionHeaderViewHolder) holder;

            sectionHeaderViewHolder.titleTextView.setText((String)getItem(position));
        }else if(type == SECTION_DESCRIPTION){
            SectionDescriptionHeaderViewHolder descriptionHeaderViewHolder = (SectionDescriptionHeaderViewHolder) holder;

            descriptionHeaderViewHolder.titleTextView.setText((String)getItem(position));
        }else if(type == ADD_PAYMENT_METHOD_CELL){
            TitleCellViewHolder titleCellViewHolder = (TitleCellViewHolder) holder;

            // The add icon is set as the view's background, not its image.
            titleCellViewHolder.iconImageView.setBackgroundResource(R.drawable.ic_add);
            titleCellViewHolder.titleTextView.setText((String)getItem(position));
            titleCellViewHolder.paddingView.setVisibility(View.VISIBLE);
        }

        return convertView;
    }


    /**
     * Base holder carrying the row type; each subclass constructor stamps its own type constant so
     * getView can tell which layout a recycled row holds.
     */
    static class GenericViewHolder {
        int type;
    }

    static class PaymentMethodCellViewHolder extends GenericViewHolder{
        ImageView iconImageView;
        TextView brandTextView;
        TextView betweenTextView;
        TextView numberTextView;
        TextView defaultTextView;
        Button deleteButton;
        RadioButton radioButton;
        TextView alertButton;

        public PaymentMethodCellViewHolder(){
            this.type = PAYMENT_METHOD_CELL;
        }
    }

    static class TitleCellViewHolder extends GenericViewHolder{
        ImageView iconImageView;
        TextView titleTextView;
        View paddingView;
        public TitleCellViewHolder(){
            this.type = ADD_PAYMENT_METHOD_CELL;
        }
    }

    static class SectionHeaderViewHolder extends GenericViewHolder {
        TextView titleTextView;

        public SectionHeaderViewHolder(){
            this.type = SECTION;
        }
    }

    static class SectionDescriptionHeaderViewHolder extends GenericViewHolder {
        TextView titleTextView;

        public SectionDescriptionHeaderViewHolder(){
            this.type = SECTION_DESCRIPTION;
        }
    }
}
