package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's listener base (not rebuilt): onAdLoaded, onAdFailedToLoad with an
 * error code, onAdClosed. Each does nothing unless overridden.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
