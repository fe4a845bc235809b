/*
 * Parses a reply whose "response" object wraps one chat message under "message", and unwraps it
 * for callers.
 */
package prilatia.net.optixapp.connect.data;

import com.google.gson.annotations.Expose;

public class ChatMessageResponse extends APIResponse {

    public ChatMessageResponse(HttpStatus httpStatus, Wrapper response) {
        super(httpStatus);
        this.response = response;
    }

    @Expose
    private final Wrapper response;

    /**
     * Throws NullPointerException if the reply carried no response object.
     */
    public ChatMessage getMessage() {
        return response.message;
    }

    public final static class Wrapper {
        @Expose
        private final ChatMessage message;

        public Wrapper(ChatMessage message) {
            this.message = message;
        }
    }
}
