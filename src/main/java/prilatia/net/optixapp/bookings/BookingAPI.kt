/*
 * Fetches one workspace's bookings for a day with Retrofit and RxJava, unwrapping the same
 * status/response envelope that APIService reads. getBookingsForWorkspace turns the day into a
 * from/to window in epoch seconds and passes it to the Api interface with the stored token and the
 * current venue id. It then maps the raw body to BookingInfoWithUserInfo objects. Every failure
 * ends the Single as an ApiRequestException, so subscribers handle a single error type.
 */
package prilatia.net.optixapp.bookings

import io.reactivex.Single

import java.util.TimeZone

import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.dataModels.BookingInfoWithUserInfo
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.user.AuthManager
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.venue.VenueManager

/**
 * Retrofit client of the booking REST calls. The token and venue id are read at call time.
 */
class BookingAPI(val retrofit: Retrofit, private val app: PrilatiaApplication, private val auth: AuthManager, private val venueManager: VenueManager) {

    /**
     * Retrofit builds the Api implementation once per BookingAPI.
     */
    private val api = retrofit.create(Api::class.java)

    private fun getToken(): String = APIAuthService.getAccessToken(app)

    /**
     * The bookings of one workspace on the day of timestampInSeconds, that day running from
     * midnight to midnight in timeZone.
     */
    fun getBookingsForWorkspace(workspaceId: Int, timestampInSeconds: Int, timeZone: TimeZone): Single<List<BookingInfoWithUserInfo>> {
        // The window runs from the day's midnight plus 0 minutes to plus 1440 minutes in timeZone,
        // e.g. a timestamp at 14:30 gives that day's 00:00 and the next day's 00:00.
        val from = (AppUtil.getCalendarInstance(app, timestampInSeconds, 0, timeZone).timeInMillis / 1000).toInt()
        val to = (AppUtil.getCalendarInstance(app, timestampInSeconds, 24 * 60, timeZone).timeInMillis / 1000).toInt()
        return api.getBookingsForWorkspace(getToken(), venueManager.getVenueId().toString(), workspaceId, from, to)
                .map { body ->
                    val json = JSONObject(body.string())
                    val status = json.optJSONObject("status")
                    // Only exactly 200 counts as success here, unlike the 200..299 range
                    // APIService accepts; a missing status or code gives -1 and an exception.
                    val code = status?.optInt("code", -1) ?: -1
                    if (code != 200) {
                        throw ApiRequestException(code, status?.optString("message") ?: "", "")
                    }
                    val list = json.optJSONArray("response")
                    val bookings = ArrayList<BookingInfoWithUserInfo>()
                    // A missing response array gives an empty list rather than an error.
                    for (i in 0 until (list?.length() ?: 0)) {
                        bookings.add(BookingInfoWithUserInfo(list!!.getJSONObject(i)))
                    }
                    bookings as List<BookingInfoWithUserInfo>
                }
                .onErrorResumeNext {
                    if (it is ApiRequestException) Single.error(it)
                    else Single.error(ApiRequestException.genericErrorMessage(it))
                }
    }

    /** The path and query names are a guess: no caller or document names the endpoint (API.md). */
    interface Api {
        @GET("bookings/workspace/")
        fun getBookingsForWorkspace(@Header("access_token") token: String, @Query("venue_id") venueId: String,
                                    @Query("ws_id") workspaceId: Int, @Query("start") from: Int,
                                    @Query("end") to: Int): Single<ResponseBody>
    }
}
