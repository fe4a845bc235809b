/*
 * Defines the contract between the profile screen and its view model. The view model loads, edits
 * and saves the user's profile, custom properties, home location and picture. The view receives
 * the results through the View callbacks as ProfileInfo objects or as error details.
 */
package prilatia.net.optixapp.user.ui

import android.graphics.Bitmap

import androidx.fragment.app.DialogFragment

import java.util.ArrayList

import prilatia.net.optixapp.dataModels.Property
import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.dataModels.UserDetail
import prilatia.net.optixapp.utilities.Lifecycle

interface MyProfileLifeCycle {
    interface View : Lifecycle.View {
        fun showRefreshing(refreshing: Boolean, instant: Boolean)
        fun updateUserDetailListView(profileInfo: MyProfileViewModel.ProfileInfo)
        fun updatedUserInfo(profileInfo: MyProfileViewModel.ProfileInfo)
        fun finishWithError(error: String)
        fun showError(code: Int, message: String, detail: String)
        /**
         * The dialog is nullable, matching the nullable dialog parameters of the ViewModel
         * methods.
         */
        fun dismissDialog(dialog: DialogFragment?)
    }

    interface ViewModel : Lifecycle.ViewModel {
        val user: User
        fun getProfileInfo()
        fun setCustomProperty(dialog: DialogFragment?, property: Property, value: String)
        /**
         * Overload for multi-value properties, which takes a list of values in place of a single
         * string.
         */
        fun setCustomProperty(dialog: DialogFragment?, property: Property, valuesList: ArrayList<String>)
        fun updateUserInfo(firstname: String, lastname: String, city: String, phone: String, company: String, title: String)
        /**
         * A read-only property, which implementations may compute on each access.
         */
        val hasChanged: Boolean
        fun updateHomeLocation(dialog: DialogFragment?, userDetail: UserDetail, homeLocationId: Int)
        fun updateExtendedUserProfile(userDetail: UserDetail)
        fun setProfilePic(bitmap: Bitmap)
    }
}
