/*
 * Turns a user's profile into list items for a profile or onboarding screen and writes edited
 * values back, with each field's behaviour driven by Specialities keys.
 * ProfileItemType.toSpecialty gives a key prefix such as "profile.phone", and the flag helpers
 * append suffixes like ".is_required" to it; displayField combines those flags with the
 * public/private and onboarding context. addUserPropertyItems walks the fields in a fixed order
 * and builds most of them through getUserPropertyItem, which packs the current UserDetail value
 * into PropertyOption entries plus selected indices. After editing, validateItem checks one item
 * and storeValueToUserDetail reads its selected option back into UserDetail.
 */
package prilatia.net.optixapp.dataModels

import android.content.Context
import org.json.JSONObject
import prilatia.net.optixapp.R
import prilatia.net.optixapp.Specialities
import prilatia.net.optixapp.adapters.HeaderItem
import prilatia.net.optixapp.adapters.MultiOptionItem
import prilatia.net.optixapp.adapters.PropertyItem
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.venue.venueLocation.VenueLocation

/**
 * Holds the profile field definitions parsed from a server JSON object; all the item-building
 * logic lives in the companion and does not read this list.
 */
class ProfileOptions(jsonObject: JSONObject) {

    /**
     * Filled once in init in the same order as the JSON "fields" array; stays empty when that
     * array is absent.
     */
    val profileFields: ArrayList<ProfileField> = ArrayList()

    init {
        // optJSONArray returns null for a missing or non-array "fields" key, so the let block is
        // skipped and no exception is thrown.
        jsonObject.optJSONArray("fields")?.let { fields ->
            (0 until fields.length()).map { fields.optJSONObject(it) }.forEach {
                profileFields.add(ProfileField(it))
            }
        }
    }

    /**
     * Stateless helpers; every call re-reads Specialities through the given Context, so flag
     * changes take effect on the next list build.
     */
    companion object {

        

        // Need to pass DISPLAY_PROFILE as prefix to get speciality values
        const val DISPLAY_PROFILE = "profile."

        @JvmStatic
        fun fieldOrderNumber(context: Context, fieldType: ProfileItemType): Int {
            // Key example: fieldType PHONE gives "profile.phone.order_number". The returned number
            // is passed to PropertyItem and MultiOptionItem as the field's order.
            return Specialities.with(context).getSpecialityInt("${fieldType.toSpecialty()}.order_number")
        }

        @JvmStatic
        fun isFieldEditable(context: Context, fieldType: ProfileItemType): Boolean {
            // forceNonEditable in getUserPropertyItem can override this flag for a single item,
            // but displayField always uses the raw flag.
            return Specialities.with(context).isSpecialityEnabled("${fieldType.toSpecialty()}.is_editable")
        }

        @JvmStatic
        fun isFieldRequired(context: Context, fieldType: ProfileItemType): Boolean {
            // Read both for the " *" title suffix and for validateItem, so one flag controls both
            // the marker and the rejection of empty values.
            return Specialities.with(context).isSpecialityEnabled("${fieldType.toSpecialty()}.is_required")
        }

        @JvmStatic
        fun displayOnOnboarding(context: Context, fieldType: ProfileItemType): Boolean {
            return Specialities.with(context).isSpecialityEnabled("${fieldType.toSpecialty()}.display_onboarding")
        }

        @JvmStatic
        fun isFieldPublic(context: Context, fieldType: ProfileItemType): Boolean {
            // Despite its name, this reads the ".display_profile" key, e.g.
            // "profile.city.display_profile" for CITY.
            return Specialities.with(context).isSpecialityEnabled("${fieldType.toSpecialty()}.display_profile")
        }

        // Checks if given field needs to be displayed based on conditions
        @JvmStatic
        fun displayField(context: Context, fieldType: ProfileItemType, isPublic : Boolean, isOnboarding : Boolean, memberStatus : Member.MemberStatus) : Boolean {

            // The public and private branches differ only in negating isFieldPublic, so for any
            // fixed onboarding and status arguments a field can appear in at most one of the two
            // lists. Example: isPublic true, onboarding true, status not ACTIVE_MEMBER needs
            // display_profile, display_onboarding and is_editable all enabled.
            if (isPublic) {
                if (isOnboarding) {
                    // During onboarding, an ACTIVE_MEMBER is only shown fields that are also
                    // required; other statuses see every onboarding field.
                    if (memberStatus == Member.MemberStatus.ACTIVE_MEMBER) {
                        return isFieldPublic(context, fieldType) && displayOnOnboarding(context, fieldType) && isFieldEditable(context, fieldType) && isFieldRequired(context, fieldType)
                    } else {
                        return isFieldPublic(context, fieldType) && displayOnOnboarding(context, fieldType) && isFieldEditable(context, fieldType)
                    }
                } else {
                    return isFieldPublic(context, fieldType) && isFieldEditable(context, fieldType)
                }

            } else {
                // Private fields are those whose display_profile flag is off; otherwise the rules
                // mirror the public branch.
                if (isOnboarding) {
                    if (memberStatus == Member.MemberStatus.ACTIVE_MEMBER) {
                        return !isFieldPublic(context, fieldType) && displayOnOnboarding(context, fieldType) && isFieldEditable(context, fieldType) && isFieldRequired(context, fieldType)
                    } else {
                        return !isFieldPublic(context, fieldType) && displayOnOnboarding(context, fieldType) && isFieldEditable(context, fieldType)
                    }

                } else {
                    return !isFieldPublic(context, fieldType) && isFieldEditable(context, fieldType)
                }
            }

        }

        /**
         * Returns the mixed list (HeaderItem, PropertyItem, MultiOptionItem) in display order.
         * Fields are checked in a fixed sequence: email, home location, phone, city, company and
         * title go into a temporary list first so that a section header is only added when at
         * least one of them survives.
         */
        fun addUserPropertyItems(
                context: Context, userDetail: UserDetail?, highlightRequiredField: Boolean,
                isPublic : Boolean,
                skipEmpty: Boolean = false,
                isOnboarding : Boolean,
                memberStatus: Member.MemberStatus
        ): List<Any> {

            val tempItemList: MutableList<Any> = mutableListOf()

            // A null user produces an empty list rather than a list of empty fields.
            if (userDetail == null) {
                return tempItemList
            }

            if (displayField(context, ProfileItemType.EMAIL, isPublic, isOnboarding, memberStatus)) {
                val item = getUserPropertyItem(context, userDetail, ProfileItemType.EMAIL,highlightRequiredField)
                // skipEmpty removes an item whose selected text is blank. It applies only to these
                // first six fields; skills, bio and LinkedIn are added even when empty.
                if (!(skipEmpty && item.selectedValuesAsString.isBlank())) tempItemList.add(item)
            }

            if (displayField(context, ProfileItemType.HOME_LOCATION, isPublic, isOnboarding, memberStatus)) {
                val item = getUserPropertyItem(context, userDetail, ProfileItemType.HOME_LOCATION,highlightRequiredField)
                if (!(skipEmpty && item.selectedValuesAsString.isBlank())) tempItemList.add(item)
            }

            if (displayField(context, ProfileItemType.PHONE, isPublic, isOnboarding, memberStatus)) {
                val item = getUserPropertyItem(context, userDetail, ProfileItemType.PHONE,highlightRequiredField)
                if (!(skipEmpty && item.selectedValuesAsString.isBlank())) tempItemList.add(item)
            }

            if (displayField(context, ProfileItemType.CITY, isPublic, isOnboarding, memberStatus)) {
                val item = getUserPropertyItem(context, userDetail, ProfileItemType.CITY,highlightRequiredField)
                if (!(skipEmpty && item.selectedValuesAsString.isBlank())) tempItemList.add(item)
            }

            if (displayField(context, ProfileItemType.COMPANY, isPublic, isOnboarding, memberStatus)) {
                val item = getUserPropertyItem(context, userDetail, ProfileItemType.COMPANY,highlightRequiredField)
                if (!(skipEmpty && item.selectedValuesAsString.isBlank())) tempItemList.add(item)
            }

            if (displayField(context, ProfileItemType.TITLE, isPublic, isOnboarding, memberStatus)) {
                val item = getUserPropertyItem(context, userDetail, ProfileItemType.TITLE,highlightRequiredField)
                if (!(skipEmpty && item.selectedValuesAsString.isBlank())) tempItemList.add(item)
            }

            val itemList: MutableList<Any> = mutableListOf()

            if (!isOnboarding) {
                // The section header is omitted during onboarding and when all of the first six
                // fields were filtered out.
                if (tempItemList.count() > 0 ) itemList.add(HeaderItem(context.getString(R.string.profile_section_title)))
            }
            itemList.addAll(tempItemList)

            if (!isOnboarding) {
                // Skills, bio and the social header are only added outside onboarding.
                // isOnboarding is therefore always false here, so displayField takes its
                // non-onboarding branch.
                if (displayField(context, ProfileItemType.SKILLS, isPublic, isOnboarding, memberStatus)) {
                    val fieldEditable = isFieldEditable(context, ProfileItemType.SKILLS)
                    val nonEmptyAndRequired = isFieldRequired(context, ProfileItemType.SKILLS)
                    val fieldOrderNumber = fieldOrderNumber(context, ProfileItemType.SKILLS)
                    // The title is built literally rather than through getProfileItemTypeTitle,
                    // with the same " *" suffix rule. selectedValues copies skillsAsList, so the
                    // item's list is separate from the list UserDetail returned.
                    val title = "Skills" + if (nonEmptyAndRequired) " *" else ""
                    val selectedValues: ArrayList<String> = ArrayList(userDetail.skillsAsList)
                    val item = MultiOptionItem(title, selectedValues, R.drawable.ic_skills, fieldEditable, nonEmptyAndRequired, highlightRequiredField, fieldOrderNumber)
                    itemList.add(item)
                }
            }

            if (!isOnboarding) {
                if (displayField(context, ProfileItemType.BIO, isPublic, isOnboarding, memberStatus)) {
                    val item = getUserPropertyItem(context, userDetail, ProfileItemType.BIO,highlightRequiredField)
                    itemList.add(item)
                }
            }

            if (!isOnboarding) {
                if (displayField(context, ProfileItemType.LINKEDIN, isPublic, isOnboarding, memberStatus)) {
                    // This header depends on the same LinkedIn check as the item below, so it
                    // never appears without that item outside onboarding.
                    itemList.add(HeaderItem(context.getString(R.string.profileSocialAccountsTitle)))
                }
            }

            // LinkedIn is the only field after the first six that is built during onboarding too.
            if (displayField(context, ProfileItemType.LINKEDIN, isPublic, isOnboarding, memberStatus)) {
                val item = getUserPropertyItem(context, userDetail, ProfileItemType.LINKEDIN,highlightRequiredField)
                itemList.add(item)
            }

            if (isOnboarding) {
                // Onboarding lists are reordered with
                // ProfileOptionsCompanionAddUserPropertyItemsInlinedCompareByClosure. The profile
                // list keeps its insertion order so that the headers stay above their sections.
                return itemList.sortedWith(ProfileOptionsCompanionAddUserPropertyItemsInlinedCompareByClosure<Any>())
            } else {
                return itemList
            }

        }

        /**
         * Exhaustive when over every ProfileItemType, so adding an enum constant without a
         * resource here fails compilation.
         */
        private fun getProfileItemTypeTitle(context: Context, profileItemType: ProfileItemType): String {
            return context.getString(when (profileItemType) {
                ProfileItemType.HOME_LOCATION -> R.string.profileOptionHomeLocation
                ProfileItemType.TITLE -> R.string.profileOptionPosition
                ProfileItemType.SKILLS -> R.string.profileOptionSkills
                ProfileItemType.BIO -> R.string.profileOptionDescription
                ProfileItemType.COMPANY -> R.string.profileOptionCompany
                ProfileItemType.CITY -> R.string.profileOptionCity
                ProfileItemType.LINKEDIN -> R.string.profileOptionConnectLinkedIn
                ProfileItemType.PHONE -> R.string.profileOptionPhone
                ProfileItemType.IMAGE -> R.string.profileOptionImage
                ProfileItemType.EMAIL -> R.string.profileOptionEmail
            })
        }

        /**
         * The subtitle is a hint or "no value" text, not the value itself; the value travels in
         * the PropertyOption.
         */
        private fun getProfileItemTypeSubtitle(context: Context, profileItemType: ProfileItemType): String {
            return context.getString(when (profileItemType) {
                ProfileItemType.HOME_LOCATION -> R.string.profileOptionNoHomeLocation
                ProfileItemType.TITLE -> R.string.profileOptionNoPosition
                ProfileItemType.SKILLS -> R.string.profileOptionSkills_hint
                ProfileItemType.BIO -> R.string.profileOptionNoDescription
                ProfileItemType.COMPANY -> R.string.profileOptionNoCompany
                ProfileItemType.CITY -> R.string.profileOptionNoCity
                ProfileItemType.LINKEDIN -> R.string.profileOptionNoConnectLinkedIn
                ProfileItemType.PHONE -> R.string.profileOptionNoPhone
                ProfileItemType.IMAGE -> R.string.profileOptionImage_hint
                ProfileItemType.EMAIL -> R.string.profileOptionEmail_hint
            })
        }

        /**
         * SKILLS and IMAGE get 0, which is not a valid Android resource id and so names no
         * drawable; the context parameter is unused.
         */
        private fun getProfileItemTypeIconRes(context: Context, profileItemType: ProfileItemType): Int {
            return when (profileItemType) {
                ProfileItemType.HOME_LOCATION -> R.drawable.ic_phone
                ProfileItemType.TITLE -> R.drawable.ic_position
                ProfileItemType.SKILLS -> 0
                ProfileItemType.BIO -> R.drawable.ic_bio
                ProfileItemType.COMPANY -> R.drawable.ic_company
                ProfileItemType.CITY -> R.drawable.ic_city
                ProfileItemType.LINKEDIN -> R.drawable.ic_linkedin
                ProfileItemType.PHONE -> R.drawable.ic_phone
                ProfileItemType.IMAGE -> 0
                ProfileItemType.EMAIL -> R.drawable.ic_email_notification
            }
        }

        /**
         * Builds a read-only display entry with the same title, subtitle and icon that
         * getUserPropertyItem would use for that type.
         */
        fun createUserPropertyDisplayItem(context: Context, value: String, profileItemType: ProfileItemType): PropertyDisplay {
            val title = getProfileItemTypeTitle(context, profileItemType)
            val subTitle = getProfileItemTypeSubtitle(context, profileItemType)
            val iconRes = getProfileItemTypeIconRes(context, profileItemType)
            return PropertyDisplay(title, subTitle, value, iconRes)
        }

        /**
         * The value fills both the subtitle and value slots, and the icon is 0.
         */
        fun createTextDisplayItem(title: String, value: String):PropertyDisplay  {
            return PropertyDisplay(title, value, value, 0)
        }


        /**
         * forceNonEditable overrides the is_editable flag for this item only. hideRequiredAsterisk
         * only drops the " *" from the title: fieldRequired is still passed on, so the item is
         * still treated as required.
         */
        fun getUserPropertyItem(
                context: Context,
                userDetail: UserDetail?,
                profileItemType: ProfileItemType,
                highlightRequiredField: Boolean,
                forceNonEditable: Boolean = false,
                hideRequiredAsterisk: Boolean = false
        ): PropertyItem {

            val fieldEditable = if (forceNonEditable) false else isFieldEditable(context, profileItemType)
            val fieldRequired = isFieldRequired(context, profileItemType)
            val fieldOrderNumber = fieldOrderNumber(context, profileItemType)
            val displayTitle = getProfileItemTypeTitle(context, profileItemType)
            val title = if (!hideRequiredAsterisk && fieldRequired) "$displayTitle *" else displayTitle
            val subtitle = getProfileItemTypeSubtitle(context, profileItemType)
            val iconRes = getProfileItemTypeIconRes(context, profileItemType)
            val inputType = when (profileItemType) {
                ProfileItemType.HOME_LOCATION -> Property.Companion.PropertyInputType.SELECT
                ProfileItemType.TITLE -> Property.Companion.PropertyInputType.TEXT
                ProfileItemType.SKILLS -> Property.Companion.PropertyInputType.TEXT
                ProfileItemType.BIO -> Property.Companion.PropertyInputType.TEXT_AREA
                ProfileItemType.COMPANY -> Property.Companion.PropertyInputType.TEXT
                ProfileItemType.CITY -> Property.Companion.PropertyInputType.TEXT
                ProfileItemType.LINKEDIN -> Property.Companion.PropertyInputType.TEXT
                ProfileItemType.PHONE -> Property.Companion.PropertyInputType.TEL
                ProfileItemType.IMAGE -> Property.Companion.PropertyInputType.TEXT
                ProfileItemType.EMAIL -> Property.Companion.PropertyInputType.EMAIL
            }

            // userDetail may be null here, unlike in addUserPropertyItems, in which case every
            // value is null and the item is built as empty.
            val currentValue: String? = when (profileItemType) {
                ProfileItemType.HOME_LOCATION -> userDetail?.homeLocationId
                ProfileItemType.TITLE -> userDetail?.title
                ProfileItemType.SKILLS -> userDetail?.skills
                ProfileItemType.BIO -> userDetail?.bio
                ProfileItemType.COMPANY -> userDetail?.company
                ProfileItemType.CITY -> userDetail?.city
                ProfileItemType.LINKEDIN -> userDetail?.linkedin
                ProfileItemType.PHONE -> userDetail?.phone
                ProfileItemType.IMAGE -> userDetail?.image
                ProfileItemType.EMAIL -> userDetail?.email
            }

            val propertyOptions: MutableList<PropertyOption> = ArrayList()
            val selectedOptionIndices = ArrayList<Int>()

            when (profileItemType) {

                ProfileItemType.HOME_LOCATION -> {
                    // Home location is a choice list, one option per known venue location. If
                    // APIVenueService.venueLocations is null, the item has no options and no
                    // selection.
                    APIVenueService.venueLocations?.forEach { venueLocation : VenueLocation ->
                        if (venueLocation.locationId.toString() == currentValue) {
                            // The index is taken before the add, so it equals the position of the
                            // option about to be appended. Example: location ids 4, 7, 9 with
                            // current value "7" give selectedOptionIndices [1].
                            selectedOptionIndices.add(propertyOptions.size)
                        }
                        // Each option's position argument is also its list index, since
                        // propertyOptions.size is read before that add completes.
                        propertyOptions.add(PropertyOption(venueLocation.locationId, -1, venueLocation.name, propertyOptions.size))
                    }
                }

                ProfileItemType.TITLE,
                ProfileItemType.SKILLS,
                ProfileItemType.BIO,
                ProfileItemType.COMPANY,
                ProfileItemType.CITY,
                ProfileItemType.LINKEDIN,
                ProfileItemType.PHONE,
                ProfileItemType.IMAGE,
                ProfileItemType.EMAIL -> {
                    // Text fields carry exactly one option at index 0 that holds the current text
                    // and is always selected. The value falls back to "" when AppUtil.isNull
                    // reports the value as null.
                    propertyOptions.add(PropertyOption(0, -1, if (AppUtil.isNull(currentValue)) "" else currentValue!!, 0))
                    selectedOptionIndices.add(0)
                }
            }

            // The empty flag comes from AppUtil.isNull on the raw value, so a HOME_LOCATION with
            // an id that matches no venue is still not flagged empty.
            return PropertyItem(
                    profileItemType.type,
                    title,
                    subtitle,
                    iconRes,
                    fieldEditable,
                    fieldRequired,
                    highlightRequiredField,
                    AppUtil.isNull(currentValue),
                    inputType,
                    propertyOptions,
                    selectedOptionIndices,
                    fieldOrderNumber
            )

        }

        /**
         * Reverses getUserPropertyItem. Only exactly one selected option yields a value; zero or
         * several selections store "". A null userDetail makes every assignment a no-op.
         */
        fun storeValueToUserDetail(userDetail: UserDetail?, propertyItem: PropertyItem, type: ProfileItemType) {

            val value = if (propertyItem.selectedOptions.size == 1) {
                val option = propertyItem.propertyOptions[propertyItem.selectedOptions[0]]
                when (type) {
                    // Home location stores the chosen option's propertyOptionId as a string, not
                    // its visible name, matching the locationId.toString() comparison used when
                    // the item is built.
                    ProfileItemType.HOME_LOCATION -> option.propertyOptionId.toString()
                    ProfileItemType.TITLE,
                    ProfileItemType.SKILLS,
                    ProfileItemType.BIO,
                    ProfileItemType.COMPANY,
                    ProfileItemType.CITY,
                    ProfileItemType.LINKEDIN,
                    ProfileItemType.PHONE,
                    ProfileItemType.IMAGE,
                    ProfileItemType.EMAIL -> option.value
                }
            } else {
                ""
            }

            when (type) {
                // Text fields are trimmed before storing; home location, skills and image are
                // stored exactly as read.
                ProfileItemType.HOME_LOCATION -> userDetail?.homeLocationId = value
                ProfileItemType.TITLE -> userDetail?.title = value.trim()
                ProfileItemType.SKILLS -> userDetail?.skills = value
                ProfileItemType.BIO -> userDetail?.bio = value.trim()
                ProfileItemType.COMPANY -> userDetail?.company = value.trim()
                ProfileItemType.CITY -> userDetail?.city = value.trim()
                ProfileItemType.LINKEDIN -> userDetail?.linkedin = value.trim()
                ProfileItemType.PHONE -> userDetail?.phone = value.trim()
                ProfileItemType.IMAGE -> userDetail?.image = value
                ProfileItemType.EMAIL -> userDetail?.email = value.trim()
            }

        }

        /**
         * Returns an error message for the first failed check, or null when the item is
         * acceptable. The required-field check runs before the phone pattern check, so an empty
         * required phone reports the "required" message.
         */
        fun validateItem(context: Context, propertyItem: PropertyItem, type: ProfileItemType): String? {

            val fieldRequired = isFieldRequired(context, type)

            if (fieldRequired) {

                var badValue = false

                when {
                    // With no selection, a required field always fails, including home location.
                    propertyItem.selectedOptions.size == 0 -> badValue = true
                    type == ProfileItemType.HOME_LOCATION -> {
                        // Do nothing in this case unless we introduce some logic to check if the value selected is valid
                        badValue = false
                    }
                    else -> badValue =  AppUtil.isNull(propertyItem.propertyOptions[propertyItem.selectedOptions[0]].value)
                }

                // If the value is not selected of is null return appropiate message
                if (badValue) {
                    return when (type) {
                        ProfileItemType.HOME_LOCATION -> context.getString(R.string.profileValidationError_requireHomeLocation)
                        ProfileItemType.TITLE -> context.getString(R.string.R_string_profileValidationError_requireTitle)
                        ProfileItemType.SKILLS -> context.getString(R.string.profileValidationError_requireSkills)
                        ProfileItemType.BIO -> context.getString(R.string.R_string_profileValidationError_requireBio)
                        ProfileItemType.COMPANY -> context.getString(R.string.R_string_profileValidationError_requireCompany)
                        ProfileItemType.CITY -> context.getString(R.string.profileValidationError_requireCity)
                        ProfileItemType.LINKEDIN -> context.getString(R.string.R_string_profileValidationError_requireLinkedIn)
                        ProfileItemType.PHONE -> context.getString(R.string.R_string_profileValidationError_requirePhone)
                        ProfileItemType.IMAGE -> context.getString(R.string.profileValidationError_requireImage)
                        ProfileItemType.EMAIL -> context.getString(R.string.profileValidationError_requireEmail)
                    }
                }

            }

            // The phone pattern check runs whether or not the field is required. A blank phone
            // number skips it, so an optional empty phone passes.
            if (propertyItem.selectedOptions.size > 0) {
                val option = propertyItem.propertyOptions[propertyItem.selectedOptions[0]]
                if (type == ProfileItemType.PHONE) {
                    if (!option.value.isNullOrBlank()) {
                        if (!AppUtil.validatePhoneStringPattern(option.value)) {
                            return context.getString(R.string.TextInputDialog_text_phone_validation_error)
                        }
                    }
                }
            }

            return null

        }

        /**
         * The type number is what PropertyItem receives as the item type, and fromInt maps it
         * back. Declaration order is not numeric order from BIO onward: BIO is 3 and SKILLS is 4.
         */
        enum class ProfileItemType(val type: Int) {

            HOME_LOCATION(1),
            TITLE(2),
            BIO(3),
            SKILLS(4),
            COMPANY(5),
            CITY(6),
            LINKEDIN(7),
            PHONE(8),
            IMAGE(9),
            EMAIL(10);


            /**
             * Builds the Specialities key prefix that the flag helpers extend. HOME_LOCATION maps
             * to "profile.primary_location", while every other type uses its own lowercase name.
             */
            fun toSpecialty() : String {
                return when(this) {
                    HOME_LOCATION -> {
                        "${DISPLAY_PROFILE}primary_location"
                    }
                    TITLE -> "${DISPLAY_PROFILE}title"
                    SKILLS -> "${DISPLAY_PROFILE}skills"
                    BIO -> "${DISPLAY_PROFILE}bio"
                    COMPANY -> "${DISPLAY_PROFILE}company"
                    CITY -> "${DISPLAY_PROFILE}city"
                    LINKEDIN -> "${DISPLAY_PROFILE}linkedin"
                    PHONE -> "${DISPLAY_PROFILE}phone"
                    IMAGE -> "${DISPLAY_PROFILE}image"
                    EMAIL -> "${DISPLAY_PROFILE}email"
                }
            }


            companion object {
                /**
                 * first throws NoSuchElementException when no constant has the given number, e.g.
                 * 0 or 11.
                 */
                fun fromInt(value: Int) = values().first { it.type == value }
            }

        }

    }

}
