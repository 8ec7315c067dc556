// Stand-in for MPAndroidChart (v3.0.x API): own replacement written from the app's callers; only the
// members the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

/**
 * Draws the pie data set as slices in its colours, clockwise from the rotation angle (degrees,
 * 0 pointing right), with each value inside its slice through the value formatter. A selected
 * slice is drawn out by the selection shift. An entry's label, when it has one, is drawn under its
 * value in the entry label colour. The pie cannot be turned by touch.
 */
public class PieChart extends Chart<PieData> {

    private boolean usePercentValues;
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;
    private boolean drawEntryLabels = true;
    private int entryLabelColor = Color.WHITE;
    private final RectF circleBox = new RectF();

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Passes each slice's share of the total, in percent, to the value formatter instead of its value. */
    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
        invalidate();
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle;
        invalidate();
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
    }

    /** Shows the pie turned to toAngle; the turn itself is not animated. */
    public void spin(int durationMillis, float fromAngle, float toAngle, Easing.EasingOption easing) {
        setRotationAngle(toAngle);
    }

    @Override
    protected void calculateContentRect() {
        super.calculateContentRect();
        RectF content = viewPortHandler.getContentRect();
        float radius = Math.max(0f, Math.min(content.width(), content.height()) / 2f
                - dp(data.getDataSets().get(0).getSelectionShift()));
        circleBox.set(content.centerX() - radius, content.centerY() - radius,
                content.centerX() + radius, content.centerY() + radius);
    }

    /**
     * Slices are drawn as full wedges with no centre hole and no centre text. MPAndroidChart by
     * default cuts a white hole of half the radius into the pie.
     */
    @Override
    protected void drawData(Canvas canvas) {
        PieDataSet set = data.getDataSets().get(0);
        List<PieEntry> entries = set.getEntries();
        float total = total(set);
        if (total <= 0f)
            return;
        float radius = circleBox.width() / 2f;
        float gap = radius > 0f ? (float) Math.toDegrees(dp(set.getSliceSpace()) / radius) : 0f;
        int selected = highlighted == null || highlighted.length == 0 ? -1 : (int) highlighted[0].getX();
        paint.setStyle(Paint.Style.FILL);
        float angle = rotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = entries.get(i).getY() / total * 360f;
            if (sweep > 0f) {
                RectF box = new RectF(circleBox);
                if (i == selected)
                    box.inset(-dp(set.getSelectionShift()), -dp(set.getSelectionShift()));
                paint.setColor(set.getColor(i));
                canvas.drawArc(box, angle + gap / 2f, Math.max(sweep - gap, 0f), true, paint);
            }
            angle += sweep;
        }
        if (!set.isDrawValuesEnabled())
            return;
        angle = rotationAngle;
        for (PieEntry entry : entries) {
            float sweep = entry.getY() / total * 360f;
            if (sweep > 0f) {
                double middle = Math.toRadians(angle + sweep / 2f);
                float value = usePercentValues ? entry.getY() / total * 100f : entry.getY();
                String text = set.getValueFormatter().getFormattedValue(value, entry, 0, viewPortHandler);
                float x = circleBox.centerX() + (float) Math.cos(middle) * radius * 0.65f;
                float y = circleBox.centerY() + (float) Math.sin(middle) * radius * 0.65f + dp(set.getValueTextSize()) / 3f;
                drawValue(canvas, set, text, x, y);
                if (drawEntryLabels && entry.getLabel() != null) {
                    useTextPaint(set.getValueTextSize(), entryLabelColor);
                    textPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(entry.getLabel(), x, y + textPaint.getFontSpacing(), textPaint);
                }
            }
            angle += sweep;
        }
    }

    @Override
    protected void selectValueAt(float x, float y) {
        calculateContentRect();
        PieDataSet set = data.getDataSets().get(0);
        float total = total(set);
        float dx = x - circleBox.centerX();
        float dy = y - circleBox.centerY();
        if (total > 0f && Math.hypot(dx, dy) <= circleBox.width() / 2f) {
            float fromStart = (((float) Math.toDegrees(Math.atan2(dy, dx)) - rotationAngle) % 360f + 360f) % 360f;
            float end = 0f;
            for (int i = 0; i < set.getEntries().size(); i++) {
                PieEntry entry = set.getEntries().get(i);
                end += entry.getY() / total * 360f;
                if (fromStart < end) {
                    selectValue(entry, new Highlight(i, entry.getY(), 0));
                    return;
                }
            }
        }
        selectValue(null, null);
    }

    private static float total(PieDataSet set) {
        float total = 0f;
        for (PieEntry entry : set.getEntries())
            total += entry.getY();
        return total;
    }
}
