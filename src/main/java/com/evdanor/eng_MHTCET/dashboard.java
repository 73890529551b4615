/*
 * Plots the scores of the 25 most recent exams, oldest first, as percentages on a line chart with
 * the y range fixed to 0 to 100. When the summary table has no rows, the chart gets no data.
 */
package com.evdanor.eng_MHTCET;

import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.evdanor.APP_Utils.Global;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.Locale;

public class dashboard extends AppCompatActivity {
    private GoogleApiClient client;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_dashboard);
        createSummaryDashboard();

    }

    private void createSummaryDashboard(){
        ArrayList<Entry> entries = new ArrayList<>();
        ArrayList<String> labels = new ArrayList<String>();

        // Picks the newest 25 by edate; the loop then walks the cursor backwards.
        String sql = "select correct_ans,wrong_ans from  summary order by edate desc limit 25";
        Cursor c = Global.mydb.getSQL(sql);
        if(c!=null)
        {
            try {
                if (c.getCount() != 0) {
                    int index=1;
                    // The last row is the oldest of the 25. moveToPrevious returns false after the
                    // newest row, which ends the loop.
                    c.moveToLast();
                    // Walk from oldest to newest exam
                    do {
                        float avg=0;
                        if(Global.No_of_question != 0){
                            // Score for each exam. For example, 21 correct and 9 wrong at 30
                            // questions with no negative marks give 21·100/30 = 70.00.
                            avg = ((c.getInt(0) - (Global.nagative_marks * c.getInt(1))) * 100) / Global.No_of_question;
                        }
                        // Rounds to two decimals through a string. Locale.US keeps the decimal
                        // point as '.', which Float.parseFloat needs.
                        String val=String.format(Locale.US,"%.2f",avg);
                        avg=Float.parseFloat(val);
                        if(avg <0) avg =0;
                        // The x value is the exam's position, from 1 for the oldest.
                        entries.add(new Entry(index, avg));
                        labels.add("" + (index));
                        index++;
                    } while (c.moveToPrevious());
                    LineChart chart = (LineChart) findViewById(R.id.chart);
                    LineDataSet dataset = new LineDataSet(entries, "Exam vs Marks %");
                    dataset.setDrawFilled(true);
                    dataset.setFillColor(Color.BLUE);
                    dataset.setCubicIntensity(0.2f);
                    dataset.setCircleRadius(4.0f);
                    dataset.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                    dataset.setColors(ColorTemplate.MATERIAL_COLORS);
                    LineData data = new LineData(dataset);
                    chart.setData(data);
                    chart.getXAxis().setEnabled(false);
                    // Both axes start at zero and show 0 to 100 to match the percentage scale.
                    chart.getAxisLeft().setStartAtZero(true);
                    chart.getAxisRight().setStartAtZero(true);
                    chart.setVisibleYRange(0, 100, YAxis.AxisDependency.LEFT);
                    chart.setVisibleYRange(0, 100, YAxis.AxisDependency.RIGHT);
                    chart.setDescription(null);
                    chart.animateY(3000);
                    chart.invalidate();
                }
            } catch (Exception e) {
                Log.d("APP: ", String.valueOf(e.getMessage()));
            } finally {
                c.close();
            }
        }
    }
}
