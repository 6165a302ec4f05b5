/*
 * Receives AdmobAds interstitial events: failed load, successful load, and close or no-ad.
 */
package torlador.computershortcuts.allkeys.Listner;

public interface InterstitialAdListener {
    void AdFailed();

    void adLoaded();

    void adClosed();

}
