/*
 * Feeds a RecyclerView with one cell per calendar month, from numHistoricalMonths before the
 * current month to numFutureMonths after it, and highlights the month of the selected date. The
 * first init block sets the selection from selectedDate, or from now when it is null; the second
 * builds the month list. A tap reports the month to the listener, moves the selection there and
 * redraws. positionForSelectedDate returns the selected cell's index, or -1 when that month falls
 * outside the list.
 */
package prilatia.net.optixapp.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import prilatia.net.optixapp.R
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.DateYMD

class DateMonthYearAdapter(val context: Context,
                           val timezone: TimeZone,
                           val numFutureMonths: Int,
                           val numHistoricalMonths: Int,
                           val selectedDate: Date?,
                           val listener: DateMonthYearAdapterActionListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val inflater: LayoutInflater
    /**
     * Only its month and year are compared against list entries; the day is ignored.
     */
    var selectedYMD: DateYMD
        private set

    init {
        inflater = LayoutInflater.from(context)

        val calendar = AppUtil.getCalendarInstance(timezone)
        if (selectedDate == null) {
            val now = Date()
            selectedYMD = DateYMD(calendar, now)
        } else {
            selectedYMD = DateYMD(calendar, selectedDate)
        }
    }

    interface DateMonthYearAdapterActionListener {
        fun onItemClicked(date: DateYMD)
    }

    override fun getItemCount() = this.list.size

    /**
     * Assigned in the second init block, which runs after the first because initializers and init
     * blocks execute in declaration order.
     */
    private val list: ArrayList<DateYMD>

    init {
        val now = Date()
        val nowYMD = DateYMD(this.timezone, now)
        val calendar: Calendar = AppUtil.getCalendarInstance(this.timezone)
        // Calendar months are zero-based while DateYMD.month is one-based here, hence the -1. A
        // negative result rolls back into the previous year: month 3 with 5 historical months sets
        // month -3, which the calendar normalizes to month 10 of the year before.
        calendar.set(nowYMD.year, nowYMD.month - 1 - numHistoricalMonths, 1)
        val monthYearArray = ArrayList<DateYMD>()
        val totalNumMonths: Int = numHistoricalMonths + numFutureMonths
        var i = 0

        // The loop runs totalNumMonths + 1 times because the current month counts once. For
        // example, 2 historical and 3 future months give 6 entries, while a negative total leaves
        // the list empty.
        if (0 <= totalNumMonths) do {
            val date = calendar.time
            val ymdDate = DateYMD(calendar, date)
            monthYearArray.add(ymdDate)
            calendar.add(Calendar.MONTH, 1)
            i += 1
        } while (i != totalNumMonths + 1)
        this.list = monthYearArray
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = inflater.inflate(R.layout.recycler_month_picker_item, parent, false)
        return DateMonthYearViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DateMonthYearViewHolder) {
            val ymd = list[position]
            // month3Letters is given the zero-based month.
            holder.dateMonthTextView.text = AppUtil.month3Letters(context, ymd.month - 1)
            holder.dateYearTextView.text = ymd.year.toString()

            if (ymd.month == selectedYMD.month && ymd.year == selectedYMD.year) {
                holder.dateMonthTextView.setTextColor(ContextCompat.getColor(context, R.color.white))
                holder.dateYearTextView.setTextColor(ContextCompat.getColor(context, R.color.white))
                holder.selectedBackground.visibility = View.VISIBLE
            } else {
                holder.dateMonthTextView.setTextColor(ContextCompat.getColor(context, R.color.black_secondary))
                holder.dateYearTextView.setTextColor(ContextCompat.getColor(context, R.color.black_secondary))
                holder.selectedBackground.visibility = View.GONE
            }

            holder.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // The listener runs before selectedYMD changes, so during the callback
                    // selectedYMD still holds the previous month. notifyDataSetChanged then
                    // rebinds every cell to move the highlight.
                    listener.onItemClicked(ymd)
                    this@DateMonthYearAdapter.selectedYMD = ymd
                    notifyDataSetChanged()
                }
            })
        }
    }

    internal fun positionForSelectedDate(): Int {
        var retval = -1
        // Linear search on month and year. On an empty list the range 0..-1 is empty and -1 is
        // returned.
        for (i in (0..this.list.size - 1)) {
            val ymd = list[i]
            if (ymd.month == selectedYMD.month && ymd.year == selectedYMD.year) {
                retval = i
                break
            }
        }
        return retval
    }

    /**
     * Looks up the three views once per inflated cell, so binding needs no further findViewById
     * calls.
     */
    private class DateMonthYearViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val dateMonthTextView: TextView = itemView.findViewById(R.id.monthTextView)
        val dateYearTextView: TextView = itemView.findViewById(R.id.yearTextView)
        val selectedBackground: View = itemView.findViewById(R.id.backgroundView)
    }
}
