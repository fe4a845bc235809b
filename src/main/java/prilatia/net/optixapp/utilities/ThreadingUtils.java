/*
 * Runs a Runnable on a new thread, on an Activity's UI thread, or after a delay, either through a
 * Handler or through a sleeping background thread.
 */
package prilatia.net.optixapp.utilities;

import android.app.Activity;
import android.os.Handler;

public class ThreadingUtils {

    public static void runOnBackgroundThread(Runnable runnable) {
        new Thread(runnable).start();
    }

    public static void runOnUiThread(Activity activity, Runnable runnable) {
        activity.runOnUiThread(runnable);
    }

    /**
     * The Handler binds to the calling thread's Looper, so the runnable runs back on that thread
     * after delay milliseconds; a thread without a Looper cannot create it.
     */
    public static void runWithDelay(int delay, Runnable runnable) {
        Handler handler = new Handler();
        handler.postDelayed(runnable, delay);
    }

    public static void postDelayed(final Runnable runnable, final long delayMillis) {
        final long requested = System.currentTimeMillis();
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        // The wait is recomputed from the fixed deadline on each pass, so an
                        // interrupt only cuts one sleep short: requested 1000, delayMillis 500,
                        // interrupted at 1200 sleeps 300 more.
                        long delay = requested + delayMillis - System.currentTimeMillis();
                        if (delay > 0) {
                            Thread.sleep(delay);
                        }
                        break;
                    } catch (InterruptedException e) {
                        // Keep waiting until the requested time has passed
                        continue;
                    }
                }
                // Runs on this background thread, not on the UI thread.
                runnable.run();
            }
        }).start();
    }
}
