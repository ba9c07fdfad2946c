// Stand-in for the Google Mobile Ads SDK (AdMob): no ad is ever had, and no server is contacted.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
