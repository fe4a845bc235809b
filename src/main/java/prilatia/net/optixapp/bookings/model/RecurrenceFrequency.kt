/*
 * Recurrence frequency choices. NEVER and UNKNOWN are separate constants alongside the repeating
 * periods.
 */
package prilatia.net.optixapp.bookings.model

enum class RecurrenceFrequency {
    NEVER,
    DAILY,
    WEEKLY,
    MONTHLY,
    YEARLY,
    UNKNOWN
}
