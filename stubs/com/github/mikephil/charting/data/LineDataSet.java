/*
 * Stand-in for MPAndroidChart's LineDataSet (see LineChart): entries sorted by x, drawn as a line,
 * straight or cubic, optionally filled down to the bottom, with a circle at each entry.
 */
package com.github.mikephil.charting.data;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.List;

public class LineDataSet {
    public enum Mode { LINEAR, CUBIC_BEZIER }

    private final List<Entry> entries;
    private final String label;
    private boolean drawFilled;
    private int fillColor = Color.CYAN;
    private float cubicIntensity = 0.2f;
    private float circleRadius = 4f;
    private Mode mode = Mode.LINEAR;
    private int[] colors = {Color.CYAN};

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public int getEntryCount() {
        return entries.size();
    }

    public Entry getEntryForIndex(int index) {
        return entries.get(index);
    }

    public void setDrawFilled(boolean drawFilled) {
        this.drawFilled = drawFilled;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    /**
     * Stored as given, unlike MPAndroidChart, which clamps the intensity to between 0.05 and 1.
     */
    public void setCubicIntensity(float cubicIntensity) {
        this.cubicIntensity = cubicIntensity;
    }

    /**
     * Kept in dp and scaled by density when drawn. MPAndroidChart converts it to pixels here, and
     * for a radius below 1 it logs an error and keeps the old one.
     */
    public void setCircleRadius(float circleRadius) {
        this.circleRadius = circleRadius;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    /**
     * Draws into area with low..high as the y range, widened to take in every entry (a NaN bound
     * is taken from the entries alone).
     */
    public void draw(Canvas canvas, RectF area, float low, float high, float density) {
        if (entries.isEmpty()) {
            return;
        }
        for (int i = 0; i < getEntryCount(); i++) {
            if (Float.isNaN(low) || getEntryForIndex(i).getY() < low) low = getEntryForIndex(i).getY();
            if (Float.isNaN(high) || getEntryForIndex(i).getY() > high) high = getEntryForIndex(i).getY();
        }
        float first = getEntryForIndex(0).getX();
        float xRange = Math.max(getEntryForIndex(getEntryCount() - 1).getX() - first, 1);
        float yRange = Math.max(high - low, 1);
        float[] px = new float[getEntryCount()];
        float[] py = new float[getEntryCount()];
        Path line = new Path();
        for (int i = 0; i < getEntryCount(); i++) {
            px[i] = area.left + (getEntryForIndex(i).getX() - first) / xRange * area.width();
            py[i] = area.bottom - (getEntryForIndex(i).getY() - low) / yRange * area.height();
            if (i == 0) {
                line.moveTo(px[i], py[i]);
            } else if (mode == Mode.CUBIC_BEZIER) {
                float dx = (px[i] - px[i - 1]) * cubicIntensity;
                line.cubicTo(px[i - 1] + dx, py[i - 1], px[i] - dx, py[i], px[i], py[i]);
            } else {
                line.lineTo(px[i], py[i]);
            }
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (drawFilled) {
            Path fill = new Path(line);
            fill.lineTo(px[px.length - 1], area.bottom);
            fill.lineTo(px[0], area.bottom);
            fill.close();
            paint.setColor(fillColor);
            paint.setAlpha(85);
            canvas.drawPath(fill, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * density);
        paint.setColor(colors[0]);
        canvas.drawPath(line, paint);
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < px.length; i++) {
            paint.setColor(colors[i % colors.length]);
            canvas.drawCircle(px[i], py[i], circleRadius * density, paint);
        }
        paint.setColor(Color.LTGRAY);
        paint.setTextSize(12 * density);
        canvas.drawText(label, area.right - paint.measureText(label), area.top, paint);
    }
}
