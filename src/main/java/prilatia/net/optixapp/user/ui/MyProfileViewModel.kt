/*
 * Loads and edits the signed-in member's profile for a profile screen through RxJava chains on the
 * user and venue repositories. A load fetches the user detail and the custom property groups
 * together, then the member record, and copies home location and teams into the detail before
 * handing a ProfileInfo to the view. Each update sends its change, sets hasChanged, and then
 * either refetches detail and member itself or calls getProfileInfo again. All subscriptions go
 * into one CompositeDisposable that is cleared on detach, and every view call is null-safe, so
 * results with no view attached are dropped.
 */
package prilatia.net.optixapp.user.ui

import android.graphics.Bitmap

import androidx.fragment.app.DialogFragment

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.dataModels.Property
import prilatia.net.optixapp.dataModels.PropertyGroup
import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.dataModels.UserDetail
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.rx.RxUtils
import prilatia.net.optixapp.venue.VenueRepository

class MyProfileViewModel(
    private val app: PrilatiaApplication,
    private val memberId: Int,
    private val isPublic: Boolean,
    private val userRepository: UserRepository,
    private val venueRepository: VenueRepository
) : MyProfileLifeCycle.ViewModel {

    /**
     * Set to true after any successful update and never reset here, so it records whether anything
     * was edited during this view model's life.
     */
    override var hasChanged = false
        private set
    /**
     * Filled in init and replaced after updateUserInfo, so later requests use the refreshed user's
     * ids.
     */
    override var user: User
        private set

    // The getter is renamed so it doesn't clash with the getProfileInfo() loader
    @get:JvmName("getProfileInfo_2")
    var profileInfo: ProfileInfo? = null

    private var view: MyProfileLifeCycle.View? = null
    private val disposable = CompositeDisposable()

    init {
        // blockingFirst blocks the constructing thread until the repository emits, and an empty
        // Optional falls back to User(-1).
        user = userRepository.user.blockingFirst().get() ?: run {
            view?.finishWithError("No user found. Please log in again.")
            User(-1)
        }
    }

    override fun onViewAttached(callback: Lifecycle.View) {
        // A view that does not implement MyProfileLifeCycle.View fails this cast with a
        // ClassCastException.
        view = callback as MyProfileLifeCycle.View?
    }

    override fun onViewDetached() {
        // Clearing disposes in-flight requests, so their callbacks cannot fire after the view is
        // gone.
        RxUtils.clear(disposable)
        view = null
    }

    /**
     * zipWith emits only when both the detail and the property groups arrive, and a failure in
     * either goes to the error callback. profileInfo is stored before the member fetch, so it
     * holds the new data even if that fetch fails.
     */
    override fun getProfileInfo() {
        view?.showRefreshing(true, false)

        disposable.addAll(
            userRepository.getUserDetail(user.userId)
                .zipWith(
                    userRepository.getCustomPropertyGroups(
                        venueRepository.venueId,
                        "venues_members",
                        user.memberId,
                        isPublic,
                        null
                    ), BiFunction<UserDetail, List<PropertyGroup>, ProfileInfo> { userDetail, customPropertyGroups ->
                        ProfileInfo(
                            customPropertyGroups,
                            userDetail
                        )
                    }
                )
                .flatMap { profileInfo ->
                    this.profileInfo = profileInfo
                    userRepository.getMember(memberId, true)
                }
                .subscribe(
                    { member ->
                        view?.showRefreshing(false, false)

                        // Member fields override the detail's, for example a homeLocationId of 12
                        // becomes "12".
                        profileInfo?.userDetail?.homeLocationId =
                            member.homeLocationId.toString()
                        profileInfo?.userDetail?.teams = member.organizationArrayList

                        // The flatMap above always sets profileInfo before this callback runs, so
                        // the non-null assertion holds.
                        view?.updateUserDetailListView(profileInfo!!)

                    },
                    { e ->
                        if (e is ApiRequestException) {
                            AmplitudeAnalytics.trackError(
                                app,
                                "My Profile - Load failed",
                                e.code,
                                e.errorMessage,
                                e.detail
                            )
                        }
                        // An ApiRequestException is tracked here as a load failure and then again
                        // in handleErrors as an update failure.
                        view?.showRefreshing(false, false)
                        handleErrors(e)
                    }
                )
        )
    }

    /**
     * All fields are trimmed, then the chain re-reads the user stream, fetches the detail, then
     * the member, so the view gets the server's view of the change.
     */
    override fun updateUserInfo(
        firstname: String,
        lastname: String,
        city: String,
        phone: String,
        company: String,
        title: String
    ) {
        AmplitudeAnalytics.trackEvent(app, "My Profile - Update User Info")

        view?.showRefreshing(true, false)

        disposable.addAll(
            userRepository.updateUserInfo(
                firstname.trim(), lastname.trim(),
                city.trim(), phone.trim(),
                company.trim(), title.trim()
            )
                .flatMap { userRepository.user }
                .flatMap { optionalUser ->
                    user = optionalUser.getOrThrow()

                    // getOrThrow above fails the chain into handleErrors when the user stream
                    // holds no user.
                    userRepository.getUserDetail(user.userId)
                }
                .flatMap { userDetail ->
                    profileInfo?.userDetail = userDetail
                    userRepository.getMember(memberId, true)
                }
                .subscribe(
                    { member ->
                        hasChanged = true

                        profileInfo?.userDetail?.homeLocationId =
                            member.homeLocationId.toString()
                        profileInfo?.userDetail?.teams = member.organizationArrayList
                        // If no load has run yet, profileInfo is null: the fetched detail is
                        // dropped and the view is not notified, but the spinner still stops.
                        profileInfo?.let { view?.updatedUserInfo(it) }
                        view?.showRefreshing(false, false)
                    },
                    { e -> handleErrors(e) })
        )
    }

    /**
     * The lambda parameter below shadows this argument; the stored detail is the one fetched after
     * the update, not the one passed in.
     */
    override fun updateExtendedUserProfile(userDetail: UserDetail) {
        AmplitudeAnalytics.trackEvent(app, "My Profile - Update Extended User Profile")

        view?.showRefreshing(true, false)

        disposable.addAll(
            userRepository.updateExtendedUserProfile(userDetail)
                .flatMap { userRepository.getUserDetail(user.userId) }
                .flatMap { userDetail ->
                    profileInfo?.userDetail = userDetail
                    userRepository.getMember(memberId, true)
                }
                .subscribe(
                    { member ->
                        hasChanged = true

                        profileInfo?.userDetail?.homeLocationId =
                            member.homeLocationId.toString()
                        profileInfo?.userDetail?.teams = member.organizationArrayList
                        profileInfo?.let { view?.updatedUserInfo(it) }
                        view?.showRefreshing(false, false)
                    },
                    { e -> handleErrors(e) })
        )
    }

    /**
     * On success the caller's userDetail is edited in place, the dialog is dismissed, and
     * getProfileInfo reloads everything, leaving the spinner on until that load ends.
     */
    override fun updateHomeLocation(dialog: DialogFragment?, userDetail: UserDetail, homeLocationId: Int) {
        AmplitudeAnalytics.trackEvent(app, "My Profile - Update Home Location")

        view?.showRefreshing(true, false)

        disposable.addAll(
            userRepository.updateUserAccount(memberId, homeLocationId)
                .subscribe(
                    {
                        // Stored as text to match the detail's field, for example 7 becomes "7".
                        userDetail.homeLocationId = homeLocationId.toString()

                        view?.dismissDialog(dialog)

                        hasChanged = true
                        getProfileInfo()
                    },
                    { e -> handleErrors(e) })
        )
    }

    /**
     * Only hasChanged and the spinner are updated; profileInfo is not reloaded after the upload.
     */
    override fun setProfilePic(bitmap: Bitmap) {
        AmplitudeAnalytics.trackEvent(app, "My Profile - Update pic")

        view?.showRefreshing(true, false)

        disposable.addAll(
            userRepository.setProfilePic(bitmap)
                .subscribe(
                    {
                        hasChanged = true

                        view?.showRefreshing(false, false)
                    },
                    { e ->
                        if (e is ApiRequestException) {
                            AmplitudeAnalytics.trackError(
                                app,
                                "My Profile - Update pic failed",
                                e.code,
                                e.errorMessage,
                                e.detail
                            )
                        }
                        // As in the load path, an ApiRequestException is tracked twice, once here
                        // and once in handleErrors.
                        handleErrors(e)
                    })
        )
    }

    /**
     * Trims the single value and delegates to the list overload as a one-element list.
     */
    override fun setCustomProperty(dialog: DialogFragment?, property: Property, value: String) {
        val valuesList = ArrayList<String>()
        valuesList.add(value.trim())

        setCustomProperty(dialog, property, valuesList)
    }

    override fun setCustomProperty(dialog: DialogFragment?, property: Property, valuesList: ArrayList<String>) {
        // Returns before analytics or the spinner, so an empty list sends nothing and leaves the
        // view unchanged.
        if (valuesList.isEmpty()) {
            return
        }

        AmplitudeAnalytics.trackEvent(app, "My Profile - Update Custom Property")

        view?.showRefreshing(true, false)

        // Trims in place, which also changes the caller's list, before the option id lookup so the
        // lookup sees the trimmed text.
        for (i in valuesList.indices) {
            valuesList[i] = valuesList[i].trim()
        }

        disposable.addAll(
            userRepository.setCustomProperty(
                property.propertyId,
                user.memberId,
                property.getOptionIds(valuesList),
                valuesList
            )
                .subscribe(
                    {
                        view?.dismissDialog(dialog)

                        hasChanged = true
                        getProfileInfo()
                    },
                    { e -> handleErrors(e) })
        )
    }

    /**
     * Shared error path: API errors are tracked and shown with their own code and message, other
     * throwables are shown with code -999. The spinner is always stopped.
     */
    private fun handleErrors(t: Throwable) {
        if (t is ApiRequestException) {
            AmplitudeAnalytics.trackError(
                app,
                "My Profile - Update failed",
                t.code,
                t.errorMessage,
                t.detail
            )

            view?.showError(t.code, t.errorMessage, t.detail)
        } else {
            view?.showError(-999, "Error on setting retrieval",
                "Error occurred while retrieve user settings")
        }
        view?.showRefreshing(false, false)
    }

    /**
     * Mutable holder whose fields the update chains replace or edit in place after the first load.
     */
    class ProfileInfo(
        var customPropertyGroups: List<PropertyGroup>,
        var userDetail: UserDetail
    )
}
