/*
 * Parses a reply whose "response" key holds a JSON array of chat messages, kept beside the
 * inherited status.
 */
package prilatia.net.optixapp.connect.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public final class ChatMessagesResponse extends APIResponse {

    @Expose
    @SerializedName("response")
    private final List<ChatMessage> messages;

    public ChatMessagesResponse(HttpStatus httpStatus, List<ChatMessage> messages) {
        super(httpStatus);
        this.messages = messages;
    }

    /**
     * When the array was absent, returns an immutable empty list so callers can iterate without a
     * null check; otherwise returns the parsed list itself.
     */
    public List<ChatMessage> getMessages() {
        return messages == null ? Collections.<ChatMessage>emptyList() : messages;
    }
}
