/*
 * Shows nine shortcut categories as a two-column grid, with a navigation drawer, a banner ad and
 * an interstitial ad. Tapping a tile stores that category's title, heading and index in static
 * Constants fields and then asks AdmobAds to show an interstitial. CatActivity opens later, from
 * adClosed or AdFailed, and only while mOpenActivity marks a tap as waiting. onResume and onPause
 * switch mIsBreakAd so a failed ad is reloaded only while this screen is in front. Back first
 * closes the drawer. Otherwise it shows a rating dialog until the user picks rate, which is saved
 * in SharedPref; after that, back leaves normally.
 */
package torlador.computershortcuts.allkeys;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.google.android.gms.ads.AdView;

import torlador.computershortcuts.allkeys.Listner.DialogClickListener;
import torlador.computershortcuts.allkeys.Listner.InterstitialAdListener;
import torlador.computershortcuts.allkeys.Listner.ItemClickListner;
import torlador.computershortcuts.allkeys.SharedPrefernc.SharedPref;
import torlador.computershortcuts.allkeys.adapter.CatAdapter;
import torlador.computershortcuts.allkeys.helper.AdmobAds;
import torlador.computershortcuts.allkeys.helper.AppExceptionHandling;

public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, DialogClickListener, InterstitialAdListener, ItemClickListner {

    @BindView(R.id.toolbar)
    Toolbar mToolBar;

    @BindView(R.id.adView)
    AdView mAdView;

    @BindView(R.id.ads_layout)
    RelativeLayout adsLayout;

    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawer;

    @BindView(R.id.nav_view)
    NavigationView mNavigationView;

    @BindView(R.id.cat_recycler_view)
    RecyclerView catRecyclerView;

    CatAdapter mCatAdapter;

    /**
     * Set to true only by showAd and cleared once CatActivity starts, so an ad closing for any
     * other reason does not navigate.
     */
    private boolean mOpenActivity = false;
    /**
     * True between onPause and onResume; AdFailed reads it to skip reloading ads while the screen
     * is not in front.
     */
    private boolean mIsBreakAd = false;
    int mActivity = 0;
    /**
     * catList, imageList and name are parallel arrays indexed by grid position, and each must keep
     * nine entries in the same order. For example, position 2 gives the heading "MS PowerPoint
     * Shortcut" and the title "All Powerpoint Shortcuts". A category added to only one array makes
     * onClick index past the end of another.
     */
    String[] catList = {"Broswer Shortcut",
            "MS Excel Shortcut",
            "MS PowerPoint Shortcut",
            "MS Word Shortcut",
            "Adobe Photoshop Shortcut",
            "Window Xp & 7 Shortcut",
            "Window 8 Shortcut",
            "Window 10 Shortcut",
            "Run Command Shortcuts"};

    int[] imageList = {
            R.drawable.ic_browser,
            R.drawable.excel,
            R.drawable.powerpoint,
            R.drawable.word,
            R.drawable.photoshop,
            R.drawable.windows7nxp,
            R.drawable.windows8,
            R.drawable.windows10,
            R.drawable.command};

    String[] name = {"All Browser Shortcuts",
            "All Excel Shortcuts",
            "All Powerpoint Shortcuts",
            "All Word Shortcuts",
            "All Photoshop Shortcuts",
            "Windows XP,7 Shortcuts",
            "Windows 8 Shortcut",
            "Windows 10 Shortcut",
            "All Run Commands"};

    @Override
    protected void initializeData(Bundle savedInstanceState) {
        // initializeViews and the callbacks below use mContext for the adapter, the network check,
        // preferences and ads.
        mContext = this;

    }

    @Override
    protected void initializeViews(Bundle savedInstanceState) {
        if (mToolBar != null) {
            setSupportActionBar(mToolBar);
            getSupportActionBar().setTitle(null);
            mToolBar.setTitle(R.string.app_name);
        }
        // The toggle links the drawer to the toolbar's menu button, and syncState makes the icon
        // match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, mDrawer, mToolBar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        mDrawer.addDrawerListener(toggle);
        toggle.syncState();
        mNavigationView.setNavigationItemSelectedListener(this);
        // Connectivity is checked once here, so the banner area stays as set even if the network
        // changes later.
        if (Constants.isNetworkConnected(mContext)) {
            adsLayout.setVisibility(View.VISIBLE);

        } else {
            adsLayout.setVisibility(View.GONE);
        }
        mCatAdapter = new CatAdapter(mContext, catList, imageList);
        // A span of 2 lays the nine tiles out in five rows, with the last row holding one tile.
        catRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        catRecyclerView.setAdapter(mCatAdapter);
        // Taps on tiles arrive in onClick below, with the adapter position.
        mCatAdapter.setClickListener(MainActivity.this);
        // admob ads
        mAdmobAds = new AdmobAds(mContext, mAdView);
        mAdmobAds.initializeInterstitialAd(getString(R.string.admob_interstitial_id));
        mAdmobAds.setInterstitialAdListener(this);
    }

    @Override
    public void onBackPressed() {
        // The drawer check comes first, so back never triggers the rating dialog while the drawer
        // is open.
        if (mDrawer.isDrawerOpen(mNavigationView)) {
            mDrawer.closeDrawer(mNavigationView);
        } else if (SharedPref.getInstance(mContext).getBooleanPref(SharedPref.IS_RATEUS_SHOWN, false)) {
            super.onBackPressed();
        } else {
            // The dialog is given this activity, which handles the choices through the
            // DialogClickListener methods below.
            AppExceptionHandling appExceptionHandling = new AppExceptionHandling(mContext, MainActivity.this);
            appExceptionHandling.showAlertDialog("Rating & Feedback", "Please give us your feedback, so that we can make quality products for you!");
        }
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Ids with no case fall through to closing the drawer and still report the item as
        // handled.
        int id = item.getItemId();
        switch (id) {
            case R.id.nav_share:
                shareApp();
                break;

            case R.id.nav_about:
                startActivity(new Intent(this, about.class));
                break;

            case R.id.rate_us:
                rateUs();
                break;

            case R.id.more_apps:
                moreApps();
                break;

            case R.id.nav_privacy:
                privacy();
                break;


        }
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Sends a plain-text subject and message through the system chooser.
     */
    public void shareApp() {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Computer Shortcut Keys");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, "Computer Shortcut Keys\n Download Free Now\nhttps://play.google.com/store/apps/details?id=com.example.shortcutkeys");
        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }

    public void moreApps() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
        startActivity(intent);
    }

    public void privacy() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://blog.example/privacy-policy.html"));
        startActivity(intent);
    }

    private void rateUs() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.shortcutkeys")));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.shortcutkeys")));
        }
    }

    @Override
    public void okClick() {
    }

    /**
     * The flag is saved before the store opens, so any later back press exits without the dialog.
     */
    @Override
    public void rateUsClick() {
        SharedPref.getInstance(mContext).savePref(SharedPref.IS_RATEUS_SHOWN, true);
        rateUs();
    }

    /**
     * Choosing cancel in the rating dialog finishes this screen.
     */
    @Override
    public void cancelClick() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the front clears the pause flag and requests an interstitial if none is
        // ready, so the next tap has one to show.
        mIsBreakAd = false;

        if (!mAdmobAds.isInterstitialAdLoaded()) {
            mAdmobAds.callInterstitialAds(false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsBreakAd = true;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_main;
    }


    @Override
    public void adLoaded() {
    }

    /**
     * Navigates if a tap is waiting, then always requests the next interstitial.
     */
    @Override
    public void adClosed() {
        if (mOpenActivity) {
            startActivity(CatActivity.class);
            mOpenActivity = false;
        }
        mAdmobAds.callInterstitialAds(false);

    }

    /**
     * Reloading is retried only while in front, but a waiting tap still navigates, so a failed ad
     * does not block the category.
     */
    @Override
    public void AdFailed() {
        if (!mIsBreakAd) {
            mAdmobAds.callInterstitialAds(false);
        }
        if (mOpenActivity) {
            startActivity(CatActivity.class);
            mOpenActivity = false;
        }
    }

    private void showAd() {
        // Navigation is deferred to adClosed or AdFailed. This flag tells those callbacks that a
        // category tap is waiting; it is set first, as with no ad loaded they run within the call.
        mOpenActivity = true;
        mAdmobAds.showInterstitialAds(false);

    }
    @Override
    public void onClick(View view, int position, boolean isLongClick, int type) {
        // Values go into static Constants fields because the later launch in adClosed or AdFailed
        // passes only the class.
        Constants.catName = name[position];
        Constants.headingSecond=catList[position];
        Constants.lastPos=position;
        showAd();

    }
}
