/*
 * Work is queued through JobIntentService. On its background thread the member's plans are loaded
 * once and the plans still pending are counted across all groups. That count is stored through
 * PersistenceUtil, and a PlanNotification is then posted on RxBus. Any failure keeps the old count
 * and posts nothing.
 */
package prilatia.net.optixapp.services

import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import javax.inject.Inject
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.dataModels.MemberPlan
import prilatia.net.optixapp.plans.PlansRepository
import prilatia.net.optixapp.utilities.Events
import prilatia.net.optixapp.utilities.PersistenceUtil
import prilatia.net.optixapp.utilities.rx.RxBus

/**
 * Job that reloads the member's plans and stores how many still wait for the member's answer
 * (pending), the count the menu shows as a badge.
 */
class PlansService : JobIntentService() {

    companion object {
        /**
         * The id is fixed for this class and differs from PlanAccountListService's 1062.
         */
        internal const val JOB_ID = 1061

        @JvmStatic
        fun sync(context: Context) {
            enqueueWork(context, PlansService::class.java, JOB_ID, Intent(context, PlansService::class.java))
        }
    }

    @Inject
    lateinit var planRepository: PlansRepository

    override fun onHandleWork(intent: Intent) {
        PrilatiaApplication.appComponent(this).inject(this)
        try {
            // Only the first emission of the plans stream is taken, waiting on the worker thread.
            val planMap = planRepository.getMemberPlans().blockingFirst()
            // A plan shared by the personal group and a team group is one object in both lists.
            val pending = planMap.values.flatten().distinct().count { it.status == MemberPlan.MEMBERPLAN_PENDING }
            // For example, a personal list [A pending, B] and a team list [A pending, C pending]
            // flatten to four entries; distinct leaves A, B and C, so 2 is stored.
            PersistenceUtil.setUnreadPlansCount(this, pending)
            // The event is posted only after the new count is stored.
            RxBus.instance().send(Events.PlanNotification())
        } catch (t: Throwable) {
            // A failed sync leaves the stored count as it was.
        }
    }
}
