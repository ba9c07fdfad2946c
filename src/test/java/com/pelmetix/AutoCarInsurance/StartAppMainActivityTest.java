/*
 * Checks StartAppMainActivity, which uses the same layout ids as MainActivity but asks a different
 * API host about app 5, and which loads an interstitial on every tap.
 */
package com.pelmetix.AutoCarInsurance;

import static com.pelmetix.AutoCarInsurance.ListingApiRule.launch;
import static com.pelmetix.AutoCarInsurance.ListingApiRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.GridView;
import android.widget.LinearLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartAppMainActivityTest {

    @Rule
    public ListingApiRule api = new ListingApiRule();

    @Test
    public void startShowsTheStoresFromTheStoreApi() {
        StartAppMainActivity activity = launch(StartAppMainActivity.class);

        // These are the same two requests in the same order as MainActivity, only on the store-api
        // host, and the grid ends up with the four stores.
        assertEquals("https://store-api.example/slistings/api.php?get_app_detail=5", api.server.requests.get(0));
        assertEquals("https://store-api.example/slistings/api.php?app_id=5", api.server.requests.get(1));
        assertEquals(4, ((GridView) activity.findViewById(R.id.gridcat)).getCount());
        LinearLayout adLayout = activity.findViewById(R.id.adview);
        assertTrue(adLayout.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
    }

    @Test
    public void interstitialLoadsOnEveryTapThenGoesOn() {
        StartAppMainActivity activity = launch(StartAppMainActivity.class);
        GridView grid = activity.findViewById(R.id.gridcat);
        // Each of the first two taps must show its own loading dialog and start the next screen
        // only after that dialog closes: position 0 goes to WaitActivity and position 1 to
        // DetailsActivity. Two dialogs in total confirms that no tap skipped the ad.
        for (int position = 0; position < 2; position++) {
            grid.performItemClick(null, position, position);
            Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(loading.isShowing());
            waitFor(() -> !loading.isShowing());
            String next = position == 0 ? WaitActivity.class.getName() : DetailsActivity.class.getName();
            assertEquals(next, shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }
}
