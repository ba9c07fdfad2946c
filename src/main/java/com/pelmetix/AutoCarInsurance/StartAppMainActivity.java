/*
 * Shows a grid of store entries whose content and ad setup both come from a remote JSON API.
 * Startup runs two network steps in order. MyTaskAds copies the ad configuration into static
 * Constant fields and re-initialises StartApp, then setAdapterToListviewAds adds the chosen banner
 * and starts MyTask, which parses the store list into arrayOfStore and calls setAdapterToListview.
 * That method binds the grid and installs a tap handler that, by the waiting-screen flag and the
 * interstitial network, may show a loading dialog and an interstitial before opening WaitActivity,
 * DetailsActivity or the store link. The tapped item is kept in objAllBean and copied into
 * Constant.STORE_IDD and STORE_NAMEE, while the shared dialog field is dismissed from the ad
 * callbacks.
 */
package com.pelmetix.AutoCarInsurance;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.adapter.StoreListAdapter;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.item.ItemStore;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;
import com.util.Constant;
import com.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All working state lives in instance fields shared by the async tasks, the grid listeners and the
 * ad callbacks. Everything here runs on the main thread except the doInBackground methods, so
 * fields need no locking.
 */
public class StartAppMainActivity extends AppCompatActivity {

    ArrayList<String> allListCatImageUrl;
    ArrayList<String> allListCatName;
    ArrayList<String> allListCatid;

    String[] allArrayCatImageurl;
    String[] allArrayCatname;
    String[] allArrayCatid;

    /**
     * Receives whichever banner view setAdapterToListviewAds adds, and stays empty when
     * Constant.CO_BANNER matches none of the three network names.
     */
    LinearLayout adLayout;
    Toolbar toolbar;
    GridView grid_storelist;
    /**
     * Recreated by every setAdapterToListview call over the same arrayOfStore list.
     */
    StoreListAdapter objAdapter;
    ProgressBar pbar;
    /**
     * The item from the latest tap. The ad callbacks read this field when they fire rather than a
     * value captured at tap time, so they navigate with whatever item it holds at that moment.
     */
    private ItemStore objAllBean;
    /**
     * Backing list for the grid: appended to by MyTask and indexed by the click position, so list
     * indexes and grid positions must stay aligned.
     */
    List<ItemStore> arrayOfStore;
    String bannerads, fullads;
    Banner startAppBanner;
    /**
     * Replaced by a new instance on every Facebook interstitial tap; onDestroy can only release
     * the one held here last.
     */
    private InterstitialAd interstitialAdfb;
    /**
     * Facebook banner created by FbAdsBanner; stays null when another banner network is
     * configured.
     */
    private AdView adView;

    /**
     * Built during field initialisation with the activity as context. It is shared by the
     * launch-time auto show in onCreate and by StartFullAds.
     */
    private StartAppAd startAppAd = new StartAppAd(StartAppMainActivity.this);
    /**
     * Replaced on every AdMob interstitial tap; its listener calls isLoaded and show on this
     * field, not on a captured local.
     */
    private com.google.android.gms.ads.InterstitialAd mInterstitial;
    private com.google.android.gms.ads.AdView mAdView;
    /**
     * Written only by WaitTask and read by setAdapterToListviewwait. It stays null until WaitTask
     * has parsed at least one entry.
     */
    String waitonoff;
    /**
     * Loading dialog last created by Loaddialog. Each call overwrites it, and callbacks dismiss
     * whatever this field holds when they run.
     */
    Dialog dialog;
    /**
     * AdMob banner created by AdMob(); null unless CO_BANNER was "admob", which is why onDestroy
     * checks it.
     */
    private com.google.android.gms.ads.AdView adViewadmob;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The configuration request goes out before the layout is set. Its onPostExecute is posted
        // to the main thread and runs only after onCreate returns, so the views looked up below
        // exist by then.
        if (JsonUtils.isNetworkAvailable(StartAppMainActivity.this)) {
            // Only the ad configuration endpoint is requested here. The store list request is
            // started later by setAdapterToListviewAds, once this answer has been applied to
            // Constant.
            new MyTaskAds().execute("https://store-api.example/slistings/api.php?get_app_detail=5");
        } else {
            // Without a network connection the configuration request is skipped. No banner, no
            // store list and no grid click handler are set up for the rest of this activity's
            // life.
            showToast(getString(R.string.connection_msg));
        }
        // Initialises StartApp with whatever id Constant holds before any server answer. MyTaskAds
        // calls init again with the downloaded id.
        StartAppSDK.init(this, Constant.co_startapp_app_id, false);
        setContentView(R.layout.activity_main);
        StartAppAd.disableSplash();
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.app_name));
        setSupportActionBar(toolbar);
        // setStatusBarColor exists only from API 21, hence the version check.
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what lets the window paint the status bar with that
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        // Must be looked up here because setAdapterToListviewAds, run later from MyTaskAds, adds
        // the banner into it.
        adLayout = findViewById(R.id.adview);
        // Requests a StartApp ad at every launch, whatever the server's CO_FULL value. A received
        // ad triggers loadAd() again and then showAd(); a failure is ignored.
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                startAppAd.loadAd();
                startAppAd.showAd();
            }

            @Override
            public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
            }
        });
        // Grid, list and progress bar must be assigned before MyTask's onPreExecute and
        // onPostExecute touch them.
        grid_storelist = findViewById(R.id.gridcat);
        arrayOfStore = new ArrayList<ItemStore>();
        pbar = findViewById(R.id.progressBar);
        allListCatid = new ArrayList<String>();
        allListCatImageUrl = new ArrayList<String>();
        allListCatName = new ArrayList<String>();
        // The three lists were created just above, so each size() is 0 and all three arrays have
        // length 0.
        allArrayCatid = new String[allListCatid.size()];
        allArrayCatname = new String[allListCatName.size()];
        allArrayCatImageurl = new String[allListCatImageUrl.size()];
    }


    /**
     * Runs only from MyTaskAds, after the Constant ad fields are filled. Each banner check is a
     * separate exact, case-sensitive equals, so at most one banner is added; a value such as "off"
     * or "Admob" adds none. It then starts MyTask, so the store list loads only after the ad
     * configuration.
     */
    public void setAdapterToListviewAds() {
        // Logs the chosen banner and interstitial networks under the tags "tag" and "tag1".
        Log.e("tag", "" + Constant.CO_BANNER);
        Log.e("tag1", "" + Constant.CO_FULL);

        if (Constant.CO_BANNER.equals("admob")) {
            AdMob();
        }
        if (Constant.CO_BANNER.equals("startapp")) {
            StartAppAdsBanner();
        }
        if (Constant.CO_BANNER.equals("facebook")) {
            FbAdsBanner();
        }
        // The network is checked again because connectivity may have changed while the
        // configuration was downloading.
        if (JsonUtils.isNetworkAvailable(StartAppMainActivity.this)) {
            new MyTask().execute("https://store-api.example/slistings/api.php?app_id=5");
        } else {
            showToast(getString(R.string.connection_msg));
        }

    }

    /**
     * Called from MyTask once arrayOfStore is filled. It binds a new adapter and installs one of
     * two tap handlers, chosen once by Constant.CO_WAIT. With "on", url items go to WaitActivity;
     * otherwise url items open directly. Description items reach DetailsActivity in both modes,
     * after the interstitial chosen by CO_FULL.
     */
    public void setAdapterToListview() {
        objAdapter = new StoreListAdapter(StartAppMainActivity.this, R.layout.row_item, arrayOfStore);
        grid_storelist.setAdapter(objAdapter);

        // Read only at binding time, so a later change to CO_WAIT does not swap the listener
        // already installed.
        if (Constant.CO_WAIT.equals("on")) {
            grid_storelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,
                                        long id) {
                    // position indexes arrayOfStore directly, which matches the adapter built over
                    // the same list.
                    objAllBean = arrayOfStore.get(position);
                    // Publishes the tapped item's id and name into static Constant fields before
                    // any ad or navigation starts.
                    Constant.STORE_IDD = objAllBean.getStoreId();
                    Constant.STORE_NAMEE = objAllBean.getStoreName();
                    // Store types are matched exactly. A type other than "url" or "description"
                    // makes the tap do nothing beyond updating the fields above.
                    if (objAllBean.getStoreType().equals("url")) {
                        // The CO_FULL checks are independent ifs on exact strings, so at most one
                        // runs. An unrecognised value such as "unity" leaves the tap without any
                        // navigation.
                        if (Constant.CO_FULL.equals("admob")) {
                            // Shows the blocking loading dialog first. In this path only
                            // onAdLoaded or onAdFailedToLoad dismisses it.
                            Loaddialog();
                            // A fresh AdMob interstitial is built for every tap, using the unit id
                            // downloaded by MyTaskAds.
                            mInterstitial = new com.google.android.gms.ads.InterstitialAd(StartAppMainActivity.this);
                            mInterstitial.setAdUnitId(Constant.co_admob_intertestial_id);
                            mInterstitial.loadAd(new AdRequest.Builder().build());

                            mInterstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
                                @Override
                                public void onAdLoaded() {
                                    super.onAdLoaded();
                                    dialog.dismiss();
                                    // Shows the ad only when the AdMob object reports it is
                                    // loaded; otherwise the dialog is gone and nothing opens until
                                    // another tap.
                                    if (mInterstitial.isLoaded()) {
                                        mInterstitial.show();
                                    }
                                }

                                @Override
                                public void onAdClosed() {
                                    Intent intent = new Intent(StartAppMainActivity.this, WaitActivity.class);
                                    intent.putExtra("URL", objAllBean.getStoreUrl());
                                    intent.putExtra("LOGO", objAllBean.getStoreImage());
                                    startActivity(intent);
                                }

                                @Override
                                public void onAdFailedToLoad(int i) {
                                    dialog.dismiss();
                                    Intent intent = new Intent(StartAppMainActivity.this, WaitActivity.class);
                                    intent.putExtra("URL", objAllBean.getStoreUrl());
                                    intent.putExtra("LOGO", objAllBean.getStoreImage());
                                    startActivity(intent);
                                }
                            });
                        }
                        if (Constant.CO_FULL.equals("startapp")) {
                            // StartFullAds only starts its own load behind a dialog and returns.
                            // The intent below starts at once, without waiting for that ad.
                            StartFullAds();
                            Intent intent = new Intent(StartAppMainActivity.this, WaitActivity.class);
                            intent.putExtra("URL", objAllBean.getStoreUrl());
                            intent.putExtra("LOGO", objAllBean.getStoreImage());
                            startActivity(intent);
                        }
                        if (Constant.CO_FULL.equals("facebook")) {
                            Loaddialog();
                            // A new Facebook interstitial per tap, using the downloaded placement
                            // id; only this last instance stays reachable for onDestroy.
                            interstitialAdfb = new InterstitialAd(StartAppMainActivity.this, Constant.co_fb_intertestial_id);
                            interstitialAdfb.loadAd();
                            // Registers a fixed device id as a Facebook test device through
                            // AdSettings.
                            AdSettings.addTestDevice("3ef73469-dce8-48e2-aca4-6555c3690d8e");
                            // With Facebook, navigation happens on dismissal or on error.
                            // onAdLoaded only removes the dialog and shows the ad.
                            interstitialAdfb.setAdListener(new InterstitialAdListener() {

                                @Override
                                public void onInterstitialDismissed(Ad ad) {
                                    Intent intent = new Intent(StartAppMainActivity.this, WaitActivity.class);
                                    intent.putExtra("URL", objAllBean.getStoreUrl());
                                    intent.putExtra("LOGO", objAllBean.getStoreImage());
                                    startActivity(intent);
                                }

                                @Override
                                public void onError(Ad ad, AdError adError) {
                                    dialog.dismiss();
                                    // The SDK's error text is shown to the user in a long toast
                                    // before the app continues to WaitActivity.
                                    Toast.makeText(StartAppMainActivity.this, "Error: " + adError.getErrorMessage(),
                                            Toast.LENGTH_LONG).show();
                                    Intent intent = new Intent(StartAppMainActivity.this, WaitActivity.class);
                                    intent.putExtra("URL", objAllBean.getStoreUrl());
                                    intent.putExtra("LOGO", objAllBean.getStoreImage());
                                    startActivity(intent);
                                }

                                @Override
                                public void onAdLoaded(Ad ad) {
                                    // Dismissing before show keeps the loading dialog from staying
                                    // over the activity after the ad is closed.
                                    dialog.dismiss();
                                    interstitialAdfb.show();
                                }

                                @Override
                                public void onAdClicked(Ad ad) {

                                }

                                @Override
                                public void onInterstitialDisplayed(Ad arg0) {
                                }

                                @Override
                                public void onLoggingImpression(Ad arg0) {

                                }
                            });
                        }
                        // With interstitials set to "off", the tap opens WaitActivity at once with
                        // the same two extras.
                        if (Constant.CO_FULL.equals("off")) {
                            Intent intent = new Intent(StartAppMainActivity.this, WaitActivity.class);
                            intent.putExtra("URL", objAllBean.getStoreUrl());
                            intent.putExtra("LOGO", objAllBean.getStoreImage());
                            startActivity(intent);
                        }
                    } else if (objAllBean.getStoreType().equals("description")) {
                        if (Constant.CO_FULL.equals("admob")) {
                            // Repeats the assignments made at the top of the handler for the same
                            // position, so the values do not change.
                            objAllBean = arrayOfStore.get(position);
                            Constant.STORE_IDD = objAllBean.getStoreId();
                            Constant.STORE_NAMEE = objAllBean.getStoreName();
                            Loaddialog();
                            mInterstitial = new com.google.android.gms.ads.InterstitialAd(StartAppMainActivity.this);
                            mInterstitial.setAdUnitId(Constant.co_admob_intertestial_id);
                            mInterstitial.loadAd(new AdRequest.Builder().build());
                            mInterstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
                                @Override
                                public void onAdLoaded() {
                                    super.onAdLoaded();
                                    dialog.dismiss();
                                    if (mInterstitial.isLoaded()) {
                                        mInterstitial.show();
                                    }
                                }

                                // As in the url path, DetailsActivity opens only after the user
                                // closes the ad or the load fails.
                                @Override
                                public void onAdClosed() {
                                    Intent intent = new Intent(StartAppMainActivity.this, DetailsActivity.class);
                                    startActivity(intent);
                                }

                                @Override
                                public void onAdFailedToLoad(int i) {
                                    dialog.dismiss();
                                    Intent intent = new Intent(StartAppMainActivity.this, DetailsActivity.class);
                                    startActivity(intent);
                                }
                            });
                        }
                        // As in the url branch, the StartApp ad load and the DetailsActivity
                        // launch both start from this same tap, with no wait between them.
                        if (Constant.CO_FULL.equals("startapp")) {
                            StartFullAds();
                            Intent intent = new Intent(StartAppMainActivity.this, DetailsActivity.class);
                            startActivity(intent);
                        }
                        // Same Facebook flow as the url branch, ending in DetailsActivity instead
                        // of WaitActivity.
                        if (Constant.CO_FULL.equals("facebook")) {
                            Loaddialog();
                            interstitialAdfb = new InterstitialAd(StartAppMainActivity.this, Constant.co_fb_intertestial_id);
                            interstitialAdfb.loadAd();
                            AdSettings.addTestDevice("3ef73469-dce8-48e2-aca4-6555c3690d8e");
                            interstitialAdfb.setAdListener(new InterstitialAdListener() {

                                @Override
                                public void onInterstitialDismissed(Ad ad) {
                                    Intent i = new Intent(StartAppMainActivity.this, DetailsActivity.class);
                                    startActivity(i);
                                }

                                @Override
                                public void onError(Ad ad, AdError adError) {
                                    dialog.dismiss();
                                    Toast.makeText(StartAppMainActivity.this, "Error: " + adError.getErrorMessage(),
                                            Toast.LENGTH_LONG).show();
                                    Intent i = new Intent(StartAppMainActivity.this, DetailsActivity.class);
                                    startActivity(i);
                                }

                                @Override
                                public void onAdLoaded(Ad ad) {
                                    dialog.dismiss();
                                    interstitialAdfb.show();
                                }

                                @Override
                                public void onAdClicked(Ad ad) {

                                }

                                @Override
                                public void onInterstitialDisplayed(Ad arg0) {
                                }

                                @Override
                                public void onLoggingImpression(Ad arg0) {

                                }
                            });
                        }
                        // No interstitial: DetailsActivity opens immediately.
                        if (Constant.CO_FULL.equals("off")) {
                            Intent intent = new Intent(StartAppMainActivity.this, DetailsActivity.class);
                            startActivity(intent);
                        }

                    }
                }
            });
        } else {
            // Handler for any CO_WAIT value other than "on", including a different spelling or
            // case.
            grid_storelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,
                                        long id) {
                    objAllBean = arrayOfStore.get(position);
                    Constant.STORE_IDD = objAllBean.getStoreId();
                    Constant.STORE_NAMEE = objAllBean.getStoreName();
                    // Url items skip both the interstitial and WaitActivity here. The stored link
                    // is handed straight to ACTION_VIEW for whatever app handles it.
                    if (objAllBean.getStoreType().equals("url")) {
                        Uri uri = Uri.parse(objAllBean.getStoreUrl());
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    } else if (objAllBean.getStoreType().equals("description")) {
                        // Same three-network choice as the description path of the waiting
                        // handler, also ending in DetailsActivity.
                        if (Constant.CO_FULL.equals("admob")) {
                            objAllBean = arrayOfStore.get(position);
                            Constant.STORE_IDD = objAllBean.getStoreId();
                            Constant.STORE_NAMEE = objAllBean.getStoreName();
                            Loaddialog();
                            mInterstitial = new com.google.android.gms.ads.InterstitialAd(StartAppMainActivity.this);
                            mInterstitial.setAdUnitId(Constant.co_admob_intertestial_id);
                            mInterstitial.loadAd(new AdRequest.Builder().build());
                            mInterstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
                                @Override
                                public void onAdLoaded() {
                                    super.onAdLoaded();
                                    dialog.dismiss();
                                    if (mInterstitial.isLoaded()) {
                                        mInterstitial.show();
                                    }
                                }

                                @Override
                                public void onAdClosed() {
                                    Intent intent = new Intent(StartAppMainActivity.this, DetailsActivity.class);
                                    startActivity(intent);
                                }

                                @Override
                                public void onAdFailedToLoad(int i) {
                                    dialog.dismiss();
                                    Intent intent = new Intent(StartAppMainActivity.this, DetailsActivity.class);
                                    startActivity(intent);
                                }
                            });
                        }
                        // Navigation starts right after StartFullAds, so the StartApp dialog and
                        // ad may appear over DetailsActivity's launch.
                        if (Constant.CO_FULL.equals("startapp")) {
                            StartFullAds();
                            Intent intent = new Intent(StartAppMainActivity.this, DetailsActivity.class);
                            startActivity(intent);
                        }
                        // Dialog is dismissed on both load outcomes. Navigation follows only
                        // dismissal of a shown ad or an error.
                        if (Constant.CO_FULL.equals("facebook")) {
                            Loaddialog();
                            interstitialAdfb = new InterstitialAd(StartAppMainActivity.this, Constant.co_fb_intertestial_id);
                            interstitialAdfb.loadAd();
                            AdSettings.addTestDevice("3ef73469-dce8-48e2-aca4-6555c3690d8e");
                            interstitialAdfb.setAdListener(new InterstitialAdListener() {

                                @Override
                                public void onInterstitialDismissed(Ad ad) {
                                    Intent i = new Intent(StartAppMainActivity.this, DetailsActivity.class);
                                    startActivity(i);
                                }

                                @Override
                                public void onError(Ad ad, AdError adError) {
                                    dialog.dismiss();
                                    Toast.makeText(StartAppMainActivity.this, "Error: " + adError.getErrorMessage(),
                                            Toast.LENGTH_LONG).show();
                                    Intent i = new Intent(StartAppMainActivity.this, DetailsActivity.class);
                                    startActivity(i);
                                }

                                @Override
                                public void onAdLoaded(Ad ad) {
                                    dialog.dismiss();
                                    interstitialAdfb.show();
                                }

                                @Override
                                public void onAdClicked(Ad ad) {

                                }

                                @Override
                                public void onInterstitialDisplayed(Ad arg0) {
                                }

                                @Override
                                public void onLoggingImpression(Ad arg0) {

                                }
                            });
                        }
                        if (Constant.CO_FULL.equals("off")) {
                            Intent intent = new Intent(StartAppMainActivity.this, DetailsActivity.class);
                            startActivity(intent);
                        }
                    }


                }
            });
        }


    }

    /**
     * Installs the same two tap-handler variants as setAdapterToListview, keyed on waitonoff from
     * WaitTask instead of Constant.CO_WAIT. It replaces only the listener, so setAdapterToListview
     * must already have bound the adapter. waitonoff must be non-null, since equals is called on
     * it directly.
     */
    public void setAdapterToListviewwait() {

        // Exact "on" selects the waiting-screen variant; any other value selects direct opening of
        // url items.
        if (waitonoff.equals("on")) {
            grid_storelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,
                                        long id) {
                    // Same position-to-item lookup and Constant publishing as in
                    // setAdapterToListview.
                    objAllBean = arrayOfStore.get(position);
                    Constant.STORE_IDD = objAllBean.getStoreId();
                    Constant.STORE_NAMEE = objAllBean.getStoreName();
                    if (objAllBean.getStoreType().equals("url")) {
                        // From here on the routing mirrors setAdapterToListview's waiting branch,
                        // network by network.
                        if (Constant.CO_FULL.equals("admob")) {
                            Loaddialog();
                            mInterstitial = new com.google.android.gms.ads.InterstitialAd(StartAppMainActivity.this);
                            mInterstitial.setAdUnitId(Constant.co_admob_intertestial_id);
                            mInterstitial.loadAd(new AdRequest.Builder().build());

                            mInterstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
                                @Override
                                public void onAdLoaded() {
                                    super.onAdLoaded();
                                    dialog.dismiss();
                                    if (mInterstitial.isLoaded()) {
                                        mInterstitial.show();
                                    }
                                }

                                @Override
                                public void onAdClosed() {
                                    Intent intent = new Intent(StartAppMainActivity.this, WaitActivity.class);
                                    intent.putExtra("URL", objAllBean.getStoreUrl());
                                    intent.putExtra("LOGO", objAllBean.getStoreImage());
                                    startActivity(intent);
                                }

                                @Override
                                public void onAdFailedToLoad(int i) {
                                    dialog.dismiss();
                                    Intent intent = new Intent(StartAppMainActivity.this, WaitActivity.class);
                                    intent.putExtra("URL", objAllBean.getStoreUrl());
                                    intent.putExtra("LOGO", objAllBean.getStoreImage());
                                    startActivity(intent);
                                }
                            });
                        }
                        // Launches WaitActivity at once while the StartApp load started by
                        // StartFullAds is still pending.
                        if (Constant.CO_FULL.equals("startapp")) {
                            StartFullAds();
                            Intent intent = new Intent(StartAppMainActivity.this, WaitActivity.class);
                            intent.putExtra("URL", objAllBean.getStoreUrl());
                            intent.putExtra("LOGO", objAllBean.getStoreImage());
                            startActivity(intent);
                        }
                        // The placement id and test device registration match every other Facebook
                        // interstitial path in this class.
                        if (Constant.CO_FULL.equals("facebook")) {
                            Loaddialog();
                            interstitialAdfb = new InterstitialAd(StartAppMainActivity.this, Constant.co_fb_intertestial_id);
                            interstitialAdfb.loadAd();
                            AdSettings.addTestDevice("3ef73469-dce8-48e2-aca4-6555c3690d8e");
                            interstitialAdfb.setAdListener(new InterstitialAdListener() {

                                @Override
                                public void onInterstitialDismissed(Ad ad) {
                                    Intent intent = new Intent(StartAppMainActivity.this, WaitActivity.class);
                                    intent.putExtra("URL", objAllBean.getStoreUrl());
                                    intent.putExtra("LOGO", objAllBean.getStoreImage());
                                    startActivity(intent);
                                }

                                @Override
                                public void onError(Ad ad, AdError adError) {
                                    dialog.dismiss();
                                    Toast.makeText(StartAppMainActivity.this, "Error: " + adError.getErrorMessage(),
                                            Toast.LENGTH_LONG).show();
                                    Intent intent = new Intent(StartAppMainActivity.this, WaitActivity.class);
                                    intent.putExtra("URL", objAllBean.getStoreUrl());
                                    intent.putExtra("LOGO", objAllBean.getStoreImage());
                                    startActivity(intent);
                                }

                                @Override
                                public void onAdLoaded(Ad ad) {
                                    dialog.dismiss();
                                    interstitialAdfb.show();
                                }

                                @Override
                                public void onAdClicked(Ad ad) {

                                }

                                @Override
                                public void onInterstitialDisplayed(Ad arg0) {
                                }

                                @Override
                                public void onLoggingImpression(Ad arg0) {

                                }
                            });
                        }
                        // No interstitial: WaitActivity opens at once with URL and LOGO.
                        if (Constant.CO_FULL.equals("off")) {
                            Intent intent = new Intent(StartAppMainActivity.this, WaitActivity.class);
                            intent.putExtra("URL", objAllBean.getStoreUrl());
                            intent.putExtra("LOGO", objAllBean.getStoreImage());
                            startActivity(intent);
                        }
                    } else if (objAllBean.getStoreType().equals("description")) {
                        if (Constant.CO_FULL.equals("admob")) {
                            objAllBean = arrayOfStore.get(position);
                            Constant.STORE_IDD = objAllBean.getStoreId();
                            Constant.STORE_NAMEE = objAllBean.getStoreName();
                            Loaddialog();
                            mInterstitial = new com.google.android.gms.ads.InterstitialAd(StartAppMainActivity.this);
                            mInterstitial.setAdUnitId(Constant.co_admob_intertestial_id);
                            mInterstitial.loadAd(new AdRequest.Builder().build());
                            mInterstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
                                @Override
                                public void onAdLoaded() {
                                    super.onAdLoaded();
                                    dialog.dismiss();
                                    if (mInterstitial.isLoaded()) {
                                        mInterstitial.show();
                                    }
                                }

                                @Override
                                public void onAdClosed() {
                                    Intent intent = new Intent(StartAppMainActivity.this, DetailsActivity.class);
                                    startActivity(intent);
                                }

                                @Override
                                public void onAdFailedToLoad(int i) {
                                    dialog.dismiss();
                                    Intent intent = new Intent(StartAppMainActivity.this, DetailsActivity.class);
                                    startActivity(intent);
                                }
                            });
                        }
                        if (Constant.CO_FULL.equals("startapp")) {
                            StartFullAds();
                            Intent intent = new Intent(StartAppMainActivity.this, DetailsActivity.class);
                            startActivity(intent);
                        }
                        if (Constant.CO_FULL.equals("facebook")) {
                            Loaddialog();
                            interstitialAdfb = new InterstitialAd(StartAppMainActivity.this, Constant.co_fb_intertestial_id);
                            interstitialAdfb.loadAd();
                            AdSettings.addTestDevice("3ef73469-dce8-48e2-aca4-6555c3690d8e");
                            interstitialAdfb.setAdListener(new InterstitialAdListener() {

                                @Override
                                public void onInterstitialDismissed(Ad ad) {
                                    Intent i = new Intent(StartAppMainActivity.this, DetailsActivity.class);
                                    startActivity(i);
                                }

                                @Override
                                public void onError(Ad ad, AdError adError) {
                                    dialog.dismiss();
                                    Toast.makeText(StartAppMainActivity.this, "Error: " + adError.getErrorMessage(),
                                            Toast.LENGTH_LONG).show();
                                    Intent i = new Intent(StartAppMainActivity.this, DetailsActivity.class);
                                    startActivity(i);
                                }

                                @Override
                                public void onAdLoaded(Ad ad) {
                                    dialog.dismiss();
                                    interstitialAdfb.show();
                                }

                                @Override
                                public void onAdClicked(Ad ad) {

                                }

                                @Override
                                public void onInterstitialDisplayed(Ad arg0) {
                                }

                                @Override
                                public void onLoggingImpression(Ad arg0) {

                                }
                            });
                        }
                        if (Constant.CO_FULL.equals("off")) {
                            Intent intent = new Intent(StartAppMainActivity.this, DetailsActivity.class);
                            startActivity(intent);
                        }
                    }
                }
            });
        } else {
            // Non-waiting variant, chosen when waitonoff is anything but "on".
            grid_storelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,
                                        long id) {
                    objAllBean = arrayOfStore.get(position);
                    Constant.STORE_IDD = objAllBean.getStoreId();
                    Constant.STORE_NAMEE = objAllBean.getStoreName();
                    // Opens the store link directly with ACTION_VIEW, with no interstitial and no
                    // WaitActivity.
                    if (objAllBean.getStoreType().equals("url")) {
                        Uri uri = Uri.parse(objAllBean.getStoreUrl());
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    } else if (objAllBean.getStoreType().equals("description")) {
                        // Shows an AdMob interstitial first, then DetailsActivity after close or
                        // failure.
                        if (Constant.CO_FULL.equals("admob")) {
                            objAllBean = arrayOfStore.get(position);
                            Constant.STORE_IDD = objAllBean.getStoreId();
                            Constant.STORE_NAMEE = objAllBean.getStoreName();
                            Loaddialog();
                            mInterstitial = new com.google.android.gms.ads.InterstitialAd(StartAppMainActivity.this);
                            mInterstitial.setAdUnitId(Constant.co_admob_intertestial_id);
                            mInterstitial.loadAd(new AdRequest.Builder().build());
                            mInterstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
                                @Override
                                public void onAdLoaded() {
                                    super.onAdLoaded();
                                    dialog.dismiss();
                                    if (mInterstitial.isLoaded()) {
                                        mInterstitial.show();
                                    }
                                }

                                @Override
                                public void onAdClosed() {
                                    Intent intent = new Intent(StartAppMainActivity.this, DetailsActivity.class);
                                    startActivity(intent);
                                }

                                @Override
                                public void onAdFailedToLoad(int i) {
                                    dialog.dismiss();
                                    Intent intent = new Intent(StartAppMainActivity.this, DetailsActivity.class);
                                    startActivity(intent);
                                }
                            });

                        }
                        // StartApp path: dialog and ad load start, and DetailsActivity opens at
                        // once.
                        if (Constant.CO_FULL.equals("startapp")) {
                            StartFullAds();
                            Intent intent = new Intent(StartAppMainActivity.this, DetailsActivity.class);
                            startActivity(intent);
                        }
                        // Facebook path: DetailsActivity opens after the ad is dismissed or fails
                        // to load.
                        if (Constant.CO_FULL.equals("facebook")) {
                            Loaddialog();
                            interstitialAdfb = new InterstitialAd(StartAppMainActivity.this, Constant.co_fb_intertestial_id);
                            interstitialAdfb.loadAd();
                            AdSettings.addTestDevice("3ef73469-dce8-48e2-aca4-6555c3690d8e");
                            interstitialAdfb.setAdListener(new InterstitialAdListener() {

                                @Override
                                public void onInterstitialDismissed(Ad ad) {
                                    Intent i = new Intent(StartAppMainActivity.this, DetailsActivity.class);
                                    startActivity(i);
                                }

                                @Override
                                public void onError(Ad ad, AdError adError) {
                                    dialog.dismiss();
                                    Toast.makeText(StartAppMainActivity.this, "Error: " + adError.getErrorMessage(),
                                            Toast.LENGTH_LONG).show();
                                    Intent i = new Intent(StartAppMainActivity.this, DetailsActivity.class);
                                    startActivity(i);
                                }

                                @Override
                                public void onAdLoaded(Ad ad) {
                                    dialog.dismiss();
                                    interstitialAdfb.show();
                                }

                                @Override
                                public void onAdClicked(Ad ad) {

                                }

                                @Override
                                public void onInterstitialDisplayed(Ad arg0) {
                                }

                                @Override
                                public void onLoggingImpression(Ad arg0) {

                                }
                            });
                        }
                        // Interstitials off: DetailsActivity opens directly.
                        if (Constant.CO_FULL.equals("off")) {
                            Intent intent = new Intent(StartAppMainActivity.this, DetailsActivity.class);
                            startActivity(intent);
                        }
                    }
                }
            });
        }
    }


    /**
     * Shows the message as a long toast. Callers use it for no-connection and no-data messages.
     */
    public void showToast(String toast) {
        Toast.makeText(StartAppMainActivity.this, toast, Toast.LENGTH_LONG).show();
    }


    /**
     * Inflates R.menu.main; the super call keeps the default return value.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Each handled item returns true to consume the click; unknown ids fall through to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Contact, more-apps and privacy items open links stored as string resources, so
            // changing a link needs no code change.
            case R.id.menu_contactus:
                String contactus = getString(R.string.privacy_contact_us);
                Intent contactusIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(contactus));
                startActivity(contactusIntent);
                return true;
            case R.id.menu_moreapp:
                String moreapp = getString(R.string.more_app_url);
                Intent moreappIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(moreapp));
                startActivity(moreappIntent);
                return true;
            // Consumed with no action of its own.
            case R.id.menu_overflow:
                return true;
            case R.id.menu_privaypolicy:
                String privacyPolicy = getString(R.string.privacy_policy_url);
                Intent privacyPolicyIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(privacyPolicy));
                startActivity(privacyPolicyIntent);
                return true;
            // Tries the Play Store app's market scheme first. If no activity handles it,
            // startActivity throws ActivityNotFoundException and the web store page for the same
            // package opens instead.
            case R.id.menu_rateapp:
                String appName = getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appName)));
                }
                return true;
            // Plain-text share of the share message followed by this app's store page built from
            // getPackageName().
            case R.id.menu_share:
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_msg) + "\n\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                share.setType("text/plain");
                startActivity(share);
                return true;

        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Intercepts the back key to show a dialog instead of leaving, and returning true stops the
     * default back handling. The positive button labelled "Close" finishes the activity. The
     * negative button labelled "Yes" opens the store page and leaves the activity running. Other
     * keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            AlertDialog.Builder builder = new AlertDialog.Builder(
                    StartAppMainActivity.this);
            builder.setTitle(getString(R.string.app_name));
            builder.setIcon(R.mipmap.ic_launcher);
            builder.setMessage("Do You Want to Rate This App?");
            builder.setPositiveButton("Close", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    StartAppMainActivity.this.finish();

                }
            });
            builder.setNegativeButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    // Same market-then-web fallback as the rate menu item.
                    String appName = getPackageName();
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appName)));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appName)));
                    }
                }
            });
            builder.show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Creates a new loading dialog on each call and stores it in dialog, replacing the earlier
     * reference. setCancelable(false) means back presses and outside taps cannot close it, so only
     * an ad callback that calls dismiss removes it.
     */
    public void Loaddialog() {
        dialog = new Dialog(StartAppMainActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the content of R.layout.loading visible over
        // the screen.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.loading);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Adds a StartApp Banner to adLayout; no explicit load call is made here.
     */
    public void StartAppAdsBanner() {
        startAppBanner = new Banner(this);
        adLayout.addView(startAppBanner);
    }

    /**
     * Builds an AdMob smart banner with the downloaded unit id. Size and id are set before loadAd,
     * as the AdMob AdView requires.
     */
    public void AdMob() {
        adViewadmob = new com.google.android.gms.ads.AdView(this);
        adViewadmob.setAdSize(AdSize.SMART_BANNER);
        adViewadmob.setAdUnitId(Constant.co_admob_banner_id);
        adViewadmob.loadAd(new AdRequest.Builder().build());
        adLayout.addView(adViewadmob);
    }

    /**
     * Creates a Facebook banner 50dp high and adds it to adLayout before loading. Load errors are
     * shown to the user as a toast; the other callbacks do nothing.
     */
    public void FbAdsBanner() {
        adView = new AdView(this, Constant.co_fb_banner_id, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        adLayout.addView(adView);
        AdSettings.addTestDevice("9216ade5cf0dfdfc118f3606d0705f81");
        adView.setAdListener(new com.facebook.ads.AdListener() {

            @Override
            public void onError(Ad ad, AdError adError) {
                Toast.makeText(StartAppMainActivity.this, "Error: " + adError.getErrorMessage(),
                        Toast.LENGTH_LONG).show();
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        // loadAd comes last, so the listener is already attached when results arrive.
        adView.loadAd();
    }

    /**
     * Releases the Facebook banner, the AdMob banner and the last Facebook interstitial before
     * super.onDestroy. Each is null unless its network path ran, hence the checks.
     */
    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        if (adViewadmob != null) {
            adViewadmob.destroy();
        }
        if (interstitialAdfb != null) {
            interstitialAdfb.destroy();
        }
        super.onDestroy();
    }

    /**
     * Shows the loading dialog and requests a StartApp ad. Both callbacks dismiss the dialog, and
     * a received ad triggers loadAd() again before showAd(). The method returns at once, so
     * callers that navigate afterwards do so while the request is still pending.
     */
    public void StartFullAds() {
        Loaddialog();
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                dialog.dismiss();
                startAppAd.loadAd();
                startAppAd.showAd();
            }

            @Override
            public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Facebook interstitial with no follow-up navigation: a load error shows a toast, a loaded ad
     * is shown, and dismissal does nothing. The dialog is dismissed on both load outcomes.
     */
    public void FbFullAds() {
        Loaddialog();
        interstitialAdfb = new InterstitialAd(this, Constant.co_fb_intertestial_id);
        interstitialAdfb.loadAd();
        AdSettings.addTestDevice("3ef73469-dce8-48e2-aca4-6555c3690d8e");
        interstitialAdfb.setAdListener(new InterstitialAdListener() {

            @Override
            public void onError(Ad ad, AdError adError) {
                dialog.dismiss();
                Toast.makeText(StartAppMainActivity.this, "Error: " + adError.getErrorMessage(),
                        Toast.LENGTH_LONG).show();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                dialog.dismiss();
                interstitialAdfb.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
    }

    /**
     * Downloads the store listing off the main thread. Back on the main thread, it appends the
     * parsed items to arrayOfStore and binds the grid.
     */
    private class MyTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows the progress bar and hides the grid during the fetch. onPostExecute reverses
            // both, using INVISIBLE so the bar keeps its layout space.
            pbar.setVisibility(View.VISIBLE);
            grid_storelist.setVisibility(View.GONE);

        }

        @Override
        protected String doInBackground(String... params) {
            // params[0] is the listing address passed to execute. The returned string is checked
            // for null or empty in onPostExecute.
            return JsonUtils.getJSONString(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            pbar.setVisibility(View.INVISIBLE);
            grid_storelist.setVisibility(View.VISIBLE);
            // A null or empty body shows the no-data toast and never creates the adapter, leaving
            // the grid empty with no tap handler.
            if (result != null && result.length() != 0) {
                try {
                    JSONObject mainJson = new JSONObject(result);
                    // Each entry needs id, title, image, store_type and store_url, and getString
                    // throws JSONException on a missing key. Example: with three entries where the
                    // second lacks store_url, only the first is added, because the loop stops at
                    // the second.
                    JSONArray jsonArray = mainJson.getJSONArray("store_app");
                    JSONObject objJson = null;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        objJson = jsonArray.getJSONObject(i);
                        ItemStore objItem = new ItemStore();
                        objItem.setStoreId(objJson.getString("id"));
                        objItem.setStoreName(objJson.getString("title"));
                        objItem.setStoreImage(objJson.getString("image"));
                        objItem.setStoreType(objJson.getString("store_type"));
                        objItem.setStoreUrl(objJson.getString("store_url"));
                        // Appends without clearing, so running the task twice would list every
                        // item twice.
                        arrayOfStore.add(objItem);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after the try block, so items parsed before a JSON error are still shown
                // and become tappable.
                setAdapterToListview();
            } else {
                showToast(getString(R.string.nodata_found));
            }
        }
    }

    /**
     * Downloads a configuration, keeps only its waiting_screen flag, then reinstalls the grid tap
     * handler through setAdapterToListviewwait.
     */
    private class WaitTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            return JsonUtils.getJSONString(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result != null && result.length() != 0) {
                try {
                    JSONObject mainJson = new JSONObject(result);
                    JSONArray jsonArray =mainJson.getJSONArray("store_app");
                    JSONObject objJson = null;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        objJson = jsonArray.getJSONObject(i);
                        // Overwritten for every entry, so the last entry wins. For example,
                        // entries with "on" then "off" leave "off".
                        waitonoff=objJson.getString("waiting_screen");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Also runs after a JSON error, with waitonoff holding whatever it had before the
                // failing entry.
                setAdapterToListviewwait();
            } else {
                showToast(getString(R.string.nodata_found));
            }
        }
    }



    /**
     * First network step of the screen: downloads the ad configuration, copies it into static
     * Constant fields, then starts the banner and the store list loading.
     */
    private class MyTaskAds extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            return JsonUtils.getJSONString(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result != null && result.length() != 0) {
                try {
                    JSONObject mainJson = new JSONObject(result);
                    JSONArray jsonArray = mainJson.getJSONArray("store_app");
                    JSONObject objJson = null;
                    // Ad networks and their unit ids come from the server configuration
                    for (int i = 0; i < jsonArray.length(); i++) {
                        objJson = jsonArray.getJSONObject(i);
                        // Every entry overwrites all of these fields, so with several entries the
                        // last one's values stand. With an empty array, the Constant fields keep
                        // their earlier values.
                        Constant.CO_BANNER = objJson.getString("banner_ads");
                        Constant.CO_FULL = objJson.getString("interstitial_ads");
                        Constant.CO_FULL_DETAIL = objJson.getString("detail_interstitial_ads");
                        Constant.CO_WAIT = objJson.getString("waiting_screen");
                        // The JSON key names for the unit ids are taken from Constant fields, not
                        // literals.
                        Constant.co_fb_banner_id = objJson.getString(Constant.fb_banner_id);
                        Constant.co_fb_intertestial_id = objJson.getString(Constant.fb_intertestial_id);
                        Constant.co_fb_intertestial_id_detail = objJson.getString(Constant.fb_intertestial_id_detail);
                        Constant.co_admob_banner_id = objJson.getString(Constant.admob_banner_id);
                        Constant.co_admob_intertestial_id = objJson.getString(Constant.admob_intertestial_id);
                        Constant.co_startapp_app_id = objJson.getString(Constant.startapp_app_id);

                    }
                } catch (JSONException e) {
                    // On a JSON error, fields assigned before the failing key keep their new
                    // values and the rest keep their old ones. Processing still continues below.
                    e.printStackTrace();
                }
                // Second StartApp init, this time with the id taken from the server answer.
                StartAppSDK.init(StartAppMainActivity.this, Constant.co_startapp_app_id, false);
                // Runs even after a JSON error, so the banner choice and the later tap handlers
                // use whatever Constant holds.
                setAdapterToListviewAds();
            } else {
                // With no configuration body, setAdapterToListviewAds never runs, so neither a
                // banner nor the store list is loaded.
                showToast(getString(R.string.nodata_found));
            }
        }
    }

}
