/*
 * Shows a logo for three seconds, then opens a link with a view intent and closes itself. The link
 * and the logo address arrive as the URL and LOGO intent extras.
 */
package com.pelmetix.AutoCarInsurance;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;

public class WaitActivity extends AppCompatActivity {

    private static final int WAIT_TIME = 3000;

    String url;
    String logo;
    ImageView imgLogo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait);

        url = getIntent().getStringExtra("URL");
        logo = getIntent().getStringExtra("LOGO");

        imgLogo = findViewById(R.id.image_logo);
        Picasso.with(WaitActivity.this).load(logo).into(imgLogo);

        // The runnable runs on the main looper after WAIT_TIME milliseconds. Calling finish()
        // after startActivity removes this screen, so going back from the opened link does not
        // show it again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                finish();
            }
        }, WAIT_TIME);
    }
}
