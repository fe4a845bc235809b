/*
 * Push message subtype for a feed post. Its postId is parsed from text, so a non-numeric value
 * throws NumberFormatException.
 */
package prilatia.net.optixapp.notifications;

public class FeedPushMessage extends PushMessage {

    int postId = -1;

    FeedPushMessage(int id, String title, String message, String type, String postId, int prio) {
        super(id, title, message, type, prio);
        this.postId = Integer.parseInt(postId);
    }


}
