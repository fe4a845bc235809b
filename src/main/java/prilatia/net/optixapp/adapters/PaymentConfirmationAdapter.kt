/*
 * Builds a flat list of typed rows from an optional plan or pass and a list of invoices, and
 * renders them in a RecyclerView. The init block fills invoicesAdapter once: while onboarding, one
 * plan row for each non-null plan or allowance; then, for each invoice, a due-date section header,
 * one row per line item and a totals footer. getItemViewType reports each row's enum int, and
 * onCreateViewHolder inflates a layout for that int. onBindViewHolder casts both holder and row by
 * the same enum, so each Item subclass must stay paired with its type. Tapping a plan row's detail
 * text opens the plan or pass screen.
 */
package prilatia.net.optixapp.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import prilatia.net.optixapp.R
import prilatia.net.optixapp.UserSignupDraftQuery
import prilatia.net.optixapp.activities.plans.PlanDetailV2Activity
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.dataModels.MemberPlanV2
import prilatia.net.optixapp.products.model.ProductItem
import prilatia.net.optixapp.products.ui.ProductBuyActivity
import prilatia.net.optixapp.utilities.AppUtil

class PaymentConfirmationAdapter(
    val activity: Activity,
    val plan: MemberPlanV2?,
    val allowance: ProductItem?,
    val invoices: List<UserSignupDraftQuery.Invoice>,
    val onboarding: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val inflater = LayoutInflater.from(activity)
    /**
     * The only row list; rows are added only in init, so nothing here needs a notify call after
     * construction.
     */
    private val invoicesAdapter = ArrayList<Item>()

    // MARK - View holders

    private class InvoiceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleTextView: TextView = itemView.findViewById(R.id.titleTextView)
        val subtitleTextView: TextView = itemView.findViewById(R.id.subtitleTextView)
        val amountTextView: TextView = itemView.findViewById(R.id.amountTextView)
        val sectionBottomBorder: View = itemView.findViewById(R.id.sectionBottomBorder)
    }

    private class SectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleTextView: TextView = itemView.findViewById(R.id.titleTextView)
    }

    private class TotalViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val subtotalTextView: TextView = itemView.findViewById(R.id.subtotalTextView)
        val taxTextView: TextView = itemView.findViewById(R.id.taxTextView)
        val totalTextView: TextView = itemView.findViewById(R.id.totalTextView)
    }

    private class PlanViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleTextView: TextView = itemView.findViewById(R.id.titleTextView)
        val subTitleTextView: TextView = itemView.findViewById(R.id.subTitleTextView)
        val detailTextView: TextView = itemView.findViewById(R.id.detailTextView)
    }

    // Models
    open class Item constructor(val type: PaymentInvoiceAdapterItemType)

    /**
     * A header row that carries only its display text.
     */
    class SectionItem constructor(val title: String) : Item(PaymentInvoiceAdapterItemType.SECTION)

    /**
     * price is shown on the row, and the same value is also added into the invoice subtotal in
     * init.
     */
    class InvoiceItem constructor(val name: String, val description: String, val price: Float) :
        Item(PaymentInvoiceAdapterItemType.CELL_INVOICE)

    /**
     * subtotal and tax are summed from line items while total comes from the invoice itself, so
     * total is not computed as subtotal plus tax.
     */
    class TotalItem constructor(val subtotal: Float, val tax: Float, val total: Float) :
        Item(PaymentInvoiceAdapterItemType.CELL_TOTAL)

    class PlanItem constructor(val title: String) : Item(PaymentInvoiceAdapterItemType.CELL_PLAN)

    // Cell types
    enum class PaymentInvoiceAdapterItemType constructor(val type: Int) {
        /**
         * These ints are what getItemViewType returns and what onCreateViewHolder compares
         * against, so each must stay unique.
         */
        SECTION(1),
        CELL_INVOICE(2),
        CELL_TOTAL(3),
        CELL_PLAN(4)
    }

    init {
        // Plan rows only appear while onboarding; if both plan and allowance are set, two rows are
        // added and onBindViewHolder titles both "Selected plan" because it checks plan first.
        if (onboarding) {
            if (plan != null) {
                invoicesAdapter.add(PlanItem(plan.name))
            }
            if (allowance != null) {
                invoicesAdapter.add(PlanItem(allowance.name))
            }
        }

        for (invoice in invoices) {
            // A timestamp falling today reads "Due today"; any other day is prefixed with "Due "
            // and formatted by AppUtil.
            val dueDateText =
                if (AppUtil.isToday(activity, invoice.invoice_due_timestamp())) {
                    "Due today"
                } else {
                    "Due " + AppUtil.dateStringDDDDMMMMDD(
                        activity,
                        invoice.invoice_due_timestamp()
                    )
                }

            invoicesAdapter.add(SectionItem(dueDateText))

            // Reset for every invoice; e.g. items priced 10 and 5.5 with tax 1 and 0.55 give
            // subtotal 15.5 and tax 1.55.
            var subtotal = 0f
            var tax = 0f
            for (invoiceItem in invoice.items()) {
                subtotal += invoiceItem.price().toFloat()
                tax += invoiceItem.tax().toFloat()

                invoicesAdapter.add(
                    InvoiceItem(
                        invoiceItem.name(),
                        invoiceItem.description() ?: "",
                        invoiceItem.price().toFloat()
                    )
                )
            }
            val total = invoice.total().toFloat()
            invoicesAdapter.add(TotalItem(subtotal, tax, total))
        }
    }

    /**
     * position indexes straight into invoicesAdapter, so it must be below getItemCount.
     */
    override fun getItemViewType(position: Int): Int {
        return invoicesAdapter[position].type.type
    }

    override fun getItemCount(): Int {
        return invoicesAdapter.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Any type not matched below, CELL_TOTAL included, falls through to the footer layout.
        if (viewType == PaymentInvoiceAdapterItemType.SECTION.type) {
            val sectionView =
                inflater.inflate(R.layout.list_section_w_bold_title_line, parent, false)
            return SectionViewHolder(sectionView)
        } else if (viewType == PaymentInvoiceAdapterItemType.CELL_INVOICE.type) {
            val invoiceView =
                inflater.inflate(R.layout.list_item_w_title_subtitle_amount, parent, false)
            return InvoiceViewHolder(invoiceView)
        } else if (viewType == PaymentInvoiceAdapterItemType.CELL_PLAN.type) {
            val planView = inflater.inflate(R.layout.list_item_plan_detail, parent, false)
            return PlanViewHolder(planView)
        }

        val footerView = inflater.inflate(R.layout.invoice_footer_layout_v2, parent, false)
        return TotalViewHolder(footerView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The currency symbol is read from the shared venue on each bind, falling back to "$" when
        // no venue is set.
        val venue = APIVenueService.venue
        val currencySymbol = venue?.currencySymbol ?: "$"

        val item = invoicesAdapter[position]

        when (item.type) {
            PaymentInvoiceAdapterItemType.SECTION -> {
                // These casts hold only because onCreateViewHolder picked the holder class from
                // the same type int as the row.
                val sectionViewHolder = holder as SectionViewHolder
                val sectionItem = item as SectionItem
                sectionViewHolder.titleTextView.text = sectionItem.title
            }
            PaymentInvoiceAdapterItemType.CELL_INVOICE -> {
                val invoiceViewHolder = holder as InvoiceViewHolder
                val invoiceItem = item as InvoiceItem

                invoiceViewHolder.titleTextView.text = invoiceItem.name
                // Visibility is set in both branches because holders are recycled; otherwise a
                // hidden subtitle could stay hidden for a row that has one.
                if (invoiceItem.description.isEmpty()) {
                    invoiceViewHolder.subtitleTextView.visibility = View.GONE
                } else {
                    invoiceViewHolder.subtitleTextView.visibility = View.VISIBLE
                    invoiceViewHolder.subtitleTextView.text = invoiceItem.description
                }
                invoiceViewHolder.amountTextView.text = AppUtil.formatCurrencyTwoDecimal(
                    currencySymbol,
                    invoiceItem.price.toFloat()
                )
                invoiceViewHolder.sectionBottomBorder.visibility = View.VISIBLE
            }
            PaymentInvoiceAdapterItemType.CELL_TOTAL -> {
                val totalViewHolder = holder as TotalViewHolder
                val totalItem = item as TotalItem

                totalViewHolder.subtotalTextView.text =
                    AppUtil.formatCurrencyTwoDecimal(currencySymbol, totalItem.subtotal.toFloat())
                totalViewHolder.taxTextView.text =
                    AppUtil.formatCurrencyTwoDecimal(currencySymbol, totalItem.tax.toFloat())
                totalViewHolder.totalTextView.text =
                    AppUtil.formatCurrencyTwoDecimal(currencySymbol, totalItem.total.toFloat())
            }
            PaymentInvoiceAdapterItemType.CELL_PLAN -> {
                val planViewHolder = holder as PlanViewHolder
                val planItem = item as PlanItem

                // The title depends on the adapter's constructor arguments, not on the row; with
                // neither set, the layout's own text stays.
                if (plan != null) {
                    planViewHolder.titleTextView.text = "Selected plan"
                } else if (allowance != null) {
                    planViewHolder.titleTextView.text = "Selected pass"
                }

                planViewHolder.subTitleTextView.text = planItem.title
                // The listener is replaced on each bind; plan wins over allowance, matching the
                // title choice above.
                planViewHolder.detailTextView.setOnClickListener {
                    if (plan != null) {
                        PlanDetailV2Activity.start(activity, plan, false, false, "")
                    } else if (allowance != null) {
                        activity.startActivity(
                            ProductBuyActivity.getStartingIntent(
                                activity,
                                allowance,
                                "",
                                null,
                                fromProductList = false,
                                productDetailOnly = true
                            )
                        )
                    }
                }
            }
        }
    }
}
