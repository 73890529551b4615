/*
 * Drives the exam screen from the home screen's Start button through Robolectric, with the correct
 * letters read from ques_paper. Each test first answers question 1 right and question 2 wrong. The
 * tests then check the score that Submit or the timer's end stores, and how the review screen
 * walks through the answers.
 */
package com.evdanor.eng_MHTCET;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evdanor.APP_Utils.MapAns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ExamTest {
    /**
     * Colours the review gives a correct answer and a wrong pick.
     */
    private static final int GREEN = Color.argb(255, 88, 214, 141);
    private static final int RED = Color.argb(255, 236, 112, 99);

    /**
     * Correct letter of the question drawn at position index.
     */
    private static String correct(int index) {
        return App.query("select ans from ques_paper where qno=?", String.valueOf(MapAns.getQlist().get(index)));
    }

    /** From the home screen: the first question answered right, the second wrong, the rest not. */
    private static exam takeExam() throws Exception {
        LoginActivity home = App.start();
        home.findViewById(R.id.btnLogin).performClick();
        exam screen = (exam) App.follow(home);
        RadioGroup options = (RadioGroup) screen.findViewById(R.id.OptionGroup);
        options.getChildAt("ABCD".indexOf(correct(0))).performClick();
        screen.findViewById(R.id.btnNext).performClick();
        // Moves one option on from the right one, so the pick is always wrong: "D" gives (3+1)%4 =
        // 0, option A.
        options.getChildAt(("ABCD".indexOf(correct(1)) + 1) % 4).performClick();
        screen.findViewById(R.id.btnPrev).performClick();
        // Going back must restore question 1's stored pick.
        assertEquals(options.getChildAt("ABCD".indexOf(correct(0))).getId(), options.getCheckedRadioButtonId());
        return screen;
    }

    private static String lastSummary() {
        // Newest row as "correct/wrong", e.g. "1/1".
        return App.query("select correct_ans || '/' || wrong_ans from summary order by edate desc");
    }

    @Test
    public void submitSavesTheScoreAndOpensTheReview() throws Exception {
        exam screen = takeExam();
        screen.findViewById(R.id.btnSubmit).performClick();
        assertEquals("1", App.query("select count(*) from summary"));
        assertEquals("1/1", lastSummary());
        assertTrue(screen.isFinishing());
        assertTrue(App.follow(screen) instanceof checkAns);
    }

    @Test
    public void theEndOfTheTimeSubmits() throws Exception {
        exam screen = takeExam();
        // 14 of the test's 15 minutes leave 60 s, with question 1 still on screen.
        ShadowLooper.idleMainLooper(14, TimeUnit.MINUTES);
        assertEquals("(1/30)  01:00", ((TextView) screen.findViewById(R.id.ExamStatus)).getText().toString());
        // The last minute reaches onFinish, which stores the same 1/1 score as Submit.
        ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
        assertEquals("1/1", lastSummary());
        assertTrue(App.follow(screen) instanceof checkAns);
    }

    @Test
    public void theReviewShowsEachAnswerAndStopsAtTheEnds() throws Exception {
        exam screen = takeExam();
        screen.findViewById(R.id.btnSubmit).performClick();
        checkAns review = (checkAns) App.follow(screen);
        TextView status = (TextView) review.findViewById(R.id.AnswerStatus);
        RadioGroup options = (RadioGroup) review.findViewById(R.id.AOptionGroup);

        // Prev on the first answer must stay on it.
        review.findViewById(R.id.btnAPrev).performClick();
        assertEquals("(1/30)  Correct", status.getText().toString());
        assertEquals(GREEN, ((ColorDrawable) status.getBackground()).getColor());
        RadioButton right = (RadioButton) options.getChildAt("ABCD".indexOf(correct(0)));
        assertTrue(right.isChecked());
        assertEquals(GREEN, right.getCurrentTextColor());

        review.findViewById(R.id.btnANext).performClick();
        assertEquals("(2/30)  Wrong", status.getText().toString());
        RadioButton picked = (RadioButton) options.getChildAt(("ABCD".indexOf(correct(1)) + 1) % 4);
        assertTrue(picked.isChecked());
        assertEquals(RED, picked.getCurrentTextColor());
        assertEquals(GREEN, ((RadioButton) options.getChildAt("ABCD".indexOf(correct(1)))).getCurrentTextColor());

        review.findViewById(R.id.btnANext).performClick();
        // Expects a single space before "Not Attempted", unlike the two spaces before "Correct"
        // and "Wrong".
        assertEquals("(3/30) Not Attempted", status.getText().toString());
        assertEquals(-1, options.getCheckedRadioButtonId());

        // 30 clicks from answer 3 overshoot the end, so this checks that Next stops at 30.
        for (int i = 0; i < 30; i++) {
            review.findViewById(R.id.btnANext).performClick();
        }
        assertTrue(status.getText().toString().startsWith("(30/30)"));
        review.findViewById(R.id.btnAClose).performClick();
        assertTrue(review.isFinishing());
    }
}
