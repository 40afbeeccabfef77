/*
 * Robolectric tests of LandingActivity. With storage permission granted, it shows two tabs and
 * their pages. When permission is denied, it shows a toast, or a rationale dialog whose button
 * requests again. Its banner slot is filled from AppConfig.bannerAdType, and the QRK image opens a
 * link. setUp installs a MediaProvider and turns ads off before every test.
 */
package com.belberio.snackvideoplayer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import com.android.providers.media.MediaProvider;
import com.belberio.snackvideoplayer.activity.LandingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;

import unnamed.AppConfig;
import unnamed.FoldersFragment;
import unnamed.VideoListFragment;

@RunWith(RobolectricTestRunner.class)
public class LandingActivityTest {
    static final String READ = Manifest.permission.READ_EXTERNAL_STORAGE;

    @Before
    public void setUp() {
        // The provider under the media authority lets the pages' video queries run against
        // Robolectric's content resolver.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        // isAdOn is static and the banner test sets it true, so it is reset here to keep the other
        // tests free of ads.
        AppConfig.isAdOn = false;
    }

    LandingActivity open(boolean granted) {
        if (granted) {
            // Permissions granted before the activity is built let its permission check pass
            // during setup.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        LandingActivity a = Robolectric.buildActivity(LandingActivity.class).setup().get();
        // idle runs tasks posted during setup, such as fragment transactions, before the caller
        // inspects the activity.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    @Test
    public void grantedShowsBothTabsAndPages() {
        LandingActivity a = open(true);
        assertEquals("All Videos", a.binding.tabLayout.getTabAt(0).getText());
        assertEquals("Folders", a.binding.tabLayout.getTabAt(1).getText());
        // FragmentPagerAdapter tags each page as android:switcher:<pager id>:<position>, so this
        // tag finds the fragment at each position.
        String tag = "android:switcher:" + R.id.viewPager + ":";
        assertTrue(a.getSupportFragmentManager().findFragmentByTag(tag + 0) instanceof VideoListFragment);
        assertTrue(a.getSupportFragmentManager().findFragmentByTag(tag + 1) instanceof FoldersFragment);
        assertEquals(View.GONE, a.binding.bannerAdContainer.getVisibility());
        a.binding.imgBack.performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void deniedShowsToastOrRationaleWhoseGrantAsksAgain() {
        LandingActivity a = open(false);
        ShadowActivity s = shadowOf(a);
        // The results below are fed back under the same request code 123 that the activity used.
        assertEquals(123, s.getLastRequestedPermission().requestCode);
        assertNull(a.binding.viewPager.getAdapter());
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        a.onRequestPermissionsResult(123, new String[]{READ}, denied);
        assertEquals("Permission not granted. Kindly grant permission from settings.", ShadowToast.getTextOfLatestToast());

        // A denial shows the dialog instead of the toast only after the rationale flag is set.
        shadowOf(a.getPackageManager()).setShouldShowRequestPermissionRationale(READ, true);
        ShadowActivity.PermissionsRequest first = s.getLastRequestedPermission();
        a.onRequestPermissionsResult(123, new String[]{READ}, denied);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A new request object shows that the positive button asked for permission again.
        assertNotSame(first, s.getLastRequestedPermission());
        assertEquals(123, s.getLastRequestedPermission().requestCode);
        a.onRequestPermissionsResult(123, new String[]{READ}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(2, a.binding.viewPager.getAdapter().getCount());
    }

    @Test
    public void bannerNetworksShowPlaceholderOrHideSlot() {
        AppConfig.googleBannerId = "g";
        AppConfig.facebookBannerId = "f";
        AppConfig.qurekaBannerAds = new ArrayList<>(Arrays.asList("http://localhost/q.png"));
        // network, then the child counts of the Google, Facebook and house containers, visible or not
        int[][] cases = {{0, 1, 0, 2, 1}, {1, 0, 1, 2, 1}, {4, 0, 0, 1, 1}, {2, 0, 0, 2, 0}};
        // Case {0, 1, 0, 2, 1} reads: network 0 puts one view in the adaptive container, none in
        // the native one and two in the banner container, which ends visible.
        for (int[] c : cases) {
            AppConfig.isAdOn = true;
            // The list starts with the network under test, followed by 3. After loading, index 0
            // holds 3, so the tested network was moved off the front.
            AppConfig.bannerAdType = new LinkedList<>(Arrays.asList(c[0], 3));
            LandingActivity a = open(true);
            assertEquals(c[1], a.binding.adaptiveAdContainer.getChildCount());
            assertEquals(c[2], a.binding.nativeBannerAdContainer.getChildCount());
            assertEquals(c[3], a.binding.bannerAdContainer.getChildCount());
            assertEquals(c[4] == 1, a.binding.bannerAdContainer.getVisibility() == View.VISIBLE);
            assertEquals(3, (int) AppConfig.bannerAdType.get(0));
        }
        // With both ids empty, networks 0 and 1 have nothing to load, and the banner container
        // ends GONE.
        AppConfig.googleBannerId = "";
        AppConfig.facebookBannerId = "";
        for (int n = 0; n < 2; n++) {
            AppConfig.bannerAdType = new LinkedList<>(Arrays.asList(n));
            assertEquals(View.GONE, open(true).binding.bannerAdContainer.getVisibility());
        }
    }

    @Test
    public void qrkTapOpensQurekaLink() throws Exception {
        AppConfig.qurekaUrl = "http://localhost/qrk";
        LandingActivity a = open(true);
        // Glide loads the image off the main thread, so the test polls up to 100 times at 50 ms
        // (about five seconds), idling the main looper to deliver the result.
        for (int i = 0; i < 100 && a.binding.imgQRK.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(a.binding.imgQRK.getDrawable() instanceof com.bumptech.glide.load.resource.gif.GifDrawable);
        a.binding.imgQRK.performClick();
        // getNextStartedActivity takes the intent that the click launched; an ACTION_VIEW carrying
        // the configured URL is expected.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("http://localhost/qrk", i.getDataString());
    }
}
