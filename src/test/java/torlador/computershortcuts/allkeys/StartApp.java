/*
 * Walks the real start path without assertions. The splash is built from the launcher intent, its
 * background work and delay are run out, and whatever activity it starts next is built from that
 * intent. That screen is then described on standard output by its class, toolbar title and
 * category labels.
 */
package torlador.computershortcuts.allkeys;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the launcher does, lets the splash's 2 s pass and prints the screen that
 * follows. Run by the README's start command, not by the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // Waits for the splash's background work and runs its posted result before the delay is
        // counted.
        TestSupport.finishAsyncTasks();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The next screen is not assumed: its class is loaded by name from the started intent, and
        // asSubclass throws if that class is not an Activity.
        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity shown = Robolectric.buildActivity(screen, next).setup().get();

        System.out.println("Screen: " + screen.getSimpleName());
        System.out.println("Title: " + ((Toolbar) shown.findViewById(R.id.toolbar)).getTitle());
        // Only the rows the grid has laid out as children are printed.
        RecyclerView grid = shown.findViewById(R.id.cat_recycler_view);
        for (int i = 0; i < grid.getChildCount(); i++)
            System.out.println("Category: " + ((TextView) grid.getChildAt(i).findViewById(R.id.cat_textview)).getText());
    }
}
