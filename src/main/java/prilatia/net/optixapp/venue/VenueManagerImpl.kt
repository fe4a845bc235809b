/*
 * Keeps the current venue (organization) ID, a network flag and a per-venue logo URI in
 * SharedPreferences. getVenueId picks the ID by build mode: showcase, container or network. It
 * falls back to fixed IDs, or throws when a non-network container build has no stored ID.
 * isVenueSelected and the logo getter catch that exception to treat the venue as unset. Writes use
 * apply(), so they persist asynchronously.
 */
package prilatia.net.optixapp.venue

import android.content.SharedPreferences
import android.net.Uri

import prilatia.net.optixapp.utilities.setBoolean
import prilatia.net.optixapp.utilities.setInt
import prilatia.net.optixapp.utilities.setString

class VenueManagerImpl(private val prefs: SharedPreferences) : VenueManager {

    private val SHOWCASE_ID = 11857
    private val CONTAINER_QA = 6406
    /**
     * Sentinel passed as the getInt default to detect an absent key, so a stored value of
     * Int.MIN_VALUE also reads as unset.
     */
    private val NO_ID = Int.MIN_VALUE

    @Throws(IllegalStateException::class)
    override fun getVenueId(): Int {
        // For the showcase app
        if (isOptixShowcase()) {
            val id = prefs.getInt("optix_organization_id", NO_ID)
            return if (id == NO_ID) SHOWCASE_ID else id
        }

        // For the container app or a network
        if (isOptixContainer() || isNetwork()) {
            val id = prefs.getInt("optix_organization_id", NO_ID)
            // With no stored ID, only a network gets the fixed fallback; a container with
            // is_network false throws instead.
            if (id == NO_ID) {
                if (!isNetwork()) {
                    throw IllegalStateException("No Optix organization ID found. App is not set up yet! You must set the ID first before using it.")
                }
                return 24169
            }
            return id
        }

        // For every other build flavor
        return 24169
    }

    override fun setVenueId(id: Int) {
        val editor = prefs.edit()
        editor.setInt("optix_organization_id" to id)
        editor.apply()
    }

    override fun isVenueSelected(): Boolean {
        return try {
            // Only the thrown exception matters here; the returned ID is discarded.
            getVenueId()
            true
        } catch (error: IllegalStateException) {
            false
        }
    }

    override fun isOptixShowcase(): Boolean {
        return "prilatia.net.optixapp.entrepreneurecosystem" == "prilatia.net.optixapp.demo"
    }

    override fun isOptixContainer(): Boolean {
        if ("prilatia.net.optixapp.entrepreneurecosystem" == "prilatia.net.optixapp.optix") return true
        return "prilatia.net.optixapp.entrepreneurecosystem" == "prilatia.net.optixapp.container" && 24169 == CONTAINER_QA
    }

    override fun setVenueLogoImageDirectoryUri(uri: Uri) {
        val editor = prefs.edit()
        // The key embeds the current venue ID, so each venue keeps its own logo URI. Unlike the
        // getter, this throws if no venue is set.
        editor.setString("optix_organization_logo_${getVenueId()}" to uri.toString())
        editor.apply()
    }

    override fun getVenueLogoImageDirectoryUri(): Uri {
        return try {
            val uriString = prefs.getString("optix_organization_logo_${getVenueId()}", null)
            // A missing key gives Uri.EMPTY rather than null.
            uriString?.let(Uri::parse) ?: Uri.EMPTY
        } catch (error: IllegalStateException) {
            Uri.EMPTY
        }
    }

    override fun isNetwork(): Boolean {
        return prefs.getBoolean("is_network", false)
    }

    override fun setNetwork(isNetwork: Boolean) {
        val editor = prefs.edit()
        editor.setBoolean("is_network" to isNetwork)
        editor.apply()
    }
}
