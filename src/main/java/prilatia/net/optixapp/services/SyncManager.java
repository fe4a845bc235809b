/*
 * Schedules, runs and cancels the app's background syncs. A periodic job with id 1 runs SyncJob
 * every twelve hours while the device is charging on an unmetered network. syncAllNow instead
 * starts each sync service directly, for a logged-in user only.
 */
package prilatia.net.optixapp.services;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;

import java.util.concurrent.TimeUnit;

import prilatia.net.optixapp.api.APIAuthService;
import prilatia.net.optixapp.connect.ConnectService;
import prilatia.net.optixapp.venue.WorkspacesFilterSyncService;

import timber.log.Timber;

public class SyncManager {

  /**
   * Twelve hours is 43,200,000 ms, which fits in an int and widens back to long for setPeriodic.
   */
  private static final int INTERVAL_HALF_A_DAY = new Long(TimeUnit.HOURS.toMillis(12)).intValue();

  private SyncManager() {
  }

  public static void scheduleDailySync(Context context) {
    scheduleDailyWhenWifiAndCharging(context);
  }

  public static void syncAllNow(Context context) {
    if(!APIAuthService.isLoggedIn(context)) return;
    ConnectService.sync(context);
    PlansService.sync(context);
    DeviceSettingsService.sync(context);
    ActiveOnBoardingCheckService.start(context);
    UnverifiedPaymentService.sync(context);
    WorkspacesFilterSyncService.sync(context);
    MyFireBaseTokenService.sync(context);
  }

  public static void syncWorkspacesFilters(Context context) {
    WorkspacesFilterSyncService.sync(context);
  }

  private static void scheduleDailyWhenWifiAndCharging(Context context) {
    JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    // Cancelling id 1 first means each call leaves one job with id 1, built with the current
    // settings.
    jobScheduler.cancel(1);
    // setPersisted keeps the job scheduled across device reboots.
    jobScheduler.schedule(new JobInfo.Builder(1, new ComponentName(context, SyncJob.class))
        .setPeriodic(INTERVAL_HALF_A_DAY)
        .setPersisted(true)
        .setRequiresCharging(true)
        .setRequiredNetworkType(JobInfo.NETWORK_TYPE_UNMETERED)
        .build());
    Timber.tag("optix.jobs-scheduler").d("New daily job scheduled - device-setting-sync-job");
  }

  /**
   * Cancels every job this app has scheduled through JobScheduler, not only the sync job with id
   * 1.
   */
  public static void cancelDailySync(Context context) {
    ((JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE)).cancelAll();
  }
}
