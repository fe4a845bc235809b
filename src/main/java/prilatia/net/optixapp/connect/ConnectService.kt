package prilatia.net.optixapp.connect

import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.connect.data.ConnectRepository

/**
 * Refreshes the member directory cache and the unread message count from the server.
 */
class ConnectService : JobIntentService() {

    companion object {
        internal const val JOB_ID = 1172

        @JvmStatic fun sync(context: Context) {
            enqueueWork(
                    context,
                    ConnectService::class.java,
                    JOB_ID,
                    Intent(context, ConnectService::class.java)
            )
        }
    }

    @Inject
    internal lateinit var connectRepository: ConnectRepository

    internal var disposable = CompositeDisposable()

    override fun onHandleWork(intent: Intent) {
        PrilatiaApplication.appComponent(this).inject(this)
        disposable.addAll(
                connectRepository.listMembers(invalidate = true).subscribe({}, {}),
                // The unread count is stored by the repository as the server answers.
                connectRepository.refreshUnreadMessageCount().take(1).subscribe({}, {})
        )
    }
}
