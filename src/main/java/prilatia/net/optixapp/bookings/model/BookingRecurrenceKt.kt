/*
 * Converts the recurrence object carried by five generated GraphQL result types into the app's
 * BookingRecurrence model. Each extension function pulls the shared recurrenceFragment, keeps the
 * raw rrule text and description, maps the API frequency enum onto the app enum, and copies the
 * rule parts unchanged. The five bodies are identical apart from their receiver type, so a change
 * to the mapping has to be made in all of them to keep recurrences from every query and mutation
 * consistent.
 */
@file:JvmName("BookingRecurrenceKt")

package prilatia.net.optixapp.bookings.model

import prilatia.net.optixapp.BookingQuery
import prilatia.net.optixapp.BookingSetInviteeStatusMutation
import prilatia.net.optixapp.BookingsQuery
import prilatia.net.optixapp.HomeScreenQuery
import prilatia.net.optixapp.fragment.BookingSetFragment

/**
 * Handles recurrences reached through the booking set fragment, building a new BookingRecurrence
 * on each call.
 */
fun BookingSetFragment.Recurrence.parseRecurrence(): BookingRecurrence{
    val recurrenceFragment = this.fragments().recurrenceFragment()

    val rule = recurrenceFragment.rrule()

    val parts = recurrenceFragment.parts()
    val freq: RecurrenceFrequency
    // Only DAILY, WEEKLY, MONTHLY and YEARLY are carried over; any other API value becomes
    // UNKNOWN, so this mapping never yields NEVER, and checkIfCustomRecurrence then counts such a
    // rule as custom unless its interval is null or 1 and its other parts are empty.
    freq = when {
        parts.freq() == prilatia.net.optixapp.type.RecurrenceFrequency.DAILY -> RecurrenceFrequency.DAILY
        parts.freq() == prilatia.net.optixapp.type.RecurrenceFrequency.WEEKLY -> RecurrenceFrequency.WEEKLY
        parts.freq() == prilatia.net.optixapp.type.RecurrenceFrequency.MONTHLY -> RecurrenceFrequency.MONTHLY
        parts.freq() == prilatia.net.optixapp.type.RecurrenceFrequency.YEARLY -> RecurrenceFrequency.YEARLY
        else -> RecurrenceFrequency.UNKNOWN
    }

    val interval = parts.interval()
    // Count and until are copied as given; BookingRecurrence treats null or negative values of
    // either as absent when classifying a rule.
    val count = parts.count()
    val until = parts.until()
    // The lists returned here go straight into the model, and BookingRecurrence.sameRecurrence
    // sorts its lists in place, so comparing two recurrences reorders these day lists.
    val byMonthDay = parts.bymonthday()
    val byDay = parts.byday()

    val description = recurrenceFragment.description()

    // Arguments follow the constructor order rule, freq, interval, count, until, byMonthDay,
    // byDay, description; interval, count and until are all Int?, so swapping any two of them
    // would still compile.
    return BookingRecurrence(rule, freq, interval, count, until, byMonthDay, byDay, description)
}

/**
 * Same conversion for recurrences from the home screen query result.
 */
fun HomeScreenQuery.Recurrence.parseRecurrence(): BookingRecurrence{
    val recurrenceFragment = this.fragments().recurrenceFragment()

    val rule = recurrenceFragment.rrule()

    val parts = recurrenceFragment.parts()
    val freq: RecurrenceFrequency
    freq = when {
        parts.freq() == prilatia.net.optixapp.type.RecurrenceFrequency.DAILY -> RecurrenceFrequency.DAILY
        parts.freq() == prilatia.net.optixapp.type.RecurrenceFrequency.WEEKLY -> RecurrenceFrequency.WEEKLY
        parts.freq() == prilatia.net.optixapp.type.RecurrenceFrequency.MONTHLY -> RecurrenceFrequency.MONTHLY
        parts.freq() == prilatia.net.optixapp.type.RecurrenceFrequency.YEARLY -> RecurrenceFrequency.YEARLY
        else -> RecurrenceFrequency.UNKNOWN
    }

    val interval = parts.interval()
    val count = parts.count()
    val until = parts.until()
    val byMonthDay = parts.bymonthday()
    val byDay = parts.byday()

    val description = recurrenceFragment.description()

    return BookingRecurrence(rule, freq, interval, count, until, byMonthDay, byDay, description)
}

/**
 * Same conversion for the single booking query result.
 */
fun BookingQuery.Recurrence.parseRecurrence(): BookingRecurrence{
    val recurrenceFragment = this.fragments().recurrenceFragment()

    val rule = recurrenceFragment.rrule()

    val parts = recurrenceFragment.parts()
    val freq: RecurrenceFrequency
    freq = when {
        parts.freq() == prilatia.net.optixapp.type.RecurrenceFrequency.DAILY -> RecurrenceFrequency.DAILY
        parts.freq() == prilatia.net.optixapp.type.RecurrenceFrequency.WEEKLY -> RecurrenceFrequency.WEEKLY
        parts.freq() == prilatia.net.optixapp.type.RecurrenceFrequency.MONTHLY -> RecurrenceFrequency.MONTHLY
        parts.freq() == prilatia.net.optixapp.type.RecurrenceFrequency.YEARLY -> RecurrenceFrequency.YEARLY
        else -> RecurrenceFrequency.UNKNOWN
    }

    val interval = parts.interval()
    val count = parts.count()
    val until = parts.until()
    val byMonthDay = parts.bymonthday()
    val byDay = parts.byday()

    val description = recurrenceFragment.description()

    return BookingRecurrence(rule, freq, interval, count, until, byMonthDay, byDay, description)
}

/**
 * Same conversion for the bookings list query result.
 */
fun BookingsQuery.Recurrence.parseRecurrence(): BookingRecurrence{
    val recurrenceFragment = this.fragments().recurrenceFragment()

    val rule = recurrenceFragment.rrule()

    val parts = recurrenceFragment.parts()
    val freq: RecurrenceFrequency
    freq = when {
        parts.freq() == prilatia.net.optixapp.type.RecurrenceFrequency.DAILY -> RecurrenceFrequency.DAILY
        parts.freq() == prilatia.net.optixapp.type.RecurrenceFrequency.WEEKLY -> RecurrenceFrequency.WEEKLY
        parts.freq() == prilatia.net.optixapp.type.RecurrenceFrequency.MONTHLY -> RecurrenceFrequency.MONTHLY
        parts.freq() == prilatia.net.optixapp.type.RecurrenceFrequency.YEARLY -> RecurrenceFrequency.YEARLY
        else -> RecurrenceFrequency.UNKNOWN
    }

    val interval = parts.interval()
    val count = parts.count()
    val until = parts.until()
    val byMonthDay = parts.bymonthday()
    val byDay = parts.byday()

    val description = recurrenceFragment.description()

    return BookingRecurrence(rule, freq, interval, count, until, byMonthDay, byDay, description)
}

/**
 * Same conversion for the invitee status mutation result, so its recurrence gets the same
 * frequency mapping as fetched bookings.
 */
fun BookingSetInviteeStatusMutation.Recurrence.parseRecurrence(): BookingRecurrence{
    val recurrenceFragment = this.fragments().recurrenceFragment()

    val rule = recurrenceFragment.rrule()

    val parts = recurrenceFragment.parts()
    val freq: RecurrenceFrequency
    freq = when {
        parts.freq() == prilatia.net.optixapp.type.RecurrenceFrequency.DAILY -> RecurrenceFrequency.DAILY
        parts.freq() == prilatia.net.optixapp.type.RecurrenceFrequency.WEEKLY -> RecurrenceFrequency.WEEKLY
        parts.freq() == prilatia.net.optixapp.type.RecurrenceFrequency.MONTHLY -> RecurrenceFrequency.MONTHLY
        parts.freq() == prilatia.net.optixapp.type.RecurrenceFrequency.YEARLY -> RecurrenceFrequency.YEARLY
        else -> RecurrenceFrequency.UNKNOWN
    }

    val interval = parts.interval()
    val count = parts.count()
    val until = parts.until()
    val byMonthDay = parts.bymonthday()
    val byDay = parts.byday()

    val description = recurrenceFragment.description()

    return BookingRecurrence(rule, freq, interval, count, until, byMonthDay, byDay, description)
}
