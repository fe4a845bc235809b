/*
 * Turns an EditText's text changes into a callback, optionally debounced. The listener is attached
 * as soon as the object is built via from, and each afterTextChanged pushes the text into a
 * PublishSubject. onTextChanged subscribes to that subject, so changes made before it is called
 * are not delivered. debounceHits must be called before onTextChanged, because the debounce value
 * is read when the transformer is applied.
 */
package prilatia.net.optixapp.utilities.rx

import android.text.Editable
import android.widget.EditText
import io.reactivex.BackpressureStrategy
import io.reactivex.FlowableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import prilatia.net.optixapp.utilities.Optional
import prilatia.net.optixapp.utilities.OptixViewUtils

class RxTextWatcher private constructor(private val editText: EditText) {
    companion object {

        @JvmStatic
        fun from(editText: EditText) = RxTextWatcher(editText)

    }

    private val subject: PublishSubject<Optional<CharSequence>> = PublishSubject.create()

    /**
     * Zero means no debounce; for example, debounceHits(2, SECONDS) stores 2000.
     */
    private var debounceInMillis = 0L

    private val watcher = object : OptixViewUtils.TextWatcherAdapter() {
        override fun afterTextChanged(s: Editable?) {
            subject.onNext(Optional.of(s))
        }
    }

    init {
        editText.addTextChangedListener(watcher)
    }

    fun debounceHits(timeout: Long, unit: TimeUnit): RxTextWatcher {
        debounceInMillis = TimeUnit.MILLISECONDS.convert(timeout, unit)
        return this
    }

    /**
     * Each call adds another subscription that is never disposed, and errors are silently ignored
     * by the empty error handler.
     */
    fun onTextChanged(func: (CharSequence) -> Unit) {
        subject.toFlowable(BackpressureStrategy.LATEST)
                .getIfPresent()
                .compose(debounceComposer())
                .subscribe({ spannable ->
                    func(spannable)
                }, {
                })
    }

    /**
     * With debouncing, func runs on the main thread after a quiet period; without it, func runs on
     * whatever thread called afterTextChanged.
     */
    private fun debounceComposer(): FlowableTransformer<CharSequence, CharSequence> {

        return FlowableTransformer<CharSequence, CharSequence> { flowable ->

            if (debounceInMillis > 0)
                flowable
                        .debounce(debounceInMillis, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            else {
                flowable
            }
        }
    }

}
