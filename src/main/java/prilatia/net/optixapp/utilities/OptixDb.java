/*
 * An SQLiteOpenHelper for the app's local database of five tables: members, conversations,
 * conversation summaries, conversation screen info and chat messages. Each nested contract class
 * holds a table name, column-name constants, a SELECTION projection and the CREATE TABLE statement
 * that createTables runs. onCreate builds all five tables. Any version change drops all five and
 * recreates them empty, with no data migrated. The public clearAll() performs the same
 * drop-and-recreate on demand.
 */
package prilatia.net.optixapp.utilities;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import javax.inject.Inject;

import prilatia.net.optixapp.PrilatiaApplication;

public class OptixDb extends SQLiteOpenHelper {

    public static final String DB_NAME = "optixapp.db";
    /**
     * Raising this makes the next open call onUpgrade, which wipes every table. Lowering it
     * reaches SQLiteOpenHelper's default onDowngrade, which throws because it is not overridden
     * here.
     */
    public static final int DB_VERSION = 5;

    @Inject public OptixDb(PrilatiaApplication context) {
        // Passes null for the cursor factory and for the DatabaseErrorHandler, so the framework
        // defaults apply.
        super(context, DB_NAME, null, DB_VERSION, null);
    }

    @Override public void onCreate(SQLiteDatabase db) {
        createTables(db);
    }

    @Override public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // oldVersion and newVersion are ignored. Every upgrade, whatever its span, wipes every
        // table and starts empty.
        clearAll(db);
    }

    public void clearAll() {
        // getWritableDatabase may open or create the file first, running onCreate or onUpgrade. It
        // throws SQLiteException if the database cannot be opened for writing.
        SQLiteDatabase db = getWritableDatabase();
        clearAll(db);
    }

    private void clearAll(SQLiteDatabase db) {
        // Dropping comes first because the CREATE TABLE statements have no IF NOT EXISTS and would
        // fail on tables that already exist. DROP ... IF EXISTS tolerates tables that are missing.
        dropTables(db);
        createTables(db);
    }

    private void dropTables(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS " + MemberContract.TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + ConversationContract.TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + ConversationSummaryContract.TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + ConversationScreenInfoContract.TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + ChatMessageContract.TABLE_NAME);
    }

    /**
     * None of the tables references another, so the order does not matter. SQLiteOpenHelper wraps
     * onCreate and onUpgrade in a transaction, but the public clearAll() runs these statements
     * without one.
     */
    private void createTables(SQLiteDatabase db) {
        db.execSQL(MemberContract.CREATE_TABLE);
        db.execSQL(ConversationContract.CREATE_TABLE);
        db.execSQL(ConversationSummaryContract.CREATE_TABLE);
        db.execSQL(ConversationScreenInfoContract.CREATE_TABLE);
        db.execSQL(ChatMessageContract.CREATE_TABLE);
    }

    /**
     * _ID is BaseColumns' "_id", declared INTEGER PRIMARY KEY and so an alias of the SQLite rowid.
     * member_id and user_id are each UNIQUE, so a second row repeating either value is rejected
     * unless the insert uses a replace conflict strategy. SQLite still allows several NULLs in a
     * UNIQUE column.
     */
    public static final class MemberContract implements BaseColumns {

        public static final String TABLE_NAME = "venue_members";

        // Columns
        public static final String COLUMN_MEMBER_ID   = "member_id";
        public static final String COLUMN_USER_ID     = "user_id";
        public static final String COLUMN_NAME        = "name";
        public static final String COLUMN_SURNAME     = "surname";
        public static final String COLUMN_EMAIL       = "email";
        public static final String COLUMN_IMAGE_URL   = "image_url";
        public static final String COLUMN_STATUS      = "status";
        public static final String COLUMN_TYPE        = "type";
        public static final String COLUMN_COMPANY     = "company";
        public static final String COLUMN_TITLE       = "title";
        public static final String COLUMN_CITY        = "city";
        public static final String COLUMN_SYNC_TIMESTAMP = "sync_timestamp";

        /**
         * Lists all 13 columns in table order. Cursor column indexes from a query using this
         * projection follow the same order.
         */
        public static final String[] SELECTION = {
                _ID,
                COLUMN_MEMBER_ID,
                COLUMN_USER_ID,
                COLUMN_NAME,
                COLUMN_SURNAME,
                COLUMN_EMAIL,
                COLUMN_IMAGE_URL,
                COLUMN_STATUS,
                COLUMN_TYPE,
                COLUMN_COMPANY,
                COLUMN_TITLE,
                COLUMN_CITY,
                COLUMN_SYNC_TIMESTAMP
        };

        // Queries
        static final String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + " (" +
                _ID + " INTEGER PRIMARY KEY," +
                COLUMN_MEMBER_ID   + " INTEGER UNIQUE," +
                COLUMN_USER_ID     + " INTEGER UNIQUE," +
                COLUMN_NAME        + " TEXT," +
                COLUMN_SURNAME     + " TEXT," +
                COLUMN_EMAIL       + " TEXT," +
                COLUMN_IMAGE_URL   + " TEXT," +
                COLUMN_STATUS      + " TEXT," +
                COLUMN_TYPE        + " TEXT," +
                COLUMN_COMPANY     + " TEXT," +
                COLUMN_TITLE       + " TEXT," +
                COLUMN_CITY        + " TEXT," +
                COLUMN_SYNC_TIMESTAMP + " INTEGER" +
                ")";
    }

    /**
     * This table has no "_id" column even though the class implements BaseColumns. Rows are keyed
     * by conversation_id as a TEXT primary key, and querying _ID against it would fail.
     */
    public static final class ConversationContract implements BaseColumns {

        public static final String TABLE_NAME = "conversations";

        // Columns
        public static final String COLUMN_CONVERSATION_ID   = "conversation_id";
        public static final String COLUMN_USER_NAME         = "user_name";
        public static final String COLUMN_USER_SURNAME      = "user_surname";
        /**
         * Declared TEXT, so SQLite compares and sorts these values as strings: "10" sorts before
         * "9".
         */
        public static final String COLUMN_MESSAGE_SEQUENCE_ID = "message_sequence_id";

        public static final String[] SELECTION = {
            COLUMN_CONVERSATION_ID,
            COLUMN_USER_NAME,
            COLUMN_USER_SURNAME,
            COLUMN_MESSAGE_SEQUENCE_ID
        };

        // Queries
        static final String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + " (" +
                COLUMN_CONVERSATION_ID   + " TEXT PRIMARY KEY," +
                COLUMN_USER_NAME         + " TEXT," +
                COLUMN_USER_SURNAME      + " TEXT," +
                COLUMN_MESSAGE_SEQUENCE_ID + " TEXT" +
                ")";
    }

    /**
     * The UNIQUE constraint on conversation_id keeps at most one summary row per conversation.
     * last_message_time and unread_message_count are stored as INTEGER.
     */
    public static final class ConversationSummaryContract implements BaseColumns {

        public static final String TABLE_NAME = "conversations_summary";

        // Columns
        public static final String COLUMN_CONVERSATION_ID        = "conversation_id";
        public static final String COLUMN_USER_ID                = "user_id";
        public static final String COLUMN_USER_NAME              = "user_name";
        public static final String COLUMN_USER_SURNAME           = "user_surname";
        public static final String COLUMN_USER_IMAGE             = "user_image";
        public static final String COLUMN_UNREAD_MESSAGE_COUNT   = "unread_message_count";
        public static final String COLUMN_LAST_MESSAGE_TIME      = "last_message_time";
        public static final String COLUMN_LAST_MESSAGE           = "last_message";

        public static final String[] SELECTION = {
                _ID,
                COLUMN_CONVERSATION_ID,
                COLUMN_USER_ID,
                COLUMN_USER_NAME,
                COLUMN_USER_SURNAME,
                COLUMN_USER_IMAGE,
                COLUMN_UNREAD_MESSAGE_COUNT,
                COLUMN_LAST_MESSAGE_TIME,
                COLUMN_LAST_MESSAGE
        };

        // Queries
        static final String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + " (" +
                _ID + " INTEGER PRIMARY KEY," +
                COLUMN_CONVERSATION_ID        + " TEXT UNIQUE," +
                COLUMN_USER_ID                + " INTEGER," +
                COLUMN_USER_NAME              + " TEXT," +
                COLUMN_USER_SURNAME           + " TEXT," +
                COLUMN_USER_IMAGE             + " TEXT," +
                COLUMN_UNREAD_MESSAGE_COUNT   + " INTEGER," +
                COLUMN_LAST_MESSAGE_TIME      + " INTEGER," +
                COLUMN_LAST_MESSAGE           + " TEXT" +
                ")";
    }

    /**
     * No column here is UNIQUE, so each insert adds a new row. Readers must pick which row counts.
     */
    public static final class ConversationScreenInfoContract implements BaseColumns {

        public static final String TABLE_NAME = "conversations_screen_info";

        // Columns
        public static final String COLUMN_CONVERSATION_SEQUENCE_ID   = "conversation_sequence_id";
        public static final String COLUMN_UNREAD_CONVERSATIONS       = "unread_conversations";
        public static final String COLUMN_UNREAD_MESSAGES            = "unread_messages";
        public static final String COLUMN_TOTAL                      = "total";

        public static final String[] SELECTION = {
                _ID,
                COLUMN_CONVERSATION_SEQUENCE_ID,
                COLUMN_UNREAD_CONVERSATIONS,
                COLUMN_UNREAD_MESSAGES,
                COLUMN_TOTAL
        };

        // Queries
        static final String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + " (" +
                _ID + " INTEGER PRIMARY KEY," +
                COLUMN_CONVERSATION_SEQUENCE_ID    + " TEXT," +
                COLUMN_UNREAD_CONVERSATIONS        + " INTEGER," +
                COLUMN_UNREAD_MESSAGES             + " INTEGER," +
                COLUMN_TOTAL                       + " INTEGER" +
                ")";
    }

    /**
     * message_id is UNIQUE, while conversation_id is not, so many messages share one conversation.
     * Server and local timestamps are stored separately, as INTEGER, along with INTEGER type and
     * status codes.
     */
    public static final class ChatMessageContract implements BaseColumns {

        public static final String TABLE_NAME = "chat_messages";

        // Columns
        public static final String COLUMN_MESSAGE_ID              = "message_id";
        public static final String COLUMN_CONVERSATION_ID         = "conversation_id";
        public static final String COLUMN_USER_ID                 = "user_id";
        public static final String COLUMN_CONTENT                 = "content";
        public static final String COLUMN_TYPE                    = "type";
        public static final String COLUMN_STATUS                  = "status";
        public static final String COLUMN_SERVER_TIMESTAMP        = "server_timestamp";
        public static final String COLUMN_LOCAL_TIMESTAMP         = "local_timestamp";

        public static final String[] SELECTION = {
                _ID,
                COLUMN_MESSAGE_ID,
                COLUMN_CONVERSATION_ID,
                COLUMN_USER_ID,
                COLUMN_CONTENT,
                COLUMN_TYPE,
                COLUMN_STATUS,
                COLUMN_SERVER_TIMESTAMP,
                COLUMN_LOCAL_TIMESTAMP
        };

        // Queries
        static final String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + " (" +
                _ID + " INTEGER PRIMARY KEY," +
                COLUMN_MESSAGE_ID         + " TEXT UNIQUE," +
                COLUMN_CONVERSATION_ID    + " TEXT," +
                COLUMN_USER_ID            + " INTEGER," +
                COLUMN_CONTENT            + " TEXT," +
                COLUMN_TYPE               + " INTEGER," +
                COLUMN_STATUS             + " INTEGER," +
                COLUMN_SERVER_TIMESTAMP   + " INTEGER," +
                COLUMN_LOCAL_TIMESTAMP    + " INTEGER" +
                ")";
    }

}
