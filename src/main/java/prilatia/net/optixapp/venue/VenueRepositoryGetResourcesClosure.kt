/*
 * Reads the resource list out of a GraphQL response, throwing IllegalStateException when errors
 * are present or the list is missing.
 */
package prilatia.net.optixapp.venue

import com.apollographql.apollo.api.Response
import io.reactivex.functions.Function
import prilatia.net.optixapp.ResourcesQuery

/**
 * Maps resources graphql response into internal representation
 */
internal object VenueRepositoryGetResourcesClosure :
    Function<Response<ResourcesQuery.Data>, List<ResourcesQuery.Data1>> {
    override fun apply(response: Response<ResourcesQuery.Data>): List<ResourcesQuery.Data1> {
        // A null first-error message falls back to the generic text, and an empty errors list is
        // ignored.
        if (response.errors != null && response.errors!!.size > 0) error(response.errors!![0].message ?: "Resource list error")
        return response.data?.resources()?.data() ?: error("Resource list error")
    }
}
