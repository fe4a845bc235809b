/*
 * Shows a booking's invitees, passed as a parcelable list in the intent extras, in a read-only
 * list that marks the organizer by user id. A missing extras bundle fails through illegalState. An
 * absent or empty list closes the activity at once.
 */
package prilatia.net.optixapp.bookings.activity

import android.os.Bundle
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.adapters.BookingInviteesAdapter
import prilatia.net.optixapp.dataModels.Participant
import prilatia.net.optixapp.utilities.illegalState
import prilatia.net.optixapp.widgets.WrapContentListView

/**
 * Shows the invitees of a booking in a read-only list.
 */
class BookingInviteesActivity : GenericActivity() {

    /**
     * Extra keys that a starter intent must use for this activity to find its data.
     */
    companion object {
        const val PARTICIPANTS = "participants"
        const val ORGANIZER_USER_ID = "organizer_user_id"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_booking_invitees)

        val extras = intent?.extras
                ?: illegalState("You must pass participants in starter intent. Use OptixNavUtils.Booking starter methods")

        setupDefaultToolbar(R.string.activityBookingDetailActivity_invitees)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close_dark)

        val tempParticipants = extras.getParcelableArrayList<Participant>(PARTICIPANTS)
        // Falls back to -1 when the extra is absent.
        val organizerUserId = extras.getInt(ORGANIZER_USER_ID, -1)

        // Finishing here avoids showing an empty screen when there is nobody to list.
        if (tempParticipants != null && !tempParticipants.isEmpty()) {
            showInvitees(tempParticipants, organizerUserId)
        } else {
            finish()
        }
    }

    private fun showInvitees(invitees: ArrayList<Participant>, organizerUserId: Int) {
        val listView = findViewById<WrapContentListView>(R.id.booking_invitees_list_view)
        // The listener does nothing because the list is read-only, so selections are ignored.
        val listener = object : BookingInviteesAdapter.EditBookingEvent {
            override fun ParticpantSelected(tempParticipant: Participant) {}
        }
        val bookingEditListAdapter = BookingInviteesAdapter(this, listener, invitees)
        bookingEditListAdapter.setReadOnly(true)
        bookingEditListAdapter.setOrganizerUserId(organizerUserId)
        listView.adapter = bookingEditListAdapter
    }
}
