/*
 * Start screen. It sets up the shared database helper, wires one button to start a new exam and
 * one to open the dashboard, and shows the average score from the summary table as text and on a
 * gauge. The average is recomputed in onResume, so it refreshes whenever the user comes back from
 * another screen.
 */
package com.evdanor.eng_MHTCET;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cardiomood.android.controls.gauge.SpeedometerGauge;
import com.evdanor.APP_Utils.Global;

public class LoginActivity extends ActionBarActivity {
    private RadioGroup radioLanGroup;
    private RadioButton radioLanButton;
    private SpeedometerGauge speedometer;
    String Language;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_login);

        // Must run before anything that reads Global.mydb, including getSummary in onResume, which
        // runs after onCreate.
        Global.init(this);
        nextActivity();
        dashboard();
        // Draws the gauge at 0; getSummary in onResume redraws it with the real average.
        createSpeedoMeter(0);
    }

    /**
     * Averages marks over all recorded exams. For example, 4 exams with 80 correct and 30 wrong in
     * total, at 30 questions each with no negative marks, give (80 − 0·30)·100 / (4·30) = 66.67.
     * The division is done in float.
     */
    private void getSummary(){
        String sql = "select count(correct_ans),sum(correct_ans),sum(wrong_ans) from  summary";
        Cursor c = Global.mydb.getSQL(sql);
        if(c!=null)
        {  try {
            if (c.moveToNext()) {
                Log.d("APP: ", "total exams " + c.getString(0) + " correct : " + c.getString(1) + " Wrong : " + c.getString(2));
                float avg = 0;
                // Skips the division when there are no exams, leaving avg at 0.
                if (c.getInt(0) * Global.No_of_question != 0) {
                    avg = ((c.getInt(1) - (Global.nagative_marks * c.getInt(2))) * 100) / (c.getInt(0) * Global.No_of_question);
                }

                TextView val = (TextView)findViewById(R.id.avg);
                // The text shows the value before clamping; only the gauge gets the clamped,
                // int-truncated value.
                val.setText("Avg %: "+String.format("%.2f", avg));

                if(avg <0) avg =0;
                createSpeedoMeter((int)avg);


                TextView val1 = (TextView) findViewById(R.id.total);
                val1.setText("Total Exams: "+c.getInt(0));
            }
        } catch (Exception e) {
            Log.d("APP: ", e.getMessage());
        }finally {
            c.close();
        } }
    }

    /**
     * Reconfigures the gauge on every call: 0 to 100 with major ticks every 10 and red, yellow and
     * green bands.
     */
    private void createSpeedoMeter(int val){
        speedometer = (SpeedometerGauge) findViewById(R.id.speedometer);
        speedometer.setMaxSpeed(100);
        speedometer.setLabelConverter(new SpeedometerGauge.LabelConverter() {
            @Override
            public String getLabelFor(double progress, double maxProgress) {
                // Tick labels show rounded whole numbers.
                return String.valueOf((int) Math.round(progress));
            }
        });
        speedometer.setMaxSpeed(100);
        speedometer.setMajorTickStep(10);
        speedometer.setMinorTicks(4);
        // Add colored ranges
        speedometer.addColoredRange(0, 40, Color.RED);
        speedometer.addColoredRange(40, 70, Color.YELLOW);
        speedometer.addColoredRange(70, 100, Color.GREEN);
        speedometer.setSpeed(val, 1000, 300);
        speedometer.setLabelTextSize(20);
    }

    private void CreateInterstitialAD() {
    }

    private void CreateBanner()
    {
    }


    private void nextActivity() {
        Button btn = (Button) findViewById(R.id.btnLogin);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picks the questions before the exam screen starts, so MapAns already holds the
                // list. The intent is addressed by action string.
                Global.GetRandomQuestion(getExamLanguage());
                Intent intent = new Intent("com.evdanor.eng_MHTCET.exam");
                startActivity(intent);
            }
        });
    }

    private void dashboard() {
        Button btn = (Button) findViewById(R.id.btndashboard);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent("com.evdanor.eng_MHTCET.dashboard");
                startActivity(intent);
            }
        });
    }

    private String getExamLanguage(){
        // Fixed language code, used as the qlan filter in GetRandomQuestion.
        return "E";
    }

    @Override
    protected void onResume(){
        super.onResume();
        getSummary();
    }
    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating any menu.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
