/*
 * Drives the homepage screen: it loads the member, works out whether they hold plans or accesses,
 * then fetches the selected venue location's homepage groups, pairs them with the current check-in
 * status, caches them and hands them to the attached view. A check-in toggle runs as a chain of
 * steps: read the status, then either check out, or validate and then check in. Each step raises a
 * full-screen spinner and sets preventRefresh so that a re-attach does not reload the homepage
 * mid-flow. Every subscription goes into one CompositeDisposable, which onViewDetached clears.
 * Other entry points turn homepage links into booking, product, canvas, map and chat navigation.
 */
package prilatia.net.optixapp.homepage.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

import java.net.URLDecoder

import org.json.JSONObject

import prilatia.net.optixapp.FeaturesVersion
import prilatia.net.optixapp.R
import prilatia.net.optixapp.Specialities
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.bookings.BookingsRepository
import prilatia.net.optixapp.bookings.model.BookingSpecExpiredException
import prilatia.net.optixapp.bookings.model.ResourceAvailability
import prilatia.net.optixapp.canvas.data.appendUri
import prilatia.net.optixapp.canvas.data.findAppCanvas
import prilatia.net.optixapp.canvas.ui.CanvasWebViewActivity
import prilatia.net.optixapp.dataModels.Member
import prilatia.net.optixapp.homepage.model.Group
import prilatia.net.optixapp.homepage.model.LoadingGroup
import prilatia.net.optixapp.homepage.model.LoadingItem
import prilatia.net.optixapp.homepage.model.WorkspaceItem
import prilatia.net.optixapp.homepage.model.sections.ActionsSection
import prilatia.net.optixapp.homepage.model.sections.CanvasSection
import prilatia.net.optixapp.homepage.ui.adapters.action.ActionItemUIModel
import prilatia.net.optixapp.products.ProductsRepository
import prilatia.net.optixapp.type.ProductType
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.user.model.CheckIn
import prilatia.net.optixapp.user.model.CheckInEvent
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.PersistenceUtil
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.rx.RxBus
import prilatia.net.optixapp.utilities.rx.logErrors
import prilatia.net.optixapp.utilities.rx.observeOnMain
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.utilities.toStringNullable
import prilatia.net.optixapp.venue.VenueRepository
import prilatia.net.optixapp.venue.venueLocation.VenueLocation

/**
 * Results reach the view only through the nullable view field, so anything that completes while no
 * view is attached is dropped rather than failing.
 */
class HomepageViewModel(private val venueRepo: VenueRepository,
                        internal val bookingRepo: BookingsRepository,
                        private val userRepo: UserRepository,
                        private val productsRepository: ProductsRepository,
                        internal val context: Context,
                        disableInitialLoading: Boolean) : HomepageLifecycle.ViewModel {
    /**
     * Set by onViewAttached and nulled by onViewDetached, which is why every callback calls it
     * with ?.
     */
    internal var view: HomepageLifecycle.View? = null
    /**
     * True while a check-in, validation or check-out request is running, and then reset to false
     * by that request's result or error handler; onViewAttached skips the homepage reload while it
     * is true.
     */
    private var preventRefresh = false
    internal val disposable = CompositeDisposable()
    /**
     * While false, getHomepageGroups first shows skeleton placeholders; starting it as
     * disableInitialLoading lets a caller skip that first skeleton.
     */
    private var screenInitialized = disableInitialLoading
    /**
     * Recomputed on every getHomepageGroups call from the member returned by getMe; it stays false
     * until the first one arrives.
     */
    internal var userHasPlansOrAccesses = false

    /**
     * The bus subscription is made before the load, and screenInitialized is set only after it, so
     * the very first load still sees false and shows the skeleton.
     */
    override fun onViewAttached(callback: Lifecycle.View) {
        this.view = callback as HomepageLifecycle.View
        subscribeOnDataChanges()
        if (!preventRefresh)
            getHomepageGroups(false)
        // Later attaches show skeletons only when forceLoading is passed.
        screenInitialized = true
    }

    /**
     * clear() disposes every running subscription, including in-flight check-in requests, but
     * keeps the container usable for the next attach.
     */
    override fun onViewDetached() {
        disposable.clear()
        view = null
    }

    /**
     * The member request comes first, and the homepage stream replaces it in the flatMap. Each
     * homepage list is zipped with a check-in status, saved to the cache, and what the save call
     * emits is what the view shows. Either outcome hides the full-screen spinner.
     */
    override fun getHomepageGroups(forceLoading: Boolean) {
        disposable.add(
                userRepo.getMe().toFlowable().flatMap {
                       // With plan_version "1" only has_plans counts; with any other version
                       // either flag counts. For example, version "1" with has_plans false and
                       // has_accesses true gives false, while version "2" with the same flags
                       // gives true. A null user gives false.
                       userHasPlansOrAccesses = if(FeaturesVersion.with(context).getFeatureVersion("features_version.plan_version") == "1" && (it.user()?.has_plans() == true)) true
                                                else if(FeaturesVersion.with(context).getFeatureVersion("features_version.plan_version") != "1" &&
                                                        (it.user()?.has_plans() == true || it.user()?.has_accesses() == true)) true
                                                else if(FeaturesVersion.with(context).getFeatureVersion("features_version.plan_version") != "1" &&
                                                        (it.user()?.has_plans() == false || it.user()?.has_accesses() == false)) false
                                                else false
                       // From here on, the stream carries homepage groups rather than the member.
                       venueRepo.getHomepageForSelectedVenueLocation() }
                        .setCheckInToGroup(getCheckInItem())
                        .observeOnMain()
                        .logErrors()
                        .flatMap {
                            // Hidden members never get canvas sections, because they are removed
                            // before the cache save. The view therefore also receives the list
                            // without them.
                            if (APIAuthService.getMemberStatus(context) == Member.MemberStatus.HIDDEN_MEMBER)
                                venueRepo.saveCachedHomepageForSelectedVenueLocation(it.filterNot { item -> item is CanvasSection })
                            else venueRepo.saveCachedHomepageForSelectedVenueLocation(it)
                        }
                        .subscribe({ groups ->
                            view?.showHomepageGroups(groups)
                            view?.showFullScreenRefresh(false)
                        },
                                { throwable ->
                                    view?.showError(throwable)
                                    view?.showFullScreenRefresh(false)
                                }))

        // Skeleton: an actions section with three blank action items and two loading groups of
        // three items each, built and sent to the view right away.
        if (!screenInitialized || forceLoading)
            ArrayList<Group>().apply {
                add(ActionsSection(null, null, null, null, true, listOf(ActionItemUIModel.Blank, ActionItemUIModel.Blank, ActionItemUIModel.Blank)))
                add(LoadingGroup(listOf(LoadingItem(), LoadingItem(), LoadingItem())))
                add(LoadingGroup(listOf(LoadingItem(), LoadingItem(), LoadingItem())))
                view?.showHomepageGroups(toList())
            }
    }

    override fun getUserHasPlansOrAccesses(): Boolean {
        return userHasPlansOrAccesses
    }

    /**
     * Any check-in lookup error is swapped for a not-checked-in CheckIn with -1 ids. Because a zip
     * fails when either source fails, this keeps a check-in error from failing the whole homepage
     * load.
     */
    private fun getCheckInItem(): Flowable<CheckIn> {
        return userRepo.checkInStatus(PersistenceUtil.getSelectedVenueLocationId(context))
                .onErrorReturnItem(CheckIn(-1, false, null, "error on check In", "", -1, null))
    }

    /**
     * zipWith combines the nth homepage list with the nth check-in status through the closure, so
     * a list waits for its matching status, and at most as many lists come out as the scarcer
     * source emits.
     */
    private fun Flowable<List<Group>>.setCheckInToGroup(checkInFlowable: Flowable<CheckIn>): Flowable<List<Group>> {
        return zipWith(checkInFlowable, HomepageViewModelSetCheckInToGroupClosure)
    }

    override fun prepareBookingScheduler(workspaceItem: WorkspaceItem) {
        // The start value is already in seconds, while the end is a Date in milliseconds, hence
        // the division by 1000.
        val startTimeInSeconds = workspaceItem.workspace.times.startTimeInSeconds.toInt()
        val endTimeInSeconds = workspaceItem.workspace.times.end.time / 1000
        // Booking length is capped at one hour
        val duration = (endTimeInSeconds.toInt() - startTimeInSeconds).coerceAtMost(3600)
        // planResourceBooking creates a new booking spec and returns its id; editing that spec
        // yields the id the scheduler is opened with.
        val plan = bookingRepo.planResourceBooking()
        // The closure applies the start, the capped duration and the workspace to the spec. For
        // example, a workspace from 36000 s to 43200 s gives 7200 s, which is capped to 3600.
        val editSpecId = bookingRepo.planner.editor(plan).edit(HomepageViewModelPrepareBookingSchedulerIdClosure(startTimeInSeconds, duration, workspaceItem))
        view?.openBookingScheduler(editSpecId)
    }

    fun getPreventRefresh(): Boolean {
        return preventRefresh
    }

    /**
     * Public so that the view can also suppress or re-enable the reload on the next attach.
     */
    fun setPreventRefresh(preventRefresh: Boolean) {
        this.preventRefresh = preventRefresh
    }

    /**
     * Reads the status for the selected location. distinctUntilChanged drops repeats of an equal
     * status. The filter always lets a checked-out status through, but lets a checked-in one
     * through only when the checkins-cancel speciality is enabled. A passing status then leads to
     * check-out or validation.
     */
    override fun toggleCheckIn() {
        preventRefresh = true
        view?.showFullScreenRefresh(true)
        val locationId = PersistenceUtil.getSelectedVenueLocationId(context)
        disposable.add(
                userRepo.checkInStatus(locationId)
                        .distinctUntilChanged()
                        .observeOn(AndroidSchedulers.mainThread())
                        .logErrors()
                        .filter { (_, checkedIn) ->
                            !checkedIn || (checkedIn && Specialities.with(context).isSpecialityEnabled("speciality.enable_checkins_cancel"))
                        }
                        .subscribe({ status ->
                                if (status.checkedIn)
                                    // Only reached when the cancel speciality is on, because of
                                    // the filter above.
                                    proceedCheckOut()
                                else
                                    proceedCheckInValidate(status)
                        },
                                { throwable ->
                                    setPreventRefresh(false)
                                    // The tracked location is the one requested, since no status
                                    // came back.
                                    AmplitudeAnalytics.trackEvent(context, "Get Check In Status Failed",
                                            mapOf(Pair("location", locationId.toString())))
                                    view?.showCheckInError(throwable)
                                    view?.showFullScreenRefresh(false)
                                }))
    }

    /**
     * Sets the flag and spinner again because it starts its own request; it is called from
     * toggleCheckIn's result handler.
     */
    private fun proceedCheckInValidate(checkIn: CheckIn) {
        preventRefresh = true
        view?.showFullScreenRefresh(true)
        disposable.add(
                userRepo.checkInValidate(checkIn)
                        .toFlowable()
                        .distinctUntilChanged()
                        .observeOn(AndroidSchedulers.mainThread())
                        .logErrors()
                        .subscribe({ status ->
                                    if (status.checkedIn)
                                        // The success event is tracked whenever the validated
                                        // status reports checked in, even if the flow then stops
                                        // to show validation.
                                        AmplitudeAnalytics.trackEvent(context, "Check In Validate Success",
                                                mapOf(Pair("location", status.locationId.toString()),
                                                        Pair("message", status.message ?: "")))
                                    // Check-in goes ahead only when validation returns no message
                                    // and a payment account. The account passed on comes from the
                                    // validated status.
                                    if (status.message.isNullOrBlank() && !status.paymentAccountId.isNullOrBlank())
                                        // The !! cannot fail here, because a string that is not
                                        // null-or-blank is not null.
                                        proceedCheckIn(status.paymentAccountId!!)
                                    else {
                                        // Otherwise the validation result goes to the view and the
                                        // flow ends, clearing the flag and spinner.
                                        view?.showCheckInValidation(status)
                                        setPreventRefresh(false)
                                        view?.showFullScreenRefresh(false)
                                    }
                        },
                                { throwable ->
                                    setPreventRefresh(false)
                                    AmplitudeAnalytics.trackEvent(context, "Check In Validate Failed",
                                            mapOf(Pair("location", checkIn.locationId.toString())))
                                    view?.showCheckInError(throwable)
                                    view?.showFullScreenRefresh(false)
                                }))
    }

    /**
     * Also part of the public ViewModel interface, so it can be called with an account id from
     * outside the validation path.
     */
    override fun proceedCheckIn(accountId: String) {
        preventRefresh = true
        view?.showFullScreenRefresh(true)
        val locationId = PersistenceUtil.getSelectedVenueLocationId(context)
        disposable.add(
                userRepo.checkIn(locationId, accountId)
                        .distinctUntilChanged()
                        .observeOn(AndroidSchedulers.mainThread())
                        .logErrors()
                        .subscribe({ status ->
                            if (status.checkedIn)
                                AmplitudeAnalytics.trackEvent(context, "Check In Success",
                                        mapOf(Pair("location", status.locationId.toString())))
                            // The status is shown with animation whether or not the server reports
                            // checked in; only the analytics event depends on it.
                            view?.showCheckInStatus(status, true)
                            setPreventRefresh(false)
                            view?.showFullScreenRefresh(false)
                        },
                                { throwable ->
                                    setPreventRefresh(false)
                                    AmplitudeAnalytics.trackEvent(context, "Check In Failed",
                                            mapOf(Pair("location", locationId.toString())))
                                    view?.showCheckInError(throwable)
                                    view?.showFullScreenRefresh(false)
                                }))
    }

    /**
     * Mirrors proceedCheckIn, but success is tracked when the returned status is no longer checked
     * in.
     */
    private fun proceedCheckOut() {
        preventRefresh = true
        view?.showFullScreenRefresh(true)
        val locationId = PersistenceUtil.getSelectedVenueLocationId(context)
        disposable.add(
                userRepo.checkOut(locationId)
                        .distinctUntilChanged()
                        .observeOn(AndroidSchedulers.mainThread())
                        .logErrors()
                        .subscribe({ status ->
                            if (!status.checkedIn)
                                // The event names call a check-out a check-in cancel.
                                AmplitudeAnalytics.trackEvent(context, "Check In Cancel Success",
                                        mapOf(Pair("location", status.locationId.toString())))
                            view?.showCheckInStatus(status, true)
                            setPreventRefresh(false)
                            view?.showFullScreenRefresh(false)
                        },
                                { throwable ->
                                    setPreventRefresh(false)
                                    AmplitudeAnalytics.trackEvent(context, "Check In Cancel Failed",
                                            mapOf(Pair("location", locationId.toString())))
                                    view?.showCheckInError(throwable)
                                    view?.showFullScreenRefresh(false)
                                }))
    }

    /**
     * Handles two link forms: those containing list_resource_types and those containing
     * list_resources. Anything else does nothing.
     */
    override fun bookResource(resourceTypeString: String) {
        if (resourceTypeString.contains("list_resource_types")) {
            val idsArrayList: ArrayList<String> = arrayListOf()
            // Only the text after the first "?" is parsed; any later "?" segments are ignored.
            resourceTypeString.split("?").let { types ->
                if (types.size > 1) {
                    // Keys are ignored in this branch; every value is collected in order. For
                    // example, "list_resource_types?id=4&id=7" gives ["4", "7"]. An item without
                    // "=" has indexOf -1, so the whole item becomes the value.
                    for (item in types[1].split("&".toRegex())) {
                        val index = item.indexOf("=")
                        // Values are URL-decoded as UTF-8, so "%20" becomes a space.
                        idsArrayList.add(URLDecoder.decode(item.substring(index + 1), "UTF-8"))
                    }
                }
            }
            val spec = bookingRepo.planResourceTypeListBooking(resourceTypeList = idsArrayList)
            view?.openSpacesListing(spec, idsArrayList)
        } else if (resourceTypeString.contains("list_resources")) {
            // Defaults hold for any key that is missing: type id 0, 0 days and an empty title.
            var resourceTypeId = 0
            var numberOfDays = 0
            var resourceListTitle = ""
            resourceTypeString.split("?").let { types ->
                if (types.size > 1) {
                    for (item in types[1].split("&".toRegex())) {
                        val index = item.indexOf("=")
                        // Only the three keys below are used, and unknown keys are skipped. If a
                        // key repeats, its last value wins.
                        when (URLDecoder.decode(item.substring(0, index), "UTF-8")) {
                            "resource_type_id" -> resourceTypeId = AppUtil.parseStringToInt(URLDecoder.decode(item.substring(index + 1), "UTF-8"))
                            "nonspecific_booking_groups" -> numberOfDays = AppUtil.parseStringToInt(URLDecoder.decode(item.substring(index + 1), "UTF-8"))
                            "title" -> resourceListTitle = URLDecoder.decode(item.substring(index + 1), "UTF-8")
                        }
                    }
                }
            }

            var specId = bookingRepo.planResourceBooking()
            // Only a positive day count edits the spec; with 0 the plain new spec is used.
            if (numberOfDays > 0) {
                val parcel = HomepageViewModelBookResourceClosure
                specId = bookingRepo.planner.editor(specId).edit(parcel)
            }
            // For example, "list_resources?resource_type_id=12&nonspecific_booking_groups=1" goes
            // to availability for type 12, while a count of 2 opens the resource list with the
            // parsed title.
            if (numberOfDays == 1) getResourceAvailability(specId, resourceTypeId)
            else view?.openResourceList(specId, resourceTypeId, resourceListTitle)
        }
    }

    // Books the resource type directly when nonspecific_booking_groups is 1
    private fun getResourceAvailability(specId: Int, resourceTypeId: Int) {
        // The spinner is hidden here only on error; on success, hiding it is left to the result
        // closure.
        view?.showFullScreenRefresh(true)
        // The window runs from the current time, rounded down, until today's midnight.
        val startTime = AppUtil.getCurrentRoundDownTimeInterval()
        val duration = AppUtil.getTimeUntilTodayMidnight(context)
        val editSpecId = bookingRepo.planner.editor(specId).edit(HomepageViewModelGetResourceAvailabilityNewIdClosure(startTime, duration, resourceTypeId))
        // The result closure receives this ViewModel and the edited spec id.
        disposable.addAll(bookingRepo.getResourceTypes(listOf(resourceTypeId.toString()))
                .withDefaultThreading()
                .subscribe(HomepageViewModelGetResourceAvailabilityClosure(this@HomepageViewModel, editSpecId), object : Consumer<Throwable> {
                    override fun accept(t: Throwable) {
                        view?.showFullScreenRefresh(false)
                    }
                }))
    }

    /**
     * getSpec is read before any request is made, so an expired spec throws to the caller instead
     * of reaching the error handler.
     */
    @Throws(BookingSpecExpiredException::class)
    internal fun getPlaceHolderResource(specId: Int) {
        val resource = bookingRepo.planner.getSpec(specId)
        // -1 is used when the spec has no selected resource type; "0" is used below when no venue
        // location is selected.
        val resourceTypeId = resource.selectedResourceType?.resourceTypeId ?: -1
        val selectedId = VenueLocation.getSelectedVenueLocation(context)?.locationId?.toStringNullable() ?: "0"
        disposable.add(venueRepo.getResources(true, selectedId, resourceTypeId.toString(), null)
                .withDefaultThreading()
                .subscribe({ resources ->
                    if (resources.isNotEmpty()) {
                        // Only the first returned resource becomes the placeholder. An empty
                        // result opens nothing and only hides the spinner.
                        val resource = resources.first().fragments().resourceFragment()
                        val placeHolderResource = ResourceAvailability.convertResourceToAvailability(resource)
                        val editConfiguredSpecId = bookingRepo.planner.editor(specId).edit(HomepageViewModelGetPlaceHolderResourceNewSpecIdClosure1x1(placeHolderResource, AppUtil.getCurrentRoundDownTimeInterval()))
                        view?.openBookingScheduler(editConfiguredSpecId)
                    }
                    // Runs after the scheduler is opened, and also when the list is empty.
                    view?.showFullScreenRefresh(false)
                },
                        {
                            view?.showFullScreenRefresh(false)
                        }))
    }


    /**
     * A single marketplace collection lets the link skip the products home. Any other count, or no
     * selected location, opens the products home directly.
     */
    override fun openProductsHome() {
        val selectedVenueLocation = VenueLocation.getSelectedVenueLocation(context)
        // Both collection_count and the fetched list must equal 1 to open the collection directly.
        if (selectedVenueLocation != null && selectedVenueLocation.marketplace.collection_count == 1) {
            disposable.add(productsRepository.getProductCollections(selectedVenueLocation.locationId, 100, 1, ProductType.REGULAR)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            { collectionsConnection ->
                                if (collectionsConnection.data().size == 1) {
                                    // The image url is passed as null when any part of the image
                                    // chain is missing.
                                    val productCollectionFragment = collectionsConnection.data()[0].fragments().productCollectionFragment()
                                    view?.openProductCollection(productCollectionFragment.product_collection_id(),
                                            productCollectionFragment.type(), productCollectionFragment.name(),
                                            productCollectionFragment.description(), productCollectionFragment.image()?.fragments()?.imageFragment()?.url())
                                } else view?.openProductsHome()
                            },
                            { throwable ->
                                view?.showError(throwable)
                            }))
        }
        else view?.openProductsHome()
    }

    /**
     * Each emission of the selected location opens the venue profile.
     */
    override fun showSelectedVenueLocation() {
        disposable.add(venueRepo.selectedVenueLocation()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { venueLocation ->
                            view?.openVenueProfile(venueLocation)
                        },
                        { throwable ->
                            view?.showError(throwable)
                        }))
    }

    /**
     * Does nothing without a selected location. A coordinatesOverridden value of 1 routes by
     * latitude and longitude; any other value routes by the full address.
     */
    override fun showLocationDirection() {
        VenueLocation.getSelectedVenueLocation(context)?.let { selectedLocation ->
            if (selectedLocation.coordinatesOverridden == 1)
                OptixNavUtils.openGoogleMapDirection(context, selectedLocation.latitude.toFloat(), selectedLocation.longitude.toFloat(), selectedLocation.name)
            else OptixNavUtils.openGoogleMapDirection(context, selectedLocation.getFullAddress(), selectedLocation.name)
        }
    }

    /**
     * Opens the chat only when the selected location has a host.
     */
    override fun messageHost() {
        VenueLocation.getSelectedVenueLocation(context)?.let { selectedLocation ->
            if (selectedLocation.host != null) {
                with(selectedLocation.host) {
                    OptixNavUtils.Connect.openChat(context, userId, AppUtil.formatUserName(name, surname), roundImage, true)
                }
            }
        }
    }

    /**
     * Lives from attach to detach. Only CheckInEvent triggers a refresh, without animation; all
     * other bus events are ignored.
     */
    private fun subscribeOnDataChanges() {
        disposable.add(
                RxBus.instance().observe()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            // The type check also smart-casts nothing further; only the event's
                            // kind matters here.
                            if (it is CheckInEvent)
                                refreshCheckInStatus(false)
                        }
        )
    }

    /**
     * Because getCheckInItem swaps errors for a fallback status, a failed lookup still shows a
     * not-checked-in status.
     */
    private fun refreshCheckInStatus(animateChange: Boolean) {
        disposable.add(getCheckInItem()
                .observeOn(AndroidSchedulers.mainThread())
                .logErrors()
                .subscribe(
                        { status -> view?.showCheckInStatus(status, animateChange) }, HomepageViewModelRefreshCheckInStatusClosure2))

    }

    /**
     * Needs both client_id and identification; if either is missing, the link is ignored silently.
     */
    override fun openCanvasLink(linkUrl: String) {
        val uri = Uri.parse(linkUrl)
        val clientId = uri.getQueryParameter("client_id")
        // Every other query parameter goes into jsonExtra under its own name. For example,
        // "?client_id=a&identification=b&foo=1" gives {"foo":"1"}.
        clientId?.let { clientIdVal ->
            val identification = uri.getQueryParameter("identification")
            identification?.let { identVal ->

                val jsonExtra = JSONObject()
                // queryParameterNames holds each name once, and getQueryParameter returns its
                // first value.
                uri.queryParameterNames.forEach {
                    if (it != "client_id" && it != "identification") {
                        val paramValue = uri.getQueryParameter(it) ?: ""
                        jsonExtra.put(it, paramValue)
                    }
                }

                // The canvas is looked up by both ids. Not finding it, or a failed list request,
                // shows the same toast.
                disposable.addAll(venueRepo.getCanvasList().withDefaultThreading()
                        .subscribe({
                            // findAppCanvas matches on the client id and identification taken from
                            // the link.
                            val appCanvase = it.findAppCanvas(clientIdVal, identVal)
                            if (appCanvase != null) {
                                // A null native_browser counts as false, so such canvases open in
                                // the in-app web view.
                                if (appCanvase.native_browser() ?: false) {
                                    var canvasUrl = appCanvase.url()
                                    // A null include_context_variables counts as true; only an
                                    // explicit false skips appending the token, location id and
                                    // extras. A missing personal token is passed as an empty
                                    // string.
                                    if (appCanvase.include_context_variables() != false) {
                                        val token = appCanvase.personal_token() ?: ""
                                        // blockingFirst waits on the subscriber's thread until the
                                        // selected location id emits once.
                                        val locationId = venueRepo.selectedLocationId.blockingFirst().toInt()
                                        canvasUrl = canvasUrl.appendUri(
                                                token,
                                                locationId,
                                                jsonExtra
                                        )
                                    }

                                    val browserIntent = Intent(
                                            Intent.ACTION_VIEW,
                                            Uri.parse(canvasUrl)
                                    )
                                    context?.run { startActivity(browserIntent) }
                                } else CanvasWebViewActivity.start(context, appCanvase, jsonExtra)
                            } else {
                                // A canvas missing from the list is reported to the user, not
                                // treated as an error.
                                Toast.makeText(context, R.string.action_cannot_be_performed, Toast.LENGTH_LONG).show()
                            }
                        }, {
                            // A failed canvas-list request shows the same message.
                            Toast.makeText(context, R.string.action_cannot_be_performed, Toast.LENGTH_LONG).show()
                        })
                )
            }
        }
    }
}
