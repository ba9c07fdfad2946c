// Stand-in for the Facebook Audience Network SDK: no ad is ever had, and no server is contacted.
// Loading answers the listener later, on the main thread, with an error.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {

    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(InterstitialAd.this, new AdError("No fill: no ad was had"));
                }
            }
        });
    }

    public void show() {
    }

    public void destroy() {
        listener = null;
    }
}
