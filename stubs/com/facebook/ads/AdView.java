// Stand-in for the Facebook Audience Network SDK: no ad is ever had, and no server is contacted.
// The banner is a plain, empty layout; loading answers the listener later, on the main thread, with an error.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {

    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(AdView.this, new AdError("No fill: no ad was had"));
                }
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
