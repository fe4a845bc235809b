/*
 * Holds a message with its screen, title, link and dismiss, repeat and authenticate or select
 * flags; every field is nullable, and @Parcelize generates the Parcelable code.
 */
package prilatia.net.optixapp.dataModels

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

import prilatia.net.optixapp.type.MobileAppCheckScreen

@Parcelize
class MobileAppCheckInfo(
        val message: String?,
        val messageScreen: MobileAppCheckScreen?,
        val title: String?,
        val canvasUrl: String?,
        val dismissible: Boolean?,
        val linkTo: String?,
        val linkText: String?,
        val doNotRepeatUntil: Int?,
        val shouldAuthenticate: Boolean?,
        val shouldSelectOrganization: Boolean?,
        val shouldSelectLocation: Boolean?) : Parcelable
