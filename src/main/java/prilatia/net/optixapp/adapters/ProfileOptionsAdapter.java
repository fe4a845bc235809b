/*
 * Drives a RecyclerView of profile options built from a mixed list of objects: headers, editable
 * property items, read-only property displays, chip lists, borders and footers. getItemViewType
 * maps each object's class to a view type. onCreateViewHolder inflates a layout for that type,
 * using link-aware layouts when the host is UserProfileViewActivity. onBindViewHolder fills the
 * holder from the item at the holder's current adapter position. Taps on property rows and chip
 * lists go to the host activity through ProfileOptionEvents when a delegate is set. The adapter
 * keeps the caller's list itself, so a caller that changes the list must notify the adapter.
 */
package prilatia.net.optixapp.adapters;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.connect.UserProfileViewActivity;
import prilatia.net.optixapp.dataModels.Property;
import prilatia.net.optixapp.dataModels.PropertyDisplay;
import prilatia.net.optixapp.utilities.AppUtil;
import prilatia.net.optixapp.widgets.ChipView;
import prilatia.net.optixapp.widgets.ModifiedEditText;
import prilatia.net.optixapp.dataModels.Property.Companion.PropertyInputType;

public class ProfileOptionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder; any other
     * code makes onCreateViewHolder throw.
     */
    private final int SECTION = 0;
    private final int CELL = 1;
    private final int MULTI_CELL = 2;
    private final int BORDER = 3;
    private final int FOOTER = 4;

    public boolean skillsEditted = false;

    private final LayoutInflater inflater;
    /**
     * Each element's class decides its view type, so only HeaderItem, PropertyItem,
     * PropertyDisplay, MultiOptionItem, ItemBorder and FooterItem elements can be displayed.
     */
    private List<Object> mOptionItemsList;

    private Activity mActivity;
    /**
     * Primary-colour tint for row icons. It is built once and shared by every SingleCellViewHolder
     * that has an icon.
     */
    private final PorterDuffColorFilter iconColorFilter;
    /**
     * Null when the adapter was built with delegate false; each click listener checks for null and
     * then does nothing.
     */
    private ProfileOptionsAdapter.ProfileOptionEvents delegate;

    /**
     * Forwards clicks by default, so the activity must implement ProfileOptionEvents.
     */
    public ProfileOptionsAdapter(Activity activity, List<Object> optionItemsList){
        this(activity, optionItemsList, true);
    }

    public ProfileOptionsAdapter(Activity activity, List<Object> optionItemsList, boolean delegate){
        this.mActivity = activity;
        inflater = LayoutInflater.from(activity);
        mOptionItemsList = optionItemsList;
        iconColorFilter = new PorterDuffColorFilter(ContextCompat.getColor(activity, R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
        // The cast throws ClassCastException if the activity does not implement
        // ProfileOptionEvents.
        if(delegate)
            this.delegate = (ProfileOptionsAdapter.ProfileOptionEvents) activity;
    }

    /**
     * Returns null instead of throwing for a position outside the list, such as -1 or a position
     * equal to the size.
     */
    public Object getItemAt(int position){
        try {
            return mOptionItemsList.get(position);
        }catch(IndexOutOfBoundsException e){
            return null;
        }
    }

    @Override
    public int getItemCount(){return mOptionItemsList.size();}

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        if(viewType == SECTION){
            return new SectionViewHolder(inflater.inflate(R.layout.list_section_dense_w_title, parent, false));
        }else if(viewType == CELL){
            // In UserProfileViewActivity, single cells use the medium layout, and Linkify.ALL
            // makes web addresses, email addresses, phone numbers and map addresses in the
            // subtitle tappable.
            if(mActivity instanceof UserProfileViewActivity){
                SingleCellViewHolder cellViewHolder = new SingleCellViewHolder(inflater.inflate(R.layout.list_item_w_title_subtitle_medium, parent,false));
                cellViewHolder.subtitleTextView.setLinksClickable(true);
                cellViewHolder.subtitleTextView.setAutoLinkMask(Linkify.ALL);
                return cellViewHolder;
            }else {
                return new SingleCellViewHolder(inflater.inflate(R.layout.list_item_w_title_subtitle, parent,false));
            }
        }else if(viewType == MULTI_CELL){
            if(mActivity instanceof UserProfileViewActivity)
                return new MultiCellViewHolder(inflater.inflate(R.layout.list_item_w_text_flex_layout, parent, false));
            else
                return new MultiCellViewHolder(inflater.inflate(R.layout.list_item_w_flex_layout, parent, false));

        }else if(viewType == BORDER){
            return new BorderViewHolder(inflater.inflate(R.layout.list_item_border, parent, false));

        }else if(viewType == FOOTER){
            return new FooterViewHolder(inflater.inflate(R.layout.list_footer_w_title, parent, false));

        }else{
            // Reached for the -1 that getItemViewType returns for an item of an unrecognised
            // class.
            throw new IllegalArgumentException("Unknown item view type");
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof BorderViewHolder) {
            holder.itemView.setEnabled(false);
        }else if(holder instanceof SectionViewHolder) {
            // The cast relies on the element at the holder's adapter position still being the
            // HeaderItem that produced this view type.
            final HeaderItem item = (HeaderItem) mOptionItemsList.get(holder.getAdapterPosition());
            SectionViewHolder sectionViewHolder = (SectionViewHolder) holder;

            sectionViewHolder.titleTextView.setText(item.getTitle());
            holder.itemView.setEnabled(false);

            // The first row drops its divider and top padding; every later header shows both.
            if(position == 0) {
                sectionViewHolder.topBorder.setVisibility(View.GONE);
                sectionViewHolder.topPadding.setVisibility(View.GONE);
            }else {
                sectionViewHolder.topBorder.setVisibility(View.VISIBLE);
                sectionViewHolder.topPadding.setVisibility(View.VISIBLE);
            }

        }else if(holder instanceof SingleCellViewHolder) {
            final SingleCellViewHolder cellViewHolder = (SingleCellViewHolder) holder;

            if (mOptionItemsList.get(cellViewHolder.getAdapterPosition()) instanceof PropertyItem) {
                final PropertyItem item = (PropertyItem) mOptionItemsList.get(cellViewHolder.getAdapterPosition());
                cellViewHolder.titleTextView.setText(item.getTitle());
                // The title colour is reset on every bind, so a recycled holder that was
                // highlighted does not keep the highlight colour.
                cellViewHolder.titleTextView.setTextColor(ContextCompat.getColor(mActivity, R.color.black_primary));

                // With no selections, the row shows the item's subtitle. With selections, SELECT
                // and MULTIPLE inputs always show the joined selected values; other input types
                // show those values only when AppUtil.isNull does not flag them, and otherwise
                // fall back to the subtitle.
                if (item.getSelectedOptions().size() == 0) {
                    cellViewHolder.subtitleTextView.setText(item.getSubtitle());
                }else{
                    if((item.getInputType() == PropertyInputType.SELECT || item.getInputType() == PropertyInputType.MULTIPLE) || !AppUtil.isNull(item.getSelectedValuesAsString())){
                        cellViewHolder.subtitleTextView.setText(item.getSelectedValuesAsString());
                    }else{
                        cellViewHolder.subtitleTextView.setText(item.getSubtitle());
                    }
                }

                if (item.getHighlightRequiredField()) {
                    cellViewHolder.titleTextView.setTextColor(ContextCompat.getColor(mActivity, R.color.in_app_notification_color));
                }

                if (cellViewHolder.iconView != null) {
                    cellViewHolder.iconView.setBackgroundResource(item.getIconRes());
                }

                // Clickable rows get the link colour only inside UserProfileViewActivity;
                // everywhere else the subtitle uses the secondary text colour.
                if (item.getClickable() && mActivity instanceof UserProfileViewActivity) {
                    cellViewHolder.subtitleTextView.setTextColor(ContextCompat.getColor(mActivity, R.color.brandels_blue));
                } else {
                    cellViewHolder.subtitleTextView.setTextColor(ContextCompat.getColor(mActivity, R.color.black_secondary));
                }

                // The enabled state follows clickability, so a disabled row performs no click even
                // though a listener is attached. The listener reads the holder's position when
                // tapped, not when bound.
                holder.itemView.setEnabled(item.getClickable());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (delegate != null) {
                            delegate.onOptionItemClicked(item.getTitle(), holder.getAdapterPosition());
                        }
                    }
                });

            } else if (mOptionItemsList.get(cellViewHolder.getAdapterPosition()) instanceof PropertyDisplay) {
                final PropertyDisplay item = (PropertyDisplay) mOptionItemsList.get(cellViewHolder.getAdapterPosition());
                cellViewHolder.titleTextView.setText(item.getLabel());
                cellViewHolder.titleTextView.setTextColor(ContextCompat.getColor(mActivity, R.color.black_primary));

                if (AppUtil.isNull(item.getValue())) {
                    cellViewHolder.subtitleTextView.setText(item.getDescription());
                }else{
                    cellViewHolder.subtitleTextView.setText(item.getValue());
                }

                if (cellViewHolder.iconView != null) {
                    // Display rows have no icon. Clearing the background removes any icon left by
                    // a PropertyItem that used this holder before.
                    cellViewHolder.iconView.setBackgroundResource(0);
                }

                cellViewHolder.subtitleTextView.setTextColor(ContextCompat.getColor(mActivity, R.color.black_secondary));

                // Display rows are always disabled, so their listener does not fire on a tap.
                holder.itemView.setEnabled(false);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (delegate != null) {
                            delegate.onOptionItemClicked(item.getLabel(), holder.getAdapterPosition());
                        }
                    }
                });
            }

        }else if(holder instanceof MultiCellViewHolder) {
            final MultiCellViewHolder multiCellViewHolder = (MultiCellViewHolder) holder;
            final MultiOptionItem item = (MultiOptionItem) mOptionItemsList.get(multiCellViewHolder.getAdapterPosition());
            holder.itemView.setEnabled(false);

            if (multiCellViewHolder.iconView != null) {
                multiCellViewHolder.iconView.setBackgroundResource(item.iconRes);
            }

            if (multiCellViewHolder.titleTextView != null) {
                multiCellViewHolder.titleTextView.setText(item.title);
                if (item.highlight) {
                    multiCellViewHolder.titleTextView.setTextColor(ContextCompat.getColor(mActivity, R.color.in_app_notification_color));
                }
            }

            //Update the sub options
            multiCellViewHolder.flexboxLayout.removeAllViews();
            // Chips are rebuilt from scratch on every bind, after the flex layout's children are
            // removed. Empty strings produce no chip.
            for (String s : item.subOptionsArray) {
                if(!s.equals("")) {
                    ChipView chip = new ChipView(mActivity, s, ChipView.ChipType.CHIP_TYPE_NORMAL);
                    multiCellViewHolder.flexboxLayout.addView(chip);
                }
            }

            //Add a blank item for the user to edit
            multiCellViewHolder.flexboxLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (delegate != null) {
                        delegate.onOptionItemClicked(item.title, holder.getAdapterPosition());
                    }
                }
            });

            // A tap on the chip area or on the input field reports the item's title and its
            // current position to the delegate.
            multiCellViewHolder.modifiedEditText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (delegate != null) {
                        delegate.onOptionItemClicked(item.title, holder.getAdapterPosition());
                    }
                }
            });

            multiCellViewHolder.modifiedEditText.setHint(R.string.profileOptionSkills_hint);
            // Added after the chips, so the input field is the last child of the flex layout.
            multiCellViewHolder.flexboxLayout.addView(multiCellViewHolder.modifiedEditText);
            // The field shows only for editable items with no entries yet. Its visibility is set
            // on every bind, so a recycled holder matches the current item.
            if (!item.editable || item.subOptionsArray.size() > 0) {
                multiCellViewHolder.modifiedEditText.setVisibility(View.GONE);
            } else {
                multiCellViewHolder.modifiedEditText.setVisibility(View.VISIBLE);
            }

        }else if(holder instanceof FooterViewHolder) {
            final FooterItem item = (FooterItem) mOptionItemsList.get(holder.getAdapterPosition());
            FooterViewHolder footerViewHolder = (FooterViewHolder)holder;

            footerViewHolder.titleTextView.setText(item.getTitle());
            holder.itemView.setEnabled(false);
            // Footers never show a top border, whatever their position in the list.
            footerViewHolder.topBorder.setVisibility(View.GONE);

        }
    }

    @Override
    public int getItemViewType(int position){
        // PropertyItem and PropertyDisplay share the single-cell type and are told apart by class
        // in onBindViewHolder. Any other class yields -1, which onCreateViewHolder rejects.
        if(mOptionItemsList.get(position) instanceof HeaderItem) {
            return SECTION;
        }else if(mOptionItemsList.get(position) instanceof PropertyItem) {
            return CELL;
        }else if(mOptionItemsList.get(position) instanceof PropertyDisplay) {
            return CELL;
        }else if(mOptionItemsList.get(position) instanceof MultiOptionItem) {
            return MULTI_CELL;
        }else if(mOptionItemsList.get(position) instanceof ItemBorder) {
            return BORDER;
        }else if(mOptionItemsList.get(position) instanceof FooterItem) {
            return FOOTER;
        }
        return -1;
    }

    /**
     * A layout without iconImageView leaves iconView null, and onBindViewHolder checks for that
     * before setting an icon.
     */
    class SingleCellViewHolder extends RecyclerView.ViewHolder {
        final TextView titleTextView;
        final TextView subtitleTextView;
        final ImageView iconView;

        public SingleCellViewHolder(View itemView) {
            super(itemView);
            titleTextView = (TextView)itemView.findViewById(R.id.titleTextView);
            subtitleTextView = (TextView)itemView.findViewById(R.id.subtitleTextView);
            iconView = (ImageView)itemView.findViewById(R.id.iconImageView);
            if(iconView != null) {
                iconView.setColorFilter(iconColorFilter);
            }
        }
    }

    /**
     * The flex layout holds the chips plus the input field. Depending on the layout, the title or
     * icon may be missing, so binding null-checks both.
     */
    class MultiCellViewHolder extends RecyclerView.ViewHolder {
        final TextView titleTextView;
        final ImageView iconView;
        final FlexboxLayout flexboxLayout;
        final ModifiedEditText modifiedEditText;

        public MultiCellViewHolder(View itemView) {
            super(itemView);
            titleTextView = (TextView)itemView.findViewById(R.id.titleTextView);
            iconView = (ImageView)itemView.findViewById(R.id.iconImageView);
            flexboxLayout = (FlexboxLayout)itemView.findViewById(R.id.flexboxLayout);
            modifiedEditText = (ModifiedEditText)itemView.findViewById(R.id.input_new_item_edit_text);
        }
    }

    /**
     * Border rows hold no child views; binding only disables them.
     */
    class BorderViewHolder extends RecyclerView.ViewHolder {
        public BorderViewHolder(View itemView) {
            super(itemView);
        }
    }

    class SectionViewHolder extends RecyclerView.ViewHolder {
        final TextView titleTextView;
        final View topPadding;
        final View topBorder;

        public SectionViewHolder(View itemView) {
            super(itemView);
            titleTextView = (TextView)itemView.findViewById(R.id.titleTextView);
            topPadding = itemView.findViewById(R.id.sectionTopPadding);
            topBorder = itemView.findViewById(R.id.sectionTopBorder);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        final TextView titleTextView;
        final View topPadding;
        final View topBorder;

        public FooterViewHolder(View itemView) {
            super(itemView);
            titleTextView = (TextView)itemView.findViewById(R.id.titleTextView);
            topPadding = itemView.findViewById(R.id.sectionTopPadding);
            topBorder = itemView.findViewById(R.id.sectionTopBorder);
        }
    }

    /**
     * Callbacks to the host activity. onOptionItemClicked receives the tapped row's title, or its
     * label for display rows, and its adapter position at tap time.
     */
    public interface ProfileOptionEvents {
        void onOptionItemClicked(String itemTitle, int itemPosition);
        void MultiOptionItemChanged(MultiOptionItem item);
    }
}
