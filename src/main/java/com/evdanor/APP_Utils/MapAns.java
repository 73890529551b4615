package com.evdanor.APP_Utils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The running exam: its name, question count, minutes and language, the qno list drawn for it and
 * the letter A–D picked for each qno.
 */
public class MapAns {
    public static String exam_Name;
    public static int No_of_question;
    public static int test_Time;
    public static String Language;
    private static ArrayList<Integer> Qlist = new ArrayList<Integer>();
    private static HashMap<Integer, String> Ans = new HashMap<Integer, String>();

    public static void setExamInfo(String name, int questions, int minutes, String Lan) {
        exam_Name = name;
        No_of_question = questions;
        test_Time = minutes;
        Language = Lan;
    }

    /**
     * Starts a new exam's list with no answers.
     */
    public static void setQlist(ArrayList<Integer> list) {
        Qlist = list;
        Ans.clear();
    }

    public static ArrayList<Integer> getQlist() {
        return Qlist;
    }

    public static void setAns(int qno, String ans) {
        Ans.put(qno, ans);
    }

    /**
     * The stored letter, or "" when the question is not answered.
     */
    public static String getAns(int qno) {
        String ans = Ans.get(qno);
        return ans == null ? "" : ans;
    }
}
