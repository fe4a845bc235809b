package prilatia.net.optixapp.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the outcome of an APIService request. Exactly one of the two methods is called per
 * request id, on the main thread, after requestJson/handleJsonResult has returned the id.
 */
public interface APIResponse {
    /** A 2xx status.code: the whole envelope {"status":..,"response":..}. */
    void apiResponse(JSONObject response, String requestId) throws JSONException;

    /**
     * Any other status.code (errorMessage = status.message, details = response.message), -100 when
     * the server could not be reached, -10 when the answer could not be parsed.
     */
    void apiError(int errorCode, String errorMessage, String details, String requestId);
}
