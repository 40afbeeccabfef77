/*
 * Keeps the ad settings as static fields that other screens read, and builds house ads without any
 * ad SDK. The banner, native and interstitial helpers all end in houseAdImage, which picks a
 * random image from the given list, loads it with Glide and makes a tap open the given URL.
 * Network orders are LinkedLists of AdType ordinals; getAdType maps an ordinal to a type, falling
 * back to NONE. A single static loading dialog is shared, so showing a new one first dismisses the
 * old one.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.belberio.snackvideoplayer.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The remote ad settings, filled by the splash from the settings answer, and the house ads of
 * networks 4 (Qureka) and 5 (other): an image from the settings' list that opens its URL when
 * tapped. Each setting has one field; the ad-order lists are rotated in place after each read.
 */
public class AppConfig {
    /** The object of the settings answer that holds this app's settings. */
    public static final String SETTINGS_KEY = "alex_snack_video_player";

    /** Where the settings and the more-apps list are fetched; the start and tests point them at the stand-in server. */
    public static String apiUrl = "http://localhost:18080/settings";
    /**
     * Mutable, unlike SETTINGS_KEY, so either address can be replaced at run time.
     */
    public static String moreAppsUrl = "http://localhost:18080/more-apps";

    /**
     * Strings start empty rather than null, and flags and numbers start at false and 0, until the
     * settings are applied.
     */
    public static String qurekaUrl = "";
    public static String policyUrl = "";
    public static boolean isAdOn;
    public static boolean isAppOpenAdOn;
    public static String oneSignalId = "";
    public static String updateAppLink = "";
    public static int minVersionCode;
    public static boolean adOpenAtSplash;
    public static boolean isSplashAdTypeAppOpen;
    /** Seconds before a house interstitial shows its close button. */
    public static int closeBtnTimer;

    public static String googleBannerId = "";
    public static String googleNativeId = "";
    public static String googleInterId = "";
    public static String googleAppOpenId = "";
    public static String facebookInterId = "";
    public static String facebookBannerId = "";
    public static String facebookNativeId = "";
    public static String unityId = "";
    public static String unityInterId = "";
    public static boolean unityTestMode;
    public static int unityAdsTimerSplash;
    public static int unityAdDelaySeconds;
    public static String ironSourceId = "";
    public static String ironInter = "";

    /** Network orders; the head of each list picks the network (see {@link AdType}). */
    public static LinkedList<Integer> rewardAdType = new LinkedList<>();
    public static LinkedList<Integer> interAdType = new LinkedList<>();
    public static LinkedList<Integer> bannerAdType = new LinkedList<>();
    public static LinkedList<Integer> startNativeAdOrder = new LinkedList<>();
    /** Clicks between two interstitials on the start screen. */
    public static int interstitialInterval;
    public static int interstitialClickCount;

    /**
     * The network-4 house ads: the URL a tap opens and the image lists for each ad form; the other
     * fields below mirror them for network 5.
     */
    public static String qurekaOpenUrl = "";
    public static List<String> qurekaBannerAds = new ArrayList<>();
    public static List<String> qurekaNativeAds = new ArrayList<>();
    public static List<String> qurekaInterAds = new ArrayList<>();
    public static String otherOpenUrl = "";
    public static List<String> otherBannerAds = new ArrayList<>();
    public static List<String> otherNativeAds = new ArrayList<>();
    public static List<String> otherInterAds = new ArrayList<>();

    public static ArrayList<MoreApp> moreApps = new ArrayList<>();

    /**
     * Only one loading dialog is tracked at a time; showLoadingDialog replaces it and
     * dismissLoadingDialog clears it.
     */
    private static Dialog loadingDialog;
    /**
     * Shared generator that picks which house image to show.
     */
    private static final Random random = new Random();

    /** The ad networks, in the ordinals the settings use. */
    public enum AdType { GOOGLE, FACEBOOK, UNITY, IRON_SOURCE, QUREKA, OTHER, NONE }

    /** Told when a house interstitial is closed, whether or not it was tapped. */
    public interface InterstitialCallback {
        void onAdClosed();
    }

    public static AdType getAdType(Integer ordinal) {
        AdType[] types = AdType.values();
        // Null, negative or too large ordinals all give NONE; 2 gives UNITY, and 7 gives NONE
        // because there are seven types, 0 to 6.
        return ordinal != null && ordinal >= 0 && ordinal < types.length ? types[ordinal] : AdType.NONE;
    }

    /**
     * Same as getAdType under a second name.
     */
    public static AdType getAdNetwork(Integer ordinal) {
        return getAdType(ordinal);
    }

    /** Moves the head of an order to its end, so the next screen reads the next network. */
    public static void rotateAdType(LinkedList<Integer> order) {
        // Lists of zero or one element stay as they are; [1, 0, 4] becomes [0, 4, 1].
        if (order != null && order.size() > 1) {
            order.addLast(order.removeFirst());
        }
    }

    /**
     * Alias of rotateAdType.
     */
    public static void rotateAdOrder(LinkedList<Integer> order) {
        rotateAdType(order);
    }

    /** Body of the settings request. */
    public static Map<String, String> buildParams() {
        // A fresh map per call, so a caller can add entries without affecting other calls.
        Map<String, String> params = new HashMap<>();
        params.put("app", SETTINGS_KEY);
        return params;
    }

    /** Headers of the more-apps request. */
    public static Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        return headers;
    }

    /**
     * A house interstitial: one image of the list over the whole screen. Tapping it opens the URL
     * and closes it; its close button appears after closeBtnTimer seconds. The callback is told
     * on closing, or at once when the list has no image.
     */
    public static void showInterstitialAds(Activity activity, List<String> images, final String openUrl,
                                           final InterstitialCallback callback) {
        // With no images no dialog is created and the callback runs at once, before this method
        // returns.
        if (images == null || images.isEmpty()) {
            callback.onAdClosed();
            return;
        }
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout frame = new FrameLayout(activity);
        ImageView image = houseAdImage(activity, images, openUrl, dialog);
        frame.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        final Button close = new Button(activity);
        // Fixed ids make the close button and the image findable by id.
        close.setId(R.id.houseAdClose);
        close.setText(R.string.splash_house_ad_close);
        // Hidden at first; the delayed post below reveals it.
        close.setVisibility(View.GONE);
        close.setOnClickListener(v -> dialog.dismiss());
        frame.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        // The delay is closeBtnTimer times 1000 ms, computed as a long; 5 shows the button after
        // 5000 ms, and 0 shows it on the next turn of the main loop.
        new Handler(Looper.getMainLooper()).postDelayed(() -> close.setVisibility(View.VISIBLE),
                closeBtnTimer * 1000L);
        dialog.setContentView(frame);
        // Not cancelable, so back does not close it; only the close button or a tap on the image
        // dismisses it.
        dialog.setCancelable(false);
        // Both dismissal paths, the close button and a tap on the image, reach the callback
        // through this one listener.
        dialog.setOnDismissListener(d -> callback.onAdClosed());
        dialog.show();
    }

    /**
     * Same as showInterstitialAds; house ads have no separate load step.
     */
    public static void loadInterstitialAd(Activity activity, List<String> images, String openUrl,
                                          InterstitialCallback callback) {
        showInterstitialAds(activity, images, openUrl, callback);
    }

    /** A house banner: one image of the list in the container; hidden when the list is empty. */
    public static void showBannerAds(Activity activity, List<String> images, String openUrl, ViewGroup container) {
        // An empty list hides the container instead of clearing it.
        if (images == null || images.isEmpty()) {
            container.setVisibility(View.GONE);
            return;
        }
        // Any earlier ad is removed first, so repeated calls leave one image.
        container.removeAllViews();
        // No dialog is passed, so a tap here opens the URL without closing anything.
        container.addView(houseAdImage(activity, images, openUrl, null),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        container.setVisibility(View.VISIBLE);
    }

    /**
     * Alias of showBannerAds.
     */
    public static void loadBannerAd(Activity activity, List<String> images, String openUrl, ViewGroup container) {
        showBannerAds(activity, images, openUrl, container);
    }

    /** A house native ad takes the same form as the banner, in the native container. */
    public static void loadNativeAd(Activity activity, List<String> images, String openUrl, ViewGroup container) {
        showBannerAds(activity, images, openUrl, container);
    }

    /**
     * dialog may be null; when given, a tap on the image also dismisses it, which fires the
     * interstitial's close callback.
     */
    private static ImageView houseAdImage(final Activity activity, List<String> images, final String openUrl,
                                          final Dialog dialog) {
        ImageView image = new ImageView(activity);
        image.setId(R.id.houseAdImage);
        image.setAdjustViewBounds(true);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setOnClickListener(v -> {
            try {
                // ACTION_VIEW with the parsed URL lets the system choose the app; if no app
                // handles it, the failure is only logged.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(openUrl)));
            } catch (ActivityNotFoundException e) {
                Log.e("ADTAG", "No app opens " + openUrl, e);
            }
            // The dialog closes whether or not opening the URL worked.
            if (dialog != null) {
                dialog.dismiss();
            }
        });
        // A random index from 0 to size - 1 picks one image per call, so repeated shows can
        // differ; Glide loads it into the view asynchronously.
        Glide.with(activity).load(images.get(random.nextInt(images.size()))).into(image);
        return image;
    }

    /** Shown while a start-screen interstitial loads; closed by {@link #dismissLoadingDialog()}. */
    public static void showLoadingDialog(Activity activity) {
        // Dismissing first means at most one loading dialog is ever tracked.
        dismissLoadingDialog();
        loadingDialog = new Dialog(activity);
        loadingDialog.setContentView(new ProgressBar(activity));
        loadingDialog.setCancelable(false);
        // The window background is made transparent, so only the progress bar shows.
        if (loadingDialog.getWindow() != null) {
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        loadingDialog.show();
    }

    public static void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            // Dismissing a dialog whose window is no longer attached can throw
            // IllegalArgumentException; it is logged and ignored.
            try {
                loadingDialog.dismiss();
            } catch (IllegalArgumentException e) {
                Log.e("ADTAG", "Loading dialog no longer attached", e);
            }
        }
        // Cleared even when it was not showing, so the next show starts fresh.
        loadingDialog = null;
    }
}
