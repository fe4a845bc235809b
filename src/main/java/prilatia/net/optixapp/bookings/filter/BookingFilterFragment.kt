package prilatia.net.optixapp.bookings.filter

import prilatia.net.optixapp.widgets.ScrollableBottomFragment

/**
 * View for a workspace filter.
 */
abstract class BookingFilterFragment : ScrollableBottomFragment(), BookingFilterLifecycle.View
