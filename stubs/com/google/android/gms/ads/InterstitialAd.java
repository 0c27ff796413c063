/*
 * Stand-in for the ad service's InterstitialAd, which can't be had here. No ad ever loads:
 * loadAd fetches nothing, isLoaded() is false, show() shows nothing and the listener is never
 * called.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
