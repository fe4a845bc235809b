/*
 * Contract for loading home screen groups for a location and organization from the network.
 */
package prilatia.net.optixapp.homepage.data

import io.reactivex.Single

import prilatia.net.optixapp.homepage.model.Group

interface HomepageRemoteStorage {
    fun getGroups(locationId: Int, organizationId: Int): Single<List<Group>>
}
