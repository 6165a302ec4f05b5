/*
 * Checks the category list screen's banner through the log lines it writes under the tag "Ads".
 * While a network is present, each resume should bring one more load. With no active network, a
 * retry should be logged as "Recall" every 15 seconds, with no load reported, and the retries
 * should stop once the screen is paused. Each test starts from a freshly installed database and an
 * empty log.
 */
package torlador.computershortcuts.allkeys;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdmobAdsTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.installDatabase();
        ShadowLog.clear();
    }

    /**
     * The message must match the text exactly. Tests compare counts before and after an action,
     * since starting the screen may already have logged loads.
     */
    private static long logged(String message) {
        return ShadowLog.getLogsForTag("Ads").stream().filter(item -> item.msg.equals(message)).count();
    }

    @Test
    public void theBannerLoadsOnResumeWhenConnected() {
        ActivityController<CatActivity> screen = Robolectric.buildActivity(CatActivity.class).setup();
        long loads = logged("onAdLoaded");
        screen.pause().resume();
        // The banner reports its load from a runnable posted to the main looper, so the count only
        // rises once the looper runs.
        shadowOf(getMainLooper()).idle();
        assertEquals(loads + 1, logged("onAdLoaded"));
    }

    @Test
    public void offlineTheBannerRetriesEvery15SecondsUntilPaused() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ActivityController<CatActivity> screen = Robolectric.buildActivity(CatActivity.class).setup();
        long loads = logged("onAdLoaded");
        // Nothing is logged by 14 s. The next second crosses the 15 s mark, giving exactly one
        // retry, and a second one follows at 30 s.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(14));
        assertEquals(0, logged("Recall"));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, logged("Recall"));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals(2, logged("Recall"));
        assertEquals(loads, logged("onAdLoaded"));

        screen.pause();
        // A full minute after pausing, the count is still 2, so pausing drops the pending retry.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(2, logged("Recall"));
    }
}
