/*
 * Feeds a list widget with booking participants grouped under section headers by invitation
 * status. updateParticipants copies the incoming list and puts each participant into one of five
 * status groups. It then rebuilds cellInfoList as a flat sequence of header rows, each followed by
 * that group's participant rows, and getCount, getItem, getView and isEnabled all read from that
 * flat list. getView recycles rows by comparing a stored holder type with the cell type, and wires
 * each participant row's extra button to extraButtonClicked, which reports the participant through
 * EditBookingEvent, removes it and rebuilds the rows. setReadOnly and setOrganizerUserId only
 * change what later getView calls draw.
 */
package prilatia.net.optixapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Space;
import android.widget.TextView;

import java.util.ArrayList;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.api.APIAuthService;
import prilatia.net.optixapp.dataModels.Participant;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.utilities.AppUtil;
import prilatia.net.optixapp.utilities.InitialAvatarImage;
import prilatia.net.optixapp.widgets.CircleImageView;

public class BookingInviteesAdapter extends BaseAdapter {

    /**
     * Row type codes stored in CellInfo.type and CellViewHolder.type; getView inflates a different
     * layout for each.
     */
    public final static int SECTION = 0;
    public final static int NORMAL_CELL = 1;

    private Context context;
    private EditBookingEvent editBookingEvent;
    private ArrayList<Participant> participants;

    /**
     * Flat row model rebuilt by every updateParticipants call; the positions given to getView,
     * isEnabled and extraButtonClicked index into it.
     */
    private ArrayList<CellInfo> cellInfoList = new ArrayList<CellInfo>();

    private boolean readOnly = false;
    /**
     * Starts at Integer.MIN_VALUE, so until setOrganizerUserId is called no row gets the organizer
     * label unless a participant's userId equals that value.
     */
    private int organizerUserId = Integer.MIN_VALUE;

    /**
     * Called from extraButtonClicked with the participant just before it is removed from the list.
     */
    public interface EditBookingEvent {
        void ParticpantSelected(Participant participant);
    }

    public BookingInviteesAdapter(Context context, EditBookingEvent editBookingEvent, ArrayList<Participant> participants){
        this.context = context;
        this.editBookingEvent = editBookingEvent;
        // context must be assigned first because updateParticipants reads string resources from it
        // while building the rows.
        updateParticipants(participants);
    }

    /**
     * Only affects rows drawn afterwards; it does not call notifyDataSetChanged itself.
     */
    public void setReadOnly(Boolean readOnlyStatus){
        this.readOnly = readOnlyStatus;
    }

    public void setOrganizerUserId(int organizerUserId){
        this.organizerUserId = organizerUserId;
    }

    public void updateParticipants(ArrayList<Participant> participants){
        // The copy means removals made in extraButtonClicked do not change the list the caller
        // passed in.
        this.participants = new ArrayList<>(participants);

        //categorize the participants based on their status
        ArrayList<Participant> newArrayList = new ArrayList<Participant>();
        ArrayList<Participant> attendingArrayList = new ArrayList<Participant>();
        ArrayList<Participant> notAttendingArrayList = new ArrayList<Participant>();
        ArrayList<Participant> maybeArrayList = new ArrayList<Participant>();
        ArrayList<Participant> unknownArrayList = new ArrayList<Participant>();

        // Any status other than the four checked, including null, falls into the unknown group.
        for(Participant par:participants){
            if (par.invitationStatus == Participant.InvitationStatus.NEW){
                newArrayList.add(par);
            }else if (par.invitationStatus == Participant.InvitationStatus.ATTENDING){
                attendingArrayList.add(par);
            }else if (par.invitationStatus == Participant.InvitationStatus.NOT_ATTENDING){
                notAttendingArrayList.add(par);
            }else if (par.invitationStatus == Participant.InvitationStatus.MAYBE){
                maybeArrayList.add(par);
            }else{
                unknownArrayList.add(par);
            }
        }

        // Sections are emitted in a fixed order: new, attending, not attending, maybe, unknown,
        // and an empty group gets no header. Example: two attending and one maybe participant give
        // five rows: attending header, two participants, maybe header, one participant.
        cellInfoList = new ArrayList<CellInfo>();
        if (newArrayList.size() > 0){
            // The string resource takes the group size as its format argument, for example 3 when
            // there are three new invitees.
            String tmpString = String.format(context.getString(R.string.adapterEditBookingInvitees_NewInvitees),newArrayList.size());
            // Every cell here is built with selectable false, so isEnabled reports false for every
            // row.
            cellInfoList.add(new CellInfo(SECTION, tmpString,false));

            for(Participant par:newArrayList){
                cellInfoList.add(new CellInfo(NORMAL_CELL,par,false));
            }
        }
        if (attendingArrayList.size() > 0){
            String tmpString = String.format(context.getString(R.string.adapterEditBookingInvitees_Attending),attendingArrayList.size());
            cellInfoList.add(new CellInfo(SECTION, tmpString,false));

            for(Participant par:attendingArrayList){
                cellInfoList.add(new CellInfo(NORMAL_CELL,par,false));
            }
        }
        if (notAttendingArrayList.size() > 0){
            String tmpString = String.format(context.getString(R.string.adapterEditBookingInvitees_NotAttending),notAttendingArrayList.size());

            cellInfoList.add(new CellInfo(SECTION, tmpString,false));

            for(Participant par:notAttendingArrayList){
                cellInfoList.add(new CellInfo(NORMAL_CELL,par,false));
            }
        }
        if (maybeArrayList.size() > 0){
            String tmpString = String.format(context.getString(R.string.adapterEditBookingInvitees_Maybe),maybeArrayList.size());
            cellInfoList.add(new CellInfo(SECTION, tmpString,false));

            for(Participant par:maybeArrayList){
                cellInfoList.add(new CellInfo(NORMAL_CELL,par,false));
            }
        }
        if (unknownArrayList.size() > 0){
            String tmpString = String.format(context.getString(R.string.adapterEditBookingInvitees_Unknown),unknownArrayList.size());
            cellInfoList.add(new CellInfo(SECTION, tmpString,false));

            for(Participant par:unknownArrayList){
                cellInfoList.add(new CellInfo(NORMAL_CELL,par,false));
            }
        }

        // Makes the attached view query getCount and getView again for the rebuilt rows.
        this.notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list rather than a new one, so callers see removals made by
     * extraButtonClicked. A fresh empty list is returned only while participants is null.
     */
    public ArrayList<Participant> getCurrentListOfParticpants(){
        if (participants == null)
            return new ArrayList<Participant>();
        return participants;
    }

    @Override
    public int getCount() {
        return cellInfoList.size();
    }

    @Override
    public CellInfo getItem(int position) {
        return cellInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * One flat row: type picks the layout, content is the header String for SECTION or the
     * Participant for NORMAL_CELL, and selectable is what isEnabled returns.
     */
    private class CellInfo{
        public final int type;
        public final Object content;
        public final boolean selectable;

        public CellInfo(int type, Object content, boolean selectable){
            this.type = type;
            this.content = content;
            this.selectable = selectable;
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CellInfo cellInfo = getItem(position);
        CellViewHolder holder = null;
        if (convertView != null) {
            // If there is a recycled view, check its type. You cannot recycled different type views together.
            holder = (CellViewHolder) convertView.getTag();
            if (holder.type != cellInfo.type) {
                // Nulling convertView sends control into the inflation branch below, which also
                // replaces holder with one of the right type.
                convertView = null;
            }
        }
        if (convertView == null) {
            // If there is no recycled view, create one.
            holder = new CellViewHolder();
            holder.type = cellInfo.type;
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            if (cellInfo.type == SECTION) {
                // Inflating with a null parent means the root layout parameters of the row layout
                // are not resolved against the list.
                convertView = inflater.inflate(R.layout.list_section_dense_w_title, null);
                holder.titleTextView = (TextView) convertView.findViewById(R.id.titleTextView);
                holder.indentationSpace = (Space) convertView.findViewById(R.id.indentationSpace);
            }
            else if(cellInfo.type == NORMAL_CELL){
                convertView = inflater.inflate(R.layout.list_item_dense_w_avatar_title_button,null);
                holder.circleImageView = (CircleImageView)convertView.findViewById(R.id.avatarImageView);
                holder.extraButton = (Button)convertView.findViewById(R.id.extra_button);
                holder.titleTextView = (TextView)convertView.findViewById(R.id.titleTextView);
                holder.indentationSpace = (Space) convertView.findViewById(R.id.indentationSpace);
            }

            // The holder is stored in the view's tag so that the recycle check above can read its
            // type the next time this view is reused.
            convertView.setTag(holder);
        }
        // Stays empty unless this participant is the organizer; otherwise it is appended to the
        // displayed name or email.
        String customLabel = "";
        if (cellInfo.type == SECTION) {
            String title = (String) cellInfo.content;
            holder.titleTextView.setText(title);
            if (!readOnly) {
                holder.indentationSpace.setVisibility(View.VISIBLE);
            }
        }
        else if(cellInfo.type == NORMAL_CELL){
            Participant par = (Participant) cellInfo.content;
            if (!readOnly) {
                holder.indentationSpace.setVisibility(View.VISIBLE);
            }
            if (organizerUserId == par.userId) {
                customLabel = context.getString(R.string.activityBookingInviteesActivity_organizer_label);
            }

            // A name part counts when it is neither empty nor the literal text null. If either
            // part counts, the formatted name is shown; otherwise the email is shown. Example:
            // firstname "null" and lastname "" fall back to the email, with the organizer label
            // appended when userId matches.
            if ((par.firstname.compareTo("null") != 0 && par.firstname.compareTo("") != 0) || (par.lastname.compareTo("null") != 0 && par.lastname.compareTo("") != 0)){
                String name = AppUtil.formatUserName(par.firstname, par.lastname)+customLabel;
                holder.titleTextView.setText(name);
            }else
                holder.titleTextView.setText(par.email + customLabel);

            User user = APIAuthService.getAuthenticatedUser(context);
            // The signed-in user's own row, and every row in read-only mode, hides the button with
            // INVISIBLE, which keeps its space in the layout.
            if (readOnly || (user != null && par.userId == user.userId)) {
                holder.extraButton.setVisibility(View.INVISIBLE);
            } else {
                holder.extraButton.setVisibility(View.VISIBLE);
            }
            final int positionValue = position;
            // Setting a new listener replaces the one left from this view's previous position, so
            // a click targets the position bound here.
            holder.extraButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BookingInviteesAdapter.this.extraButtonClicked(positionValue);
                }
            });

            // Participants whose thumbnail path counts as the default photo get a bitmap built
            // from their userId and initial at 40 dp. cancelImage is called on the view before
            // that bitmap is set. Other participants go through loadImage with their thumbnail
            // path and sd_avatar_blue.
            if (User.isUsingDefaultPhoto(par.imageThumbPath)) {
                AppUtil.cancelImage(context,holder.circleImageView);
                holder.circleImageView.setImageBitmap(InitialAvatarImage.getBitmapFromInitial(context, par.userId, User.getInitial(par.firstname, par.lastname, par.email), AppUtil.dpToPixel(40.0F), 14));
            } else
                AppUtil.loadImage(context, holder.circleImageView, par.imageThumbPath, R.drawable.sd_avatar_blue, null);

        }
        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        return cellInfoList.get(position).selectable;
    }

    /**
     * Looks up the row when the click happens; header rows hold a String, so the instanceof check
     * skips them.
     */
    private void extraButtonClicked(int position){
        CellInfo cellInfo = cellInfoList.get(position);
        if (cellInfo.content instanceof Participant){
            Participant par = (Participant)cellInfo.content;
            // The callback runs before the removal, while the participant is still in the list.
            editBookingEvent.ParticpantSelected(par);
            // ArrayList.remove(Object) drops the first element equal to this content; the rebuild
            // that follows shifts the positions of later rows.
            participants.remove(cellInfo.content);
            updateParticipants(participants);
        }
    }

    /**
     * Cached child views for one row; type records which layout was inflated so getView can reject
     * a recycled row of the wrong kind. Fields the inflated layout does not use stay null.
     */
    static class CellViewHolder {

        int type;

        CircleImageView circleImageView;
        Button extraButton;
        TextView titleTextView;
        Space indentationSpace;

    }
}
