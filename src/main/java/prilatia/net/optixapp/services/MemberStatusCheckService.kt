/*
 * When started, the service reads the current user synchronously, loads that user's member record,
 * and turns a leading or pending status into active. Any value reaching onNext means the member is
 * active, and that is stored before the service stops. An error or an empty completion only stops
 * it. The subscription lives in a CompositeDisposable that onDestroy clears, so stopping before
 * the request ends drops its result.
 */
package prilatia.net.optixapp.services

import android.app.Service
import android.content.Intent
import android.os.IBinder
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.dataModels.Member
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.PersistenceUtil
import timber.log.Timber

/**
 * Started service that moves a leading or pending member to active through UserRepository (the
 * repository form of the deprecated MemberStatusService), records the completion so later starts
 * are skipped, and stops itself.
 */
class MemberStatusCheckService : Service() {

    @Inject
    lateinit var userRepository: UserRepository

    private val disposable = CompositeDisposable()

    override fun onBind(intent: Intent): IBinder? {
        // The service can only be started, never bound; binding throws.
        throw IllegalStateException("No binding for this service")
    }

    override fun onCreate() {
        super.onCreate()
        // Injection happens here, before any onStartCommand reads userRepository.
        PrilatiaApplication.appComponent(this).inject(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // blockingFirst waits on the calling thread, which for a service is the main thread, until
        // the user stream emits.
        val user = userRepository.user.blockingFirst().get()
        if (user == null) {
            stopSelf()
            // With no user there is nothing to check, and the service is not restarted after being
            // killed.
            return START_NOT_STICKY
        }
        disposable.add(userRepository.getMember(user.memberId, true)
                .flatMap { member ->
                    when (member.status) {
                        Member.MemberStatus.LEADING_MEMBER, Member.MemberStatus.PENDING_MEMBER ->
                            userRepository.updateMember(user.memberId, Member.MemberStatus.ACTIVE_MEMBER.rawValue(), -1, -1)
                        // A member who is already active is recorded right away, without an update
                        // request.
                        Member.MemberStatus.ACTIVE_MEMBER -> Flowable.just(member)
                        // Any other status is left as it is and not recorded, so a later start checks again.
                        else -> Flowable.empty()
                    }
                }
                .subscribe({
                    Timber.i("Member status is active")
                    // The completion is recorded only on this path, never on failure or on an
                    // empty result.
                    PersistenceUtil.updatedMemberStatus(applicationContext)
                    stopSelf()
                }, {
                    Timber.i("Member status check failed")
                    stopSelf()
                }, {
                    // After an onNext, onComplete calls stopSelf a second time, which has no
                    // further effect.
                    stopSelf()
                }))
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        // Clearing disposes a request still in flight, so its callbacks no longer run.
        disposable.clear()
        super.onDestroy()
    }
}
