/*
 * Stores objects as JSON in a DiskLruCache under a lowercased tag made of the caller's key plus a
 * simple class name, so put and get must use the same key and class for a value to come back. Both
 * methods swallow failures and report them as false or an empty Optional.
 */
package prilatia.net.optixapp.persistence

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.jakewharton.disklrucache.DiskLruCache
import prilatia.net.optixapp.utilities.Optional
import timber.log.Timber
import java.io.File
import java.io.IOException

/**
 * Disk-backed LRU cache that stores objects as JSON, keyed by the given key
 * together with the object's class name.
 */
class DiskCache(directory: File) {

    /**
     * Null when opening throws IOException; put and get then fall through to their failure results
     * instead of crashing.
     */
    private var cache: DiskLruCache? = try {
        val cacheDirectory = File(directory, "lrucache")

        if (!cacheDirectory.exists()) {
            cacheDirectory.mkdirs()
        }

        // A different app version invalidates the existing cache contents.
        DiskLruCache.open(cacheDirectory, CACHE_VERSION, 1, CACHE_SIZE)
    } catch (e: IOException) {
        Timber.e(e, "App has failed to open and DiskLruCache on device.")
        null
    }

    private val gson = Gson()

    fun put(key: String, obj: Any): Boolean {
        try {
            // Tag example: key "User" with an object of class Profile gives "user_profile". The
            // early return true is reached only when edit yields an editor; a null editor falls
            // through to the IOException below.
            cache?.run {
                (key + "_" + obj.javaClass.simpleName).toLowerCase().let { tag ->
                    edit(tag)?.run {
                        set(0, gson.toJson(obj))
                        commit()
                        return true
                    }
                }
            }
            // Reached when the cache or the editor is null; the catch below swallows it silently,
            // so the method returns false.
            throw IOException("Cache is null.")
        } catch (e: IOException) {
            // Do nothing.
        } catch (e: IllegalArgumentException) {
            Timber.e(e, "Unable to put data to cache under key: $key.")
        }

        return false
    }

    fun <T> get(key: String, classOf: Class<T>): Optional<T> {
        try {
            cache?.run {
                (key + "_" + classOf.simpleName).toLowerCase().let { tag ->
                    get(tag)?.run {
                        // A missing snapshot, a null string, an IOException or a
                        // JsonParseException all end in Optional.empty(); only
                        // IllegalArgumentException is logged.
                        return gson.fromJson(
                                getString(0) ?: throw IOException("No value present in cache."),
                                classOf
                        ).let { Optional.of(it) }
                    }
                }
            }
            throw IOException("Cache is null or not snapshot of that key is present.")
        } catch (e: IOException) {
            // Do nothing.
        } catch (e: JsonParseException) {
            // Do nothing.
        } catch (e: IllegalArgumentException) {
            Timber.e(e, "Unable to retrieve data to cache under key: $key.")
        }

        return Optional.empty()
    }

    @Throws(IOException::class) fun close() = cache?.close()

    /**
     * delete() closes the cache and removes its files, so the field is replaced by a newly opened
     * cache on the same directory; returns null when no cache was opened.
     */
    @Throws(IOException::class) fun emptyCache() = cache?.let {
        val cacheDirectory = it.directory
        it.delete()
        cache = DiskLruCache.open(cacheDirectory, CACHE_VERSION, 1, CACHE_SIZE)
    }

    companion object {
        /**
         * 20 × 1024 × 1024 = 20,971,520 bytes.
         */
        const val CACHE_SIZE: Long = 20 * 1024 * 1024
        private const val CACHE_VERSION = 7010041
    }
}
