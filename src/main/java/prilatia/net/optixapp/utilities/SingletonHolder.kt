package prilatia.net.optixapp.utilities

/**
 * Used to Singleton-ize classes whose constructors accept parameters.
 *
 *
 * The creator is invoked only once, with the argument of the first request; later
 * requests return the same instance and their argument is ignored. The creator is
 * released after the instance has been created.
 *
 *
 * Usage in kotlin is like so:
 *
 * ```
 * class RealSomething private constructor(number:Int) {
 *
 *    companion object : SingletonHolder<RealSomething, Int>(::RealSomething)
 *
 * ```
 *
 * * and called:
 * ``` RealSomething.getInstance(12)```

 * @param <T> Type T
 * @param <A> Arguments for T
*/
open class SingletonHolder<out T,A>
(
        creator : (A)->T
) {

    private var creator : ((A) -> T)? = creator
    @Volatile private var instance : T? = null

    fun getInstance(arg:A): T {

        // Fast path without the lock; instance is volatile, so a non-null read sees a fully built
        // object.
        if(instance != null) return instance!!

        return synchronized (this) {
            var x = instance
            // Checked again under the lock because another thread may have created the instance
            // while this one waited.
            if(x != null) return x
            x = creator!!(arg)
            instance = x
            // Letting go of the creator frees anything its lambda captured; it is never needed
            // again once instance is set.
            creator = null
            x
        }

    }

}
