package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ad service's SDK, not the real one: a full-screen ad that fills each load (or
 * fails it when AdSettings.failLoads is set), shows nothing and is dismissed at once. Every
 * callback is posted to the main looper.
 */
public class InterstitialAd implements Ad {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final boolean fills = !AdSettings.failLoads;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                loaded = fills;
                if (fills) {
                    listener.onAdLoaded(InterstitialAd.this);
                } else {
                    listener.onError(InterstitialAd.this, new AdError("No fill"));
                }
            }
        });
    }

    /** True when loaded and not yet shown. */
    public boolean isAdLoaded() {
        return loaded;
    }

    /** Shows the ad, which uses it up: reports displayed, then dismissed. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                listener.onInterstitialDisplayed(InterstitialAd.this);
                listener.onInterstitialDismissed(InterstitialAd.this);
            }
        });
    }

    /** Destroys the ad: no callback comes after this. */
    public void destroy() {
        loaded = false;
        listener = null;
    }
}
