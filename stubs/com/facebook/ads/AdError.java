package com.facebook.ads;

/**
 * Stand-in for the ad service's SDK, not the real one: why a load failed.
 */
public class AdError {

    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
