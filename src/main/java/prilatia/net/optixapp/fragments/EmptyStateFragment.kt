/*
 * Shows an empty-state screen with a title, subtitle, image and optional button, all read from the
 * arguments that newInstance sets. onCreateView copies those arguments into fields, binds them to
 * the inflated layout and forwards button taps to itemClickListener. The listener is a plain
 * field, not an argument, so it is null again after the fragment is recreated until someone sets
 * it.
 */
package prilatia.net.optixapp.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.fragment.app.Fragment
import prilatia.net.optixapp.R
import prilatia.net.optixapp.utilities.findTextView

/**
 * A simple [Fragment] subclass.
 * Use the [EmptyStateFragment.newInstance] factory method to
 * create an instance of this fragment.
 *
 */
class EmptyStateFragment : Fragment() {

    private var title: String = ""
    private var subTitle: String = ""
    /**
     * Drawable resource id, 0 when the argument is missing.
     */
    private var image: Int = 0
    private var buttonText: String = ""

    var itemClickListener: EmptyStateButtonClickListener? = null

    fun setEmptyStateButtonClickListener(listener: EmptyStateButtonClickListener) {
        this.itemClickListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_empty_state, container, false)

        // Missing arguments fall back to empty strings and 0, so the view still builds when
        // created without newInstance.
        title = arguments?.getString("title") ?: ""
        subTitle = arguments?.getString("subTitle") ?: ""
        image = arguments?.getInt("image") ?: 0
        buttonText = arguments?.getString("buttonText") ?: ""

        view.findTextView(R.id.titleTextView).text = title
        view.findTextView(R.id.detailTextView).text = subTitle
        view.findViewById<ImageView>(R.id.imageView).setImageResource(image)
        view.findViewById<Button>(R.id.buttonView).apply {
            // The button changes only for non-empty text. Otherwise it keeps whatever visibility
            // the layout declares.
            if (buttonText.isNotEmpty()) {
                visibility = View.VISIBLE
                text = buttonText
                setOnClickListener {
                    // Taps are ignored while no listener is set.
                    itemClickListener?.buttonClicked()
                }
            }
        }

        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {

        @JvmStatic
        fun newInstance(title: String, subTitle: String, image: Int, buttonText: String): EmptyStateFragment {
            val args = Bundle()
            args.putString("title", title)
            args.putString("subTitle", subTitle)
            args.putInt("image", image)
            args.putString("buttonText", buttonText)
            // Arguments survive fragment recreation and are read again in onCreateView.
            return EmptyStateFragment().apply {
                arguments = args
            }
        }
    }

    interface EmptyStateButtonClickListener {
        fun buttonClicked()
    }
}
