// Stand-in for the StartApp SDK: no ad is ever had, and no server is contacted.
// The banner is a plain, empty layout.
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.widget.FrameLayout;

public class Banner extends FrameLayout {

    public Banner(Context context) {
        super(context);
    }
}
