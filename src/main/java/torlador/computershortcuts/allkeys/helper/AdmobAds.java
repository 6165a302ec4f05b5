/*
 * Drives two kinds of AdMob ads. A banner AdView given to the constructor loads at once;
 * startAdsCall and stopAdsCall resume and pause it. When the device is offline or a banner load
 * fails, a Handler reposts a retry runnable every googleAdRefreshTime ms until a request can be
 * sent. For interstitials, initializeInterstitialAd must run first, then callInterstitialAds loads
 * one and showInterstitialAds displays it; outcomes reach the InterstitialAdListener.
 */
package torlador.computershortcuts.allkeys.helper;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import torlador.computershortcuts.allkeys.Constants;
import torlador.computershortcuts.allkeys.Listner.InterstitialAdListener;

public class AdmobAds {

    private static final String LOG_TAG = "Ads";
    private Context context;
    /**
     * Delay in milliseconds (15000 = 15 s) between banner retries while offline or after a failed
     * load.
     */
    private int googleAdRefreshTime = 15000;
    private AdView adview;
    /**
     * Cached connectivity, cleared on an offline check or banner failure and set when updateUIAds
     * finds a connection.
     */
    private boolean isNetworkConnected = false;
    public InterstitialAd mInterstitialAd;
    /**
     * When true, onAdLoaded shows the interstitial as soon as it arrives.
     */
    private boolean showInterstitialAd=false;

    /**
     * Set by stopAdsCall; while true no retry is posted, and an already queued one does nothing.
     */
    private boolean isBreakAd = false;
    private InterstitialAdListener listener=null;

    /**
     * Interstitial-only instance: adview stays null, so startAdsCall and stopAdsCall do nothing.
     */
    public AdmobAds(Context context) {
        this.context = context;
    }

    public AdmobAds(Context context, AdView adview) {
        this.context = context;
        this.adview = adview;
        // The listener is attached before the first load, so a failure of that load already
        // schedules a retry.
        this.setAdsListener();
        adview.loadAd(new AdRequest.Builder().addTestDevice("EB952BFEBA76622005761219A4893AA9")
                .addTestDevice("76287B480F9809D9998B742C851D1AF3").build());
        // Sampled after the first request is sent; startAdsCall also checks live connectivity when
        // this is false.
        isNetworkConnected = Constants.isNetworkConnected(context);
    }

    /**************************
     * Set listener
     */
    public void setInterstitialAdListener(InterstitialAdListener listener){
        this.listener=listener;
    }

    /**
     * Must precede the other interstitial methods; until it runs mInterstitialAd is null.
     */
    public void initializeInterstitialAd(final String adUnitId) {
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(adUnitId);

        // Set the AdListener.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.v("interstitial Ad", "Loaded");
                if(listener!=null) {
                    listener.adLoaded();
                }
                if(showInterstitialAd){
                    // Passing false means a not-ready ad is reported as adClosed rather than
                    // AdFailed.
                    showInterstitialAds(false);
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                String errorReason = getErrorReason(errorCode);
                Log.d(LOG_TAG, "onAdFailedToLoad: " + errorReason);

                if(listener!=null) {
                    // No interstitial retry is scheduled here; reloading is left to whoever calls
                    // callInterstitialAds.
                    listener.AdFailed();
                }
            }

            @Override
            public void onAdClosed() {
                Log.d("interstitial Ad", "Closed");
                if(listener!=null) {
                    listener.adClosed();
                }
            }
        });

    }

    public void callInterstitialAds(boolean showInterstitialAd){
        // Stored before loading so onAdLoaded knows whether to show immediately; each call
        // overwrites the previous choice.
        this.showInterstitialAd=showInterstitialAd;
        mInterstitialAd.loadAd(new AdRequest.Builder().addTestDevice("EB952BFEBA76622005761219A4893AA9")
                .addTestDevice("76287B480F9809D9998B742C851D1AF3").build());
    }

    public void showInterstitialAds(boolean failOnNoAd) {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            Log.e("interstitial Ad", "No Ad");
            if(listener!=null) {
                if(failOnNoAd) {
                    listener.AdFailed();
                }else{
                    listener.adClosed();
                }
            }
        }
    }

    public boolean isInterstitialAdLoaded(){
        return mInterstitialAd.isLoaded();
    }

    public void startAdsCall() {
        if (adview != null) {
            Log.e(LOG_TAG, "Starts");
            this.isBreakAd = false;
            // The cached flag skips the live check when already true; only when both say offline
            // does polling start instead of a request.
            if (isNetworkConnected || Constants.isNetworkConnected(context)) {
                adview.resume();
                AdRequest adRequest = new AdRequest.Builder().addTestDevice("EB952BFEBA76622005761219A4893AA9")
                        .build();
                adview.loadAd(adRequest);
            } else {
                isNetworkConnected = false;
                // Removing before posting keeps at most one retry queued however often this runs;
                // isBreakAd was just cleared, so the post goes ahead.
                adsHandler.removeCallbacks(sendUpdatesToUI);
                if (!isBreakAd) {
                    adsHandler.postDelayed(sendUpdatesToUI, googleAdRefreshTime);
                }
            }
        }
    }
    /**
     * The no-argument Handler binds to the constructing thread's Looper, so retries run on that
     * thread.
     */
    private final Handler adsHandler = new Handler();
    private Runnable sendUpdatesToUI = new Runnable() {
        public void run() {
            Log.v(LOG_TAG, "Recall");
            // Rechecked at run time because stopAdsCall may have been called after this was
            // posted.
            if (!isBreakAd) {
                adsHandler.removeCallbacks(sendUpdatesToUI);
                updateUIAds();
            }
        }
    };

    /**
     * One polling step: loads a banner once online, otherwise reposts itself; e.g. offline for the
     * first 40 s after startAdsCall gives checks at 15 s and 30 s and a load at 45 s.
     */
    private void updateUIAds() {
        if (Constants.isNetworkConnected(context)) {
            isNetworkConnected = true;
            adsHandler.removeCallbacks(sendUpdatesToUI);
            AdRequest adRequest = new AdRequest.Builder().build();
            adview.loadAd(adRequest);

        } else {
            isNetworkConnected = false;
            adsHandler.removeCallbacks(sendUpdatesToUI);
            if (!isBreakAd) {
                adsHandler.postDelayed(sendUpdatesToUI, googleAdRefreshTime);
            }
        }

    }

    public void stopAdsCall() {
        if (adview != null) {
            Log.e(LOG_TAG, "Pause");
            // Set before removing callbacks, so a banner failure arriving later does not queue a
            // new retry.
            this.isBreakAd = true;
            adview.pause();
            adsHandler.removeCallbacks(sendUpdatesToUI);
        }
    }

    private void setAdsListener() {
        adview.setAdListener(new AdListener() {

            public void onAdClosed() {
                Log.d(LOG_TAG, "onAdClosed");
            }

            public void onAdFailedToLoad(int errorCode) {
                String errorReason = getErrorReason(errorCode);
                Log.d(LOG_TAG, "onAdFailedToLoad: " + errorReason);
                // Clearing the cache makes the next startAdsCall check connectivity again instead
                // of trusting it.
                isNetworkConnected = false;
                adsHandler.removeCallbacks(sendUpdatesToUI);

                if (!isBreakAd) {
                    adsHandler.postDelayed(sendUpdatesToUI, googleAdRefreshTime);
                }
            }

            public void onAdLeftApplication() {
                Log.d(LOG_TAG, "onAdLeftApplication");
            }

            public void onAdOpened() {
                Log.d(LOG_TAG, "onAdOpened");
            }

            public void onAdLoaded() {
                Log.d(LOG_TAG, "onAdLoaded");
            }
        });


    }

    /**
     * Maps the four AdRequest error codes to log text; any other code gives an empty string.
     */
    private String getErrorReason(int errorCode) {
        String errorReason = "";
        switch (errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                errorReason = "Internal error";
                break;
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                errorReason = "Invalid request";
                break;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                errorReason = "Network Error";
                break;
            case AdRequest.ERROR_CODE_NO_FILL:
                errorReason = "No fill";
                break;
        }
        return errorReason;
    }


}
