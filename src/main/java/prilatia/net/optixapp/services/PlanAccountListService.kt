/*
 * Work is queued through JobIntentService under a fixed job id. onHandleWork runs on that
 * service's background thread, blocks for the account contracts and posts them on RxBus as an
 * AccountListEvent. A failed load posts nothing.
 */
package prilatia.net.optixapp.services

import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import javax.inject.Inject
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.Events
import prilatia.net.optixapp.utilities.rx.RxBus

/**
 * Job that loads the accounts the user may buy a plan for and hands them to the open payment
 * flow screen (PaymentFlowActivity), which offers them in AccountListBottomFragment.
 */
class PlanAccountListService : JobIntentService() {

    companion object {
        /**
         * JobIntentService expects one stable id per service class, so this differs from
         * PlansService's 1061.
         */
        internal const val JOB_ID = 1062

        @JvmStatic
        fun run(context: Context) {
            enqueueWork(context, PlanAccountListService::class.java, JOB_ID, Intent(context, PlanAccountListService::class.java))
        }
    }

    @Inject
    lateinit var userRepository: UserRepository

    override fun onHandleWork(intent: Intent) {
        // Injection comes first in each work item so that userRepository is set before it is read.
        PrilatiaApplication.appComponent(this).inject(this)
        try {
            // Blocking is acceptable here because onHandleWork runs off the main thread.
            val accounts = userRepository.getAccountContracts().blockingGet()
            RxBus.instance().send(Events.AccountListEvent(accounts))
        } catch (t: Throwable) {
            // Without accounts no list is offered.
        }
    }
}
