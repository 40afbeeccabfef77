/*
 * Runs the splash step: it forces night mode off, fetches the ad settings as JSON, copies them
 * into the shared AppConfig fields and then shows one start ad before moving to StartActivity.
 * With no network, a dialog with OK and Cancel buttons is shown instead of the request. The
 * response handler fills AppConfig first and only then calls showSplashAd, which reads the first
 * entry of interAdType to pick the ad network. Navigation ends in goToStartActivity, which is
 * called directly on a request error, on a failed parse or when no ad applies, and is otherwise
 * left to the ad listeners.
 */
package com.belberio.snackvideoplayer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDelegate;

import com.belberio.snackvideoplayer.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.LinkedList;

import org.json.JSONObject;

import unnamed.ActivityRegistry;
import unnamed.AdMobInterstitialListener;
import unnamed.ApiError;
import unnamed.AppConfig;
import unnamed.AppOpenAdListener;
import unnamed.BaseAppCompatActivity;
import unnamed.CustomDialog;
import unnamed.CustomDialogBinding;
import unnamed.DelayedNavigation;
import unnamed.DialogCancelListener;
import unnamed.DialogOkListener;
import unnamed.FacebookAdListener;
import unnamed.IronAdType;
import unnamed.IronSourceListener;
import unnamed.IronSourceSdk;
import unnamed.JsonRequest;
import unnamed.JsonResponseListener;
import unnamed.NextScreenCallback;
import unnamed.PermissionHelper;
import unnamed.RequestPriority;
import unnamed.StringUtils;

public class SplashScreenActivity extends BaseAppCompatActivity {
    /**
     * Index of the interAdType entry read by showSplashAd; 0 means the head of the list.
     */
    public static final int defaultIndex = 0;

    public InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Hides the status bar for the splash window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        View rootView = getLayoutInflater().inflate(R.layout.activity_splash_screen, null, false);
        if (rootView != null) {
            setContentView(rootView);
            // Switch the shared night mode off and re-apply it on every registered instance
            if (ActivityRegistry.mode != AppCompatDelegate.MODE_NIGHT_NO) {
                ActivityRegistry.mode = AppCompatDelegate.MODE_NIGHT_NO;
                // Iterates the shared list under its lock; references that have already been
                // cleared return null and are skipped.
                synchronized (ActivityRegistry.lock) {
                    for (WeakReference<ActivityRegistry> reference : ActivityRegistry.instances) {
                        ActivityRegistry registry = reference.get();
                        if (registry != null) {
                            registry.apply();
                        }
                    }
                }
            }
            // The settings request starts only after the layout is shown and night mode has been
            // applied.
            fetchAdConfig();
            return;
        }
        throw new NullPointerException("rootView");
    }

    /**
     * Either starts an asynchronous request for the settings or, with no network, shows a dialog
     * whose two button listeners get the activity and the dialog. Any exception while setting up
     * either path is only logged, and no navigation follows from here.
     */
    public final void fetchAdConfig() {
        try {
            if (PermissionHelper.getInstance().isNetworkAvailable(this)) {
                JsonRequest.JsonRequestBuilder jsonRequestBuilder = new JsonRequest.JsonRequestBuilder(AppConfig.apiUrl);
                jsonRequestBuilder.priority = RequestPriority.MEDIUM;
                jsonRequestBuilder.bodyParameters = AppConfig.buildParams();
                // The result arrives later through one of the two callbacks below; each of them
                // ends by navigating, either directly or through the splash ad.
                new JsonRequest(jsonRequestBuilder).getAsJsonObject(new JsonResponseListener() {
                    @Override
                    public void onError(ApiError error) {
                        // Without the settings the app moves on with the ones it has.
                        Log.e("#####", StringUtils.builder("ANError: ").append(error.errorDetail).toString());
                        goToStartActivity();
                    }

                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        try {
                            // Any missing key or wrong type throws a JSONException, caught below.
                            // Fields assigned before the failing key keep their new values, later
                            // fields keep their old ones; the ads are turned off and the app moves on.
                            JSONObject settings = jsonObject.getJSONObject("alex_snack_video_player");
                            AppConfig.qurekaUrl = settings.getString("qurekaURL");
                            // The value is discarded, yet getString still throws when the key is
                            // absent, so the parse still requires this key.
                            settings.getString("accountLink");
                            AppConfig.policyUrl = settings.getString("policyURL");
                            AppConfig.isAdOn = settings.getBoolean("isAdOn");
                            AppConfig.isAppOpenAdOn = settings.getBoolean("isAppOpenAdOn");
                            AppConfig.oneSignalId = settings.getString("onesignal");
                            AppConfig.updateAppLink = settings.getString("updateAppLink");
                            AppConfig.minVersionCode = settings.getInt("latestVersionCode");
                            AppConfig.adOpenAtSplash = settings.getBoolean("adOpenAtSplash");
                            AppConfig.isSplashAdTypeAppOpen = settings.getBoolean("isSplashAdTypeAppOpen");
                            AppConfig.closeBtnTimer = settings.getInt("closeBtnTimer");
                            JSONObject ads = settings.getJSONObject("ads");
                            JSONObject google = ads.getJSONObject("google");
                            AppConfig.googleBannerId = google.getString("banner");
                            AppConfig.googleNativeId = google.getString("native");
                            AppConfig.googleInterId = google.getString("inter");
                            AppConfig.googleAppOpenId = google.getString("appOpen");
                            JSONObject facebook = ads.getJSONObject("facebook");
                            AppConfig.facebookInterId = facebook.getString("inter");
                            AppConfig.facebookBannerId = facebook.getString("banner");
                            AppConfig.facebookNativeId = facebook.getString("native");
                            JSONObject unity = ads.getJSONObject("unity");
                            AppConfig.unityId = unity.getString("unityId");
                            AppConfig.unityInterId = unity.getString("unityInter");
                            unity.getString("unityReward");
                            AppConfig.unityTestMode = unity.getBoolean("isUnityTestModeOn");
                            // Seconds; showSplashAd multiplies it by 1000 for the delay, e.g. 5
                            // gives a 5000 ms wait before DelayedNavigation runs.
                            AppConfig.unityAdsTimerSplash = unity.getInt("unityAdsTimerSplash");
                            AppConfig.unityAdDelaySeconds = unity.getInt("unityAdsTimerOther");
                            JSONObject ironSource = ads.getJSONObject("ironSource");
                            AppConfig.ironSourceId = ironSource.getString("ironSourceId");
                            AppConfig.ironInter = ironSource.getString("ironInter");
                            ironSource.getString("ironReward");
                            ironSource.getInt("ironAdsTimerReward");
                            // The anonymous TypeToken subclass keeps the element type, so Gson
                            // builds a LinkedList of Integer rather than of its default number
                            // type.
                            Type type = new TypeToken<LinkedList<Integer>>() {
                            }.getType();
                            // String.valueOf turns the JSONArray back into JSON text for Gson;
                            // e.g. [0,4,1] becomes a three-element list whose head picks the first
                            // ad type.
                            AppConfig.rewardAdType = new Gson().fromJson(String.valueOf(settings.getJSONArray("rewardAdType")), type);
                            AppConfig.interAdType = new Gson().fromJson(String.valueOf(settings.getJSONArray("interAdType")), type);
                            AppConfig.interstitialInterval = settings.getInt("interCounter");
                            // bannerAdType is the list that LandingActivity reads and rotates for
                            // its banner.
                            AppConfig.bannerAdType = new Gson().fromJson(String.valueOf(settings.getJSONArray("bannerAdType")), type);
                            AppConfig.startNativeAdOrder = new Gson().fromJson(String.valueOf(settings.getJSONArray("nativeAdType")), type);
                            Type stringListType = new TypeToken<LinkedList<String>>() {
                            }.getType();
                            JSONObject qureka = ads.getJSONObject("qureka");
                            AppConfig.qurekaOpenUrl = qureka.getString("qurekaOpenURL");
                            AppConfig.qurekaBannerAds = new Gson().fromJson(String.valueOf(qureka.getJSONArray("qurekaBanner")), stringListType);
                            AppConfig.qurekaNativeAds = new Gson().fromJson(String.valueOf(qureka.getJSONArray("qurekaNative")), stringListType);
                            AppConfig.qurekaInterAds = new Gson().fromJson(String.valueOf(qureka.getJSONArray("qurekaInterstitial")), stringListType);
                            JSONObject other = ads.getJSONObject("other");
                            AppConfig.otherOpenUrl = other.getString("otherOpenURL");
                            AppConfig.otherBannerAds = new Gson().fromJson(String.valueOf(other.getJSONArray("otherBanner")), stringListType);
                            AppConfig.otherNativeAds = new Gson().fromJson(String.valueOf(other.getJSONArray("otherNative")), stringListType);
                            AppConfig.otherInterAds = new Gson().fromJson(String.valueOf(other.getJSONArray("otherInterstitial")), stringListType);

                            // Runs inside the try, so an exception from showSplashAd, such as an
                            // empty interAdType failing on get(0), also ends in the catch below.
                            SplashScreenActivity.showSplashAd(SplashScreenActivity.this);
                        } catch (Exception e) {
                            Log.e("#####", StringUtils.builder("onResponse AN Exception: ").append(e.getMessage()).toString());
                            e.printStackTrace();
                            // Turning ads off makes later screens that check isAdOn skip ads; e.g.
                            // LandingActivity hides its banner container.
                            AppConfig.isAdOn = false;
                            goToStartActivity();
                        }
                    }
                });
            } else {
                // Without a network no request is made; the OK and Cancel listeners receive the
                // dialog and this activity and decide what happens next.
                CustomDialogBinding customDialogBinding = CustomDialogBinding.inflate(LayoutInflater.from(this));
                CustomDialog.CustomDialogBuilder customDialogBuilder = new CustomDialog.CustomDialogBuilder(this);
                customDialogBuilder.setView(customDialogBinding.root);
                CustomDialog customDialog = customDialogBuilder.create();
                // Not cancelable, so back and outside touches cannot dismiss it and one of the two
                // buttons must be used.
                customDialog.setCancelable(false);
                Window window = customDialog.getWindow();
                if (window != null) {
                    // A transparent window background lets only the custom layout show.
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                }
                customDialogBinding.okButton.setOnClickListener(new DialogOkListener(this, customDialog));
                customDialogBinding.cancelButton.setOnClickListener(new DialogCancelListener(this, customDialog));
                customDialog.show();
            }
        } catch (Exception e) {
            Log.e("#####", StringUtils.builder("callAdsAPI Exception: ").append(e.getMessage()).toString());
            e.printStackTrace();
        }
    }

    /**
     * Picks the splash ad from the head of interAdType and hands navigation to that network's
     * listener, except in the default case and when splash ads are off, where it navigates at
     * once. The list holds ad-type numbers, and getAdType maps each to an enum whose ordinal
     * selects the case.
     */
    public static void showSplashAd(final SplashScreenActivity activity) {
        if (AppConfig.isAdOn && AppConfig.adOpenAtSplash) {
            switch (AppConfig.getAdType(AppConfig.interAdType.get(defaultIndex)).ordinal()) {
                case 0: // Google
                    // isSplashAdTypeAppOpen chooses between a portrait app-open ad and an
                    // interstitial, both loaded with a fresh AdRequest.
                    if (AppConfig.isSplashAdTypeAppOpen) {
                        AppOpenAdListener appOpenAdListener = new AppOpenAdListener(activity);
                        AppOpenAd.load(activity, AppConfig.googleAppOpenId, new AdRequest.Builder().build(),
                                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, appOpenAdListener);
                    } else {
                        InterstitialAd.load(activity, AppConfig.googleInterId, new AdRequest.Builder().build(), new AdMobInterstitialListener(activity));
                    }
                    break;
                case 1: // Facebook
                    com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(activity, AppConfig.facebookInterId);
                    FacebookAdListener interstitialAdListener = new FacebookAdListener(activity, interstitialAd);
                    interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
                    break;
                case 2: // Unity
                    // Any listener left from before is removed first, so only this activity's
                    // listener receives the finish callback.
                    if (UnityAds.getListener() != null) {
                        UnityAds.removeListener(UnityAds.getListener());
                    }
                    UnityAds.addListener(activity.new UnityAdsListener());
                    UnityAds.initialize(activity.getApplicationContext(), AppConfig.unityId, AppConfig.unityTestMode);
                    // The delayed navigation is posted even if the ad never finishes; e.g. a timer
                    // of 3 gives 3000 ms.
                    new Handler().postDelayed(new DelayedNavigation(activity), AppConfig.unityAdsTimerSplash * 1000);
                    break;
                case 3: // ironSource
                    // IronAdType.valueOf throws for a string that names no constant; when reached
                    // from onResponse, that exception lands in its catch, which turns ads off and
                    // navigates.
                    IronSourceSdk.init(activity, AppConfig.ironSourceId, IronAdType.valueOf(AppConfig.ironInter));
                    IronSourceSdk.loadInterstitial();
                    IronSourceSdk.setInterstitialListener(new IronSourceListener(activity));
                    break;
                case 4: // Qureka
                    // Cases 4 and 5 use the URL-list ads from the settings, each with its open
                    // URL, and a callback that continues to the next screen.
                    AppConfig.showInterstitialAds(activity, AppConfig.qurekaInterAds, AppConfig.qurekaOpenUrl, new NextScreenCallback(activity));
                    break;
                case 5: // other
                    AppConfig.showInterstitialAds(activity, AppConfig.otherInterAds, AppConfig.otherOpenUrl, new NextScreenCallback(activity));
                    break;
                default:
                    activity.goToStartActivity();
                    break;
            }
        } else {
            activity.goToStartActivity();
        }
    }

    /**
     * Rotates the interstitial ad-type list, starts StartActivity and finishes this one, so back
     * does not return to the splash. It is reached from several paths, and each call rotates the
     * list once.
     */
    public final void goToStartActivity() {
        AppConfig.rotateAdType(AppConfig.interAdType);
        startActivity(new Intent(this, StartActivity.class));
        finish();
    }

    /**
     * Inner class, so its callbacks can call goToStartActivity on the enclosing activity. Any
     * finish state, including skipped or error, moves on, while an error callback is only logged
     * here.
     */
    public class UnityAdsListener implements IUnityAdsListener {
        @Override
        public void onUnityAdsReady(String s) {
        }

        @Override
        public void onUnityAdsStart(String s) {
        }

        @Override
        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
            goToStartActivity();
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
            Log.e("ADTAG", "onUnityAdsError unityAdsError: " + unityAdsError + " message: " + s);
        }
    }

}
