/*
 * Creates a VenueManagerImpl over a private SharedPreferences file; the private constructor leaves
 * the companion SingletonHolder, given a Context, as the only way to build one.
 */
package prilatia.net.optixapp.venue

import android.content.Context
import prilatia.net.optixapp.utilities.SingletonHolder

class VenueManagerFactory private constructor(context: Context) {

    val manager: VenueManager

    init {
        val prefs = context.getSharedPreferences("prilatia.net.optixapp.entrepreneurecosystem", Context.MODE_PRIVATE)
        manager = VenueManagerImpl(prefs)
    }

    companion object : SingletonHolder<VenueManagerFactory, Context>(::VenueManagerFactory)
}
