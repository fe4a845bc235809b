/*
 * Runs background work through JobIntentService: sync queues an empty intent under a fixed job id,
 * and onHandleWork, on a worker thread, injects the user and venue repositories from the
 * application component.
 */
package prilatia.net.optixapp.venue

import android.content.Context
import android.content.Intent

import androidx.core.app.JobIntentService

import javax.inject.Inject

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.user.UserRepository

class WorkspacesFilterSyncService : JobIntentService() {

    @Inject
    lateinit var userRepository: UserRepository
    @Inject
    lateinit var venueRepository: VenueRepository

    override fun onHandleWork(intent: Intent) {
        PrilatiaApplication.appComponent(this).inject(this)
    }

    companion object {

        /**
         * JobIntentService needs every enqueue for the same service class to use the same job id.
         */
        private const val JOB_ID = 1011

        @JvmStatic
        fun sync(context: Context) {
            enqueueWork(context, WorkspacesFilterSyncService::class.java, JOB_ID,
                    Intent(context, WorkspacesFilterSyncService::class.java)
            )

        }
    }
}
