/*
 * Shows a searchable list of venues, each followed by its locations, and reports which location
 * the user picks. showVenueLocations builds a NetworkAdapter that flattens each NetworkItem into
 * one header row and then its location rows. The selected network comes first and the rest are
 * ordered by venue name. searchFilter rebuilds that flat list from the full input and redraws it.
 * Taps go through OnLocationSelectedListener: a location pick goes to the host
 * VenueLocationSelectionActivity and an info tap opens the location profile screen.
 */
package prilatia.net.optixapp.venue.venueLocation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import prilatia.net.optixapp.R
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.PersistenceUtil
import prilatia.net.optixapp.utilities.loadSquareAvatar

class VenueLocationSelectionFragment : Fragment() {
    /**
     * Set only in onCreateView, so showVenueLocations must not be called before the view is
     * created or this lateinit access throws.
     */
    lateinit var recyclerView: RecyclerView

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val returnView = inflater.inflate(R.layout.fragment_venue_location_selection_directory, container, false)
        recyclerView = returnView.findViewById(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        return returnView
    }

    fun showVenueLocations(networkItems: ArrayList<VenueLocationSelectionViewModel.NetworkItem>) {
        // Shows nothing if the fragment is not attached to a context.
        val context = context ?: return
        val listener = object : OnLocationSelectedListener {
            // The host activity must be a VenueLocationSelectionActivity for this cast to succeed
            // when a location is tapped.
            override fun onLocationSelected(venueId: Int, locationId: Int) {
                (activity as VenueLocationSelectionActivity).selectedVenueLocation(venueId, locationId)
            }

            override fun onInfoClicked(locationId: Int) {
                OptixNavUtils.Venue.showVenueLocationProfile(this@VenueLocationSelectionFragment.context, locationId)
            }
        }
        val adapter = NetworkAdapter(context, networkItems, listener)
        recyclerView.adapter = adapter
    }


    /**
     * networkItems keeps the unfiltered input, so every search starts from the full data and not
     * from the previous result.
     */
    inner class NetworkAdapter(
            val context: Context,
            private val networkItems: ArrayList<VenueLocationSelectionViewModel.NetworkItem>,
            val callback: OnLocationSelectedListener?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val inflater: LayoutInflater
        /**
         * These are the flat header and location rows that are actually displayed;
         * convertNetworkItems clears and refills this list.
         */
        val items = ArrayList<NetworkAdapterItem>()

        init {
            this.inflater = LayoutInflater.from(context)
            convertNetworkItems(networkItems)
        }

        fun searchFilter(filter: String) {
            val tempItems = ArrayList<VenueLocationSelectionViewModel.NetworkItem>()
            for (container in this.networkItems) {
                // Works on a copy, so narrowing venueLocations below replaces the list only on the
                // copy and never on the stored item.
                val tempContainer = VenueLocationSelectionViewModel.NetworkItem(container.venue, container.venueLocations, container.isSelectedNetwork)
                // A venue whose name matches keeps all its locations; otherwise it keeps only the
                // locations whose names match, ignoring case. For example, "park" on venue "Hub"
                // with locations "Park St" and "Main" keeps only "Park St", and the venue drops
                // out if no location matches. An empty filter matches everything.
                var containsFilter = tempContainer.venue.name.contains(filter, true)
                if (!containsFilter) {
                    tempContainer.venueLocations = tempContainer.venueLocations.filter { it.name.contains(filter, true) }
                    containsFilter = tempContainer.venueLocations.isNotEmpty()
                }
                if (containsFilter) {
                    tempItems.add(tempContainer)
                }
            }
            convertNetworkItems(tempItems)
            notifyDataSetChanged()
        }

        /**
         * Sorts the given list in place, so the first call from init reorders the caller's list
         * itself.
         */
        private fun convertNetworkItems(tempItems: ArrayList<VenueLocationSelectionViewModel.NetworkItem>) {
            items.clear()
            val localItems = ArrayList<NetworkAdapterItem>()

            // Selected network first, the rest ordered by venue name
            tempItems.run {
                if (size > 1) {
                    sortBy { it.venue.name }
                }
                if (size > 1) {
                    // Kotlin's sort is stable, so this second sort keeps name order within each
                    // group. For example, A, B and C with only C selected first become A, B, C and
                    // then C, A, B.
                    sortByDescending { it.isSelectedNetwork }
                }
            }
            for (container in tempItems) {
                // Header rows carry -1 as locationId because they stand for a venue, not a
                // location.
                items.add(NetworkAdapterItem(NetworkAdapterItem.TYPE_NETWORK_VENUE,
                        container.venue.venueId, -1,
                        container.venue.name,
                        container.venue.logoImageUrl))

                for (venueLocation in container.venueLocations) {
                    // Uses the large image of the first gallery entry, or null when there is no
                    // gallery or it is empty.
                    val icon = venueLocation.gallery?.firstOrNull()?.imageUrl?.large

                    items.add(NetworkAdapterItem(NetworkAdapterItem.TYPE_NETWORK_VENUE_LOCATION,
                            venueLocation.venueId,
                            venueLocation.locationId,
                            venueLocation.name,
                            icon
                    ))
                }
            }

        }

        /**
         * Header row holder that adds 16dp of horizontal padding to the title layout.
         */
        inner class VenueItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val textView: TextView = itemView.findViewById(R.id.titleTextView)
            private val titleLayout: ViewGroup = itemView.findViewById(R.id.titleLayout)

            init {
                titleLayout.setPadding(AppUtil.dpToPixel(16f), 0, AppUtil.dpToPixel(16f), 0)
            }
        }

        inner class VenueLocationItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val textView: TextView = itemView.findViewById(R.id.textView)
            val imageView: ImageView = itemView.findViewById(R.id.imageView)
            val iconImageView: ImageView = itemView.findViewById(R.id.iconImageView)
            val checkImageView: ImageView = itemView.findViewById(R.id.checkImageView)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            // The view type picks the cast. onCreateViewHolder creates holders by the same type,
            // so each holder matches its row.
            if (getItemViewType(position) == NetworkAdapterItem.TYPE_NETWORK_VENUE) {
                val venueHolder = holder as VenueItemViewHolder
                venueHolder.textView.text = item.name
            } else {
                val venueLocationHolder = holder as VenueLocationItemViewHolder
                // Listeners are set again on every bind, so a recycled row reports its current
                // item and not the one it showed before.
                venueLocationHolder.itemView.setOnClickListener { callback?.onLocationSelected(item.venueId, item.locationId) }
                venueLocationHolder.textView.text = item.name
                // A missing icon is passed as an empty string, and the image is drawn at 56dp.
                venueLocationHolder.imageView.loadSquareAvatar(item.icon
                        ?: "", AppUtil.dpToPixel(56f), item.locationId, item.name, null)
                venueLocationHolder.iconImageView.setBackgroundResource(R.drawable.ic_info)
                venueLocationHolder.iconImageView.setOnClickListener { callback?.onInfoClicked(item.locationId) }
                // Compares the row with the persisted selected location id. Both branches set
                // visibility, so a recycled row never keeps an old check mark.
                if (item.locationId == PersistenceUtil.getSelectedVenueLocationId(context)) {
                    venueLocationHolder.checkImageView.visibility = View.VISIBLE
                } else {
                    venueLocationHolder.checkImageView.visibility = View.GONE
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Any type other than TYPE_NETWORK_VENUE gets a location row.
            if (viewType == NetworkAdapterItem.TYPE_NETWORK_VENUE) {
                val itemView = inflater.inflate(R.layout.bold_header, parent, false)
                return VenueItemViewHolder(itemView)
            } else {
                val itemView = inflater.inflate(R.layout.list_item_venue_location, parent, false)
                return VenueLocationItemViewHolder(itemView)
            }
        }

        override fun getItemViewType(position: Int): Int {
            return items[position].type
        }

        override fun getItemCount(): Int {
            return items.size
        }

    }

    /**
     * One displayed row; type is one of the two constants below.
     */
    class NetworkAdapterItem(val type: Int, val venueId: Int, val locationId: Int, val name: String?, val icon: String?) {

        companion object {
            const val TYPE_NETWORK_VENUE = 1
            const val TYPE_NETWORK_VENUE_LOCATION = 2
        }
    }

    interface OnLocationSelectedListener {
        fun onLocationSelected(venueId: Int, locationId: Int)

        fun onInfoClicked(locationId: Int)
    }

}
