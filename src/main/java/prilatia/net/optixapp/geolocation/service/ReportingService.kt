/*
 * Runs as a started Android service that collects one measurement snapshot per start request and
 * reports the snapshots to the server one at a time. New snapshots go to the front of a shared
 * queue, and the single report chain in disposable sends the back element, so the oldest goes
 * first. A start that arrives while a report is running only collects and queues its snapshot, and
 * pendingIncoming counts those still being collected. The service stops itself once the queue is
 * empty and nothing is pending.
 */
package prilatia.net.optixapp.geolocation.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.LinkedList

import javax.inject.Inject

import prilatia.net.optixapp.Features
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.geolocation.LocationRepository
import prilatia.net.optixapp.geolocation.events.PresenceReportEvent
import prilatia.net.optixapp.geolocation.model.Measurements
import prilatia.net.optixapp.geolocation.monitoring.MeasurementsStorage
import prilatia.net.optixapp.geolocation.monitoring.ReportErrorHandlingStrategy
import prilatia.net.optixapp.geolocation.utils.LocationsLog
import prilatia.net.optixapp.utilities.rx.RxBus
import prilatia.net.optixapp.utilities.rx.RxUtils

import timber.log.Timber

class ReportingService : Service() {

    @Inject
    lateinit var locationRepository: LocationRepository
    @Inject
    lateinit var measurementsStorage: MeasurementsStorage

    /**
     * Filled on the computation thread and drained on the main thread, so every access holds its
     * lock. For example, snapshots A then B give [B, A], and A is reported and removed first.
     */
    private lateinit var queue: LinkedList<Measurements>
    /**
     * The report in flight. Null or disposed means idle, which is how onStartCommand and
     * runQueuedIfIdle decide whether to start a new chain.
     */
    private var disposable: Disposable? = null
    /**
     * Snapshots from enqueue still being collected. While this is above zero, stopping is held off
     * so their results are not lost.
     */
    private var pendingIncoming = 0
    private val incoming = CompositeDisposable()

    /**
     * Only started mode is supported, so any bind attempt throws.
     */
    override fun onBind(intent: Intent): IBinder? {
        throw IllegalArgumentException("Not implemented.")
    }

    override fun onCreate() {
        super.onCreate()

        LocationsLog.d("Presence reporting service has started.")
        PrilatiaApplication.appComponent(this).inject(this)
        queue = LinkedList()
    }

    override fun onDestroy() {
        // Disposing both chains keeps their callbacks, which may call stopSelf or start a report,
        // from running after destruction.
        RxUtils.disposeIfNot(disposable)
        incoming.dispose()
        LocationsLog.d("Presence reporting service has ended.")
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // With the feature off, the service stops at once, and START_NOT_STICKY keeps the system
        // from recreating it.
        if (!Features.with(this).hasFeature("feature.location_reporting")) {
            LocationsLog.w("Location reporting feature not turned on in venue prilatia.net.optixapp.entrepreneurecosystem")
            stopSelf()
            return Service.START_NOT_STICKY
        }


        // A fresh snapshot is reported right away only when no report chain is running.
        if (disposable == null || disposable!!.isDisposed) {
            enqueueAndRun(getIncoming())
        } else {
            enqueue(getIncoming())
        }

        return Service.START_STICKY
    }

    private fun enqueueAndRun(inputMeasurements: Single<Measurements>) {
        RxUtils.disposeIfNot(disposable)
        // Becomes true once the snapshot reaches flatMap, by which point doOnSuccess has queued
        // it. A later error must still remove it through doAfterReport. If collection itself
        // failed, nothing was queued, so only waiting work is checked.
        var created = false
        disposable = inputMeasurements
                .flatMap {
                    measurements ->
                    created = true
                    locationRepository.report(measurements)
                }
                .compose(ReportErrorHandlingStrategy())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    doAfterReport()
                }, {
                    if (created) doAfterReport() else runQueuedIfIdle()
                })
    }


    /**
     * A report is already running, so this only stores the new measurements. The running chain's
     * doAfterReport will pick them up from the queue, or a new chain starts if it already finished.
     */
    private fun enqueue(inputMeasurements: Single<Measurements>) {
        pendingIncoming++
        incoming.add(inputMeasurements
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    pendingIncoming--
                    runQueuedIfIdle()
                }, {
                    pendingIncoming--
                    runQueuedIfIdle()
                    Timber.e(it)
                }))
    }

    private fun doAfterReport() {
        // Drops the back element, which is taken to be the one just reported.
        synchronized(queue) { queue.removeLast() }
        RxBus.instance().send(PresenceReportEvent())
        if (synchronized(queue) { !queue.isEmpty() }) {
            enqueueAndRun(getQueued()) //take next from queue
        } else if (pendingIncoming == 0) {
            LocationsLog.d("Finished reporting to server")
            stopSelf()
        }
    }

    private fun runQueuedIfIdle() {
        // While a report runs, nothing happens here, because that chain's doAfterReport drains the
        // queue.
        if (disposable == null || disposable!!.isDisposed) {
            if (synchronized(queue) { !queue.isEmpty() }) {
                enqueueAndRun(getQueued())
            } else if (pendingIncoming == 0) {
                stopSelf()
            }
        }
    }

    private fun getQueued(): Single<Measurements> {
        // Peeks rather than removes, so the element stays queued until doAfterReport removes it
        // when its report ends.
        return Single.just(synchronized(queue) { queue.peekLast() })
    }

    private fun getIncoming(): Single<Measurements> {
        return measurementsStorage
                .createMeasurements()
                .subscribeOn(Schedulers.computation())
                .doOnSuccess {
                    // Runs on the computation scheduler while doAfterReport touches the queue on
                    // the main thread, so both hold the queue's lock.
                    synchronized(queue) {
                        queue.addFirst(it) //put incoming in to queue
                        LocationsLog.d("Adding new request to queue. Current request pool size: " + queue.size)
                    }
                }
                .doOnError {
                    // Only logged here; the error still reaches the subscriber in enqueueAndRun or
                    // enqueue.
                    LocationsLog.d("Error in locations reporting service. Error: " + it.toString())
                }
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // Failures to start are logged and swallowed, so callers never see an exception.
            try {
                val locationsReportingServiceIntent = Intent(context, ReportingService::class.java)
                context.startService(locationsReportingServiceIntent)
            } catch (exception: Exception) {
                LocationsLog.e("Crashed reporting service")
            }

        }

        @JvmStatic
        fun stop(context: Context) {
            // Failures to stop are likewise logged and swallowed.
            try {
                val locationsReportingServiceIntent = Intent(context, ReportingService::class.java)
                context.stopService(locationsReportingServiceIntent)
            } catch (exception: Exception) {
                LocationsLog.e("Crashed stopping reporting service")
            }

        }
    }

}
