// Stand-in for the StartApp SDK: no ad is ever had, and no server is contacted.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {

    public static void init(Context context, String appId, boolean returnAds) {
    }
}
