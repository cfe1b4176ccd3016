package com.facebook.ads;

/**
 * Stand-in for the ad service's SDK, not the real one: an ad, as handed to the listener callbacks.
 */
public interface Ad {
}
