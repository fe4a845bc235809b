/*
 * Turns a GraphQL resource response into its resource fragment, throwing IllegalStateException
 * when the server reports errors or sends no resource.
 */
package prilatia.net.optixapp.venue

import com.apollographql.apollo.api.Response
import io.reactivex.functions.Function
import prilatia.net.optixapp.ResourceQuery
import prilatia.net.optixapp.fragment.ResourceFragment

/**
 * Extracts resource from GraphQL response
 */
internal object VenueRepositoryGetResourceFromServerClosure : Function<Response<ResourceQuery.Data>, ResourceFragment> {
    override fun apply(response: Response<ResourceQuery.Data>): ResourceFragment {
        // Only the first reported error's message is thrown, and an empty errors list counts as no
        // error.
        if (response.errors!=null && response.errors!!.size>0) error(response.errors!![0].message)
        return (response.data?.resource() ?: error("Unable to fetch resource information")).fragments().resourceFragment()
    }
}
