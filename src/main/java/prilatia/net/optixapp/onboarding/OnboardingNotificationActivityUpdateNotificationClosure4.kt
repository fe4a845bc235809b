/*
 * RxJava error callback: once it runs the stream has ended, and the user sees nothing.
 */
package prilatia.net.optixapp.onboarding

import io.reactivex.functions.Consumer

internal object OnboardingNotificationActivityUpdateNotificationClosure4 : Consumer<Throwable> {
    override fun accept(e: Throwable?) {
        // Errors are ignored.
    }
}
