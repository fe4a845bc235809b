package prilatia.net.optixapp.venue

import android.net.Uri

/**
 * Holds the selected venue's settings; isVenueSelected reports whether a venue has been chosen.
 */
interface VenueManager {

    var venueId: Int

    var venueLogoImageDirectoryUri: Uri

    var isNetwork: Boolean

    val isOptixContainer: Boolean

    val isOptixShowcase: Boolean

    val isVenueSelected: Boolean
}
