/*
 * JUnit rule that starts ListingApiServer before each test and stops it afterwards. It sends every
 * HTTPS connection through the server as a proxy and trusts the server's key store so TLS
 * succeeds. Its static helpers launch an activity, remove the network, and drive the main looper
 * until a condition holds.
 */
package com.pelmetix.AutoCarInsurance;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.GridView;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import api.ListingApiServer;

/** Starts the listing API stand-in on this machine and points the app at it through Java's proxy setting. */
public class ListingApiRule extends ExternalResource {

    public ListingApiServer server;

    @Override
    protected void before() throws Exception {
        server = new ListingApiServer(new File("stubs/api"));
        System.setProperty("https.proxyHost", "127.0.0.1");
        // start(0) returns the port the server listens on, which becomes the proxy port. These
        // system properties are process-wide, so every later HTTPS fetch, including those in
        // JsonUtils, goes through the server, whose recorded requests let tests check the URLs
        // asked for.
        System.setProperty("https.proxyPort", String.valueOf(server.start(0)));
        System.setProperty("javax.net.ssl.trustStore", ListingApiServer.KEY_STORE.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", ListingApiServer.KEY_STORE_PASSWORD);
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Launches a store list activity and waits until its grid has the stores. */
    public static <T extends Activity> T launch(Class<T> launcher) {
        T activity = Robolectric.buildActivity(launcher).setup().get();
        GridView grid = activity.findViewById(R.id.gridcat);
        // Tests whose launch leaves the grid without an adapter, such as no network or no data,
        // build the activity directly, since this wait would time out.
        waitFor(() -> grid.getAdapter() != null);
        return activity;
    }

    /** Takes the device's network away. */
    public static void noNetwork() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    /** Runs the main looper until the condition holds, ten seconds at most. */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            // Each pass advances the main looper's clock by 100 ms and runs whatever became due,
            // such as AsyncTask results and Picasso callbacks. The ten-second deadline is measured
            // in wall-clock time, not looper time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
