/*
 * Shows a panel with an image, a title, a message and an optional action button, all taken from
 * one inflated layout. Each MessageType value selects a fixed pair of string resources and a
 * drawable. A caller can add the button by passing a label and a Runnable. The panel starts blank
 * because init ends by applying the default NONE type. Every call sets the visibility of all four
 * views, so the latest call decides what is visible.
 */
package prilatia.net.optixapp.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import prilatia.net.optixapp.FeaturesVersion;
import prilatia.net.optixapp.R;

public class WarningMessageLayout extends RelativeLayout {
    /**
     * Only NONE and NO_BOOKINGS have no case in setMessageType, so both reach the default branch
     * and hide the image and both texts.
     */
    public enum MessageType {
        NONE,
        ACCESS_REQUEST_SENT,
        NO_ROOMS,
        NO_DESKS,
        HISTORICAL_TIME,
        VENUE_OFF_HOUR,
        VENUE_CLOSED,
        MAX_ADVANCED_VENUE_OFF_DAY_LIMIT,
        MIN_ADVANCED_VENUE_OFF_DAY_LIMIT,
        NO_BOOKINGS,
        SCHEDULER_ERROR,
        NO_PAID_INVOICES,
        NO_UNPAID_INVOICES,
        NO_PLAN,
        NO_EXPIRED_PLAN,
        NO_SPACES_ADMIN,
        NO_SPACES,
        NO_VENUE,
        NO_SEARCH_VENUE,
        NO_FEED,
        NO_FEED_CAN_POST,
        NO_CITY,
        NO_TIME_SLOT,
        NO_USER
    }

    private ImageView imageView;
    private TextView titleTextView;
    private TextView msgTextView;
    private Button actionButton;

    /**
     * Starts as NONE, so the setMessageType call in init leaves the image, both texts and the
     * button hidden.
     */
    private MessageType msgType = MessageType.NONE;

    public WarningMessageLayout(Context context) {
        super(context);
        init(context);
    }

    public WarningMessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * All three constructors run init, so however the view is created it ends in the NONE state.
     */
    public WarningMessageLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Asks to fill the parent in both directions. A parent that adds this view with its own
        // params, as layout inflation does, replaces these.
        setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        // The dimension resource is read as whole pixels and applied to the left and right only.
        // Top and bottom padding become zero.
        int hPadding = context.getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_margin);
        this.setPadding(hPadding, 0, hPadding, 0);

        // Attaches the inflated children to this layout, which is why the lookups below search
        // this view.
        inflate(context, R.layout.include_warning_message, this);

        // All four ids must exist in the inflated layout, because the setMessageType call at the
        // end of init writes to each of them.
        imageView = (ImageView) findViewById(R.id.iconImageView);
        titleTextView = (TextView) findViewById(R.id.titleTextView);
        msgTextView = (TextView) findViewById(R.id.messageTextView);
        actionButton = (Button) findViewById(R.id.actionButton);

        // Runs the default branch and the no-Runnable branch, so everything stays hidden until a
        // caller picks a type.
        setMessageType(msgType);
    }

    /**
     * Passing no Runnable means the action button is hidden.
     */
    public void setMessageType(final MessageType msgType) {
        setMessageType(msgType, null, null);
    }

    /**
     * actionText has two roles. It labels the button when actionRunnable is given, and it fills
     * the format argument of the two day-limit messages even when no Runnable is passed.
     */
    public void setMessageType(final MessageType msgType, final String actionText, final Runnable actionRunnable) {
        // Resources are fetched once here, and many of the cases below fetch them again through
        // getResources().
        final Resources resources = getResources();

        this.msgType = msgType;

        // A null msgType makes the enum switch throw a NullPointerException before any view
        // changes.
        switch (msgType) {
            // Every case below also sets the three views VISIBLE, because an earlier call with
            // NONE or NO_BOOKINGS may have hidden them.
            case ACCESS_REQUEST_SENT:
                titleTextView.setText(resources.getString(R.string.fullsizeMessageFragment_request_sent));
                msgTextView.setText(resources.getString(R.string.fullsizeMessageFragment_request_sent_detail));
                // The only type that uses the request-access image.
                imageView.setImageResource(R.drawable.asset_request_access);
                imageView.setVisibility(View.VISIBLE);
                titleTextView.setVisibility(View.VISIBLE);
                msgTextView.setVisibility(View.VISIBLE);
                break;

            case NO_ROOMS:
                titleTextView.setText(resources.getString(R.string.fullsizeMessageFragment_no_room_title));
                msgTextView.setText(resources.getString(R.string.fullsizeMessageFragment_no_room_detail));
                // NO_ROOMS, NO_DESKS, NO_TIME_SLOT, HISTORICAL_TIME, VENUE_OFF_HOUR, VENUE_CLOSED,
                // SCHEDULER_ERROR and the two day-limit types all use this same closed image and
                // differ only in their strings.
                imageView.setImageResource(R.drawable.image_closed);
                imageView.setVisibility(View.VISIBLE);
                titleTextView.setVisibility(View.VISIBLE);
                msgTextView.setVisibility(View.VISIBLE);
                break;

            case NO_DESKS:
                titleTextView.setText(resources.getString(R.string.fullsizeMessageFragment_no_desk_title));
                msgTextView.setText(resources.getString(R.string.fullsizeMessageFragment_no_desk_detail));
                imageView.setImageResource(R.drawable.image_closed);
                imageView.setVisibility(View.VISIBLE);
                titleTextView.setVisibility(View.VISIBLE);
                msgTextView.setVisibility(View.VISIBLE);
                break;

            case NO_USER:
                titleTextView.setText(resources.getString(R.string.fullsizeMessageFragment_no_user_title));
                msgTextView.setText(resources.getString(R.string.fullsizeMessageFragment_no_user_detail));
                // The only case that shows the add-user icon.
                imageView.setImageResource(R.drawable.ic_add_user);
                imageView.setVisibility(View.VISIBLE);
                titleTextView.setVisibility(View.VISIBLE);
                msgTextView.setVisibility(View.VISIBLE);
                break;
            case NO_TIME_SLOT:
                titleTextView.setText(resources.getString(R.string.fullsizeMessageFragment_no_timeslot_title));
                msgTextView.setText(resources.getString(R.string.fullsizeMessageFragment_no_timeslot_detail));
                imageView.setImageResource(R.drawable.image_closed);
                imageView.setVisibility(View.VISIBLE);
                titleTextView.setVisibility(View.VISIBLE);
                msgTextView.setVisibility(View.VISIBLE);
                break;

            case HISTORICAL_TIME:
                titleTextView.setText(resources.getString(R.string.fullsizeMessageFragment_historic_time_title));
                msgTextView.setText(resources.getString(R.string.fullsizeMessageFragment_historic_time_detail));
                imageView.setImageResource(R.drawable.image_closed);
                imageView.setVisibility(View.VISIBLE);
                titleTextView.setVisibility(View.VISIBLE);
                msgTextView.setVisibility(View.VISIBLE);
                break;

            case VENUE_OFF_HOUR:
                titleTextView.setText(resources.getString(R.string.fullsizeMessageFragment_venue_off_hour_title));
                msgTextView.setText(resources.getString(R.string.fullsizeMessageFragment_venue_off_hour_detail));
                imageView.setImageResource(R.drawable.image_closed);
                imageView.setVisibility(View.VISIBLE);
                titleTextView.setVisibility(View.VISIBLE);
                msgTextView.setVisibility(View.VISIBLE);
                break;

            case VENUE_CLOSED:
                titleTextView.setText(resources.getString(R.string.fullsizeMessageFragment_venue_closed_title));
                msgTextView.setText(resources.getString(R.string.fullsizeMessageFragment_venue_closed_detail));
                imageView.setImageResource(R.drawable.image_closed);
                imageView.setVisibility(View.VISIBLE);
                titleTextView.setVisibility(View.VISIBLE);
                msgTextView.setVisibility(View.VISIBLE);
                break;

            case SCHEDULER_ERROR:
                titleTextView.setText(resources.getString(R.string.fullsizeMessageFragment_scheduler_load_failed_title));
                msgTextView.setText(resources.getString(R.string.fullsizeMessageFragment_scheduler_load_failed_detail));
                imageView.setImageResource(R.drawable.image_closed);
                imageView.setVisibility(View.VISIBLE);
                titleTextView.setVisibility(View.VISIBLE);
                msgTextView.setVisibility(View.VISIBLE);
                break;
            // The unpaid and paid invoice types share the same icon and differ only in their title
            // and detail strings.
            case NO_UNPAID_INVOICES:
                titleTextView.setText(getResources().getString(R.string.fullsizeMessageFragment_no_unpaid_invoices_title));
                msgTextView.setText(getResources().getString(R.string.fullsizeMessageFragment_no_unpaid_invoices_detail));
                imageView.setImageResource(R.drawable.ic_no_invoices);
                imageView.setVisibility(View.VISIBLE);
                titleTextView.setVisibility(View.VISIBLE);
                msgTextView.setVisibility(View.VISIBLE);
                break;
            case NO_PAID_INVOICES:
                titleTextView.setText(getResources().getString(R.string.fullsizeMessageFragment_no_paid_invoices_title));
                msgTextView.setText(getResources().getString(R.string.fullsizeMessageFragment_no_paid_invoices_detail));
                imageView.setImageResource(R.drawable.ic_no_invoices);
                imageView.setVisibility(View.VISIBLE);
                titleTextView.setVisibility(View.VISIBLE);
                msgTextView.setVisibility(View.VISIBLE);
                break;
            case NO_PLAN:
                // The plan feature version chooses the wording. Exactly "1" gives the original
                // strings, and any other value, including null, gives the v2 strings.
                if(!"1".equals(FeaturesVersion.with(getContext()).getFeatureVersion("features_version.plan_version"))){
                    titleTextView.setText(getResources().getString(R.string.fullsizeMessageFragment_no_plans_title_v2));
                    msgTextView.setText(getResources().getString(R.string.fullsizeMessageFragment_no_plans_detail_v2));
                }else{
                    titleTextView.setText(getResources().getString(R.string.fullsizeMessageFragment_no_plans_title));
                    msgTextView.setText(getResources().getString(R.string.fullsizeMessageFragment_no_plans_detail));
                }
                // Both plan types share this image, whichever strings were chosen above.
                imageView.setImageResource(R.drawable.plan_empty);
                imageView.setVisibility(View.VISIBLE);
                titleTextView.setVisibility(View.VISIBLE);
                msgTextView.setVisibility(View.VISIBLE);
                break;
            case NO_EXPIRED_PLAN:
                // Unlike NO_PLAN, the expired-plan strings do not depend on the feature version.
                titleTextView.setText(getResources().getString(R.string.fullsizeMessageFragment_no_expired_plans_title));
                msgTextView.setText(getResources().getString(R.string.fullsizeMessageFragment_no_expired_plans_detail));
                imageView.setImageResource(R.drawable.plan_empty);
                imageView.setVisibility(View.VISIBLE);
                titleTextView.setVisibility(View.VISIBLE);
                msgTextView.setVisibility(View.VISIBLE);
                break;

            case MIN_ADVANCED_VENUE_OFF_DAY_LIMIT:
                titleTextView.setText(getResources().getString(R.string.fullsizeMessageFragment_venue_off_day_limit_detail_min_title));
                // actionText goes into the message's format placeholder. If a Runnable was also
                // passed, the same text becomes the button label.
                msgTextView.setText(getResources().getString(R.string.fullsizeMessageFragment_venue_off_day_limit_detail_min, actionText));
                imageView.setImageResource(R.drawable.image_closed);
                imageView.setVisibility(View.VISIBLE);
                titleTextView.setVisibility(View.VISIBLE);
                msgTextView.setVisibility(View.VISIBLE);
                break;

            case MAX_ADVANCED_VENUE_OFF_DAY_LIMIT:
                titleTextView.setText(getResources().getString(R.string.fullsizeMessageFragment_venue_off_day_limit_detail_max_title));
                // Follows the same pattern as the minimum limit, using the maximum limit's title
                // and message strings.
                msgTextView.setText(getResources().getString(R.string.fullsizeMessageFragment_venue_off_day_limit_detail_max, actionText));
                imageView.setImageResource(R.drawable.image_closed);
                imageView.setVisibility(View.VISIBLE);
                titleTextView.setVisibility(View.VISIBLE);
                msgTextView.setVisibility(View.VISIBLE);
                break;

            // The admin and non-admin no-spaces types share the title and image, and only the
            // detail string differs.
            case NO_SPACES_ADMIN:
                titleTextView.setText(getResources().getString(R.string.fullsizeMessageFragment_no_location_title));
                msgTextView.setText(getResources().getString(R.string.fullsizeMessageFragment_no_location_admin_detail));
                imageView.setImageResource(R.drawable.asset_no_spaces);
                imageView.setVisibility(View.VISIBLE);
                titleTextView.setVisibility(View.VISIBLE);
                msgTextView.setVisibility(View.VISIBLE);
                break;
            case NO_SPACES:
                titleTextView.setText(getResources().getString(R.string.fullsizeMessageFragment_no_location_title));
                msgTextView.setText(getResources().getString(R.string.fullsizeMessageFragment_no_location_detail));
                imageView.setImageResource(R.drawable.asset_no_spaces);
                imageView.setVisibility(View.VISIBLE);
                titleTextView.setVisibility(View.VISIBLE);
                msgTextView.setVisibility(View.VISIBLE);
                break;
            case NO_VENUE:
                titleTextView.setText(getResources().getString(R.string.fullsizeMessageFragment_no_venue_title));
                msgTextView.setText(getResources().getString(R.string.fullsizeMessageFragment_no_venue_details));
                // NO_SEARCH_VENUE and NO_CITY also use NO_VENUE's detail string, but with a
                // different title and image.
                imageView.setImageResource(R.drawable.asset_search_placeholder);
                imageView.setVisibility(View.VISIBLE);
                titleTextView.setVisibility(View.VISIBLE);
                msgTextView.setVisibility(View.VISIBLE);
                break;
            // NO_SEARCH_VENUE falls through to NO_CITY, so the two types look the same.
            case NO_SEARCH_VENUE:
            case NO_CITY:
                titleTextView.setText(getResources().getString(R.string.fullsizeMessageFragment_no_search_venue_title));
                msgTextView.setText(getResources().getString(R.string.fullsizeMessageFragment_no_venue_details));
                imageView.setImageResource(R.drawable.no_org);
                imageView.setVisibility(View.VISIBLE);
                titleTextView.setVisibility(View.VISIBLE);
                msgTextView.setVisibility(View.VISIBLE);
                break;
            case NO_FEED:
                titleTextView.setText(getResources().getString(R.string.fullsizeMessageFragment_no_feed_title));
                msgTextView.setText(getResources().getString(R.string.fullsizeMessageFragment_no_feed_detail));
                imageView.setImageResource(R.drawable.image_feed_empty);
                imageView.setVisibility(View.VISIBLE);
                titleTextView.setVisibility(View.VISIBLE);
                msgTextView.setVisibility(View.VISIBLE);
                break;
            // Same title and image as NO_FEED; only the detail string differs.
            case NO_FEED_CAN_POST:
                titleTextView.setText(getResources().getString(R.string.fullsizeMessageFragment_no_feed_title));
                msgTextView.setText(getResources().getString(R.string.fullsizeMessageFragment_no_feed_detail_can_post));
                imageView.setImageResource(R.drawable.image_feed_empty);
                imageView.setVisibility(View.VISIBLE);
                titleTextView.setVisibility(View.VISIBLE);
                msgTextView.setVisibility(View.VISIBLE);
                break;
            // Reached by NONE and NO_BOOKINGS. INVISIBLE keeps the views' space in the layout, and
            // their earlier text and image stay set, only hidden.
            default:
                imageView.setVisibility(View.INVISIBLE);
                titleTextView.setVisibility(View.INVISIBLE);
                msgTextView.setVisibility(View.INVISIBLE);
                break;
        }

        // The button depends only on actionRunnable. A label without a Runnable is not shown, and
        // a Runnable with a null label gives a button with empty text.
        if (actionRunnable != null) {
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setText(actionText);
            // A new listener replaces the previous one on every call, so a click runs the Runnable
            // from the latest call.
            actionButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    actionRunnable.run();
                }
            });

        } else {
            // INVISIBLE rather than GONE, so the button still takes up its space.
            actionButton.setVisibility(View.INVISIBLE);
        }
    }
}
