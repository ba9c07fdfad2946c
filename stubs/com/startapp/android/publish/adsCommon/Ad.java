// Stand-in for the StartApp SDK: no ad is ever had, and no server is contacted.
package com.startapp.android.publish.adsCommon;

public class Ad {
}
