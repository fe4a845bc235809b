/*
 * Contract for the connect feature's on-device storage. It offers Flowable readers for members,
 * conversations, summaries, screen info and messages, synchronous inserts that return what was
 * stored, an unread counter, and lifecycle calls. ConnectDatabase implements it over SQLite, runs
 * its reads on the io scheduler, and leaves the group methods unsupported.
 */
package prilatia.net.optixapp.connect.data;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.List;

import prilatia.net.optixapp.connect.chat.Conversation;
import prilatia.net.optixapp.connect.chat.ConversationScreenInfo;
import prilatia.net.optixapp.connect.chat.ConversationSummary;
import prilatia.net.optixapp.connect.directory.Member;
import prilatia.net.optixapp.homepage.model.Group;

public interface LocalDataStore {

    Flowable<List<Member>> listMembersObservable();

    Flowable<List<Conversation>> listChatConversationsObservable();

    Flowable<List<Conversation>> chatConversationObservable(final String conversationId);

    Flowable<List<ConversationSummary>> listConversationSummaryObservable();

    Flowable<List<ConversationScreenInfo>> listConversationScreenInfoObservable();

    Flowable<List<ChatMessage>> listChatMessagesObservable(final String conversationId);

    /**
     * In ConnectDatabase the insert and update methods run on the caller's thread and block while
     * writing, unlike the Flowable readers.
     */
    List<Member> insertMembers(List<Member> members);

    ConversationSummary insertConversationSummary(ConversationSummary summary);

    List<Conversation> insertChatConversations(List<Conversation> conversations);

    List<Conversation> updateChatConversation(String conversationId, String sequenceId);

    ConversationScreenInfo insertConversationScreenInfo(ConversationScreenInfo screenInfo);

    List<ChatMessage> insertChatMessages(List<ChatMessage> messages, String conversationId);

    ChatMessage insertChatMessage(ChatMessage message);

    void insertUnreadCount(int count);

    int getUnreadMessageCount();

    /**
     * release closes the underlying storage, while flush erases its contents; ConnectDatabase also
     * resets the unread count in flush.
     */
    void release();

    void flush();

    Maybe<List<Group>> getConnectGroups(int venueId);

    void insertConnectGroups(int venueId, List<Group> data);
}
