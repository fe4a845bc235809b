/*
 * Holds one survey question that Gson maps from JSON keys named in SerializedName, and that can
 * cross Android component boundaries as a Parcelable. Parcel data is written by writeToParcel and
 * read back by the Parcel constructor, which CREATOR calls. Both sides handle the same eight
 * fields in the same order: qId, questionId, question1, question2, minLabel, maxLabel,
 * questionType, followUpText. The String fields are nullable and pass through the Parcel as null.
 */
package prilatia.net.optixapp.user.survey

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SurveyQuestion : Parcelable {

    /**
     * Private, so callers read it through getqId().
     */
    @SerializedName("qid")
    @Expose
    private val qId: Int

    @SerializedName("question_id")
    @Expose
    val questionId: Int

    @SerializedName("question1")
    @Expose
    val question1: String?

    @SerializedName("question2")
    @Expose
    val question2: String?

    @SerializedName("min_label")
    @Expose
    val minLabel: String?

    @SerializedName("max_label")
    @Expose
    val maxLabel: String?

    @SerializedName("question_type_id")
    @Expose
    val questionType: Int

    @SerializedName("followup_text")
    @Expose
    val followUpText: String?


    constructor(qId: Int, questionId: Int, userId: Int, venueId: Int, timestamp: Long, createdTimestamp: Int,
                question1: String?, question2: String?, minLabel: String?, maxLabel: String?, questionType: Int, followUpText: String?, userName: String?) {
        this.qId = qId
        this.questionId = questionId
        this.question1 = question1
        this.question2 = question2
        this.minLabel = minLabel
        this.maxLabel = maxLabel
        this.questionType = questionType
        this.followUpText = followUpText
    }

    /**
     * Parcelling part
     */
    constructor(`in`: Parcel) {
        // Read order must match writeToParcel exactly. Swapping two readInt or readString calls
        // would silently assign values to the wrong fields.
        qId = `in`.readInt()
        questionId = `in`.readInt()
        question1 = `in`.readString()
        question2 = `in`.readString()
        minLabel = `in`.readString()
        maxLabel = `in`.readString()
        questionType = `in`.readInt()
        followUpText = `in`.readString()
    }

    fun getqId(): Int {
        return qId
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Keep this order in step with the Parcel constructor when adding or removing fields.
        dest.writeInt(qId)
        dest.writeInt(questionId)
        dest.writeString(question1)
        dest.writeString(question2)
        dest.writeString(minLabel)
        dest.writeString(maxLabel)
        dest.writeInt(questionType)
        dest.writeString(followUpText)
    }

    override fun describeContents(): Int {
        // Zero means the parcel holds no file descriptors.
        return 0
    }

    companion object {

        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable mechanism
         * requires.
         */
        @JvmField val CREATOR: Parcelable.Creator<*> = object : Parcelable.Creator<SurveyQuestion> {
            override fun createFromParcel(`in`: Parcel): SurveyQuestion {
                return SurveyQuestion(`in`)
            }

            override fun newArray(size: Int): Array<SurveyQuestion?> {
                // Returns an array filled with nulls, which the framework then fills in.
                return arrayOfNulls(size)
            }
        }
    }
}
