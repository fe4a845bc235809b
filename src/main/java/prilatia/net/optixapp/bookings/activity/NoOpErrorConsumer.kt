/*
 * An RxJava error consumer that receives any throwable and does nothing with it.
 */
package prilatia.net.optixapp.bookings.activity

import io.reactivex.functions.Consumer

internal object NoOpErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable?) {}
}
