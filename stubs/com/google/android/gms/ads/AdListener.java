/*
 * Stand-in for the ad service's AdListener, which can't be had here. Its callbacks do nothing, and
 * the stand-in never calls them by itself.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }
}
