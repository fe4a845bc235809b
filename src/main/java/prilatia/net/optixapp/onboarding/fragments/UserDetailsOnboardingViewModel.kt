/*
 * Backs the user-details onboarding page: it reads the onboarding assets and current page data
 * from the launch bundle, saves profile fields and custom property values through UserRepository,
 * and tells the view when to show a spinner and when to move to the next fragment. The view
 * attaches with onViewAttached before any save is called. Each save chains repository calls with
 * flatMap, subscribes with withDefaultThreading and adds the subscription to the shared
 * CompositeDisposable, which onViewDetached passes to RxUtils.clear. Results are written back into
 * the shared onBoardingAssets object, and every failure goes through handleErrors.
 */
package prilatia.net.optixapp.onboarding.fragments

import android.os.Bundle
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function
import org.reactivestreams.Publisher
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.adapters.PropertyItem
import prilatia.net.optixapp.dataModels.ProfileOptions
import prilatia.net.optixapp.dataModels.Property
import prilatia.net.optixapp.dataModels.PropertyGroup
import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.dataModels.UserDetail
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.onboarding.OnboardingContainerActivity
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.onboarding.model.OnBoardingPageData
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.Events
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.Optional
import prilatia.net.optixapp.utilities.rx.RxBus
import prilatia.net.optixapp.utilities.rx.RxUtils
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.venue.VenueRepository

class UserDetailsOnboardingViewModel(private val intent: Bundle?,
                                     private val app: PrilatiaApplication,
                                     internal val userRepository: UserRepository,
                                     private val venueRepository: VenueRepository)
    : UserDetailsOnboardingLifeCycle.ViewModel {

    private var highlightRequiredField = false
    /**
     * Null before attach and after detach, so every view call uses a safe call and is skipped
     * while no view is attached.
     */
    internal var view: UserDetailsOnboardingLifeCycle.View? = null
    /**
     * Holds the subscriptions from every save and event stream, so a detach handles them all in
     * one place.
     */
    internal val disposable: CompositeDisposable = CompositeDisposable()
    internal val onBoardingAssets: OnBoardingAssets
    private lateinit var onBoardingPageData: OnBoardingPageData

    /**
     * Both parcelables are required, and a bundle missing either one makes construction throw
     * IllegalArgumentException.
     */
    init {
        val assets = intent?.getParcelable<OnBoardingAssets>(OnboardingContainerActivity.ON_BOARDING_ASSETS)
                ?: throw IllegalArgumentException("No onboarding asset found")
        onBoardingAssets = assets
        onBoardingPageData = (intent?.getParcelable<OnBoardingPageData>(OnboardingContainerActivity
                .ON_BOARDING_CURRENT_PAGE_DATA)) ?: throw IllegalArgumentException(
                "No onboarding page data found")
    }

    override fun onViewAttached(callback: Lifecycle.View) {
        // The cast throws ClassCastException if the attached view is not this page's view type.
        view = callback as UserDetailsOnboardingLifeCycle.View
    }

    override fun onViewDetached() {
        // The disposable is handed to RxUtils.clear before the view reference is dropped.
        RxUtils.clear(disposable)
        view = null
    }

    /**
     * Builds a new list on each call, with public groups first and then private ones; the group
     * objects themselves are shared with the assets.
     */
    override fun getCustomPropertyGroups(): ArrayList<PropertyGroup> {
        val customPropertyGroup = ArrayList<PropertyGroup>()
        customPropertyGroup.addAll(onBoardingAssets.publicCustomPropertyGroups)
        customPropertyGroup.addAll(onBoardingAssets.privateCustomPropertyGroups)
        return customPropertyGroup
    }

    override fun getUserDetails(): UserDetail? = onBoardingAssets.userDetail

    override fun getOnBoardingPageData(): OnBoardingPageData = onBoardingPageData

    override fun getOnBoardingAssets(): OnBoardingAssets = onBoardingAssets

    override fun saveProfileProperty(property: PropertyItem, type: ProfileOptions.Companion.ProfileItemType) {
        // Writes the edited value into the assets' userDetail, then pushes the whole detail to the
        // server; the `!!` requires userDetail to be non-null.
        ProfileOptions.storeValueToUserDetail(getUserDetails(), property, type)
        updateExtendedUserProfile(getUserDetails()!!)
    }

    override fun saveCustomProperties(property: Property, value: String, firstItem: Boolean, lastItem: Boolean) {
        // Wraps the single value in a one-element list.
        saveCustomProperties(property, arrayListOf(value), firstItem, lastItem)
    }

    override fun saveCustomProperties(property: Property, valuesList: ArrayList<String>, firstItem: Boolean, lastItem: Boolean) {
        // Callers saving a batch mark its ends, so the spinner is shown once and the page advances
        // once; for three properties the flags go (true,false), (false,false), (false,true).
        if (firstItem) {
            this.view?.showRefreshing(true, false)
        }
        // The property maps the chosen value strings to their option ids, and both are sent to
        // setCustomProperty.
        val getOptionIds = property.getOptionIds(valuesList)
        disposable.addAll((
                userRepository.setCustomProperty(property.propertyId, onBoardingAssets.memberId, getOptionIds, valuesList).flatMap(object : Function<Boolean, Publisher<out List<PropertyGroup>>> {
                    override fun apply(it: Boolean): Publisher<out List<PropertyGroup>> {
                        // The Boolean save result is ignored; the chain always reloads the
                        // member's groups for the current venue.
                        return userRepository.getCustomPropertyGroups(venueRepository.venueId, "venues_members", onBoardingAssets.memberId, true, null)
                    }
                }).flatMap(object : Function<List<PropertyGroup>, Publisher<out List<PropertyGroup>>> {
                    override fun apply(savedCustomProperties: List<PropertyGroup>): Publisher<out List<PropertyGroup>> {
                        // Each public property takes the values of the reloaded property with the
                        // same propertyId, overwriting the copy held in the assets.
                        onBoardingAssets.publicCustomPropertyGroups.forEach {
                            it.properties?.forEach { property ->
                                savedCustomProperties.forEach { propertyGroup ->
                                    propertyGroup.properties?.forEach { customProperty ->
                                        if (customProperty.propertyId == property.propertyId) {
                                            property.values = customProperty.values
                                        }
                                    }
                                }
                            }
                        }
                        // The second reload uses false instead of true, and its groups are applied
                        // to the private properties in the subscriber below.
                        return userRepository.getCustomPropertyGroups(venueRepository.venueId, "venues_members", onBoardingAssets.memberId, false, null)
                    }
                })).withDefaultThreading().subscribe({ savedCustomProperties ->
                    onBoardingAssets.privateCustomPropertyGroups.forEach {
                        it.properties?.forEach { property ->
                            savedCustomProperties.forEach { propertyGroup->
                                propertyGroup.properties?.forEach {
                                    if(it.propertyId==property.propertyId){
                                        property.values=it.values
                                    }
                                }
                            }
                        }
                    }
                    // Only the call flagged lastItem hides the spinner and advances; the other
                    // calls finish without telling the view.
                    if (lastItem) {
                        this.view?.showRefreshing(false, false)
                        this.view?.nextFragment()
                    }
                }, { error -> handleErrors(error) }))
    }

    override fun updateExtendedUserProfile(userDetail: UserDetail) {
        // The spinner stays up until the account update finishes, or until an error reaches
        // handleErrors.
        view?.showRefreshing(true, false)
        disposable.addAll((userRepository.updateExtendedUserProfile(userDetail)
                .flatMap(object : Function<Boolean, Publisher<out Optional<out User>>> {
                    override fun apply(it: Boolean): Publisher<out Optional<out User>> {
                        return userRepository.user
                    }
                }).flatMap(object : Function<Optional<out User>, Publisher<out UserDetail>> {
                    override fun apply(optionalUser: Optional<out User>): Publisher<out UserDetail> {
                        // An empty Optional throws here, and the error goes to handleErrors.
                        val user = optionalUser.getOrThrow()
                        return userRepository.getUserDetail(user.userId)
                    }
                })).withDefaultThreading().subscribe({
            // The detail fetched by getUserDetail is not read; the assets keep the userDetail that
            // was passed in.
            onBoardingAssets.userDetail = userDetail
            // A home location like "12" gives 12 and triggers an account update, while "0", "" or
            // "abc" skips it and advances at once.
            var locationId = userDetail.homeLocationId.toIntOrNull()
            if (locationId != null && locationId > 0) {
                // Parsing again cannot fail here because toIntOrNull already succeeded on the same
                // string.
                disposable.addAll((userRepository.updateUserAccount(onBoardingAssets.memberId, Integer.parseInt(userDetail.homeLocationId))).withDefaultThreading()
                        .subscribe({ accountUpdate ->
                            view?.nextFragment()
                            view?.showRefreshing(false, false)
                        }, { error ->
                            handleErrors(error)
                        }))
            } else {
                view?.nextFragment()
                view?.showRefreshing(false, false)
            }
        }) { error -> handleErrors(error) })

    }


    /**
     * API failures show the server's code, message and detail, while any other error shows a fixed
     * -999 message; in both cases the spinner is hidden.
     */
    internal fun handleErrors(t: Throwable) {
        if (t is ApiRequestException) {
            view?.showError(t.code, t.errorMessage, t.detail)
        } else {
            view?.showError(-999, "Error on setting user details", "Error occurred while saving user details")
        }
        view?.showRefreshing(false, false)
    }

    /**
     * Pairs a property with a list of string values.
     */
    class ModifiedCustomProperty(var property: Property, var values: ArrayList<String>)

    /**
     * Every bus event is received on the Android main thread and events other than
     * ImageUploadedEvent are ignored; the subscription goes into the shared disposable.
     */
    override fun subscribeOnDataChanges() {
        // once the uploaded image is reported, stop refreshing and move on to the next page
        disposable.add(RxBus.instance().observe()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ event ->
                    if (event is Events.ImageUploadedEvent) {
                        view?.showRefreshing(false, false)
                        view?.nextFragment()
                    }
                }))
    }
}
