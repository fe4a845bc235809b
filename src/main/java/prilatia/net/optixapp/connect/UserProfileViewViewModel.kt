/*
 * Backs a user profile screen, starting from a User passed in the launching Intent and later
 * replacing it with data fetched through UserRepository. loadProfileInfo fetches the profile, then
 * the member record named by its member_id, storing both in userProfile and teams before pushing
 * them to the attached view. Until that load succeeds, getUserName and getProfileImage fall back
 * to the preloaded User. The view is held only between onViewAttached and onViewDetached, and
 * detaching also clears the CompositeDisposable that holds the load subscription.
 */
package prilatia.net.optixapp.connect

import android.content.Intent
import io.reactivex.disposables.CompositeDisposable
import prilatia.net.optixapp.GetUserProfileQuery
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.teams.model.Organization
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.Optional
import prilatia.net.optixapp.utilities.rx.RxUtils
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.venue.VenueRepository

class UserProfileViewViewModel(
        private val app: PrilatiaApplication,
        private val intent: Intent?,
        private val userRepository: UserRepository,
        private val venueRepository: VenueRepository
) : UserProfileViewLifeCycle.ViewModel {

    private var view: UserProfileViewLifeCycle.View? = null
    private val disposable = CompositeDisposable()
    private var preloadedUser: User

    init {
        // Construction fails with IllegalArgumentException when the Intent is null or carries no
        // "User" parcelable, so preloadedUser is set from here on.
        preloadedUser = intent?.getParcelableExtra<User>("User")
                ?: throw IllegalArgumentException("Must include user")
    }

    private var userProfile: GetUserProfileQuery.UserProfile? = null
    private var teams: List<Organization>? = null

    override fun onViewAttached(callback: Lifecycle.View) {
        // The cast throws ClassCastException if any other kind of Lifecycle.View is attached.
        this.view = callback as UserProfileViewLifeCycle.View
    }

    override fun onViewDetached() {
        RxUtils.clear(disposable)
        view = null
    }

    override fun getUserId(): Int {
        return preloadedUser.userId
    }

    override fun replacePreloadedUser(user: User) {
        preloadedUser = user
    }

    override fun getUserName(): String {

        // Before loadProfileInfo succeeds, the name comes from the User passed in the Intent.
        if (userProfile == null){
            return preloadedUser.fullName
        }

        return AppUtil.formatUserName(userProfile!!.name(), userProfile!!.surname())
    }

    override fun getLoggedInUser(): User {
        // Blocks the calling thread until userRepository.user emits; if the Optional holds no
        // User, the view is told to finish and a placeholder User(-1) is returned so callers still
        // get a non-null value.
        return (userRepository.user.blockingFirst() as Optional<*>).get() as User? ?: run {
            view?.finishWithError("No user found. Please log in again.")
            User(-1)
        }
    }

    override fun getProfileImage(): String {

        // Use the largest non-blank image size available
        userProfile?.image()?.fragments()?.imageSetFragment()?.let {
            // Sizes are checked from largest to smallest; with xlarge_2x blank and xlarge set,
            // xlarge is returned.
            if (!it.xlarge_2x().isNullOrBlank()){
                return it.xlarge_2x()!!
            }

            if (!it.xlarge().isNullOrBlank()){
                return it.xlarge()!!
            }
            if (!it.large_2x().isNullOrBlank()){
                return it.large_2x()!!
            }
            if (!it.large().isNullOrBlank()){
                return it.large()!!
            }
            if (!it.thumb_2x().isNullOrBlank()){
                return it.thumb_2x()!!
            }
            if (!it.thumb().isNullOrBlank()){
                return it.thumb()!!
            }

            // Once a loaded profile has an image set, an all-blank set yields an empty string
            // rather than the preloaded path.
            return ""
        }

        // Reached when no profile is loaded yet or the loaded profile has no image set.
        return preloadedUser.imageLgPath
    }

    override fun loadProfileInfo() {
        view?.showRefreshing(true, false)
        // The resulting subscription is added to disposable so onViewDetached can clear it.
        userRepository.getUserProfile(preloadedUser.userId).flatMap { profile ->

                    userProfile = profile

                    // A missing or non-numeric member_id becomes 0, so "42" gives 42 but "abc"
                    // gives 0.
                    val memberId = profile.member_id()?.toIntOrNull() ?: 0

                    // firstOrError turns the member stream into a single value so it can be
                    // returned from flatMap; an empty stream becomes an error.
                    userRepository.getMember(memberId,true).firstOrError()
                }.withDefaultThreading().subscribe({ member ->

                    teams = member.organizationArrayList
                    view?.showRefreshing(false, false)
                    view?.updateUserDetailListView(userProfile, teams)

                }, {
                    // A failure in either request lands here, so the view stops refreshing and
                    // closes with the error message.
                    view?.showRefreshing(false, true)
                    view?.finishWithError(it.localizedMessage)
                })

                .let { disposable.add(it) }
    }

    private fun handleErrors(t: Throwable) {

        when (t) {
            is ApiRequestException -> {
                view?.showError(t.code, t.errorMessage, t.detail)
            }
            else -> {
                view?.showError(-999, "Error on setting retrieval", "Error occurred while retrieve user settings")
            }
        }

        view?.showRefreshing(false, false)
    }
}
