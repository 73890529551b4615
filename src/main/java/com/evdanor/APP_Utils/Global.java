/*
 * Holds the exam settings and the shared database helper as statics. It also picks a random set of
 * questions in one language and hands that set to MapAns for the exam screens.
 */
package com.evdanor.APP_Utils;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;

public class Global {
    public static final float nagative_marks=0;
    public static int No_of_question=30;
    public static int test_Time=15;
    /**
     * Set by init. Screens that read it depend on LoginActivity.onCreate having run init first.
     */
    public static DatabaseHelper mydb;

    public static void init(Context CT)
    {mydb = new DatabaseHelper(CT);}

    /**
     * Shuffles every qno in the language and keeps the first No_of_question. For example, 45 rows
     * give 30 picks, while 20 rows keep all 20. Exam info still records No_of_question even when
     * fewer are selected. A null cursor leaves MapAns untouched.
     */
    public static void GetRandomQuestion(String Lan) {
        int x;
        ArrayList<Integer> qno= new ArrayList<Integer>();
        ArrayList<Integer> selectedQ=new ArrayList<Integer>();

        String sql = "select qno from  ques_paper where qlan='"+ Lan +"'";
        Cursor c = mydb.getSQL(sql);
        if(c!=null)
        {
            try {
                while (c.moveToNext()) {
                    qno.add(c.getInt(0));
                }
                Collections.shuffle(qno);
                for (x = 0; (x < No_of_question && x<qno.size()); x++) {
                    selectedQ.add(qno.get(x));
                }
                MapAns.setExamInfo("MHTCET",No_of_question,test_Time,Lan);
                MapAns.setQlist(selectedQ);
            } catch (Exception e) {
                Log.d("APP: ", e.getMessage());
            }
        }
    }
}
