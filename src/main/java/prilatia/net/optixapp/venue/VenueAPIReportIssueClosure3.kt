/*
 * Maps every report-issue response to true without reading its status or body.
 */
package prilatia.net.optixapp.venue

import io.reactivex.functions.Function
import okhttp3.ResponseBody
import retrofit2.Response

object VenueAPIReportIssueClosure3 :
    Function<Response<ResponseBody>, Boolean> {

    override fun apply(response: Response<ResponseBody>): Boolean =
        true
}
