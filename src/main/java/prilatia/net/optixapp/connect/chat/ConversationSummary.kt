/*
 * Holds the display data for one conversation: its id, the other user's id, names and image, the
 * unread count, and the last message with its time as an Int. It converts between a Cursor row,
 * ContentValues and a Parcel. Conversation's Cursor constructor builds one of these from the same
 * row, so the conversation_id, user_name and user_surname columns serve both classes.
 */
package prilatia.net.optixapp.connect.chat

import android.content.ContentValues
import android.database.Cursor
import android.os.Parcel
import android.os.Parcelable

class ConversationSummary(val conversationId: String, val userId: Int, val name: String, val surname: String, val userImage: String, val unreadMessageCount: Int, val lastMessageTime: Int, val lastMessage: String) : Parcelable {

    /**
     * Columns are looked up by name, so their order in the query does not matter; only the names
     * must match toPairs.
     */
    constructor(c: Cursor) : this(c.getString(c.getColumnIndex("conversation_id")),
            c.getInt(c.getColumnIndex("user_id")),
            c.getString(c.getColumnIndex("user_name")),
            c.getString(c.getColumnIndex("user_surname")),
            c.getString(c.getColumnIndex("user_image")),
            c.getInt(c.getColumnIndex("unread_message_count")),
            c.getInt(c.getColumnIndex("last_message_time")),
            c.getString(c.getColumnIndex("last_message"))
    )

    /**
     * Reads a string, an int, three strings, two ints and a string, which mirrors writeToParcel;
     * nulls become empty strings.
     */
    protected constructor(parcel: Parcel) : this(parcel.readString() ?: "",
            parcel.readInt(),
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString() ?: "")

    fun toPairs(): ContentValues {
        val contentValues = ContentValues()
        contentValues.put("conversation_id", conversationId)
        contentValues.put("user_id", userId)
        contentValues.put("user_name", name)
        contentValues.put("user_surname", surname)
        contentValues.put("user_image", userImage)
        contentValues.put("unread_message_count", unreadMessageCount)
        // The time is stored as an Int, the same as the Cursor constructor reads it.
        contentValues.put("last_message_time", lastMessageTime)
        contentValues.put("last_message", lastMessage)
        return contentValues
    }
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any reordering here must be matched in the Parcel constructor, or values land in the wrong
     * fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(conversationId)
        dest.writeInt(userId)
        dest.writeString(name)
        dest.writeString(surname)
        dest.writeString(userImage)
        dest.writeInt(unreadMessageCount)
        dest.writeInt(lastMessageTime)
        dest.writeString(lastMessage)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ConversationSummary> = object : Parcelable.Creator<ConversationSummary> {
            override fun createFromParcel(parcel: Parcel): ConversationSummary {
                return ConversationSummary(parcel)
            }

            override fun newArray(size: Int): Array<ConversationSummary?> {
                return arrayOfNulls(size)
            }
        }
    }
}
