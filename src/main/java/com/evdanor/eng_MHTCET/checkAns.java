/*
 * Answer review screen. It steps through the question list held by MapAns, loads each question and
 * its four options from ques_paper, and highlights the user's answer against the correct one. A
 * status label shows Correct, Wrong or Not Attempted. qNumber is the position in QList shared by
 * the Next and Prev handlers, and getQuestion always runs clearOptionBackcolor before
 * checkQuestionAns, so colours never carry over.
 */
package com.evdanor.eng_MHTCET;

import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evdanor.APP_AD.AD;
import com.evdanor.APP_Utils.DatabaseHelper;
import com.evdanor.APP_Utils.MapAns;

import java.util.ArrayList;

public class checkAns extends AppCompatActivity {
    private RadioGroup radioOptGroup;
    private RadioButton radioOptButton;
    private TextView ansStatus;
    /**
     * Index into QList, not a question number. It starts at 0 and the handlers keep it within 0 to
     * size − 1.
     */
    int qNumber = 0;
    DatabaseHelper mydb;
    String correctans;
    private ArrayList<Integer> QList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_check_ans);
        // A new instance repeats the file check, but the connection itself is the static one
        // shared with Global.mydb.
        mydb = new DatabaseHelper(this);
        ansStatus = (TextView) findViewById(R.id.AnswerStatus);
        radioOptGroup = (RadioGroup) findViewById(R.id.AOptionGroup);
        QList = MapAns.getQlist();
        // With an empty list, nothing is loaded and the views keep their layout text.
        if (qNumber < QList.size()) {getQuestion(QList.get(qNumber));}

        onCloseClick();
        nextQuestion();
        prevQuestion();
    }

    private void CreateInterstitialAD() {
        AD ad = new AD();
        ad.addInterstitialAd(this, getString(R.string.interstitial_ad_unit_id3));
    }

    private void CreateBanner()
    {
    }


    private void onCloseClick() {
        Button btn = (Button) findViewById(R.id.btnAClose);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAns.this.finish();
            }
        });
    }

    private void nextQuestion() {
        Button btn = (Button) findViewById(R.id.btnANext);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at the last question. With 30 questions, pressing Next at index 29 stays
                // at 29 and reloads it.
                if(qNumber<QList.size()-1){qNumber++;}
                // Shows an interstitial whenever the index lands on a multiple of 11 (0, 11, 22).
                if(qNumber %11==0){CreateInterstitialAD();}
                if (qNumber < QList.size()) {getQuestion(QList.get(qNumber));}
            }
        });
    }

    private void prevQuestion() {
        Button btn = (Button) findViewById(R.id.btnAPrev);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(qNumber>0){ qNumber--;}
                // Pressing Prev at index 0 stays at 0, which also triggers the interstitial.
                if(qNumber %11==0){CreateInterstitialAD();}
                if (qNumber < QList.size()) {getQuestion(QList.get(qNumber));}
            }
        });
    }

    private void clearAns() {
        radioOptGroup.clearCheck();
    }


    private void getQuestion(int qno) {

        // Columns are read by position (3 is the correct letter, 5 the question text, 6 to 9 the
        // options), so this depends on the table's column order.
        String sql = "select * from  ques_paper where qno=" + qno;
        Cursor c = mydb.getSQL(sql);
        if (c != null) {
            try {
                if (c.moveToNext()) {
                    TextView tv = (TextView) findViewById(R.id.txtAQues);
                    tv.setText(c.getString(5) + "\n");
                    radioOptButton = (RadioButton) findViewById(R.id.Aopt1);
                    radioOptButton.setText(c.getString(6));
                    radioOptButton = (RadioButton) findViewById(R.id.Aopt2);
                    radioOptButton.setText(c.getString(7));
                    radioOptButton = (RadioButton) findViewById(R.id.Aopt3);
                    radioOptButton.setText(c.getString(8));
                    radioOptButton = (RadioButton) findViewById(R.id.Aopt4);
                    radioOptButton.setText(c.getString(9));

                    correctans = c.getString(3);
                    clearOptionBackcolor();
                    checkQuestionAns(qno, correctans);
                }

            } catch (Exception e) {
                Log.d("APP: ", e.getMessage());
            }
        }
    }

    private void clearOptionBackcolor() {
        RadioButton selectedans = (RadioButton) findViewById(R.id.Aopt1);
        selectedans.setBackgroundColor(Color.TRANSPARENT);
        selectedans.setTextColor(Color.WHITE);

        selectedans = (RadioButton) findViewById(R.id.Aopt2);
        selectedans.setBackgroundColor(Color.TRANSPARENT);
        selectedans.setTextColor(Color.WHITE);

        selectedans = (RadioButton) findViewById(R.id.Aopt3);
        selectedans.setBackgroundColor(Color.TRANSPARENT);
        selectedans.setTextColor(Color.WHITE);

        selectedans = (RadioButton) findViewById(R.id.Aopt4);
        selectedans.setBackgroundColor(Color.TRANSPARENT);
        selectedans.setTextColor(Color.WHITE);

        radioOptGroup.clearCheck();
    }

    /**
     * Makes two passes: pass 0 marks the user's answer and pass 1 marks the correct one. The
     * letters A to D map to options 1 to 4, ignoring case. For example, with the user on B and the
     * correct answer D, pass 0 checks option 2, turns it red and sets "Wrong"; pass 1 turns option
     * 4 green.
     */
    private void checkQuestionAns(int qno, String cAns) {
        String myans = MapAns.getAns(qno);
        Log.d("APP: ", "Qno : " + qno + " Get Asnwer : " + myans);
        String ans;
        for (int i = 0; i < 2; i++) {
            RadioButton selectedans;
            if (i == 0) {
                ans = myans;
            } else {
                ans = cAns;
            }

            if (ans.equalsIgnoreCase("A")) {
                selectedans = (RadioButton) findViewById(R.id.Aopt1);
            } else if (ans.equalsIgnoreCase("B")) {
                selectedans = (RadioButton) findViewById(R.id.Aopt2);
            } else if (ans.equalsIgnoreCase("C")) {
                selectedans = (RadioButton) findViewById(R.id.Aopt3);
            } else if (ans.equalsIgnoreCase("D")) {
                selectedans = (RadioButton) findViewById(R.id.Aopt4);
            } else // Not Answer Case
            {
                // Any other value is treated as unanswered. The status is set only in the pass
                // where ans is the user's own value, and that pass is then skipped.
                if(myans.equals(ans))
                {
                    ansStatus.setText("(" + (qNumber + 1) + "/" + QList.size() + ") Not Attempted");
                    ansStatus.setBackgroundColor(Color.GRAY);
                }
                continue;
            }


            if (myans.equals(ans)) {
                // Only the user's choice is checked; the correct option is shown by colour alone.
                selectedans.setChecked(true);
            }

            // A case-insensitive match counts as correct. For a correct answer, both passes land
            // on the same option and set the same status.
            if (myans.equalsIgnoreCase(cAns)) // correct ans
            {
                selectedans.setTextColor(Color.argb(255, 88, 214, 141));
                ansStatus.setText("(" + (qNumber + 1) + "/" + QList.size() + ")  Correct");
                ansStatus.setBackgroundColor(Color.argb(255, 88, 214, 141));
            } else if (cAns.equals(ans)) {
                selectedans.setTextColor(Color.argb(255, 88, 214, 141));
            } else if (myans.equals(ans)) {
                selectedans.setTextColor(Color.argb(255, 236, 112, 99));
                ansStatus.setText("(" + (qNumber + 1) + "/" + QList.size() + ")  Wrong");
                ansStatus.setBackgroundColor(Color.argb(255, 236, 112, 99));
            }
        }
    }
}
