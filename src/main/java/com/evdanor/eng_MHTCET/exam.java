/*
 * Shows the questions whose numbers MapAns holds one at a time from ques_paper, and writes each
 * option click back to MapAns under that number. qNumber is the state shared by the listeners, the
 * status line and getQuestion. The countdown's end and the Submit button both call submit, which
 * scores every stored answer, writes one summary row and opens checkAns. MapAns must hold the list
 * and minutes before this screen starts.
 */
package com.evdanor.eng_MHTCET;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evdanor.APP_Utils.Global;
import com.evdanor.APP_Utils.MapAns;

import java.util.ArrayList;

/**
 * Exam screen that steps through the question list in MapAns, stores each pick there and counts
 * down the test's minutes. Submit, or the end of the time, saves the score and opens the review.
 */
public class exam extends AppCompatActivity {
    private RadioGroup radioOptGroup;
    private TextView examStatus;
    /**
     * Index into QList of the question on screen; Next and Prev keep it within 0 to size-1, and it
     * stays 0 for an empty list.
     */
    int qNumber = 0;
    private long timeLeft;
    private CountDownTimer timer;
    private ArrayList<Integer> QList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_exam);
        examStatus = (TextView) findViewById(R.id.ExamStatus);
        radioOptGroup = (RadioGroup) findViewById(R.id.OptionGroup);
        QList = MapAns.getQlist();
        // The 1000L makes the product a long: 15 minutes gives 900000 ms.
        timeLeft = MapAns.test_Time * 60 * 1000L;
        if (qNumber < QList.size()) {getQuestion(QList.get(qNumber));}

        onOptionClick();
        onSubmitClick();
        nextQuestion();
        prevQuestion();
        // Ticks each second to redraw the clock.
        timer = new CountDownTimer(timeLeft, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timeLeft = millisUntilFinished;
                showStatus();
            }

            @Override
            public void onFinish() {
                submit();
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Without the cancel, the timer would still reach onFinish after a Submit click and run
        // submit again.
        timer.cancel();
        super.onDestroy();
    }

    private void onOptionClick() {
        // Options 1–4 store A–D for the question on screen.
        for (int i = 0; i < 4; i++) {
            // Index 2 gives "C".
            final String letter = "ABCD".substring(i, i + 1);
            radioOptGroup.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads qNumber at click time, so the pick goes to whichever question is
                    // showing then.
                    if (qNumber < QList.size()) {MapAns.setAns(QList.get(qNumber), letter);}
                }
            });
        }
    }

    private void onSubmitClick() {
        Button btn = (Button) findViewById(R.id.btnSubmit);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void nextQuestion() {
        Button btn = (Button) findViewById(R.id.btnNext);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the last question, Next stays put and just reloads it.
                if(qNumber<QList.size()-1){qNumber++;}
                if (qNumber < QList.size()) {getQuestion(QList.get(qNumber));}
            }
        });
    }

    private void prevQuestion() {
        Button btn = (Button) findViewById(R.id.btnPrev);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(qNumber>0){ qNumber--;}
                if (qNumber < QList.size()) {getQuestion(QList.get(qNumber));}
            }
        });
    }

    private void showStatus() {
        // Rounds up to whole seconds: 59001 ms shows 01:00, 1 ms shows 00:01.
        long seconds = (timeLeft + 999) / 1000;
        examStatus.setText("(" + (qNumber + 1) + "/" + QList.size() + ")  " + String.format("%02d:%02d", seconds / 60, seconds % 60));
    }

    /**
     * Reads columns by position from select *, as checkAns does: 5 is the question and 6–9 options
     * A–D. Shows the stored pick, if any.
     */
    private void getQuestion(int qno) {
        Cursor c = Global.mydb.getSQL("select * from  ques_paper where qno=?", String.valueOf(qno));
        if (c != null) {
            try {
                // Only the first row is read; with no row, the old texts stay on screen.
                if (c.moveToNext()) {
                    TextView tv = (TextView) findViewById(R.id.txtQues);
                    tv.setText(c.getString(5) + "\n");
                    for (int i = 0; i < 4; i++) {
                        ((RadioButton) radioOptGroup.getChildAt(i)).setText(c.getString(6 + i));
                    }
                }
            } catch (Exception e) {
                // String.valueOf turns a null message into "null".
                Log.d("APP: ", String.valueOf(e.getMessage()));
            } finally {
                c.close();
            }
        }
        // Cleared first so the previous question's pick does not stay checked; indexOf then maps a
        // stored "B" to option 1.
        radioOptGroup.clearCheck();
        String ans = MapAns.getAns(qno);
        if (!ans.isEmpty()) {radioOptGroup.check(radioOptGroup.getChildAt("ABCD".indexOf(ans)).getId());}
        showStatus();
    }

    /**
     * An answer equal to column 3, the correct letter, ignoring case, is correct, any other answer
     * wrong; unanswered questions count as neither.
     */
    private void submit() {
        int correct = 0, wrong = 0;
        for (int qno : QList) {
            String ans = MapAns.getAns(qno);
            if (ans.isEmpty()) {continue;}
            Cursor c = Global.mydb.getSQL("select * from  ques_paper where qno=?", String.valueOf(qno));
            // A missing cursor or row counts as wrong. One right pick, one wrong and 28 blanks
            // give 1 correct and 1 wrong.
            if (c != null && c.moveToNext() && ans.equalsIgnoreCase(c.getString(3))) {correct++;} else {wrong++;}
            if (c != null) {c.close();}
        }
        // edate is the submit time in milliseconds, which later queries order by.
        Global.mydb.setSQL("insert into summary(correct_ans,wrong_ans,edate) values(?,?,?)", correct, wrong, System.currentTimeMillis());
        startActivity(new Intent("com.evdanor.eng_MHTCET.checkAns"));
        // Finishing leads to onDestroy, which cancels the timer.
        finish();
    }
}
