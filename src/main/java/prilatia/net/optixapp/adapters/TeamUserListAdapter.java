/*
 * Backs a team's people list with three row types in one index space: hosts first, then members,
 * then an optional add row. getItemViewType picks the type from the position alone, and getItem
 * and getView use it to choose the list and the offset. Host rows are disabled so they cannot be
 * tapped. Every person row shows a name or email, a role subtitle and an avatar.
 */
package prilatia.net.optixapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.dataModels.Participant;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.utilities.AppUtil;
import prilatia.net.optixapp.utilities.InitialAvatarImage;
import prilatia.net.optixapp.widgets.CircleImageView;

/**
 * A team's people: the hosts first (TYPE_HOST), then the members (TYPE_MEMBER), and last, when
 * asked for, a row to add members (TYPE_ADD).
 */
public class TeamUserListAdapter extends BaseAdapter {

    public static final int TYPE_HOST = 0;
    public static final int TYPE_MEMBER = 1;
    public static final int TYPE_ADD = 2;

    private final Context context;
    private final LayoutInflater inflater;
    private final ArrayList<Participant> members;
    private final ArrayList<Participant> hosts;
    private final boolean showAddRow;

    public TeamUserListAdapter(Context context, ArrayList<Participant> members, ArrayList<Participant> hosts, boolean showAddRow) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.members = members;
        this.hosts = hosts;
        this.showAddRow = showAddRow;
    }

    @Override
    public int getCount() {
        // For example, 2 hosts, 3 members and the add row give 6 rows: positions 0–1 are hosts,
        // 2–4 are members, and 5 is the add row.
        return hosts.size() + members.size() + (showAddRow ? 1 : 0);
    }

    @Override
    public int getViewTypeCount() {
        // Separate types keep recycling from giving an add-row view to a person row, and the
        // reverse.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < hosts.size()) return TYPE_HOST;
        if (position < hosts.size() + members.size()) return TYPE_MEMBER;
        return TYPE_ADD;
    }

    @Override
    public Participant getItem(int position) {
        switch (getItemViewType(position)) {
            case TYPE_HOST: return hosts.get(position);
            // Member positions are shifted back by the host count: with 2 hosts, position 3 is
            // members.get(1).
            case TYPE_MEMBER: return members.get(position - hosts.size());
            // The add row has no participant.
            default: return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        // Host rows are disabled; member rows and the add row can be tapped.
        return getItemViewType(position) != TYPE_HOST;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        if (type == TYPE_ADD) {
            // The add row has no data to bind, so a recycled one is returned as it is.
            return convertView != null ? convertView : inflater.inflate(R.layout.list_item_team_add_user, parent, false);
        }
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_team_user, parent, false);
        }
        Participant participant = getItem(position);
        TextView titleTextView = convertView.findViewById(R.id.titleTextView);
        TextView subtitleTextView = convertView.findViewById(R.id.subtitleTextView);
        CircleImageView avatarImageView = convertView.findViewById(R.id.avatarImageView);

        String name = AppUtil.formatUserName(participant.firstname, participant.lastname);
        // Falls back to the email when formatUserName returns null or only whitespace.
        titleTextView.setText(name == null || name.trim().isEmpty() ? participant.email : name);

        // Host takes precedence over admin, so a host row shows the host label even when teamAdmin
        // is set. Hiding the subtitle in the last branch also clears it on recycled rows.
        if (type == TYPE_HOST) {
            subtitleTextView.setVisibility(View.VISIBLE);
            subtitleTextView.setText(R.string.teamUserList_host);
        } else if (participant.teamAdmin) {
            subtitleTextView.setVisibility(View.VISIBLE);
            subtitleTextView.setText(R.string.teamUserList_admin);
        } else {
            subtitleTextView.setVisibility(View.GONE);
        }

        if (User.isUsingDefaultPhoto(participant.imagePath)) {
            // A default photo is replaced by a bitmap built from the initials and the user id. The
            // view is passed to cancelImage first, because a recycled row may still have an
            // earlier image request.
            AppUtil.cancelImage(context, avatarImageView);
            avatarImageView.setImageBitmap(InitialAvatarImage.getBitmapFromInitial(context, participant.userId,
                    User.getInitial(participant.firstname, participant.lastname, participant.email), AppUtil.dpToPixel(40.0F), 14));
        } else {
            AppUtil.loadImage(context, avatarImageView, participant.imagePath, R.drawable.sd_avatar_blue, null);
        }
        return convertView;
    }
}
