/*
 * Local SQLite store for the connect feature's members, conversations, summaries, screen info and
 * chat messages, plus an unread count kept through PersistenceUtil. Reads go through private list
 * methods, each of which queries one table or join, walks the cursor into model objects and closes
 * it. The public Flowable methods wrap those reads in fromCallable on the io scheduler, so each
 * subscription queries again. Writes open a transaction, sometimes clear a table first, insert
 * with replace-on-conflict and commit. Most of them then re-read the table, so callers get back
 * the stored rows in query order. The group methods are not supported and throw.
 */
package prilatia.net.optixapp.connect.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import prilatia.net.optixapp.connect.chat.Conversation;
import prilatia.net.optixapp.connect.chat.ConversationScreenInfo;
import prilatia.net.optixapp.connect.chat.ConversationSummary;
import prilatia.net.optixapp.connect.directory.Member;
import prilatia.net.optixapp.homepage.model.Group;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;

public class ConnectDatabase implements LocalDataStore {

    /**
     * Dagger builds this through ConnectDatabase_Factory. Within this class, only release closes
     * the database helper.
     */
    @Inject
    public ConnectDatabase(OptixDb optixDatabase,  PersistenceUtil persistenceUtil) {
        this.localStorage = optixDatabase;
        this.persistenceUtil = persistenceUtil;
    }

    /**
     * Each method asks this helper for a readable or writable handle on every call instead of
     * caching one.
     */
    private final OptixDb localStorage;
    /**
     * Holds the unread chat count outside the SQLite tables, which is why flush resets it
     * separately.
     */
    private PersistenceUtil persistenceUtil;

    @Override
    public final Flowable<List<Member>> listMembersObservable() {
        // fromCallable defers the query until subscription, and subscribeOn(io) keeps the disk
        // read off the subscribing thread; the Flowable emits one list and completes.
        return Flowable.fromCallable(new Callable<List<Member>>() {
            @Override
            public List<Member> call() throws Exception {
                return listMembers();
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public final Flowable<List<Conversation>> listChatConversationsObservable() {
        return Flowable.fromCallable(new Callable<List<Conversation>>() {
            @Override
            public List<Conversation> call() throws Exception {
                return listChatConversations();
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public final Flowable<List<Conversation>> chatConversationObservable(final String conversationId) {
        // conversationId is final so the anonymous callable can read it when the Flowable is
        // subscribed.
        return Flowable.fromCallable(new Callable<List<Conversation>>() {
            @Override
            public List<Conversation> call() throws Exception {
                return getConversation(conversationId);
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public final Flowable<List<ConversationSummary>> listConversationSummaryObservable() {
        return Flowable.fromCallable(new Callable<List<ConversationSummary>>() {
            @Override
            public List<ConversationSummary> call() throws Exception {
                return listConversationSummary();
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public final Flowable<List<ConversationScreenInfo>> listConversationScreenInfoObservable() {
        return Flowable.fromCallable(new Callable<List<ConversationScreenInfo>>() {
            @Override
            public List<ConversationScreenInfo> call() throws Exception {
                return listConversationScreenInfo();
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Flowable<List<ChatMessage>> listChatMessagesObservable(final String conversationId) {
        return Flowable.fromCallable(new Callable<List<ChatMessage>>() {
            @Override
            public List<ChatMessage> call() throws Exception {
                return listChatMessages(conversationId);
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Returns every member ordered by lower-cased name, so the sort ignores case: "alice" comes
     * before "Bob" because "alice" < "bob".
     */
    private List<Member> listMembers() {
        SQLiteDatabase database = this.localStorage.getReadableDatabase();
        Cursor members = database.query(
                "venue_members",
                OptixDb.MemberContract.SELECTION,
                null,
                null,
                null,
                null,
                "LOWER(name) ASC"
        );
        // moveToFirst is false for an empty result. The cursor is still closed, and a shared
        // immutable empty list is returned, so callers must not add to what they get back.
        if (!members.moveToFirst()) {
            members.close();
            return Collections.emptyList();
        }

        // The list is sized to the row count, so adding one Member per row never grows it.
        List<Member> memberList = new ArrayList<>(members.getCount());
        while (!members.isAfterLast()) {
            // Member is built from the cursor's current row, so the cursor may advance only after
            // the constructor returns.
            memberList.add(new Member(members));
            members.moveToNext();
        }

        members.close();
        return memberList;
    }

    /**
     * Pairs each conversation with its summary row, newest last_message_time first. The inner join
     * drops conversations that have no summary row.
     */
    private List<Conversation> listChatConversations() {
        SQLiteDatabase database = this.localStorage.getReadableDatabase();
        Cursor conversations = database.rawQuery(
                "SELECT * FROM conversations conversation"
                        + " INNER JOIN conversations_summary summary"
                        + " ON conversation.conversation_id=summary.conversation_id"
                        + " ORDER BY last_message_time DESC",
                null
        );

        if (!conversations.moveToFirst()) {
            conversations.close();
            return Collections.emptyList();
        }

        List<Conversation> conversationList = new ArrayList<>(conversations.getCount());
        while (!conversations.isAfterLast()) {
            conversationList.add(new Conversation(conversations));
            conversations.moveToNext();
        }

        conversations.close();
        return conversationList;
    }

    /**
     * The same join, filtered to a single conversation. The result is empty when the id is unknown
     * or has no summary row. String.valueOf turns a null id into the text "null" rather than
     * failing.
     */
    private List<Conversation> getConversation(String id) {
        SQLiteDatabase database = this.localStorage.getReadableDatabase();
        Cursor conversations = database.rawQuery(
                "SELECT * FROM conversations conversation"
                        + " INNER JOIN conversations_summary summary"
                        + " ON conversation.conversation_id=summary.conversation_id"
                        + " WHERE conversation.conversation_id=?"
                        + " ORDER BY last_message_time DESC",
                new String[]{String.valueOf(id)}
        );

        if (!conversations.moveToFirst()) {
            conversations.close();
            return Collections.emptyList();
        }

        List<Conversation> conversationList = new ArrayList<>(conversations.getCount());
        while (!conversations.isAfterLast()) {
            conversationList.add(new Conversation(conversations));
            conversations.moveToNext();
        }

        conversations.close();
        return conversationList;
    }

    /**
     * Lists every stored summary, highest conversation_id first.
     */
    private List<ConversationSummary> listConversationSummary() {
        SQLiteDatabase database = this.localStorage.getReadableDatabase();
        Cursor summaries = database.query(
                "conversations_summary",
                OptixDb.ConversationSummaryContract.SELECTION,
                null,
                null,
                null,
                null,
                "conversation_id DESC"
        );
        if (!summaries.moveToFirst()) {
            summaries.close();
            return Collections.emptyList();
        }

        List<ConversationSummary> summaryList = new ArrayList<>(summaries.getCount());
        while (!summaries.isAfterLast()) {
            summaryList.add(new ConversationSummary(summaries));
            summaries.moveToNext();
        }

        summaries.close();
        return summaryList;
    }

    /**
     * Reads screen info, highest conversation_sequence_id first. insertConversationScreenInfo
     * empties the table before writing, so after that call the table holds only the row it wrote.
     */
    private List<ConversationScreenInfo> listConversationScreenInfo() {
        SQLiteDatabase database = this.localStorage.getReadableDatabase();
        Cursor screenInfoList = database.query(
                "conversations_screen_info",
                OptixDb.ConversationScreenInfoContract.SELECTION,
                null,
                null,
                null,
                null,
                "conversation_sequence_id DESC"
        );
        if (!screenInfoList.moveToFirst()) {
            screenInfoList.close();
            return Collections.emptyList();
        }

        List<ConversationScreenInfo> screenInfoArrayList = new ArrayList<>(screenInfoList.getCount());
        while (!screenInfoList.isAfterLast()) {
            screenInfoArrayList.add(new ConversationScreenInfo(screenInfoList));
            screenInfoList.moveToNext();
        }

        screenInfoList.close();
        return screenInfoArrayList;
    }

    /**
     * Returns one conversation's messages, oldest server_timestamp first. Because SQLite sorts
     * NULL lowest in ascending order, rows without a server timestamp come before all others.
     */
    private List<ChatMessage> listChatMessages(final String conversationId) {
        SQLiteDatabase database = this.localStorage.getReadableDatabase();
        Cursor messageList = database.query(
                "chat_messages",
                OptixDb.ChatMessageContract.SELECTION,
                "conversation_id = ?",
                new String[]{
                        String.valueOf(conversationId)
                },
                null,
                null,
                "server_timestamp ASC"
        );

        if (!messageList.moveToFirst()) {
            messageList.close();
            return Collections.emptyList();
        }

        List<ChatMessage> chatMessageList = new ArrayList<>(messageList.getCount());
        while (!messageList.isAfterLast()) {
            chatMessageList.add(new ChatMessage(messageList));
            messageList.moveToNext();
        }

        messageList.close();
        return chatMessageList;
    }

    @Override
    public final List<Member> insertMembers(List<Member> members) {
        SQLiteDatabase database = this.localStorage.getWritableDatabase();
        long timestamp = Calendar.getInstance().getTimeInMillis();
        database.beginTransaction();
        // The delete belongs to the same transaction as the inserts, so it commits only together
        // with them.
        database.delete("venue_members", null, null);
        for (Member member : members) {
            insertMember(database, member, timestamp);
        }
        // Marks the transaction for commit; endTransaction then commits the delete and all inserts
        // at once.
        database.setTransactionSuccessful();
        database.endTransaction();

        // The result comes from a fresh read, so it is in name order rather than input order.
        return listMembers();
    }

    @Override
    public final ConversationSummary insertConversationSummary(ConversationSummary summary) {
        SQLiteDatabase database = this.localStorage.getWritableDatabase();
        database.beginTransaction();
        insertConversationSummary(database, summary);
        database.setTransactionSuccessful();
        database.endTransaction();
        return summary;
    }

    @Override
    public final List<Conversation> insertChatConversations(List<Conversation> conversations) {
        SQLiteDatabase database = localStorage.getWritableDatabase();
        database.beginTransaction();
        for (Conversation conversation : conversations) {
            insertChatConversation(database, conversation);
            if (conversation.getAttachedSummary() != null) {
                insertConversationSummary(database, conversation.getAttachedSummary());
            }
        }
        database.setTransactionSuccessful();
        database.endTransaction();

        return listChatConversations();
    }

    @Override
    public final List<Conversation> updateChatConversation(String conversationId, String sequenceId) {
        SQLiteDatabase database = localStorage.getWritableDatabase();
        database.beginTransaction();
        ContentValues update = new ContentValues();
        update.put("message_sequence_id", sequenceId);
        database.updateWithOnConflict(
                "conversations",
                update,
                "conversation_id = ?",
                new String[]{
                        conversationId
                },
                SQLiteDatabase.CONFLICT_REPLACE
        );
        database.setTransactionSuccessful();
        database.endTransaction();

        return listChatConversations();
    }

    @Override
    public final ConversationScreenInfo insertConversationScreenInfo(ConversationScreenInfo screenInfo) {
        SQLiteDatabase database = localStorage.getWritableDatabase();
        database.beginTransaction();
        database.delete("conversations_screen_info", null, null);
        insertConversationScreenInfo(database, screenInfo);
        database.setTransactionSuccessful();
        database.endTransaction();

        return screenInfo;
    }

    @Override
    public List<ChatMessage> insertChatMessages(List<ChatMessage> messages, String conversationId) {
        SQLiteDatabase database = localStorage.getWritableDatabase();
        database.beginTransaction();

        // Keep messages with status 1 (not yet sent), replace the rest
        database.delete(
                "chat_messages",
                "conversation_id = ? AND status IS NOT ?",
                new String[] {
                    String.valueOf(conversationId),
                    String.valueOf(1),
                }
        );
        // If a message collides with a kept status-1 row on a unique key, CONFLICT_REPLACE swaps
        // the kept row for the new one.
        for (ChatMessage message : messages) {
            insertChatMessage(database, message);
        }
        database.setTransactionSuccessful();
        database.endTransaction();

        return listChatMessages(conversationId);
    }

    @Override
    public ChatMessage insertChatMessage(ChatMessage message) {
        SQLiteDatabase database = localStorage.getWritableDatabase();
        database.beginTransaction();
        long rowInserted = insertChatMessage(database, message);
        // insertWithOnConflict returns -1 when the insert fails. The transaction is ended without
        // being marked successful, so it rolls back before the exception is thrown.
        if (rowInserted == -1) {
            database.endTransaction();
            throw new RuntimeException(
                    "Saving " + message.toString() + "to table chat_messages has failed"
            );
        }
        // This mutates the caller's object, so any reference to the message now carries the row
        // id.
        message.setMessageId(rowInserted);
        database.setTransactionSuccessful();
        database.endTransaction();

        return message;
    }

    @Override
    public void insertUnreadCount(int count) {
        persistenceUtil.setUnreadChatMessageCount(count);
    }

    @Override
    public int getUnreadMessageCount() {
        return persistenceUtil.getUnreadMessageCount();
    }

    /**
     * Adds the shared sync_timestamp to the member's column values and upserts the row. It returns
     * the row id, or -1 on failure, which insertMembers ignores.
     */
    private long insertMember(SQLiteDatabase db, Member member, long timestamp) {
        ContentValues memberValues = member.toPairs();
        memberValues.put("sync_timestamp", timestamp);
        return db.insertWithOnConflict("venue_members", null, memberValues, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Replaces any existing row that conflicts on a table constraint. insertChatConversations does
     * not check the returned row id.
     */
    private long insertChatConversation(SQLiteDatabase database, Conversation conversation) {
        return database.insertWithOnConflict(
                "conversations",
                null,
                conversation.toPairs(),
                SQLiteDatabase.CONFLICT_REPLACE
        );
    }

    private long insertConversationSummary(SQLiteDatabase database, ConversationSummary summary) {
        return database.insertWithOnConflict(
                "conversations_summary",
                null,
                summary.toPairs(),
                SQLiteDatabase.CONFLICT_REPLACE
        );
    }

    private long insertConversationScreenInfo(SQLiteDatabase database, ConversationScreenInfo screenInfo) {
        return database.insertWithOnConflict(
                "conversations_screen_info",
                null,
                screenInfo.toPairs(),
                SQLiteDatabase.CONFLICT_REPLACE
        );
    }

    /**
     * Called by both insertChatMessages and insertChatMessage within their open transactions. Only
     * the single-message path checks for the -1 failure result.
     */
    private long insertChatMessage(final SQLiteDatabase database, ChatMessage message) {
        return database.insertWithOnConflict(
                "chat_messages",
                null,
                message.toPair(),
                SQLiteDatabase.CONFLICT_REPLACE
        );
    }

    @Override
    public void release() {
        localStorage.close();
    }

    @Override
    public void flush() {
        localStorage.clearAll();
        persistenceUtil.setUnreadChatMessageCount(0);
    }

    @Override
    public Maybe<List<Group>> getConnectGroups(int venueId) {
        throw new UnsupportedOperationException("Unsupported");
    }

    @Override
    public void insertConnectGroups(int venueId, List<Group> groups) {
        throw new UnsupportedOperationException("Unsupported");
    }
}
