package com.evdanor.eng_MHTCET;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: starts the app from its launcher under Robolectric and prints what
 * the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        LoginActivity home = App.start();
        System.out.println(((TextView) home.findViewById(R.id.avg)).getText());
        System.out.println(((TextView) home.findViewById(R.id.total)).getText());
    }
}
