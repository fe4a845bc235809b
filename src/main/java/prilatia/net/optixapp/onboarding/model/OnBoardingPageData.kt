/*
 * Models one onboarding page and builds the ordered list of pages to show from an OnBoardingAssets
 * instance. buildOnBoardingPageData runs customPageBuilder for public fields, then again for
 * private fields. It puts a description page before the private pages, and only when there are
 * private pages; plan and payment pages go last. Each page holds a type constant, a progress
 * value, a flag and a list of ids. The flag is true for built-in profile fields and false for
 * custom properties. Pages travel as Parcelables, so writeToParcel and Creator must keep the same
 * field order.
 */
package prilatia.net.optixapp.onboarding.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import prilatia.net.optixapp.dataModels.ProfileOptions
import prilatia.net.optixapp.dataModels.Property
import prilatia.net.optixapp.dataModels.User

/**
 * In builder output, pageProgressValue equals the number of ids the page covers: 1 for
 * single-field pages, the list size for grouped text pages. propertyIds holds ProfileItemType.type
 * values when forBasicProfile is true and custom propertyId values when it is false. The default
 * list is a new instance for each call.
 */
class OnBoardingPageData(val pageType: Int, val pageProgressValue: Int, val forBasicProfile: Boolean? = null, val propertyIds: ArrayList<Int> = ArrayList()): Parcelable {

    override fun describeContents(): Int {
        // Returns 0 because the parcel carries only ints and no file descriptors.
        return 0
    }

    /**
     * Writes in a fixed order: type, progress, flag, count, then each id. Creator.createFromParcel
     * reads in exactly this order, so a reorder or added field here needs the same change there.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(pageType)
        dest.writeInt(pageProgressValue)
        // A presence flag precedes the value; null is written as a single 0
        if (forBasicProfile != null) {
            dest.writeInt(1)
            // Example: true becomes the ints 1,1 and false becomes 1,0, so the reader can tell
            // false from null.
            dest.writeInt(if (forBasicProfile) 1 else 0)
        } else {
            dest.writeInt(0)
        }
        // Both branches yield propertyIds.size. The count must come before the ids so the reader
        // knows how many ints follow; for example, [5, 9] is written as 2, 5, 9.
        val propertyIdSize: Int = if (propertyIds.isEmpty()) {
            0
        } else {
            propertyIds.size
        }
        dest.writeInt(propertyIdSize)
        for (id: Int in propertyIds) {
            dest.writeInt(id)
        }
    }

    /**
     * Rebuilds an OnBoardingPageData by reading ints in the same order writeToParcel wrote them.
     */
    class Creator: Parcelable.Creator<OnBoardingPageData> {
        override fun createFromParcel(source: Parcel): OnBoardingPageData {
            val pageType: Int = source.readInt()
            val pageProgressValue: Int = source.readInt()
            // Reads the presence int first and reads the value int only when the presence int is
            // nonzero. This mirrors the writer's one-int form for null and two-int form otherwise.
            val forBasicProfile: Boolean? = if (source.readInt() != 0) source.readInt() != 0 else null
            val tmpIntPropertyIds = ArrayList<Int>()
            var propertyIdSize = source.readInt()
            // Counts the stored size down to zero. A count of 0 reads no ids and gives an empty
            // list.
            while (propertyIdSize != 0) {
                val id = source.readInt()
                tmpIntPropertyIds.add(id)
                propertyIdSize--
            }

            return OnBoardingPageData(
                pageType,
                pageProgressValue,
                forBasicProfile,
                tmpIntPropertyIds
            )
        }

        override fun newArray(size: Int): Array<OnBoardingPageData?> {
            // Called by the framework to allocate arrays of this type; the slots start as null.
            return arrayOfNulls(size)
        }
    }

    companion object {

        /**
         * Values stored in pageType; they cross the parcel as plain ints, so changing a number
         * changes how already-parcelled pages are read.
         */
        const val TYPE_PUBLIC_USER_DETAIL_TEXT = 0
        const val TYPE_PRIVATE_USER_DETAIL_TEXT = 1
        const val TYPE_CUSTOM_PROPERTIES_TEXT = 2
        const val TYPE_PROPERTIES_SKILLS = 3
        const val TYPE_PROPERTIES_IMAGE = 4
        const val TYPE_PROPERTIES_MULTILINE = 5
        const val TYPE_PROPERTIES_SINGLE_SELECT = 6
        const val TYPE_PROPERTIES_MULTI_SELECT = 7
        const val TYPE_PRIVATE_DESCRIPTION_SCREEN = 8
        const val TYPE_PLAN_SELECTION = 9
        const val TYPE_PAYMENT_SELECTION = 10

        @JvmField
        val CREATOR: Parcelable.Creator<OnBoardingPageData> = Creator()

        /*
            This method builds the OnBoardingPageData needed to display the defined information
            that is needed to setup a users' profile. If a space has required info specified it will
            pull that list and construct the list of single and multi text and also image page types
            to display to users during onboarding. The builder will add further steps based on
            whether a user is to be assigned a membership plan or make a payment.
         */
        @JvmStatic
        fun buildOnBoardingPageData(context: Context, onBoardingAssets: OnBoardingAssets): ArrayList<OnBoardingPageData> {
            // The result order is the display order: public pages, the optional private block,
            // plan, then payment.
            val profilePageListData = ArrayList<OnBoardingPageData>()
            val publicOnBoardingAssets = customPageBuilder(context, onBoardingAssets, true)
            profilePageListData.addAll(publicOnBoardingAssets)

            val privateOnBoardingAssets = customPageBuilder(context, onBoardingAssets, false)
            // The description screen is added only when at least one private page exists, so users
            // never see an intro to an empty section.
            if (privateOnBoardingAssets.size > 0) {
                profilePageListData.add(
                    OnBoardingPageData(
                        TYPE_PRIVATE_DESCRIPTION_SCREEN,
                        1
                    )
                )
                profilePageListData.addAll(privateOnBoardingAssets)
            }

            // The plan page is appended after all profile pages and has progress 1.
            if (OnBoardingAssets.isPlanRequiredAndNotOriginallySet(context, onBoardingAssets)) {
                profilePageListData.add(OnBoardingPageData(TYPE_PLAN_SELECTION, 1))
            }

            // At most one payment page is added. It is added when payment is required and not
            // originally set, or else when the payment-method requirements hold and a method is
            // set. Both cases add the same page.
            if (OnBoardingAssets.isPaymentRequiredAndNotOriginallySet(onBoardingAssets)) {
                profilePageListData.add(OnBoardingPageData(TYPE_PAYMENT_SELECTION, 1))
            } else if (OnBoardingAssets.checkPaymentMethodRequirements(onBoardingAssets) && OnBoardingAssets.isPaymentMethodSet(onBoardingAssets)) {
                profilePageListData.add(OnBoardingPageData(TYPE_PAYMENT_SELECTION, 1))
            }
            return profilePageListData
        }

        /*
            Build the important details/properties required for this page data depending on whether the page is for the public space
            or other private spaces. Set the page data into filters of output required to display based on type of display. Text
            based inputs will be added to a list until the data set is exhaustive while other types of data input types such as Selects
            and Checkboxes for example will construct and add new OnBoardingPageData models to an array to display.
         */
        private fun customPageBuilder(context: Context, onBoardingAssets: OnBoardingAssets, isPublic: Boolean): ArrayList<OnBoardingPageData> {
            // Built-in pages come in a fixed order: image, home location, grouped text fields,
            // bio, skills. Custom property pages follow. The isPublic argument decides which
            // fields pass displayField and which custom groups are used.
            val tmpPageListData = ArrayList<OnBoardingPageData>()
            if (ProfileOptions.displayField(context, ProfileOptions.Companion.ProfileItemType.IMAGE, isPublic, true, onBoardingAssets.memberStatus)) {
                // A null userDetail or null image is passed as an empty string, so
                // User.isUsingDefaultPhoto decides in those cases too.
                if (User.isUsingDefaultPhoto((onBoardingAssets.userDetail?.image ?: ""))) {
                    tmpPageListData.add(
                        OnBoardingPageData(
                            TYPE_PROPERTIES_IMAGE,
                            1,
                            true, arrayListOf(ProfileOptions.Companion.ProfileItemType.IMAGE.type)
                        )
                    )
                }
            }

            if (ProfileOptions.displayField(context, ProfileOptions.Companion.ProfileItemType.HOME_LOCATION, isPublic, true, onBoardingAssets.memberStatus)) {
                // The == true check means a null userDetail or a null homeLocationId adds no page.
                // Only a present, empty value does. The same rule holds for city, company, title,
                // linkedin, phone, bio and skills below.
                if (onBoardingAssets.userDetail?.homeLocationId?.isEmpty() == true) {
                    tmpPageListData.add(
                        OnBoardingPageData(
                            TYPE_PROPERTIES_SINGLE_SELECT,
                            1,
                            true, arrayListOf(ProfileOptions.Companion.ProfileItemType.HOME_LOCATION.type)
                        )
                    )
                }
            }

            // Collects the empty built-in text fields into one shared page. Despite the name,
            // private runs use it too.
            val tmpPublicTextPropertyIds = ArrayList<Int>()

            if (ProfileOptions.displayField(context, ProfileOptions.Companion.ProfileItemType.CITY, isPublic, true, onBoardingAssets.memberStatus)) {
                if (onBoardingAssets.userDetail?.city?.isEmpty() == true) {
                    tmpPublicTextPropertyIds.add(ProfileOptions.Companion.ProfileItemType.CITY.type)
                }
            }

            if (ProfileOptions.displayField(context, ProfileOptions.Companion.ProfileItemType.COMPANY, isPublic, true, onBoardingAssets.memberStatus)) {
                if (onBoardingAssets.userDetail?.company?.isEmpty() == true) {
                    tmpPublicTextPropertyIds.add(ProfileOptions.Companion.ProfileItemType.COMPANY.type)
                }
            }

            if (ProfileOptions.displayField(context, ProfileOptions.Companion.ProfileItemType.TITLE, isPublic, true, onBoardingAssets.memberStatus)) {
                if (onBoardingAssets.userDetail?.title?.isEmpty() == true) {
                    tmpPublicTextPropertyIds.add(ProfileOptions.Companion.ProfileItemType.TITLE.type)
                }
            }

            if (ProfileOptions.displayField(context, ProfileOptions.Companion.ProfileItemType.LINKEDIN, isPublic, true, onBoardingAssets.memberStatus)) {
                if (onBoardingAssets.userDetail?.linkedin?.isEmpty() == true) {
                    tmpPublicTextPropertyIds.add(ProfileOptions.Companion.ProfileItemType.LINKEDIN.type)
                }
            }

            if (ProfileOptions.displayField(context, ProfileOptions.Companion.ProfileItemType.PHONE, isPublic, true, onBoardingAssets.memberStatus)) {
                if (onBoardingAssets.userDetail?.phone?.isEmpty() == true) {
                    tmpPublicTextPropertyIds.add(ProfileOptions.Companion.ProfileItemType.PHONE.type)
                }
            }

            // Builds one page for all collected text fields. Example: if only city and phone are
            // empty, the page gets progress 2 and ids [CITY.type, PHONE.type]. Its type is the
            // public or private detail-text type, depending on isPublic.
            if (tmpPublicTextPropertyIds.size > 0) {
                if (isPublic) {
                    tmpPageListData.add(
                        OnBoardingPageData(
                            TYPE_PUBLIC_USER_DETAIL_TEXT,
                            tmpPublicTextPropertyIds.size,
                            true,
                            (tmpPublicTextPropertyIds)
                        )
                    )
                } else {
                    tmpPageListData.add(
                        OnBoardingPageData(
                            TYPE_PRIVATE_USER_DETAIL_TEXT,
                            tmpPublicTextPropertyIds.size,
                            true,
                            (tmpPublicTextPropertyIds)
                        )
                    )
                }
            }

            // A bio gets its own multiline page rather than joining the grouped text page.
            if (ProfileOptions.displayField(context, ProfileOptions.Companion.ProfileItemType.BIO, isPublic, true, onBoardingAssets.memberStatus)) {
                if (onBoardingAssets.userDetail?.bio?.isEmpty() == true) {
                    tmpPageListData.add(
                        OnBoardingPageData(
                            TYPE_PROPERTIES_MULTILINE,
                            1,
                            true,
                            arrayListOf(ProfileOptions.Companion.ProfileItemType.BIO.type)
                        )
                    )
                }
            }

            if (ProfileOptions.displayField(context, ProfileOptions.Companion.ProfileItemType.SKILLS, isPublic, true, onBoardingAssets.memberStatus)) {
                if (onBoardingAssets.userDetail?.skills?.isEmpty() == true) {
                    tmpPageListData.add(
                        OnBoardingPageData(
                            TYPE_PROPERTIES_SKILLS,
                            1,
                            true,
                            (arrayListOf(ProfileOptions.Companion.ProfileItemType.SKILLS.type))
                        )
                    )
                }
            }

            // Custom property groups come from the public or private collection to match the
            // built-in fields above.
            val tmpPropertyGroups = if (isPublic) {
                onBoardingAssets.publicCustomPropertyGroups
            } else {
                onBoardingAssets.privateCustomPropertyGroups
            }

            // Within a group, consecutive text-like properties are buffered into one page. The
            // buffer is flushed whenever a select, multiple or text-area property appears, so page
            // order follows property order. Example: A(text), B(text), C(select), D(text) gives a
            // text page [A,B] with progress 2, a single-select page [C], then a text page [D].
            for (propertyGroup in tmpPropertyGroups) {
                var tmpPropertyIds = ArrayList<Int>()
                // A group with null properties is treated as empty and adds nothing.
                for (property in propertyGroup.properties ?: listOf()) {
                    if (property.getInputType() == Property.Companion.PropertyInputType.MULTIPLE
                        || property.getInputType() == Property.Companion.PropertyInputType.SELECT
                        || property.getInputType() == Property.Companion.PropertyInputType.TEXT_AREA) {
                        if (tmpPropertyIds.size > 0) {
                            tmpPageListData.add(
                                OnBoardingPageData(
                                    TYPE_CUSTOM_PROPERTIES_TEXT,
                                    tmpPropertyIds.size,
                                    false,
                                    tmpPropertyIds
                                )
                            )
                            // The buffer is replaced, not cleared, because the page just added
                            // keeps a reference to the old list.
                            tmpPropertyIds = ArrayList()
                        }
                        // Each select, multiple or text-area property gets its own page of
                        // progress 1, with forBasicProfile false.
                        var multiArrayList = ArrayList<Int>()
                        multiArrayList.add(property.propertyId)
                        when (property.getInputType()) {
                            Property.Companion.PropertyInputType.SELECT -> {
                                tmpPageListData.add(
                                    OnBoardingPageData(
                                        TYPE_PROPERTIES_SINGLE_SELECT,
                                        1,
                                        false,
                                        multiArrayList
                                    )
                                )
                            }
                            Property.Companion.PropertyInputType.MULTIPLE -> {
                                tmpPageListData.add(
                                    OnBoardingPageData(
                                        TYPE_PROPERTIES_MULTI_SELECT,
                                        1,
                                        false,
                                        multiArrayList
                                    )
                                )
                            }
                            Property.Companion.PropertyInputType.TEXT_AREA -> {
                                tmpPageListData.add(
                                    OnBoardingPageData(
                                        TYPE_PROPERTIES_MULTILINE,
                                        1,
                                        false,
                                        multiArrayList
                                    )
                                )
                            }
                            else -> {}
                        }
                    } else {
                        // Every other input type is treated as plain text and buffered for the
                        // next grouped page.
                        tmpPropertyIds.add(property.propertyId)
                    }
                }
                if (tmpPropertyIds.size > 0) {
                    tmpPageListData.add(
                        OnBoardingPageData(
                            TYPE_CUSTOM_PROPERTIES_TEXT,
                            tmpPropertyIds.size,
                            false,
                            (tmpPropertyIds)
                        )
                    )
                }
            }
            // May be empty when no fields need input and no groups have properties. In that case
            // buildOnBoardingPageData also skips the private description screen.
            return tmpPageListData
        }
    }
}
