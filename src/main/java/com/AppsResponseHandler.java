package com;

import com.videogo.videoeditor.photovideomaker.ui.MoreAppsActivity;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Reads the publisher's app list, a JSON array of {"name": ...} objects, into
 * MoreAppsActivity.apps in the order it is sent.
 */
public class AppsResponseHandler {
    public final MoreAppsActivity.FetchAppsTask task;

    public AppsResponseHandler(MoreAppsActivity.FetchAppsTask task) {
        this.task = task;
    }

    /**
     * A body that is not such an array leaves the list as it was.
     */
    public void onResponse(int responseCode, String body) {
        try {
            JSONArray array = new JSONArray(body);
            for (int i = 0; i < array.length(); i++) {
                MoreAppsActivity.apps.add(new AppInfo(array.getJSONObject(i).getString("name")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
