/*
 * Loads resource assignments over GraphQL through an Apollo client and returns each result as an
 * RxJava Single. Both methods build a query and turn the Apollo response stream into a Single.
 * That Single fails on the first GraphQL error or on missing data, and any failure other than
 * ApiRequestException is replaced with a generic error.
 */
package prilatia.net.optixapp.resourceAssignments

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.rx2.Rx2Apollo

import io.reactivex.Single

import java.util.ArrayList

import retrofit2.Retrofit

import prilatia.net.optixapp.GetResourceAssignmentDetailQuery
import prilatia.net.optixapp.GetResourceAssignmentsQuery
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.type.AssignmentOrder
import prilatia.net.optixapp.type.AssignmentStatus
import prilatia.net.optixapp.utilities.GraphqlException
import prilatia.net.optixapp.venue.VenueManager
import prilatia.net.optixapp.venue.venueId

class ResourceAssignmentsRepository (
    private val app: PrilatiaApplication,
    retrofit: Retrofit,
    private val venueManager: VenueManager,
    val apollo: ApolloClient
) {

    /**
     * Fetches a list of assignments for the current venue.
     *
     * @param includeActive If true, includes all active and upcoming assignments for the venue
     * @param includePast If true, includes past assignments for the venue
     * @param page Pagination page to return
     * @param limit Pagination page limit
     * @param order Sort order of the returned assignments
     * @return A Single emitting the loaded GetResourceAssignmentsQuery.Assignments value or an error.
     *
     */
    fun getResourceAssignments(includeActive: Boolean, includePast: Boolean, page: Int, limit: Int, order: AssignmentOrder): Single<GetResourceAssignmentsQuery.Assignments> {
        // The venue id is sent, as a string, as the query's organization id.
        val venueId = venueManager.venueId

        // Active adds ACTIVE and UPCOMING, and past adds ENDED; with both false, an empty filter
        // is sent.
        val statusFilter = ArrayList<AssignmentStatus>()
        if (includeActive) {
            statusFilter.add(AssignmentStatus.ACTIVE)
            statusFilter.add(AssignmentStatus.UPCOMING)
        }
        if (includePast) {
            statusFilter.add(AssignmentStatus.ENDED)
        }

        val query = GetResourceAssignmentsQuery
            .builder()
            .organization_id(venueId.toString())
            .status(statusFilter)
            .page(page)
            .limit(limit)
            .order(order)
            .build()


        // Single.fromObservable takes the one emitted response, and it fails if the stream
        // completes empty or emits more than one item.
        return Single.fromObservable(
            Rx2Apollo.from(apollo.query(query)) .map { response ->
                val errors = response.errors
                if (!errors.isNullOrEmpty()) {
                    // Only the first GraphQL error is parsed, and throwing inside map turns it
                    // into an error of the Single.
                    throw GraphqlException.parseError(app, errors[0])
                }
                // Missing data or a null assignments field raises IllegalStateException, which the
                // handler below replaces with the generic error.
                response.data?.assignments() ?: throw IllegalStateException("Resource assignments error")
            }
        ).onErrorResumeNext { error ->
            when (error) {
                is ApiRequestException -> Single.error(error)
                else -> Single.error(GraphqlException.genericErrorMessage(error))
            }
        }
    }

    /**
     * Loads one assignment by id, without the venue id, using the same error handling as the list
     * query.
     */
    fun getResourceAssignmentDetail(assignmentId: String): Single<GetResourceAssignmentDetailQuery.Assignment> {
        val query = GetResourceAssignmentDetailQuery
            .builder()
            .assignment_id(assignmentId)
            .build()

        return Single.fromObservable(
            Rx2Apollo.from(apollo.query(query)).map {
                if (!it.errors.isNullOrEmpty()) {
                    throw GraphqlException.parseError(app, it.errors!![0])
                }
                it.data?.assignment() ?: throw IllegalStateException("Resource assignment error")
            }
        ).onErrorResumeNext { error ->
            when (error) {
                is ApiRequestException -> Single.error(error)
                else -> Single.error(GraphqlException.genericErrorMessage(error))
            }
        }
    }
}
