package com.facebook.ads;

/**
 * Stand-in for the ad service's SDK, not the real one: a banner's size.
 */
public class AdSize {

    /** A banner 50dp high, the size the app asks for. */
    public static final AdSize c = new AdSize(50);

    final int heightDp;

    AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
