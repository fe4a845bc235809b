/*
 * Holds a conversation's id, the other person's names and a message sequence id, and converts them
 * between a Cursor row, ContentValues and a Parcel. The Cursor constructor also builds a
 * ConversationSummary from the same row. toPairs and the Parcel methods carry only the four
 * constructor fields, so an attached summary does not survive those conversions.
 */
package prilatia.net.optixapp.connect.chat

import android.content.ContentValues
import android.database.Cursor
import android.os.Parcel
import android.os.Parcelable

class Conversation(val conversationId: String, val name: String, val surname: String, val sequenceId: String) : Parcelable {

    var attachedSummary: ConversationSummary? = null

    constructor(c: Cursor) : this(c.getString(c.getColumnIndex("conversation_id")),
            c.getString(c.getColumnIndex("user_name")),
            c.getString(c.getColumnIndex("user_surname")),
            c.getString(c.getColumnIndex("message_sequence_id"))) {
        // Reads the same row again through ConversationSummary's own column names.
        attachedSummary = ConversationSummary(c)
    }

    /**
     * Reads the four strings in the order writeToParcel writes them; a null string becomes empty.
     */
    protected constructor(parcel: Parcel) : this(parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "")

    fun toPairs(): ContentValues {
        val contentValues = ContentValues()
        // These keys match the columns read by the Cursor constructor.
        contentValues.put("conversation_id", conversationId)
        contentValues.put("user_name", name)
        contentValues.put("user_surname", surname)
        contentValues.put("message_sequence_id", sequenceId)
        return contentValues
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(conversationId)
        dest.writeString(name)
        dest.writeString(surname)
        dest.writeString(sequenceId)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Conversation> = object : Parcelable.Creator<Conversation> {
            override fun createFromParcel(parcel: Parcel): Conversation {
                return Conversation(parcel)
            }

            override fun newArray(size: Int): Array<Conversation?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Replaces any summary that was set from a cursor.
     */
    fun attachSummary(conversationSummary: ConversationSummary) {
        attachedSummary = conversationSummary
    }
}
