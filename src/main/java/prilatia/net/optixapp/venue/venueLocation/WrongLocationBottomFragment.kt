/*
 * Bottom sheet that offers to switch to a VenueLocation passed in its arguments. It is built
 * through newInstance, which stores the location under "venue_location", and onCreateView reads
 * that key back. Cancel records the check time through PersistenceUtil and dismisses the sheet.
 * Done dismisses it and hands the location's venue and location ids to
 * HomeActivity.switchVenueLocation.
 */
package prilatia.net.optixapp.venue.venueLocation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.airbnb.lottie.LottieAnimationView
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.HomeActivity
import prilatia.net.optixapp.utilities.PersistenceUtil
import prilatia.net.optixapp.widgets.ScrollableBottomFragment

class WrongLocationBottomFragment: ScrollableBottomFragment()
{
    private lateinit var animatedImageView: LottieAnimationView
    private lateinit var cancelButton: Button
    private lateinit var doneButton: Button

    /**
     * Stays null when the fragment was made without newInstance; done then does nothing.
     */
    private var venueLocation: VenueLocation? = null

    companion object
    {
        @JvmStatic
        fun newInstance(venueLocation: VenueLocation): WrongLocationBottomFragment
        {
            val fragment = WrongLocationBottomFragment()
            val args = Bundle()
            // This key must match the one read in onCreateView.
            args.putParcelable("venue_location", venueLocation)
            fragment.arguments = args

            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        venueLocation = arguments?.getParcelable("venue_location")

        val view = inflater.inflate(R.layout.fragment_wrong_location, container, false)
        animatedImageView = view.findViewById(R.id.animatedImageView)
        // Limits the Lottie animation to the first half of its progress range.
        animatedImageView.setMaxProgress(0.5f)


        cancelButton = view.findViewById(R.id.cancelButton)
        cancelButton.setOnClickListener {

            PersistenceUtil.setWrongLocationSwitcherCheckTime(context)
            dismiss()
        }

        doneButton = view.findViewById(R.id.doneButton)
        doneButton.setOnClickListener {

            doneButtonPressed()
        }

        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?)
    {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onResume()
    {
        super.onResume()
    }

    override fun onDestroy()
    {
        super.onDestroy()
    }

    private fun doneButtonPressed()
    {
        // Only a HomeActivity host acts. Under any other activity, or with no location, pressing
        // done leaves the sheet open.
        when(val activity = activity)
        {
            is HomeActivity ->
            {
                venueLocation?.let { loc ->
                    dismiss()
                    activity.switchVenueLocation(loc.venueId, loc.locationId, true)
                }
            }
        }
    }
}
