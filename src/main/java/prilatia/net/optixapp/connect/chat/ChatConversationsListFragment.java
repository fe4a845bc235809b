/*
 * Shows chat conversations in a filterable list with a delayed loading indicator. The injected
 * view model is attached in onResume and detached in onPause, and it drives the fragment through
 * showLoading and showConversations. onCreateView binds the views, and onActivityCreated injects,
 * builds the adapter and starts the loading timer; both must run before the view model calls back.
 * The adapter keeps the full list and a filtered copy. Row clicks resolve against the filtered
 * copy and go to the host activity when it implements ConversationClickListener.
 */
package prilatia.net.optixapp.connect.chat;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import javax.inject.Inject;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.bookings.active.ActiveBookingActivity;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.user.BlockedUsers;
import prilatia.net.optixapp.utilities.AppUtil;
import prilatia.net.optixapp.utilities.InitialAvatarImage;
import prilatia.net.optixapp.widgets.CircleImageView;
import prilatia.net.optixapp.widgets.DividerItemDecoration;

public class ChatConversationsListFragment extends Fragment implements ChatConversationsLifecycle.View {
    @Inject ChatConversationsViewModel viewModel;

    private ChatConversationsListAdapter adapter;
    private RecyclerView recyclerView;
    private View emptyView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ConversationClickListener clickListener;

    public static ChatConversationsListFragment instance() {
        return new ChatConversationsListFragment();
    }
    /**
     * Holds the most recent loading timer thread; showLoading reads it to decide whether to start
     * a new timer or to interrupt a pending one.
     */
    Thread loadingScreenThread = null;

    @Override public void onAttach(Context context) {
        super.onAttach(context);

        // If the host does not implement ConversationClickListener, clickListener stays null and
        // row clicks are ignored.
        try {
            clickListener = (ConversationClickListener) context;
        } catch (ClassCastException e) {
            clickListener = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_chat_conversations, container, false);
        recyclerView = v.findViewById(R.id.recyclerView);
        emptyView = v.findViewById(R.id.emptyLayout);
        swipeRefreshLayout = v.findViewById(R.id.refreshLayout);
        // Pull-to-refresh is turned off; the layout serves only as the loading indicator that
        // showLoading drives.
        swipeRefreshLayout.setEnabled(false);

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection happens here, before onResume hands the fragment to viewModel, which is null
        // until then.
        PrilatiaApplication.appComponent(this).inject(this);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DividerItemDecoration(ContextCompat.getDrawable(getActivity(), R.drawable.list_divider)));

        // Inside ActiveBookingActivity the list is passed to the activity's bottom sheet delegate
        // as its scrollable element.
        if (getActivity() instanceof ActiveBookingActivity) {
            ActiveBookingActivity activity = (ActiveBookingActivity) getActivity();
            activity.getBottomSheetDelegate().setSheetOffsetForScrollableElement(recyclerView);
        }

        adapter = new ChatConversationsListAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        // The adapter starts empty and the timer starts here, so the indicator appears if
        // showLoading(false) does not arrive within 500 ms.
        showLoading(true);
    }

    @Override public void onResume() {
        super.onResume();
        viewModel.onViewAttached(this);
    }

    @Override public void onPause() {
        super.onPause();
        viewModel.onViewDetached();
    }

    @Override public void showConversations(List<Conversation> model) {
        // An empty list shows the empty view and also clears the adapter's rows.
        if (model.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            adapter.setConversations(model);
        } else {
            emptyView.setVisibility(View.GONE);
            adapter.setConversations(model);
        }
    }

    @Override public void showLoading(boolean loading) {
        if (loading) {
            // No new timer starts while one is still running and has not been flagged as
            // interrupted, so repeated calls share one delay.
            if (loadingScreenThread == null || loadingScreenThread.isInterrupted()
                || !loadingScreenThread.isAlive()) {

                // Only show the refresh indicator if loading takes longer than 500 ms
                loadingScreenThread = new Thread() {
                    @Override
                    public void run() {
                        try {
                            // Interrupting the thread during this sleep throws into the outer
                            // catch, so the indicator is never turned on. The catch then flags the
                            // thread as interrupted again and turns the indicator off.
                            sleep(500);
                            // If the fragment is no longer attached, getActivity() returns null,
                            // and the resulting exception also lands in the outer catch.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // A failure while touching the layout is only logged here,
                                        // so it does not crash the UI thread.
                                        swipeRefreshLayout.setRefreshing(true);
                                    } catch (Exception ex) {
                                        Log.d("Exception", "loadingscreen1: " + ex.toString());
                                    }


                                }
                            });
                        } catch (Exception ex) {
                            Log.d("Exception", "loadingscreen2: " + ex.toString());
                            interrupt();
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                };
                loadingScreenThread.start();
            }
        } else {
            // A finished thread stays in loadingScreenThread and is not cleared. Because it is no
            // longer alive, later showLoading(true) calls start a new timer.
            if (loadingScreenThread != null && loadingScreenThread.isAlive()) {
                // Interrupting a sleeping timer stops it before it shows the indicator. The
                // indicator is then switched off below in either case.
                loadingScreenThread.interrupt();
            }
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    private final View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override public void onClick(View v) {
            if (clickListener != null) {
                // getChildAdapterPosition returns -1 (RecyclerView.NO_POSITION) for a view with no
                // bound position, and such clicks are dropped. The position indexes the filtered
                // list.
                int position = recyclerView.getChildAdapterPosition(v);
                if (position > -1) {
                    clickListener.onChatConversationClicked(adapter.getItemByPosition(position));
                }
            }
        }
    };

    /**
     * Filters the displayed rows by name or surname. The query is kept and applied again whenever
     * new conversations arrive.
     */
    public void filterResultsWithString(String queryString) {
        adapter.setQueryString(queryString);
    }

    /**
     * conversations holds everything received from the view model, and displayConversations holds
     * the subset matching query. Item count and positions come from displayConversations.
     */
    private final class ChatConversationsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<Conversation> conversations;
        private final Context context;
        private final List<Conversation> displayConversations;
        private final LayoutInflater inflater;
        private String query = "";


        ChatConversationsListAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);

            this.conversations = new ArrayList<>();
            this.displayConversations = new ArrayList<>();
        }

        void setQueryString(String queryString) {
            query = queryString;

            displayConversations.clear();

            // An empty query shows everything. A query of only spaces fails the first check, but
            // it trims to an empty string, which every name contains, so it also shows everything.
            if (TextUtils.isEmpty(query) && "".equals(query.trim())) {
                displayConversations.addAll(conversations);
            } else {
                for (Conversation conversation : conversations) {
                    // Matching is a case-insensitive substring test on the trimmed query; for
                    // example " An " becomes "an" and matches a name "Anna".
                    if (conversation.getName().toLowerCase().contains(query.toLowerCase().trim()) ||
                        conversation.getSurname().toLowerCase().contains(query.toLowerCase().trim())) {
                        displayConversations.add(conversation);
                    }
                }
            }

            notifyDataSetChanged();
        }

        /**
         * Copies the received conversations into the adapter's own list, then applies the current
         * query again so the filtered list matches the new data.
         */
        void setConversations(List<Conversation> conversations) {
            this.conversations.clear();
            this.conversations.addAll(conversations);
            setQueryString(query);
            notifyDataSetChanged();
        }

        @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = inflater.inflate(R.layout.list_item_w_avatar_title_subtitle, parent, false);
            RelativeLayout contentLayout = itemView.findViewById(R.id.contentLayout);
            // Every row shares itemClickListener, which works out the row's position when it is
            // clicked.
            itemView.setOnClickListener(itemClickListener);

            // The date label is built in code, given R.id.dateTextView and added to contentLayout
            // before the holder is created, because ChatConversationsViewHolder finds it by that
            // id. It is aligned to the end with the activity's horizontal margin and uses 12sp
            // text.
            TextView dateTextView = new TextView(context);
            dateTextView.setId(R.id.dateTextView);
            RelativeLayout.LayoutParams dateLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dateLp.addRule(RelativeLayout.ALIGN_PARENT_END);
            dateLp.rightMargin = getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin);
            dateTextView.setLayoutParams(dateLp);
            dateTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            dateTextView.setTextColor(ContextCompat.getColor(context, R.color.black_secondary));
            contentLayout.addView(dateTextView);

            return new ChatConversationsViewHolder(itemView);
        }

        @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Conversation conversation = getItemByPosition(position);
            ConversationSummary summary = conversation.getAttachedSummary();

            // A conversation without a summary clears the recycled row's texts and avatar.
            if (summary == null) {
                ChatConversationsViewHolder emptyHolder = (ChatConversationsViewHolder) holder;
                emptyHolder.titleTextView.setText("");
                emptyHolder.subtitleTextView.setText("");
                emptyHolder.dateTextView.setText("");
                emptyHolder.avatarImageView.setImageResource(R.drawable.sd_avatar_blue);
                return;
            }
            ChatConversationsViewHolder viewHolder = (ChatConversationsViewHolder) holder;

            boolean isBlocked = false;
            // The conversation id is split on "-" and each part is checked against BlockedUsers; a
            // single match marks the row blocked. For example, "12-34" is checked as "12" and
            // "34".
            String[] splitIDs = conversation.getConversationId().split("-");
            for (String userId : splitIDs) {
                if (BlockedUsers.INSTANCE.isBlocked(userId)) {
                    isBlocked = true;
                    break;
                }
            }
            // A blocked row hides the name and the last message but keeps the last message time.
            if (isBlocked) {
                viewHolder.titleTextView.setText("Blocked user");
                viewHolder.subtitleTextView.setText("");
                viewHolder.dateTextView.setText(getCreatedAtFormatted(summary.getLastMessageTime()));
            } else {
                viewHolder.titleTextView.setText(String.format("%s %s", conversation.getName(), conversation.getSurname()));
                viewHolder.subtitleTextView.setText(summary.getLastMessage());
                viewHolder.dateTextView.setText(getCreatedAtFormatted(summary.getLastMessageTime()));
            }




            // style is passed to setTypeface for all three texts, and unread messages switch it to
            // the bold value.
            int style = 0;/*Typeface.NORMAL*/
            int titleColor, dateColor;

            // With unread messages the subtitle turns primary black and the date the app's primary
            // color; otherwise both use secondary black. The title's color is not set here, only
            // its weight.
            if (summary.getUnreadMessageCount() > 0) {
                style = 1;/*Typeface.BOLD*/
                titleColor = ContextCompat.getColor(context, R.color.black_primary);
                dateColor = ContextCompat.getColor(context, R.color.colorPrimary);
            } else {
                titleColor = ContextCompat.getColor(context, R.color.black_secondary);
                dateColor = ContextCompat.getColor(context, R.color.black_secondary);
            }

            viewHolder.titleTextView.setTypeface(null, style);
            viewHolder.subtitleTextView.setTypeface(null, style);
            viewHolder.dateTextView.setTypeface(null, style);

            viewHolder.subtitleTextView.setTextColor(titleColor);
            viewHolder.dateTextView.setTextColor(dateColor);

            // A blocked row never loads the remote image and always shows an avatar drawn from the
            // conversation's initials.
            if (isBlocked) {
                Bitmap avatarFromInitial = InitialAvatarImage
                    .getBitmapFromInitial(context, summary.getUserId(),
                        User.getInitial(conversation.getName(), conversation.getSurname(), null),
                        AppUtil.dpToPixel(40f), 14);
                viewHolder.avatarImageView.setImageBitmap(avatarFromInitial);
            } else {
                // A missing image, or one whose URL contains the default avatar file name, is
                // replaced by a 40dp bitmap built from the summary's user id and the initials.
                if (!TextUtils.isEmpty(summary.getUserImage())
                    && !summary.getUserImage().contains("sd_avatar_blue.png")) {
                    AppUtil.loadImage(context, viewHolder.avatarImageView, summary.getUserImage(),
                        R.drawable.sd_avatar_blue, null, null);
                } else {
                    Bitmap avatarFromInitial = InitialAvatarImage
                        .getBitmapFromInitial(context, summary.getUserId(),
                            User.getInitial(conversation.getName(), conversation.getSurname(), null),
                            AppUtil.dpToPixel(40f), 14);
                    viewHolder.avatarImageView.setImageBitmap(avatarFromInitial);
                }
            }
        }

        @Override public int getItemCount() {
            return displayConversations.size();
        }

        public Conversation getItemByPosition(int position) {
            return displayConversations.get(position);
        }

        /**
         * A timestamp from today shows the time of day, one from a day back shows the "yesterday"
         * string, and anything older shows a date from AppUtil.dateStringEEEMMMdd. The today check
         * and the date use the device's default time zone.
         */
        private String getCreatedAtFormatted(int serverTimestamp) {
            TimeZone timeZone = TimeZone.getDefault();

            if (AppUtil.isToday(getContext(), serverTimestamp, timeZone)) {
                return AppUtil.timeString(context, AppUtil.getDayMinutes(getContext(), serverTimestamp, timeZone));
            } else if (AppUtil.daysSinceToday(getContext(), serverTimestamp) == 1) {
                return getString(R.string.timeYesterday);
            } else {
                return AppUtil.dateStringEEEMMMdd(getContext(), serverTimestamp, timeZone);
            }
        }
    }

    private static final class ChatConversationsViewHolder extends RecyclerView.ViewHolder {
        final CircleImageView avatarImageView;
        final TextView titleTextView;
        final TextView subtitleTextView;
        final TextView dateTextView;

        ChatConversationsViewHolder(View itemView) {
            super(itemView);

            avatarImageView = itemView.findViewById(R.id.avatarImageView);
            titleTextView = itemView.findViewById(R.id.titleTextView);
            subtitleTextView = itemView.findViewById(R.id.subtitleTextView);
            // dateTextView is created in onCreateViewHolder rather than in the layout, and it is
            // found here through the id given to it there.
            dateTextView = itemView.findViewById(R.id.dateTextView);
        }
    }

    /**
     * Implemented by the host activity to receive the conversation of a clicked row; onAttach
     * checks for it.
     */
    public interface ConversationClickListener {
        void onChatConversationClicked(Conversation c);
    }
}
