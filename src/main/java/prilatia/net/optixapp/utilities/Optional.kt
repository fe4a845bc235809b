package prilatia.net.optixapp.utilities

/**
 * A class for handling possibly null values in a way that is also usable from
 * languages which do not provide null safety (ex: Java)
 */
class Optional<T> private constructor(private val obj: T?) {

    /**
     * Returns null when the value is empty; use getOrThrow when null is not acceptable.
     */
    fun get(): T? {
        return this.obj
    }

    /**
     * 'isPresent' returns true if the object contained within is not null, false otherwise
     * @return Boolean
     */
    val isPresent: Boolean
        get() = this.obj != null

    /**
     * 'ifPresent' allows the caller to run a function on the object held within this optional if it is not null
     *
     * @param func A function that takes the contained object as an argument
     */
    fun ifPresent(func: (T) -> Unit) {
        // The function is never called for an empty Optional, so it can take a non-null T.
        if (this.obj != null) {
            func(this.obj)
        }
    }

    @Throws(NoSuchElementException::class)
    fun getOrThrow(): T {
        return obj ?: throw NoSuchElementException("Value is not present.")
    }

    companion object {

        /**
         * 'of' instantiates a new Optional object statically
         *
         * @param <T> A Generic Type
         * @param value A nominal type
         *
         * @return an Optional object containing the passed in value
         */
        @JvmStatic
        fun <T> of(value: T?): Optional<T> {
            // Passing null here yields an empty Optional, just like empty(), so of() never rejects
            // null.
            return Optional(value)
        }

        @JvmStatic
        fun <T> empty(): Optional<T> = Optional(null)

    }
}
