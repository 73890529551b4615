/*
 * Stand-in for MPAndroidChart's YAxis (see LineChart): whether the drawn range starts at zero.
 */
package com.github.mikephil.charting.components;

public class YAxis {
    public enum AxisDependency { LEFT, RIGHT }

    private boolean startAtZero;

    public void setStartAtZero(boolean startAtZero) {
        this.startAtZero = startAtZero;
    }

    public boolean isStartAtZero() {
        return startAtZero;
    }
}
