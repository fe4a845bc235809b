/*
 * Adds the user's token as an access_token header to every outgoing request. Requests whose
 * X-APOLLO-OPERATION-NAME header equals MobileAppCheckQuery are the exception and are passed on
 * unchanged.
 */
package prilatia.net.optixapp.api

import okhttp3.Interceptor
import okhttp3.Response

import prilatia.net.optixapp.user.AuthManager

class ApolloAccessTokenInterceptor(private val authManager: AuthManager) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {

        val request = if (chain.request().header("X-APOLLO-OPERATION-NAME").equals("MobileAppCheckQuery"))
            chain.request().newBuilder().build()
        else
            chain.request().newBuilder()
                    .addHeader("access_token", authManager.accessToken())
                    .build()

        val response = chain.proceed(request)

        return response
    }
}
