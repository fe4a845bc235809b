/*
 * Push message subtype for chat that keeps the conversation id and the sender id. The sender id is
 * parsed from text, so a non-numeric fromId throws NumberFormatException.
 */
package prilatia.net.optixapp.notifications;

public class ChatPushMessage extends PushMessage {
    
    int fromUserId = -1;
    String conversationId = null;

    ChatPushMessage(int id, String title, String message, String type, String fromId, String conversationId, int prio) {
        super(id, title, message, type, prio);
        fromUserId = Integer.parseInt(fromId);
        this.conversationId = conversationId;
    }
}
