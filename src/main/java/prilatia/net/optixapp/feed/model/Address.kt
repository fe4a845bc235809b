/*
 * Holds the four parts of a postal address as a Parcelable data class, with each field marked
 * @Expose for Gson.
 */
package prilatia.net.optixapp.feed.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Address(
    @Expose val streetAddress: String,
    @Expose val addressLocality: String,
    @Expose val addressRegion: String,
    @Expose val addressCountry: String
): Parcelable
