// Stand-in for the Google Mobile Ads SDK (AdMob): no ad is ever had, and no server is contacted.
package com.google.android.gms.ads;

public class AdSize {

    public static final AdSize SMART_BANNER = new AdSize();
}
