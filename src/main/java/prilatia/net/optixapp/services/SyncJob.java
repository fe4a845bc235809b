/*
 * This JobService backs the periodic sync: it logs the start and hands everything to
 * SyncManager.syncAllNow with the application context.
 */
package prilatia.net.optixapp.services;

import android.app.job.JobParameters;
import android.app.job.JobService;

import timber.log.Timber;

/**
 * The periodic job SyncManager schedules (job id 1, every 12 hours on an unmetered network while
 * charging): it runs every sync at once. Each sync is queued work of its own, so the job itself is
 * finished when onStartJob returns.
 */
public class SyncJob extends JobService {

  @Override
  public boolean onStartJob(JobParameters params) {
    Timber.tag("optix.jobs-scheduler").d("Daily sync job started");
    SyncManager.syncAllNow(getApplicationContext());
    // Returning false tells the scheduler this run is already finished, so no jobFinished call is
    // expected later.
    return false;
  }

  /**
   * Nothing runs in the job after onStartJob, so there is nothing to reschedule.
   */
  @Override
  public boolean onStopJob(JobParameters params) {
    return false;
  }
}
