/*
 * Turns Apollo GraphQL failures into GraphqlException values that carry a user-facing title, a
 * message and an extra info map, all sharing one error code. genericErrorMessage handles thrown
 * errors by matching exact message text or an HTTP 429 status, and otherwise falls back to the raw
 * message or to fixed text. parseError reads the "extensions" attribute of a response error and
 * maps its category to a title. For payment and allowance categories it also fills extra info,
 * then reports the result to analytics before returning it.
 */
package prilatia.net.optixapp.utilities

import android.content.Context

import com.apollographql.apollo.api.Error
import com.apollographql.apollo.exception.ApolloHttpException

import java.math.BigDecimal

import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics

class GraphqlException(
	
	title: String,
	message: String,
	val extraInfoMap: HashMap<String, String>
): ApiRequestException(errorCode, title, message, extraInfoMap) {
	
	companion object {
		
		const val TIME_IN_FUTURE = "Start time must be in the future"
		
		const val errorCode = 5000
		
		/**
		 * The checks run in order and the first match wins; a null error fails all three and ends
		 * in "internal server error".
		 */
		fun genericErrorMessage(error: Throwable? = null): GraphqlException {
			
			if(error?.message == "Failed to execute http call") {
				return GraphqlException(
					"Failed to connect to internet",
					"Please check your internet connection",
					hashMapOf()
				)
			}
			
			if(error?.message == "Cannot access the provided organization") {
				return GraphqlException(
					"Cannot access the provided organization",
					"Please contact venue manager",
					hashMapOf()
				)
			}
			
			if (error is ApolloHttpException && error.code() == 429) { // Too many requests
				return GraphqlException(
					"Too many requests",
					"There is a high volume of requests. " +
							"Please try again in a minute.",
					hashMapOf()
				)
			}
			
			
			// A non-null error whose message is null also reaches the fixed fallback below.
			return error?.message?.let { errorMessage ->
				GraphqlException(
					title = "Unexpected error",
					message = errorMessage,
					extraInfoMap = hashMapOf()
				)
			} ?: kotlin.run {
				GraphqlException(
					"internal server error",
					"Unknown error",
					hashMapOf()
				)
			}
		}
		
		fun parseError(context: Context, error: Error): GraphqlException {
			
			var description = error.message
			var title = "Unexpected Error"
			val extraInfo = hashMapOf<String, String>()
			
			// A missing "extensions" key gives null, so the extensions are not parsed.
			if (error.customAttributes["extensions"] is LinkedHashMap<*, *>) {
				
				// getValue cannot throw here because the check above proved the key exists.
				val errorExtensions = error.customAttributes.getValue("extensions") as LinkedHashMap<*, *>
				
				// An empty extensions map keeps the default title and the error's own message.
				if (errorExtensions.size > 0) {
					
					// A missing, non-String or unknown category falls to "Unexpected Error".
					title = when (errorExtensions["category"] as? String) {
						"schema" -> "Server Error"
						
						"internal",
						"user" ->
							"Unexpected Error"
						
						"authorization" -> "Authorization Error"
						"authentication" -> "Session Expired"
						"booking" -> "Booking Failed"
						"validation" -> "Validation Error"
						"required_payment_method" -> {
							
							extraInfo.apply {
								
								// A missing member or team id is stored as "0".
								this["member_id"] = (errorExtensions["member_id"] as BigDecimal? ?: 0).toString()
								this["team_id"] = (errorExtensions["team_id"] as BigDecimal? ?: 0).toString()
							}
							
							"Required Payment Method"
						}
						"graphql" ->
						{
							"Request Error"
						}
						"insufficient_allowance" -> {
							
							(errorExtensions["object_type"] as String? ?: "").also { type ->
								
								if(type == "BOOKING") {
									// Only the first id is kept, e.g. a value printing as ["12",
									// "34"] becomes "12,34" after stripping, then splits so
									// object_id is "12". Any exception leaves extra info without
									// object_type.
									try {
										errorExtensions["resource_id"]
											.toString()
											.replace("[","")
											.replace("]","")
											.replace(" ","")
											.split(",")
											.apply {
												
												if(isNotEmpty()) {
													extraInfo["object_type"] = type
													extraInfo["object_id"] = "${get(0).replace("\"","")}"
												}
											}
									} catch (_: Exception) {}
								}
								else if(type == "SALE") {
									
									extraInfo["object_type"] = type
									// A non-blank String is used as is, a BigDecimal as its text,
									// and anything else becomes "0".
									errorExtensions["product_id"].also {
										
										if (it is String && it.isNotBlank())
											extraInfo["object_id"] = it
										else if (it is BigDecimal)
											extraInfo["object_id"] = it.toString()
										else
											extraInfo["object_id"] = "0"
									}
								}
								else if(type == "CHECKIN")
									extraInfo["object_type"] = type
								
							}
							
							// For this category the server's message is replaced, so the
							// description no longer matches error.message.
							description = "You don't have enough allowance to perform this action"
							
							"Insufficient allowance"
						}
						else -> "Unexpected Error"
					}
				}
			}
			
			// Every parsed error is tracked, with the title as the error and the description as
			// the message.
			AmplitudeAnalytics.trackError(context, "Graphql Error Log", errorCode, title, description)
			
			return GraphqlException(title, description, extraInfo)
		}
	}
}
