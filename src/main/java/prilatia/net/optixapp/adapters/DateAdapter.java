/*
 * Binds a RecyclerView of dates, drawing each as a month abbreviation, a day of month and the
 * first letter of its weekday in the given time zone, and highlights one selected date. The
 * selection starts at startDate. Tapping a row replaces selectedDate, rebinds every row and
 * reports the date through callback. Both onBindViewHolder and getSelectedStartTimeIndex match
 * dates by their formatted month and day strings rather than by Date equality.
 */
package prilatia.net.optixapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import prilatia.net.optixapp.R;

public class DateAdapter extends RecyclerView.Adapter<DateAdapter.ViewHolder> {

    private final List<Date> datesArrayList;
    /**
     * All three formatters use the time zone passed in, so both display and matching follow that
     * zone rather than the device's.
     */
    private final DateFormat monthFormat;
    private final DateFormat dayFormat;
    private final DateFormat dateFormat;
    private final Context context;
    public Date selectedDate;
    /**
     * Must be assigned before any row is tapped, because onClick calls it directly.
     */
    public DateAdapterCallback callback;

    public DateAdapter(Context context, TimeZone timezone, List<Date> datesArrayList, Date startDate) {
        this.datesArrayList = datesArrayList;
        monthFormat = new SimpleDateFormat("MMM", Locale.getDefault());
        monthFormat.setTimeZone(timezone);
        dayFormat = new SimpleDateFormat("E", Locale.getDefault());
        dayFormat.setTimeZone(timezone);
        dateFormat = new SimpleDateFormat("d", Locale.getDefault());
        dateFormat.setTimeZone(timezone);
        this.context = context;
        selectedDate = startDate;
    }

    /**
     * Linear scan for the first date whose month and day match selectedDate. Returns -1 when
     * nothing is selected or no date matches.
     */
    public int getSelectedStartTimeIndex() {
        if(selectedDate != null){
            for(int i=0 ; i < datesArrayList.size() ; i++){
                if(dateEquals(datesArrayList.get(i), selectedDate)){
                    return i;
                }
            }
        }

        return -1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.date_item,parent, false);

        ViewHolder viewHolder = new ViewHolder(view);
        view.setTag(viewHolder);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder,final int position) {
        Date date = datesArrayList.get(position);

        holder.monthTextView.setText(monthFormat.format(date));
        holder.dateTextView.setText(dateFormat.format(date));
        // Only the first character of the weekday name is shown, for example M for Mon in an
        // English locale.
        holder.dayTextView.setText("" + dayFormat.format(date).charAt(0));
        // The selected row gets the primary background and white text. Other rows are reset
        // explicitly because recycled holders may still carry the earlier highlight.
        if(selectedDate != null && dateEquals(date, selectedDate)){
            holder.contentLayout.setBackgroundResource(R.drawable.date_rounded_corner_layout_primary);
            holder.monthTextView.setTextColor(ContextCompat.getColor(context,R.color.white));
            holder.dateTextView.setTextColor(ContextCompat.getColor(context,R.color.white));
            holder.dayTextView.setTextColor(ContextCompat.getColor(context,R.color.white));
        }else{
            holder.contentLayout.setBackgroundResource(R.drawable.date_rounded_corner_layout_white);
            holder.monthTextView.setTextColor(ContextCompat.getColor(context,R.color.quantum_black_secondary_text));
            holder.dateTextView.setTextColor(ContextCompat.getColor(context,R.color.black));
            holder.dayTextView.setTextColor(ContextCompat.getColor(context,R.color.black));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time. notifyDataSetChanged rebinds every row,
                // which clears the previous highlight before the callback fires.
                selectedDate = datesArrayList.get(position);
                notifyDataSetChanged();
                callback.dateSelected(selectedDate);
            }
        });

    }

    @Override
    public int getItemCount() {
        return datesArrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView dateTextView;
        public TextView dayTextView;
        public TextView monthTextView;
        public View contentLayout;

        public ViewHolder(View view) {
            super(view);
            dateTextView = (TextView) view.findViewById(R.id.dateTextView);
            dayTextView = (TextView) view.findViewById(R.id.dayTextView);
            monthTextView = (TextView) view.findViewById(R.id.monthTextView);
            contentLayout = view.findViewById(R.id.contentLayout);
        }
    }

    /**
     * True when both the month abbreviation and the day-of-month text match; for example, two Mar
     * 5 dates at different hours match.
     */
    private Boolean dateEquals(Date date1, Date date2){
        return monthFormat.format(date1).equals(monthFormat.format(date2)) && dateFormat.format(date1).equals(dateFormat.format(date2));
    }

    public interface DateAdapterCallback{
        void dateSelected(Date date);
    }

}
