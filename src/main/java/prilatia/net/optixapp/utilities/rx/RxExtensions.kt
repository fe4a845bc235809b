/*
 * Kotlin extension functions over RxJava streams that set threading (work on a new thread,
 * delivery on the Android main thread), hold back emissions or callbacks by a time, unwrap API
 * responses, log errors with Timber, parse response bodies into JSON, and unpack Optional streams.
 * Most return a new stream built from the receiver; the two timer helpers return a Disposable
 * instead.
 */
package prilatia.net.optixapp.utilities.rx

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONObject
import prilatia.net.optixapp.api.PlainJsonResponseConverter
import prilatia.net.optixapp.api.RetrofitResponse
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.user.model.CheckIn
import prilatia.net.optixapp.utilities.Optional
import timber.log.Timber

/**
 * Defines a set of extensions on top of basic
 * RxJava primitives making it more Kotlin-y
 */

fun <T> Flowable<T>.observeOnMain(): Flowable<T> {
    return this.observeOn(AndroidSchedulers.mainThread())
}

fun <T> Flowable<T>.onNewThread(): Flowable<T> {
    return this.subscribeOn(Schedulers.newThread())
}

fun <T> Flowable<T>.withDefaultThreading(): Flowable<T> {
    return this.onNewThread()
            .observeOnMain()
}

/**
 * The observeOn here moves delivery of each item to the main thread, so func runs on the main
 * thread, as does everything downstream.
 */
fun <T>Flowable<T>.doOnMain(func: (T) -> Unit): Flowable<T> {
    return this.observeOn(AndroidSchedulers.mainThread())
            .doOnNext { func(it) }
}

fun <T> Single<T>.observeOnMain(): Single<T> {
    return this.observeOn(AndroidSchedulers.mainThread())
}

fun <T> Single<T>.onNewThread(): Single<T> {
    return this.subscribeOn(Schedulers.newThread())
}

/**
 * Subscribes on a new thread and observes on the main thread
 */
fun <T> Single<T>.withDefaultThreading(): Single<T> {
    return this.onNewThread()
            .observeOnMain()
}

/**
 * The timer fires once after millis, and onComplete runs on the main thread; disposing the
 * returned Disposable first cancels the callback.
 */
fun delay(millis: Long, onComplete: () -> Unit = {}): Disposable {
    return Completable.timer(millis, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Action { onComplete() })
}

/**
 * Same as delay(1000, onComplete).
 */
fun runOnUIWithSecDelay(onComplete: () -> Unit = {}): Disposable {
    return Completable.timer(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Action { onComplete() })
}

fun <T> Flowable<T>.notBeforeMillis(millis: Long): Flowable<T> {
    // Flowable.timer emits a single tick, so zipWith pairs it with only the first upstream item
    // and then completes. For example, with millis = 500 and an item at 100 ms, that one item is
    // delivered at 500 ms.
    return this.compose {
        it.zipWith(
                Flowable.timer(millis, TimeUnit.MILLISECONDS),
                BiFunction<T, Long, T> { result, _ ->
                    result
                }
        )
    }
}

/**
 * Defers next result in flowable until [time] passed
 */
fun <T> Flowable<T>.notBefore(time: Long, unit: TimeUnit): Flowable<T> {
    // As notBeforeMillis: only the first item passes, no sooner than time after subscription.
    return this.compose {
        it.zipWith(
                Flowable.timer(time, unit),
                BiFunction<T, Long, T> { result, _ ->
                    result
                }
        )
    }
}

fun <T> Single<RetrofitResponse<T>>.unwrap(): Single<T> {
    // Destructuring takes the status first and the payload second from RetrofitResponse; an
    // exception thrown inside map becomes the Single's error.
    return this.map { (status, obj) ->
        if (!status.isSuccess()) {
            val e = ApiRequestException(status.code, status.message, "")
            // A CheckIn payload adds its orgId under "team_id" to the error's extraInfo.
            if (obj is CheckIn)
                e.extraInfo["team_id"] = "${obj.orgId}"
            throw e
        }
        obj
    }
}

fun <T> Single<T>.logErrors(): Single<T> {
    return this.doOnError {
        Timber.e(it)
    }
}

fun <T> Flowable<T>.logErrors(): Flowable<T> {
    return this.doOnError {
        Timber.e(it)
    }
}


fun Single<ResponseBody>.convertToJson(): Single<JSONObject> {
    // A failure in the converter becomes an error signal of the Single, as in the three converters
    // below.
    return this.map { PlainJsonResponseConverter(it).convert() }
}

fun Single<ResponseBody>.convertGraphqlToJson(): Single<JSONObject> {
    return this.map { PlainJsonResponseConverter(it).convertGraphql() }
}

fun Single<ResponseBody>.convertToJsonArray(): Single<JSONArray> {
    return this.map { PlainJsonResponseConverter(it).convertAsArray() }
}

fun Single<ResponseBody>.convertToBoolean(): Single<Boolean> {
    return this.map { PlainJsonResponseConverter(it).convertAsBoolean() }
}

fun <T> Flowable<Optional<T>>.getIfPresent(): Flowable<T> {
    // Absent values are filtered out first, so getOrThrow only sees present ones.
    return filter { it.isPresent }
            .map { it.getOrThrow() }
}

fun <T> Flowable<Optional<T>>.getOrEmpty() : Flowable<T> {
    // Same result as getIfPresent, built with flatMap.
    return flatMap {
        if (it.isPresent)
            Flowable.just(it.getOrThrow())
        else Flowable.empty()
    }
}


fun <T> Flowable<Optional<T>>.getOrSwitchTo(other: Flowable<T>): Flowable<T> {
    // other is subscribed only if the upstream completes without any present value.
    return this.getOrEmpty().switchIfEmpty(other)
}
