// Stand-in for MPAndroidChart v3 (com.github.mikephil.charting): a line chart View that draws its
// data in onDraw; written from this app's call sites.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.Locale;

/**
 * Draws each data set as a line through its entries, in the set's colour and width, with a circle
 * on every entry; x and y are scaled to the view. Below the plot are the x labels from the x
 * axis' value formatter, left of it numeric y labels when the left axis is enabled. Without data,
 * or with data that has no entries, the no-data text is drawn instead.
 * <p>
 * Gesture and looks-only settings (touch, drag, zoom, grid background, extra offset) are accepted
 * and ignored: the chart is static.
 */
public class LineChart extends View {

    private static final int Y_LABEL_COUNT = 5;

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Description description = new Description();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private LineData data;
    private String noDataText = "No chart data available.";

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    /**
     * The right axis is never drawn.
     */
    public YAxis getAxisRight() {
        return axisRight;
    }

    public Description getDescription() {
        return description;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    /**
     * @return the data set with {@link #setData(LineData)}, or null
     */
    public LineData getData() {
        return data;
    }

    public void setNoDataText(String text) {
        this.noDataText = text;
        invalidate();
    }

    public void setTouchEnabled(boolean enabled) {
        // Static chart; ignored.
    }

    public void setDragEnabled(boolean enabled) {
        // Static chart; ignored.
    }

    public void setScaleEnabled(boolean enabled) {
        // Static chart; ignored.
    }

    public void setPinchZoom(boolean enabled) {
        // Static chart; ignored.
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        // Static chart; ignored.
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        // Static chart; ignored.
    }

    public void setDrawGridBackground(boolean enabled) {
        // No grid background is drawn; ignored.
    }

    public void setExtraLeftOffset(float offset) {
        // Looks only; ignored.
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        // The library also draws a legend and a "Description Label" by default; this stub draws
        // neither.
        if (data == null || data.getEntryCount() == 0) {
            textPaint.setColor(Color.rgb(247, 189, 51));
            textPaint.setTextSize(12f * density);
            textPaint.setTextAlign(Paint.Align.CENTER);
            if (noDataText != null) {
                canvas.drawText(noDataText, getPaddingLeft() + width / 2f, getPaddingTop() + height / 2f, textPaint);
            }
            return;
        }

        // Value ranges: the data's extent, starting at an axis minimum where one is set.
        float xMin = Float.MAX_VALUE;
        float xMax = -Float.MAX_VALUE;
        float yMin = Float.MAX_VALUE;
        float yMax = -Float.MAX_VALUE;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            LineDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        if (!Float.isNaN(xAxis.getAxisMinimum())) {
            xMin = xAxis.getAxisMinimum();
            xMax = Math.max(xMax, xMin);
        }
        // The library pads the y range by 10% of its span at top and bottom; here the extreme
        // points touch the plot edges.
        if (!Float.isNaN(axisLeft.getAxisMinimum())) {
            yMin = axisLeft.getAxisMinimum();
            yMax = Math.max(yMax, yMin);
        }
        if (xMax == xMin) {
            xMax = xMin + 1f;
        }
        if (yMax == yMin) {
            yMax = yMin + 1f;
        }

        // Plot area: room for the y labels on the left and the x labels below.
        textPaint.setTextSize(xAxis.getTextSize() * density);
        float textHeight = textPaint.getFontSpacing();
        float margin = 4f * density;
        float left = getPaddingLeft() + margin;
        if (axisLeft.isEnabled()) {
            left += textPaint.measureText(formatNumber(yMax)) + margin;
        }
        float right = getPaddingLeft() + width - margin;
        float top = getPaddingTop() + margin + textHeight / 2f;
        float bottom = getPaddingTop() + height - margin - (xAxis.isDrawLabelsEnabled() ? textHeight + margin : 0f);
        if (right <= left || bottom <= top) {
            return;
        }
        float xScale = (right - left) / (xMax - xMin);
        float yScale = (bottom - top) / (yMax - yMin);

        // Axes.
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(density);
        linePaint.setColor(Color.GRAY);
        if (xAxis.isDrawAxisLineEnabled()) {
            canvas.drawLine(left, bottom, right, bottom, linePaint);
        }
        textPaint.setColor(xAxis.getTextColor());
        if (axisLeft.isEnabled()) {
            canvas.drawLine(left, top, left, bottom, linePaint);
            textPaint.setTextAlign(Paint.Align.RIGHT);
            // Five labels split the y range into four equal steps; the library defaults to six
            // labels at rounded intervals.
            for (int i = 0; i < Y_LABEL_COUNT; i++) {
                float value = yMin + (yMax - yMin) * i / (Y_LABEL_COUNT - 1);
                float y = bottom - (value - yMin) * yScale;
                canvas.drawText(formatNumber(value), left - margin, y + textHeight / 3f, textPaint);
            }
        }
        if (xAxis.isDrawLabelsEnabled()) {
            float step = xAxis.getGranularity() > 0f ? xAxis.getGranularity() : (xMax - xMin) / 6f;
            while ((xMax - xMin) / step > 50f) {
                step *= 2f;
            }
            IAxisValueFormatter formatter = xAxis.getValueFormatter();
            textPaint.setTextAlign(Paint.Align.CENTER);
            for (float value = (float) Math.ceil(xMin / step) * step; value <= xMax + step / 1000f; value += step) {
                String label = formatter != null ? formatter.getFormattedValue(value) : formatNumber(value);
                canvas.drawText(label, left + (value - xMin) * xScale, bottom + margin + textHeight * 0.8f, textPaint);
            }
        }

        // Data sets.
        for (int s = 0; s < data.getDataSetCount(); s++) {
            LineDataSet set = data.getDataSetByIndex(s);
            path.reset();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float x = left + (e.getX() - xMin) * xScale;
                float y = bottom - (e.getY() - yMin) * yScale;
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setStrokeWidth(set.getLineWidth() * density);
            linePaint.setColor(set.getColor());
            canvas.drawPath(path, linePaint);
            linePaint.setStyle(Paint.Style.FILL);
            linePaint.setColor(set.getCircleColor());
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                canvas.drawCircle(left + (e.getX() - xMin) * xScale, bottom - (e.getY() - yMin) * yScale, 3f * density, linePaint);
            }
        }
    }

    private static String formatNumber(float value) {
        if (value == Math.rint(value)) {
            return String.valueOf((long) value);
        }
        return String.format(Locale.US, "%.1f", value);
    }
}
