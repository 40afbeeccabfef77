/*
 * Exercises StartActivity: choice of native ad network, the update dialog, a more-apps list
 * fetched from a stub or taken from the preferences cache, the Start button's permission request
 * through Dexter, interstitials and the exit dialog. setUp starts a stub serving only the
 * more-apps JSON, points moreAppsUrl at it, and resets the static AppConfig fields the tests
 * change, because those values outlive a single test. launch() builds the activity and idles the
 * main looper once. next() polls up to about 2 seconds for an intent started after network or ad
 * callbacks.
 */
package com.belberio.snackvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belberio.snackvideoplayer.activity.LandingActivity;
import com.belberio.snackvideoplayer.activity.StartActivity;
import com.belberio.snackvideoplayer.activity.ThankYouActivity;
import com.belberio.snackvideoplayer.stub.AdSettingsServer;
import com.karumi.dexter.DexterActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.LinkedList;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppConfig;
import unnamed.PushNotifications;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    /**
     * The storage permissions that Dexter checks; each test grants or denies them on the
     * application shadow.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * A single-app payload, served online and also stored as the offline cache, so both paths
     * yield one row.
     */
    private static final String APPS = "{\"moreApp\":[{\"title\":\"Music\",\"icon\":\"\",\"appURL\":\"http://localhost/music\"}]}";
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        File apps = tmp.newFile();
        Files.write(apps.toPath(), APPS.getBytes("UTF-8"));
        // A null settings file means this stub answers only the more-apps path.
        server = AdSettingsServer.start(0, null, apps);
        AppConfig.moreAppsUrl = AdSettingsServer.url(server, AdSettingsServer.MORE_APPS_PATH);
        // Cleared so a list loaded by an earlier test does not add rows.
        AppConfig.moreApps.clear();
        AppConfig.isAdOn = true;
        // Defaults that each test may override before launch(), since the activity reads them when
        // it is created.
        AppConfig.startNativeAdOrder = order(2);
        AppConfig.interAdType = order(0);
        AppConfig.googleInterId = "inter";
        // With interval 1 the first Start click reaches the interstitial; the below-interval test
        // raises it to 2.
        AppConfig.interstitialInterval = 1;
        AppConfig.interstitialClickCount = 0;
        // The update test raises this to 2, while 1 in the offline test shows no dialog.
        AppConfig.minVersionCode = 0;
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Returns a mutable LinkedList because the activity reorders these lists; order(1, 0) comes
     * back as (0, 1).
     */
    private static LinkedList<Integer> order(Integer... networks) {
        return new LinkedList<>(Arrays.asList(networks));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static StartActivity launch() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        idle();
        return activity;
    }

    private static Intent next(Activity activity) throws InterruptedException {
        Intent intent = null;
        // The sleep sits in the update clause, so it runs only after a poll that found nothing:
        // 100 polls of 20 ms at most.
        for (int i = 0; i < 100 && intent == null; i++, Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).runToEndOfTasks();
            intent = shadowOf(activity).getNextStartedActivity();
        }
        return intent;
    }

    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /** Clicks Start; Dexter's own activity answers. */
    private Intent clickStart(StartActivity activity, boolean grant) throws InterruptedException {
        if (grant) {
            shadowOf(app).grantPermissions(STORAGE);
        } else {
            shadowOf(app).denyPermissions(STORAGE);
        }
        activity.binding.btnStart.performClick();
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        if (!grant) {
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(dexter).getNextStartedActivity().getAction());
            dexter.onRequestPermissionsResult(42, STORAGE, new int[]{-1, -1});
        }
        return next(activity);
    }

    @Test
    public void createShowsNativeAdSetsUpPushAndOffersUpdate() {
        // Network 1 is first, so its native ad fills facebookNativeContainer.
        AppConfig.startNativeAdOrder = order(1, 0);
        AppConfig.facebookNativeId = "native";
        AppConfig.oneSignalId = "push-app";
        AppConfig.minVersionCode = 2;
        AppConfig.updateAppLink = "http://localhost/update";
        StartActivity activity = launch();
        assertEquals(1, activity.binding.facebookNativeContainer.getChildCount());
        // After use, the shown network moves to the back of the order: (1, 0) becomes (0, 1).
        assertEquals(order(0, 1), AppConfig.startNativeAdOrder);
        assertEquals("push-app", PushNotifications.appId);
        // minVersionCode 2 makes the update dialog appear on create.
        Dialog update = ShadowDialog.getLatestDialog();
        update.findViewById(R.id.btnUpdate).performClick();
        assertFalse(update.isShowing());
        assertEquals(AppConfig.updateAppLink, shadowOf(activity).getNextStartedActivity().getDataString());
        // A second launch shows the dialog again, so that Later can be checked.
        launch();
        Dialog later = ShadowDialog.getLatestDialog();
        assertTrue(later.isShowing());
        later.findViewById(R.id.btnLater).performClick();
        assertFalse(later.isShowing());
    }

    @Test
    public void moreAppsOnlineAreListedCachedAndOpened() throws Exception {
        StartActivity activity = launch();
        RecyclerView list = activity.binding.rvMoreApps;
        // The adapter is set only after the asynchronous fetch returns, hence the poll.
        for (int i = 0; i < 100 && list.getAdapter() == null; i++, Thread.sleep(20)) {
            idle();
        }
        assertEquals(1, list.getAdapter().getItemCount());
        // The fetched JSON is also cached under this key in preferences named after the package.
        String cached = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE)
                .getString("OFFLINE_MORE_APPS_STRING_JSON", "");
        assertEquals("Music", new JSONObject(cached).getJSONArray("moreApp").getJSONObject(0).getString("title"));
        // Measure and layout make the RecyclerView create its row views; without them
        // getChildAt(0) returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 400);
        View row = list.getChildAt(0);
        assertEquals("Music", ((TextView) row.findViewById(R.id.tvAppTitle)).getText().toString());
        row.performClick();
        assertEquals("http://localhost/music", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void moreAppsRequestFailingHidesTheList() throws Exception {
        // This stub has no settings file, so a request to that path fails and the more-apps
        // container is hidden.
        AppConfig.moreAppsUrl = AdSettingsServer.url(server, AdSettingsServer.SETTINGS_PATH);
        StartActivity activity = launch();
        for (int i = 0; i < 100 && activity.binding.moreAppsContainer.getVisibility() != View.GONE; i++, Thread.sleep(20)) {
            idle();
        }
        assertEquals(View.GONE, activity.binding.moreAppsContainer.getVisibility());
    }

    private void offline() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void moreAppsOfflineComeFromTheCache() {
        offline();
        // commit() writes synchronously, so the cache is there before the activity reads it.
        app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit()
                .putString("OFFLINE_MORE_APPS_STRING_JSON", APPS).commit();
        StartActivity activity = launch();
        assertEquals(1, activity.binding.rvMoreApps.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.binding.moreAppsContainer.getVisibility());
        // Offline, the ad container is hidden even though the cached apps are shown.
        assertEquals(View.GONE, activity.binding.adContainer.getVisibility());
    }

    @Test
    public void startWithPermissionShowsInterstitialThenLanding() throws Exception {
        StartActivity activity = launch();
        assertEquals(LandingActivity.class.getName(), screen(clickStart(activity, true)));
        // A dialog shown on the way to the interstitial is already closed by the time Landing
        // starts.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void startWithoutPermissionBelowIntervalGoesOnToThankYouWhoseOkLeaves() throws Exception {
        // Interval 2 keeps the first click below the interstitial threshold.
        AppConfig.interstitialInterval = 2;
        StartActivity activity = launch();
        // Denied permission starts nothing yet; a dialog appears instead.
        assertNull(clickStart(activity, false));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tvAsk).performClick();
        assertFalse(dialog.isShowing());
        // Dismissing through tvAsk opens no further dialog, and it counts the click.
        assertEquals(dialog, ShadowDialog.getLatestDialog());
        assertEquals(1, AppConfig.interstitialClickCount);
        Intent thanks = next(activity);
        assertEquals(ThankYouActivity.class.getName(), screen(thanks));
        assertTrue(activity.isFinishing());
        ThankYouActivity thankYou = Robolectric.buildActivity(ThankYouActivity.class, thanks).setup().get();
        thankYou.findViewById(R.id.thankYouBtnOk).performClick();
        assertTrue(thankYou.isFinishing());
    }

    @Test
    public void backAsksBeforeLeaving() {
        StartActivity activity = launch();
        // Back opens the exit dialog; Cancel keeps the activity and Exit finishes it.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnCancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnExit).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void nativeAdOfEachNetworkOrNone() {
        AppConfig.googleNativeId = "native";
        AppConfig.qurekaNativeAds = Arrays.asList("");
        AppConfig.startNativeAdOrder = order(0);
        assertEquals(1, launch().binding.admobNativeContainer.getChildCount());
        // Network 4 puts a house ad image into adContainer.
        AppConfig.startNativeAdOrder = order(4);
        assertNotNull(launch().binding.adContainer.findViewById(R.id.houseAdImage));
        for (Integer network : new Integer[]{1, 2}) {
            // Without a facebookNativeId, networks 1 and 2 leave no ad and hide the container.
            AppConfig.facebookNativeId = "";
            AppConfig.startNativeAdOrder = order(network);
            assertEquals(View.GONE, launch().binding.adContainer.getVisibility());
        }
        // Ads off hide the container even when network 0 is first.
        AppConfig.isAdOn = false;
        AppConfig.startNativeAdOrder = order(0);
        assertEquals(View.GONE, launch().binding.adContainer.getVisibility());
    }

    @Test
    public void everyInterstitialNetworkAndFailureLeadToLanding() throws Exception {
        AppConfig.facebookInterId = "inter";
        AppConfig.unityId = "game";
        AppConfig.ironSourceId = "key";
        AppConfig.ironInter = "INTERSTITIAL";
        AppConfig.qurekaInterAds = Arrays.asList();
        // Each network is tried alone, with empty id lists where they apply, and every outcome
        // must still reach Landing.
        for (Integer network : new Integer[]{1, 2, 3, 4, 0}) {
            AppConfig.interAdType = order(network);
            AppConfig.googleInterId = "";
            StartActivity activity = launch();
            // Setting the flag directly lets showInterstitialAd run without going through Dexter.
            activity.permissionsGranted = true;
            activity.showInterstitialAd();
            assertEquals(LandingActivity.class.getName(), screen(next(activity)));
            // A second poll finding nothing shows that Landing is started only once.
            assertNull(next(activity));
        }
    }

    @Test
    public void offlineWithoutCacheAndCurrentVersionShowNothing() {
        // Offline with no cache hides both the title and the container, and version 1 shows no
        // update dialog.
        offline();
        AppConfig.minVersionCode = 1;
        StartActivity activity = launch();
        assertEquals(View.GONE, activity.binding.tvMoreApps.getVisibility());
        assertEquals(View.GONE, activity.binding.moreAppsContainer.getVisibility());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
