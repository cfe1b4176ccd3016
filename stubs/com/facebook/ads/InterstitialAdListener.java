package com.facebook.ads;

/**
 * Stand-in for the ad service's SDK, not the real one: callbacks of a full-screen ad.
 */
public interface InterstitialAdListener extends AdListener {

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
