package com.facebook.ads;

/**
 * Stand-in for the ad service's SDK, not the real one: its one switch, set only by tests.
 */
public class AdSettings {

    /** When true, every load reports onError instead of filling. */
    public static boolean failLoads = false;
}
