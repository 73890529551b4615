/*
 * Opens the dashboard from the home screen and checks the chart it builds from the summary rows.
 * It covers an empty table, the cut to the latest 25 exams with their percentages, and a locale
 * that writes decimals with a comma.
 */
package com.evdanor.eng_MHTCET;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.evdanor.APP_Utils.Global;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class dashboardTest {
    private static LineChart openChart() throws Exception {
        LoginActivity home = App.start();
        home.findViewById(R.id.btndashboard).performClick();
        return App.follow(home).findViewById(R.id.chart);
    }

    @Test
    public void noExamsDrawNoChart() throws Exception {
        // With no summary rows, no data is set.
        assertNull(openChart().getData());
    }

    @Test
    public void theChartHoldsThePercentagesOfTheLast25ExamsOldestFirst() throws Exception {
        App.start();
        // Exam i, taken at time i, has i correct answers out of 30.
        for (int i = 1; i <= 26; i++) {
            Global.mydb.setSQL("insert into summary values (?, ?, ?)", i, 30 - i, i);
        }
        LineDataSet exams = openChart().getData().getDataSetByIndex(0);
        // 26 exams give 25 entries, so exam 1, the oldest, is dropped.
        assertEquals(25, exams.getEntryCount());
        assertEquals(1, exams.getEntryForIndex(0).getX(), 0);
        // The first entry is exam 2: 2/30 is 6.67%. The last is exam 26: 26/30 is 86.67%.
        assertEquals(6.67, exams.getEntryForIndex(0).getY(), 0.001);
        assertEquals(86.67, exams.getEntryForIndex(24).getY(), 0.001);
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void aLocaleWithADecimalCommaStillDrawsTheChart() throws Exception {
        App.start();
        Global.mydb.setSQL("insert into summary values (20, 10, 1)");
        // 20/30 must come out as 66.67 even where the locale formats it as "66,67".
        assertEquals(66.67, openChart().getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0.001);
    }
}
