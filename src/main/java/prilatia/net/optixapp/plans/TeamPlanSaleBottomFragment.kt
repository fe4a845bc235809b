/*
 * Bottom sheet with two buttons: one opens a chat with the host of the currently selected venue
 * location, and the other dismisses the sheet. onCreateView inflates the layout and wires both
 * buttons. newInstance builds the fragment with no arguments, so the sheet holds no state of its
 * own.
 */
package prilatia.net.optixapp.plans

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast

import kotlin.jvm.JvmStatic

import prilatia.net.optixapp.R
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.venue.venueLocation.VenueLocation
import prilatia.net.optixapp.widgets.ScrollableBottomFragment

class TeamPlanSaleBottomFragment : ScrollableBottomFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val rootView = inflater.inflate(R.layout.fragment_team_plan_sale, container, false)

        val contactAdminButton = rootView.findViewById<Button>(R.id.contactAdminButton)
        contactAdminButton.setOnClickListener {
            // The location is looked up at click time rather than when the view is built, so the
            // current selection is used; with no selected location the click does nothing.
            val selectedVenueLocation = VenueLocation.getSelectedVenueLocation(context)
            if (selectedVenueLocation != null) {
                val host = selectedVenueLocation.host
                // A location with no host gets a long toast with the no-host message instead of a
                // chat.
                if (host == null) {
                    Toast.makeText(context, getString(R.string.message_no_host), Toast.LENGTH_LONG).show()
                } else {
                    OptixNavUtils.Connect.openChat(context,
                            host.userId,
                            AppUtil.formatUserName(host.name, host.surname),
                            host.roundImage,
                            true
                    )
                }
            }

        }

        val closeButton = rootView.findViewById<Button>(R.id.closeButton)
        closeButton.setOnClickListener { dismiss() }

        return rootView
    }

    companion object {

        @JvmStatic
        fun newInstance() = TeamPlanSaleBottomFragment()
    }
}
