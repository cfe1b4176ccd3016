package com.facebook.ads;

/**
 * Stand-in for the ad service's SDK, not the real one: callbacks of an ad, all on the main looper.
 */
public interface AdListener {

    void onAdLoaded(Ad ad);

    void onError(Ad ad, AdError adError);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
