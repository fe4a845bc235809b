/*
 * Holds door-access calls in a companion object, callable without an instance.
 */
package prilatia.net.optixapp.doorAccess

class DoorAccessService {
    companion object {
        fun logout() {

        }

        /**
         * JvmOverloads lets Java callers omit the argument, which then defaults to 60.
         */
        @JvmOverloads
        fun fetchCredentials(retryIfMoreThanSec: Int = 60) {

        }
    }
}
