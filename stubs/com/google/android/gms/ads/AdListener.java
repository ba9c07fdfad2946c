// Stand-in for the Google Mobile Ads SDK (AdMob): no ad is ever had, and no server is contacted.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
