/*
 * Turns a list of chat messages into RecyclerView rows and inserts a date section row before each
 * message whose day differs from the one before it. Each row is a ChatItem whose type selects a
 * right-hand bubble for the user passed in as me, a left-hand bubble for anyone else, or a section
 * header. onCreateViewHolder and onBindViewHolder read those types back. setMessages rebuilds all
 * rows and addMessage appends one; both go through addChatItem, which compares days against the
 * message found by findLastChatMessageInItems.
 */
package prilatia.net.optixapp.connect.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.connect.data.ChatMessage;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.utilities.AppUtil;

final class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ChatViewHolder> {
    private final Context context;
    private final LayoutInflater inflater;
    private final List<ChatItem> items;
    private final User me;

    ChatAdapter(Context context, User me) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.me = me;

        this.items = new ArrayList<>();
    }

    /**
     * The last message of the old list is captured before clearing. Because items is empty after
     * clear, the first new message still gets a header whenever it has a server timestamp.
     */
    void setMessages(List<ChatMessage> messages) {
        ChatMessage previous = findLastChatMessageInItems();

        items.clear();
        for (ChatMessage chatMessage : messages) {
            addChatItem(previous, chatMessage);
            previous = chatMessage;
        }

        // The whole list is rebuilt, so everything is refreshed.
        notifyDataSetChanged();
    }

    void addMessage(ChatMessage message) {
        ChatMessage previous = findLastChatMessageInItems();

        // Only a repeat of the most recent message id is skipped; a message whose id matches an
        // earlier row is added again.
        if (previous == null || previous.getMessageId() != message.getMessageId()) {
            addChatItem(previous, message);
            notifyDataSetChanged();
        }
    }

    @Override
    public ChatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutRes;

        switch (viewType) {
            case ChatItem.VIEW_TYPE_ME:
                layoutRes = R.layout.include_chat_bubble_right;
                break;
            case ChatItem.VIEW_TYPE_PERSON:
                layoutRes = R.layout.include_chat_bubble_left;
                break;
            case ChatItem.VIEW_TYPE_SECTION:
                layoutRes = R.layout.include_chat_section_item;
                break;
            default:
                throw new IllegalStateException("Unknown view type - " + viewType);
        }

        View itemView = inflater.inflate(layoutRes, parent, false);
        return new ChatViewHolder(itemView);
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type;
    }

    @Override
    public void onBindViewHolder(ChatViewHolder holder, int position) {
        ChatItem chatItem = items.get(position);

        if (chatItem.type == ChatItem.VIEW_TYPE_SECTION) {
            holder.messageTextView.setText((String) items.get(position).payload);
        } else {
            ChatMessage chatMessage = (ChatMessage) chatItem.payload;
            // Status 0 draws the row at half opacity and any other status restores full opacity,
            // which also resets recycled views.
            if (chatMessage.getStatus() == 0) {
                holder.itemView.setAlpha(0.5f);
            } else {
                holder.itemView.setAlpha(1f);
            }
            holder.messageTextView.setText(chatMessage.getContent());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * A header is added when the day changes or the list is empty. A null previous maps to -1, so
     * a first message counts as a new day.
     */
    private void addChatItem(ChatMessage previous, ChatMessage next) {
        int previousDayIdentifier = previous == null ? -1 : getDayIdentifier(
                previous.getServerTimestamp());
        int nextDayIdentifier = getDayIdentifier(next.getServerTimestamp());
        if (previousDayIdentifier != nextDayIdentifier || items.isEmpty()) {

            // No section header for messages without a server timestamp
            if (next.getServerTimestamp() != 0) {
                ChatItem section = new ChatItem(
                        AppUtil.dateStringEEEMMMdd(context, next.getServerTimestamp()),
                        ChatItem.VIEW_TYPE_SECTION);
                items.add(section);
            }
        }

        items.add(new ChatItem(next, me));
    }

    /**
     * Walks backwards past section rows, whose payloads are Strings, to the newest ChatMessage;
     * returns null when there is none.
     */
    private ChatMessage findLastChatMessageInItems() {
        if (items.isEmpty()) {
            return null;
        }

        for (int i = items.size() - 1; i >= 0; i--) {
            Object payload = items.get(i).payload;
            if (payload instanceof ChatMessage) {
                return (ChatMessage) payload;
            }
        }

        return null;
    }

    /**
     * Sums the calendar year and the day of year of the timestamp into one int; callers only
     * compare two such sums for equality.
     */
    private int getDayIdentifier(int unix) {
        Calendar calendar = AppUtil.getCalendarInstance(context, unix, 0);
        return calendar.get(Calendar.YEAR) + calendar.get(Calendar.DAY_OF_YEAR);
    }

    static final class ChatItem {
        static final int VIEW_TYPE_ME = 1;
        static final int VIEW_TYPE_PERSON = 2;
        static final int VIEW_TYPE_SECTION = 3;

        final Object payload;
        final int type;

        ChatItem(Object payload, int type) {
            this.payload = payload;
            this.type = type;
        }

        ChatItem(ChatMessage chatMessage, User user) {
            this.payload = chatMessage;
            // A message counts as the user's own when its user id equals me.userId, and that
            // decides which side the bubble is on.
            this.type = user.userId == chatMessage.getUserId() ? VIEW_TYPE_ME : VIEW_TYPE_PERSON;
        }
    }

    static final class ChatViewHolder extends RecyclerView.ViewHolder {
        TextView messageTextView;

        ChatViewHolder(View itemView) {
            super(itemView);

            // The two bubble layouts and the section layout are all read through this one id, so
            // each of them must contain a view with id textView.
            messageTextView = itemView.findViewById(R.id.textView);
        }
    }
}
