/*
 * Declares access to the current venue id, the logo image directory Uri and the network flag, plus
 * checks for container, showcase and venue selection.
 */
package prilatia.net.optixapp.venue

import android.net.Uri

interface VenueManager {

    fun getVenueId(): Int

    fun setVenueId(id: Int)

    fun getVenueLogoImageDirectoryUri(): Uri

    fun setVenueLogoImageDirectoryUri(uri: Uri)

    fun isNetwork(): Boolean

    fun setNetwork(isNetwork: Boolean)

    fun isOptixContainer(): Boolean

    fun isOptixShowcase(): Boolean

    fun isVenueSelected(): Boolean
}

// The property forms of the accessors above, as Kotlin callers read them.
val VenueManager.venueId: Int
    get() = getVenueId()

/**
 * Reads and writes delegate to the interface methods, so the property has no backing field.
 */
var VenueManager.venueLogoImageDirectoryUri: Uri
    get() = getVenueLogoImageDirectoryUri()
    set(uri) = setVenueLogoImageDirectoryUri(uri)
