// Stand-in for the Facebook Audience Network SDK: no ad is ever had, and no server is contacted.
package com.facebook.ads;

public interface Ad {
}
