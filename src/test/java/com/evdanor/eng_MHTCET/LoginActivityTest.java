/*
 * Checks the home screen: copying the exam.db asset on the first start and stamping its MD5 in
 * license1, keeping or resetting results on later starts, and drawing the question list on Start.
 */
package com.evdanor.eng_MHTCET;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.evdanor.APP_Utils.Global;
import com.evdanor.APP_Utils.MapAns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private static String text(LoginActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private static String assetMd5(LoginActivity home) throws Exception {
        byte[] asset = home.getAssets().open("exam.db").readAllBytes();
        // Same 32-digit lowercase hex form as Util.md5.
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(asset)));
    }

    @Test
    public void firstStartPortsTheAssetAndLaterStartsKeepTheResults() throws Exception {
        LoginActivity home = App.start();
        assertTrue(home.getDatabasePath("exam.db").exists());
        assertEquals(assetMd5(home), App.query("select lkey from license1"));
        assertEquals("Avg %: 0.00", text(home, R.id.avg));
        assertEquals("Total Exams: 0", text(home, R.id.total));

        // Rows are (correct, wrong, edate).
        Global.mydb.setSQL("insert into summary values (18, 12, 1), (24, 6, 2)");
        home = App.start();
        // 18/30 is 60% and 24/30 is 80%, averaging 70.00.
        assertEquals("Avg %: 70.00", text(home, R.id.avg));
        assertEquals("Total Exams: 2", text(home, R.id.total));
    }

    @Test
    public void anAssetThatDiffersFromTheStampIsCopiedAgain() throws Exception {
        App.start();
        Global.mydb.setSQL("insert into summary values (18, 12, 1)");
        // A stamp that differs from the asset's MD5 makes the next start copy the asset again,
        // which drops the stored results.
        Global.mydb.setSQL("update license1 set lkey='older asset'");
        LoginActivity home = App.start();
        assertEquals(assetMd5(home), App.query("select lkey from license1"));
        assertEquals("Total Exams: 0", text(home, R.id.total));
    }

    @Test
    public void startTestDrawsThirtyEnglishQuestionsAndOpensTheExam() throws Exception {
        LoginActivity home = App.start();
        home.findViewById(R.id.btnLogin).performClick();
        // Put in a set so that 30 means 30 distinct questions.
        HashSet<Integer> drawn = new HashSet<>(MapAns.getQlist());
        assertEquals(30, drawn.size());
        for (int qno : drawn) {
            // Every drawn question must be one with qlan "E".
            assertEquals("E", App.query("select qlan from ques_paper where qno=?", String.valueOf(qno)));
        }
        assertTrue(App.follow(home) instanceof exam);
    }
}
