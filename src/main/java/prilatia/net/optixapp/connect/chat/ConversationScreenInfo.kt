/*
 * Holds a conversation sequence id together with counts of unread conversations, unread messages
 * and a total, and converts them between a Cursor row, ContentValues and a Parcel. The view model
 * takes conversationSequence from the first stored row to start server paging. Column names are
 * shared by the Cursor constructor and toPairs, so a value written by one can be read back by the
 * other.
 */
package prilatia.net.optixapp.connect.chat

import android.content.ContentValues
import android.database.Cursor
import android.os.Parcel
import android.os.Parcelable

class ConversationScreenInfo(val conversationSequence: String, val unreadConversations: Int, val unreadMessages: Int, val total: Int) : Parcelable {
    constructor(c: Cursor) : this(c.getString(c.getColumnIndex("conversation_sequence_id")),
            c.getInt(c.getColumnIndex("unread_conversations")),
            c.getInt(c.getColumnIndex("unread_messages")),
            c.getInt(c.getColumnIndex("total")))

    /**
     * Reads must follow writeToParcel exactly, one string and then three ints; a null string
     * becomes empty.
     */
    protected constructor(parcel: Parcel) : this(parcel.readString() ?: "", parcel.readInt(), parcel.readInt(), parcel.readInt())

    fun toPairs(): android.content.ContentValues {
        val contentValues = ContentValues()
        contentValues.put("conversation_sequence_id", conversationSequence)
        contentValues.put("unread_conversations", unreadConversations)
        contentValues.put("unread_messages", unreadMessages)
        contentValues.put("total", total)
        return contentValues
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ConversationScreenInfo> = object : Parcelable.Creator<ConversationScreenInfo> {
            override fun createFromParcel(parcel: Parcel): ConversationScreenInfo {
                return ConversationScreenInfo(parcel)
            }

            override fun newArray(size: Int): Array<ConversationScreenInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order is what the Parcel constructor relies on, so any change here needs the same
     * change there.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(conversationSequence)
        dest.writeInt(unreadConversations)
        dest.writeInt(unreadMessages)
        dest.writeInt(total)
    }
}
