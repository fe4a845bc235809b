/*
 * Draws the chosen time span as a rounded block over a SchedulerGridView, with a drag thumb at
 * each end and its time labels in selection colours. All geometry and time conversion comes from
 * the grid, so positions are right only once the grid has drawn. onDraw also computes the thumb
 * centres used by the hit tests, so both thumbs test as missed until this view's first draw.
 * lockStartTime hides the top thumb and turns off its hit test and the area hit test.
 */
package prilatia.net.optixapp.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.View;

import androidx.core.content.ContextCompat;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.utilities.AppUtil;

public class SchedulerSelectionBoxView extends View {
    /**
     * Stays null until setup; until then onDraw draws nothing.
     */
    private SchedulerGridView grid;

    /**
     * Top and bottom of the selection in pixels, in the grid's coordinates.
     */
    private float y1;
    private float y2;
    private Point topThumbCenter;
    private Point bottomThumbCenter;

    private boolean occupied;
    /**
     * Touch radius is far wider than the drawn 7dp thumb, so the thumb is easy to hit.
     */
    private final int THUMB_TOUCH_RADIUS = AppUtil.dpToPixel(22);
    private final int THUMB_BORDER_RADIUS = AppUtil.dpToPixel(7);
    private final int THUMB_FILL_RADIUS = AppUtil.dpToPixel(6);
    public boolean lockStartTime = false;

    private Paint thumbFillPaint;

    public SchedulerSelectionBoxView(Context context) {
        super(context);
        thumbFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        thumbFillPaint.setColor(ContextCompat.getColor(context, R.color.white_smoke));
        thumbFillPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        invalidate();
    }

    public void setup(SchedulerGridView grid, float y1, float y2, boolean occupied) {
        this.grid = grid;
        this.y1 = y1;
        this.y2 = y2;
        this.occupied = occupied;
        // Copies the grid's current layout params, so calling this after the grid's setup gives
        // the box the grid's size.
        this.setLayoutParams(grid.getLayoutParams());
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (grid == null) {
            return;
        }
        // Paint selected area:
        int x1 = grid.getGridX1();
        int x2 = grid.getGridX2();

        // Right edge is inset 8dp; corners use 16px radii.
        canvas.drawRoundRect(x1, y1, x2 - AppUtil.dpToPixel(8), y2, 16, 16,
                occupied ? grid.getSelectionPaintOccupied() :  grid.getSelectionPaintSelected());

        int thumbPlacementOffset = AppUtil.dpToPixel(42);
        // The top thumb sits 42dp in from the right edge and the bottom one 42dp in from the left;
        // y is truncated to int.
        topThumbCenter = new Point(x2 - thumbPlacementOffset, (int)y1);
        bottomThumbCenter = new Point(x1 + thumbPlacementOffset, (int)y2);

        // Draw thumbs; the top one is hidden while the start time is locked
        if (!lockStartTime) {
            canvas.drawCircle(topThumbCenter.x, topThumbCenter.y, THUMB_BORDER_RADIUS, occupied ? grid.getSelectionPaintOccupied() : grid.getSelectionPaintSelected());
            canvas.drawCircle(topThumbCenter.x, topThumbCenter.y, THUMB_FILL_RADIUS, thumbFillPaint);
        }
        canvas.drawCircle(bottomThumbCenter.x, bottomThumbCenter.y, THUMB_BORDER_RADIUS, occupied ? grid.getSelectionPaintOccupied() :  grid.getSelectionPaintSelected());
        canvas.drawCircle(bottomThumbCenter.x, bottomThumbCenter.y, THUMB_FILL_RADIUS, thumbFillPaint);

        // Paint time labels:
        Paint textPaint = occupied ? grid.getTextPaintOccupied() : grid.getTextPaintSelected();
        Paint subtextPaint = occupied ? grid.getSubtextPaintOccupied() : grid.getSubtextPaintSelected();

        Point labelPos = new Point();
        // Labels use the thumb positions snapped to quarter hours.
        int time1 = grid.snappingMinutes(topThumbCenter.y);
        int time2 = grid.snappingMinutes(bottomThumbCenter.y);

        if (time1 % 60 == 0) {
            for (int t = (int)Math.ceil(time1 / 60f); t <= (int)Math.floor(time2 / 60f); t++) {
                canvas.drawText(grid.snapToTime(grid.posForMinutes(t * 60), labelPos), labelPos.x, labelPos.y, textPaint);
            }
        } else {
            // An off-hour start gets its own small label before the full hour labels: 510 to 630
            // draws 510, then 540 and 600, and the end check below adds 630.
            canvas.drawText(grid.snapToTime(topThumbCenter.y, labelPos), labelPos.x, labelPos.y, subtextPaint);
            for (int t = (int)Math.ceil(time1 / 60f); t <= (int)Math.floor(time2 / 60f); t++) {
                canvas.drawText(grid.snapToTime(grid.posForMinutes(t * 60), labelPos), labelPos.x, labelPos.y, textPaint);
            }
        }

        // Only draw bottom label if not cleanly on an hour (if it is, then it would have been drawn by prev for loop)
        if (time2 % 60 > 0) {
            canvas.drawText(grid.snapToTime(bottomThumbCenter.y, labelPos), labelPos.x, labelPos.y, subtextPaint);
        }
    }

    public Point getTopThumbCenter() {
        return topThumbCenter;
    }

    public Point getBottomThumbCenter() {
        return bottomThumbCenter;
    }

    public void snapSelection() {
        y1 = grid.snappingPosition(y1);
        y2 = grid.snappingPosition(y2);
        invalidate();
    }

    public boolean hitTestTopThumb(Point hitPoint) {
        if (hitPoint == null || topThumbCenter == null) {
            return false;
        } else if (!lockStartTime) {
            double distance = Math.sqrt(Math.pow(hitPoint.x - topThumbCenter.x, 2)
                    + Math.pow(hitPoint.y - topThumbCenter.y, 2));
            // Euclidean distance from the thumb centre, accepted within 22dp.
            return distance <= THUMB_TOUCH_RADIUS;
        } else {
            return false;
        }
    }

    public boolean hitTestBottomThumb(Point hitPoint) {
        if (hitPoint == null || bottomThumbCenter == null) {
            return false;
        }

        double distance = Math.sqrt(Math.pow(hitPoint.x - bottomThumbCenter.x, 2)
                + Math.pow(hitPoint.y - bottomThumbCenter.y, 2));
        return distance <= THUMB_TOUCH_RADIUS;
    }

    public boolean hitTestSelectionArea(Point hitPoint) {
        if (hitPoint == null || grid == null || lockStartTime) {
            return false;
        }
        // Bounds are inclusive on both axes, spanning the full grid width rather than the inset
        // block.
        return hitPoint.x >= grid.getGridX1() && hitPoint.x <= grid.getGridX2() && hitPoint.y >= y1 && hitPoint.y <= y2;
    }


}
