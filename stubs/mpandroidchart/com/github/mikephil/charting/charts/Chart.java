// Stand-in for MPAndroidChart (v3.0.x API): own replacement written from the app's callers; only the
// members the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * A view that draws its data, legend and description, or the no-data text when it has no entries.
 * A tap selects the entry nearest to it and tells the listeners; no other gesture is handled.
 * Animations are not played: the chart is redrawn at once.
 */
public abstract class Chart<T extends ChartData<?>> extends View {

    /** Legend swatch size and its gap to the label, in dp. */
    private static final float FORM_SIZE = 8f;
    private static final float FORM_TO_TEXT = 4f;

    protected T data;
    protected Highlight[] highlighted;
    protected final ViewPortHandler viewPortHandler = new ViewPortHandler();
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final List<List<LegendEntry>> legendLines = new ArrayList<>();
    private float legendTop;
    private float legendLeft;
    private String noDataText = "No chart data available.";
    private boolean touchEnabled = true;
    private OnChartValueSelectedListener selectionListener;
    private OnChartGestureListener gestureListener;
    private final int touchSlop;
    private float downX;
    private float downY;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Chart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setData(T data) {
        this.data = data;
        highlighted = null;
        invalidate();
    }

    /** Removes the data, so the no-data text shows. */
    public void clear() {
        data = null;
        highlighted = null;
        invalidate();
    }

    /** Marks the given values as selected; null selects nothing. */
    public void highlightValues(Highlight[] highlights) {
        highlighted = highlights;
        invalidate();
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public void setNoDataText(String text) {
        noDataText = text;
        invalidate();
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        gestureListener = listener;
    }

    public void animateX(int durationMillis, Easing.EasingOption easing) {
        invalidate();
    }

    /** Draws the data inside the content rect. */
    protected abstract void drawData(Canvas canvas);

    /** Selects the entry nearest to a tap at the given view pixel, through selectValue. */
    protected abstract void selectValueAt(float x, float y);

    /**
     * Highlights the entry and tells the selection listener; a null entry clears the highlight and
     * reports that nothing is selected.
     */
    protected void selectValue(Entry entry, Highlight highlight) {
        if (entry == null) {
            highlighted = null;
            if (selectionListener != null)
                selectionListener.onNothingSelected();
        } else {
            highlighted = new Highlight[]{highlight};
            if (selectionListener != null)
                selectionListener.onValueSelected(entry, highlight);
        }
        invalidate();
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /** Sets the text paint for a text of the given size in dp and colour. */
    protected void useTextPaint(float size, int color) {
        textPaint.setTextSize(dp(size));
        textPaint.setColor(color);
        textPaint.setTextAlign(Paint.Align.LEFT);
    }

    /** Draws a data set's value text centred on x, with its baseline at y. */
    protected void drawValue(Canvas canvas, DataSet<?> set, String text, float x, float y) {
        useTextPaint(set.getValueTextSize(), set.getValueTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, x, y, textPaint);
    }

    /**
     * Sets the content rect to the view less its padding and the room for the description and
     * legend. Subclasses take off more room for their own labels.
     */
    protected void calculateContentRect() {
        RectF content = viewPortHandler.getContentRect();
        content.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        if (description.isEnabled() && !description.getText().isEmpty()) {
            useTextPaint(description.getTextSize(), description.getTextColor());
            content.bottom -= textPaint.getFontSpacing();
        }
        legendLines.clear();
        if (!legend.isEnabled())
            return;
        useTextPaint(legend.getTextSize(), legend.getTextColor());
        layoutLegend(content.width());
        if (legend.getPosition() == Legend.LegendPosition.RIGHT_OF_CHART) {
            float widest = 0f;
            for (List<LegendEntry> line : legendLines)
                widest = Math.max(widest, lineWidth(line));
            content.right -= widest + dp(legend.getXEntrySpace());
            legendLeft = content.right + dp(legend.getXEntrySpace());
            legendTop = content.centerY() - legendLines.size() * legendLineHeight() / 2f;
        } else {
            content.bottom -= legendLines.size() * legendLineHeight();
            legendTop = content.bottom;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getEntryCount() == 0) {
            useTextPaint(12f, Color.DKGRAY);
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        calculateContentRect();
        drawData(canvas);
        drawLegend(canvas);
        drawDescription(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null)
            return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (Math.hypot(event.getX() - downX, event.getY() - downY) <= touchSlop) {
                    if (gestureListener != null) {
                        gestureListener.onChartGestureStart(event, ChartTouchListener.ChartGesture.SINGLE_TAP);
                        gestureListener.onChartSingleTapped(event);
                    }
                    selectValueAt(event.getX(), event.getY());
                    if (gestureListener != null)
                        gestureListener.onChartGestureEnd(event, ChartTouchListener.ChartGesture.SINGLE_TAP);
                    performClick();
                }
                break;
        }
        return true;
    }

    /** The custom legend entries, or one per data set with its label and first colour. */
    private List<LegendEntry> legendEntries() {
        if (legend.getCustom() != null)
            return legend.getCustom();
        List<LegendEntry> entries = new ArrayList<>();
        if (data == null)
            return entries;
        for (DataSet<?> set : data.getDataSets()) {
            LegendEntry entry = new LegendEntry();
            entry.label = set.getLabel();
            entry.formColor = set.getColor(0);
            entries.add(entry);
        }
        return entries;
    }

    /**
     * Splits the legend entries into lines: one entry a line right of the chart; below it, rows
     * that wrap at the given width when word wrap is on.
     */
    private void layoutLegend(float width) {
        boolean column = legend.getPosition() == Legend.LegendPosition.RIGHT_OF_CHART;
        List<LegendEntry> line = new ArrayList<>();
        for (LegendEntry entry : legendEntries()) {
            if (!line.isEmpty() && (column || legend.isWordWrapEnabled()
                    && lineWidth(line) + dp(legend.getXEntrySpace()) + entryWidth(entry) > width)) {
                legendLines.add(line);
                line = new ArrayList<>();
            }
            line.add(entry);
        }
        if (!line.isEmpty())
            legendLines.add(line);
    }

    private float entryWidth(LegendEntry entry) {
        return dp(FORM_SIZE + FORM_TO_TEXT) + textPaint.measureText(entry.label == null ? "" : entry.label);
    }

    private float lineWidth(List<LegendEntry> line) {
        float width = dp(legend.getXEntrySpace()) * (line.size() - 1);
        for (LegendEntry entry : line)
            width += entryWidth(entry);
        return width;
    }

    private float legendLineHeight() {
        return textPaint.getFontSpacing() + dp(legend.getYEntrySpace());
    }

    private void drawLegend(Canvas canvas) {
        if (legendLines.isEmpty())
            return;
        useTextPaint(legend.getTextSize(), legend.getTextColor());
        float formSize = dp(FORM_SIZE);
        float top = legendTop;
        for (List<LegendEntry> line : legendLines) {
            float x = legend.getPosition() == Legend.LegendPosition.RIGHT_OF_CHART
                    ? legendLeft : (getWidth() - lineWidth(line)) / 2f;
            float baseline = top - textPaint.ascent();
            float middle = baseline + (textPaint.ascent() + textPaint.descent()) / 2f;
            for (LegendEntry entry : line) {
                paint.setColor(entry.formColor);
                if (legend.getForm() == Legend.LegendForm.LINE) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(dp(2f));
                    canvas.drawLine(x, middle, x + formSize, middle, paint);
                } else {
                    paint.setStyle(Paint.Style.FILL);
                    canvas.drawRect(x, middle - formSize / 2f, x + formSize, middle + formSize / 2f, paint);
                }
                if (entry.label != null)
                    canvas.drawText(entry.label, x + formSize + dp(FORM_TO_TEXT), baseline, textPaint);
                x += entryWidth(entry) + dp(legend.getXEntrySpace());
            }
            top += legendLineHeight();
        }
    }

    private void drawDescription(Canvas canvas) {
        if (!description.isEnabled() || description.getText().isEmpty())
            return;
        useTextPaint(description.getTextSize(), description.getTextColor());
        textPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(description.getText(), getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom() - textPaint.descent(), textPaint);
    }
}
