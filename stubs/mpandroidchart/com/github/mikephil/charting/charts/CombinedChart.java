// Stand-in for MPAndroidChart (v3.0.x API): own replacement written from the app's callers; only the
// members the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws bars and lines over one x axis, each data set scaled against its y axis, with grid lines,
 * y labels on the enabled axes and x labels through the x axis' value formatter. Axis ends not set
 * by the app come from the data: x spans the entries (and half a bar either side), y runs from zero
 * or the lowest value to the highest value plus a tenth of the span. The chart cannot be dragged or
 * zoomed, so the whole x axis is always visible; those settings and the grid-background setting are
 * kept only.
 */
public class CombinedChart extends Chart<CombinedData> {

    public enum DrawOrder {
        BAR,
        LINE
    }

    /**
     * Every y axis gets exactly five labels, evenly spaced from its minimum to its maximum, as do
     * its grid lines. MPAndroidChart instead uses the axis' label count, which defaults to six,
     * and rounds the interval to readable steps.
     */
    private static final int Y_LABEL_COUNT = 5;

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private DrawOrder[] drawOrder = {DrawOrder.BAR, DrawOrder.LINE};
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean drawGridBackground;

    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CombinedChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The order the layers are drawn in, first at the back; a layer named twice is drawn once. */
    public void setDrawOrder(DrawOrder[] order) {
        drawOrder = order;
        invalidate();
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

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public float getXChartMin() {
        calculateAxes();
        return xAxis.getAxisMinimum();
    }

    public float getXChartMax() {
        calculateAxes();
        return xAxis.getAxisMaximum();
    }

    /** The lower of the two y axes' minimums. */
    public float getYChartMin() {
        calculateAxes();
        return Math.min(axisLeft.getAxisMinimum(), axisRight.getAxisMinimum());
    }

    /** The higher of the two y axes' maximums. */
    public float getYChartMax() {
        calculateAxes();
        return Math.max(axisLeft.getAxisMaximum(), axisRight.getAxisMaximum());
    }

    public float getLowestVisibleX() {
        return getXChartMin();
    }

    public float getHighestVisibleX() {
        return getXChartMax();
    }

    /** Where the entry is drawn, in view pixels, scaled against the given y axis. */
    public MPPointF getPosition(Entry entry, YAxis.AxisDependency axis) {
        calculateContentRect();
        return MPPointF.getInstance(xPixel(entry.getX()), yPixel(entry.getY(), axisFor(axis)));
    }

    @Override
    protected void calculateContentRect() {
        super.calculateContentRect();
        calculateAxes();
        RectF content = viewPortHandler.getContentRect();
        useTextPaint(xAxis.getTextSize(), xAxis.getTextColor());
        content.bottom -= textPaint.getFontSpacing();
        content.top += textPaint.getFontSpacing() / 2f;
        if (axisLeft.isEnabled())
            content.left += widestLabel(axisLeft) + dp(4f);
        if (axisRight.isEnabled())
            content.right -= widestLabel(axisRight) + dp(4f);
    }

    /**
     * A selected entry is not marked here, unlike MPAndroidChart, which draws highlight lines over
     * a selected line entry and shades a selected bar.
     */
    @Override
    protected void drawData(Canvas canvas) {
        drawGridLines(canvas);
        canvas.save();
        canvas.clipRect(viewPortHandler.getContentRect());
        List<DrawOrder> drawn = new ArrayList<>();
        for (DrawOrder layer : drawOrder) {
            if (drawn.contains(layer))
                continue;
            drawn.add(layer);
            if (layer == DrawOrder.BAR && data.getBarData() != null)
                drawBars(canvas, data.getBarData());
            if (layer == DrawOrder.LINE && data.getLineData() != null)
                drawLines(canvas, data.getLineData());
        }
        canvas.restore();
        drawAxes(canvas);
    }

    /** Selects the entry drawn nearest to the tap, in any data set. */
    @Override
    protected void selectValueAt(float x, float y) {
        calculateContentRect();
        Entry nearest = null;
        Highlight highlight = null;
        double nearestDistance = Double.MAX_VALUE;
        List<DataSet<? extends Entry>> sets = data.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            YAxis axis = axisFor(sets.get(i).getAxisDependency());
            for (Entry entry : sets.get(i).getEntries()) {
                double distance = Math.hypot(xPixel(entry.getX()) - x, yPixel(entry.getY(), axis) - y);
                if (distance < nearestDistance) {
                    nearestDistance = distance;
                    nearest = entry;
                    highlight = new Highlight(entry.getX(), entry.getY(), i);
                }
            }
        }
        selectValue(nearest, highlight);
    }

    private void calculateAxes() {
        if (data == null)
            return;
        float halfBar = data.getBarData() == null ? 0f : data.getBarData().getBarWidth() / 2f;
        xAxis.calculate(data.getXMin() - halfBar, data.getXMax() + halfBar);
        calculateYAxis(axisLeft, YAxis.AxisDependency.LEFT);
        calculateYAxis(axisRight, YAxis.AxisDependency.RIGHT);
    }

    private void calculateYAxis(YAxis axis, YAxis.AxisDependency dependency) {
        // The y range always takes in zero, and space is added only above the data. MPAndroidChart
        // by default adds a tenth of the range both below and above the data and does not force
        // zero into the range.
        float min = Math.min(0f, data.getYMin(dependency));
        float max = data.getYMax(dependency);
        float span = max - min;
        axis.calculate(min, max + (span > 0f ? span * 0.1f : 1f));
    }

    private YAxis axisFor(YAxis.AxisDependency dependency) {
        return dependency == YAxis.AxisDependency.LEFT ? axisLeft : axisRight;
    }

    private float xPixel(float x) {
        RectF content = viewPortHandler.getContentRect();
        float span = xAxis.getAxisMaximum() - xAxis.getAxisMinimum();
        return content.left + (x - xAxis.getAxisMinimum()) / (span > 0f ? span : 1f) * content.width();
    }

    private float yPixel(float y, YAxis axis) {
        RectF content = viewPortHandler.getContentRect();
        float span = axis.getAxisMaximum() - axis.getAxisMinimum();
        return content.bottom - (y - axis.getAxisMinimum()) / (span > 0f ? span : 1f) * content.height();
    }

    /** The x values that get a label: each multiple of the granularity within the x axis. */
    private List<Float> xLabelValues() {
        // A label goes at every multiple of the granularity. MPAndroidChart instead spaces x
        // labels by the axis' label count and uses the granularity only as the smallest step
        // between them.
        float step = xAxis.getGranularity() > 0f ? xAxis.getGranularity() : 1f;
        List<Float> values = new ArrayList<>();
        for (long i = (long) Math.ceil(xAxis.getAxisMinimum() / step); i * step <= xAxis.getAxisMaximum(); i++)
            values.add(i * step);
        return values;
    }

    /** The values that get a label on a y axis: evenly spaced from its minimum to its maximum. */
    private float yLabelValue(YAxis axis, int index) {
        return axis.getAxisMinimum() + (axis.getAxisMaximum() - axis.getAxisMinimum()) * index / (Y_LABEL_COUNT - 1);
    }

    private String yLabel(YAxis axis, int index) {
        return axis.getValueFormatter().getFormattedValue(yLabelValue(axis, index), axis);
    }

    private float widestLabel(YAxis axis) {
        useTextPaint(axis.getTextSize(), axis.getTextColor());
        float widest = 0f;
        for (int i = 0; i < Y_LABEL_COUNT; i++)
            widest = Math.max(widest, textPaint.measureText(yLabel(axis, i)));
        return widest;
    }

    private void drawGridLines(Canvas canvas) {
        RectF content = viewPortHandler.getContentRect();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(0.75f));
        paint.setColor(Color.LTGRAY);
        if (xAxis.isEnabled() && xAxis.isDrawGridLinesEnabled()) {
            Path path = new Path();
            for (float value : xLabelValues()) {
                path.moveTo(xPixel(value), content.top);
                path.lineTo(xPixel(value), content.bottom);
            }
            paint.setPathEffect(xAxis.getGridDashPathEffect());
            canvas.drawPath(path, paint);
        }
        for (YAxis axis : new YAxis[]{axisLeft, axisRight}) {
            if (!axis.isEnabled() || !axis.isDrawGridLinesEnabled())
                continue;
            Path path = new Path();
            for (int i = 0; i < Y_LABEL_COUNT; i++) {
                float y = yPixel(yLabelValue(axis, i), axis);
                path.moveTo(content.left, y);
                path.lineTo(content.right, y);
            }
            paint.setPathEffect(axis.getGridDashPathEffect());
            canvas.drawPath(path, paint);
        }
        paint.setPathEffect(null);
    }

    private void drawBars(Canvas canvas, BarData barData) {
        float halfBar = barData.getBarWidth() / 2f;
        for (BarDataSet set : barData.getDataSets()) {
            YAxis axis = axisFor(set.getAxisDependency());
            float base = yPixel(Math.max(axis.getAxisMinimum(), Math.min(0f, axis.getAxisMaximum())), axis);
            List<BarEntry> entries = set.getEntries();
            for (int i = 0; i < entries.size(); i++) {
                BarEntry entry = entries.get(i);
                float top = Math.min(yPixel(entry.getY(), axis), base);
                float bottom = Math.max(yPixel(entry.getY(), axis), base);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor(i));
                canvas.drawRect(xPixel(entry.getX() - halfBar), top, xPixel(entry.getX() + halfBar), bottom, paint);
                // The value text always sits just above the bar's upper edge, even for a negative
                // bar. MPAndroidChart by default draws a negative bar's value below the bar
                // instead.
                if (set.isDrawValuesEnabled())
                    drawValue(canvas, set, set.getValueFormatter().getFormattedValue(entry.getY(), entry,
                            data.getDataSets().indexOf(set), viewPortHandler), xPixel(entry.getX()), top - dp(2f));
            }
        }
    }

    /** A line through the points (smoothed into curves in CUBIC_BEZIER mode), then the circles. */
    private void drawLines(Canvas canvas, LineData lineData) {
        for (LineDataSet set : lineData.getDataSets()) {
            YAxis axis = axisFor(set.getAxisDependency());
            List<Entry> entries = set.getEntries();
            Path path = new Path();
            float previousX = 0f;
            float previousY = 0f;
            for (int i = 0; i < entries.size(); i++) {
                float x = xPixel(entries.get(i).getX());
                float y = yPixel(entries.get(i).getY(), axis);
                if (i == 0) {
                    path.moveTo(x, y);
                } else if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                    // Both control points sit halfway across in x, at the two points' heights.
                    // MPAndroidChart places them from the neighbouring points and the set's cubic
                    // intensity, so its curves differ.
                    float middleX = (previousX + x) / 2f;
                    path.cubicTo(middleX, previousY, middleX, y, x, y);
                } else {
                    path.lineTo(x, y);
                }
                previousX = x;
                previousY = y;
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(set.getLineWidth()));
            paint.setColor(set.getColor(0));
            canvas.drawPath(path, paint);

            float radius = dp(set.getCircleRadius());
            paint.setStyle(Paint.Style.FILL);
            for (Entry entry : entries) {
                float x = xPixel(entry.getX());
                float y = yPixel(entry.getY(), axis);
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, radius, paint);
                if (set.isDrawCircleHoleEnabled()) {
                    paint.setColor(Color.WHITE);
                    canvas.drawCircle(x, y, radius / 2f, paint);
                }
                if (set.isDrawValuesEnabled())
                    drawValue(canvas, set, set.getValueFormatter().getFormattedValue(entry.getY(), entry,
                            data.getDataSets().indexOf(set), viewPortHandler), x, y - radius - dp(2f));
            }
        }
    }

    /** The axis lines along the content rect's edges, and their labels outside it. */
    private void drawAxes(Canvas canvas) {
        RectF content = viewPortHandler.getContentRect();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(1f));
        if (xAxis.isEnabled()) {
            paint.setColor(xAxis.getAxisLineColor());
            canvas.drawLine(content.left, content.bottom, content.right, content.bottom, paint);
            useTextPaint(xAxis.getTextSize(), xAxis.getTextColor());
            textPaint.setTextAlign(Paint.Align.CENTER);
            for (float value : xLabelValues())
                canvas.drawText(xAxis.getValueFormatter().getFormattedValue(value, xAxis), xPixel(value),
                        content.bottom - textPaint.ascent(), textPaint);
        }
        drawYAxis(canvas, axisLeft, content.left, Paint.Align.RIGHT, content.left - dp(3f));
        drawYAxis(canvas, axisRight, content.right, Paint.Align.LEFT, content.right + dp(3f));
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float lineX, Paint.Align align, float labelX) {
        if (!axis.isEnabled())
            return;
        RectF content = viewPortHandler.getContentRect();
        paint.setColor(axis.getAxisLineColor());
        canvas.drawLine(lineX, content.top, lineX, content.bottom, paint);
        useTextPaint(axis.getTextSize(), axis.getTextColor());
        textPaint.setTextAlign(align);
        float centring = -(textPaint.ascent() + textPaint.descent()) / 2f;
        for (int i = 0; i < Y_LABEL_COUNT; i++)
            canvas.drawText(yLabel(axis, i), labelX, yPixel(yLabelValue(axis, i), axis) + centring, textPaint);
    }
}
