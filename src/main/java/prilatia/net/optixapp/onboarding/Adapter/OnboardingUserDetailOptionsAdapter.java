/*
 * Builds the editable rows of the onboarding user-detail form from a list of PropertyItems, one
 * text field per item. getItemViewType maps each item's input type to one of five view type codes.
 * onCreateViewHolder picks the matching holder class, which sets the keyboard type, and
 * onBindViewHolder fills in the hint and the current value. A watcher fixed to each holder writes
 * typed text back into the item's first selected PropertyOption. Date fields cannot be typed into
 * and pass taps to the hosting fragment through ProfileOptionEvents.
 */
package prilatia.net.optixapp.onboarding.Adapter;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.adapters.PropertyItem;
import prilatia.net.optixapp.dataModels.PropertyOption;
import prilatia.net.optixapp.utilities.AppUtil;

public class OnboardingUserDetailOptionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Implemented by the fragment given to the constructor; it receives the tapped date item
     * together with the field that shows it.
     */
    public interface ProfileOptionEvents{
        void onOptionItemClicked(PropertyItem selectedItem, TextInputEditText textView);
    }

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder; they must
     * stay distinct.
     */
    final private int ONE_LINE_TEXT_INPUT = 0;
    final private int PHONE_NUMBER_INPUT = 1;
    final private int DATE_SELECTION_INPUT = 2;
    final private int NUMBER_INPUT = 3;
    final private int EMAIL_INPUT = 4;

    /**
     * Plain text row and base of the four other holders, so each of them shares the layout lookup
     * and the write-back watcher.
     */
    class SingleLineCellViewHolder extends RecyclerView.ViewHolder {
        final TextInputLayout textFieldLayout;
        final TextInputEditText textField;

        public SingleLineCellViewHolder(View itemView) {
            super(itemView);

            textFieldLayout = itemView.findViewById(R.id.textFieldLayout);
            textField = itemView.findViewById(R.id.textField);
            textField.setInputType(InputType.TYPE_CLASS_TEXT);
            // What is typed (or picked) goes into the row's item at once, so a rebind after the
            // row scrolled away shows it again and a save reads it even while the row is off screen.
            textField.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                public void onTextChanged(CharSequence s, int start, int before, int count) {}
                public void afterTextChanged(Editable s) {
                    // The position is read at each change rather than captured, because recycling
                    // makes the same holder serve different rows.
                    PropertyItem item = mPropertyItemsList.get(getAdapterPosition());
                    // Items with no selected option keep nothing of what is typed; otherwise only
                    // the first selected index is used, e.g. selected options [2, 5] write into
                    // option 2 alone.
                    if (item.getSelectedOptions().size() > 0) {
                        ((PropertyOption) item.getPropertyOptions().get((Integer) item.getSelectedOptions().get(0))).setValue(s.toString());
                    }
                }
            });
        }
    }

    /**
     * The email type flags replace the plain text type, because the parent constructor runs first.
     */
    class EmailCellViewHolder extends SingleLineCellViewHolder {

        public EmailCellViewHolder(View itemView) {
            super(itemView);
            textField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }
    }

    class PhoneCellViewHolder extends SingleLineCellViewHolder {

        public PhoneCellViewHolder(View itemView) {
            super(itemView);
            textField.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
    }

    class DateCellViewHolder extends SingleLineCellViewHolder {
        /**
         * These hide the parent's same-named fields; both pairs are found by the same ids in the
         * same item view, so they point at the same widgets, and onBindViewHolder, which casts to
         * the parent, uses the parent's pair.
         */
        final TextInputLayout textFieldLayout;
        final TextInputEditText textField;

        public DateCellViewHolder(View itemView) {
            super(itemView);

            textFieldLayout = itemView.findViewById(R.id.textFieldLayout);
            textField = itemView.findViewById(R.id.textField);
            textField.setInputType(InputType.TYPE_CLASS_TEXT);
        }
    }

    class NumberCellViewHolder extends SingleLineCellViewHolder {

        public NumberCellViewHolder(View itemView) {
            super(itemView);
            textField.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
    }

    private ProfileOptionEvents delegate;
    private List<PropertyItem> mPropertyItemsList;
    private final LayoutInflater inflater;

    /**
     * The fragment must implement ProfileOptionEvents, or the cast throws ClassCastException here.
     * The list is kept as given, so the watcher's writes land in the caller's items.
     */
    public OnboardingUserDetailOptionsAdapter(Fragment fragment, List<PropertyItem> propertyItemList) {
        super();

        this.inflater = LayoutInflater.from(fragment.getContext());
        this.mPropertyItemsList = propertyItemList;
        this.delegate = (ProfileOptionEvents) fragment;
    }

    /**
     * Returns null instead of throwing for a position outside the list, e.g. -1 or getItemCount().
     */
    public Object getItemAt(int position) {
        try{
            return mPropertyItemsList.get(position);
        }catch (IndexOutOfBoundsException e){
            return null;
        }
    }

    public int getItemCount() {
        return mPropertyItemsList.size();
    }

    /**
     * Every view type inflates the same text-input layout, using the parent for layout params
     * without attaching to it; only the holder class, and with it the keyboard type, differs. An
     * unknown code throws IllegalArgumentException.
     */
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Create a new view.
        if (viewType == ONE_LINE_TEXT_INPUT) {
            View itemView = this.inflater.inflate(
                    R.layout.list_item_w_text_input,
                    parent,
                    false);
            return new SingleLineCellViewHolder(itemView);
        } else if (viewType == PHONE_NUMBER_INPUT) {
            View itemView = this.inflater.inflate(
                    R.layout.list_item_w_text_input,
                    parent,
                    false);
            return new PhoneCellViewHolder(itemView);
        } else if (viewType == DATE_SELECTION_INPUT){
            View itemView = this.inflater.inflate(
                    R.layout.list_item_w_text_input,
                    parent,
                    false);
            return new DateCellViewHolder(itemView);
        } else if (viewType == NUMBER_INPUT){
            View itemView = this.inflater.inflate(
                    R.layout.list_item_w_text_input,
                    parent,
                    false);
            return new NumberCellViewHolder(itemView);
        } else if (viewType == EMAIL_INPUT){
            View itemView = this.inflater.inflate(
                    R.layout.list_item_w_text_input,
                    parent,
                    false);
            return new EmailCellViewHolder(itemView);
        } else throw new IllegalArgumentException("Unknown item view type");
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if(holder instanceof SingleLineCellViewHolder){
            SingleLineCellViewHolder viewHolder = (SingleLineCellViewHolder) holder;
            final PropertyItem item = mPropertyItemsList.get(viewHolder.getAdapterPosition());
            // Helper text is cleared on each bind so that a subtitle left over from focus on a
            // recycled row does not linger.
            viewHolder.textFieldLayout.setHelperText("");
            viewHolder.textFieldLayout.setHint(item.getTitle());
            // The first selected index is looked up in getPropertyOptions; a value that is empty,
            // blank or "null" (what the placeholder flag marks) leaves the field blank.
            if(item.getSelectedOptions().size() > 0 && !AppUtil.isNull(((PropertyOption) item.getPropertyOptions().get((Integer)item.getSelectedOptions().get(0))).getValue())){
                viewHolder.textField.setText(((PropertyOption) item.getPropertyOptions().get((Integer)item.getSelectedOptions().get(0))).getValue());
            }else {
                // Setting the text, even to "", fires the watcher, which writes it back into the
                // item, so a value the check above treats as empty is stored as "" after binding.
                viewHolder.textField.setText("");
            }
            // Date fields are made non-focusable so that no keyboard opens. setOnClickListener
            // makes the field clickable again, so a tap still reaches the delegate with the item
            // and field, and any text the delegate puts in the field reaches the item through the
            // watcher.
            if(holder instanceof  DateCellViewHolder){
                viewHolder.textField.setClickable(false);
                viewHolder.textFieldLayout.setClickable(false);
                viewHolder.textField.setFocusable(false);
                viewHolder.textFieldLayout.setFocusable(false);

                viewHolder.textField.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        delegate.onOptionItemClicked(item, viewHolder.textField);
                    }
                });
            }else {
                // Non-date rows show the item's subtitle as helper text only while focused; the
                // listener replaces the one from an earlier bind, so recycling does not stack
                // listeners.
                viewHolder.textField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean b) {
                        if(b){
                            viewHolder.textFieldLayout.setHelperText(item.getSubtitle());
                        }else {
                            viewHolder.textFieldLayout.setHelperText("");
                        }
                    }
                });
            }
        }
    }

    /**
     * Maps the item's input type to a view type code. For example, TEL gives 1 and so a
     * PhoneCellViewHolder, and any type not listed falls to 0.
     */
    public int getItemViewType(int position) {
        PropertyItem item = mPropertyItemsList.get(position);

        switch (item.getInputType()){
            case TEL: {
                return PHONE_NUMBER_INPUT;
            }
            case DATE: {
                return DATE_SELECTION_INPUT;
            }
            case NUMBER: {
                return NUMBER_INPUT;
            }
            case EMAIL: {
                return EMAIL_INPUT;
            }
            default:
                return ONE_LINE_TEXT_INPUT;
        }

    }
}
