/*
 * Checks whether the signed-in user has any unverified payment card and records the answer. It
 * looks across the cards of every organization returned for the user and the user's own cards.
 * `sync` schedules the job under a fixed id. `onStartJob` injects the repositories and loads the
 * user before `getPaymentList` runs, because that method relies on both. When results arrive, the
 * flag is stored, an event goes out on the bus, and the job ends without a retry. The job also
 * ends without a retry on an error or when no user is signed in.
 */
package prilatia.net.optixapp.services

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import javax.inject.Inject
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.dataModels.PaymentMethod
import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.payments.PaymentRepository
import prilatia.net.optixapp.payments.model.PaymentMethodInfo
import prilatia.net.optixapp.payments.model.TeamPaymentMethod
import prilatia.net.optixapp.teams.TeamRepository
import prilatia.net.optixapp.utilities.Events
import prilatia.net.optixapp.utilities.PersistenceUtil
import prilatia.net.optixapp.utilities.rx.RxBus

class UnverifiedPaymentService : JobService() {

    /**
     * Kept so the asynchronous callbacks can call `jobFinished` for the job in progress.
     */
    private var params: JobParameters? = null

    @Inject
    lateinit var paymentRepository: PaymentRepository

    @Inject
    lateinit var teamRepository: TeamRepository

    private var user: User? = null

    private val disposable = CompositeDisposable()

    override fun onStartJob(jobParameters: JobParameters): Boolean {
        this.params = jobParameters

        val context: Context = this
        // Injection has to happen first, because `getPaymentList` reads the lateinit repositories.
        PrilatiaApplication.appComponent(context).inject(this)
        user = APIAuthService.getAuthenticatedUser(context)

        if (user == null) {
            jobFinished(jobParameters, false)
        } else {
            getPaymentList()
        }

        // Returns true because the work continues asynchronously; a missing user's job is already
        // finished.
        return true
    }

    /**
     * An error ends the job without a retry, leaves the stored flag unchanged and sends no event.
     */
    private fun handleErrors(throwable: Throwable) {
        jobFinished(params, false)
    }

    private fun getPaymentList() {
        // Each organization's card lookup is flattened and then gathered into one list, emitted as
        // a single item, so that `zipWith` pairs it with the single user-card result.
        val teamCards = teamRepository.getUserOrganizations(true)
                .flatMapIterable { list -> list }
                .flatMap { organization -> paymentRepository.getCardsWithTeamInfo(organization) }
                .toList()
                .toFlowable()

        // Combine the cards of all the user's teams with the user's own cards
        disposable.add(teamCards.zipWith(paymentRepository.getCard(-1, user!!.memberId),
                BiFunction<List<TeamPaymentMethod>, PaymentMethodInfo, ArrayList<PaymentMethod>> { teamCards, userCards ->
                    val cards = ArrayList<PaymentMethod>()
                    // Team cards go in first, then the user's own cards; with no organizations,
                    // the list holds only the user's cards.
                    teamCards.forEach { cards.addAll(it.cards) }
                    cards.addAll(userCards.cards)
                    return@BiFunction cards
                })

                .subscribe({ cards ->
                    // Any unverified card in the list sets the stored flag; none clears it.
                    PersistenceUtil.setUnverifiedPaymentMethod(this@UnverifiedPaymentService, cards.any { !it.isVerified })
                    // The event is sent after the flag is stored, so receivers that read
                    // `PersistenceUtil` see the new value.
                    RxBus.instance().send(Events.UnverifiedPaymentNotification())
                    jobFinished(params, false)
                }, Consumer { t -> handleErrors(t) }))
    }

    /**
     * Returning false tells the scheduler not to reschedule the job if it is stopped early.
     */
    override fun onStopJob(jobParameters: JobParameters): Boolean {
        return false
    }

    companion object {
        /**
         * Scheduling with this same id again replaces any pending job that has this id.
         */
        internal val JOB_ID = 1051

        /**
         * A minimum latency and an override deadline of 1 ms make the job run almost at once,
         * whatever else the system is doing.
         */
        @JvmStatic
        fun sync(context: Context) {
                (context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler).schedule(JobInfo
                        .Builder(JOB_ID, ComponentName(context, UnverifiedPaymentService::class.java))
                        .setMinimumLatency(1L)
                        .setOverrideDeadline(1L)
                        .build())
        }
    }
}
