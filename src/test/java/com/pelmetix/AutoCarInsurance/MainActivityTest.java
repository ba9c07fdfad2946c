/*
 * Drives MainActivity end to end against the local listing server. Each test may change the
 * server's settings and store data through server.data before launching. The tests cover the two
 * startup requests, the banner for each ad network, the no-network and no-data toasts, what a tap
 * on a store opens, how often an interstitial loads before moving on, the overflow menu links, and
 * the back-key rating dialog. Taps go through tap(), and started activities are read back one at a
 * time from the shadow activity.
 */
package com.pelmetix.AutoCarInsurance;

import static com.pelmetix.AutoCarInsurance.ListingApiRule.launch;
import static com.pelmetix.AutoCarInsurance.ListingApiRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.util.Constant;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Store path shared by the market link and the web fallback; the menu tests prepend each
     * scheme to it.
     */
    private static final String STORE_PAGE = "details?id=com.pelmetix.AutoCarInsurance";

    @Rule
    public ListingApiRule api = new ListingApiRule();

    @Test
    public void startShowsTheBannerAndEachStore() {
        MainActivity activity = launch(MainActivity.class);

        // The settings request comes before the store list request, so the order of the recorded
        // requests is part of the check.
        assertEquals("https://api.example/slistings/api.php?get_app_detail=5", api.server.requests.get(0));
        assertEquals("https://api.example/slistings/api.php?app_id=5", api.server.requests.get(1));
        assertEquals("Auto Car Insurance", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        LinearLayout adLayout = activity.findViewById(R.id.adview);
        assertTrue(adLayout.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.progressBar).getVisibility());
        GridView grid = activity.findViewById(R.id.gridcat);
        // Waiting for the fourth cell's image ensures the last row is bound before the names are
        // read.
        waitFor(() -> grid.getChildCount() == 4
                && ((ImageView) grid.getChildAt(3).findViewById(R.id.image_store)).getDrawable() != null);
        assertEquals("Green Shield Auto", ((TextView) grid.getChildAt(0).findViewById(R.id.text_store)).getText());
        assertEquals("Orange Lane Insure", ((TextView) grid.getChildAt(3).findViewById(R.id.text_store)).getText());
    }

    @Test
    public void settingsAnswerFillsConstantUnderItsKeys() {
        // A property under the app.5 prefix changes that field of the settings answer, as the 7
        // arriving in CO_CLICK_ADS shows; the other fields keep the server's data.
        api.server.data.setProperty("app.5.no_of_click", "7");
        launch(MainActivity.class);

        assertEquals("admob", Constant.CO_BANNER);
        assertEquals("admob", Constant.CO_FULL);
        assertEquals("on", Constant.CO_WAIT);
        assertEquals("7", Constant.CO_CLICK_ADS);
        assertEquals("FB_BANNER_5", Constant.co_fb_banner_id);
        assertEquals("FB_INTERSTITIAL_5", Constant.co_fb_intertestial_id);
        assertEquals("FB_INTERSTITIAL_DETAIL_5", Constant.co_fb_intertestial_id_detail);
        assertEquals("ADMOB_BANNER_5", Constant.co_admob_banner_id);
        assertEquals("ADMOB_INTERSTITIAL_5", Constant.co_admob_intertestial_id);
        assertEquals("STARTAPP_5", Constant.co_startapp_app_id);
    }

    @Test
    public void bannerIsTheNamedNetworks() {
        // Each launch reads banner_ads again, so changing the property between launches picks the
        // banner network. The facebook banner fails to load here and reports this through an Error
        // toast, and off leaves the ad layout empty.
        api.server.data.setProperty("app.5.banner_ads", "facebook");
        LinearLayout adLayout = launch(MainActivity.class).findViewById(R.id.adview);
        assertTrue(adLayout.getChildAt(0) instanceof com.facebook.ads.AdView);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error: "));

        api.server.data.setProperty("app.5.banner_ads", "startapp");
        adLayout = launch(MainActivity.class).findViewById(R.id.adview);
        assertTrue(adLayout.getChildAt(0) instanceof com.startapp.android.publish.ads.banner.Banner);

        api.server.data.setProperty("app.5.banner_ads", "off");
        adLayout = launch(MainActivity.class).findViewById(R.id.adview);
        assertEquals(0, adLayout.getChildCount());
    }

    @Test
    public void noNetworkToastsConnectionMessage() {
        // With no network, no request is made, the toast is checked without waiting, and the grid
        // never gets an adapter.
        ListingApiRule.noNetwork();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals(activity.getString(R.string.connection_msg), ShadowToast.getTextOfLatestToast());
        assertNull(((GridView) activity.findViewById(R.id.gridcat)).getAdapter());
    }

    @Test
    public void emptyAnswersToastNoData() {
        // Removing only the stores keeps the settings answer, so a banner is still added while the
        // grid gets no adapter. Clearing all data empties both answers, and then no banner is
        // added either.
        api.server.data.remove("app.5.stores");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout adLayout = activity.findViewById(R.id.adview);
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals(activity.getString(R.string.nodata_found), ShadowToast.getTextOfLatestToast());
        assertEquals(1, adLayout.getChildCount());
        assertNull(((GridView) activity.findViewById(R.id.gridcat)).getAdapter());

        api.server.data.clear();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The toast count keeps rising across activities within one test, hence 2 for the second
        // launch.
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(activity.getString(R.string.nodata_found), ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((LinearLayout) activity.findViewById(R.id.adview)).getChildCount());
    }

    @Test
    public void urlTapWithWaitingScreenOpensWaitActivity() {
        // Interstitials are turned off so the tap goes straight on. With the waiting screen on,
        // the store's link and logo travel as the URL and LOGO extras.
        api.server.data.setProperty("app.5.interstitial_ads", "off");
        MainActivity activity = launch(MainActivity.class);
        tap(activity, 0);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WaitActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://example.com/green-shield", intent.getStringExtra("URL"));
        assertEquals("https://api.example/slistings/images/1.png", intent.getStringExtra("LOGO"));
    }

    @Test
    public void urlTapWithoutWaitingScreenOpensTheBrowser() {
        // With waiting_screen off, the tap opens the store link directly. Only one tap is made,
        // and under the default click count the first tap shows no interstitial, so the browser
        // intent comes next.
        api.server.data.setProperty("app.5.waiting_screen", "off");
        MainActivity activity = launch(MainActivity.class);
        tap(activity, 3);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://example.com/orange-lane"), intent.getData());
    }

    @Test
    public void descriptionTapOpensDetailsOfThatStore() {
        // Position 2 is a store that leads to details. Tapping it starts DetailsActivity and
        // leaves the store's id and name in Constant for that screen to read.
        api.server.data.setProperty("app.5.interstitial_ads", "off");
        MainActivity activity = launch(MainActivity.class);
        tap(activity, 2);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("3", Constant.STORE_IDD);
        assertEquals("Violet Drive", Constant.STORE_NAMEE);
    }

    @Test
    public void interstitialLoadsOnEveryNthTapOnlyThenGoesOn() {
        // Under the server's default click count, the first tap goes straight on. The second tap
        // shows a loading dialog holding a ProgressBar and starts nothing until the dialog closes.
        // The third tap goes straight on again, so exactly one dialog is shown, which fits one ad
        // every second tap.
        MainActivity activity = launch(MainActivity.class);
        tap(activity, 0);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(WaitActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        tap(activity, 1);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertTrue(((ViewGroup) loading.findViewById(android.R.id.content)).getChildAt(0) instanceof ProgressBar);
        assertNull(shadowOf(activity).getNextStartedActivity());
        waitFor(() -> !loading.isShowing());
        assertEquals(DetailsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        tap(activity, 2);
        assertEquals(DetailsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void everyNetworksInterstitialGoesOnToTheScreen() {
        // no_of_click 1 makes the first tap load an ad. The facebook interstitial fails here and
        // shows an Error toast, yet the app still moves on once the dialog closes. For startapp,
        // the next screen starts while its dialog is still showing, and the dialog closes
        // afterwards.
        api.server.data.setProperty("app.5.no_of_click", "1");
        api.server.data.setProperty("app.5.interstitial_ads", "facebook");
        MainActivity activity = launch(MainActivity.class);
        tap(activity, 0);
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error: "));
        assertEquals(WaitActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        api.server.data.setProperty("app.5.interstitial_ads", "startapp");
        activity = launch(MainActivity.class);
        tap(activity, 1);
        Dialog startAppLoading = ShadowDialog.getLatestDialog();
        assertTrue(startAppLoading.isShowing());
        assertEquals(DetailsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        waitFor(() -> !startAppLoading.isShowing());
    }

    @Test
    public void menuItemsOpenTheirPages() {
        // The overflow submenu has five entries. Each is selected through onOptionsItemSelected,
        // and the intent it starts is checked.
        MainActivity activity = launch(MainActivity.class);
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        assertEquals(5, menu.findItem(R.id.menu_overflow).getSubMenu().size());

        assertEquals(Uri.parse(activity.getString(R.string.privacy_contact_us)), select(activity, menu, R.id.menu_contactus).getData());
        assertEquals(Uri.parse(activity.getString(R.string.more_app_url)), select(activity, menu, R.id.menu_moreapp).getData());
        assertEquals(Uri.parse(activity.getString(R.string.privacy_policy_url)), select(activity, menu, R.id.menu_privaypolicy).getData());
        // Robolectric does not check intent resolution here, so the market link is the one that
        // gets started.
        assertEquals(Uri.parse("market://" + STORE_PAGE), select(activity, menu, R.id.menu_rateapp).getData());
        Intent share = select(activity, menu, R.id.menu_share);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(activity.getString(R.string.share_msg)));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE_PAGE));
    }

    @Test
    public void rateFallsBackToTheWebStorePage() {
        MainActivity activity = launch(MainActivity.class);
        // checkActivities(true) makes Robolectric check whether an intent resolves, and only the
        // web store page has a resolver registered, so the rate item must fall back to it.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/" + STORE_PAGE));
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);

        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        assertEquals(web.getData(), select(activity, menu, R.id.menu_rateapp).getData());
    }

    @Test
    public void backKeyAsksToRateThenClosesOrRates() {
        MainActivity activity = launch(MainActivity.class);
        // onKeyDown returns true for back, so the key is consumed and the rating dialog opens
        // instead of the activity closing.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do You Want to Rate This App?",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The negative button rates the app: it starts the market link and leaves the activity
        // open, while the positive button finishes it. Idling the main looper delivers the work
        // the click posted.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Uri.parse("market://" + STORE_PAGE), shadowOf(activity).getNextStartedActivity().getData());
        assertFalse(activity.isFinishing());

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    static void tap(MainActivity activity, int position) {
        GridView grid = activity.findViewById(R.id.gridcat);
        // performItemClick with a null view goes straight to the grid's item click listener,
        // passing the position as both position and id.
        grid.performItemClick(null, position, position);
    }

    private static Intent select(MainActivity activity, Menu menu, int id) {
        // Fails unless the activity reports the item as handled, then returns the next started
        // intent, which is null if nothing was started.
        assertTrue(activity.onOptionsItemSelected(menu.findItem(id)));
        return shadowOf(activity).getNextStartedActivity();
    }
}
