/*
 * Tags each request with an X-App-Version header: Android, a space, and the build's version name
 * reduced to its leading part.
 */
package prilatia.net.optixapp.api

import java.util.regex.Pattern

import okhttp3.Interceptor
import okhttp3.Response

import prilatia.net.optixapp.BuildConfig

class VersionInterceptor: Interceptor {
    /**
     * Computed once when the interceptor is created, not on each request.
     */
    private val version = "Android $versionName"

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(
                chain.request().newBuilder()
                        .addHeader("X-App-Version", version)
                        .build()
        )
    }

    companion object {
        val versionName: String
            get() {
                // Takes the version name up to the build number in parentheses
                val regex = "^[^(]*"
                val pattern = Pattern.compile(regex)
                val matcher = pattern.matcher(BuildConfig.VERSION_NAME)
                if (matcher.find()) {
                    val input = matcher.group()
                    // Trim leading and trailing whitespace/control characters
                    var start = 0
                    var end = input.length - 1
                    var trimLeft = true
                    // First walks start forward past characters whose code is at or below that of
                    // a space, then walks end backward. For example, 1.4.2 (57) leaves 1.4.2 plus
                    // a trailing space after the regex, and this loop reduces it to 1.4.2.
                    while (start <= end) {
                        val ch = if (!trimLeft) input[end] else input[start]
                        val isBlank = ch.code <= ' '.code
                        if (trimLeft) {
                            if (isBlank)
                                start++
                            else
                                trimLeft = false
                        } else {
                            if (isBlank)
                                end--
                            else
                                break
                        }
                    }
                    // For empty or all-blank input, start ends at end + 1, so the result is an
                    // empty string.
                    return input.subSequence(start, end + 1).toString()
                }
                return ""
            }
    }

}
