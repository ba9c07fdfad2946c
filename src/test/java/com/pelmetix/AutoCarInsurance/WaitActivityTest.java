/*
 * Checks WaitActivity's timing. On start it shows the logo from the LOGO extra but opens nothing
 * and does not finish. After three seconds of main-looper time, it opens the URL extra in a view
 * intent and finishes.
 */
package com.pelmetix.AutoCarInsurance;

import static com.pelmetix.AutoCarInsurance.ListingApiRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WaitActivityTest {

    @Rule
    public ListingApiRule api = new ListingApiRule();

    @Test
    public void showsTheLogoThenOpensTheUrlAndCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WaitActivity.class)
                .putExtra("URL", "https://example.com/green-shield")
                .putExtra("LOGO", "https://api.example/slistings/images/1.png");
        WaitActivity activity = Robolectric.buildActivity(WaitActivity.class, intent).setup().get();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        ImageView logo = activity.findViewById(R.id.image_logo);
        waitFor(() -> logo.getDrawable() != null);

        // waitFor has already advanced the looper in 100 ms steps while the logo loaded; idling
        // three more seconds guarantees WAIT_TIME has passed either way.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse("https://example.com/green-shield"), browser.getData());
        assertTrue(activity.isFinishing());
    }
}
