/*
 * Builds a parcelable, app-side copy of a bookable resource from a ResourceFragment query result.
 * It flattens the resource's location, booking policy, prices, images and amenities into plain
 * fields, using defaults for missing values. A Resource moves between Android components by being
 * written with writeToParcel and rebuilt through CREATOR, which calls the Parcel constructor. Both
 * sides must handle the same fields in the same order. Identity rests on wsId alone, which both
 * equals and getWorkspace use.
 */
package prilatia.net.optixapp.dataModels

import android.os.Parcel
import android.os.Parcelable

import prilatia.net.optixapp.fragment.ResourceFragment
import prilatia.net.optixapp.type.TimeUnit
import prilatia.net.optixapp.utilities.AppUtil

class Resource : Parcelable {
    @JvmField
    val wsId: Int

    /**
     * Mutable so the favourite state can change after creation; it starts from is_favorite, or
     * false when that is null.
     */
    @JvmField
    var isFavorite: Boolean

    @JvmField
    val title: String
    @JvmField
    val bookable: Boolean
    @JvmField
    var locationId: Int
    @JvmField
    var locationName: String
    /**
     * Defaults to "UTC" when the location or the parcel supplies no timezone.
     */
    @JvmField
    var locationTimezone: String
    val capacity: Int
    val prices: List<Price>
    val imgLarge: String
    @JvmField
    val imgThumb: String
    val resDescription: String
    val resDirection: String
    val resSize: Float
    /**
     * Initialised here rather than in a constructor so both constructors can fill it: the fragment
     * constructor with addAll and the Parcel constructor with readTypedList.
     */
    val amenities = ArrayList<Amenity>()
    val fromNonSpecificBookingResourceType: Boolean
    @JvmField
    val available24_7: Boolean
    val minimumBooking: Int
    val maximumBooking: Int
    /**
     * Advance-booking amounts pair with the two unit fields below; a missing amount becomes 0 and
     * a missing unit becomes TimeUnit.$UNKNOWN.
     */
    val minAdvanceBooking: Int
    val maxAdvanceBooking: Int
    val minAdvanceBookingUnit: TimeUnit
    val maxAdvanceBookingUnit: TimeUnit
    val editableBeforeStart: Int
    val allowInvitee: Boolean
    val images: ArrayList<String>

    /**
     * Creates a new Resource
     * @param resource : The source ResourceFragment for creation
     */
    constructor(resource: ResourceFragment) {
        wsId = AppUtil.parseStringToInt(resource.resource_id())
        locationId = AppUtil.parseStringToInt(resource.location().location_id())
        locationName = resource.location().name() ?: ""
        locationTimezone = resource.location().timezone() ?: "UTC"
        title = resource.name() ?: ""
        val bookingPolicy = resource.booking_policy()
        // For example, is_bookable true with is_bookable_by_admins_only true gives false; only
        // true with false gives true.
        bookable = bookingPolicy.is_bookable() && (!bookingPolicy.is_bookable_by_admins_only())
        capacity = resource.capacity() ?: 0
        val listPrices = resource.prices()
            .map { priceFragment -> Price(priceFragment.fragments().priceFragment()) }
        prices = listPrices.toList()

        // imgLarge and imgThumb both take the first image's URL, or "" when there are no images or
        // that URL is null.
        imgLarge = if (resource.images().size > 0) {
            resource.images()[0].fragments().imageFragment().url() ?: ""
        } else
            ""

        imgThumb = if (resource.images().size > 0) {
            resource.images()[0].fragments().imageFragment().url() ?: ""
        } else
            ""

        images = ArrayList()
        // map is used only for its side effect: every image URL is appended in order, with a null
        // URL stored as "", so images[0] matches imgLarge whenever a first image exists.
        resource.images().map { image -> images.add(image.fragments().imageFragment().url() ?: "") }

        available24_7 = bookingPolicy.is_bookable_outside_service_hours()
        minimumBooking = bookingPolicy.min_booking_duration_sec()
        maximumBooking = bookingPolicy.max_booking_duration_sec()
        minAdvanceBooking = bookingPolicy.min_advance_booking_time() ?: 0
        maxAdvanceBooking = bookingPolicy.max_advance_booking_time() ?: 0
        minAdvanceBookingUnit = bookingPolicy.min_advance_booking_unit() ?: TimeUnit.`$UNKNOWN`
        maxAdvanceBookingUnit = bookingPolicy.max_advance_booking_unit() ?: TimeUnit.`$UNKNOWN`
        editableBeforeStart = bookingPolicy.editable_before_start_sec()
        allowInvitee = bookingPolicy.can_have_invitees()
        // Amenities stay empty when the fragment has none; otherwise each one gets its id parsed
        // to Int and a missing image stored as "".
        if (resource.amenities() != null) {
            val listAmenity = resource.amenities()!!
                .map { amenityFragment ->
                    Amenity(
                        AppUtil.parseStringToInt(amenityFragment.amenity_id()),
                        amenityFragment.name(),
                        amenityFragment.description(),
                        amenityFragment.image() ?: ""
                    )
                }
            amenities.addAll(listAmenity.toList())
        }
        resDescription = resource.description() ?: ""
        resDirection = resource.directions() ?: ""
        resSize = if (resource.size_sq_meters() != null) resource.size_sq_meters()!!.toFloat() else 0f
        fromNonSpecificBookingResourceType = resource.type().fragments().resourceTypeFragment().has_nonspecific_bookings()

        isFavorite = if (resource.is_favorite() != null) {
            resource.is_favorite()!!
        } else {
            false
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other shifts every later read.
     */
    constructor(`in`: Parcel) {
        wsId = `in`.readInt()
        locationId = `in`.readInt()
        locationName = `in`.readString() ?: ""
        locationTimezone = `in`.readString() ?: "UTC"
        title = `in`.readString() ?: ""
        bookable = `in`.readByte().toInt() == 1
        capacity = `in`.readInt()
        // Prices travel inside a PriceWrapper parcelable, and the !! throws if the wrapper comes
        // back null.
        prices = `in`.readParcelable<PriceWrapper>(PriceWrapper::class.java.classLoader)!!.list
        available24_7 = `in`.readByte().toInt() == 1
        minimumBooking = `in`.readInt()
        maximumBooking = `in`.readInt()
        minAdvanceBooking = `in`.readInt()
        maxAdvanceBooking = `in`.readInt()
        // The units were written as enum names, so valueOf maps them back to the same constants.
        minAdvanceBookingUnit = TimeUnit.valueOf(`in`.readString() ?: "")
        maxAdvanceBookingUnit = TimeUnit.valueOf(`in`.readString() ?: "")
        editableBeforeStart = `in`.readInt()
        allowInvitee = `in`.readByte().toInt() == 1
        imgLarge = `in`.readString() ?: ""
        imgThumb = `in`.readString() ?: ""
        `in`.readTypedList(amenities, Amenity.CREATOR)
        resDescription = `in`.readString() ?: ""
        resDirection = `in`.readString() ?: ""
        resSize = `in`.readFloat()
        fromNonSpecificBookingResourceType = `in`.readByte().toInt() == 1
        isFavorite = `in`.readByte().toInt() == 1
        images = ArrayList()
        `in`.readStringList(images)
    }

    /**
     * Booleans are written as the bytes 1 or 0, which the Parcel constructor turns back into
     * booleans by comparing with 1.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(wsId)
        dest.writeInt(locationId)
        dest.writeString(locationName)
        dest.writeString(locationTimezone)
        dest.writeString(title)
        dest.writeByte((if (bookable) 1 else 0).toByte())
        dest.writeInt(capacity)
        dest.writeParcelable(PriceWrapper(prices), flags)
        dest.writeByte((if (available24_7) 1 else 0).toByte())
        dest.writeInt(minimumBooking)
        dest.writeInt(maximumBooking)
        dest.writeInt(minAdvanceBooking)
        dest.writeInt(maxAdvanceBooking)
        dest.writeString(minAdvanceBookingUnit.name)
        dest.writeString(maxAdvanceBookingUnit.name)
        dest.writeInt(editableBeforeStart)
        dest.writeByte((if (allowInvitee) 1 else 0).toByte())
        dest.writeString(imgLarge)
        dest.writeString(imgThumb)
        dest.writeTypedList(amenities)
        dest.writeString(resDescription)
        dest.writeString(resDirection)
        dest.writeFloat(resSize)
        dest.writeByte((if (fromNonSpecificBookingResourceType) 1 else 0).toByte())
        dest.writeByte((if (isFavorite) 1 else 0).toByte())
        dest.writeStringList(images)
    }

    /**
     * Two resources are equal when their wsId values match, whatever their other fields hold.
     */
    override fun equals(obj: Any?): Boolean {
        return obj is Resource && obj.wsId == this.wsId
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        var MAX_AVAILABLE_TIME = 1440

        /**
         * Linear scan that returns the first resource whose wsId equals workspaceId, or null when
         * none match or the list is empty.
         */
        fun getWorkspace(resourceList: List<Resource>, workspaceId: Int): Resource? {
            for (resource in resourceList) {
                if (resource.wsId == workspaceId)
                    return resource
            }
            return null
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Resource> = object : Parcelable.Creator<Resource> {
            override fun createFromParcel(`in`: Parcel): Resource {
                return Resource(`in`)
            }

            override fun newArray(size: Int): Array<Resource?> {
                return arrayOfNulls(size)
            }
        }
    }
}
