/*
 * Checks DetailsActivity against the local listing server. A known store id fills the title,
 * description and image, and an unknown id or a missing network ends in the matching toast. Both
 * tests set Constant's store fields first, because the activity reads them in onCreate.
 */
package com.pelmetix.AutoCarInsurance;

import static com.pelmetix.AutoCarInsurance.ListingApiRule.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.ImageView;
import android.widget.TextView;

import com.util.Constant;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailsActivityTest {

    @Rule
    public ListingApiRule api = new ListingApiRule();

    @Test
    public void showsTheStoreFromTheListingApi() {
        Constant.STORE_IDD = "3";
        Constant.STORE_NAMEE = "Violet Drive";
        DetailsActivity activity = Robolectric.buildActivity(DetailsActivity.class).setup().get();
        ImageView image = activity.findViewById(R.id.image_details);
        // The image is the last thing onPostExecute sets, so once it holds a drawable the text
        // views are already filled.
        waitFor(() -> image.getDrawable() != null);

        assertEquals("https://api.example/slistings/api.php?store_id=3", api.server.requests.get(0));
        assertEquals("Violet Drive", ((TextView) activity.findViewById(R.id.text_title)).getText());
        assertEquals("Low-mileage policies for drivers who use their car now and then.",
                ((TextView) activity.findViewById(R.id.text_description)).getText());
    }

    @Test
    public void unknownStoreOrNoNetworkToasts() {
        Constant.STORE_IDD = "99";
        DetailsActivity activity = Robolectric.buildActivity(DetailsActivity.class).setup().get();
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals(activity.getString(R.string.nodata_found), ShadowToast.getTextOfLatestToast());

        // With the network removed, the second activity must toast without making a request, so
        // the server still holds only the request from the first launch.
        ListingApiRule.noNetwork();
        Robolectric.buildActivity(DetailsActivity.class).setup();
        assertEquals(activity.getString(R.string.connection_msg), ShadowToast.getTextOfLatestToast());
        assertEquals(1, api.server.requests.size());
    }
}
