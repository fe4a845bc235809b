/*
 * Shows a list of city items, each row a title above a subtitle. The whole list is replaced at
 * once when new items arrive.
 */
package prilatia.net.optixapp.login

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import prilatia.net.optixapp.R

/**
 * The cities predicted for the search text (SearchCityActivity); a tap goes to the click listener,
 * which reads the city back by position.
 */
class CityListAdapter(context: Context, private val onClickListener: View.OnClickListener) :
        RecyclerView.Adapter<CityListAdapter.CityViewHolder>() {

    /** A city (title) and its region and country (subTitle). */
    data class CityItem(val title: String, val subTitle: String)

    private val inflater = LayoutInflater.from(context)
    /**
     * The adapter's own list: setCities empties and refills it, so later changes to the caller's
     * list do not reach the adapter.
     */
    private val cities = ArrayList<CityItem>()

    fun setCities(cities: List<CityItem>) {
        this.cities.clear()
        this.cities.addAll(cities)
        /**
         * A full refresh is used because any row may have changed; passing an empty list clears
         * every row.
         */
        notifyDataSetChanged()
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 until getItemCount(), so the
     * listener must use the row's current adapter position.
     */
    fun getCity(position: Int): CityItem = cities[position]

    override fun getItemCount(): Int = cities.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CityViewHolder {
        val view = inflater.inflate(R.layout.list_item_city, parent, false)
        // One listener serves every row and receives only the clicked View, so it has to work out
        // the position itself before calling getCity.
        view.setOnClickListener(onClickListener)
        return CityViewHolder(view)
    }

    override fun onBindViewHolder(holder: CityViewHolder, position: Int) {
        val city = cities[position]
        holder.titleTextView.text = city.title
        holder.subtitleTextView.text = city.subTitle
    }

    class CityViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleTextView: TextView = itemView.findViewById(R.id.titleTextView)
        val subtitleTextView: TextView = itemView.findViewById(R.id.subtitleTextView)
    }
}
