package prilatia.net.optixapp.connect.data

import android.content.ContentValues
import android.database.Cursor
import android.os.Parcel
import android.os.Parcelable
import java.util.UUID

/**
 * A null messageId gets a random UUID, so a message always has an id before its first save.
 */
class ChatMessage(
    messageId: String?,
    val conversationId: String,
    val userId: Int,
    val content: String,
    val type: Int,
    val status: Int,
    val serverTimestamp: Int,
    val localTimestamp: Int
) : Parcelable {

    val messageId: String = messageId ?: UUID.randomUUID().toString()
    /**
     * Stays -1 until a database row id is set; it is not parcelled, so a parcelled copy returns to
     * -1.
     */
    var dbRowId: Long = -1

    /**
     * Despite its name, this sets the local row id, not messageId.
     */
    fun setMessageId(messageId: Long) {
        this.dbRowId = messageId
    }

    /**
     * Keys are the database column names and must match those the Cursor constructor reads.
     */
    fun toPair(): ContentValues {
        val values = ContentValues()
        values.put("message_id", messageId)
        values.put("conversation_id", conversationId)
        values.put("user_id", userId)
        values.put("content", content)
        values.put("type", type)
        values.put("status", status)
        values.put("server_timestamp", serverTimestamp)
        values.put("local_timestamp", localTimestamp)
        return values
    }

    /**
     * Read order must match writeToParcel exactly; a null string becomes "", so messageId stays as
     * read and no new UUID is made.
     */
    protected constructor(`in`: Parcel) : this(
        `in`.readString() ?: "",
        `in`.readString() ?: "",
        `in`.readInt(),
        `in`.readString() ?: "",
        `in`.readInt(),
        `in`.readInt(),
        `in`.readInt(),
        `in`.readInt()
    )

    /**
     * Throws if message_id is null in the row.
     */
    constructor(cursor: Cursor) : this(
        cursor.getString(cursor.getColumnIndex("message_id"))!!,
        cursor.getString(cursor.getColumnIndex("conversation_id")),
        cursor.getInt(cursor.getColumnIndex("user_id")),
        cursor.getString(cursor.getColumnIndex("content")),
        cursor.getInt(cursor.getColumnIndex("type")),
        cursor.getInt(cursor.getColumnIndex("status")),
        cursor.getInt(cursor.getColumnIndex("server_timestamp")),
        cursor.getInt(cursor.getColumnIndex("local_timestamp"))
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(messageId)
        dest.writeString(conversationId)
        dest.writeInt(userId)
        dest.writeString(content)
        dest.writeInt(type)
        dest.writeInt(status)
        dest.writeInt(serverTimestamp)
        dest.writeInt(localTimestamp)
    }

    override fun toString(): String {
        return "ChatMessage{" +
                "messageId=" + messageId +
                ", conversationId=" + conversationId +
                ", userId='" + userId + '\''.toString() +
                ", content='" + content + '\''.toString() +
                ", type='" + type + '\''.toString() +
                ", status='" + status + '\''.toString() +
                ", serverTimestamp='" + serverTimestamp + '\''.toString() +
                ", localTimestamp='" + localTimestamp + '\''.toString() +
                '}'.toString()
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        const val TYPE = 0

        const val STATUS_SYNCED = 1
        const val STATUS_NOT_SYNCED = 0

        /**
         * Both timestamps are epoch seconds in an Int, e.g. 1700000000500 ms gives 1700000000; the
         * message starts unsynced.
         */
        fun createLocalMessage(conversationId: String, userId: Int, content: String): ChatMessage {
            return ChatMessage(
                null,
                conversationId,
                userId, content,
                TYPE,
                STATUS_NOT_SYNCED,
                (System.currentTimeMillis() / 1000).toInt(),
                (System.currentTimeMillis() / 1000).toInt())

        }

        @JvmField
        val CREATOR: Parcelable.Creator<ChatMessage> = object : Parcelable.Creator<ChatMessage> {
            override fun createFromParcel(`in`: Parcel): ChatMessage {
                return ChatMessage(`in`)
            }

            override fun newArray(size: Int): Array<ChatMessage?> {
                return arrayOfNulls(size)
            }
        }
    }

}
