/*
 * Cache contract for home screen groups, keyed by location; getGroups completes empty on a miss.
 */
package prilatia.net.optixapp.homepage.data

import io.reactivex.Maybe

import prilatia.net.optixapp.homepage.model.Group

interface HomepageLocalStorage {
    fun getGroups(locationId: Int): Maybe<List<Group>>

    fun putGroups(locationId: Int, groups: List<Group>)
}
