/*
 * Shows a grid of store entries fetched from a remote JSON endpoint and sends each tap to an
 * external URL, to WaitActivity or to DetailsActivity, sometimes putting a banner and an
 * interstitial ad from AdMob, Audience Network or StartApp in between. Control runs as a chain.
 * onCreate starts MyTaskAds, whose result fills the ad settings in Constant, picks a banner and
 * starts MyTask. MyTask fills arrayOfStore and calls setAdapterToListview, which installs the
 * click handler. The static Constant fields are the state shared between steps, so each step
 * relies on the one before it having written them, and the AD_COUNT field spaces interstitials
 * across every click handler.
 */
package com.pelmetix.AutoCarInsurance;

import android.annotation.SuppressLint;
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
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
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
 * Activity owning the grid, the ad views and three AsyncTask subclasses; the tasks are inner
 * classes that read and write this activity's fields directly, which is why each carries a
 * StaticFieldLeak suppression.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Adapter created by setAdapterToListview over arrayOfStore, with row_item as the cell layout.
     */
    StoreListAdapter objAdapter;
    LinearLayout adLayout;
    Toolbar toolbar;
    /**
     * StartApp banner view; it is assigned only when Constant.CO_BANNER is "startapp".
     */
    Banner startAppBanner;
    /**
     * Backing list for the grid adapter; MyTask appends parsed entries and the click handlers
     * index it by the tapped grid position, so its order must match the order the adapter shows.
     */
    List<ItemStore> arrayOfStore;
    GridView grid_storelist;
    /**
     * Most recently tapped entry; ad callbacks read it after the ad is closed or fails, so it must
     * still hold the tapped item when those callbacks run.
     */
    private ItemStore objAllBean;
    /**
     * Built at field initialisation with this activity as its context, so one instance serves
     * every full-screen request made by StartFullAds.
     */
    private StartAppAd startAppAd = new StartAppAd(this);
    /**
     * Tap counter for interstitials, shared by every provider branch and both entry types; it
     * rises by one per counted tap and drops to zero when it equals the parsed
     * Constant.CO_CLICK_ADS. With "3", taps one and two navigate at once and tap three shows an ad
     * first.
     */
    private int AD_COUNT = 0;
    String[] allArrayCatid;
    String[] allArrayCatname;
    String[] allArrayCatImageurl;
    ArrayList<String> allListCatid;
    ArrayList<String> allListCatName;
    ArrayList<String> allListCatImageUrl;
    String bannerads;
    String fullads;
    /**
     * Read only by setAdapterToListviewwait; WaitTask assigns it from the "waiting_screen" field
     * before calling that method.
     */
    String waitonoff;

    /**
     * Loading dialog shared by all interstitial paths; Loaddialog replaces it on every call, and
     * ad callbacks dismiss whichever instance it holds at that moment.
     */
    Dialog dialog;
    ProgressBar pbar;

    /**
     * Audience Network banner, non-null only after FbAdsBanner ran; onDestroy checks that before
     * releasing it.
     */
    private AdView adView;
    /**
     * Last Audience Network interstitial created by a tap or by FbFullAds; each new one overwrites
     * the reference, and onDestroy releases only the one held here.
     */
    private InterstitialAd interstitialAdfb;
    /**
     * AdMob interstitial created anew for each counted tap; its listener reads this field again to
     * check isLoaded and to show it.
     */
    private com.google.android.gms.ads.InterstitialAd mInterstitial;
    private com.google.android.gms.ads.AdView mAdView;
    /**
     * AdMob banner built in AdMob; like adView it stays null unless that provider was chosen.
     */
    private com.google.android.gms.ads.AdView adViewadmob;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The config request starts before setContentView, but AsyncTask posts onPostExecute to
        // the main thread, which is still busy in onCreate, so the views looked up below exist by
        // the time the result is handled.
        if (JsonUtils.isNetworkAvailable(MainActivity.this)) {
            new MyTaskAds().execute("https://api.example/slistings/api.php?get_app_detail=5");
        } else {
            // Without a connection neither the config nor the listing is requested, so the grid
            // stays empty and no banner is added.
            showToast(getString(R.string.connection_msg));
        }

        // Initialises StartApp with whatever Constant.co_startapp_app_id holds at this point;
        // MyTaskAds calls init again once the fetched id has been stored.
        StartAppSDK.init(this, Constant.co_startapp_app_id, false);
        setContentView(R.layout.activity_main);
        // Called after the SDK init above so the StartApp splash is turned off for this launch.
        StartAppAd.disableSplash();

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.app_name));
        setSupportActionBar(toolbar);

        // setStatusBarColor exists only from API 21, and the window has to draw system bar
        // backgrounds for the chosen colour to appear.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }

        // Container that receives whichever banner setAdapterToListviewAds creates.
        adLayout = findViewById(R.id.adview);

        grid_storelist = findViewById(R.id.gridcat);
        // Created empty here; MyTask fills it once the listing arrives.
        arrayOfStore = new ArrayList<>();

        pbar = findViewById(R.id.progressBar);

        allListCatid = new ArrayList<>();
        allListCatImageUrl = new ArrayList<>();
        allListCatName = new ArrayList<>();
        // The lists were just created empty, so each of these arrays has length zero.
        allArrayCatid = new String[allListCatid.size()];
        allArrayCatname = new String[allListCatName.size()];
        allArrayCatImageurl = new String[allListCatImageUrl.size()];
    }

    /**
     * Runs once MyTaskAds has written the ad settings. It adds at most one banner, because the
     * three checks compare a single value against distinct strings, and then starts the listing
     * fetch. A value such as "off" or anything unmatched adds no banner. CO_BANNER must be
     * non-null, since equals is called on it.
     */
    public void setAdapterToListviewAds() {

        Log.e("tag", String.valueOf(Constant.CO_BANNER));
        Log.e("tag1", String.valueOf(Constant.CO_FULL));

        // Exact, case-sensitive comparison; "AdMob" would match none of the three providers.
        if (Constant.CO_BANNER.equals("admob")) {
            AdMob();
        }

        if (Constant.CO_BANNER.equals("startapp")) {
            StartAppAdsBanner();
        }

        if (Constant.CO_BANNER.equals("facebook")) {
            FbAdsBanner();
        }

        // Connectivity is checked again because time has passed since onCreate; offline, a toast
        // is shown, MyTask never starts and the grid stays empty.
        if (JsonUtils.isNetworkAvailable(MainActivity.this)) {
            new MyTask().execute("https://api.example/slistings/api.php?app_id=5");
        } else {
            showToast(getString(R.string.connection_msg));
        }
    }

    /**
     * Binds arrayOfStore to the grid and installs one of two click handlers chosen by
     * Constant.CO_WAIT. With "on", URL entries go through WaitActivity; otherwise they open
     * directly in an ACTION_VIEW handler. Description entries open DetailsActivity under both
     * handlers, and each navigation may first show an interstitial chosen by Constant.CO_FULL and
     * spaced by AD_COUNT.
     */
    public void setAdapterToListview() {
        objAdapter = new StoreListAdapter(this, R.layout.row_item, arrayOfStore);
        grid_storelist.setAdapter(objAdapter);

        // Any value other than exactly "on" selects the direct-open handler in the else branch.
        if (Constant.CO_WAIT.equals("on")) {

            grid_storelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, final int position, long id) {
                    // The store id and name go into static Constant fields; for description
                    // entries these are the only record of the tap, since DetailsActivity is
                    // started without extras.
                    objAllBean = arrayOfStore.get(position);
                    Constant.STORE_IDD=objAllBean.getStoreId();
                    Constant.STORE_NAMEE=objAllBean.getStoreName();

                    // Entry types other than "url" and "description" match neither check, so such
                    // a tap does nothing.
                    if(objAllBean.getStoreType().equals("url")){//open url

                        // CO_FULL is tested by four independent ifs; a value matching none of
                        // "admob", "startapp", "facebook" or "off" means the tap neither shows an
                        // ad nor navigates.
                        if(Constant.CO_FULL.equals("admob")){
                            AD_COUNT++;
                            // parseInt throws NumberFormatException for a non-numeric
                            // CO_CLICK_ADS; a value of zero or less never equals the counter after
                            // its increment, so this path then shows no interstitial.
                            if (AD_COUNT == Integer.parseInt(Constant.CO_CLICK_ADS)) {
                                AD_COUNT = 0;
                                // The dialog cannot be cancelled and covers the grid, so no second
                                // tap can replace objAllBean while the ad loads.
                                Loaddialog();
                                mInterstitial = new com.google.android.gms.ads.InterstitialAd(MainActivity.this);
                                mInterstitial.setAdUnitId(Constant.co_admob_intertestial_id);
                                AdRequest adRequest = new AdRequest.Builder().build();
                                mInterstitial.loadAd(adRequest);
                                // Every outcome reaches WaitActivity: after the user closes the
                                // ad, or at once if loading fails, so a tap is not lost to an ad
                                // error.
                                mInterstitial.setAdListener(new AdListener() {
                                    @Override
                                    public void onAdLoaded() {
                                        super.onAdLoaded();
                                        dialog.dismiss();
                                        // show is called only on an ad the SDK reports as loaded.
                                        if (mInterstitial.isLoaded()) {
                                            mInterstitial.show();
                                        }
                                    }
                                    @Override
                                    public void onAdClosed() {
                                        Intent intent = new Intent(MainActivity.this, WaitActivity.class);
                                        // WaitActivity receives the target URL and the logo image
                                        // of the tapped entry as the "URL" and "LOGO" extras.
                                        intent.putExtra("URL", objAllBean.getStoreUrl());
                                        intent.putExtra("LOGO", objAllBean.getStoreImage());
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void onAdFailedToLoad(int errorCode) {
                                        dialog.dismiss();
                                        Intent intent = new Intent(MainActivity.this, WaitActivity.class);
                                        intent.putExtra("URL", objAllBean.getStoreUrl());
                                        intent.putExtra("LOGO", objAllBean.getStoreImage());
                                        startActivity(intent);
                                    }
                                });
                            } else {
                                // Taps below the threshold navigate at once with the same two
                                // extras.
                                Intent intent = new Intent(MainActivity.this, WaitActivity.class);
                                intent.putExtra("URL", objAllBean.getStoreUrl());
                                intent.putExtra("LOGO", objAllBean.getStoreImage());
                                startActivity(intent);
                            }
                        }

                        // StartFullAds loads and shows its ad asynchronously while WaitActivity is
                        // started straight away, so this path does not wait for the ad.
                        if(Constant.CO_FULL.equals("startapp")) {
                            AD_COUNT++;
                            if (AD_COUNT == Integer.parseInt(Constant.CO_CLICK_ADS)) {
                                AD_COUNT = 0;
                                StartFullAds();
                                Intent intent = new Intent(MainActivity.this, WaitActivity.class);
                                intent.putExtra("URL", objAllBean.getStoreUrl());
                                intent.putExtra("LOGO", objAllBean.getStoreImage());
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(MainActivity.this, WaitActivity.class);
                                intent.putExtra("URL", objAllBean.getStoreUrl());
                                intent.putExtra("LOGO", objAllBean.getStoreImage());
                                startActivity(intent);
                            }
                        }

                        if(Constant.CO_FULL.equals("facebook")){
                            AD_COUNT++;
                            if (AD_COUNT == Integer.parseInt(Constant.CO_CLICK_ADS)) {
                                AD_COUNT = 0;
                                Loaddialog();
                                // A new interstitial is created for each counted tap and stored in
                                // interstitialAdfb, so onDestroy can release the latest one.
                                interstitialAdfb = new InterstitialAd(MainActivity.this, Constant.co_fb_intertestial_id);
                                interstitialAdfb.loadAd();

                                AdSettings.addTestDevice("3ef73469-dce8-48e2-aca4-6555c3690d8e");
                                interstitialAdfb.setAdListener(new InterstitialAdListener() {
                                    @Override
                                    public void onInterstitialDisplayed(Ad ad) {
                                    }
                                    @Override
                                    public void onInterstitialDismissed(Ad ad) {
                                        Intent intent = new Intent(MainActivity.this, WaitActivity.class);
                                        intent.putExtra("URL", objAllBean.getStoreUrl());
                                        intent.putExtra("LOGO", objAllBean.getStoreImage());
                                        startActivity(intent);
                                    }
                                    @Override
                                    public void onError(Ad ad, AdError adError) {
                                        dialog.dismiss();
                                        Toast.makeText(MainActivity.this, "Error: " + adError.getErrorMessage(), Toast.LENGTH_LONG).show();

                                        Intent intent = new Intent(MainActivity.this, WaitActivity.class);
                                        intent.putExtra("URL", objAllBean.getStoreUrl());
                                        intent.putExtra("LOGO", objAllBean.getStoreImage());
                                        startActivity(intent);
                                    }
                                    @Override
                                    public void onAdLoaded(Ad ad) {
                                        // The loading dialog is dismissed before the ad is shown;
                                        // this callback and onError are the only ones here that
                                        // dismiss it.
                                        dialog.dismiss();
                                        interstitialAdfb.show();
                                    }
                                    @Override
                                    public void onAdClicked(Ad ad) {
                                    }
                                    @Override
                                    public void onLoggingImpression(Ad ad) {
                                    }
                                });
                            } else {
                                Intent intent = new Intent(MainActivity.this, WaitActivity.class);
                                intent.putExtra("URL", objAllBean.getStoreUrl());
                                intent.putExtra("LOGO", objAllBean.getStoreImage());
                                startActivity(intent);
                            }
                        }
                        // With interstitials off, AD_COUNT is left unchanged and the tap navigates
                        // directly.
                        if(Constant.CO_FULL.equals("off")){
                            Intent intent = new Intent(MainActivity.this, WaitActivity.class);
                            intent.putExtra("URL", objAllBean.getStoreUrl());
                            intent.putExtra("LOGO", objAllBean.getStoreImage());
                            startActivity(intent);
                        }

                    }else if(objAllBean.getStoreType().equals("description")){ //open description

                        // For description entries the target is DetailsActivity, started with no
                        // extras, after the same kind of ad gating as URL entries.
                        if(Constant.CO_FULL.equals("admob")){
                            objAllBean = arrayOfStore.get(position);
                            Constant.STORE_IDD=objAllBean.getStoreId();
                            Constant.STORE_NAMEE=objAllBean.getStoreName();

                        AD_COUNT++;
                        // This is the same AD_COUNT that URL taps use, so the threshold counts
                        // both types together. With "2", a URL tap followed by a description tap
                        // shows the ad on the description tap.
                        if (AD_COUNT == Integer.parseInt(Constant.CO_CLICK_ADS)) {
                        AD_COUNT = 0;
                        Loaddialog();
                        mInterstitial = new com.google.android.gms.ads.InterstitialAd(MainActivity.this);
                        mInterstitial.setAdUnitId(Constant.co_admob_intertestial_id);
                        AdRequest adRequest = new AdRequest.Builder().build();
                        mInterstitial.loadAd(adRequest);
                        mInterstitial.setAdListener(new AdListener() {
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
                                // Reached only after the user closes the ad; onAdFailedToLoad
                                // below opens the same screen straight after a failure.
                                Intent intent = new Intent(MainActivity.this, DetailsActivity.class);
                                startActivity(intent);
                            }

                            @Override
                            public void onAdFailedToLoad(int errorCode) {
                                dialog.dismiss();
                                Intent intent = new Intent(MainActivity.this, DetailsActivity.class);
                                startActivity(intent);
                            }
                        });
                    } else {
                        Intent intent = new Intent(MainActivity.this, DetailsActivity.class);
                        startActivity(intent);
                    }
                }

                // No loading dialog is handled here; StartFullAds shows and dismisses its own
                // before the ad arrives.
                if(Constant.CO_FULL.equals("startapp")){
                    AD_COUNT++;
                    if (AD_COUNT == Integer.parseInt(Constant.CO_CLICK_ADS)) {
                        AD_COUNT = 0;
                        StartFullAds();

                        Intent intent = new Intent(MainActivity.this, DetailsActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(MainActivity.this, DetailsActivity.class);
                        startActivity(intent);
                    }
                }

                // Same load-then-show flow as the URL branch, ending in DetailsActivity from both
                // onInterstitialDismissed and onError.
                if(Constant.CO_FULL.equals("facebook")){
                    AD_COUNT++;
                    if (AD_COUNT == Integer.parseInt(Constant.CO_CLICK_ADS)) {
                        AD_COUNT = 0;
                        Loaddialog();
                        interstitialAdfb = new InterstitialAd(MainActivity.this, Constant.co_fb_intertestial_id);
                        interstitialAdfb.loadAd();

                        AdSettings.addTestDevice("3ef73469-dce8-48e2-aca4-6555c3690d8e");
                        interstitialAdfb.setAdListener(new InterstitialAdListener() {
                            @Override
                            public void onInterstitialDisplayed(Ad ad) {
                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                // Details open only once the user has dismissed the interstitial.
                                Intent intent = new Intent(MainActivity.this, DetailsActivity.class);
                                startActivity(intent);
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {
                                dialog.dismiss();
                                Toast.makeText(MainActivity.this, "Error: " + adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                                Intent intent = new Intent(MainActivity.this, DetailsActivity.class);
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
                            public void onLoggingImpression(Ad ad) {
                            }
                        });
                    } else {
                        Intent intent = new Intent(MainActivity.this, DetailsActivity.class);
                        startActivity(intent);
                    }
                }

                // No ad and no change to the counter.
                if(Constant.CO_FULL.equals("off")){
                    Intent intent = new Intent(MainActivity.this, DetailsActivity.class);
                    startActivity(intent);
                }
            }
        }
    });
} else {
            // Direct-open handler, used when CO_WAIT is not "on".
            grid_storelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            objAllBean = arrayOfStore.get(position);
            Constant.STORE_IDD=objAllBean.getStoreId();
            Constant.STORE_NAMEE=objAllBean.getStoreName();

            // URL entries here skip ads and counting altogether.
            if(objAllBean.getStoreType().equals("url")){//open url

            // The stored URL string is passed as-is to whichever app handles ACTION_VIEW for it.
            Uri uri = Uri.parse(objAllBean.getStoreUrl());
            startActivity(new Intent(Intent.ACTION_VIEW, uri));

            }else if(objAllBean.getStoreType().equals("description")){ //open description

            // Description taps follow the same ad rules as in the CO_WAIT "on" handler, and
            // AD_COUNT keeps its value across both handlers.
            if(Constant.CO_FULL.equals("admob")){
            objAllBean = arrayOfStore.get(position);
            Constant.STORE_IDD=objAllBean.getStoreId();
            Constant.STORE_NAMEE=objAllBean.getStoreName();

            AD_COUNT++;
            if (AD_COUNT == Integer.parseInt(Constant.CO_CLICK_ADS)) {
            AD_COUNT = 0;
            Loaddialog();
            mInterstitial = new com.google.android.gms.ads.InterstitialAd(MainActivity.this);
            mInterstitial.setAdUnitId(Constant.co_admob_intertestial_id);
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitial.loadAd(adRequest);
            // The same three callbacks as the other AdMob paths: show on load, then open details
            // when the ad is closed or when loading fails.
            mInterstitial.setAdListener(new AdListener() {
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
        Intent intent = new Intent(MainActivity.this, DetailsActivity.class);
        startActivity(intent);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        dialog.dismiss();
        Intent intent = new Intent(MainActivity.this, DetailsActivity.class);
        startActivity(intent);
    }
});
        } else {
        Intent intent = new Intent(MainActivity.this, DetailsActivity.class);
        startActivity(intent);
        }
        }

        // StartApp ads on this path are counted, unlike in setAdapterToListviewwait, where one is
        // requested on every tap.
        if(Constant.CO_FULL.equals("startapp")){
        AD_COUNT++;
        if (AD_COUNT == Integer.parseInt(Constant.CO_CLICK_ADS)) {
        AD_COUNT = 0;
        StartFullAds();
        Intent intent = new Intent(MainActivity.this, DetailsActivity.class);
        startActivity(intent);
        } else {
        Intent intent = new Intent(MainActivity.this, DetailsActivity.class);
        startActivity(intent);
        }
        }

        // Audience Network path for description entries; it shares the counter with the AdMob and
        // StartApp paths above.
        if(Constant.CO_FULL.equals("facebook")){
        AD_COUNT++;
        if (AD_COUNT == Integer.parseInt(Constant.CO_CLICK_ADS)) {
        AD_COUNT = 0;
        Loaddialog();
        interstitialAdfb = new InterstitialAd(MainActivity.this, Constant.co_fb_intertestial_id);
        interstitialAdfb.loadAd();

        AdSettings.addTestDevice("3ef73469-dce8-48e2-aca4-6555c3690d8e");
        interstitialAdfb.setAdListener(new InterstitialAdListener() {
        @Override
        public void onInterstitialDisplayed(Ad ad) {
        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
        Intent intent = new Intent(MainActivity.this, DetailsActivity.class);
        startActivity(intent);
        }

        @Override
        public void onError(Ad ad, AdError adError) {
        // The non-cancelable dialog is dismissed before the error toast so the screen is freed
        // even when no ad arrives.
        dialog.dismiss();
        Toast.makeText(MainActivity.this, "Error: " + adError.getErrorMessage(), Toast.LENGTH_LONG).show();
        Intent intent = new Intent(MainActivity.this, DetailsActivity.class);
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
        public void onLoggingImpression(Ad ad) {
        }
        });
        } else {
        Intent intent = new Intent(MainActivity.this, DetailsActivity.class);
        startActivity(intent);
        }
        }

        // Interstitials disabled: straight to details.
        if(Constant.CO_FULL.equals("off")){
        Intent intent = new Intent(MainActivity.this, DetailsActivity.class);
        startActivity(intent);
        }
        }
        }
        });
        }

    }

    /**
     * Replaces only the grid's click listener and decides by waitonoff instead of
     * Constant.CO_WAIT; the cells come from whatever adapter the grid already has, set by
     * setAdapterToListview. WaitTask calls this after assigning waitonoff, and that field must be
     * non-null here.
     */
    public void setAdapterToListviewwait() {

        // Same split as in setAdapterToListview: "on" routes URL entries through WaitActivity,
        // anything else opens them directly.
        if (waitonoff.equals("on")) {

            grid_storelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, final int position, long id) {
                    objAllBean = arrayOfStore.get(position);
                    Constant.STORE_IDD=objAllBean.getStoreId();
                    Constant.STORE_NAMEE=objAllBean.getStoreName();

                    // Entry types other than "url" and "description" are ignored, as in the other
                    // handlers.
                    if(objAllBean.getStoreType().equals("url")){//open url

                        if(Constant.CO_FULL.equals("admob")){
                            AD_COUNT++;
                            // AdMob taps here advance the same shared counter and reset it on
                            // reaching Constant.CO_CLICK_ADS.
                            if (AD_COUNT == Integer.parseInt(Constant.CO_CLICK_ADS)) {
                                AD_COUNT = 0;
                                Loaddialog();
                                mInterstitial = new com.google.android.gms.ads.InterstitialAd(MainActivity.this);
                                mInterstitial.setAdUnitId(Constant.co_admob_intertestial_id);
                                AdRequest adRequest = new AdRequest.Builder().build();
                                mInterstitial.loadAd(adRequest);
                                // Whether the ad closes or fails, the tapped entry's URL and logo
                                // reach WaitActivity from objAllBean.
                                mInterstitial.setAdListener(new AdListener() {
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
                                        Intent intent = new Intent(MainActivity.this, WaitActivity.class);
                                        intent.putExtra("URL", objAllBean.getStoreUrl());
                                        intent.putExtra("LOGO", objAllBean.getStoreImage());
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void onAdFailedToLoad(int errorCode) {
                                        dialog.dismiss();
                                        Intent intent = new Intent(MainActivity.this, WaitActivity.class);
                                        intent.putExtra("URL", objAllBean.getStoreUrl());
                                        intent.putExtra("LOGO", objAllBean.getStoreImage());
                                        startActivity(intent);
                                    }
                                });
                            } else {
                                Intent intent = new Intent(MainActivity.this, WaitActivity.class);
                                intent.putExtra("URL", objAllBean.getStoreUrl());
                                intent.putExtra("LOGO", objAllBean.getStoreImage());
                                startActivity(intent);
                            }
                        }

                        // On this path StartApp does not touch AD_COUNT: every URL tap requests a
                        // full-screen ad and immediately opens WaitActivity.
                        if(Constant.CO_FULL.equals("startapp")) {
                            StartFullAds();
                            Intent intent = new Intent(MainActivity.this, WaitActivity.class);
                            intent.putExtra("URL", objAllBean.getStoreUrl());
                            intent.putExtra("LOGO", objAllBean.getStoreImage());
                            startActivity(intent);
                        }

                        // Audience Network and AdMob still go through the counter, so the ad rate
                        // here depends on which provider CO_FULL names.
                        if(Constant.CO_FULL.equals("facebook")){
                            AD_COUNT++;
                            if (AD_COUNT == Integer.parseInt(Constant.CO_CLICK_ADS)) {
                                AD_COUNT = 0;
                                Loaddialog();
                                interstitialAdfb = new InterstitialAd(MainActivity.this, Constant.co_fb_intertestial_id);
                                interstitialAdfb.loadAd();

                                AdSettings.addTestDevice("3ef73469-dce8-48e2-aca4-6555c3690d8e");
                                interstitialAdfb.setAdListener(new InterstitialAdListener() {
                                    @Override
                                    public void onInterstitialDisplayed(Ad ad) {
                                    }
                                    @Override
                                    public void onInterstitialDismissed(Ad ad) {
                                        Intent intent = new Intent(MainActivity.this, WaitActivity.class);
                                        intent.putExtra("URL", objAllBean.getStoreUrl());
                                        intent.putExtra("LOGO", objAllBean.getStoreImage());
                                        startActivity(intent);
                                    }
                                    @Override
                                    public void onError(Ad ad, AdError adError) {
                                        // Dismissing here is required because onAdLoaded, the
                                        // other dismissal point, never runs after an error.
                                        dialog.dismiss();
                                        Toast.makeText(MainActivity.this, "Error: " + adError.getErrorMessage(), Toast.LENGTH_LONG).show();

                                        Intent intent = new Intent(MainActivity.this, WaitActivity.class);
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
                                    public void onLoggingImpression(Ad ad) {
                                    }
                                });
                            } else {
                                Intent intent = new Intent(MainActivity.this, WaitActivity.class);
                                intent.putExtra("URL", objAllBean.getStoreUrl());
                                intent.putExtra("LOGO", objAllBean.getStoreImage());
                                startActivity(intent);
                            }
                        }
                        // No interstitial; the counter keeps its value for the next counted tap.
                        if(Constant.CO_FULL.equals("off")){
                            Intent intent = new Intent(MainActivity.this, WaitActivity.class);
                            intent.putExtra("URL", objAllBean.getStoreUrl());
                            intent.putExtra("LOGO", objAllBean.getStoreImage());
                            startActivity(intent);
                        }

                    }else if(objAllBean.getStoreType().equals("description")){ //open description

                        // Description entries under this handler use the same counting rules for
                        // AdMob as URL entries.
                        if(Constant.CO_FULL.equals("admob")){
                            objAllBean = arrayOfStore.get(position);
                            Constant.STORE_IDD=objAllBean.getStoreId();
                            Constant.STORE_NAMEE=objAllBean.getStoreName();

                            AD_COUNT++;
                            if (AD_COUNT == Integer.parseInt(Constant.CO_CLICK_ADS)) {
                                AD_COUNT = 0;
                                Loaddialog();
                                mInterstitial = new com.google.android.gms.ads.InterstitialAd(MainActivity.this);
                                mInterstitial.setAdUnitId(Constant.co_admob_intertestial_id);
                                AdRequest adRequest = new AdRequest.Builder().build();
                                mInterstitial.loadAd(adRequest);
                                mInterstitial.setAdListener(new AdListener() {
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
                                        Intent intent = new Intent(MainActivity.this, DetailsActivity.class);
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void onAdFailedToLoad(int errorCode) {
                                        dialog.dismiss();
                                        Intent intent = new Intent(MainActivity.this, DetailsActivity.class);
                                        startActivity(intent);
                                    }
                                });
                            } else {
                                Intent intent = new Intent(MainActivity.this, DetailsActivity.class);
                                startActivity(intent);
                            }
                        }

                        // As for URL entries, StartApp is requested on every description tap
                        // without counting.
                        if(Constant.CO_FULL.equals("startapp")){
                            StartFullAds();
                            Intent intent = new Intent(MainActivity.this, DetailsActivity.class);
                            startActivity(intent);
                        }

                        // Counted Audience Network interstitial before DetailsActivity, with the
                        // same callbacks as the other description paths.
                        if(Constant.CO_FULL.equals("facebook")){
                            AD_COUNT++;
                            if (AD_COUNT == Integer.parseInt(Constant.CO_CLICK_ADS)) {
                                AD_COUNT = 0;
                                Loaddialog();
                                interstitialAdfb = new InterstitialAd(MainActivity.this, Constant.co_fb_intertestial_id);
                                interstitialAdfb.loadAd();

                                AdSettings.addTestDevice("3ef73469-dce8-48e2-aca4-6555c3690d8e");
                                interstitialAdfb.setAdListener(new InterstitialAdListener() {
                                    @Override
                                    public void onInterstitialDisplayed(Ad ad) {
                                    }

                                    @Override
                                    public void onInterstitialDismissed(Ad ad) {
                                        Intent intent = new Intent(MainActivity.this, DetailsActivity.class);
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void onError(Ad ad, AdError adError) {
                                        dialog.dismiss();
                                        Toast.makeText(MainActivity.this, "Error: " + adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                                        Intent intent = new Intent(MainActivity.this, DetailsActivity.class);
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
                                    public void onLoggingImpression(Ad ad) {
                                    }
                                });
                            } else {
                                Intent intent = new Intent(MainActivity.this, DetailsActivity.class);
                                startActivity(intent);
                            }
                        }

                        // Interstitials off: details open immediately.
                        if(Constant.CO_FULL.equals("off")){
                            Intent intent = new Intent(MainActivity.this, DetailsActivity.class);
                            startActivity(intent);
                        }
                    }
                }
            });
        } else {
            // When waitonoff is not "on", URL taps open externally without ads.
            grid_storelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    objAllBean = arrayOfStore.get(position);
                    Constant.STORE_IDD=objAllBean.getStoreId();
                    Constant.STORE_NAMEE=objAllBean.getStoreName();

                    if(objAllBean.getStoreType().equals("url")){//open url

                        // The URL from the listing is parsed and handed to the system viewer, with
                        // no interstitial and no counting.
                        Uri uri = Uri.parse(objAllBean.getStoreUrl());
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));

                    }else if(objAllBean.getStoreType().equals("description")){ //open description

                        // Description taps keep the AdMob counting used elsewhere.
                        if(Constant.CO_FULL.equals("admob")){
                            objAllBean = arrayOfStore.get(position);
                            Constant.STORE_IDD=objAllBean.getStoreId();
                            Constant.STORE_NAMEE=objAllBean.getStoreName();

                            AD_COUNT++;
                            if (AD_COUNT == Integer.parseInt(Constant.CO_CLICK_ADS)) {
                                AD_COUNT = 0;
                                Loaddialog();
                                mInterstitial = new com.google.android.gms.ads.InterstitialAd(MainActivity.this);
                                mInterstitial.setAdUnitId(Constant.co_admob_intertestial_id);
                                AdRequest adRequest = new AdRequest.Builder().build();
                                mInterstitial.loadAd(adRequest);
                                mInterstitial.setAdListener(new AdListener() {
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
                                        Intent intent = new Intent(MainActivity.this, DetailsActivity.class);
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void onAdFailedToLoad(int errorCode) {
                                        dialog.dismiss();
                                        Intent intent = new Intent(MainActivity.this, DetailsActivity.class);
                                        startActivity(intent);
                                    }
                                });
                            } else {
                                Intent intent = new Intent(MainActivity.this, DetailsActivity.class);
                                startActivity(intent);
                            }
                        }

                        // Full-screen StartApp request on every description tap, followed at once
                        // by DetailsActivity.
                        if(Constant.CO_FULL.equals("startapp")){
                            StartFullAds();
                            Intent intent = new Intent(MainActivity.this, DetailsActivity.class);
                            startActivity(intent);
                        }

                        // Counted Audience Network interstitial; both dismissal and error lead to
                        // DetailsActivity.
                        if(Constant.CO_FULL.equals("facebook")){
                            AD_COUNT++;
                            if (AD_COUNT == Integer.parseInt(Constant.CO_CLICK_ADS)) {
                                AD_COUNT = 0;
                                Loaddialog();
                                interstitialAdfb = new InterstitialAd(MainActivity.this, Constant.co_fb_intertestial_id);
                                interstitialAdfb.loadAd();

                                AdSettings.addTestDevice("3ef73469-dce8-48e2-aca4-6555c3690d8e");
                                interstitialAdfb.setAdListener(new InterstitialAdListener() {
                                    @Override
                                    public void onInterstitialDisplayed(Ad ad) {
                                    }

                                    @Override
                                    public void onInterstitialDismissed(Ad ad) {
                                        Intent intent = new Intent(MainActivity.this, DetailsActivity.class);
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void onError(Ad ad, AdError adError) {
                                        dialog.dismiss();
                                        Toast.makeText(MainActivity.this, "Error: " + adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                                        Intent intent = new Intent(MainActivity.this, DetailsActivity.class);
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
                                    public void onLoggingImpression(Ad ad) {
                                    }
                                });
                            } else {
                                Intent intent = new Intent(MainActivity.this, DetailsActivity.class);
                                startActivity(intent);
                            }
                        }

                        // No ad configured; open details directly.
                        if(Constant.CO_FULL.equals("off")){
                            Intent intent = new Intent(MainActivity.this, DetailsActivity.class);
                            startActivity(intent);
                        }
                    }
                }
            });
        }
    }

    /**
     * Long toast tied to this activity, used for the connectivity and empty-response messages.
     */
    public void showToast(String msg) {
        Toast.makeText(MainActivity.this, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Inflates the main menu and then lets the superclass add its own entries.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Each handled item returns true so the framework stops dispatching it; unknown ids go to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_moreapp:
                // Target address comes from string resources and opens in whatever app handles
                // ACTION_VIEW.
                Intent moreappIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.more_app_url)));
                startActivity(moreappIntent);
                return true;
            case R.id.menu_share:
                // Plain-text share through ACTION_SEND; the text is the share message followed by
                // this app's store listing address, built from the package name.
                Intent message = new Intent();
                message.setAction(Intent.ACTION_SEND);
                message.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_msg) + "\n\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                message.setType("text/plain");
                startActivity(message);
                return true;
            case R.id.menu_rateapp:
                final String appName = getPackageName();
                // The market scheme opens the store app directly; if no app handles it,
                // ActivityNotFoundException sends the user to the web listing instead.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appName)));
                }
                return true;
            // Consumed without any action.
            case R.id.menu_overflow:
                return true;
            case R.id.menu_contactus:
                Intent contactusIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_contact_us)));
                startActivity(contactusIntent);
                return true;
            case R.id.menu_privaypolicy:
                Intent privacyPolicyIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_policy_url)));
                startActivity(privacyPolicyIntent);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Intercepts back; returning true skips the default handling, so the activity closes only
     * through the dialog's "Close" button.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.app_name));
            builder.setIcon(R.mipmap.ic_launcher);
            builder.setMessage("Do You Want to Rate This App?");
            // The positive button, labelled "Close", finishes the activity; the negative one,
            // labelled "Yes", opens the store listing.
            builder.setPositiveButton("Close",new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            builder.setNegativeButton("Yes",new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    final String appName = getPackageName();
                    // Same market-scheme attempt with web fallback as the rate-app menu item.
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
     * Fetches the store listing on a background thread and fills arrayOfStore on the main thread,
     * then binds the grid.
     */
    @SuppressLint("StaticFieldLeak")
    private class MyTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress bar replaces the grid while the request is in flight.
            pbar.setVisibility(View.VISIBLE);
            grid_storelist.setVisibility(View.GONE);
        }

        @Override
        protected String doInBackground(String... strings) {
            // Only the first argument is used; the request runs off the main thread.
            return JsonUtils.getJSONString(strings[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Visibility is restored before the result is checked, so the spinner also disappears
            // when the response is empty.
            pbar.setVisibility(View.INVISIBLE);
            grid_storelist.setVisibility(View.VISIBLE);

            // A null or empty response only raises a toast; the adapter is never set and no click
            // handler is installed.
            if (null == result || result.length() == 0) {
                showToast(getString(R.string.nodata_found));
            } else {
                try {
                    JSONObject mainJson = new JSONObject(result);
                    // Expects a top-level object with a "store_app" array whose elements each
                    // supply id, title, image, store_type and store_url as strings.
                    JSONArray jsonArray = mainJson.getJSONArray("store_app");
                    JSONObject objJson;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        objJson = jsonArray.getJSONObject(i);

                        ItemStore objItem = new ItemStore();
                        objItem.setStoreId(objJson.getString("id"));
                        objItem.setStoreName(objJson.getString("title"));
                        objItem.setStoreImage(objJson.getString("image"));
                        objItem.setStoreType(objJson.getString("store_type"));
                        objItem.setStoreUrl(objJson.getString("store_url"));
                        // Entries are appended without clearing the list, so a second run would
                        // add to the existing entries.
                        arrayOfStore.add(objItem);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after the loop even after a parse error, so any entries parsed so far are
                // still shown.
                setAdapterToListview();
            }
        }
    }

    /**
     * Fetches the app configuration and writes it into static Constant fields that every later ad
     * decision reads, then moves the chain on to banners and the listing.
     */
    @SuppressLint("StaticFieldLeak")
    private class MyTaskAds extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... strings) {
            // Background fetch of the config address passed from onCreate.
            return JsonUtils.getJSONString(strings[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // On an empty response no banner is added and the listing is never requested.
            if (null == result || result.length() == 0) {
                showToast(getString(R.string.nodata_found));
            } else {
                try {
                    JSONObject mainJson = new JSONObject(result);
                    JSONArray jsonArray = mainJson.getJSONArray("store_app");
                    JSONObject objJson;
                    // Every element overwrites the same Constant fields, so the last element wins:
                    // with two elements, the second one's banner_ads is kept.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        objJson = jsonArray.getJSONObject(i);

                        Constant.CO_BANNER = objJson.getString("banner_ads");
                        Constant.CO_FULL = objJson.getString("interstitial_ads");
                        Constant.CO_FULL_DETAIL = objJson.getString("detail_interstitial_ads");
                        Constant.CO_WAIT = objJson.getString("waiting_screen");
                        // Kept as a string here; the click handlers parse it with Integer.parseInt
                        // on each counted tap.
                        Constant.CO_CLICK_ADS = objJson.getString("no_of_click");
                        Constant.CO_DETAIL_CLICK_ADS = objJson.getString("detail_click");

                        // These key names come from Constant rather than being written inline.
                        Constant.co_fb_banner_id = objJson.getString(Constant.fb_banner_id);
                        Constant.co_fb_intertestial_id = objJson.getString(Constant.fb_intertestial_id);
                        Constant.co_fb_intertestial_id_detail = objJson.getString(Constant.fb_intertestial_id_detail);

                        Constant.co_admob_banner_id = objJson.getString(Constant.admob_banner_id);
                        Constant.co_admob_intertestial_id = objJson.getString(Constant.admob_intertestial_id);

                        Constant.co_startapp_app_id = objJson.getString(Constant.startapp_app_id);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Re-initialises StartApp with the fetched app id before any StartApp banner or
                // interstitial is created.
                StartAppSDK.init(MainActivity.this, Constant.co_startapp_app_id, false);
                setAdapterToListviewAds();
            }
        }
    }

    /**
     * Same fetch and parse pattern, but reads only "waiting_screen" into waitonoff and then
     * installs the handler from setAdapterToListviewwait.
     */
    @SuppressLint("StaticFieldLeak")
    private class WaitTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            return JsonUtils.getJSONString(strings[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (null == result || result.length() == 0) {
                showToast(getString(R.string.nodata_found));
            } else {
                try {
                    JSONObject mainJson = new JSONObject(result);
                    JSONArray jsonArray = mainJson.getJSONArray("store_app");
                    JSONObject objJson;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        objJson = jsonArray.getJSONObject(i);

                        // As in MyTaskAds, the last array element decides the value.
                        waitonoff= objJson.getString("waiting_screen");

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Called after the loop whether or not parsing succeeded.
                setAdapterToListviewwait();
            }
        }
    }

    /**
     * Shows a title-less loading dialog with a transparent window background and stores it in the
     * dialog field. It cannot be cancelled, so the back key leaves it up; only the ad callbacks
     * dismiss it.
     */
    public void Loaddialog() {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Available right after construction; the transparent drawable leaves only the loading
        // layout visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.loading);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Adds a new StartApp banner to adLayout; no listener is attached, so load failures are not
     * reported here.
     */
    public void StartAppAdsBanner() {
        //        Start App ads
        startAppBanner = new Banner(this);
        adLayout.addView(startAppBanner);
    }

    /**
     * Builds an AdMob smart banner with the fetched unit id, requests an ad and adds the view to
     * adLayout; the ad fills the view once it loads.
     */
    public void AdMob() {

        //        Admob ads
        adViewadmob = new com.google.android.gms.ads.AdView(this);
        // SMART_BANNER lets the SDK size the banner to the screen width.
        adViewadmob.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
        adViewadmob.setAdUnitId(Constant.co_admob_banner_id);
        AdRequest adRequest = new AdRequest.Builder().build();
        adViewadmob.loadAd(adRequest);
        adLayout.addView(adViewadmob);
    }

    /**
     * Adds a 50dp Audience Network banner to adLayout and attaches the listener before loadAd, so
     * load errors raise a toast.
     */
    public void FbAdsBanner() {

        //        Facebook ads
        adView = new AdView(this, Constant.co_fb_banner_id, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        adLayout.addView(adView);

        AdSettings.addTestDevice("9216ade5cf0dfdfc118f3606d0705f81");
        adView.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Toast.makeText(MainActivity.this, "Error: " + adError.getErrorMessage(), Toast.LENGTH_LONG).show();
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
        adView.loadAd();
    }

    /**
     * Releases the ad objects that exist; each reference is set only when its provider was used,
     * hence the null checks. The superclass is called last.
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
     * Shows the loading dialog and requests a StartApp interstitial. On receipt it dismisses the
     * dialog and shows the ad; on failure it only dismisses, because callers have already
     * navigated.
     */
    public void StartFullAds() {

        Loaddialog();

        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                dialog.dismiss();
                // Another load is requested on the same instance just before showAd is called.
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
     * Loads and shows an Audience Network interstitial with the loading dialog in front. Unlike
     * the inline click paths, dismissal starts no activity, so the user returns to this screen.
     */
    public void FbFullAds() {

        Loaddialog();

        interstitialAdfb = new InterstitialAd(MainActivity.this, Constant.co_fb_intertestial_id);
        interstitialAdfb.loadAd();

        AdSettings.addTestDevice("3ef73469-dce8-48e2-aca4-6555c3690d8e");
        interstitialAdfb.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                dialog.dismiss();
                Toast.makeText(MainActivity.this, "Error: " + adError.getErrorMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Dismisses the dialog before showing the loaded ad, as the other interstitial
                // paths do.
                dialog.dismiss();
                interstitialAdfb.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
    }
}
