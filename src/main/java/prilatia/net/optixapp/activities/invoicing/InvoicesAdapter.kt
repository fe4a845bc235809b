/*
 * Turns a flat invoice list into RecyclerView rows, putting a month header row before each run of
 * invoices that fall due in the same month. The constructor runs convertInvoiceListToInvoiceItem,
 * which fills invoiceItemList. The count, view type and bind callbacks all index invoiceItemList,
 * not invoicesList, so any change to invoicesList needs that method called again before the
 * adapter is notified. Grouping only compares each invoice with the one before it, so the input
 * must already be ordered by due date to get one header per month.
 */
package prilatia.net.optixapp.activities.invoicing

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import java.util.Calendar
import java.util.TimeZone

import prilatia.net.optixapp.AccountInvoicesQuery
import prilatia.net.optixapp.R
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.type.InvoiceStatus
import prilatia.net.optixapp.utilities.AppUtil

class InvoicesAdapter(val context: Context, val invoicesList: ArrayList<AccountInvoicesQuery.Data1>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Marker interface with no methods; InvoiceItemClickListener extends it.
     */
    interface InvoiceActionListener

    interface InvoiceItemClickListener : InvoiceActionListener {
        fun onInvoiceClicked(invoice: AccountInvoicesQuery.Data1)
    }

    /**
     * While null, taps on invoice rows do nothing.
     */
    var itemClickListener: InvoiceItemClickListener? = null

    /**
     * itemType is INVOICE_SECTION or TITLE_SECTION; header rows carry a title and a null invoice,
     * while invoice rows carry an empty title.
     */
    class InvoiceItem(val itemType: Int, val headerTitle: String, var invoice: AccountInvoicesQuery.Data1? = null)

    val invoiceItemList = arrayListOf<InvoiceItem>()
    private val INVOICE_SECTION = 1
    private val TITLE_SECTION = 2
    /**
     * Assigned after the list is built; convertInvoiceListToInvoiceItem does not use it, so this
     * order works.
     */
    private val inflater: LayoutInflater

    init {
        convertInvoiceListToInvoiceItem()
        inflater = LayoutInflater.from(context)
    }

    /**
     * The month key is year * 100 + zero-based month, so an invoice due in October 2019 gives 2019
     * * 100 + 9 = 201909. Sequence Oct, Oct, Nov, Oct gives rows: header, invoice, invoice,
     * header, invoice, header, invoice.
     */
    fun convertInvoiceListToInvoiceItem() {
        //Loop through invoices and bucket by month
        val deviceTimezone = AppUtil.getDeviceTimezone()
        // The header month is worked out in the device timezone from AppUtil, the same zone passed
        // to the header formatter.
        val calendarMember = AppUtil.getCalendarInstance(deviceTimezone)
        invoiceItemList.clear()
        // The -1 start value makes sure the first invoice always opens a header.
        var currentDayHeader = -1
        invoicesList.forEach { invoice ->
            calendarMember.timeInMillis = invoice.due_timestamp() * 1000L //converting seconds to milliseconds
            val invoiceHeaderDate = calendarMember[Calendar.YEAR] * 100 + calendarMember[Calendar.MONTH]     //Month bucket; header shows e.g. October 2019
            if (currentDayHeader < 0 || currentDayHeader != invoiceHeaderDate) {
                currentDayHeader = invoiceHeaderDate
                invoiceItemList.add(InvoiceItem(TITLE_SECTION, AppUtil.dateStringMMMMYYYY(context, invoice.due_timestamp(), deviceTimezone)))
            }
            invoiceItemList.add(InvoiceItem(INVOICE_SECTION, "", invoice))
        }
    }

    /**
     * Any view type other than INVOICE_SECTION gets the section-title layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == INVOICE_SECTION) {
            val view = inflater.inflate(R.layout.list_item_dense_w_date_title_subtitle_amount, parent, false)
            return InvoiceHolder(view)
        } else {
            val view = inflater.inflate(R.layout.list_section_dense_w_title, parent, false)
            return TitleHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Passes an empty payload list; the three-argument version ignores payloads, so every bind
        // redraws the whole row.
        onBindViewHolder(holder, position, arrayListOf<Any>())
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val item = invoiceItemList[position]
        if (holder is TitleHolder) {
            holder.titleTextView.text = item.headerTitle
        }
        if (holder is InvoiceHolder) {
            val invoice = item.invoice
            if (invoice != null) {
                // The day badge uses TimeZone.getDefault(); %02d pads the day, so day 5 shows as
                // "05".
                val calendar = AppUtil.getCalendarInstance(TimeZone.getDefault())
                calendar.timeInMillis = invoice.due_timestamp() * 1000L
                holder.dateMonthTextView.text = AppUtil.month3Letters(context, calendar[Calendar.MONTH])
                holder.dateDayTextView.text = String.format("%02d", calendar[Calendar.DAY_OF_MONTH])
                holder.invoiceNameTextView.text = ""
                val number = invoice.number()
                // Pending invoices show the status name as their title instead of "Invoice #" and
                // the number.
                if (invoice.status() == InvoiceStatus.PENDING) {
                    holder.invoiceNameTextView.text = invoice.status().name
                } else {
                    holder.invoiceNameTextView.text = "Invoice #" + number
                }
                holder.statusTextView.text = invoice.status().name
                // PAID and PROCESSING share a colour, and so do PENDING and UPCOMING; every other
                // status falls to the same secondary colour.
                when (invoice.status()) {
                    InvoiceStatus.PAID, InvoiceStatus.PROCESSING -> holder.statusTextView.setTextColor(ContextCompat.getColor(context, R.color.invoice_paid))
                    InvoiceStatus.OVERDUE -> holder.statusTextView.setTextColor(ContextCompat.getColor(context, R.color.invoice_overdue))
                    InvoiceStatus.DUE -> holder.statusTextView.setTextColor(ContextCompat.getColor(context, R.color.invoice_due))
                    InvoiceStatus.VOID -> holder.statusTextView.setTextColor(ContextCompat.getColor(context, R.color.invoice_void))
                    InvoiceStatus.PENDING, InvoiceStatus.UPCOMING -> holder.statusTextView.setTextColor(ContextCompat.getColor(context, R.color.black_secondary))
                    else -> {
                        holder.statusTextView.setTextColor(ContextCompat.getColor(context, R.color.black_secondary))
                    }
                }
                // A team with a non-empty id takes priority. Otherwise, a member with a positive
                // id shows the invoice user's full name, or else the signed-in user's name.
                if ((invoice.team()?.team_id()?.length ?: 0) > 0) {
                    holder.subtitleNameTextView.text = invoice.team()?.name() ?: ""
                } else if ((invoice.member()?.fragments()?.memberFragment()?.member_id() ?: 0) > 0) {
                    val user = APIAuthService.getAuthenticatedUser(context)
                    val userFragment = invoice.member()?.user()?.fragments()?.userFragment()
                    holder.subtitleNameTextView.text = userFragment?.fullname() ?: user.fullName
                }
                // A null total is shown as 0; the currency symbol comes from the venue currently
                // held by APIVenueService.
                holder.amountTextView.text = AppUtil.formatCurrencyTwoDecimal(APIVenueService.venue?.currencySymbol, invoice.total()?.toFloat() ?: 0f)
                // The listener is looked up at click time, so one set after binding still gets the
                // event.
                holder.itemView.setOnClickListener {
                    itemClickListener?.onInvoiceClicked(invoice)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return invoiceItemList.size
    }

    override fun getItemViewType(position: Int): Int {
        return invoiceItemList[position].itemType
    }

    /**
     * Returns null for any position outside 0 until count, instead of throwing.
     */
    fun getItemAt(position: Int): InvoiceItem? {
        val count = getItemCount()
        if (position < 0 || count <= position) {
            return null
        }
        return invoiceItemList[position]
    }

    class InvoiceHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val dateMonthTextView = itemView.findViewById(R.id.dateMonthTextView) as TextView
        val dateDayTextView = itemView.findViewById(R.id.dateDayTextView) as TextView
        val invoiceNameTextView = itemView.findViewById(R.id.titleTextView) as TextView
        val subtitleNameTextView = itemView.findViewById(R.id.subtitleTextView) as TextView
        /**
         * Ids belong to list_item_dense_w_date_title_subtitle_amount; the explicit casts throw if
         * a view is missing.
         */
        val amountTextView = itemView.findViewById(R.id.amountTextview) as TextView
        val statusTextView = itemView.findViewById(R.id.statusTextView) as TextView
    }

    class TitleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Views come from list_section_dense_w_title.
         */
        val titleTextView: TextView = itemView.findViewById(R.id.titleTextView)
        val sectionGridline: View = itemView.findViewById(R.id.sectionTopBorder)
    }
}
