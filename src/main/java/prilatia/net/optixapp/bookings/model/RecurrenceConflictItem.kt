/*
 * Parcelable timestamp-and-message pair that can be passed through Android Bundles and Intents.
 */
package prilatia.net.optixapp.bookings.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class RecurrenceConflictItem(
    val timestamp: Int,
    val message: String
) : Parcelable
