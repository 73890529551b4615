/*
 * Stand-in for MPAndroidChart's LineChart, which no registry serves: a small working chart with the
 * members that this app calls. It draws its data sets over the visible y range (from 0 when the left
 * axis starts at zero), the axes that are enabled, and the description. animateY draws at once.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;

public class LineChart extends View {
    private LineData data;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    // NaN until set: each data set then spans its own values.
    private float yMin = Float.NaN;
    private float yMax = Float.NaN;
    private String description = "";
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public LineData getData() {
        return data;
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

    /**
     * The data sets plot against the left axis, so its range is the one drawn.
     */
    public void setVisibleYRange(float minY, float maxY, YAxis.AxisDependency axis) {
        if (axis == YAxis.AxisDependency.LEFT) {
            yMin = minY;
            yMax = maxY;
            invalidate();
        }
    }

    public void setDescription(String description) {
        this.description = description;
        invalidate();
    }

    public void animateY(int durationMillis) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        RectF area = new RectF(16 * density, 16 * density, getWidth() - 16 * density, getHeight() - 24 * density);
        paint.setColor(Color.LTGRAY);
        paint.setTextSize(12 * density);
        if (data == null) {
            canvas.drawText("No chart data", area.left, area.centerY(), paint);
            return;
        }
        paint.setStrokeWidth(density);
        if (xAxis.isEnabled()) {
            canvas.drawLine(area.left, area.bottom, area.right, area.bottom, paint);
        }
        canvas.drawLine(area.left, area.top, area.left, area.bottom, paint);
        canvas.drawLine(area.right, area.top, area.right, area.bottom, paint);
        if (description != null) {
            canvas.drawText(description, area.left, getHeight() - 6 * density, paint);
        }
        float low = axisLeft.isStartAtZero() ? 0 : yMin;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            data.getDataSetByIndex(i).draw(canvas, area, low, yMax, density);
        }
    }
}
