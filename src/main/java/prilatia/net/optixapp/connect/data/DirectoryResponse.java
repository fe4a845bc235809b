/*
 * Reads the member directory reply. Its "response" object holds a "members" array, which Gson maps
 * into Member objects next to the inherited status.
 */
package prilatia.net.optixapp.connect.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

import prilatia.net.optixapp.connect.directory.Member;

/**
 * Parse Json being transmitted from REST API.<br>
 * Json key names are case sensitive.
 */
public final class DirectoryResponse extends APIResponse {

    public DirectoryResponse(HttpStatus httpStatus, ResponseWrapper wrapper) {
        super(httpStatus);
        this.wrapper = wrapper;
    }

    @Expose
    @SerializedName("response")
    private final ResponseWrapper wrapper;

    /**
     * Returns an empty list only when the whole response object is missing. A response object
     * without a "members" key yields null instead.
     */
    public List<Member> getMembers() {
        if (wrapper == null) return Collections.emptyList();
        return wrapper.members;
    }

    /**
     * Private, so it is used only as Gson's parse target inside this class.
     */
    private static final class ResponseWrapper {

        @Expose
        @SerializedName("members")
        private final List<Member> members;

        public ResponseWrapper(List<Member> members) {
            this.members = members;
        }
    }

}
