/*
 * Checks the launch path. The launcher intent resolves to the splash, which installs the bundled
 * database in the background, then opens the main screen after two seconds and finishes itself. A
 * second test pins down how createDataBase treats an existing database file, depending on the
 * stored DB_VERSION.
 */
package torlador.computershortcuts.allkeys;

import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import torlador.computershortcuts.allkeys.SharedPrefernc.SharedPref;
import torlador.computershortcuts.allkeys.helper.DbManager;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestSupport.newProcess();
    }

    @Test
    public void firstStartInstallsTheDatabaseAndOpensTheMainScreen() throws Exception {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // Lets the background copy finish, and runs what it posted, before the database is read.
        TestSupport.finishAsyncTasks();

        assertEquals(5, DbManager.getInstance(app).getCatNameList("All Browser Shortcuts").size());
        // Nothing has started before the 2 s delay has passed.
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void createDataBaseReplacesAnExistingFileOnlyBelowVersionOne() throws Exception {
        // The existing file holds only an empty status table, so the category query finds 0 rows
        // for as long as that file is kept.
        SQLiteDatabase stale = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("cs.sqlite"), null);
        stale.execSQL("CREATE TABLE status (id INTEGER, type TEXT, word TEXT, description TEXT)");
        stale.close();

        // At version 1 the existing file is kept, so the query still sees the empty table.
        SharedPref.getInstance(app).savePref(SharedPref.DB_VERSION, 1);
        DbManager.getInstance(app).createDataBase();
        assertEquals(0, DbManager.getInstance(app).getCatNameList("All Browser Shortcuts").size());

        // At version 0 the bundled copy replaces the file, which gives the 5 browser shortcuts and
        // stores the "exist" flag as false.
        SharedPref.getInstance(app).savePref(SharedPref.DB_VERSION, 0);
        DbManager.getInstance(app).createDataBase();
        assertEquals(5, DbManager.getInstance(app).getCatNameList("All Browser Shortcuts").size());
        assertFalse(SharedPref.getInstance(app).getBooleanPref("exist", true));
    }
}
