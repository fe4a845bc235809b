/*
 * Renders a list of MainOptionItem rows in one of three layouts: a section header for Header
 * items, a one-line avatar row for UserTeam items, and an avatar row with subtitle and unread
 * badge for every other type. getView first checks whether a recycled row can be reused by
 * comparing the layout tag stored in its holder with the layout the item needs. When it cannot,
 * getView inflates and tags a new row, then binds text, image and visibility according to the item
 * type. The item list is held by reference, so each call reads the caller's current contents.
 */
package prilatia.net.optixapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.utilities.AppUtil;
import prilatia.net.optixapp.widgets.CircleImageView;

public class MainPaymentMethodsAdapter extends BaseAdapter {
    private ArrayList<MainOptionItem> optionItemList;

    private Context context;
    private final LayoutInflater inflater;

    /**
     * Layout tags kept in each row's holder so a recycled row can be matched to the layout an item
     * needs.
     */
    private final int SECTION = 0;
    private final int CELL = 1;
    private final int ONE_LINE_CELL = 2;

    public MainPaymentMethodsAdapter(Context c, ArrayList<MainOptionItem> optionItemList) {
        this.context = c;
        this.inflater = LayoutInflater.from(c);
        this.optionItemList = optionItemList;
    }

    @Override
    public int getCount() {
        return optionItemList.size();
    }

    @Override
    public MainOptionItem getItem(int position) {
        return optionItemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so row ids cannot tell items apart.
        return 0;
    }

    @Override
    public boolean isEnabled(int position) {
        // Only Personal, AdminTeam and UserTeam rows respond to taps; Header rows and any other
        // type are shown but not clickable.
        if(optionItemList.get(position).itemType == MainOptionItem.MainOptionItemType.Personal
                || optionItemList.get(position).itemType == MainOptionItem.MainOptionItemType.AdminTeam
                || optionItemList.get(position).itemType == MainOptionItem.MainOptionItemType.UserTeam) {
            return true;
        }else{
            return false;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MainOptionItem mainOptionItem = getItem(position);

        MainPaymentViewHolder holder = null;

        // The list may hand back a row built for a different item type, so a row whose holder tag
        // does not match the needed layout is dropped and a fresh one inflated below; for example
        // a header row offered for a Personal item carries SECTION, not CELL, and is discarded.
        if (convertView != null) {
            holder = (MainPaymentViewHolder) convertView.getTag();
            if(mainOptionItem.itemType == MainOptionItem.MainOptionItemType.Header) {
                if(holder.type != SECTION){
                    convertView = null;
                }
            }else if(mainOptionItem.itemType == MainOptionItem.MainOptionItemType.UserTeam) {
                if (holder.type != ONE_LINE_CELL) {
                    convertView = null;
                }
            }else{
                if(holder.type != CELL){
                    convertView = null;
                }
            }
        }

        if (convertView == null) {
            holder = new MainPaymentViewHolder();

            if(mainOptionItem.itemType == MainOptionItem.MainOptionItemType.Header){
                convertView = inflater.inflate(R.layout.list_section_w_title,parent, false);
                // The header's top border is made visible at inflation, and binding sets it again
                // on every reuse.
                convertView.findViewById(R.id.sectionTopBorder).setVisibility(View.VISIBLE);
                holder.type = SECTION;
                holder.mainTextView = convertView.findViewById(R.id.titleTextView);
                holder.cellTopPadding = convertView.findViewById(R.id.sectionTopPadding);
                holder.cellTopBorder = convertView.findViewById(R.id.sectionTopBorder);
            }else if(mainOptionItem.itemType == MainOptionItem.MainOptionItemType.UserTeam) {
                convertView = inflater.inflate(R.layout.list_item_w_avatar_title,parent, false);
                // Bottom padding and bottom border start visible; binding later hides or shows the
                // padding depending on the item type and position.
                convertView.findViewById(R.id.sectionBottomPadding).setVisibility(View.VISIBLE);
                holder.mainImageView = convertView.findViewById(R.id.avatarImageView);
                holder.mainTextView = convertView.findViewById(R.id.titleTextView);
                holder.cellBottomPadding = convertView.findViewById(R.id.sectionBottomPadding);
                convertView.findViewById(R.id.sectionBottomBorder).setVisibility(View.VISIBLE);
                holder.type = ONE_LINE_CELL;
            }else{
                convertView = inflater.inflate(R.layout.list_item_w_avatar_title_subtitle_unread_icon,parent, false);
                convertView.findViewById(R.id.sectionBottomPadding).setVisibility(View.VISIBLE);
                holder.subTextView = convertView.findViewById(R.id.subtitleTextView);
                holder.mainImageView = convertView.findViewById(R.id.avatarImageView);
                holder.mainTextView = convertView.findViewById(R.id.titleTextView);
                holder.cellBottomPadding = convertView.findViewById(R.id.sectionBottomPadding);
                convertView.findViewById(R.id.sectionBottomBorder).setVisibility(View.VISIBLE);
                holder.alertTextView = convertView.findViewById(R.id.unreadCountTextView);
                holder.type = CELL;
            }
            convertView.setTag(holder);
        }

        // Personal and AdminTeam rows use the CELL layout, the only one that holds the subtitle
        // and badge views these lines fill.
        if(mainOptionItem.itemType == MainOptionItem.MainOptionItemType.Personal || mainOptionItem.itemType == MainOptionItem.MainOptionItemType.AdminTeam){
            holder.subTextView.setText(mainOptionItem.subtitle);
            holder.mainTextView.setText(mainOptionItem.title);

            // A null, empty or literal "null" URL falls back to the team placeholder drawable,
            // loaded with an empty URL; a real URL is loaded with 0 as the placeholder argument.
            if(mainOptionItem.imageUrl != null && !mainOptionItem.imageUrl.isEmpty() && !mainOptionItem.imageUrl.equals("null") && !mainOptionItem.imageUrl.equals("")) {
                AppUtil.loadImage(context, holder.mainImageView, mainOptionItem.imageUrl, 0, null);
            }else{
                AppUtil.loadImage(context, holder.mainImageView, "", R.drawable.ic_team_placeholder, null);
            }
            // Two-line rows always keep their bottom padding hidden; INVISIBLE still reserves the
            // padding's space, unlike GONE.
            holder.cellBottomPadding.setVisibility(View.INVISIBLE);

            // The badge is set on both branches so a recycled row never carries over another
            // item's "!".
            if(mainOptionItem.showAlert){
                holder.alertTextView.setVisibility(View.VISIBLE);
                holder.alertTextView.setText("!");
            }else{
                holder.alertTextView.setVisibility(View.GONE);
            }
        }else if(mainOptionItem.itemType == MainOptionItem.MainOptionItemType.Header) {
            holder.mainTextView.setText(mainOptionItem.title);
            holder.cellTopBorder.setVisibility(View.VISIBLE);
            // Only a header at the very top drops its top padding; a header at position 0 gets
            // GONE, one at position 3 gets VISIBLE.
            if(position == 0) {
                holder.cellTopPadding.setVisibility(View.GONE);
            }else{
                holder.cellTopPadding.setVisibility(View.VISIBLE);
            }
        }else if(mainOptionItem.itemType == MainOptionItem.MainOptionItemType.UserTeam) {
            holder.mainTextView.setText(mainOptionItem.title);
            if(mainOptionItem.imageUrl != null && !mainOptionItem.imageUrl.isEmpty() && !mainOptionItem.imageUrl.equals("null") && !mainOptionItem.imageUrl.equals("")) {
                AppUtil.loadImage(context, holder.mainImageView, mainOptionItem.imageUrl, 0, null);
            }else{
                AppUtil.loadImage(context, holder.mainImageView, "", R.drawable.ic_team_placeholder, null);
            }
            // Bottom padding shows only on a UserTeam row that is last in the list; with 5 items,
            // position 4 shows it and earlier UserTeam rows hide it.
            if(position == getCount() - 1) {
                holder.cellBottomPadding.setVisibility(View.VISIBLE);
            }else{
                holder.cellBottomPadding.setVisibility(View.INVISIBLE);
            }
        }

        return convertView;
    }

    /**
     * Caches a row's child views and its layout tag; only the fields its own layout provides are
     * filled, the others stay null.
     */
    static class MainPaymentViewHolder {
        CircleImageView mainImageView;
        TextView mainTextView;
        TextView subTextView;
        TextView alertTextView;
        View cellBottomPadding;
        View cellTopPadding;
        View cellTopBorder;
        int type;
    }
}
