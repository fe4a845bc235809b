/*
 * Builds one clickable ContactView for a ContactItem: it inflates the invitee_contact_view layout,
 * sets the black-to-white name colors and the invitee_contact background pair, then fills the name
 * text and avatar from the item.
 */
package prilatia.net.optixapp.bookings.activity.comfirmation.contacts;

import android.app.Activity;
import android.widget.TextView;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.widgets.CircleImageView;

public class ContactViewFactory
{
	private Activity activity;

	public ContactViewFactory(Activity activity)
	{
		this.activity = activity;
	}

	public ContactView createView(ContactItem contactItem)
	{
		// The cast requires the layout's root element to be a ContactView.
		ContactView view = (ContactView) activity.getLayoutInflater().inflate(R.layout.invitee_contact_view, null);

		view.setClickable(true);
		// Unselected values come first and selected second, matching the setters' parameter order.
		view.setContactViewNameTextColor(activity.getResources().getColor(R.color.black_secondary), activity.getResources().getColor(R.color.white));
		view.setContactViewBackgroundDrawable(activity.getResources().getDrawable(R.drawable.invitee_contact), activity.getResources().getDrawable(R.drawable.invitee_contact_selected));

		CircleImageView iconView = (CircleImageView) view.findViewById(R.id.invitee_icon);

		TextView nameTV = (TextView) view.findViewById(R.id.invitee_name);
		nameTV.setText(contactItem.getName());
		// For remote images the icon is filled later, after this method has returned the view.
		contactItem.setContactImage(activity, iconView);

		return view;
	}
}
