/*
 * Agrees to a venue's custom terms for the signed-in user when that venue requires them. sync
 * enqueues an empty intent, and onHandleWork does the rest on JobIntentService's worker thread. It
 * injects the repositories, reads the current user with a blocking call and fetches that user's
 * venue list. It calls agreeToCustomTerms only when the current venue needs it and otherwise emits
 * false; the empty subscribe handlers drop both the result and any error.
 */
package prilatia.net.optixapp.services

import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.venue.VenueRepository

class AgreeToCustomTermsService : JobIntentService() {

    companion object {
        /**
         * Job id passed to enqueueWork; JobIntentService expects one consistent id for all work
         * enqueued for this class.
         */
        internal const val JOB_ID = 1112

        @JvmStatic fun sync(context: Context) {
            enqueueWork(
                    context,
                    AgreeToCustomTermsService::class.java,
                    JOB_ID,
                    Intent(context, AgreeToCustomTermsService::class.java)
            )
        }
    }

    @Inject
    internal lateinit var userRepository: UserRepository

    @Inject
    internal lateinit var venueRepository: VenueRepository

    internal var disposable = CompositeDisposable()

    override fun onHandleWork(intent: Intent) {
        // Injection happens here and not at construction, so userRepository and venueRepository
        // can't be used before these two lines.
        val appComponent = PrilatiaApplication.appComponent(this)
        appComponent.inject(this)

        // Get current user.
        val user = userRepository.user.blockingFirst().get()
        // With no user nothing is fetched and the job ends.
        if (user != null) {
            disposable.addAll(
                    venueRepository.getUserVenueList(user.email)
                            .flatMap { userVenueList ->
                                var hasCustomTerms = false

                                // Every entry is scanned, and hasCustomTerms ends true if any
                                // entry with the current venueId has a membership whose
                                // requireCustomTerms is exactly 1; a null membership or a value of
                                // 0 leaves it false.
                                for (venue in userVenueList) {
                                    if (venue.venueId == venueRepository.venueId) {
                                        if (venue.membership != null &&
                                                venue.membership.requireCustomTerms == 1) {
                                            hasCustomTerms = true
                                        }
                                    }
                                }
                                if (hasCustomTerms)
                                    userRepository
                                            .agreeToCustomTerms(venueRepository.venueId, user.memberId)
                                else
                                    Flowable.just(false)
                            }
                            .subscribe( {},{})
            )

        }
    }

}
