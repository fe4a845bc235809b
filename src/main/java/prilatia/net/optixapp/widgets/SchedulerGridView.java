/*
 * Draws a vertical day timeline between an opening and a closing minute: hour lines and labels on
 * the left, patterned blocks for time that cannot be booked, coloured stripes with booker names,
 * and open/closed captions above and below the grid. setup must run first: it rounds the range to
 * 15-minute steps, merges bookings and the out-of-hours reserves into occupied intervals, and sets
 * the view height. onDraw then computes the horizontal grid bounds and label anchors, which the
 * public getters and the y-to-minute helpers share with an overlaid selection view. One hour is
 * intervalHeight pixels tall and a quarter hour is subIntervalHeight, both measured down from the
 * gridY1 top margin.
 */
package prilatia.net.optixapp.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import prilatia.net.optixapp.Features;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.dataModels.SchedulerItemInfo;
import prilatia.net.optixapp.utilities.AppUtil;

public class SchedulerGridView extends View {
    /**
     * Visible range in minutes since midnight; after setup both values are multiples of 15, and
     * the defaults cover a full day.
     */
    private int startMinute = 0;
    private int endMinute   = 1440;
    private boolean showOpeningLabel = true;
    private boolean showClosingLabel = true;
    /**
     * Merged occupied intervals. Index 0 is the opening reserve, which setup never removes, though
     * bookings touching it can stretch it.
     */
    private ArrayList<SchedulerItemInfo> scheduleOccupyItems = new ArrayList<>();
    /**
     * Holds the caller's own booking objects in their given order, not copies.
     */
    private ArrayList<SchedulerItemInfo> scheduleStripeItems = new ArrayList<>();

    /**
     * Used twice: once before the widest hour label and again between the labels and the grid.
     */
    private final int hPadding = (int) getContext().getResources().getDimension(R.dimen.activity_horizontal_margin);

    private final Paint gridPaint;
    private final Paint textPaint;
    private final Paint textPaintSelected;
    private final Paint textPaintOccupied;
    private final Paint subtextPaint;
    private final Paint subtextPaintSelected;
    private final Paint subtextPaintOccupied;
    private final Paint selectionPaintSelected;
    private final Paint selectionPaintOccupied;
    private final Paint openClosedTextPaint;
    private final Paint nameLabelTextPaint;
    private final Paint whitePaint;

    /**
     * gridX1, gridX2, gridY2, labelX and labelOffsetY are set only in onDraw, so they read as zero
     * until the first draw; gridY1 and both interval heights are fixed in the constructor.
     */
    private int gridX1;
    private int gridX2;
    private float gridY1;
    private float gridY2;
    private float intervalHeight;
    private float subIntervalHeight;
    private int labelX;
    private int labelOffsetY;
    private int textSizeOnScreen = 0;
    /**
     * When true, rangeOccupied ignores the opening reserve at index 0.
     */
    public boolean lockStartTime = false;

    public SchedulerGridView(Context context) {
        super(context);

        gridPaint = newPaint(ContextCompat.getColor(context, R.color.black_grid_line));
        textPaint = newTextPaint(ContextCompat.getColor(context, R.color.black_secondary),
                (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()),
                Paint.Align.RIGHT);
        textPaintSelected = newTextPaint(ContextCompat.getColor(context, R.color.scheduler_text_selected),
                (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()),
                Paint.Align.RIGHT);
        textPaintOccupied = newTextPaint(ContextCompat.getColor(context, R.color.scheduler_text_occupied),
                (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()),
                Paint.Align.RIGHT);
        subtextPaint = newTextPaint(ContextCompat.getColor(context, R.color.black_secondary),
                (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()),
                Paint.Align.RIGHT);
        subtextPaintSelected = newTextPaint(ContextCompat.getColor(context, R.color.scheduler_text_selected),
                (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()),
                Paint.Align.RIGHT);
        subtextPaintOccupied = newTextPaint(ContextCompat.getColor(context, R.color.scheduler_text_occupied),
                (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()),
                Paint.Align.RIGHT);
        selectionPaintSelected = newPaint(ContextCompat.getColor(context, R.color.scheduler_area_selected));
        selectionPaintOccupied = newPaint(ContextCompat.getColor(context, R.color.scheduler_area_occupied));
        openClosedTextPaint = newTextPaint(ContextCompat.getColor(context, R.color.black_quaternary),
                (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()),
                Paint.Align.CENTER);
        openClosedTextPaint.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        nameLabelTextPaint = newTextPaint(ContextCompat.getColor(context, R.color.black_tertiary),
                (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()),
                Paint.Align.LEFT);
        whitePaint = newPaint(ContextCompat.getColor(context, R.color.white));
        whitePaint.setStyle(Paint.Style.STROKE);
        whitePaint.setStrokeWidth(AppUtil.dpToPixel(2));

        // Measuring "Qq" gives a height that spans both ascender and descender of the 12sp
        // subtext.
        Rect textBounds = new Rect();
        subtextPaint.getTextBounds("Qq", 0, 2, textBounds);
        textSizeOnScreen = textBounds.height();

        // An hour gets at least four text heights, so each 15-minute slot can hold one line, with
        // 56dp as the floor; a 30px text height gives 30*60/15 = 120px unless 56dp is more.
        intervalHeight = Math.max(textSizeOnScreen * 60 / 15, AppUtil.dpToPixelFloat(56));
        // Margin above the grid, reused below it and as the band in which the open/closed captions
        // are centred.
        gridY1 = AppUtil.dpToPixelFloat(44);
        subIntervalHeight = intervalHeight/4;
    }

    public void setup(int startTimeMinutes, int endTimeMinutes, boolean showOpeningLabel, boolean showClosingLabel,
                      ArrayList<SchedulerItemInfo> bookingItems, int minHeight) {
        // Widens the range outward to quarter hours: 487 floors to 480 and 1000 ceils to 1005.
        startMinute = (int)(Math.floor(startTimeMinutes / 15f) * 15);
        endMinute = (int)(Math.ceil(endTimeMinutes / 15f) * 15);
        this.showOpeningLabel = showOpeningLabel;
        this.showClosingLabel = showClosingLabel;

        // Generate recommended occupied segments
        scheduleOccupyItems.clear();
        // Add an empty booking item to reserve opening time
        SchedulerItemInfo emptyBookingItem = new SchedulerItemInfo(-1, startTimeMinutes);
        // A start of -1 marks this interval as the opening reserve; onDraw paints it from the very
        // top of the view.
        scheduleOccupyItems.add(emptyBookingItem);
        // Add an empty booking item to reserve closing time
        emptyBookingItem = new SchedulerItemInfo(endTimeMinutes, Integer.MAX_VALUE);
        // Integer.MAX_VALUE marks the closing reserve, which onDraw paints to the bottom of the
        // view. Both reserves use the unrounded times, so the sliver between a rounded bound and
        // the real time shows as occupied.
        scheduleOccupyItems.add(emptyBookingItem);
        // Build recommended occupied segments from booking items
        for (SchedulerItemInfo bookingItem : bookingItems) {
            SchedulerItemInfo concatItemInfo = null;
            for (int i=0; i<scheduleOccupyItems.size(); i++) {
                SchedulerItemInfo existingOccupyItem = scheduleOccupyItems.get(i);
                // Because both comparisons are inclusive, a booking of 540–600 joins an occupied
                // 480–540 into 480–600.
                if (bookingItem.startTimeMinutes <= existingOccupyItem.endTimeMinutes &&
                        bookingItem.endTimeMinutes >= existingOccupyItem.startTimeMinutes) {
                    // overlapped or immediately adjacent
                    if (concatItemInfo == null) {
                        // The first matching interval is widened in place and keeps its list
                        // position, which is why index 0 stays the opening reserve. Stored
                        // intervals are reserves or copies, so the caller's bookings are not
                        // altered here.
                        concatItemInfo = existingOccupyItem;
                        concatItemInfo.startTimeMinutes = Math.min(concatItemInfo.startTimeMinutes, bookingItem.startTimeMinutes);
                        concatItemInfo.endTimeMinutes   = Math.max(concatItemInfo.endTimeMinutes,   bookingItem.endTimeMinutes);
                        AppUtil.debug("Concat with " + i + ": " + concatItemInfo.startTimeMinutes + " - " + concatItemInfo.endTimeMinutes);
                    } else {
                        // Previous SchedulerItemInfo for concatenation is formed. However, this
                        //  booking item also overlaps with next SchedulerItemInfo. Concat those
                        //  SchedulerItemInfo's together.
                        concatItemInfo.startTimeMinutes = Math.min(Math.min(concatItemInfo.startTimeMinutes, bookingItem.startTimeMinutes),
                                existingOccupyItem.startTimeMinutes);
                        concatItemInfo.endTimeMinutes   = Math.max(Math.max(concatItemInfo.endTimeMinutes,   bookingItem.endTimeMinutes),
                                existingOccupyItem.endTimeMinutes);
                        // Later intervals the booking also reaches are folded into the first and
                        // removed; i-- stops the loop skipping the element that shifts into the
                        // freed slot. Example: 480–540 and 600–660 with a booking of 530–610
                        // become one 480–660.
                        scheduleOccupyItems.remove(i--);
                    }
                }
            }
            if (concatItemInfo == null) {
                // Stored as a copy so later merges can widen it without touching the caller's
                // booking.
                concatItemInfo = new SchedulerItemInfo(bookingItem.startTimeMinutes, bookingItem.endTimeMinutes);
                scheduleOccupyItems.add(concatItemInfo);
            }
        }

        // Generate left stripe items
        scheduleStripeItems.clear();
        // Each booking scans all bookings for one starting exactly at its end; onDraw marks such a
        // pair with a white separator line. The flag is set on the caller's object and is never
        // cleared here.
        for (SchedulerItemInfo item1 : bookingItems) {
            for (int i=0; i<bookingItems.size(); i++) {
                SchedulerItemInfo item2 = bookingItems.get(i);
                if (item1.endTimeMinutes == item2.startTimeMinutes) {
                    item1.setHasBookingAfter(true);
                    break;
                }
            }
            scheduleStripeItems.add(item1);
        }

        // Recalculate height, and apply to the notifying View.
        int viewHeight = Math.max(minHeight, (int)(intervalHeight * ((endMinute-startMinute)/60f) + gridY1 * 2));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                viewHeight);
        setLayoutParams(layoutParams);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        ArrayList<String> labels = new ArrayList<>();

        // Determine grid size:
        Context context = getContext();

        int maxLabelWidth = 0;
        int maxLabelHeight = 0;
        // Only whole hours inside the range get full-size labels; 495–1005 gives hours 9 through
        // 16, and ends off the hour are labelled later in the smaller subtext paint.
        int startHoursInt = (int)Math.ceil(startMinute / 60f);
        int endHoursInt = (int)Math.floor(endMinute / 60f);
        for (int t = startHoursInt; t <= endHoursInt; t++) {
            Rect boundsRect = new Rect();
            String label = AppUtil.timeString(context, t * 60);
            textPaint.getTextBounds(label, 0, label.length(), boundsRect);
            if (boundsRect.width() > maxLabelWidth) {
                maxLabelWidth = boundsRect.width();
            }
            if (boundsRect.height() > maxLabelHeight) {
                maxLabelHeight = boundsRect.height();
            }
            labels.add(label);
        }
        // Labels are right-aligned at labelX, so the grid starts one padding to the right of the
        // widest label.
        gridX1 = hPadding * 2 + maxLabelWidth;
        gridX2 = getWidth();
        gridY2 = (int)(intervalHeight * ((endMinute-startMinute)/60f)) + gridY1;

        labelX = hPadding + maxLabelWidth;
        // Moving the baseline down by a quarter of the label height roughly centres the text on
        // its line.
        labelOffsetY = maxLabelHeight / 4;

        // Fill rectangles for booked areas:
        if (scheduleOccupyItems.size() > 0) {
            Bitmap bmpOccupied = BitmapFactory.decodeResource(context.getResources(), R.drawable.ass_bg_booked);
            BitmapShader bmShaderOccupied = new BitmapShader(bmpOccupied, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            Paint patternPaint = new Paint();
            patternPaint.setStyle(Paint.Style.FILL);
            patternPaint.setShader(bmShaderOccupied);
            // Concatenate time-continuous recommended segments, and draw them as largest possible rectangle.
            for (SchedulerItemInfo item : scheduleOccupyItems) {
                // Skips intervals wholly outside the range; one that only touches an end still
                // counts as visible.
                if (item.startTimeMinutes > endMinute || item.endTimeMinutes < startMinute) {
                    // Not visible part
                    continue;
                }
                // The opening reserve is painted from y 0 and the closing reserve to the view
                // height, covering the margins; other edges are clamped to the range. With
                // startMinute 480, intervalHeight 168 and gridY1 132, a start of 510 maps to
                // 0.5*168+132 = 216.
                float yStart = item.startTimeMinutes < 0 ? 0 : ((float)Math.max(startMinute, item.startTimeMinutes) - startMinute)/60f * intervalHeight + gridY1;
                float yEnd = (item.endTimeMinutes == Integer.MAX_VALUE ? getHeight() : ((float)Math.min(endMinute, item.endTimeMinutes) - startMinute)/60f * intervalHeight + gridY1);
                canvas.drawRect(gridX1, yStart, gridX2, yEnd, patternPaint);
                // Need to manually draw top/bottom lines, since border of recommended segment will be covered by rect
                if (Math.max(startMinute, item.startTimeMinutes) % 60 > 0 && item.startTimeMinutes >= 0 && item.startTimeMinutes != endMinute) {
                    canvas.drawLine(gridX1, yStart, gridX2, yStart, gridPaint);
                }
                if (Math.min(endMinute, item.endTimeMinutes) % 60 > 0 && item.endTimeMinutes < Integer.MAX_VALUE && item.endTimeMinutes != startMinute) {
                    canvas.drawLine(gridX1, yEnd, gridX2, yEnd, gridPaint);
                }
            }
        }

        // Grid & labels:
        if (startMinute < startHoursInt * 60) {
            canvas.drawText(AppUtil.timeString(context, startMinute),
                    labelX, gridY1 + labelOffsetY, subtextPaint);
            canvas.drawLine(gridX1, gridY1, gridX2, gridY1, gridPaint);
        }
        for (int t = startHoursInt; t <= endHoursInt; t++) {
            // With startMinute 495, intervalHeight 168 and gridY1 132, hour 9 lies at
            // 168*45/60+132 = 258.
            float y = intervalHeight * (t*60-startMinute) / 60f + gridY1;
            canvas.drawText(labels.get(t - startHoursInt), labelX, y + labelOffsetY,
                    textPaint);
            canvas.drawLine(gridX1, y, gridX2, y, gridPaint);
        }
        if (endMinute > endHoursInt * 60) {
            canvas.drawText(AppUtil.timeString(context, endMinute),
                    labelX, gridY2 + labelOffsetY, subtextPaint);
            canvas.drawLine(gridX1, gridY2, gridX2, gridY2, gridPaint);
        }

        // Draw opening/closing label
        if (showOpeningLabel) {
            String labelOpening = this.getContext().getString(R.string.scheduler_open);
            // Centred horizontally over the grid and vertically in the top margin band.
            canvas.drawText(labelOpening, (gridX2 - gridX1)/2 + gridX1,
                    gridY1/2 + labelOffsetY,
                    openClosedTextPaint);
        }
        if (showClosingLabel) {
            String labelClosing = this.getContext().getString(R.string.scheduler_closed);
            // Same centring, in the margin band below gridY2.
            canvas.drawText(labelClosing, (gridX2 - gridX1)/2 + gridX1,
                    gridY2 + gridY1/2 + labelOffsetY,
                    openClosedTextPaint);
        }

        // Draw left stripe
        if (scheduleStripeItems.size() > 0) {
            int stripeWidth = AppUtil.dpToPixel(4);
            int stripeX1 = gridX1;
            int stripeX2 = stripeX1 + stripeWidth;
            for (SchedulerItemInfo item : scheduleStripeItems) {
                if (item.showLeftStrip) {
                    if (item.startTimeMinutes <= endMinute && item.endTimeMinutes >= startMinute) {
                        float yStart = ((float)Math.max(startMinute, item.startTimeMinutes) - startMinute)/60f * intervalHeight + gridY1;
                        float yEnd = ((float)Math.min(endMinute, item.endTimeMinutes) - startMinute)/60f * intervalHeight + gridY1;
                        // A booking clamped to zero height, such as one ending exactly at
                        // startMinute, draws nothing.
                        if (yStart == yEnd) {
                            continue;
                        }
                        // A new paint per item, since each booking carries its own stripe colour.
                        Paint stripeFillPaint = newPaint(item.leftStripeColor);
                        canvas.drawRect(stripeX1, yStart, stripeX2, yEnd, stripeFillPaint);

                        // Draw white line at the end of booking item
                        if (item.hasBookingAfter) {
                            // Drawn 1dp above the end, so the 2dp stroke stays inside this booking
                            // and splits it from the next one.
                            canvas.drawLine(stripeX1, yEnd-AppUtil.dpToPixel(1), gridX2, yEnd-AppUtil.dpToPixel(1), whitePaint);
                        }

                        // Draw booker name text
                        if (item.firstName != null && item.lastName != null &&
                                Features.with(context).hasFeature("feature.booking_name")) {
                            // The name is ellipsized to the grid width minus 30dp and drawn 10dp
                            // right of the stripe start.
                            String nameText = createEllipsizedText(nameLabelTextPaint, AppUtil.formatUserName(item.firstName, item.lastName), (gridX2 - gridX1 - AppUtil.dpToPixel(30))).toString();
                            // intervalHeight/4 is one 15-minute slot. For a booking no taller than
                            // that, the baseline sits a third of a text height above the slot
                            // bottom so it stays inside; longer bookings place it a third below.
                            if (yEnd - yStart <= intervalHeight / 4f) {
                                canvas.drawText(nameText, gridX1 + AppUtil.dpToPixel(10), yStart + intervalHeight / 4f - textSizeOnScreen / 3, nameLabelTextPaint);
                            } else {
                                canvas.drawText(nameText, gridX1 + AppUtil.dpToPixel(10), yStart + intervalHeight / 4f + textSizeOnScreen / 3, nameLabelTextPaint);
                            }
                        }
                    }
                }
            }
        }
    }

    private CharSequence createEllipsizedText(Paint textPaint, String text, int width){
        // TextUtils.ellipsize needs a TextPaint, so the given paint is wrapped in a new one and
        // itself left unchanged.
        textPaint = new TextPaint(textPaint);
        return TextUtils.ellipsize(text, (TextPaint) textPaint, width, TextUtils.TruncateAt.END);
    }

    private Paint newTextPaint(int color, int textSize, Paint.Align textAlign) {
        Paint result = newPaint(color);
        result.setTextAlign(textAlign);
        result.setTextSize(textSize);
        return result;
    }

    private Paint newPaint(int color) {
        Paint result = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        result.setColor(color);
        return result;
    }

    /**
     * These paints are shared with the selection overlay so its area and labels match the grid's
     * sizes and colours.
     */
    public Paint getGridPaint() {
        return gridPaint;
    }

    public Paint getTextPaint() {
        return textPaint;
    }

    public Paint getTextPaintSelected() {
        return textPaintSelected;
    }

    public Paint getTextPaintOccupied() {
        return textPaintOccupied;
    }

    public Paint getSubtextPaint() {
        return subtextPaint;
    }

    public Paint getSubtextPaintSelected() {
        return subtextPaintSelected;
    }

    public Paint getSubtextPaintOccupied() {
        return subtextPaintOccupied;
    }


    public Paint getSelectionPaintSelected() {
        return selectionPaintSelected;
    }

    public Paint getSelectionPaintOccupied() {
        return selectionPaintOccupied;
    }

    public int getGridX1() {
        return gridX1;
    }

    public int getGridX2() {
        return gridX2;
    }

    public float getGridY1() {
        return gridY1;
    }

    public float getGridY2() {
        return gridY2;
    }

    public float getIntervalHeight() {
        return intervalHeight;
    }

    public float getSubIntervalHeight() {
        return subIntervalHeight;
    }

    public int getLabelX() {
        return labelX;
    }

    /**
     * Rounds y to the nearest 15-minute step. With gridY1 132, subIntervalHeight 42 and
     * startMinute 480, y 320 gives 188/42 = 4.48, rounding to 4, so 540. There is no clamping, so
     * positions off the grid give minutes outside the range.
     */
    public int snappingMinutes(float y) {
        return Math.round((y - gridY1) / subIntervalHeight) * 15 + startMinute;
    }

    /**
     * Fraction of a slot that y lies past the slot boundary: y 153 gives 21/42 = 0.5. Java's float
     * remainder keeps the sign, so positions above gridY1 give negative values.
     */
    public float percentWithinSubInterval(float y) {
        return ((y-gridY1) / subIntervalHeight % 1);
    }

    /**
     * Same rounding as snappingMinutes but returns pixels: y 320 maps to 4*42+132 = 300.
     */
    public float snappingPosition(float y) {
        return Math.round((y - gridY1) / subIntervalHeight) * subIntervalHeight + gridY1;
    }

    /**
     * Writes the label anchor and baseline of the snapped time into the caller's point and returns
     * the formatted time.
     */
    public String snapToTime(int y, Point labelPos) {
        int timeInMinutes = snappingMinutes(y);
        labelPos.set(labelX, (int)((timeInMinutes -startMinute) / 60f * intervalHeight + gridY1 + labelOffsetY));
        return AppUtil.timeString(getContext(), timeInMinutes);
    }

    /**
     * Inverse of snappingMinutes with no slot rounding, truncated to int: 540 maps back to 300 in
     * the example above.
     */
    public int posForMinutes(int timeInMinutes) {
        return (int)((timeInMinutes -startMinute) / 60f * intervalHeight + gridY1);
    }

    /**
     * Overlap is strict, so a range that only touches an occupied interval counts as free: 540–600
     * next to 480–540 passes, unlike the inclusive joining in setup.
     */
    public boolean rangeOccupied(int startTimeMinutes, int endTimeMinutes) {
        boolean isOccupied = false;
        for (int i=0; i<scheduleOccupyItems.size(); i++) {
            SchedulerItemInfo item = scheduleOccupyItems.get(i);
            // Skipping index 0 ignores the opening reserve together with any bookings merged into
            // it.
            if (lockStartTime && i == 0) { continue; }
            if (startTimeMinutes < item.endTimeMinutes && endTimeMinutes > item.startTimeMinutes) {
                isOccupied = true;
                break;
            }
        }
        return isOccupied;
    }
}
