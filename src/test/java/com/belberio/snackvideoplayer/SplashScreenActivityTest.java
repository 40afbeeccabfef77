/*
 * Checks that SplashScreenActivity ends at StartActivity for every settings variant served by a
 * local HTTP stub. setUp makes an empty temporary settings file, starts the stub on it and points
 * AppConfig.apiUrl at the stub. Each test rewrites that file through write() before building the
 * activity, so the file must be written before setup() runs. next() pumps the main looper and
 * polls for a started intent, because the settings arrive off the main thread. AppConfig is
 * static, so anything a test sets stays set for later tests unless setUp resets it.
 */
package com.belberio.snackvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.belberio.snackvideoplayer.activity.SplashScreenActivity;
import com.belberio.snackvideoplayer.activity.StartActivity;
import com.belberio.snackvideoplayer.stub.AdSettingsServer;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.json.JSONArray;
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

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {
    /**
     * TemporaryFolder gives each test a fresh directory and removes it afterwards.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private HttpServer server;
    private File file;

    @Before
    public void setUp() throws Exception {
        file = tmp.newFile("settings.json");
        // The third argument is null, so this stub serves only the settings file and no more-apps
        // list.
        server = AdSettingsServer.start(0, file, null);
        // The URL is read back from the running server, so it follows whatever port the server
        // actually bound.
        AppConfig.apiUrl = AdSettingsServer.url(server, AdSettingsServer.SETTINGS_PATH);
        // Emptied so the missing-key test can prove the settings refilled it.
        AppConfig.policyUrl = "";
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** Writes the sample settings with ads on or off, the given interAdType head and splash ad form. */
    private JSONObject write(boolean adOn, int head, boolean appOpen, String dropKey) throws Exception {
        // The sample is read relative to the working directory, so the tests must run from the
        // module folder; only a few flags of it are changed.
        JSONObject root = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/data/settings.json"))));
        JSONObject s = root.getJSONObject("alex_snack_video_player");
        // interAdType becomes [head, 0], so head is the first network tried and 0 is the fallback.
        s.put("isAdOn", adOn).put("isSplashAdTypeAppOpen", appOpen).put("interAdType", new JSONArray().put(head).put(0));
        // A key the object lacks leaves it unchanged; the missing-key test passes interCounter to
        // drop it.
        s.remove(dropKey);
        // The stub serves this file, so the next request sees the new content.
        Files.write(file.toPath(), root.toString().getBytes("UTF-8"));
        return s;
    }

    private static Intent next(Activity activity) throws InterruptedException {
        // Up to 250 rounds of 20 ms, about 5 seconds, then null.
        for (int i = 0; i < 250; i++) {
            // runToEndOfTasks also runs delayed tasks, so splash delays pass without real waiting,
            // and the sleep gives the background fetch time to finish.
            shadowOf(Looper.getMainLooper()).runToEndOfTasks();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(20);
        }
        return null;
    }

    private static void assertStart(Intent intent) {
        assertEquals(StartActivity.class.getName(), intent.getComponent().getClassName());
    }

    private static ConnectivityManager connectivity() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Test
    public void adsOffFillsSettingsAndGoesToStart() throws Exception {
        JSONObject s = write(false, 3, false, "");
        SplashScreenActivity activity = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Intent intent = next(activity);
        assertStart(intent);
        assertTrue(activity.isFinishing());
        // Building StartActivity from the returned intent checks that it stays open with the
        // settings just loaded.
        assertFalse(Robolectric.buildActivity(StartActivity.class, intent).setup().get().isFinishing());
        assertEquals(s.getJSONObject("ads").getJSONObject("google").getString("inter"), AppConfig.googleInterId);
        assertEquals(s.getInt("interCounter"), AppConfig.interstitialInterval);
        // With ads off and head 3 written, the first entry read back is 0.
        assertEquals(Integer.valueOf(0), AppConfig.interAdType.getFirst());
        // 1 is AppCompatDelegate.MODE_NIGHT_NO.
        assertEquals(1, activity.getDelegate().getLocalNightMode());
    }

    @Test
    public void sdkNetworksGoToStartAfterTheirAd() throws Exception {
        // Each pair is {interAdType head, isSplashAdTypeAppOpen}; {0, 1} tries the app-open form.
        int[][] cases = {{0, 1}, {0, 0}, {1, 0}, {2, 0}, {3, 0}};
        for (int[] c : cases) {
            write(true, c[0], c[1] == 1, "");
            SplashScreenActivity activity = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
            assertStart(next(activity));
            // Only head 0 without the app-open form leaves an interstitialAd on the activity.
            assertEquals(c[0] == 0 && c[1] == 0, activity.interstitialAd != null);
        }
    }

    @Test
    public void houseAdsOpenTheirUrlThenGoToStart() throws Exception {
        for (int head = 4; head <= 5; head++) {
            JSONObject ads = write(true, head, false, "").getJSONObject("ads");
            SplashScreenActivity activity = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
            // idle() runs only the tasks that are due, unlike runToEndOfTasks, so the close-button
            // timer is not run early while polling for the dialog.
            for (int i = 0; i < 250 && ShadowDialog.getLatestDialog() == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            Dialog ad = ShadowDialog.getLatestDialog();
            assertTrue(ad.isShowing());
            // Nothing is started while the ad dialog is up.
            assertNull(shadowOf(activity).getNextStartedActivity());
            View close = ad.findViewById(R.id.houseAdClose);
            if (head == 4) {
                assertEquals(View.GONE, close.getVisibility());
                // Moving the clock forward by closeBtnTimer seconds is what makes the close button
                // appear.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(AppConfig.closeBtnTimer));
                assertEquals(View.VISIBLE, close.getVisibility());
                close.performClick();
            } else {
                ad.findViewById(R.id.houseAdImage).performClick();
                // A click on the image for head 5 opens otherOpenURL before the splash moves on.
                assertEquals(ads.getJSONObject("other").getString("otherOpenURL"), shadowOf(activity).getNextStartedActivity().getDataString());
            }
            assertStart(next(activity));
            // Without the reset, the next head's loop would find this dialog at once.
            ShadowDialog.reset();
        }
    }

    @Test
    public void missingKeyTurnsAdsOffAndMissingSettingsStillGoToStart() throws Exception {
        // Dropping interCounter makes the settings incomplete, and ads are then forced off.
        write(true, 0, false, "interCounter");
        AppConfig.startNativeAdOrder.clear();
        Intent intent = next(Robolectric.buildActivity(SplashScreenActivity.class).setup().get());
        assertStart(intent);
        // setUp emptied policyUrl, so a value here shows that it is still filled when a key is
        // missing.
        assertFalse(AppConfig.policyUrl.isEmpty());
        assertFalse(AppConfig.isAdOn);
        assertFalse(Robolectric.buildActivity(StartActivity.class, intent).setup().get().isFinishing());

        // With the file gone the stub has nothing to serve, yet the splash still reaches
        // StartActivity.
        assertTrue(file.delete());
        assertStart(next(Robolectric.buildActivity(SplashScreenActivity.class).setup().get()));
    }

    @Test
    public void offlineDialogRetriesOnOkAndLeavesOnCancel() throws Exception {
        write(false, 0, false, "");
        // Kept so the retry half of the test can bring the network back.
        NetworkInfo online = connectivity().getActiveNetworkInfo();
        // A null active network counts as offline, so the dialog is already showing after setup().
        shadowOf(connectivity()).setActiveNetworkInfo(null);
        SplashScreenActivity activity = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.cancelButton).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());

        activity = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Connectivity is restored before OK so the retry finds a network and goes on to
        // StartActivity.
        shadowOf(connectivity()).setActiveNetworkInfo(online);
        dialog.findViewById(R.id.okButton).performClick();
        assertFalse(dialog.isShowing());
        assertStart(next(activity));
    }
}
