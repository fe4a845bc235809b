/*
 * Marks a booking spec editor as having nonspecific bookings and changes no other field.
 */
package prilatia.net.optixapp.homepage.ui

import prilatia.net.optixapp.bookings.BookingPlanner

object HomepageViewModelBookResourceClosure : (BookingPlanner.Editor) -> Unit {
    override fun invoke(editor: BookingPlanner.Editor) {
        editor.hasNonspecificBookings = true
    }
}
