/*
 * Base for Gson-parsed API replies. The JSON "status" object, with its "code" and "message" keys,
 * is held in the nested HttpStatus, and each subclass adds its own payload beside it.
 */
package prilatia.net.optixapp.connect.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public abstract class APIResponse {

    @Expose
    @SerializedName("status")
    private final HttpStatus httpStatus;

    public APIResponse(HttpStatus httpStatus) {
        this.httpStatus = httpStatus;
    }

    /**
     * Status parsers for responses
     */
    public static final class HttpStatus {

        @Expose
        @SerializedName("code")
        private final int statusCode;

        @Expose
        @SerializedName("message")
        private final String statusMessage;

        public HttpStatus(int statusCode, String statusMessage) {
            this.statusCode = statusCode;
            this.statusMessage = statusMessage;
        }
    }

    /**
     * Throws NullPointerException when the reply had no status object, unlike isSuccess, which
     * checks for that case.
     */
    public int getStatusCode() {
        return httpStatus.statusCode;
    }

    public String getStatusMessage() {
        return httpStatus.statusMessage;
    }

    /**
     * A reply counts as a success only when a status object was parsed and its code is exactly
     * 200, so 201 or 204 are not successes.
     */
    protected boolean isSuccess() {
        return httpStatus != null && httpStatus.statusCode == 200;
    }
}
