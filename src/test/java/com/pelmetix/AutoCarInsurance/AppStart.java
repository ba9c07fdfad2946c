/*
 * Launches either store list screen under Robolectric against the local listing server. It waits
 * until every grid cell is laid out and shows its image, prints what the screen holds, and saves a
 * PNG of the whole window. The system property activity set to StartAppMainActivity picks that
 * screen; any other value, or none, picks MainActivity. The rule in the api field starts the
 * server before start runs and stops it afterwards.
 */
package com.pelmetix.AutoCarInsurance;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.item.ItemStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: Android's part in launching the app, played by Robolectric. Not one of the tests; README's
 * start command runs it: mvn -q test -Dtest=AppStart [-Dactivity=StartAppMainActivity]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Rule
    public ListingApiRule api = new ListingApiRule();

    @Test
    public void start() throws Exception {
        Class<? extends Activity> launcher = "StartAppMainActivity".equals(System.getProperty("activity"))
                ? StartAppMainActivity.class : MainActivity.class;
        Activity activity = ListingApiRule.launch(launcher);
        GridView grid = activity.findViewById(R.id.gridcat);
        // launch only waits for an adapter. This also waits until the grid has a child view for
        // every item and each image view holds a drawable, so the printout and the screenshot see
        // a finished screen; for four stores that means four children and images() returning 4.
        ListingApiRule.waitFor(() -> grid.getChildCount() == grid.getCount() && images(grid) == grid.getCount());

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        LinearLayout adLayout = activity.findViewById(R.id.adview);
        System.out.println("Started " + launcher.getSimpleName());
        System.out.println("Toolbar: " + toolbar.getTitle());
        for (int i = 0; i < adLayout.getChildCount(); i++) {
            System.out.println("Banner in adview: " + adLayout.getChildAt(i).getClass().getName());
        }
        for (int i = 0; i < grid.getChildCount(); i++) {
            ItemStore store = (ItemStore) grid.getAdapter().getItem(i);
            TextView title = grid.getChildAt(i).findViewById(R.id.text_store);
            System.out.println("Store " + store.getStoreId() + ": " + title.getText() + " (" + store.getStoreType()
                    + ", image " + store.getStoreImage() + " shown)");
        }

        View screen = activity.getWindow().getDecorView();
        // Native graphics mode, set on the class, lets draw render real pixels into this bitmap,
        // which is sized to the decor view after layout.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        String file = "target/screen-" + launcher.getSimpleName() + ".png";
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + file);
    }

    /**
     * Counts the laid-out cells whose image view already holds a drawable, meaning their Picasso
     * load has finished.
     */
    private static int images(GridView grid) {
        int shown = 0;
        for (int i = 0; i < grid.getChildCount(); i++) {
            ImageView image = grid.getChildAt(i).findViewById(R.id.image_store);
            shown += image.getDrawable() != null ? 1 : 0;
        }
        return shown;
    }
}
