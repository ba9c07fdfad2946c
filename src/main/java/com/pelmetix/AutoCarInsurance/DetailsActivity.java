/*
 * Shows one store's details. The title is first set from the store name kept in Constant. If a
 * network is up, a background task fetches the listing record for Constant.STORE_IDD and fills the
 * title, description and image on the main thread. Nothing arrives through the intent, so both
 * Constant fields must be set before launch. With no network, or with an empty or failed reply,
 * the screen shows only a toast.
 */
package com.pelmetix.AutoCarInsurance;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;
import com.util.Constant;
import com.util.JsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailsActivity extends AppCompatActivity {

    TextView txtTitle;
    TextView txtDescription;
    ImageView imgStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);

        txtTitle = findViewById(R.id.text_title);
        txtDescription = findViewById(R.id.text_description);
        imgStore = findViewById(R.id.image_details);
        // Set at once so the screen has a title before the reply arrives; a title in the reply
        // replaces it.
        txtTitle.setText(Constant.STORE_NAMEE);

        if (JsonUtils.isNetworkAvailable(DetailsActivity.this)) {
            new MyTask().execute("https://api.example/slistings/api.php?store_id=" + Constant.STORE_IDD);
        } else {
            showToast(getString(R.string.connection_msg));
        }
    }

    public void showToast(String msg) {
        Toast.makeText(DetailsActivity.this, msg, Toast.LENGTH_LONG).show();
    }

    @SuppressLint("StaticFieldLeak")
    private class MyTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... strings) {
            return JsonUtils.getJSONString(strings[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // JsonUtils.getJSONString returns null when the fetch fails, so both a failed fetch
            // and an empty body end here with the no-data toast.
            if (null == result || result.length() == 0) {
                showToast(getString(R.string.nodata_found));
            } else {
                try {
                    JSONObject mainJson = new JSONObject(result);
                    JSONArray jsonArray = mainJson.getJSONArray("store_app");
                    JSONObject objJson;
                    // Every element overwrites the same three views, so with several records the
                    // last one stays on screen. An empty array leaves the name set in onCreate in
                    // place.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        objJson = jsonArray.getJSONObject(i);
                        txtTitle.setText(objJson.getString("title"));
                        txtDescription.setText(objJson.getString("description"));
                        Picasso.with(DetailsActivity.this).load(objJson.getString("image")).into(imgStore);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
