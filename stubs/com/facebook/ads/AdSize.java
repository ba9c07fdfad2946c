// Stand-in for the Facebook Audience Network SDK: no ad is ever had, and no server is contacted.
package com.facebook.ads;

public class AdSize {

    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}
