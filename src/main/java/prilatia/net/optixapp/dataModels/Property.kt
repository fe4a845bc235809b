/*
 * Models one custom property (text, input type, options, stored values, validation rules and
 * permissions), filled through Gson's @Expose fields and passed between Android components as a
 * Parcelable. The parcel constructor must read fields in exactly the order writeToParcel writes
 * them. The query methods match stored values to propertyOptions by propertyOptionId or by option
 * text. createCustomPropertyItem combines isRequired, getSelectedValueIndexes and getInputType
 * into a list item flagged when no usable value is set.
 */
package prilatia.net.optixapp.dataModels

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.InputType
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import prilatia.net.optixapp.adapters.CustomPropertyItem
import prilatia.net.optixapp.onboarding.fragments.UserDetailsOnboardingViewModel
import prilatia.net.optixapp.utilities.AppUtil

@Suppress("ConvertSecondaryConstructorToPrimary")
class Property(
        @Expose val propertyId: Int,
        @Expose val propertyGroupId: Int,

        @Expose val referenceType: String,
        @Expose val label: String,
        @Expose val description: String,
        @Expose val placeholder: String,
        @Expose private val type: String,
        @Expose val isPublic: Boolean,
        @Expose val displayOnboarding: Int,
        @Expose val order: Int,
        @Expose val optionCount: Int,

        @Expose @SerializedName("options") val propertyOptions: List<PropertyOption>,
        @Expose val rules: List<Rule> = emptyList(),
        @Expose var values: List<Value>,
        @Expose @SerializedName("validation") val validations: List<Validation>,
        @Expose val permissions: List<Permission>
) : Parcelable {



    /**
     * Null strings become empty strings and null lists become empty lists, so no field is null
     * after unparceling.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()
                    ?: "",
            parcel.readString()
                    ?: "",
            parcel.readString()
                    ?: "",
            parcel.readString()
                    ?: "",
            parcel.readString()
                    ?: "",
            parcel.readByte() != 0.toByte(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.createTypedArrayList(PropertyOption.CREATOR) ?: emptyList(),
            parcel.createTypedArrayList(Rule.CREATOR) ?: emptyList(),
            parcel.createTypedArrayList(Value.CREATOR) ?: emptyList(),
            parcel.createTypedArrayList(Validation.CREATOR) ?: emptyList(),
            parcel.createTypedArrayList(Permission.CREATOR) ?: emptyList()
    ) {
    }

    /**
     * Field order here is the wire format: adding, removing or reordering a write needs the same
     * change in the parcel constructor, or every later field is read from the wrong bytes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(propertyId)
        parcel.writeInt(propertyGroupId)
        parcel.writeString(referenceType)
        parcel.writeString(label)
        parcel.writeString(description)
        parcel.writeString(placeholder)
        parcel.writeString(type)
        parcel.writeByte(if (isPublic) 1 else 0)
        parcel.writeInt(displayOnboarding)
        parcel.writeInt(order)
        parcel.writeInt(optionCount)
        parcel.writeTypedList(propertyOptions)
        parcel.writeTypedList(rules)
        parcel.writeTypedList(values)
        parcel.writeTypedList(validations)
        parcel.writeTypedList(permissions)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The result follows propertyOptions order, not selectedValues order, and unmatched strings
     * are dropped. For options (5,"A") and (7,"B") with selection ["B","A"] the result is [5, 7];
     * a string repeated in selectedValues adds its id twice.
     */
    fun getOptionIds(selectedValues: java.util.ArrayList<String>): ArrayList<Int> {
        val result = ArrayList<Int>()
        for (option in propertyOptions) {
            for (valueStr in selectedValues) {
                if (valueStr == option.value) {
                    result.add(option.propertyOptionId)
                }
            }
        }
        return result
    }

    /**
     * Texts come out in propertyOptions order, so positions line up with the indexes from
     * getSelectedValueIndex and getSelectedValueIndexes.
     */
    fun getOptionList(): ArrayList<String> {
        val result = ArrayList<String>()
        for (option in propertyOptions) {
            result.add(option.value)
        }
        return result
    }

    /**
     * True only when every value is non-empty. The loop stops at the first empty one, so values
     * "x" and "" give false, and no values at all also give false.
     */
    fun isValueSet(): Boolean {
        if (values.isEmpty())
            return false

        var isEmpty = true
        for (option in values) {
            isEmpty = option.value.isEmpty()
            if (isEmpty) {
                break
            }
        }
        return !isEmpty
    }

    /**
     * Looks only at the first stored value and returns the position of the option with the same
     * propertyOptionId, or -1 when there are no values or no option matches.
     */
    fun getSelectedValueIndex(): Int {
        if (values.isEmpty()) {
            return -1
        }

        for ((index, value) in propertyOptions.withIndex()) {
            if (value.propertyOptionId == values[0].propertyOptionId) {
                return index
            }
        }
        return -1
    }

    /**
     * A value matching no option is skipped, and two values with the same propertyOptionId add the
     * same index twice.
     */
    fun getSelectedValueIndexes(): ArrayList<Int> {
        val result: ArrayList<Int> = ArrayList()
        if (values.isEmpty()) {
            return result
        }

        for ((index, value) in propertyOptions.withIndex()) {
            for (valueObj in values) {
                if (value.propertyOptionId == valueObj.propertyOptionId) {
                    result.add(index)
                }
            }
        }
        return result
    }

    /**
     * fromString throws NoSuchElementException when type matches no enum string, and every caller
     * of this method passes that on.
     */
    fun getInputType(): PropertyInputType {
        return PropertyInputType.fromString(type)
    }

    /**
     * When values exist, the time is set from the first value read as yyyy-MM-dd; an empty first
     * value fails to parse and lands in the catch.
     */
    fun getSelectedDate(context: Context): Calendar {
        val calendar = AppUtil.getCalendarInstance(context)
        if (values.isEmpty()) {
            return calendar
        }

        try {
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            calendar.time = simpleDateFormat.parse(values.firstOrNull()?.value ?: "")
        } catch (ex: Exception) {
            // an unparseable value leaves the calendar at its initial date
        }
        return calendar
    }

    /**
     * The when takes the first matching case: options exist but none is selected; no options and
     * no values; no options and one blank value; or a selected option whose text AppUtil.isNull
     * accepts, for a type other than SELECT or MULTIPLE.
     */
    fun createCustomPropertyItem(tempValueArray : ArrayList<UserDetailsOnboardingViewModel.ModifiedCustomProperty> = ArrayList(), highlightRequiredField : Boolean = false): CustomPropertyItem {
        var label = this.label

        if (isRequired()){
            label += " *"
        }

        // true when the property has no usable value yet
        var isValid = false
        when {
            optionCount > 0 && 0 == getSelectedValueIndexes().size -> {
                isValid = true
            }
            optionCount == 0 && 0 == values.size -> {
                isValid = true
            }
            optionCount == 0 && 1 == values.size && values[0].value.isNullOrBlank() -> {
                isValid = true
            }
            getSelectedValueIndexes().size > 0 && getInputType() != PropertyInputType.SELECT && getInputType() != PropertyInputType.MULTIPLE && AppUtil.isNull(propertyOptions[getSelectedValueIndexes().first()].value) -> {
                isValid = true
            }
        }

        // The fourth argument is true only when the value is missing, highlighting was asked for
        // and the property is required. For a required property with no values and no options,
        // with highlightRequiredField true, the item gets the label plus " *" and that flag true.
        return if (isValid && highlightRequiredField && isRequired()) {
            CustomPropertyItem(label, placeholder, this, true, isRequired(), isValid)
        } else {
            CustomPropertyItem(label, placeholder, this, false, isRequired(), isValid)
        }
    }

    /**
     * Types with no case here, such as TEXT, EMAIL, MULTIPLE and SELECT, get capitalized plain
     * text.
     */
    fun getTextInputType(): Int {
        return when (getInputType()) {
            PropertyInputType.TEXT_AREA -> InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
            PropertyInputType.NUMBER -> InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            PropertyInputType.TEL -> InputType.TYPE_CLASS_PHONE
            PropertyInputType.DATE -> InputType.TYPE_DATETIME_VARIATION_TIME
            else -> {
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
            }
        }
    }

    /**
     * Only TEXT_AREA is multi-line, matching the multi-line flag getTextInputType gives it.
     */
    fun getSingleLineMode() : Boolean {
        return when (getInputType()) {
            PropertyInputType.TEXT_AREA -> false
            else -> {
                true
            }
        }
    }

    /**
     * The result depends only on whether some permission has the member reference type and
     * isAllowed equal to 1. Each such match sets the same value, and other permissions never reset
     * it. Onboarding screens also need displayOnboarding() to be true.
     */
    fun showMemberProperty(isOnboarding : Boolean) : Boolean{
        var showMemberProp = false
        for (permission in permissions) {
            if (permission.referenceType == PropertyGroup.REFERENCE_TYPE_MEMBER) {
                if (permission.isAllowed == 1) {
                    showMemberProp = if (isOnboarding){
                        this.displayOnboarding()
                    }else {
                        true
                    }
                }
            }
        }
        return showMemberProp
    }

    /**
     * A validation counts only when its key is "required" and its value is the exact string
     * "true"; "TRUE" or "1" do not count.
     */
    fun isRequired(): Boolean {
        for (validation in validations) {
            if (validation.key == "required") {
                if (validation.value == "true") {
                    return true
                }
            }
        }

        return false
    }

    fun displayOnboarding(): Boolean {
        return displayOnboarding == 1 // 1: display true, 0: display false
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Property> = object : Parcelable.Creator<Property> {
            override fun createFromParcel(parcel: Parcel): Property {
                return Property(parcel)
            }

            override fun newArray(size: Int): Array<Property?> {
                return arrayOfNulls(size)
            }
        }

        enum class PropertyInputType(val type: String) {
            TEXT("text"),
            TEXT_AREA("textarea"),
            EMAIL("email"),
            TEL("tel"),
            NUMBER("number"),
            MULTIPLE("multiple"),
            SELECT("select"),
            DATE("date");

            companion object {
                fun fromString(value: String): PropertyInputType {
                    return values().first { it.type == value }
                }
            }
        }
    }
}
