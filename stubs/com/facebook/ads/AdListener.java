package com.facebook.ads;

/**
 * Stand-in for the ad service's SDK, not the real one: callbacks of an ad, all on the main looper.
 */
public interface AdListener {

    /** Loaded. */
    void a(Ad ad);

    void onError(Ad ad, AdError adError);

    /** Clicked. */
    void b(Ad ad);

    /** Impression logged. */
    void c(Ad ad);
}
