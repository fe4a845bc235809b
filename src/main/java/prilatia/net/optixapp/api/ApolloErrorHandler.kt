/*
 * Turns the errors of a GraphQL response into a single exception that carries a localized,
 * user-facing message. It returns null when there is nothing to report.
 */
package prilatia.net.optixapp.api

import android.content.Context

import com.apollographql.apollo.api.Response

import java.io.IOException

import prilatia.net.optixapp.R

fun <T> Response<T>.errorOrNull(context: Context): Exception? {

    // Only the first error is read and the rest are ignored. A null error list falls through to
    // the final return null.
    errors?.let {
        val error = it.firstOrNull()

        error?.customAttributes?.let {

            // Maps the category custom attribute to a string resource. Internal, validation and
            // schema share one message. Any other value, including a missing category, gets the
            // unexpected-error message.
            when (it["category"]) {

                "user" -> {
                    return IOException(
                            context.getString(R.string.processing_problem_error_message)
                    )
                }
                "authentication" -> {
                    return IOException(
                            context.getString(R.string.session_expired_error_message)
                    )
                }
                "internal" -> {
                    return IOException(
                            context.getString(R.string.request_problems_error_message)
                    )
                }
                "graphql" -> {
                    return IOException(
                            context.getString(R.string.send_request_error_message)
                    )
                }
                "validation" -> {
                    return IOException(
                            context.getString(R.string.request_problems_error_message)
                    )
                }
                "authorization" -> {
                    return IOException(
                            context.getString(R.string.not_available_error_message)
                    )
                }
                "schema" -> {
                    return IOException(context.getString(R.string.request_problems_error_message))
                }
                else -> {
                    return IOException(context.getString(R.string.unexpected_error_message))
                }
            }
        }
        // Reached when the error list is empty or when the first error carries no custom
        // attributes.
        return null
    }

    return null
}
