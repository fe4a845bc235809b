/*
 * Backs the resource assignment detail screen. It starts from a short summary, asks the repository
 * for the full assignment, and fills rows and labels that the caller passes in. The view must
 * attach first; loadAssignmentDetail then subscribes, handing success to a separate closure object
 * that receives this view model and sending errors straight to the view. Until assignment is
 * non-null, almost every setter hides its row, and the title falls back to the summary's name.
 * Detaching disposes the pending load and drops the view, so callbacks stop reaching a gone
 * screen.
 */
package prilatia.net.optixapp.resourceAssignments.ui

import android.content.Context
import android.view.View
import android.widget.TextView
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import java.util.TimeZone
import prilatia.net.optixapp.R
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.resourceAssignments.ResourceAssignmentsRepository
import prilatia.net.optixapp.resourceAssignments.model.ResourceAssignment
import prilatia.net.optixapp.resourceAssignments.model.ResourceAssignmentShort
import prilatia.net.optixapp.type.AssignmentStatus
import prilatia.net.optixapp.type.RecurrenceFrequency
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.venue.VenueRepository

class ResourceAssignmentDetailActivityViewModel(
    private val context: Context,
    private val assignmentShort: ResourceAssignmentShort,
    private val assignmentsRepository: ResourceAssignmentsRepository,
    internal val venueRepository: VenueRepository
) : ResourceAssignmentDetailActivityLifecycle.ViewModel {

    /**
     * Holds the load subscription. clear() on detach disposes it but keeps the composite usable,
     * so a later loadAssignmentDetail after a new attach can still add to it.
     */
    private val disposable = CompositeDisposable()

    /**
     * Null whenever no view is attached; the error handler uses safe calls, so an error arriving
     * without a view is simply dropped.
     */
    internal var view: ResourceAssignmentDetailActivityLifecycle.View? = null
    /**
     * Stays null until a load succeeds; every row setter tests it before using the !! reads, which
     * is what keeps those reads from throwing.
     */
    var assignment: ResourceAssignment? = null
        internal set

    /**
     * Defaults to false and is read only by setLocationRow, so the location row stays hidden
     * unless this is switched on before that row is filled.
     */
    internal var showLocation: Boolean = false

    override fun onViewAttached(callback: Lifecycle.View) {
        // Unchecked cast: attaching any Lifecycle.View that is not this screen's View throws
        // ClassCastException here.
        this.view = callback as ResourceAssignmentDetailActivityLifecycle.View
    }

    override fun onViewDetached() {
        // Disposing before nulling the view stops an in-flight load from calling back into a view
        // that is being torn down.
        this.disposable.clear()
        this.view = null
    }

    override fun loadAssignmentDetail() {
        // The success path is handled by the closure; on failure the view shows the error and its
        // refresh indicator is turned off, and assignment keeps whatever value it had before.
        this.disposable.addAll(assignmentsRepository.getResourceAssignmentDetail(assignmentShort.id).withDefaultThreading().subscribe(
            ResourceAssignmentDetailActivityViewModelLoadAssignmentDetailClosure(this),
            Consumer<Throwable> {
                this.view?.showError(it)
                this.view?.showRefreshing(false)
            }
        ))
    }

    override fun resourceTitle(): String? {
        // Uses the loaded resource's title once available; before loading, or if that title is
        // null, the summary's resName is shown instead.
        return assignment?.resource?.title ?: assignmentShort.resName
    }

    /**
     * Upcoming and active get the green badge, canceled and ended the grey one. An unknown status
     * hides the chip. Any other status leaves it visible with whatever text and background it
     * already had.
     */
    override fun setStatusChip(title: TextView) {
        if (this.assignment != null) {
            title.visibility = View.VISIBLE
            when (assignment!!.status) {
                AssignmentStatus.UPCOMING -> {
                    title.text = context.getString(R.string.ResourceAssignmentDetailActivity_upcoming)
                    title.background = context.getDrawable(R.drawable.rounded_corner_badge_layout_green);
                }
                AssignmentStatus.ACTIVE -> {
                    title.text = context.getString(R.string.ResourceAssignmentDetailActivity_active)
                    title.background = context.getDrawable(R.drawable.rounded_corner_badge_layout_green);
                }
                AssignmentStatus.CANCELED -> {
                    title.text = context.getString(R.string.ResourceAssignmentDetailActivity_cancelled)
                    title.background = context.getDrawable(R.drawable.rounded_corner_badge_layout_999999);
                }
                AssignmentStatus.ENDED -> {
                    title.text = context.getString(R.string.ResourceAssignmentDetailActivity_completed)
                    title.background = context.getDrawable(R.drawable.rounded_corner_badge_layout_999999);
                }
                AssignmentStatus.`$UNKNOWN` -> {
                    // The text is set even though the chip is hidden on the next line, so it never
                    // shows.
                    title.text = "Unknown"
                    title.visibility = View.GONE
                }
                else -> {
                }
            }
        } else {
            // With no loaded assignment there is no status to show, so the chip is hidden rather
            // than left with stale text.
            title.visibility = View.GONE
        }
    }

    override fun setAssignedToRow(row: View, title: TextView, subtitle: TextView) {
        if (this.assignment != null) {
            row.visibility = View.VISIBLE
            title.text = context.getString(R.string.ResourceAssignmentDetailActivity_assignedTo)
            subtitle.text = this.assignment!!.owner.name
        } else {
            row.visibility = View.GONE
        }
    }

    override fun setDatesRow(row: View, title: TextView, subtitle: TextView) {
        if (this.assignment != null) {
            row.visibility = View.VISIBLE
            title.text = context.getString(R.string.ResourceAssignmentDetailActivity_dates)
            if (this.assignment!!.endTimestamp != null) {
                // Both dates are formatted in the resource's location time zone, so the shown days
                // follow that location's calendar rather than the device's. Java's
                // TimeZone.getTimeZone falls back to GMT for an unrecognised ID.
                subtitle.text = String.format(
                    context.getString(R.string.resource_assignment_recurrence_date_to_date),
                    AppUtil.dateStringMMMD_YYYY(
                        context,
                        this.assignment!!.startTimestamp,
                        TimeZone.getTimeZone(this.assignment!!.resource.locationTimezone)
                    ),
                    AppUtil.dateStringMMMD_YYYY(
                        context,
                        this.assignment!!.endTimestamp!! - 1, // End date is one day past
                        TimeZone.getTimeZone(this.assignment!!.resource.locationTimezone)
                    )
                )
            } else {
                // With no end timestamp the assignment is open-ended, so only the start date is
                // filled into the no-end format.
                subtitle.text = String.format(
                    context.getString(R.string.resource_assignment_recurrence_date_to_no_end),
                    AppUtil.dateStringMMMD_YYYY(
                        context,
                        this.assignment!!.startTimestamp,
                        TimeZone.getTimeZone(this.assignment!!.resource.locationTimezone)
                    )
                )
            }
        } else {
            row.visibility = View.GONE
        }
    }

    override fun setRestrictionsRow(row: View, title: TextView, subtitle: TextView) {
        if (this.assignment != null) {
            row.visibility = View.VISIBLE
            title.text = context.getString(R.string.ResourceAssignmentDetailActivity_restrictions)
            // Four cases: days and time are combined in one format, days alone or time alone are
            // shown as is, and with neither the row that was just made visible is hidden again.
            if (this.assignment!!.recurrenceDaysOfWeek != null) {
                if (this.assignment!!.recurrenceTimeOfDay != null) {
                    subtitle.text = String.format(
                        context.getString(R.string.ResourceAssignmentDetailActivity_restriction_time),
                        this.assignment!!.recurrenceDaysOfWeek!!,
                        this.assignment!!.recurrenceTimeOfDay
                    )
                } else {
                    subtitle.text = this.assignment!!.recurrenceDaysOfWeek!!
                }
            } else {
                if (this.assignment!!.recurrenceTimeOfDay != null) {
                    subtitle.text = this.assignment!!.recurrenceTimeOfDay
                } else {
                    row.visibility = View.GONE
                }
            }
        } else {
            row.visibility = View.GONE
        }
    }

    override fun setLocationRow(row: View, title: TextView, subtitle: TextView) {
        // Both the showLocation flag and a loaded assignment are needed; either one missing hides
        // the row.
        if (this.showLocation && this.assignment != null) {
            row.visibility = View.VISIBLE
            title.text = context.getString(R.string.ResourceAssignmentDetailActivity_location)
            subtitle.text = assignment!!.resource.locationName
        } else {
            row.visibility = View.GONE
        }
    }

    override fun setCostSectionTitle(section: View, title: TextView) {
        // A price of 0f counts as no cost. This is the same test setPaymentRow uses, so the cost
        // title and the payment row show or hide together.
        section.visibility = View.GONE
        if (this.assignment?.price != null && this.assignment!!.price!! != 0f) {
            title.text = context.getString(R.string.ResourceAssignmentDetailActivity_costSectionTitle)
            section.visibility = View.VISIBLE
        }
    }

    override fun setPaymentRow(row: View, title: TextView, subtitle: TextView) {
        // Starts hidden and only becomes visible on a non-zero price. The charge is recurring when
        // both priceFrequency and priceInterval are set; otherwise it falls through to the one-off
        // wording below.
        row.visibility = View.GONE
        if (this.assignment != null) {
            if (this.assignment!!.price != null && this.assignment!!.price!! != 0f) {
                // The currency symbol comes from the shared venue on APIVenueService; if no venue
                // is set, the amount is formatted with an empty symbol.
                val formattedAmount = AppUtil.formatCurrency(APIVenueService.venue?.currencySymbol ?: "", this.assignment!!.price!!)

                if (this.assignment != null &&
                    this.assignment!!.priceFrequency != null &&
                    this.assignment!!.priceInterval != null
                ) {
                    // also is inline, so the return at the end of this block leaves setPaymentRow
                    // itself and skips the one-off fallback whenever a frequency and interval were
                    // present.
                    this.assignment!!.priceInterval?.also {
                        row.visibility = View.VISIBLE

                        when (this.assignment!!.priceFrequency) {
                            RecurrenceFrequency.DAILY -> {
                                // An interval of 1 picks the singular strings; any other value
                                // goes into the plural formats. For example, DAILY with interval 3
                                // fills the title with 3 and the subtitle with the amount and 3.
                                if (it == 1) {
                                    title.text = context.getString(R.string.ResourceAssignmentDetailActivity_dailyChargeTitle)
                                    subtitle.text = String.format(context.getString(R.string.ResourceAssignmentDetailActivity_dailyChargePerDay), formattedAmount)
                                } else {
                                    title.text = String.format(context.getString(R.string.ResourceAssignmentDetailActivity_dailyChargeTitlePlural), it)
                                    subtitle.text = String.format(context.getString(R.string.ResourceAssignmentDetailActivity_dailyChargePerDayPlural), formattedAmount, it)
                                }
                            }
                            RecurrenceFrequency.WEEKLY -> {
                                if (it == 1) {
                                    title.text = context.getString(R.string.ResourceAssignmentDetailActivity_weeklyChargeTitle)
                                    subtitle.text = String.format(context.getString(R.string.ResourceAssignmentDetailActivity_weeklyChargePerWeek), formattedAmount)
                                } else if (it == 2) {
                                    title.text = context.getString(R.string.ResourceAssignmentDetailActivity_biweeklyChargeTitle)
                                    subtitle.text = String.format(context.getString(R.string.ResourceAssignmentDetailActivity_biweeklyChargePer2Weeks), formattedAmount)
                                } else {
                                    title.text = String.format(context.getString(R.string.ResourceAssignmentDetailActivity_weeklyChargeTitlePlural), it)
                                    subtitle.text = String.format(context.getString(R.string.ResourceAssignmentDetailActivity_weeklyChargePerWeekPlural), formattedAmount, it)
                                }
                            }
                            RecurrenceFrequency.MONTHLY -> {
                                if (it == 1) {
                                    title.text = context.getString(R.string.ResourceAssignmentDetailActivity_monthlyChargeTitle)
                                    subtitle.text = String.format(context.getString(R.string.ResourceAssignmentDetailActivity_monthlyChargePerMonth), formattedAmount)
                                } else {
                                    title.text = String.format(context.getString(R.string.ResourceAssignmentDetailActivity_monthlyChargeTitlePlural), it)
                                    subtitle.text = String.format(context.getString(R.string.ResourceAssignmentDetailActivity_monthlyChargePerMonthPlural), formattedAmount, it)
                                }
                            }
                            RecurrenceFrequency.YEARLY -> {
                                if (it == 1) {
                                    title.text = context.getString(R.string.ResourceAssignmentDetailActivity_annualChargeTitle)
                                    subtitle.text = String.format(context.getString(R.string.ResourceAssignmentDetailActivity_annualChargePerYear), formattedAmount)
                                } else {
                                    title.text = String.format(context.getString(R.string.ResourceAssignmentDetailActivity_annualChargeTitlePlural), it)
                                    subtitle.text = String.format(context.getString(R.string.ResourceAssignmentDetailActivity_annualChargePerYearPlural), formattedAmount, it)
                                }
                            }
                            // An unknown frequency hides the row again, and because of the return
                            // that follows, no one-off text is shown either.
                            RecurrenceFrequency.`$UNKNOWN` -> {
                                row.visibility = View.GONE
                            }
                            else -> {
                            }
                        }
                        // Non-local return out of setPaymentRow, reached for every frequency
                        // branch, including the unknown and else cases.
                        return
                    }
                }
                // Fall through to one off payment
                title.text = context.getString(R.string.ResourceAssignmentDetailActivity_oneOffPayment)
                subtitle.text = formattedAmount
                row.visibility = View.VISIBLE
            }
        }
    }

    override fun setDepositRow(row: View, title: TextView, subtitle: TextView) {
        // A deposit of 0f is treated as no deposit and hides the row.
        if (this.assignment?.depositAmount != null && this.assignment!!.depositAmount!! != 0f) {
            row.visibility = View.VISIBLE
            title.text = context.getString(R.string.ResourceAssignmentDetailActivity_deposit)
            // Uses the two-decimal formatter and passes the venue's symbol as is, possibly null,
            // whereas the payment row substitutes an empty string.
            subtitle.text = AppUtil.formatCurrencyTwoDecimal(APIVenueService.venue?.currencySymbol, this.assignment!!.depositAmount!!)
        } else {
            row.visibility = View.GONE
        }
    }

    override fun setPayerRow(row: View, title: TextView, subtitle: TextView) {
        // Shown for any loaded assignment; the payer's name is read without a null check on payer
        // itself.
        if (this.assignment != null) {
            row.visibility = View.VISIBLE
            title.text = context.getString(R.string.ResourceAssignmentDetailActivity_account)
            subtitle.text = assignment!!.payer.name
        } else {
            row.visibility = View.GONE
        }
    }
}
