/*
 * Handles the more-apps request for the start screen. A good answer replaces AppConfig.moreApps
 * and is saved to the app's private preferences, and whatever the outcome, the screen is told to
 * show the list.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.belberio.snackvideoplayer.activity.StartActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The more-apps answer: its "moreApp" items fill AppConfig.moreApps, the answer is kept for the
 * offline start under OFFLINE_MORE_APPS_STRING_JSON, and the list is shown.
 */
public class MoreAppsResponseListener implements JsonResponseListener {
    public final StartActivity activity;

    public MoreAppsResponseListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            JSONArray apps = response.getJSONArray("moreApp");
            // The list is cleared only after the array is found, so an answer without moreApp
            // keeps the old entries; a bad item midway leaves the list partly filled and skips the
            // save.
            AppConfig.moreApps.clear();
            for (int i = 0; i < apps.length(); i++) {
                JSONObject app = apps.getJSONObject(i);
                AppConfig.moreApps.add(new MoreApp(app.getString("title"), app.getString("icon"), app.getString("appURL")));
            }
            activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).edit()
                    .putString("OFFLINE_MORE_APPS_STRING_JSON", response.toString()).apply();
        } catch (JSONException e) {
            Log.e("#####", "More apps answer: " + e.getMessage());
        }
        // This call sits outside the try, so the list shows even when parsing fails, using
        // whatever AppConfig.moreApps holds.
        activity.showMoreApps();
    }

    @Override
    public void onError(ApiError error) {
        Log.e("#####", "More apps request: " + error.errorDetail);
        // A failed request still shows the list, using the entries already loaded.
        activity.showMoreApps();
    }
}
