/*
 * Feeds a ListView of invitee search results built from ContactItem rows. It mixes non-clickable
 * section rows (headers, separators and a no-result row) with contact rows. showContactList
 * replaces the row list, leaves out every item whose email address was recorded through
 * addSelectedSuggestion, and then asks the owning SearchInviteesActivity to reload. getView sends
 * each row through typeOf to pick one of three layouts, and it reuses a recycled view only when
 * that view's ViewHolder carries the same type. The activity is held weakly and is looked up again
 * on each getView and showContactList call.
 */
package prilatia.net.optixapp.bookings.activity.comfirmation;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.bookings.activity.comfirmation.contacts.ContactItem;
import prilatia.net.optixapp.bookings.activity.comfirmation.contacts.ContactItemType;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.utilities.AppUtil;
import prilatia.net.optixapp.utilities.InitialAvatarImage;
import prilatia.net.optixapp.widgets.CircleImageView;

class ContactSuggestionListAdapter extends BaseAdapter {

    /**
     * These are the values typeOf returns and ViewHolder.type stores; they choose the layout in
     * getView and decide whether a recycled view can be reused.
     */
    public static final int SEPARATOR_TYPE = 1;
    public static final int SINGLE_LINE = 2;
    public static final int OTHER_TYPE = 3;
    /**
     * The reference is weak so the adapter does not by itself keep the activity reachable; get()
     * is called each time an inflater, image context or reload target is needed.
     */
    private WeakReference<Activity> activityWeakReference;
    /**
     * Holds the rows currently shown, and showContactList replaces them as a whole; the positions
     * passed to getItem, getView and isEnabled index into this list.
     */
    private List<ContactItem> suggestions;
    /**
     * Holds the email addresses of already selected contacts; showContactList skips any incoming
     * item whose getEmailAddress() is in this set.
     */
    private HashSet<String> addedSuggestions;

    public ContactSuggestionListAdapter(Activity activity) {
        activityWeakReference = new WeakReference<>(activity);
        suggestions = new ArrayList<>();
        addedSuggestions = new HashSet<>();
    }

    /**
     * The four section types give SEPARATOR_TYPE, Prilatia and suggestion contacts give
     * SINGLE_LINE, and every other type falls through to OTHER_TYPE. That includes PHONE_CONTACTS
     * and EMAIL, and OTHER_TYPE is the only layout with a subtitle view.
     */
    private int typeOf(ContactItem item) {
        if (item.type == ContactItemType.NO_RESULT ||
                item.type == ContactItemType.EMAIL_SEPARATOR ||
                item.type == ContactItemType.PHONE_SEPARATOR ||
                item.type == ContactItemType.SUGGESTION_HEADER) {
            return SEPARATOR_TYPE;
        }
        if (item.type == ContactItemType.PRILATIA_CONTACTS
                || item.type == ContactItemType.SUGGESTION_CONTACTS) {
            return SINGLE_LINE;
        }

        return OTHER_TYPE;
    }

    /**
     * Records the item's email address so that later showContactList calls hide that item; the
     * rows already shown do not change until the list is rebuilt.
     */
    public void addSelectedSuggestion(ContactItem item) {
        if (addedSuggestions != null && !addedSuggestions.contains(item)) {
            addedSuggestions.add(item.getEmailAddress());
        }
    }

    /**
     * Removes the item's email address from the set that showContactList checks, under the same
     * guard as addSelectedSuggestion; the visible rows change only on the next showContactList.
     */
    public void removeSelectedSuggestion(ContactItem item) {
        if (addedSuggestions != null && !addedSuggestions.contains(item)) {
            addedSuggestions.remove(item.getEmailAddress());
        }
    }

    /**
     * Walks the rows in order and returns the first contact-type row, skipping headers, separators
     * and the no-result row; it returns null when the list is empty or holds only section rows.
     */
    public ContactItem getFirstContactItem() {
        for (ContactItem con : suggestions) {
            if (con.type == ContactItemType.PRILATIA_CONTACTS
                    || con.type == ContactItemType.SUGGESTION_CONTACTS
                    || con.type == ContactItemType.PHONE_CONTACTS
                    || con.type == ContactItemType.EMAIL) {
                return con;
            }
        }
        return null;
    }

    @Override
    public int getCount() {
        return suggestions.size();
    }

    @Override
    public Object getItem(int position) {
        return suggestions.get(position);
    }

    /**
     * The id is the list position, so an item's id changes when showContactList rebuilds the list.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position,
                        View convertView,
                        ViewGroup parent) {
        ViewHolder viewHolder = null;

        ContactItem item = suggestions.get(position);
        LayoutInflater inflater = activityWeakReference.get().getLayoutInflater();

        // A recycled view is kept only when the type in its holder matches this row; otherwise
        // both are dropped and the right layout is inflated below. For example, a separator view,
        // which has no avatar, is never reused for a contact row.
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();

            if (viewHolder.type != typeOf(item)) {
                viewHolder = null;
                convertView = null;
            }

        }
        // Each branch inflates one layout, looks up only the child views that layout has, and tags
        // the view with its holder; holder fields for views a layout lacks stay null.
        if (convertView == null) {
            if (typeOf(item) == SEPARATOR_TYPE) {
                convertView = inflater.inflate(R.layout.list_section_dense_w_title, null);
                viewHolder = new ViewHolder();
                viewHolder.name = convertView.findViewById(R.id.titleTextView);
                viewHolder.type = typeOf(item);
                convertView.setTag(viewHolder);
            } else if (typeOf(item) == SINGLE_LINE) {
                convertView = inflater.inflate(R.layout.list_item_w_avatar_title, null);
                viewHolder = new ViewHolder();
                viewHolder.name = convertView.findViewById(R.id.titleTextView);
                viewHolder.imageView = convertView.findViewById(R.id.avatarImageView);
                viewHolder.type = typeOf(item);
                convertView.setTag(viewHolder);
            } else {
                convertView = inflater.inflate(R.layout.list_item_w_avatar_title_subtitle, null);
                viewHolder = new ViewHolder();
                viewHolder.name = convertView.findViewById(R.id.titleTextView);
                viewHolder.emailAddress = convertView.findViewById(R.id.subtitleTextView);
                viewHolder.imageView = convertView.findViewById(R.id.avatarImageView);
                viewHolder.type = typeOf(item);
                convertView.setTag(viewHolder);
            }
        }

        // These two types map to OTHER_TYPE, so the holder here comes from the subtitle layout,
        // and emailAddress was looked up for it.
        if (item.type == ContactItemType.PHONE_CONTACTS || item.type == ContactItemType.EMAIL) {
            viewHolder.name.setVisibility(View.VISIBLE);
            viewHolder.emailAddress.setVisibility(View.VISIBLE);
            viewHolder.imageView.setVisibility(View.VISIBLE);

            String contactName = item.getName();
            viewHolder.name.setText(contactName);
            viewHolder.emailAddress.setText(item.getEmailAddress());
            // Without a custom photo, the avatar is a bitmap generated from the initial that
            // User.getInitial picks from the first name, last name and email, sized at 40 dp. The
            // recycled view may earlier have been passed to AppUtil.loadImage for another row, so
            // cancelImage is called on it before the bitmap is set. Otherwise the photo at
            // imagePath is loaded, with R.drawable.sd_avatar_blue passed along.
            if (User.isUsingDefaultPhoto(item.imagePath)) {
                AppUtil.cancelImage(activityWeakReference.get(), viewHolder.imageView);
                viewHolder.imageView.setImageBitmap(InitialAvatarImage.getBitmapFromInitial(activityWeakReference.get(),
                        item.userId,
                        User.getInitial(item.getFirstname(), item.getLastname(), item.getEmailAddress()),
                        AppUtil.dpToPixel(40.0F),
                        14));
            } else {
                AppUtil.loadImage(activityWeakReference.get(),
                        viewHolder.imageView,
                        item.imagePath,
                        R.drawable.sd_avatar_blue,
                        null);
            }
        } else if (item.type == ContactItemType.PRILATIA_CONTACTS || item.type == ContactItemType.SUGGESTION_CONTACTS) {
            // Uses the same avatar logic as above, but the single-line layout has no subtitle, so
            // only the name is set.
            viewHolder.name.setVisibility(View.VISIBLE);
            viewHolder.imageView.setVisibility(View.VISIBLE);

            viewHolder.name.setText(item.getName());

            if (User.isUsingDefaultPhoto(item.imagePath)) {
                AppUtil.cancelImage(activityWeakReference.get(), viewHolder.imageView);
                viewHolder.imageView.setImageBitmap(InitialAvatarImage.getBitmapFromInitial(activityWeakReference.get(),
                        item.userId,
                        User.getInitial(item.getFirstname(), item.getLastname(), item.getEmailAddress()),
                        AppUtil.dpToPixel(40.0F),
                        14));
            } else {
                AppUtil.loadImage(activityWeakReference.get(),
                        viewHolder.imageView,
                        item.imagePath,
                        R.drawable.sd_avatar_blue,
                        null);
            }
        } else if (item.type == ContactItemType.NO_RESULT) {
            // Section rows use only the title view, and their text comes from fixed string
            // resources rather than from the item.
            viewHolder.name.setText(R.string.SearchInvitee_No_Result);
        } else if (item.type == ContactItemType.PHONE_SEPARATOR) {
            viewHolder.name.setText(R.string.SearchInvitee_device_contacts);
        } else if (item.type == ContactItemType.EMAIL_SEPARATOR) {
            viewHolder.name.setText(R.string.SearchInvitee_add_email);
        } else if (item.type == ContactItemType.SUGGESTION_HEADER) {
            viewHolder.name.setText(R.string.SearchInvitee_suggestion_header);
        }

        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        // Returns false for the same four section types that typeOf classes as SEPARATOR_TYPE, so
        // only contact rows can be clicked.
        ContactItem item = (ContactItem) getItem(position);
        ContactItemType type = item.type;
        return !(type == ContactItemType.EMAIL_SEPARATOR || type == ContactItemType.PHONE_SEPARATOR || type == ContactItemType.NO_RESULT || type == ContactItemType.SUGGESTION_HEADER);
    }

    /**
     * Rebuilds the rows from contactItemList, keeping its order, then calls reloadData on the
     * activity; that activity must be a SearchInviteesActivity, or the cast throws
     * ClassCastException. Example: input [header, A with email ea, B with email eb] where ea was
     * already added gives [header, B]. If eb were added too, only the header would remain, and the
     * list would end up empty.
     */
    public void showContactList(List<ContactItem> contactItemList) {
        suggestions.clear();

        if (addedSuggestions == null) {
            suggestions.addAll(contactItemList);
        } else {
            for (int i = 0; i < contactItemList.size(); i++) {
                ContactItem item = contactItemList.get(i);
                if (!addedSuggestions.contains(item.getEmailAddress())) {
                    suggestions.add(item);
                }
            }
        }

        // A lone suggestion header with nothing under it is not shown
        if (suggestions.size() == 1 && suggestions.get(0).type == ContactItemType.SUGGESTION_HEADER) {
            suggestions.clear();
        }

        ((SearchInviteesActivity) activityWeakReference.get()).reloadData();
    }

    /**
     * Caches the child views of one row together with the typeOf value the row was built for;
     * emailAddress is set only for OTHER_TYPE, and imageView stays null for SEPARATOR_TYPE.
     */
    static class ViewHolder {
        TextView name;
        TextView emailAddress;
        CircleImageView imageView;
        int type;
    }
}
