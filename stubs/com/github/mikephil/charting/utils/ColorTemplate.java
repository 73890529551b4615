/*
 * Stand-in for MPAndroidChart's ColorTemplate (see LineChart): a palette of distinct colours.
 */
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {
    public static final int[] MATERIAL_COLORS = {
            Color.rgb(33, 150, 243), Color.rgb(76, 175, 80), Color.rgb(255, 193, 7), Color.rgb(244, 67, 54)
    };
}
