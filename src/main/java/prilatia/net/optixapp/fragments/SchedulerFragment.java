/*
 * Shows a day's time grid in a scroll view with a draggable selection box, and reports each new
 * start and end minute, with a validity flag, through a callback. The host builds it with instance
 * and passes hours, existing items and booking limits through setup; the views made in
 * onActivityCreated draw them. A touch moves a thumb or the whole box via adjustSelection, or a
 * short tap moves the box to the tapped spot. Each change is snapped to grid minutes and checked
 * against occupied ranges and booking limits. While a drag passes the visible edge, a handler
 * keeps scrolling every 30 ms.
 */
package prilatia.net.optixapp.fragments;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.TimeZone;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.dataModels.SchedulerItemInfo;
import prilatia.net.optixapp.type.TimeUnit;
import prilatia.net.optixapp.utilities.AppUtil;
import prilatia.net.optixapp.widgets.SchedulerGridView;
import prilatia.net.optixapp.widgets.SchedulerSelectionBoxView;

/**
 * Holds both the settings passed to setup and the live drag state; the touch listener,
 * adjustSelection and the autoscroll runnable all read and write these same fields.
 */
public class SchedulerFragment extends Fragment {

    private View view;
    private ScrollView scrollView;
    private RelativeLayout scrollViewContentLayout;
    private SchedulerGridView schedulerGridView;
    private SchedulerSelectionBoxView schedulerSelectionBoxView;

    private SchedulerFragmentCallback callback;

    /**
     * Visible range in minutes of the day; the defaults cover the whole day, 0 to 1440, and setup
     * rounds both ends outward to 15-minute steps.
     */
    private int fromTime = 0;
    private int toTime = 1440;
    /**
     * Last selection reported through the callback, in minutes; comparing against these stops
     * repeat callbacks when a drag snaps to the same minutes again.
     */
    private int selectionFromTime = 0;
    private int selectionToTime = 0;
    private boolean lockStartTime = false;
    private boolean showOpenLabel = false;
    private boolean showCloseLabel = false;
    private ArrayList<SchedulerItemInfo> scheduleItems = new ArrayList<>();
    /**
     * Duration limits in minutes; a maxBookingMinutes of 0 disables the upper check.
     */
    private int minBookingMinutes = 15;
    private int maxBookingMinutes = 0;
    /**
     * Advance-booking limits, read as seconds when the matching unit is SECOND and as whole days
     * when it is DAY; with any other unit, including the $UNKNOWN default, that check is skipped.
     */
    private int minAdvanceBooking = 0;
    private int maxAdvanceBooking = 0;
    private TimeUnit minAdvanceBookingUnit = TimeUnit.$UNKNOWN;
    private TimeUnit maxAdvanceBookingUnit = TimeUnit.$UNKNOWN;
    /**
     * Both are compared in seconds: startOfDayTime is the chosen date's calendar time divided by
     * 1000, and a selection minute m maps to startOfDayTime + m*60.
     */
    private int currentTime = 0;
    private int startOfDayTime = 0;

    /**
     * What the current gesture grabbed; NONE means a drag on the box has just ended, and later
     * non-down events of that gesture are swallowed.
     */
    enum TouchObj {
        NONE,
        SCROLL_VIEW,
        TOP_THUMB,
        BOTTOM_THUMB,
        SELECTION_AREA
    }

    private TouchObj touchObj;
    /**
     * Drag origin: the finger's content-space y at ACTION_DOWN and the two thumb-centre y values
     * at that moment, so each move applies translateY to fixed start positions instead of adding
     * up small steps.
     */
    private int touchStartY;
    private int touchStartObjY1;
    private int touchStartObjY2;
    /**
     * Time and screen point of ACTION_DOWN, used on ACTION_UP to tell a tap (at most 200 ms and 2
     * dp of movement) from a scroll.
     */
    private long touchTapDetectStartTime;
    private Point touchTapDetectStartPoint;
    /**
     * Autoscroll step: the translateY change between the last two drag events that scrolled, plus
     * the last translateY applied, which each tick advances by that step.
     */
    private int touchAutoScrollEventDeltaY;
    private int touchAutoScrollEventLastTranslateY;
    /**
     * Static, so one autoscroll slot is shared by every instance of this fragment; null means no
     * autoscroll is running.
     */
    private static Handler touchAutoScrollHandler = null;

    /**
     * Drag direction (1 down, -1 up, 0 not yet known) and the furthest y reached in that
     * direction; the direction flips only after the tracked edge moves back by at least one pixel.
     */
    private int touchMoveDirection = 0;
    private float touchMoveInDirectionLastY = 0;

    /**
     * Stores the requested visibility in the fragment arguments, which the framework keeps across
     * recreation; onCreateView applies it.
     */
    public static SchedulerFragment instance(int viewVisibility) {
        Bundle args = new Bundle();
        args.putInt("viewVisibility", viewVisibility);

        SchedulerFragment fragment = new SchedulerFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_scheduler, container, false);

        if (getArguments() != null) {
            // The value is -1 when absent; only the three View visibility constants are applied,
            // and any other value leaves the inflated layout's own visibility.
            int viewVisibility = getArguments().getInt("viewVisibility", -1);

            if (viewVisibility == View.VISIBLE || viewVisibility == View.INVISIBLE || viewVisibility == View.GONE) {
                view.setVisibility(viewVisibility);
            }
        }

        return view;
    }

    /**
     * Stores the limits, rounds the range outward to 15 minutes, and builds the item list; once
     * views exist, it redraws the grid, validates the given selection and reports it. Ex: fromTime
     * 487 gives floor(32.47)*15 = 480, and toTime 1000 gives ceil(66.67)*15 = 1005.
     */
    public void setup(int fromTime, int toTime, int selectionFromTime, int selectionToTime, boolean lockStartTime,
                      boolean showOpenLabel, boolean showCloseLabel, ArrayList<SchedulerItemInfo> scheduleItems,
                      int minBookingMinutes, int maxBookingMinutes, int minAdvanceBooking, int maxAdvanceBooking,
                      TimeUnit minAdvanceBookingUnit, TimeUnit maxAdvanceBookingUnit, int date, TimeZone timeZone,
                      SchedulerFragmentCallback callback) {
        this.callback = callback;

        this.fromTime = (int) (Math.floor(fromTime * 1.0f / 15) * 15);
        this.toTime = (int) (Math.ceil(toTime * 1.0f / 15) * 15);
        this.lockStartTime = lockStartTime;
        // These views are null before onActivityCreated, which copies lockStartTime into them
        // itself.
        if (schedulerGridView != null && schedulerSelectionBoxView != null) {
            schedulerGridView.lockStartTime = lockStartTime;
            schedulerSelectionBoxView.lockStartTime = lockStartTime;
        }
        this.minBookingMinutes = minBookingMinutes;
        this.maxBookingMinutes = maxBookingMinutes;
        this.minAdvanceBooking = minAdvanceBooking;
        this.maxAdvanceBooking = maxAdvanceBooking;
        this.minAdvanceBookingUnit = minAdvanceBookingUnit;
        this.maxAdvanceBookingUnit = maxAdvanceBookingUnit;
        // Both times are taken once per setup call, so advance-booking checks measure from when
        // setup last ran, not from each touch.
        currentTime = AppUtil.getCurrentRoundDownTimeInterval();
        startOfDayTime = (int) (AppUtil.getCalendarInstance(getContext(), date, 0, timeZone).getTimeInMillis() / 1000);

        this.showOpenLabel = showOpenLabel;
        this.showCloseLabel = showCloseLabel;

        // A fresh copy, so the past-time item added below never lands in the caller's list; a null
        // list yields no items.
        this.scheduleItems = new ArrayList<>();
        if (scheduleItems != null) {
            for (SchedulerItemInfo item : scheduleItems) {
                this.scheduleItems.add(item);
            }
        }

        if (AppUtil.isToday(getContext(), date, timeZone)) { // Add a fake overlay before the current datetime
            int localTime = AppUtil.getDayMinutes(getContext(), currentTime, timeZone);
            // Minute of the day now in the given zone, capped at the requested selection start so
            // the blocked area ends no later than the selection start. Ex: at 14:20 (860) with a
            // selection starting at 900, the item covers fromTime to 860; nothing is added when
            // fromTime is already at or past that minute.
            int overlayToTime = Math.min(localTime, selectionFromTime);

            if (this.fromTime < overlayToTime) {
                SchedulerItemInfo fakeItemInfo = new SchedulerItemInfo(this.fromTime, overlayToTime);
                this.scheduleItems.add(fakeItemInfo);
            }
        }

        // scrollView is set only in onActivityCreated. If setup runs before that, only the fields
        // are stored: nothing is drawn and the callback is not called. The views above are
        // touched only once they exist.
        if (scrollView != null) {
            // A running autoscroll would keep reapplying an old drag to the new layout, so it is
            // cancelled first.
            stopAutoscroll();

            // The grid must be set up before posForMinutes and rangeOccupied run, since both read
            // its new range and items.
            schedulerGridView.setup(this.fromTime, this.toTime, showOpenLabel, showCloseLabel, this.scheduleItems, scrollView.getHeight());

            // Validation stops at the first failing rule, and the duration and advance rules run
            // only when the range is free.
            boolean constraintsFailed = schedulerGridView.rangeOccupied(selectionFromTime, selectionToTime);
            if (!constraintsFailed) {
                int duration = selectionToTime - selectionFromTime;
                if (duration < minBookingMinutes) {
                    constraintsFailed = true;
                }
                else if (maxBookingMinutes > 0 && duration > maxBookingMinutes) {
                    constraintsFailed = true;
                }
                else if (minAdvanceBookingUnit == TimeUnit.SECOND && startOfDayTime + selectionFromTime*60 - this.currentTime <= minAdvanceBooking) {
                    constraintsFailed = true;
                }
                else if (minAdvanceBookingUnit == TimeUnit.DAY && AppUtil.daysBetweenDates(getContext(), currentTime, startOfDayTime) < minAdvanceBooking) {
                    constraintsFailed = true;
                }
                else if (maxAdvanceBookingUnit == TimeUnit.SECOND && startOfDayTime + selectionFromTime*60 - this.currentTime > maxAdvanceBooking) {
                    constraintsFailed = true;
                }
                else if (maxAdvanceBookingUnit == TimeUnit.DAY && AppUtil.daysBetweenDates(getContext(), currentTime, startOfDayTime) > maxAdvanceBooking) {
                    constraintsFailed = true;
                }
            }

            // Unlike drags and taps, setup stores and reports the selection even when it equals
            // the previous one, so the callback fires on every call once views exist.
            this.selectionFromTime = selectionFromTime;
            this.selectionToTime = selectionToTime;
            schedulerSelectionBoxView.setup(schedulerGridView, schedulerGridView.posForMinutes(selectionFromTime), schedulerGridView.posForMinutes(selectionToTime), constraintsFailed);

            callback.selectionDidChange(selectionFromTime, selectionToTime, !constraintsFailed);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    /**
     * Builds the grid and selection box in code inside the scroll content and wires the touch
     * listener. The box gets positions only in setup or on a tap, so its thumb centres may be null
     * until then.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        scrollView = getView().findViewById(R.id.scrollView);
        scrollViewContentLayout = getView().findViewById(R.id.scrollViewContentLayout);

        // The grid is added first and the box second, so the box draws over the grid; both share
        // one layout params object that fills the content layout.
        schedulerGridView = new SchedulerGridView(getActivity());
        schedulerGridView.lockStartTime = lockStartTime;

        schedulerSelectionBoxView = new SchedulerSelectionBoxView(getActivity());
        schedulerSelectionBoxView.lockStartTime = lockStartTime;

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        schedulerGridView.setLayoutParams(layoutParams);
        scrollViewContentLayout.addView(schedulerGridView);
        schedulerSelectionBoxView.setLayoutParams(layoutParams);
        scrollViewContentLayout.addView(schedulerSelectionBoxView);

        // Uses the fields stored by any earlier setup, or the defaults; setup has to run again
        // after this to place the box and report a selection.
        schedulerGridView.setup(fromTime, toTime, showOpenLabel, showCloseLabel, scheduleItems, scrollView.getHeight());

        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touch y is moved into content coordinates by adding the scroll offset, so it can
                // be compared with thumb positions. Hit tests run top thumb, bottom thumb, then
                // body, so a thumb wins where it overlaps the body.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    int scrollY = scrollView.getScrollY();
                    Point touchPoint = new Point((int) event.getX(), (int) event.getY() + scrollY);

                    if (schedulerSelectionBoxView.hitTestTopThumb(touchPoint)) {
                        touchObj = TouchObj.TOP_THUMB;
                        touchStartObjY1 = schedulerSelectionBoxView.getTopThumbCenter().y;
                        touchStartObjY2 = schedulerSelectionBoxView.getBottomThumbCenter().y;
                    }
                    else if (schedulerSelectionBoxView.hitTestBottomThumb(touchPoint)) {
                        touchObj = TouchObj.BOTTOM_THUMB;
                        touchStartObjY1 = schedulerSelectionBoxView.getTopThumbCenter().y;
                        touchStartObjY2 = schedulerSelectionBoxView.getBottomThumbCenter().y;
                    }
                    else if (schedulerSelectionBoxView.hitTestSelectionArea(touchPoint)) {
                        touchObj = TouchObj.SELECTION_AREA;
                        touchStartObjY1 = schedulerSelectionBoxView.getTopThumbCenter().y;
                        touchStartObjY2 = schedulerSelectionBoxView.getBottomThumbCenter().y;
                    }
                    else {
                        // Any other press lets the scroll view scroll itself; its later events
                        // fall through to the tap check and return false.
                        touchObj = TouchObj.SCROLL_VIEW;
                    }

                    touchStartY = touchPoint.y;

                    touchMoveDirection = 0;

                    touchTapDetectStartTime = System.currentTimeMillis();
                    touchTapDetectStartPoint = new Point((int) event.getX(), (int) event.getY());
                }
                else {
                    // For drags on the box, every later event moves the selection and is consumed
                    // so the scroll view does not scroll as well.
                    if (touchObj == TouchObj.SCROLL_VIEW) {
                        // do nothing
                    }
                    else {
                        if (touchObj != TouchObj.NONE) {
                            int translateY;

                            int scrollY = scrollView.getScrollY();
                            Point touchPoint = new Point((int) event.getX(), (int) event.getY() + scrollY);

                            // Offset from the press point in content space, so scroll changes
                            // during the drag count as movement too.
                            translateY = touchPoint.y - touchStartY;

                            adjustSelection(translateY, event);

                            // UP, CANCEL or any other non-move action ends the drag: the box snaps
                            // to the grid and autoscroll stops.
                            if (event.getAction() != MotionEvent.ACTION_MOVE) {
                                touchObj = TouchObj.NONE;

                                schedulerSelectionBoxView.snapSelection();

                                // disable auto scroll
                                stopAutoscroll();
                            }
                        }
                        else {
                            // disable auto scroll
                            stopAutoscroll();
                        }

                        return true;
                    }
                }

                // Only scroll-view gestures reach here, because box drags returned above. A tap of
                // at most 200 ms and 2 dp moves the box to the tapped point and keeps its height,
                // unless the start time is locked.
                if (event.getAction() == MotionEvent.ACTION_UP && System.currentTimeMillis() - touchTapDetectStartTime <= 200 && !lockStartTime) {
                    double dist = Math.sqrt(Math.pow(event.getX() - touchTapDetectStartPoint.x, 2) + Math.pow(event.getY() - touchTapDetectStartPoint.y, 2));

                    if (dist <= AppUtil.dpToPixel(2)) {

                        if (schedulerSelectionBoxView.getBottomThumbCenter() == null || schedulerSelectionBoxView.getTopThumbCenter() == null) {
                            return false;
                        }

                        // The tapped point becomes the new top edge, clamped inside the grid, and
                        // the bottom follows at the current height. Ex: with a height of 100 px
                        // and a grid bottom of 1000, a tap at 950 gives a bottom of 1050, so the
                        // box shifts to 900..1000.
                        float topY = (int) event.getY() + scrollView.getScrollY();
                        topY = Math.max(topY, schedulerGridView.getGridY1());
                        topY = Math.min(topY, schedulerGridView.getGridY2());
                        float bottomY = topY + schedulerSelectionBoxView.getBottomThumbCenter().y - schedulerSelectionBoxView.getTopThumbCenter().y;
                        if (bottomY > schedulerGridView.getGridY2()) {
                            bottomY = schedulerGridView.getGridY2();
                            topY = bottomY - (schedulerSelectionBoxView.getBottomThumbCenter().y - schedulerSelectionBoxView.getTopThumbCenter().y);
                        }

                        topY = schedulerGridView.snappingPosition(topY);
                        bottomY = schedulerGridView.snappingPosition(bottomY);

                        int fromTime = schedulerGridView.snappingMinutes(topY);
                        int toTime = schedulerGridView.snappingMinutes(bottomY);

                        // Unlike setup and adjustSelection, every rule is checked here even when
                        // the range is occupied; the result is the same, since either failure
                        // marks the selection invalid.
                        boolean occupied = schedulerGridView.rangeOccupied(fromTime, toTime);
                        boolean outOfBounds = false;
                        int duration = toTime - fromTime;
                        if (duration < minBookingMinutes) {
                            outOfBounds = true;
                        }
                        else if (maxBookingMinutes > 0 && duration > maxBookingMinutes) {
                            outOfBounds = true;
                        }
                        else if (minAdvanceBookingUnit == TimeUnit.SECOND && startOfDayTime + fromTime*60 - currentTime <= minAdvanceBooking) {
                            outOfBounds = true;
                        }
                        else if (minAdvanceBookingUnit == TimeUnit.DAY &&
                                AppUtil.daysBetweenDates(getContext(), currentTime, startOfDayTime) < minAdvanceBooking) {
                            outOfBounds = true;
                        }
                        else if (maxAdvanceBookingUnit == TimeUnit.SECOND && startOfDayTime + fromTime*60 - currentTime > maxAdvanceBooking) {
                            outOfBounds = true;
                        }
                        else if (maxAdvanceBookingUnit == TimeUnit.DAY &&
                                AppUtil.daysBetweenDates(getContext(), currentTime, startOfDayTime) > maxAdvanceBooking) {
                            outOfBounds = true;
                        }

                        boolean constraintsFailed = occupied || outOfBounds;

                        // The box is redrawn at the new spot either way; the callback fires only
                        // when the snapped minutes change.
                        if (selectionFromTime == fromTime && selectionToTime == toTime) {
                            schedulerSelectionBoxView.setup(schedulerGridView, topY, bottomY, constraintsFailed);
                        }
                        else {
                            selectionFromTime = fromTime;
                            selectionToTime = toTime;
                            schedulerSelectionBoxView.setup(schedulerGridView, topY, bottomY, constraintsFailed);

                            callback.selectionDidChange(selectionFromTime, selectionToTime, !constraintsFailed);
                        }
                    }
                }

                // Reached for the scroll-view gesture and for taps; returning false leaves the
                // event to the scroll view.
                stopAutoscroll();
                return false;
            }
        });
    }

    /**
     * Overload used by the autoscroll runnable; with no event, the direction state is left as it
     * was and no new autoscroll is started.
     */
    private void adjustSelection(int translateY) {
        adjustSelection(translateY, null);
    }

    /**
     * Turns a drag offset into new box edges, snapped minutes and a validity result, updates the
     * box, then decides whether to scroll or autoscroll. translateY is measured from the press
     * point in content coordinates and applied to the thumb positions saved at ACTION_DOWN.
     */
    private void adjustSelection(int translateY, MotionEvent event) {
        float topY;
        float bottomY;
        // The top thumb stays at least one sub-interval above the fixed bottom and no higher than
        // the grid top; the grid-top clamp runs last, so it wins if both cannot hold.
        if (touchObj == TouchObj.TOP_THUMB) {
            bottomY = touchStartObjY2;
            topY = touchStartObjY1 + translateY;
            topY = Math.min(topY, bottomY - schedulerGridView.getSubIntervalHeight());
            topY = Math.max(topY, schedulerGridView.getGridY1());
        }
        else if (touchObj == TouchObj.BOTTOM_THUMB) {
            // The bottom thumb mirrors this: at least one sub-interval below the top and no lower
            // than the grid bottom.
            topY = touchStartObjY1;
            bottomY = touchStartObjY2 + translateY;
            bottomY = Math.max(bottomY, topY + schedulerGridView.getSubIntervalHeight());
            bottomY = Math.min(bottomY, schedulerGridView.getGridY2());
        }
        else {
            // A body drag moves both edges and keeps the height; reaching either grid edge shifts
            // the whole box back inside instead of shrinking it.
            topY = touchStartObjY1 + translateY;
            bottomY = touchStartObjY2 + translateY;
            if (topY < schedulerGridView.getGridY1()) {
                topY = schedulerGridView.getGridY1();
                bottomY = topY + (touchStartObjY2 - touchStartObjY1);
            }
            else if (bottomY > schedulerGridView.getGridY2()) {
                bottomY = schedulerGridView.getGridY2();
                topY = bottomY - (touchStartObjY2 - touchStartObjY1);
            }
        }

        int fromTime = schedulerGridView.snappingMinutes(topY);
        int toTime = schedulerGridView.snappingMinutes(bottomY);

        // When the two edges snap in different directions, a moved body can span one step more
        // than the current duration, which is read from the box before this update. The edge whose
        // percentWithinSubInterval is nearer 1 keeps its minute, and the other is set from the
        // duration. Ex: a duration of 60 with snapped 600..675 becomes 600..660 when the top edge
        // is the nearer one.
        if (touchObj == TouchObj.SELECTION_AREA && toTime - fromTime > getDurationMinutes()) {
            if (Math.abs(schedulerGridView.percentWithinSubInterval(topY) - 1) < Math.abs(schedulerGridView.percentWithinSubInterval(bottomY) - 1)) {
                toTime = fromTime + getDurationMinutes();
            }
            else {
                fromTime = toTime - getDurationMinutes();
            }
        }

        // Same rules as in setup, stopping at the first failure and skipped when the range is
        // occupied.
        boolean occupied = schedulerGridView.rangeOccupied(fromTime, toTime);
        boolean outOfBounds = false;
        if (!occupied) {
            int duration = toTime - fromTime;
            if (duration < minBookingMinutes) {
                outOfBounds = true;
            }
            else if (maxBookingMinutes > 0 && duration > maxBookingMinutes) {
                outOfBounds = true;
            }
            else if (minAdvanceBookingUnit == TimeUnit.SECOND && startOfDayTime + fromTime*60 - currentTime <= minAdvanceBooking) {
                outOfBounds = true;
            }
            else if (minAdvanceBookingUnit == TimeUnit.DAY &&
                    AppUtil.daysBetweenDates(getContext(), currentTime, startOfDayTime) < minAdvanceBooking) {
                outOfBounds = true;
            }
            else if (maxAdvanceBookingUnit == TimeUnit.SECOND && startOfDayTime + fromTime*60 - currentTime > maxAdvanceBooking) {
                outOfBounds = true;
            }
            else if (maxAdvanceBookingUnit == TimeUnit.DAY &&
                    AppUtil.daysBetweenDates(getContext(), currentTime, startOfDayTime) > maxAdvanceBooking) {
                outOfBounds = true;
            }
        }

        boolean constraintsFailed = occupied || outOfBounds;

        if (selectionFromTime == fromTime && selectionToTime == toTime) {
            schedulerSelectionBoxView.setup(schedulerGridView, topY, bottomY, constraintsFailed);
        }
        else {
            selectionFromTime = fromTime;
            selectionToTime = toTime;
            schedulerSelectionBoxView.setup(schedulerGridView, topY, bottomY, constraintsFailed);

            callback.selectionDidChange(selectionFromTime, selectionToTime, !constraintsFailed);
        }

        // Direction is tracked by the edge being pushed: the top edge for the top thumb and the
        // body, the bottom edge for the bottom thumb. The first offset of at least one pixel sets
        // it; after that the last y follows the furthest point in that direction, and moving back
        // at least one pixel from there flips it.
        if (event != null) {
            if (touchObj != TouchObj.BOTTOM_THUMB) {
                if (touchMoveDirection == 0) {
                    if (translateY >= 1) {
                        touchMoveDirection = 1;
                        touchMoveInDirectionLastY = topY;
                    }
                    else if (translateY <= -1) {
                        touchMoveDirection = -1;
                        touchMoveInDirectionLastY = topY;
                    }
                }
                else if (touchMoveDirection == 1) {
                    if (topY < touchMoveInDirectionLastY) {
                        if (topY <= touchMoveInDirectionLastY - 1) {
                            touchMoveDirection = -1;
                            touchMoveInDirectionLastY = topY;
                        }
                    }
                    else if (topY >= touchMoveInDirectionLastY) {
                        touchMoveInDirectionLastY = topY;
                    }
                }
                else if (touchMoveDirection == -1) {
                    if (topY > touchMoveInDirectionLastY) {
                        if (topY >= touchMoveInDirectionLastY + 1) {
                            touchMoveDirection = 1;
                            touchMoveInDirectionLastY = topY;
                        }
                    }
                    else if (topY <= touchMoveInDirectionLastY) {
                        touchMoveInDirectionLastY = topY;
                    }
                }
            }
            else { // BOTTOM_THUMB
                if (touchMoveDirection == 0) {
                    if (translateY >= 1) {
                        touchMoveDirection = 1;
                        touchMoveInDirectionLastY = bottomY;
                    }
                    else if (translateY <= -1) {
                        touchMoveDirection = -1;
                        touchMoveInDirectionLastY = bottomY;
                    }
                }
                else if (touchMoveDirection == 1) {
                    if (bottomY < touchMoveInDirectionLastY) {
                        if (bottomY <= touchMoveInDirectionLastY - 1) {
                            touchMoveDirection = -1;
                            touchMoveInDirectionLastY = bottomY;
                        }
                    }
                    else if (bottomY >= touchMoveInDirectionLastY) {
                        touchMoveInDirectionLastY = bottomY;
                    }
                }
                else if (touchMoveDirection == -1) {
                    if (bottomY > touchMoveInDirectionLastY) {
                        if (bottomY >= touchMoveInDirectionLastY + 1) {
                            touchMoveDirection = 1;
                            touchMoveInDirectionLastY = bottomY;
                        }
                    }
                    else if (bottomY <= touchMoveInDirectionLastY) {
                        touchMoveInDirectionLastY = bottomY;
                    }
                }
            }
        }

        // Moving down, the top thumb scrolls the view once it passes the visible bottom minus the
        // grid's bottom margin (view height minus gridY2), and the scroll keeps it on that line.
        if (touchMoveDirection == 1) { // Moving down
            if (touchObj == TouchObj.TOP_THUMB && topY > (scrollView.getScrollY() + scrollView.getHeight() - (schedulerGridView.getHeight() - schedulerGridView.getGridY2()))) {
                scrollView.setScrollY((int) (topY - scrollView.getHeight() + (schedulerGridView.getHeight() - schedulerGridView.getGridY2())));

                // enable auto scroll
                if (event != null && touchAutoScrollHandler == null) {
                    touchAutoScrollHandler = new Handler();
                    touchAutoScrollHandler.postDelayed(autoscroll, 30);
                }
                // The runnable's step is the change since the last scrolling event, and each tick
                // advances translateY by that step. Ex: events at 190 then 200 give a step of 10,
                // so ticks apply 210, then 220, and onward.
                touchAutoScrollEventDeltaY = translateY - touchAutoScrollEventLastTranslateY;
                touchAutoScrollEventLastTranslateY = translateY;
            }
            else if (touchObj != TouchObj.TOP_THUMB && (bottomY > (scrollView.getScrollY() + scrollView.getHeight()) ||
                    (bottomY == schedulerGridView.getGridY2() && scrollView.getScrollY() + scrollView.getHeight() < schedulerGridView.getHeight()))) {
                // The body or bottom thumb scrolls when the bottom edge passes the visible bottom,
                // or sits clamped at the grid bottom while content remains below. The unclamped
                // finger position, capped at the grid view height, sets the scroll so the view
                // follows the finger.
                bottomY = touchStartObjY2 + translateY;
                bottomY = Math.min(bottomY, schedulerGridView.getHeight());

                scrollView.setScrollY((int) bottomY - scrollView.getHeight());

                // enable auto scroll
                if (event != null && touchAutoScrollHandler == null) {
                    touchAutoScrollHandler = new Handler();
                    touchAutoScrollHandler.postDelayed(autoscroll, 30);
                }
                touchAutoScrollEventDeltaY = translateY - touchAutoScrollEventLastTranslateY;
                touchAutoScrollEventLastTranslateY = translateY;
            }
            else {
                // When neither edge is at the border, autoscroll stops once the finger is back at
                // or above its press point, or the view is already scrolled to the end.
                if (touchAutoScrollHandler != null && translateY <= 0) {
                    // disable auto scroll
                    stopAutoscroll();
                }
                else {
                    if ((scrollView.getScrollY() + scrollView.getHeight()) >= schedulerGridView.getHeight()) {
                        // disable auto scroll
                        stopAutoscroll();
                    }
                }
            }
        }
        else if (touchMoveDirection == -1) { // Moving up
            // Moving up mirrors this: the bottom thumb scrolls the view once it is above the
            // visible top plus the grid's top offset, gridY1.
            if (touchObj == TouchObj.BOTTOM_THUMB && bottomY < scrollView.getScrollY() + schedulerGridView.getGridY1()) {
                scrollView.setScrollY((int) (bottomY - schedulerGridView.getGridY1()));

                // enable auto scroll
                if (event != null && touchAutoScrollHandler == null) {
                    touchAutoScrollHandler = new Handler();
                    touchAutoScrollHandler.postDelayed(autoscroll, 30);
                }
                touchAutoScrollEventDeltaY = translateY - touchAutoScrollEventLastTranslateY;
                touchAutoScrollEventLastTranslateY = translateY;
            }
            else if (touchObj != TouchObj.BOTTOM_THUMB && (topY < scrollView.getScrollY() || (topY == schedulerGridView.getGridY1() && scrollView.getScrollY() > 0))) {
                // The body or top thumb scrolls when the top edge passes the visible top, or sits
                // clamped at the grid top while the view is scrolled down; the unclamped position,
                // floored at 0, becomes the scroll offset.
                topY = touchStartObjY1 + translateY;
                topY = Math.max(topY, 0);

                scrollView.setScrollY((int) topY);

                // enable auto scroll
                if (event != null && touchAutoScrollHandler == null) {
                    touchAutoScrollHandler = new Handler();
                    touchAutoScrollHandler.postDelayed(autoscroll, 30);
                }
                touchAutoScrollEventDeltaY = translateY - touchAutoScrollEventLastTranslateY;
                touchAutoScrollEventLastTranslateY = translateY;
            }
            else {
                // Autoscroll stops once the finger is back at or below its press point, or the
                // view is already at the top.
                if (touchAutoScrollHandler != null && translateY >= 0) {
                    // disable auto scroll
                    stopAutoscroll();
                }
                else {
                    if (scrollView.getScrollY() <= 0) {
                        // disable auto scroll
                        stopAutoscroll();
                    }
                }
            }
        }
        else {
            // disable auto scroll
            stopAutoscroll();
        }
    }

    /**
     * Runs every 30 ms while autoscroll is on, replaying the drag one step further; when
     * adjustSelection scrolls, it stores the new translateY, so the offset keeps growing on each
     * tick.
     */
    private Runnable autoscroll = new Runnable()
    {
        public void run()
        {
            adjustSelection(touchAutoScrollEventLastTranslateY + touchAutoScrollEventDeltaY);

            // adjustSelection may have cleared the handler during this tick, and then the loop
            // ends here.
            if (touchAutoScrollHandler != null) {
                touchAutoScrollHandler.postDelayed(this, 30);
            }
        }
    };

    /**
     * Removes the pending tick and clears the handler; this ends the runnable's repost loop and
     * lets the next drag start a new one.
     */
    private void stopAutoscroll()
    {
        if (touchAutoScrollHandler != null) {
            touchAutoScrollHandler.removeCallbacks(autoscroll);
            touchAutoScrollHandler = null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Start of the box in minutes, snapped from the top thumb centre; 0 before the box has a
     * position.
     */
    public int getStartTimeMinutes() {
        if (schedulerSelectionBoxView.getTopThumbCenter() != null) {
            return schedulerGridView.snappingMinutes(schedulerSelectionBoxView.getTopThumbCenter().y);
        }

        return 0;
    }

    public int getEndTimeMinutes() {
        if (schedulerSelectionBoxView.getBottomThumbCenter() != null) {
            return schedulerGridView.snappingMinutes(schedulerSelectionBoxView.getBottomThumbCenter().y);
        }

        return 0;
    }

    /**
     * Taken from the box as drawn, so during adjustSelection it gives the duration from before the
     * current move.
     */
    public int getDurationMinutes() {
        return getEndTimeMinutes() - getStartTimeMinutes();
    }

    /**
     * Reports each new selection in minutes of the day; valid is false when the range is occupied
     * or breaks a duration or advance-booking rule.
     */
    public interface SchedulerFragmentCallback {

        void selectionDidChange(int startTime, int endTime, boolean valid);

    }
}
