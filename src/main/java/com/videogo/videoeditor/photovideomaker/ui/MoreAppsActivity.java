/*
 * Shows a list of apps fetched over HTTP. onCreate prepares the recycler view and starts
 * FetchAppsTask. The task clears the static apps list on the UI thread, sends a GET on a
 * background thread, passes a successful body to AppsResponseHandler, and then attaches a new
 * adapter over the static list. Because the list is static, every instance of this activity reads
 * and clears the same one.
 */
package com.videogo.videoeditor.photovideomaker.ui;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AppInfo;
import com.AppListAdapter;
import com.AppsResponseHandler;
import com.BaseActivity;
import com.StreamUtils;
import com.videogo.videoeditor.photovideomaker.R;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class MoreAppsActivity extends BaseActivity {
    public static ArrayList<AppInfo> apps = new ArrayList<>();
    public AppListAdapter appAdapter;
    public RecyclerView appListView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_apps);
        try {
            getSupportActionBar().setElevation(0.0f);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            Drawable upArrow = getResources().getDrawable(R.drawable.d_round_select);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        try {
            this.appListView = (RecyclerView) findViewById(R.id.listAppListFooter2);
            this.appAdapter = new AppListAdapter(apps);
            this.appListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            new FetchAppsTask().execute(new String[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class FetchAppsTask extends AsyncTask<String, Object, String> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Cleared before the request begins, so entries from an earlier fetch are not shown
            // again.
            MoreAppsActivity.apps.clear();
        }

        @Override
        public String doInBackground(String... strings) {
            // The handler is built with this task and receives the status code and body only on
            // HTTP 200.
            AppsResponseHandler handler = new AppsResponseHandler(this);
            HttpURLConnection connection = null;
            try {
                URL url = new URL("http://www.publisher.example/apps/list.php");
               Log.i("CallAPI", "callGet: " + "list.php");
                // Open the connection.
                connection = (HttpURLConnection) url.openConnection();
                // Connecting may take up to 20 seconds before an exception ends the attempt.
                // Caching is off, so each visit asks the server again.
                connection.setConnectTimeout(20000);
                connection.setUseCaches(false);
                connection.setRequestMethod("GET");

                // Check for OK status.
                int responseCode = connection.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    String responseString = StreamUtils.readStream(connection.getInputStream());
                    connection.disconnect();
                    handler.onResponse(responseCode, responseString);
                } else {
                    // A non-200 response has its error body read and discarded, and the handler is
                    // not called.
                    StreamUtils.readStream(connection.getErrorStream());
                    connection.disconnect();
                }
            } catch (Exception e) {
                e.printStackTrace();
                StreamUtils.readStream(connection.getErrorStream());
                connection.disconnect();
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                // Runs after every fetch, successful or not, since doInBackground always returns.
                // Any exception while attaching is ignored.
                MoreAppsActivity.this.appAdapter = new AppListAdapter(MoreAppsActivity.apps);
                MoreAppsActivity.this.appListView.setAdapter(MoreAppsActivity.this.appAdapter);
            } catch (Exception e) {

            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home acts as back, and the item still goes on to super afterwards.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
