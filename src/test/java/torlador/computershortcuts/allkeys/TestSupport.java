package torlador.computershortcuts.allkeys;

import android.app.Activity;
import android.os.AsyncTask;
import android.support.v7.widget.Toolbar;
import android.widget.ImageButton;

import java.lang.reflect.Field;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.robolectric.RuntimeEnvironment;

import torlador.computershortcuts.allkeys.SharedPrefernc.SharedPref;
import torlador.computershortcuts.allkeys.helper.DbManager;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test gets a new application, while the app's singletons are static and outlive it.
 */
final class TestSupport {

    /** Forgets the singletons of an earlier test, as a new process would. */
    static void newProcess() throws Exception {
        Field manager = DbManager.class.getDeclaredField("manager");
        manager.setAccessible(true);
        manager.set(null, null);
        SharedPref.sSharedPref = null;
    }

    /** What the splash does on a first start: copies the bundled database. */
    static void installDatabase() throws Exception {
        newProcess();
        DbManager.getInstance(RuntimeEnvironment.getApplication()).createDataBase();
    }

    /** Waits for the AsyncTasks started so far, then runs what they posted. */
    static void finishAsyncTasks() throws Exception {
        FutureTask<Void> last = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(last);
        last.get(10, TimeUnit.SECONDS);
        shadowOf(getMainLooper()).idle();
    }

    static void tapToolbarArrow(Activity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton)
                toolbar.getChildAt(i).performClick();
        }
    }
}
