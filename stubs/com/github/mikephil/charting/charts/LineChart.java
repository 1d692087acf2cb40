// Stand-in for MPAndroidChart 2.x com.github.mikephil.charting.charts.LineChart: a plain view that keeps the
// LineData it is given and draws it in onDraw: grid background, borders, x grid lines and labels, the y axis
// labels when enabled, the limit lines, and each line with its circles and value labels (from the data set's
// ValueFormatter). At most visibleXRangeMaximum x steps are shown at once; a horizontal drag moves along the rest.
// No legend, zoom, highlighting or animation.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Draws the chart by hand on every onDraw. It first lays out the content rectangle from the
 * offsets, axis flags and text sizes and clamps the drag position. It then paints the background,
 * axes, limit lines and lines in that order, so later layers cover earlier ones. Dragging changes
 * only firstVisibleX, which shifts every x position through xPixel.
 */
public class LineChart extends View {

    private static final float DEFAULT_OFFSET_DP = 10f;
    private static final float AXIS_TEXT_SIZE_DP = 10f;

    private LineData data;
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();

    private boolean drawGridBackground = true;
    private int gridBackgroundColor = Color.rgb(240, 240, 240);
    private boolean drawBorders = false;
    private boolean scaleEnabled = true;
    /**
     * Empty by default, so no description is drawn unless one is set; the library's 2.x charts
     * show the text "Description" until it is changed.
     */
    private String description = "";
    private float visibleXRangeMaximum = 0f;
    private float visibleXRangeMinimum = 0f;
    private float[] viewPortOffsets = null;

    // First x index shown; moved by dragging
    private float firstVisibleX = 0f;
    private float lastTouchX;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DecimalFormat defaultFormat = new DecimalFormat("###,###,##0.0");

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(LineData data) {
        this.data = data;
        firstVisibleX = 0f;
        invalidate();
    }

    public void notifyDataSetChanged() {
        clampFirstVisibleX();
        invalidate();
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        gridBackgroundColor = color;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    /** Kept only: the stand-in has no zoom. */
    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setDescription(String desc) {
        description = desc;
    }

    /**
     * Read at every draw, so it may be set before or after setData; the library applies it once to
     * the data already set and needs it called after setData.
     */
    public void setVisibleXRangeMaximum(float maxXRange) {
        visibleXRangeMaximum = maxXRange;
    }

    /** Kept only: without zoom the shown range never shrinks below the maximum. */
    public void setVisibleXRangeMinimum(float minXRange) {
        visibleXRangeMinimum = minXRange;
    }

    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        viewPortOffsets = new float[]{left, top, right, bottom};
    }

    /*
    Geometry
     */
    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    private int xCount() {
        return data == null || data.getXVals() == null ? 0 : data.getXVals().size();
    }

    // Number of x steps across the content width
    private float visibleXRange() {
        float range = Math.max(1, xCount() - 1);
        if (visibleXRangeMaximum > 0 && visibleXRangeMaximum < range) {
            range = visibleXRangeMaximum;
        }
        return range;
    }

    private void clampFirstVisibleX() {
        float max = Math.max(0, (xCount() - 1) - visibleXRange());
        if (firstVisibleX > max) {
            firstVisibleX = max;
        }
        if (firstVisibleX < 0) {
            firstVisibleX = 0;
        }
    }

    private void computeContentRect() {
        if (viewPortOffsets != null) {
            viewPortHandler.setContentRect(viewPortOffsets[0], viewPortOffsets[1],
                    getWidth() - viewPortOffsets[2], getHeight() - viewPortOffsets[3]);
            return;
        }
        float offset = dp(DEFAULT_OFFSET_DP);
        float labels = xAxis.isEnabled() ? dp(AXIS_TEXT_SIZE_DP) * 1.5f : 0f;
        float yLabels = dp(AXIS_TEXT_SIZE_DP) * 3f;
        // Room above the highest point for its value label
        float top = offset + dp(AXIS_TEXT_SIZE_DP) * 1.5f + (xAxis.getPosition() == XAxis.XAxisPosition.TOP ? labels : 0f);
        float bottom = offset + (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? labels : 0f);
        float left = offset + (axisLeft.isEnabled() ? yLabels : 0f);
        float right = offset + (axisRight.isEnabled() ? yLabels : 0f);
        viewPortHandler.setContentRect(left, top, getWidth() - right, getHeight() - bottom);
    }

    // y range {min, max} of an axis: as set, or from the data
    private float[] yRange(YAxis axis) {
        // The range is the data's exact min and max with no padding, so the extreme points sit on
        // the content edges; the library's axis adds a percentage of space above and below.
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        if (data != null && data.getDataSets() != null) {
            for (LineDataSet set : data.getDataSets()) {
                for (Entry e : set.getYVals()) {
                    min = Math.min(min, e.getVal());
                    max = Math.max(max, e.getVal());
                }
            }
        }
        if (min > max) {
            min = 0f;
            max = 1f;
        }
        if (axis.getAxisMinValue() != null) {
            min = axis.getAxisMinValue();
        }
        if (axis.getAxisMaxValue() != null) {
            max = axis.getAxisMaxValue();
        }
        if (min == max) {
            min -= 1f;
            max += 1f;
        }
        return new float[]{min, max};
    }

    private float xPixel(float x, RectF content) {
        return content.left + (x - firstVisibleX) / visibleXRange() * content.width();
    }

    private float yPixel(float y, float[] range, boolean inverted, RectF content) {
        float fraction = (y - range[0]) / (range[1] - range[0]);
        return inverted ? content.top + fraction * content.height() : content.bottom - fraction * content.height();
    }

    private DashPathEffect dash(float[] dashedLine) {
        return dashedLine == null ? null
                : new DashPathEffect(new float[]{dp(dashedLine[0]), dp(dashedLine[1])}, dp(dashedLine[2]));
    }

    /*
    Drawing
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        computeContentRect();
        clampFirstVisibleX();
        RectF content = viewPortHandler.getContentRect();
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }

        if (drawGridBackground) {
            paint.reset();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(gridBackgroundColor);
            canvas.drawRect(content, paint);
        }

        drawXAxis(canvas, content);
        drawYAxis(canvas, content, axisLeft, true);
        drawYAxis(canvas, content, axisRight, false);
        drawLimitLines(canvas, content, axisLeft);
        drawLimitLines(canvas, content, axisRight);
        drawLines(canvas, content);

        if (drawBorders) {
            paint.reset();
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.BLACK);
            paint.setStrokeWidth(dp(1f));
            canvas.drawRect(content, paint);
        }

        if (description != null && description.length() > 0) {
            textPaint.setColor(Color.BLACK);
            textPaint.setTextSize(dp(AXIS_TEXT_SIZE_DP));
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, getWidth() - dp(DEFAULT_OFFSET_DP), getHeight() - dp(DEFAULT_OFFSET_DP), textPaint);
        }
    }

    private void drawXAxis(Canvas canvas, RectF content) {
        int count = xCount();
        if (!xAxis.isEnabled() || count == 0) {
            return;
        }
        int first = (int) Math.floor(firstVisibleX);
        int last = Math.min(count - 1, (int) Math.ceil(firstVisibleX + visibleXRange()));

        if (xAxis.isDrawGridLinesEnabled()) {
            paint.reset();
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(xAxis.getGridColor());
            paint.setStrokeWidth(dp(1f));
            paint.setPathEffect(dash(xAxis.getGridDashedLine()));
            for (int i = first; i <= last; i++) {
                float x = xPixel(i, content);
                Path path = new Path();
                path.moveTo(x, content.top);
                path.lineTo(x, content.bottom);
                canvas.drawPath(path, paint);
            }
        }

        textPaint.setColor(xAxis.getTextColor());
        textPaint.setTextSize(dp(AXIS_TEXT_SIZE_DP));
        textPaint.setTextAlign(Paint.Align.CENTER);
        float y = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM
                ? content.bottom + textPaint.getTextSize() * 1.2f
                : content.top - textPaint.getTextSize() * 0.4f;
        // Without setLabelsToSkip every visible label is drawn, even when labels overlap; the
        // library instead works out its own skip from the label widths.
        int step = xAxis.getLabelsToSkip() + 1;
        List<String> labels = data.getXVals();
        for (int i = first; i <= last; i++) {
            if (i % step == 0 && labels.get(i) != null) {
                canvas.drawText(labels.get(i), xPixel(i, content), y, textPaint);
            }
        }
    }

    private void drawYAxis(Canvas canvas, RectF content, YAxis axis, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        float[] range = yRange(axis);
        // Labels sit at six evenly spaced values (two with show-only-min-max) taken straight from
        // the range, in a fixed one-decimal format, not at the rounded steps the library picks.
        int steps = axis.isShowOnlyMinMaxEnabled() ? 1 : 5;

        paint.reset();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(axis.getGridColor());
        paint.setStrokeWidth(dp(1f));
        paint.setPathEffect(dash(axis.getGridDashedLine()));
        textPaint.setColor(axis.getTextColor());
        textPaint.setTextSize(dp(AXIS_TEXT_SIZE_DP));
        textPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        for (int i = 0; i <= steps; i++) {
            float value = range[0] + (range[1] - range[0]) * i / steps;
            float y = yPixel(value, range, axis.isInverted(), content);
            if (axis.isDrawGridLinesEnabled()) {
                Path path = new Path();
                path.moveTo(content.left, y);
                path.lineTo(content.right, y);
                canvas.drawPath(path, paint);
            }
            float x = left ? content.left - dp(4f) : content.right + dp(4f);
            canvas.drawText(defaultFormat.format(value), x, y + textPaint.getTextSize() / 3f, textPaint);
        }
    }

    private void drawLimitLines(Canvas canvas, RectF content, YAxis axis) {
        if (axis.getLimitLines().isEmpty()) {
            return;
        }
        float[] range = yRange(axis);
        for (LimitLine limitLine : axis.getLimitLines()) {
            float y = yPixel(limitLine.getLimit(), range, axis.isInverted(), content);
            if (y < content.top || y > content.bottom) {
                continue;
            }
            paint.reset();
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(limitLine.getLineColor());
            paint.setStrokeWidth(dp(limitLine.getLineWidth()));
            paint.setPathEffect(dash(limitLine.getDashedLine()));
            Path path = new Path();
            path.moveTo(content.left, y);
            path.lineTo(content.right, y);
            canvas.drawPath(path, paint);

            String label = limitLine.getLabel();
            if (label != null && label.length() > 0) {
                textPaint.setColor(limitLine.getTextColor());
                textPaint.setTextSize(dp(AXIS_TEXT_SIZE_DP));
                textPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(label, content.right - dp(4f), y - dp(4f), textPaint);
            }
        }
    }

    private void drawLines(Canvas canvas, RectF content) {
        if (data == null || data.getDataSets() == null) {
            return;
        }
        // Every set is placed against the left axis range; these sets carry no axis dependency, so
        // right-axis settings never move a line.
        float[] range = yRange(axisLeft);
        boolean inverted = axisLeft.isInverted();
        float firstX = firstVisibleX - 0.5f;
        float lastX = firstVisibleX + visibleXRange() + 0.5f;

        List<LineDataSet> dataSets = data.getDataSets();
        for (int setIndex = 0; setIndex < dataSets.size(); setIndex++) {
            LineDataSet set = dataSets.get(setIndex);
            List<Entry> entries = set.getYVals();
            if (entries == null || entries.isEmpty()) {
                continue;
            }

            paint.reset();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(dp(set.getLineWidth()));
            paint.setPathEffect(dash(set.getDashedLine()));
            Path path = new Path();
            for (int i = 0; i < entries.size(); i++) {
                Entry e = entries.get(i);
                float x = xPixel(e.getXIndex(), content);
                float y = yPixel(e.getVal(), range, inverted, content);
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            canvas.save();
            canvas.clipRect(content);
            canvas.drawPath(path, paint);
            canvas.restore();

            float radius = dp(set.getCircleSize());
            Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setColor(set.getValueTextColor());
            textPaint.setTextSize(dp(set.getValueTextSize()));
            textPaint.setTextAlign(Paint.Align.CENTER);
            ValueFormatter formatter = set.getValueFormatter();
            canvas.save();
            canvas.clipRect(content.left - radius, 0, content.right + radius, getHeight());
            // Circles and value labels are drawn for each entry in view, however many there are;
            // the library stops drawing values once more than its maximum visible count are on
            // screen.
            for (Entry e : entries) {
                if (e.getXIndex() < firstX || e.getXIndex() > lastX) {
                    continue;
                }
                float x = xPixel(e.getXIndex(), content);
                float y = yPixel(e.getVal(), range, inverted, content);
                circlePaint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, radius, circlePaint);
                circlePaint.setColor(set.getCircleColorHole());
                canvas.drawCircle(x, y, radius / 2f, circlePaint);

                String text = formatter != null
                        ? formatter.getFormattedValue(e.getVal(), e, setIndex, viewPortHandler)
                        : defaultFormat.format(e.getVal());
                if (text != null) {
                    canvas.drawText(text, x, y - radius - dp(3f), textPaint);
                }
            }
            canvas.restore();
        }
    }

    /*
    Drag along x
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float range = visibleXRange();
        if (xCount() - 1 <= range) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float width = viewPortHandler.getContentRect().width();
                if (width > 0) {
                    firstVisibleX -= (event.getX() - lastTouchX) / width * range;
                    clampFirstVisibleX();
                    invalidate();
                }
                lastTouchX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                performClick();
                return true;
            default:
                return true;
        }
    }
}
