/*
 * Stand-in for cardiomood's SpeedometerGauge, which no registry serves: a small working gauge with
 * the members that this app calls. It draws a half-circle dial from 0 to the max speed with its
 * coloured ranges, major and minor ticks, labels from the LabelConverter, and a needle at the speed.
 * The needle is set at once, without animation.
 */
package com.cardiomood.android.controls.gauge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

public class SpeedometerGauge extends View {
    public interface LabelConverter {
        String getLabelFor(double progress, double maxProgress);
    }

    private double maxSpeed = 100;
    private double speed;
    private double majorTickStep = 20;
    private int minorTicks = 1;
    private int labelTextSize = 12;
    private LabelConverter labelConverter;
    // Each range is {begin, end, color}.
    private final ArrayList<double[]> ranges = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SpeedometerGauge(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxSpeed(double maxSpeed) {
        this.maxSpeed = maxSpeed;
        invalidate();
    }

    public void setLabelConverter(LabelConverter labelConverter) {
        this.labelConverter = labelConverter;
        invalidate();
    }

    public void setMajorTickStep(double majorTickStep) {
        this.majorTickStep = majorTickStep;
        invalidate();
    }

    public void setMinorTicks(int minorTicks) {
        this.minorTicks = minorTicks;
        invalidate();
    }

    public void addColoredRange(double begin, double end, int color) {
        ranges.add(new double[]{begin, end, color});
        invalidate();
    }

    public void setSpeed(double speed, long duration, long startDelay) {
        this.speed = Math.max(0, Math.min(speed, maxSpeed));
        invalidate();
    }

    public void setLabelTextSize(int labelTextSize) {
        this.labelTextSize = labelTextSize;
        invalidate();
    }

    // Canvas angles run clockwise from 3 o'clock, so 180 is the left end of the dial and 360 the right.
    private double angle(double value) {
        return Math.toRadians(180 + 180 * value / maxSpeed);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() * 0.9f;
        float r = Math.min(cx, cy) * 0.9f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(r / 10);
        RectF oval = new RectF(cx - r, cy - r, cx + r, cy + r);
        for (double[] range : ranges) {
            paint.setColor((int) range[2]);
            canvas.drawArc(oval, (float) Math.toDegrees(angle(range[0])), (float) (180 * (range[1] - range[0]) / maxSpeed), false, paint);
        }
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2);
        paint.setTextSize(labelTextSize);
        paint.setTextAlign(Paint.Align.CENTER);
        double step = majorTickStep / (minorTicks + 1);
        for (int i = 0; i * step <= maxSpeed; i++) {
            boolean major = i % (minorTicks + 1) == 0;
            float cos = (float) Math.cos(angle(i * step));
            float sin = (float) Math.sin(angle(i * step));
            float inner = r * (major ? 0.8f : 0.9f);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawLine(cx + cos * inner, cy + sin * inner, cx + cos * r, cy + sin * r, paint);
            if (major && labelConverter != null) {
                paint.setStyle(Paint.Style.FILL);
                canvas.drawText(labelConverter.getLabelFor(i * step, maxSpeed), cx + cos * r * 0.65f, cy + sin * r * 0.65f, paint);
            }
        }
        paint.setStrokeWidth(6);
        canvas.drawLine(cx, cy, cx + (float) Math.cos(angle(speed)) * r * 0.75f, cy + (float) Math.sin(angle(speed)) * r * 0.75f, paint);
    }
}
