package com.evdanor.eng_MHTCET;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;

import com.evdanor.APP_Utils.DatabaseHelper;
import com.evdanor.APP_Utils.Global;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * Starts the app as its launcher does and follows the screens that it starts, resolving their
 * intents through the manifest. DatabaseHelper's statics outlive a test, so a start clears them as
 * a new process would.
 */
class App {
    static LoginActivity start() throws Exception {
        for (String name : new String[]{"myDataBase", "objDatabaseHelper"}) {
            Field field = DatabaseHelper.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.evdanor.eng_MHTCET");
        return (LoginActivity) open(launch);
    }

    /** Opens the screen that the given one started last. */
    static Activity follow(Activity from) throws Exception {
        return open(shadowOf(from).getNextStartedActivity());
    }

    private static Activity open(Intent intent) throws Exception {
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertNotNull("no screen answers " + intent, info);
        Class<? extends Activity> screen = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The first column of the first row, or null when there is none. */
    static String query(String sql, String... args) {
        Cursor c = Global.mydb.getSQL(sql, args);
        try {
            return c.moveToNext() ? c.getString(0) : null;
        } finally {
            c.close();
        }
    }
}
