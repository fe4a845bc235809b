/*
 * Supplies venue data to the app: venue details, locations, resources, app canvases, homepage
 * groups, issue reports and the mobile app check. Venue and location reads run a tiered chain of
 * in-memory cache, then disk cache, then the remote store, where the first tier to emit wins and
 * each lower hit is written back into the tiers above it. GraphQL queries through Apollo serve
 * canvases, resources and the app check, while the Retrofit-based venueApi serves venue, location,
 * listing and issue requests. Venue id and network flags live in VenueManager, and the selected
 * location id comes from the disk cache, so many methods first read the selected location and then
 * query for it.
 */
package prilatia.net.optixapp.venue

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.rx2.Rx2Apollo

import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single

import java.io.File

import retrofit2.Retrofit

import prilatia.net.optixapp.CanvasInfoQuery
import prilatia.net.optixapp.MobileAppCheckQuery
import prilatia.net.optixapp.ResourceQuery
import prilatia.net.optixapp.ResourcesQuery
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.VenueSettings
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.bookings.model.FilterSettings
import prilatia.net.optixapp.canvas.data.CanvasMemoryCache
import prilatia.net.optixapp.dataModels.Amenity
import prilatia.net.optixapp.dataModels.DeviceInformation
import prilatia.net.optixapp.dataModels.Member
import prilatia.net.optixapp.dataModels.MobileAppCheckInfo
import prilatia.net.optixapp.dataModels.Venue
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.fragment.ResourceFragment
import prilatia.net.optixapp.homepage.data.HomepageGQL
import prilatia.net.optixapp.homepage.data.HomepageLocalStorage
import prilatia.net.optixapp.homepage.data.HomepageMemoryCache
import prilatia.net.optixapp.homepage.data.HomepageRemoteStorage
import prilatia.net.optixapp.homepage.model.Group
import prilatia.net.optixapp.login.model.VenueListItem
import prilatia.net.optixapp.persistence.DiskCache
import prilatia.net.optixapp.persistence.MemoryCache
import prilatia.net.optixapp.type.MobileAppPlatform
import prilatia.net.optixapp.user.AuthManager
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.GraphqlException
import prilatia.net.optixapp.utilities.Optional
import prilatia.net.optixapp.utilities.PersistenceUtil
import prilatia.net.optixapp.utilities.TimeSource
import prilatia.net.optixapp.utilities.rx.RxBus
import prilatia.net.optixapp.utilities.rx.downloadVenueLogoImage
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.venue.feedback.Issue
import prilatia.net.optixapp.venue.venueLocation.VenueLocation
import prilatia.net.optixapp.venue.venueLocation.VenueLocationChangedEvent
import prilatia.net.optixapp.venue.venueLocation.VenueNetwork

/**
 * The retrofit, memoryCache and diskCache arguments are used only to build the private stores
 * below and are not kept as fields.
 */
class VenueRepository(
    private val app: PrilatiaApplication,
    private val venueManager: VenueManager,
    private val authManager: AuthManager,
    retrofit: Retrofit,
    val apollo: ApolloClient,
    memoryCache: MemoryCache,
    diskCache: DiskCache,
    val canvasMemoryCache: CanvasMemoryCache
) {
    /**
     * Shared only with the homepage memory cache, which receives it in its constructor.
     */
    private val timeSource = TimeSource()
    private val venueApi: VenueRemoteDataStore =
        VenueAPI(app, retrofit, venueManager, authManager)
    private val homepageGQL: HomepageRemoteStorage =
        HomepageGQL(apollo, canvasMemoryCache, app, authManager, retrofit)
    private val homepageCache: HomepageLocalStorage =
        HomepageMemoryCache(memoryCache, timeSource)
    /**
     * Only getCanvasInfo writes this flag, so getCanvasList never changes it even though it also
     * replaces the cached canvases.
     */
    var hasTabCanvas: Boolean = false
    /**
     * Internal rather than private, and it is also the source of selectedLocationId.
     */
    internal val venueDiskCache: VenueLocalDataStore = VenueDiskCache(app, diskCache)
    private val venueInMemoryCache: VenueLocalDataStore = VenueInMemoryCache(app)


    /**
     * Reads and writes go straight to VenueManager with no local copy, so a change made here or
     * elsewhere is seen by every later read.
     */
    var venueId: Int
        get() = venueManager.getVenueId()
        set(venueId) = venueManager.setVenueId(venueId)
    val isOptixShowcase: Boolean
        get() = venueManager.isOptixShowcase()
    val isOptixContainer: Boolean
        get() = venueManager.isOptixContainer()
    var isNetwork: Boolean
        get() = venueManager.isNetwork()
        set(isNetwork) = venueManager.setNetwork(isNetwork)

    val isVenueSelected: Boolean
        get() = venueManager.isVenueSelected()

    /**
     * Callers take the first element of this stream, as firstElement or firstOrError, before using
     * the id.
     */
    val selectedLocationId: Flowable<Int>
        get() = venueDiskCache.getSelectedLocationId()

    /**
     * Runs three steps in order: load the venue and its logo, refresh canvases when a member is
     * logged in, then load locations. The Boolean from the canvas step is discarded, and locations
     * always come from getLocations with the same cache flag.
     */
    fun getFullVenueInfo(invalidateCache: Boolean): Flowable<List<VenueLocation>> {

        return downloadVenueLogoImage(getVenue(invalidateCache), app, venueManager)
            .flatMap {
                // Guests and sessions with a non-positive member id skip the canvas query and pass
                // false, which only lets the chain continue.
                if (authManager.isLoggedIn && authManager.memberId() > 0) {
                    getCanvasInfo(venueManager.getVenueId())
                } else
                    Flowable.just(false)
            }
            .flatMap {
                getLocations(invalidateCache)
            }

    }

    /**
     * Emits true on every path handled inside map, so a GraphQL error never stops
     * getFullVenueInfo. Each path also resets the canvas cache and hasTabCanvas. Exceptions thrown
     * by the stream go to the onErrorResumeNext handler.
     */
    private fun getCanvasInfo(venueId: Int): Flowable<Boolean> {
        val query = CanvasInfoQuery.builder()
            .organization_id(venueId.toString())
            .build()
        return Single.fromObservable(Rx2Apollo.from(apollo.query(query))
            .map { response ->
                // Query errors clear the canvases but still report success
                response.errors?.let {
                    if (it.isNotEmpty()) {
                        canvasMemoryCache.putCanvases(emptyList())
                        hasTabCanvas = false
                        return@map true
                    }
                }

                val memberStatus =
                    APIAuthService.getMemberStatus(PrilatiaApplication.getAppContext())

                // Hidden members get no canvases whatever the server returned.
                if (memberStatus == Member.MemberStatus.HIDDEN_MEMBER) {
                    canvasMemoryCache.putCanvases(emptyList())
                    hasTabCanvas = false
                } else {
                    val canvases = response.data?.appCanvases() ?: emptyList()
                    canvasMemoryCache.putCanvases(canvases)
                    // The flag is reset before the scan so that a result without tab canvases
                    // clears a value left over from an earlier call. For example, canvas types
                    // [MOBILE_TAB_BAR_ITEM, another type] leave it true, and [another type] leaves
                    // it false.
                    hasTabCanvas = false
                    canvases.forEach { canvas ->
                        if (canvas.type() == "MOBILE_TAB_BAR_ITEM") {
                            hasTabCanvas = true
                        }
                    }
                }
                return@map true
            })
            .onErrorResumeNext(VenueRepositoryGetCanvasInfoClosure2)
            .toFlowable()
    }

    /**
     * With invalidateCache false, concat subscribes to each source in turn and take(1) keeps only
     * the first emission, so disk is read only when RAM completes empty and the API is called only
     * when disk also does. With true, the API is always called, and its result overwrites both
     * caches.
     */
    fun getVenue(invalidateCache: Boolean): Flowable<Venue> {
        val fromRam = venueInMemoryCache.getVenue()
        // A disk hit is copied into RAM so that the next call is answered from memory.
        val fromDisk = venueDiskCache.getVenue().doOnNext(venueInMemoryCache::saveVenue)
        var fromApi: Flowable<Venue> = venueApi.getVenue(venueManager.getVenueId()).toFlowable()
            .doOnNext { venue ->
                venueDiskCache.saveVenue(venue)
                venueInMemoryCache.saveVenue(venue)
            }

        if (!invalidateCache) {
            fromApi = Flowable.concat(fromRam, fromDisk, fromApi).take(1)
        }

        return fromApi.withDefaultThreading()
    }

    /**
     * Fetches a fixed venue id instead of venueId, and still overwrites both caches with the
     * result.
     */
    val originalVenue: Flowable<Venue>
        get() {
            val fromApi = venueApi.getVenue(24169).toFlowable()
                .doOnNext { venue ->
                    venueDiskCache.saveVenue(venue)
                    venueInMemoryCache.saveVenue(venue)
                }
            return fromApi.withDefaultThreading()
        }

    /**
     * As a side effect the fetched flag is stored in VenueManager. When the venue is neither a
     * network nor a container, venueId is switched to the same fixed id that originalVenue uses.
     */
    fun getIsNetwork(): Flowable<Boolean> {
        return venueApi.getIsNetwork()
            .toFlowable()
            .map { isNetwork ->
                this.isNetwork = isNetwork
                if (!this.isNetwork && !this.isOptixContainer) {
                    venueId = 24169
                }
                isNetwork
            }
    }


    /**
     * Without a logged-in member who has a positive id, this emits an empty Optional and makes no
     * request.
     */
    fun getResourceFromServer(resId: Int): Flowable<Optional<ResourceFragment>> {
        return if (authManager.isLoggedIn && authManager.memberId() > 0) {
            val builder = ResourceQuery.builder()
            builder.resource_id(resId.toString())
            Single.fromObservable(Rx2Apollo.from(apollo.query(builder.build()))
                .map(VenueRepositoryGetResourceFromServerClosure))
                .onErrorResumeNext(VenueRepositoryGetResourceFromServerClosure2)
                .toFlowable()
                .map(VenueRepositoryGetResourceFromServerClosure3)
        } else {
            Flowable.just(Optional.empty())
        }
    }

    /**
     * Null or empty type and group ids add no filter. A null isBookable leaves the bookable filter
     * unset, while admin-only resources are always excluded.
     */
    fun getResources(
         isBookable:Boolean?=null,
        locationId: String,
        resourceTypeId:String?=null,
        resourceGroupId: String?=null
    ): Flowable<List<ResourcesQuery.Data1>> {
        val builder = ResourcesQuery.builder()
        builder.organization_id(venueId.toString())
        // One page of up to 1000 resources is requested, and only for the single given location.
        builder.limit(1000)
        builder.location_id(arrayListOf(locationId))
        builder.is_bookable_by_admins_only(false)
        if (isBookable!=null){
            builder.is_bookable(isBookable)
        }

        if (resourceTypeId != null && resourceTypeId.isNotEmpty()) {
            builder.resource_type_ids(arrayListOf(resourceTypeId))
        }
        if (resourceGroupId != null && resourceGroupId.isNotEmpty()) {
            builder.resource_type_group_ids(arrayListOf(resourceGroupId))
        }
        return Single.fromObservable(Rx2Apollo.from(apollo.query(builder.build()))
            .map(VenueRepositoryGetResourcesClosure))
            .onErrorResumeNext(VenueRepositoryGetResourcesClosure2)
            .toFlowable()
    }


    /**
     * issue.selectedOption must be a valid index into issue.options, or the lookup throws before
     * any request is sent.
     */
    fun reportIssue(
        issue: Issue, locationId: Int, workspaceId: Int,
        note: String?, imageFile: File? = null
    ): Flowable<Boolean> {
        return venueApi.reportIssue(
            issue.title,
            issue.options[issue.selectedOption].title,
            locationId,
            workspaceId,
            note,
            imageFile
        )
            .withDefaultThreading()
    }

    /**
     * Sends the same request as the overload above, but takes the titles directly.
     */
    fun reportIssue(
        issueTitle: String,
        optionTitle: String,
        locationId: Int,
        workspaceId: Int,
        note: String?,
        imageFile: File? = null
    ): Flowable<Boolean> {
        return venueApi.reportIssue(
            issueTitle,
            optionTitle,
            locationId,
            workspaceId,
            note,
            imageFile
        )
            .withDefaultThreading()
    }

    /**
     * Uses the same RAM, disk and API chain as getVenue. Every location list that reaches this
     * method from disk or API passes through saveVenueLocations, so an empty list turns into an
     * error instead of being cached.
     */
    fun getLocations(invalidateCache: Boolean): Flowable<List<VenueLocation>> {
        val fromRam = venueInMemoryCache.getVenueLocations()
        val fromDisk = venueDiskCache.getVenueLocations()
            .doOnNext { this.saveVenueLocations(it) }

        var fromApi: Flowable<List<VenueLocation>> = venueApi.getVenueLocations()
            .doOnNext { venueLocations ->
                //Set all WifiSSIDs
                PersistenceUtil.setWifiSSIDList(app, ArrayList(venueLocations))
                saveVenueLocations(venueLocations)
            }

        if (!invalidateCache) {
            fromApi = Flowable.concat(fromRam, fromDisk, fromApi).take(1)
        }

        return fromApi.withDefaultThreading()
    }

    /**
     * Never calls the API. When both caches complete empty, the stream completes without emitting
     * anything.
     */
    val locationsFromCacheOnly: Flowable<List<VenueLocation>>
        get() {
            val fromRam = venueInMemoryCache.getVenueLocations()
            val fromDisk = venueDiskCache.getVenueLocations()
                .doOnNext { this.saveVenueLocations(it) }

            val fromCacheOnly: Flowable<List<VenueLocation>> =
                Flowable.concat(fromRam, fromDisk).take(1)

            return fromCacheOnly.withDefaultThreading()
        }

    /**
     * Throws ApiRequestException with code 401 on an empty list. Inside doOnNext this error ends
     * the calling stream. Otherwise it writes both caches, picks a default location if the user
     * has not chosen one, and stores the timezones of the locations.
     */
    private fun saveVenueLocations(locations: List<VenueLocation>) {
        if (locations.isEmpty()) {
            throw ApiRequestException(
                401,
                "This app is no longer available for this organization.",
                "Please contact your organization admin for more information."
            )
        }

        venueDiskCache.saveVenueLocations(locations)
        venueInMemoryCache.saveVenueLocations(locations)
        PersistenceUtil.setDefaultVenueLocationIdIfNotSelectedByUser(app, locations)
        VenueSettings.with(app).writeLocationTimezones(locations)
    }

    /**
     * Uses the cache-first location list and keeps the first location that passes the filter built
     * from locationId. The Maybe completes empty when none passes.
     */
    fun getVenueLocation(locationId: Int): Maybe<VenueLocation> {
        return getLocations(false)
            .flatMapIterable(VenueRepositoryGetVenueLocationClosure)
            .filter(VenueRepositoryGetVenueLocationClosure2(locationId))
            .firstElement()
    }

    /**
     * Goes straight to venueApi and skips both caches.
     */
    fun getVenueLocationFromServer(locationId: Int): Flowable<VenueLocation> {
        return venueApi.getVenueLocation(locationId)
            .withDefaultThreading()
    }

    /**
     * Uses only the first selected id, and completes empty when that id has no matching location.
     */
    val selectedVenueLocation: Maybe<VenueLocation>
        get() {
            return selectedLocationId
                .firstElement()
                .flatMap { locationId ->
                    getVenueLocation(locationId)
                }
        }

    /**
     * Every emitted id is tried until one resolves to a location. If the id stream completes
     * first, firstOrError fails with NoSuchElementException, and that error reaches the doOnError
     * handler.
     */
    fun selectedVenueLocation(): Single<VenueLocation> {
        return selectedLocationId
            .flatMap { locationId ->
                getVenueLocation(locationId).toFlowable()
            }
            .firstOrError()
            .doOnError(VenueRepositorySelectedVenueLocationClosure2)
    }

    /**
     * The id is saved before the event is sent, so a listener that reads selectedLocationId on the
     * event already sees the new value.
     */
    fun selectVenueLocation(locationId: Int) {
        PersistenceUtil.selectVenueLocationId(app, locationId)
        RxBus.instance().send(VenueLocationChangedEvent(locationId))
    }

    fun getUserVenueList(email: String): Flowable<List<VenueListItem>> {
        return venueApi.getUserVenueList(email)
            .withDefaultThreading()
    }

    fun getVenueList(longitude: Double, latitude: Double): Flowable<List<VenueListItem>> {
        return venueApi.getVenueList(longitude, latitude)
            .toFlowable()
            .withDefaultThreading()
    }

    val venueNetwork: Single<VenueNetwork>
        get() {
            return venueApi.getVenueNetwork(venueId).withDefaultThreading()
        }

    /**
     * Groups are fetched for the first selected location together with the current venueId.
     */
    fun getHomepageForSelectedVenueLocation(): Flowable<List<Group>> {
        return selectedLocationId.firstOrError().toFlowable()
            .flatMap {
                homepageGQL.getGroups(it, venueId).toFlowable()
            }
    }

    /**
     * Stores groups under the first selected location id and then emits the same list back
     * unchanged.
     */
    fun saveCachedHomepageForSelectedVenueLocation(groups: List<Group>): Flowable<List<Group>> =
        selectedLocationId.firstOrError().toFlowable()
            .map {
                homepageCache.putGroups(it, groups)
                groups
            }

    /**
     * Reads homepage groups from the memory cache for the first selected location.
     */
    fun getCachedHomepageForSelectedVenueLocation(): Flowable<List<Group>> {
        return selectedLocationId.firstOrError().toFlowable()
            .flatMap {
                homepageCache.getGroups(it).toFlowable()
            }
    }

    fun getWorkspaceAmenities(): Single<List<Amenity>> {
        return venueApi.getWorkspaceAmenities().withDefaultThreading()
    }

    /**
     * The first selected location id is passed on, together with this repository, resourceTypeId
     * and invalidateCache, to the handler that builds the filter settings.
     */
    fun getWorkspaceFilters(
        resourceTypeId: String?,
        invalidateCache: Boolean
    ): Flowable<FilterSettings> {
        return selectedLocationId.firstOrError().toFlowable()
            .flatMap(VenueRepositoryGetWorkspaceFiltersClosure(this, resourceTypeId, invalidateCache))

    }

    /**
     * Unlike getCanvasInfo, the first GraphQL error becomes an exception here, and hasTabCanvas is
     * left untouched. A successful call replaces the cached canvases with the list it emits, which
     * is empty for hidden members.
     */
    fun getCanvasList(): Single<List<CanvasInfoQuery.AppCanvase>> {
        val query = CanvasInfoQuery.builder()
            .organization_id(venueId.toString())
            .build()

        return Single.fromObservable(Rx2Apollo.from(apollo.query(query))
            .map { response ->
                if (response.errors != null && response.errors!!.isNotEmpty()) {
                    throw GraphqlException.parseError(app, response.errors!![0])
                }
                val canvases = response.data?.appCanvases() ?: emptyList()
                var filteredCanvases = canvases

                val memberStatus =
                    APIAuthService.getMemberStatus(PrilatiaApplication.getAppContext())

                if (memberStatus == Member.MemberStatus.HIDDEN_MEMBER) {
                    filteredCanvases = emptyList()
                }

                canvasMemoryCache.putCanvases(filteredCanvases)
                filteredCanvases
            })
            .onErrorResumeNext(VenueRepositoryGetCanvasListClosure2)
    }

    /**
     * Each optional argument is added only when it is non-null and positive, or, for the token,
     * when AppUtil.isNull rejects it. Device id, platform, app version, package name and OS
     * version are always sent.
     */
    fun mobileAppCheck(
        userId: Int?,
        authToken: String?,
        memberId: Int?,
        locationId: Int?,
        organizationId: Int?
    ): Flowable<MobileAppCheckInfo> {
        val deviceInfo = DeviceInformation(app)
        val builder = MobileAppCheckQuery.builder()

        if (userId != null && userId > 0) {
            builder.user_id(userId.toString())
        }
        if (authToken != null && !AppUtil.isNull(authToken)) {
            builder.auth_token(authToken)
        }
        if (memberId != null && memberId > 0) {
            builder.member_id(memberId.toString())
        }
        if (locationId != null && locationId > 0) {
            builder.location_id(locationId.toString())
        }
        if (organizationId != null && organizationId > 0) {
            builder.organization_id(organizationId.toString())
        }

        builder.device_id(deviceInfo.deviceId)
        builder.app_platform(MobileAppPlatform.ANDROID)
        builder.app_version(deviceInfo.trimmedAppVersion())
        builder.app_package_name(deviceInfo.packageName)
        builder.os_version(deviceInfo.osVersion)

        val query = builder.build()
        // The first GraphQL error becomes an exception. A response without a mobileAppCheck result
        // throws the generic error, and both cases go to the onErrorResumeNext handler.
        return Single.fromObservable(Rx2Apollo.from(apollo.query(query))
            .map {
                if (it.errors != null && it.errors!!.isNotEmpty()) {
                    throw GraphqlException.parseError(app, it.errors!![0])
                }
                it.data?.mobileAppCheck()?.let { result ->
                    MobileAppCheckInfo(
                        result.message(), result.message_screen(),
                        result.message_title(),
                        result.message_canvas_url(),
                        result.message_dismissible(),
                        result.message_link_to(), result.message_link_text(),
                        result.message_do_not_repeat_until(),
                        result.should_authenticate(),
                        result.should_select_organization(),
                        result.should_select_location()
                    )
                } ?: throw GraphqlException.genericErrorMessage()
            })
            .onErrorResumeNext(VenueRepositoryMobileAppCheckClosure7)
            .toFlowable()
    }


}
