/*
 * Supplies the rows of the venue list. setVenues sets a full copy of the venues, and filter
 * rebuilds a visible subset from it by name. Each row is either a title row or a venue row, chosen
 * by the item's isTitle flag. Venue rows get the shared click listener, a subtitle built from the
 * nearest location distance, city and country or from the request date, and an icon from the logo
 * URL or an initials avatar. getItemFromPosition maps a clicked position back to the visible item.
 */
package prilatia.net.optixapp.login;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.login.model.VenueListItem;
import prilatia.net.optixapp.utilities.AppUtil;
import prilatia.net.optixapp.utilities.InitialAvatarImage;

public final class VenueListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type numbers returned by getItemViewType and checked again in onCreateViewHolder and
     * onBindViewHolder.
     */
    private final int IS_TITLE = 0;
    private final int IS_VENUE_ITEM = 1;
    private final Context context;
    private final LayoutInflater inflater;
    /**
     * Rows currently shown. They are a subset of originalData in the same order, rebuilt by every
     * filter call.
     */
    private final List<VenueListItem> data;
    /**
     * Full list from the last setVenues call, never narrowed by filtering.
     */
    private final List<VenueListItem> originalData;
    private final View.OnClickListener onClickListener;

    /**
     * Both lists start empty, so no rows show until setVenues is called.
     */
    VenueListAdapter(Context context, View.OnClickListener onClickListener) {
        this.context = context;
        this.originalData = new ArrayList<>();
        this.data = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
        this.onClickListener = onClickListener;
    }

    public void setVenues(List<VenueListItem> data) {
        // Copies the given list into both lists. Any filtered view is discarded and every venue
        // becomes visible again.
        originalData.clear();
        originalData.addAll(data);
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Case-insensitive substring match on the venue name. An empty query restores every item.
     * Title rows without a matching name are dropped. For example, "dEsK" matches "Prilatia HQ".
     * Returns the number of items now shown.
     */
    public int filter(String query){
        // Rebuilds from originalData each time, so a query can widen as well as narrow. For
        // example, with "Harbour Loft" and "Loft Nine", "LOFT" keeps 2 rows and "" restores all.
        data.clear();
        if (query.isEmpty()) {
            data.addAll(originalData);
        } else {
            for (VenueListItem venue : originalData) {
                // Both strings are lowercased with the default locale before the substring test.
                if (venue.name.toLowerCase().contains(query.toLowerCase())) {
                    data.add(venue);
                }
            }
        }
        notifyDataSetChanged();
        return data.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == IS_TITLE) {
            View titleView = inflater.inflate(R.layout.list_section_w_title, parent, false);
            return new TitleViewHolder(titleView);
        } else {
            View venueView = inflater.inflate(R.layout.list_item_w_card_icon_title_subtitle, parent, false);
            // Only venue rows get the click listener, so taps on title rows do nothing.
            venueView.setOnClickListener(onClickListener);
            return new VenueViewHolder(venueView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        int viewType = getItemViewType(position);

        if (viewType == IS_TITLE) {
            TitleViewHolder viewHolder = (TitleViewHolder) holder;
            // Title rows always show the same fixed text, with their top border hidden.
            viewHolder.titleTextView.setText("REQUESTED ACCESS");
            viewHolder.topBorder.setVisibility(View.INVISIBLE);
        } else {
            VenueViewHolder viewHolder = (VenueViewHolder) holder;
            VenueListItem item = data.get(position);
            viewHolder.titleTextView.setText(item.name);
            // Cleared first because a recycled holder may still show another venue's subtitle.
            viewHolder.subtitleTextView.setText("");

            if (item.locations != null && item.locations.size() > 0) {
                // Nearest location, -1 while none has been seen
                float distance = -1;
                for (VenueListItem.VenueListItemLocation location: item.locations){
                    // Keeps the smallest known distance, skipping -1 entries. For example, -1, 3.2
                    // and 0.4 give 0.4.
                    if (location.distance != -1 && (location.distance < distance || distance == -1)) {
                        distance = location.distance;
                    }
                }

                // When no distance is known it falls back to 0, which sends the code to the
                // no-distance branch below.
                if (distance == -1) {
                    distance = 0.0f;
                }

                double kmDistance = distance;

                NumberFormat formatter = NumberFormat.getNumberInstance();
                formatter.setMinimumFractionDigits(2);
                formatter.setMaximumFractionDigits(2);
                String kmDistanceStr = formatter.format(kmDistance);

                // Below 0.5 the value is shown times 1000 with "m": 0.4 becomes "(400 m)", while
                // 1.234 becomes "(1.23 km)" with the locale's separator. City and country always
                // come from the first location, not from the nearest one.
                if (kmDistance < 0.5 && distance > 0) {
                    String meterDistanceStr = "(" + ((int) (distance * 1000)) + " m)";
                    viewHolder.subtitleTextView.setText(String.format(context.getString(R.string.VenueListAdapter_subtitle_2), item.locations.get(0).city, item.locations.get(0).country, meterDistanceStr));
                } else if (distance > 0) {
                    String kmDistanceStr1 = "(" + kmDistanceStr + " km)";
                    viewHolder.subtitleTextView.setText(String.format(context.getString(R.string.VenueListAdapter_subtitle_2), item.locations.get(0).city, item.locations.get(0).country, kmDistanceStr1));
                } else {
                    // Without a distance, several locations show only their count, and a single
                    // location shows its city and country with an empty distance part.
                    if (item.locations.size() > 1) {
                        viewHolder.subtitleTextView.setText(String.format(context.getString(R.string.VenueListAdapter_subtitle_1), "" + item.locations.size()));
                    } else {
                        viewHolder.subtitleTextView.setText(String.format(context.getString(R.string.VenueListAdapter_subtitle_2), item.locations.get(0).city, item.locations.get(0).country, ""));
                    }
                }
            }

            // A positive request timestamp replaces any location subtitle with the request date.
            if (item.requestedTimestamp > 0) {
                viewHolder.subtitleTextView.setText("Requested on " + AppUtil.dateStringMMMD_YYYY(context, (int) item.requestedTimestamp));
            }

            // An initials avatar, built from the venue id and acronym at 56 dp. It serves as
            // Picasso's placeholder while the logo loads, or as the icon when there is no logo
            // URL.
            Bitmap defaultBitmap = InitialAvatarImage.getBitmapFromInitial(context, item.venueId, item.getAcronym(), AppUtil.dpToPixel(56), 20);
            BitmapDrawable defaultDrawable = new BitmapDrawable(context.getResources(), defaultBitmap);

            if (!AppUtil.isNull(item.logoUrl)) {
                Picasso.with(context).load(item.logoUrl).placeholder(defaultDrawable).into(viewHolder.iconImageView);
            } else {
                viewHolder.iconImageView.setImageDrawable(defaultDrawable);
            }
            // The plus icon is hidden on every venue row.
            viewHolder.plusImageView.setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The row type comes only from the item's isTitle flag.
        VenueListItem item = data.get(position);
        return item.isTitle ? IS_TITLE : IS_VENUE_ITEM;
    }

    @Nullable
    VenueListItem getItemFromPosition(int position) {
        // Returns null for a negative position, such as RecyclerView.NO_POSITION, and for a
        // position equal to the row count.
        if (position < 0 || position == data.size()) return null;
        return data.get(position);
    }

    /**
     * Caches the view lookups once per inflated row, so binding does no findViewById calls.
     */
    static final class TitleViewHolder extends RecyclerView.ViewHolder {
        View topBorder;
        TextView titleTextView;

        TitleViewHolder(View itemView) {
            super(itemView);
            topBorder = itemView.findViewById(R.id.sectionTopBorder);
            titleTextView = (TextView) itemView.findViewById(R.id.titleTextView);
        }
    }

    static final class VenueViewHolder extends RecyclerView.ViewHolder {
        ImageView iconImageView;
        ImageView plusImageView;
        TextView titleTextView;
        TextView subtitleTextView;

        VenueViewHolder(View itemView) {
            super(itemView);
            iconImageView = (ImageView) itemView.findViewById(R.id.iconImageView);
            plusImageView = (ImageView) itemView.findViewById(R.id.plusImageView);
            titleTextView = (TextView) itemView.findViewById(R.id.titleTextView);
            subtitleTextView = (TextView) itemView.findViewById(R.id.subtitleTextView);
        }
    }
}
