/*
 * Base ArrayAdapter for rows that show a title beside an avatar image. Subclasses say how to read
 * an id, a title and an image URL from each item. getView inflates or reuses a row and fills in
 * the title. It then loads the URL image when the URL is http, or otherwise draws a bitmap from
 * the title's first character, passing the item id along. The items are held in this class rather
 * than passed to the superclass.
 */
package prilatia.net.optixapp.adapters

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import prilatia.net.optixapp.R
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.InitialAvatarImage
import prilatia.net.optixapp.utilities.isHttpUrl

abstract class AvatarTitleArrayAdapter<T>(context: Context, private val layoutResID: Int,
                                          data: List<T>) : ArrayAdapter<T>(context, layoutResID) {

    /**
     * T.id: identifies object
     */
    abstract fun getId(obj: T): Int

    /**
     * T.title: text displayed by the list item view
     */
    abstract fun getTitle(obj: T): String

    /**
     * T.imageUrl: http url of the avatar image
     */
    abstract fun getImageUrl(obj: T): String

    /**
     * getCount and getItem read this list because the superclass constructor receives only the
     * layout and no items.
     */
    private val items: List<T> = data

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): T {
        return items[position]
    }

    /**
     * getAvatarAcronym: get the first character of the title,
     * used as the avatar key.
     */
    fun getAvatarAcronym(obj: T): String {
        // A title "Optix" gives "O"; an empty title gives an empty string, and that is what
        // reaches the bitmap generator.
        return if (getTitle(obj).isEmpty()) {
            ""
        } else {
            getTitle(obj).substring(0, 1)
        }
    }


    /**
     * generateBitmapFromText: generate a Bitmap from the first
     * character contained in the title.
     */
    private fun generateBitmapFromText(obj: T): Bitmap {
        return InitialAvatarImage
                .getBitmapFromInitial(
                        context,
                        getId(obj),
                        getAvatarAcronym(obj),
                        AppUtil.dpToPixel(36f),
                        20
                )
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled convertView is reused as it is; only a null one causes a new inflation from
        // layoutResID.
        val rowView: View =
                convertView
                        ?: LayoutInflater.from(context).inflate(layoutResID, parent, false)


        val item = getItem(position)
        // Throws IllegalArgumentException when the row layout lacks either view, so every
        // layoutResID must contain both titleTextView and avatarImageView.
        val titleTextView = rowView.findViewById<TextView>(R.id.titleTextView)
                ?: throw IllegalArgumentException("Title TextView not found in $layoutResID layout.")
        val avatarImageView = rowView.findViewById<ImageView>(R.id.avatarImageView)
                ?: throw IllegalArgumentException("Avatar ImageView not found in $layoutResID layout.")

        titleTextView.text = getTitle(item)

        // Any URL that fails isHttpUrl, including an empty one, gets the generated initial bitmap
        // instead of a network load.
        if (getImageUrl(item).isHttpUrl()) {
            AppUtil.loadImage(context, avatarImageView, getImageUrl(item), 0, null)
        } else {
            avatarImageView.setImageBitmap(generateBitmapFromText(item))
        }

        return rowView
    }
}
