/*
 * Drives the home screen through Robolectric. It checks the title, the two-column grid of
 * categories with matching images, and that the ad area is hidden when offline. A category tap
 * should wait for the interstitial to close before opening the list, and each drawer item should
 * start its intent and close the drawer. Back should first close the drawer, then prompt for a
 * rating until one is given. Every test clears the app's static singletons first, and the tall
 * screen qualifier lets the grid lay out each category as a child view for the label check.
 */
package torlador.computershortcuts.allkeys;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import torlador.computershortcuts.allkeys.SharedPrefernc.SharedPref;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class MainActivityTest {
    /**
     * Both the drawer's rate item and the rating dialog's positive button are expected to open
     * this store page.
     */
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.example.shortcutkeys";

    @Before
    public void setUp() throws Exception {
        // The database and preference singletons are static and outlive the application of an
        // earlier test, so they are cleared here.
        TestSupport.newProcess();
    }

    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Robolectric draws nothing, so the drawer's slide is stepped here as each frame's draw would. */
    private static void frames(DrawerLayout drawer) {
        // Thirty 16 ms steps give the drawer about 480 ms of simulated time to finish sliding
        // before its state is read.
        for (int i = 0; i < 30; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    @Test
    public void showsTheNameAndNineCategoriesInTwoColumns() {
        MainActivity main = start();
        assertEquals("Computer Shortcut Keys", main.mToolBar.getTitle().toString());
        assertEquals(2, ((GridLayoutManager) main.catRecyclerView.getLayoutManager()).getSpanCount());
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < main.catRecyclerView.getChildCount(); i++) {
            View item = main.catRecyclerView.getChildAt(i);
            labels.add(((TextView) item.findViewById(R.id.cat_textview)).getText().toString());
            // Each tile's background must come from the image at the same index as its label, so
            // the two arrays have to stay aligned.
            assertEquals(main.imageList[i], shadowOf(item.findViewById(R.id.image_cat).getBackground()).getCreatedFromResId());
        }
        assertEquals(Arrays.asList(main.catList), labels);
        assertEquals(View.VISIBLE, main.adsLayout.getVisibility());

        Context app = RuntimeEnvironment.getApplication();
        // The ad area's visibility is decided when the screen is created, so the network is
        // removed before a second start, which must show it GONE.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(View.GONE, start().adsLayout.getVisibility());
    }

    @Test
    public void aCategoryTapOpensItsListOnceTheInterstitialCloses() {
        MainActivity main = start();
        // Position 1 is the Excel category. The tap stores its list name, heading and position in
        // Constants but starts nothing yet, because a loaded interstitial is shown first.
        main.catRecyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("All Excel Shortcuts", Constants.catName);
        assertEquals("MS Excel Shortcut", Constants.headingSecond);
        assertEquals(1, Constants.lastPos);
        assertNull(shadowOf(main).getNextStartedActivity());

        // Running the looper delivers the interstitial's posted close, and only then is the list
        // screen started.
        shadowOf(getMainLooper()).idle();
        assertEquals(CatActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // With no interstitial loaded, the tap opens the list at once.
        main.mAdmobAds.initializeInterstitialAd(main.getString(R.string.admob_interstitial_id));
        // No looper run follows the re-initialisation, so the started screen is checked straight
        // after the click.
        main.catRecyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(CatActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachDrawerItemDoesItsActionAndClosesTheDrawer() {
        MainActivity main = start();
        // Order matters: share, about, rate us, more apps, privacy. The checks below read the
        // started intents by these same indexes.
        int[] items = {R.id.nav_share, R.id.nav_about, R.id.rate_us, R.id.more_apps, R.id.nav_privacy};
        List<Intent> started = new ArrayList<>();
        for (int item : items) {
            // The drawer opens without animation, but closing is animated, so frames are stepped
            // after the item is chosen as well.
            main.mDrawer.openDrawer(GravityCompat.START, false);
            frames(main.mDrawer);
            assertTrue(main.mDrawer.isDrawerOpen(GravityCompat.START));
            main.mNavigationView.getMenu().performIdentifierAction(item, 0);
            frames(main.mDrawer);
            assertFalse(main.mDrawer.isDrawerOpen(GravityCompat.START));
            // getNextStartedActivity removes each intent from Robolectric's queue, so each pass
            // sees only the one its own item started.
            started.add(shadowOf(main).getNextStartedActivity());
        }
        // Share goes through a chooser that wraps the send intent, and that intent carries the app
        // name as its subject.
        assertEquals(Intent.ACTION_CHOOSER, started.get(0).getAction());
        Intent share = started.get(0).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Computer Shortcut Keys", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(about.class.getName(), started.get(1).getComponent().getClassName());
        assertEquals(STORE_PAGE, started.get(2).getDataString());
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Developer", started.get(3).getDataString());
        assertEquals("https://blog.example/privacy-policy.html", started.get(4).getDataString());

        // The about screen is built from the very intent the drawer started, and its toolbar arrow
        // must then finish it.
        about screen = Robolectric.buildActivity(about.class, started.get(1)).setup().get();
        TestSupport.tapToolbarArrow(screen);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backClosesTheDrawerThenAsksForARatingUntilOneIsGiven() {
        MainActivity main = start();
        main.mDrawer.openDrawer(GravityCompat.START, false);
        frames(main.mDrawer);
        assertTrue(main.mDrawer.isDrawerOpen(GravityCompat.START));
        // The first back press only closes the open drawer, and no rating dialog may appear.
        main.onBackPressed();
        frames(main.mDrawer);
        assertFalse(main.mDrawer.isDrawerOpen(GravityCompat.START));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // With the drawer closed and no rating recorded, back shows the rating dialog instead of
        // leaving.
        main.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Rating & Feedback", shadowOf(dialog).getTitle().toString());
        // Accepting must record IS_RATEUS_SHOWN and open the store page, while keeping the home
        // screen alive.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(SharedPref.getInstance(main).getBooleanPref(SharedPref.IS_RATEUS_SHOWN, false));
        assertEquals(STORE_PAGE, shadowOf(main).getNextStartedActivity().getDataString());
        assertFalse(main.isFinishing());

        // Once the rating flag is set, back finishes the screen straight away.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void exitInTheRatingDialogLeaves() {
        MainActivity main = start();
        // On a fresh start the first back press brings up the dialog, and its negative button must
        // leave the app.
        main.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }
}
