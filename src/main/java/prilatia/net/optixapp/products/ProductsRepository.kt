/*
 * Fetches product collections, pass collections, one collection's detail, filtered product lists
 * and purchase history, and drafts and commits product sales over GraphQL through Apollo. Most
 * methods read the organization id from VenueManager, fill a generated query or mutation builder,
 * wrap the Apollo call with Rx2Apollo and map each response to its payload. A response carrying
 * GraphQL errors becomes the exception built by GraphqlException.parseError from the first error,
 * and a response with no data becomes an IllegalStateException. Each Observable is then turned
 * into a Single whose errors are ApiRequestException instances passed through as they are, or
 * anything else wrapped by genericErrorMessage.
 */
package prilatia.net.optixapp.products

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.rx2.Rx2Apollo

import io.reactivex.Single

import retrofit2.Retrofit

import prilatia.net.optixapp.GetPassesCollectionsQuery
import prilatia.net.optixapp.GetProductCollectionDetailQuery
import prilatia.net.optixapp.GetProductCollectionsQuery
import prilatia.net.optixapp.GetProductsQuery
import prilatia.net.optixapp.GetPurchasesQuery
import prilatia.net.optixapp.ProductSaleCommitMutation
import prilatia.net.optixapp.ProductSaleDraftQuery
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.type.AccessSearchInput
import prilatia.net.optixapp.type.ProductType
import prilatia.net.optixapp.utilities.GraphqlException
import prilatia.net.optixapp.venue.VenueManager

class ProductsRepository(private val app: PrilatiaApplication, retrofit: Retrofit, private val venueManager: VenueManager, val apollo: ApolloClient) {

    fun getProductCollections(locationId: Int, limit: Int, page: Int, type: ProductType): Single<GetProductCollectionsQuery.ProductCollections> {
        // The venue id is turned into a String because the builder's organization_id takes text;
        // the same holds for location ids below.
        val venueId = venueManager.getVenueId().toString()

        val query = GetProductCollectionsQuery
                .builder()
                .organization_id(venueId)
                .location_id(locationId.toString())
                .limit(limit)
                .page(page)

        // $UNKNOWN means "no type filter": for it the type list stays unset, and any other value
        // filters on a one-element list.
        if (!type.equals(ProductType.`$UNKNOWN`))
            query.type(listOf(type))

        // The explicit type arguments pin the Apollo call's data and variables types;
        // Rx2Apollo.from exposes the call as an Observable whose responses go through the map
        // below.
        val rxQuery = Rx2Apollo.from(apollo.query<GetProductCollectionsQuery.Data, GetProductCollectionsQuery.Data, GetProductCollectionsQuery.Variables?>(query.build()))
                .map { response: Response<GetProductCollectionsQuery.Data> ->
                    if ((response.errors?.size ?: 0) > 0)
                        // Only the first GraphQL error is turned into an exception, so any later
                        // errors in the same response are dropped.
                        throw GraphqlException.parseError(app, response.errors!![0])
                    // Data that is null with no errors gives an IllegalStateException, which is
                    // not an ApiRequestException and so reaches the caller wrapped by
                    // genericErrorMessage.
                    response.data?.productCollections() ?: throw IllegalStateException("Product collections error")
                }

        // API errors pass through unchanged, anything else becomes a generic error
        return Single.fromObservable(rxQuery)
                .onErrorResumeNext { error -> if (error is ApiRequestException) Single.error(error) else Single.error(GraphqlException.genericErrorMessage(error)) }
    }

    /**
     * Same flow as getProductCollections, with a different generated query and no product type
     * filter.
     */
    fun getPassesCollections(locationId: Int, limit: Int, page: Int): Single<GetPassesCollectionsQuery.ProductCollections> {
        val venueId = venueManager.getVenueId().toString()

        val query = GetPassesCollectionsQuery
                .builder()
                .organization_id(venueId)
                .location_id(locationId.toString())
                .limit(limit)
                .page(page)

        val rxQuery = Rx2Apollo.from(apollo.query<GetPassesCollectionsQuery.Data, GetPassesCollectionsQuery.Data, GetPassesCollectionsQuery.Variables?>(query.build()))
                .map { response: Response<GetPassesCollectionsQuery.Data> ->
                    if ((response.errors?.size ?: 0) > 0)
                        throw GraphqlException.parseError(app, response.errors!![0])
                    response.data?.productCollections() ?: throw IllegalStateException("Product collections error")
                }

        return Single.fromObservable(rxQuery)
                .onErrorResumeNext { error -> if (error is ApiRequestException) Single.error(error) else Single.error(GraphqlException.genericErrorMessage(error)) }
    }

    /**
     * Takes no organization id; the collection is picked by its id and the location only.
     */
    fun getProductCollectionDetail(collectionId: String, locationId: Int): Single<GetProductCollectionDetailQuery.ProductCollection> {
        val query = GetProductCollectionDetailQuery.builder().product_collection_id(collectionId).location_id(locationId.toString())

        val rxQuery = Rx2Apollo.from(apollo.query<GetProductCollectionDetailQuery.Data, GetProductCollectionDetailQuery.Data, GetProductCollectionDetailQuery.Variables?>(query.build())).map { response: Response<GetProductCollectionDetailQuery.Data> ->
            if ((response.errors?.size ?: 0) > 0)
                throw GraphqlException.parseError(app, response.errors!![0])
            response.data?.productCollection() ?: throw IllegalStateException("Product collection error")
        }

        // Single.fromObservable signals an error if the Observable completes empty or emits more
        // than once, and such an error is wrapped as a generic one.
        return Single.fromObservable(rxQuery)
                .onErrorResumeNext { error: Throwable -> if (error is ApiRequestException) Single.error(error) else Single.error(GraphqlException.genericErrorMessage(error)) }
    }

    /**
     * An empty selectedId or selectedType skips the access filter, so both must be given together
     * for it to apply.
     */
    fun getProducts(locationId: Int?, name: String, type: String?, limit: Int, page: Int, forActiveMembers: Boolean, selectedId: String = "", selectedType: String = ""): Single<GetProductsQuery.Products> {
        val venueId = venueManager.getVenueId().toString()

        val query = GetProductsQuery
                .builder()
                .organization_id(venueId)
                .limit(limit)
                .page(page)
                .name(name)
                .onboarding_enabled(if (forActiveMembers) null else true)
                .non_onboarding_enabled(if (!forActiveMembers) null else true)

        // A null locationId leaves location_id unset; otherwise the id goes in as a one-element
        // list, for example 7 becomes ["7"].
        if (locationId != null) {
            val locations = ArrayList<String>()
            locations.add(locationId.toString())
            query.location_id(locations)
        }

        if (type != null) {
            // valueOf throws IllegalArgumentException for a name that is not a ProductType
            // constant, and it does so from this call itself, before any Single exists, so
            // onErrorResumeNext never sees it.
            val productType: ProductType = ProductType.valueOf(type)
            if (productType != ProductType.`$UNKNOWN`)
                query.type(listOf(productType))
        }

        // Restrict to products granting access to the selected booking, sale or check-in
        if (selectedId.isNotEmpty() && selectedType.isNotEmpty()) {
            val search = AccessSearchInput.builder()

            // selectedType is matched exactly, so any value other than these three upper-case
            // words leaves only the allowance flag on the search.
            if (selectedType == "BOOKING")
                search.resource_id(arrayListOf(selectedId))

            if (selectedType == "SALE")
                search.product_id(arrayListOf(selectedId))

            if (selectedType == "CHECKIN")
                // For check-ins, selectedId still has to be non-empty to reach this branch, but
                // its value is not used.
                search.checkins(true)

            // The allowance flag is set whenever the access filter is applied, whichever
            // selectedType matched.
            search.allowance(true)
            query.access(search.build())
        }

        val rxQuery = Rx2Apollo.from(apollo.query<GetProductsQuery.Data, GetProductsQuery.Data, GetProductsQuery.Variables?>(query.build()))
                .map { response: Response<GetProductsQuery.Data> ->
                    if ((response.errors?.size ?: 0) > 0)
                        throw GraphqlException.parseError(app, response.errors!![0])
                    response.data?.products() ?: throw IllegalStateException("Products error")
                }

        return Single.fromObservable(rxQuery)
                .onErrorResumeNext { error -> if (error is ApiRequestException) Single.error(error) else Single.error(GraphqlException.genericErrorMessage(error)) }
    }

    /**
     * Requests a sale draft through a query, not a mutation, and always asks for the allowance to
     * be used; buyProduct lets the caller choose instead.
     */
    fun buyProductDraft(locationId: Int, productId: String, accountId: String, forUser: String?, quantity: Int): Single<ProductSaleDraftQuery.ProductSaleDraft> {
        val venueId = venueManager.getVenueId().toString()

        val query = ProductSaleDraftQuery
                .builder()
                .product_id(productId)
                .organization_id(venueId)
                .location_id(locationId.toString())
                .quantity(quantity)
                .use_allowance(true)
                .account_id(accountId)

        // When forUser is null, access_usage_user_id is not set on the draft.
        if (forUser != null) {
            query.access_usage_user_id(forUser)
        }

        val rxQuery = Rx2Apollo.from(apollo.query<ProductSaleDraftQuery.Data, ProductSaleDraftQuery.Data, ProductSaleDraftQuery.Variables?>(query.build()))
                .map { response: Response<ProductSaleDraftQuery.Data> ->
                    if ((response.errors?.size ?: 0) > 0)
                        throw GraphqlException.parseError(app, response.errors!![0])
                    response.data?.productSaleDraft() ?: throw IllegalStateException("Validation error")
                }

        return Single.fromObservable(rxQuery)
                .onErrorResumeNext { error -> if (error is ApiRequestException) Single.error(error) else Single.error(GraphqlException.genericErrorMessage(error)) }
    }

    /**
     * Commits the sale through apollo.mutate; notes and useAllowance are sent exactly as given.
     */
    fun buyProduct(locationId: Int, productId: String, accountId: String, forUser: String?, quantity: Int, notes: String, useAllowance: Boolean): Single<ProductSaleCommitMutation.ProductSaleCommit> {
        val venueId = venueManager.getVenueId().toString()

        val query = ProductSaleCommitMutation
                .builder()
                .product_id(productId)
                .organization_id(venueId)
                .location_id(locationId.toString())
                .account_id(accountId)
                .quantity(quantity)
                .notes(notes)
                .use_allowance(useAllowance)

        // When forUser is null, access_usage_user_id is not set on the sale.
        if (forUser != null) {
            query.access_usage_user_id(forUser)
        }

        val rxQuery = Rx2Apollo.from(apollo.mutate<ProductSaleCommitMutation.Data, ProductSaleCommitMutation.Data, ProductSaleCommitMutation.Variables?>(query.build()))
                .map { response: Response<ProductSaleCommitMutation.Data> ->
                    if ((response.errors?.size ?: 0) > 0)
                        throw GraphqlException.parseError(app, response.errors!![0])
                    response.data?.productSaleCommit() ?: throw IllegalStateException("Sales error")
                }

        return Single.fromObservable(rxQuery)
                .onErrorResumeNext { error -> if (error is ApiRequestException) Single.error(error) else Single.error(GraphqlException.genericErrorMessage(error)) }
    }

    /**
     * Takes page before limit, the opposite order to the other paged methods, so getPurchases(2,
     * 20) asks for page 2 with 20 items.
     */
    fun getPurchases(page: Int, limit: Int): Single<GetPurchasesQuery.ProductSales> {
        val venueId = venueManager.getVenueId().toString()

        val query = GetPurchasesQuery
                .builder()
                .organization_id(venueId)
                .page(page)
                .limit(limit)

        // Purchases are fetched per organization only, with no location filter.
        val rxQuery = Rx2Apollo.from(apollo.query<GetPurchasesQuery.Data, GetPurchasesQuery.Data, GetPurchasesQuery.Variables?>(query.build())).map { response: Response<GetPurchasesQuery.Data> ->
            if ((response.errors?.size ?: 0) > 0)
                throw GraphqlException.parseError(app, response.errors!![0])
            response.data?.productSales() ?: throw IllegalStateException("Get purchases error")
        }

        return Single.fromObservable(rxQuery)
                .onErrorResumeNext { error -> if (error is ApiRequestException) Single.error(error) else Single.error(GraphqlException.genericErrorMessage(error)) }
    }
}
