/*
 * Background job that clears the bookings repository's in-memory data. sync queues it under a
 * fixed job ID; onHandleWork injects the repository and calls invalidateMemory.
 */
package prilatia.net.optixapp.services;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import javax.inject.Inject;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.bookings.BookingsRepository;

public class BookingService extends JobIntentService {
    /**
     * Unique job ID for this service.
     */
    static final int JOB_ID = 1001;

    @Inject
    BookingsRepository bookingRepository;

    /**
     * Convenience method for enqueuing work in to this service.
     */
    public static void sync(Context context) {
        enqueueWork(context, BookingService.class, JOB_ID, new Intent(context, BookingService.class));
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        // Injection has to come first because bookingRepository is null until then.
        PrilatiaApplication.appComponent(this).inject(this);
        this.bookingRepository.invalidateMemory();
    }
}
