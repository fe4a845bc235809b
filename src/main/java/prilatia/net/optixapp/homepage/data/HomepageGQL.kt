/*
 * Loads the home screen for a location by running two GraphQL queries through Apollo and combining
 * them into a flat list of domain sections. One query fetches the home screen content; the other
 * fetches the organization's app canvases. The canvas query removes canvases for hidden members
 * and stores the result in the shared canvas memory cache as a side effect. The two results are
 * zipped, so both queries must succeed. A home screen response without data becomes an exception
 * in handleError, which may also post the failed query to a logger endpoint. Errors leaving
 * getGroups are either ApiRequestException or produced by GraphqlException.genericErrorMessage.
 */
package prilatia.net.optixapp.homepage.data

import android.content.Context

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.rx2.Rx2Apollo

import io.reactivex.Single

import java.io.IOException

import retrofit2.Retrofit

import prilatia.net.optixapp.CanvasInfoQuery
import prilatia.net.optixapp.HomeScreenQuery
import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.api.errorOrNull
import prilatia.net.optixapp.bookings.model.toAvailabilityList
import prilatia.net.optixapp.canvas.data.CanvasMemoryCache
import prilatia.net.optixapp.dataModels.Member
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.homepage.data.sections.toActionsList
import prilatia.net.optixapp.homepage.data.sections.toArticlesList
import prilatia.net.optixapp.homepage.data.sections.toBookingList
import prilatia.net.optixapp.homepage.data.sections.toCanvasItems
import prilatia.net.optixapp.homepage.data.sections.toItemList
import prilatia.net.optixapp.homepage.data.sections.toProductsCollectionsList
import prilatia.net.optixapp.homepage.model.Group
import prilatia.net.optixapp.homepage.model.sections.ActionsSection
import prilatia.net.optixapp.homepage.model.sections.ArticlesSection
import prilatia.net.optixapp.homepage.model.sections.AvailabilitySection
import prilatia.net.optixapp.homepage.model.sections.BookingSection
import prilatia.net.optixapp.homepage.model.sections.CanvasSection
import prilatia.net.optixapp.homepage.model.sections.ListSection
import prilatia.net.optixapp.homepage.model.sections.ProductsSection
import prilatia.net.optixapp.user.AuthManager
import prilatia.net.optixapp.utilities.GraphqlException

/**
 * Remote source of home screen groups; the Retrofit instance is only used to build the logger
 * client, so it is not kept as a property.
 */
class HomepageGQL(
    val apollo: ApolloClient,
    val canvasMemoryCache: CanvasMemoryCache,
    val app: PrilatiaApplication,
    val authManager: AuthManager,
    retrofit: Retrofit

) : HomepageRemoteStorage {

    private val logger = retrofit.create(LoggerApi::class.java)

    private val context: Context = app.applicationContext

    override fun getGroups(locationId: Int, organizationId: Int): Single<List<Group>> {
        // The location id is sent as a decimal string, e.g. 42 becomes "42".
        val query = HomeScreenQuery
                .builder()
                .location_id(locationId.toString(10))
                .build()

        val canvasQuery = CanvasInfoQuery.builder().organization_id(organizationId.toString()).build()

        // Single.fromObservable requires the query stream to emit exactly one response; a response
        // with null data is replaced by the exception from handleError, which fails this Single.
        val homeScreen = Single.fromObservable(Rx2Apollo.from(apollo
                .query(query))
                .map { response ->
                    response.data ?: throw handleError(response)
                })

        val canvasInfo = Single.fromObservable(Rx2Apollo.from(apollo
                .query(canvasQuery))
                .map {
                    // A response with null data yields an empty canvas list rather than an error.
                    val canvases = it.data?.appCanvases() ?: emptyList()
                    // Hidden members get no canvases at all; the member status is read from the
                    // application context when the response arrives.
                    val hidden = APIAuthService.getMemberStatus(PrilatiaApplication.getAppContext()) == Member.MemberStatus.HIDDEN_MEMBER
                    val filtered = if (hidden) emptyList<CanvasInfoQuery.AppCanvase>() else canvases

                    // The filtered list, not the raw one, is cached, so other canvas lookups see
                    // the same canvases as this screen.
                    canvasMemoryCache.putCanvases(filtered)
                    filtered
                })

        // Zip waits for both queries and fails if either fails; actions sections need the canvas
        // list to build their items, and booking sections need the current user from the home
        // screen data.
        return Single.zip(homeScreen, canvasInfo,
                io.reactivex.functions.BiFunction
                { data, canvases -> getActionsGroup(data.mobileHomeScreen().groups(), canvases, data.me()) })
                .onErrorResumeNext {
                    // ApiRequestException passes through unchanged; any other error, including the
                    // IOException from handleError, is replaced by
                    // GraphqlException.genericErrorMessage(error).
                    when (it) {
                        is ApiRequestException -> Single.error(it)
                        else -> Single.error(GraphqlException.genericErrorMessage(it))
                    }
                }
    }

    /**
     * Builds the exception for a home screen response without data: it prefers the error that
     * errorOrNull derives from the response and falls back to an IOException with the
     * invalid-response message.
     */
    private fun handleError(response: Response<HomeScreenQuery.Data>): Exception {
        // Failed queries are reported to the logger endpoint only against a debug API
        if (isDebug()) {
            // The payload carries the query text, its variables, the current member id and the
            // GraphQL errors, using an empty list when the response has none.
            val query = response.operation().queryDocument()
            val variables = response.operation().variables().valueMap()
            val memberId = authManager.memberId()
            val errors = response.errors ?: listOf()
            // The call is fire-and-forget: both the result and any failure are ignored, so logging
            // never changes the exception returned below and is not awaited.
            logger.log(mapOf(
                    "query" to query,
                    "variables" to variables,
                    "memberId" to memberId,
                    "errors" to errors
            ))
                    .subscribe({}, {})
        }
        return response.errorOrNull(context)
                ?: IOException(context.getString(R.string.invalid_response_error_message))
    }

    private fun isDebug(): Boolean {
        return "https://api.optix.example/graphql".contains("catalufa")
    }

    // Flattens the sections of all groups and maps each known section type to its domain model
    private fun getActionsGroup(groups: List<HomeScreenQuery.Group>, canvases: List<CanvasInfoQuery.AppCanvase>, currentUser: HomeScreenQuery.Me): List<Group> {
        // Group boundaries are dropped: all sections are gathered in group order, so groups with 2
        // and 3 sections give 5 candidates in that order; a null group adds nothing.
        val sections = mutableListOf<HomeScreenQuery.Section>()

        groups.forEach {
            val groupSection = it?.sections() ?: emptyList()
            sections.addAll(groupSection)
        }

        val domainGroups = mutableListOf<Group>()

        // Each recognized section becomes one entry. Every branch passes the same title,
        // description, link and pinned fields, plus items mapped by a type-specific extension.
        sections.forEach { section ->
            val newGroup = when (section) {
                is HomeScreenQuery.AsContentGroupSectionActions -> {
                    val sectionItems = section.items()
                    val sectionAction = sectionItems.toActionsList(canvases)

                    ActionsSection(
                            section.title(),
                            section.description(),
                            section.link_target(),
                            section.link_text(),
                            section.pinned(),
                            sectionAction
                    )
                }
                is HomeScreenQuery.AsContentGroupSectionArticles -> {
                    val sectionItems = section.items()
                    val articles = sectionItems.toArticlesList()

                    ArticlesSection(
                            section.title(),
                            section.description(),
                            section.link_target(),
                            section.link_text(),
                            section.pinned(),
                            articles
                    )
                }
                is HomeScreenQuery.AsContentGroupSectionList -> {
                    val sectionItems = section.items()
                    val listItems = sectionItems.toItemList()

                    ListSection(
                            section.title(),
                            section.description(),
                            section.link_target(),
                            section.link_text(),
                            section.pinned(),
                            listItems
                    )
                }
                is HomeScreenQuery.AsContentGroupSectionProducts -> {
                    val sectionItems = section.items()
                    val products = sectionItems.toProductsCollectionsList()

                    ProductsSection(
                            section.title(),
                            section.description(),
                            section.link_target(),
                            section.link_text(),
                            section.pinned(),
                            products
                    )
                }
                is HomeScreenQuery.AsContentGroupSectionAvailability -> {
                    val sectionItems = section.items()
                    val items = sectionItems.toAvailabilityList(context)
                    AvailabilitySection(
                            section.title(),
                            section.description(),
                            section.link_target(),
                            section.link_text(),
                            section.pinned(),
                            items
                    )
                }
                is HomeScreenQuery.AsContentGroupSectionBookings -> {
                    val sectionItems = section.items()
                    // Booking items are mapped with the current member from the same home screen
                    // response.
                    val items = sectionItems.toBookingList(context, currentUser)
                    BookingSection(
                            section.title(),
                            section.description(),
                            section.link_target(),
                            section.link_text(),
                            section.pinned(),
                            items
                    )
                }
                is HomeScreenQuery.AsContentGroupSectionCanvases -> {
                    val sectionItems = section.items()
                    val items = sectionItems.toCanvasItems()
                    // A canvas section with no height uses 400.
                    CanvasSection(
                            section.title(),
                            section.description(),
                            section.link_target(),
                            section.link_text(),
                            section.pinned(),
                            section.height() ?: 400,
                            items
                    )
                }
                else -> null
            }
            // Sections of any other type map to null and are skipped, so the result can be shorter
            // than the flattened list.
            newGroup?.let { domainGroups.add(newGroup) }
        }
        return domainGroups
    }
}
