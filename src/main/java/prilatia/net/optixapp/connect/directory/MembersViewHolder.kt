/*
 * Finds the four row views once, when the holder is created, so binding only sets their content.
 * The fields are non-null, so the inflated layout must contain every id or construction fails.
 */
package prilatia.net.optixapp.connect.directory

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import prilatia.net.optixapp.R

/**
 * Member row of the directory list: avatar, name with presence badge, and company or title.
 */
class MembersViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val contentLayout: View = itemView.findViewById(R.id.contentLayout)
    val avatarImageView: ImageView = itemView.findViewById(R.id.avatarImageView)
    val titleTextView: TextView = itemView.findViewById(R.id.titleTextView)
    val subtitleTextView: TextView = itemView.findViewById(R.id.subtitleTextView)
}
