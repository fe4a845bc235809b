/*
 * Parses a reply whose "response" key is a bare integer unread count, which getCount returns
 * unchanged.
 */
package prilatia.net.optixapp.connect.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UnreadCountResponse extends APIResponse {

    public UnreadCountResponse(HttpStatus httpStatus, int count) {
        super(httpStatus);
        this.count = count;
    }

    @Expose
    @SerializedName("response")
    private final int count;

    public int getCount() {
        return count;
    }
}
