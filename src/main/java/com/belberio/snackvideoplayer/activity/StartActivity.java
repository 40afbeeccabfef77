/*
 * Runs the launch screen. On creation it fills an ad slot with one native ad and shows a list of
 * other apps, fetched online or read from a cached JSON copy. It also starts push notifications
 * and, when the installed version code is below AppConfig.minVersionCode, shows an update dialog
 * that cannot be cancelled. checkStoragePermissions asks for storage read and write access; when
 * both are granted it sets permissionsGranted and calls showInterstitialAd. showInterstitialAd
 * either moves on at once or tries one full-screen ad from the network named by the head of
 * AppConfig.interAdType, and the default case and several ad callbacks call openNextScreen.
 * openNextScreen then opens LandingActivity if permissions were granted, or finishes this screen
 * and opens ThankYouActivity.
 */
package com.belberio.snackvideoplayer.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.belberio.snackvideoplayer.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ActivityStartBinding;
import unnamed.AdmobFullScreenCallback;
import unnamed.AdmobNativeLoader;
import unnamed.AppConfig;
import unnamed.AppDialog;
import unnamed.BaseActivity;
import unnamed.DialogUpdateBinding;
import unnamed.ExitCancelClickListener;
import unnamed.ExitClickListener;
import unnamed.FacebookNativeLoader;
import unnamed.MediationAdUnit;
import unnamed.MediationError;
import unnamed.MediationInterstitialListener;
import unnamed.MediationSdk;
import unnamed.MoreApp;
import unnamed.MoreAppsAdapter;
import unnamed.MoreAppsResponseListener;
import unnamed.NetworkRequest;
import unnamed.NetworkUtils;
import unnamed.PermissionAskClickListener;
import unnamed.PushNotifications;
import unnamed.RequestPriority;
import unnamed.StartActivityHandler;
import unnamed.StartAdmobNativeListener;
import unnamed.StartFacebookNativeListener;
import unnamed.StartInterstitialListener;
import unnamed.UnityDelayRunnable;
import unnamed.UpdateClickListener;
import unnamed.UpdateLaterClickListener;

public class StartActivity extends BaseActivity
{
    /**
     * Position 0 of an ad order list names the network used now; after each pick that list is
     * handed to AppConfig.rotateAdOrder.
     */
    public static final int defaultIndex = 0;
    /**
     * Set to true only in the permission callback, once every requested storage permission is
     * granted; it starts false and is not reset here. openNextScreen reads it to choose between
     * LandingActivity and ThankYouActivity.
     */
    public boolean permissionsGranted;
    public ActivityStartBinding binding;
    /**
     * Holds the AdMob interstitial after it loads so it can be shown; set back to null when
     * loading fails.
     */
    public InterstitialAd interstitialAd;


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_start, null, false);
        setContentView(binding.getRoot());

        // The native slot is filled only when a connection is present and ads are on; otherwise
        // the whole ad container is hidden rather than left empty.
        if (NetworkUtils.getInstance().isConnected(StartActivity.this) && AppConfig.isAdOn)
        {
            // The ordinal of the network named by the first order entry picks the loader. Ordinal
            // 1 uses the Facebook native loader and 0 the AdMob one, each drawing into its own
            // container. Ordinals 4 and 5 pass different ad list and URL pairs to
            // AppConfig.loadNativeAd, and any other ordinal hides the slot.
            switch (AppConfig.getAdNetwork(AppConfig.startNativeAdOrder.get(defaultIndex)).ordinal()) {
                case 1:
                    FacebookNativeLoader facebookNativeAds = new FacebookNativeLoader(this);
                    facebookNativeAds.container = binding.facebookNativeContainer;
                    facebookNativeAds.listener = new StartFacebookNativeListener(StartActivity.this);
                    facebookNativeAds.load();
                    break;
                case 5:
                    AppConfig.loadNativeAd(StartActivity.this, AppConfig.otherNativeAds, AppConfig.otherOpenUrl, binding.adContainer);
                    break;
                case 4:
                    AppConfig.loadNativeAd(StartActivity.this, AppConfig.qurekaNativeAds, AppConfig.qurekaOpenUrl, binding.adContainer);
                    break;
                case 0:
                    AdmobNativeLoader nativeAds = new AdmobNativeLoader(this);
                    nativeAds.container = binding.admobNativeContainer;
                    nativeAds.listener = new StartAdmobNativeListener(this);
                    nativeAds.load();
                    break;
                default:
                    binding.adContainer.setVisibility(View.GONE);
                    break;
            }
            // Runs after every branch, including the one that hides the slot, so the order list is
            // handed over once per creation of this screen.
            AppConfig.rotateAdOrder(AppConfig.startNativeAdOrder);
        }
        else
            binding.adContainer.setVisibility(View.GONE);

        binding.setHandler(new StartActivityHandler(this));

        // Online, the other-apps list is requested at medium priority with the AppConfig headers,
        // and MoreAppsResponseListener handles the reply. Offline, the JSON kept under
        // OFFLINE_MORE_APPS_STRING_JSON is used instead.
        if (NetworkUtils.getInstance().isConnected(StartActivity.this)) {
            NetworkRequest.GetBuilder moreApp = new NetworkRequest.GetBuilder<>(AppConfig.moreAppsUrl);
            moreApp.priority = RequestPriority.MEDIUM;
            moreApp.headers = AppConfig.getHeaders();
            new NetworkRequest<>(moreApp).fetch(new MoreAppsResponseListener(StartActivity.this));
        } else {

            try {
                SharedPreferences pref = getSharedPreferences(getPackageName(), MODE_PRIVATE);
                // The empty default means nothing was cached, which leads to the branch that hides
                // the section.
                String cachedJson = pref.getString("OFFLINE_MORE_APPS_STRING_JSON", "");

                if (!TextUtils.isEmpty(cachedJson)) {
                    JSONObject jsonObject = new JSONObject(cachedJson);
                    // The cached text must be an object holding a moreApp array whose items carry
                    // title, icon and appURL. A missing key throws, and the catch below only logs
                    // it. A failure partway leaves AppConfig.moreApps cleared and holding only the
                    // items read so far, and showMoreApps is not called.
                    JSONArray moreAppArray = jsonObject.getJSONArray("moreApp");
                    // An empty array leaves both the stored list and the section's visibility
                    // untouched.
                    if (!(moreAppArray.length() == 0)) {
                        AppConfig.moreApps.clear();
                        for (int j = 0; j < moreAppArray.length(); j++) {
                            JSONObject object = moreAppArray.getJSONObject(j);
                            // The static list was cleared above, so it holds only these entries.
                            AppConfig.moreApps.add(new MoreApp(object.getString("title"), object.getString("icon"), object.getString("appURL")));
                        }
                        showMoreApps();
                    }
                }
                else
                {
                    binding.tvMoreApps.setVisibility(View.GONE);
                    binding.moreAppsContainer.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Logging levels are set before init, and the app id from AppConfig is applied right after
        // it.
        PushNotifications.logcatLevel = PushNotifications.LogLevel.VERBOSE;
        PushNotifications.visualLevel = PushNotifications.LogLevel.NONE;
        PushNotifications.init(StartActivity.this);
        PushNotifications.setAppId(AppConfig.oneSignalId);

        try {
            // Flags 0 asks for no extra package data; only versionCode is read. Example: with an
            // installed versionCode of 12 and a minVersionCode of 15 the update dialog appears; at
            // 15 or above nothing is shown.
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            if (pInfo.versionCode < AppConfig.minVersionCode) {
                DialogUpdateBinding whatsNewDialog = DialogUpdateBinding.inflate(LayoutInflater.from(this));
                AppDialog.Builder newDialog = new AppDialog.Builder(this);
                newDialog.setView(whatsNewDialog.root);
                AppDialog dialog = newDialog.create();
                // Not cancelable, so back presses and outside taps leave it open; only the update
                // and later buttons, through their listeners, act on it.
                dialog.setCancelable(false);
                Window window = dialog.getWindow();
                if (window != null) {
                    // A transparent window background lets the dialog layout's own shape show
                    // instead of the default dialog frame.
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                }
                whatsNewDialog.btnUpdate.setOnClickListener(new UpdateClickListener(this, dialog));
                whatsNewDialog.btnLater.setOnClickListener(new UpdateLaterClickListener(dialog));
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Dexter requests both storage permissions together and reports once in onPermissionsChecked.
     * If any was refused, a non-cancelable dialog asks again through PermissionAskClickListener,
     * and nothing here moves on to an ad or the next screen. If all were granted, the interstitial
     * step runs.
     */
    public final void checkStoragePermissions()
    {
        Dexter.withContext(this)
                .withPermissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override public void onPermissionsChecked(MultiplePermissionsReport report) {

                        if (!report.areAllPermissionsGranted())
                        {
                            @SuppressLint("InflateParams")
                            View view = LayoutInflater.from(StartActivity.this).inflate(R.layout.layout_dialog_permission, null, false);

                            // Every view of the layout must be present, otherwise the missing one is reported
                            int missingId = R.id.tvAppName;
                            // missingId is advanced before each lookup, so when a view is absent
                            // it names that view. Example: if tvDescription is missing, the checks
                            // fall through with missingId set to R.id.tvDescription, and the
                            // exception message ends with its resource name.
                            if (view.findViewById(R.id.tvAppName) != null) {
                                missingId = R.id.tvAsk;
                                TextView tvAsk = view.findViewById(R.id.tvAsk);
                                if (tvAsk != null) {
                                    missingId = R.id.tvDescription;
                                    if (view.findViewById(R.id.tvDescription) != null) {
                                        missingId = R.id.tvTitle;
                                        if (view.findViewById(R.id.tvTitle) != null) {
                                            AppDialog.Builder builder = new AppDialog.Builder(StartActivity.this);
                                            builder.setView(view);

                                            final AppDialog dialog = builder.create();
                                            dialog.setCancelable(false);
                                            Window window = dialog.getWindow();

                                            if (window != null)
                                            {
                                                window.setBackgroundDrawableResource(android.R.color.transparent);
                                            }

                                            // Only tvAsk gets a listener; the other three views
                                            // are checked for presence but not used here.
                                            tvAsk.setOnClickListener(new PermissionAskClickListener(StartActivity.this, dialog));

                                            dialog.show();
                                            return;
                                        }
                                    }
                                }
                            }
                            // getResourceName gives the full package:type/entry name of the first
                            // absent view.
                            String resourceName = view.getResources().getResourceName(missingId);
                            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                        }
                        else
                        {
                            permissionsGranted = true;
                            showInterstitialAd();
                        }

                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Continuing lets the system permission prompt appear without a custom
                        // rationale first.
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    public final void showMoreApps()
    {
        // Each call builds a new MoreAppsAdapter over the shared AppConfig.moreApps list, so that
        // list must be filled before this runs.
        if (AppConfig.moreApps != null && !AppConfig.moreApps.isEmpty())
        {
            binding.tvMoreApps.setVisibility(View.VISIBLE);
            binding.moreAppsContainer.setVisibility(View.VISIBLE);
            // A fixed size tells RecyclerView that item changes never change its own bounds, which
            // saves a layout pass.
            binding.rvMoreApps.setHasFixedSize(true);
            binding.rvMoreApps.setAdapter(new MoreAppsAdapter(StartActivity.this, AppConfig.moreApps));
        }
        else
        {
            binding.tvMoreApps.setVisibility(View.GONE);
            binding.moreAppsContainer.setVisibility(View.GONE);
        }
    }

    public final void showInterstitialAd()
    {
        // The counter lives in AppConfig, so it keeps its value between calls. It is raised on
        // every call, even offline, and reset only when an ad is tried. Example: with
        // interstitialInterval 3, the first two calls go straight to openNextScreen and the third
        // tries an ad and sets the counter back to 0; an interval of 1 or less tries on every
        // connected call.
        AppConfig.interstitialClickCount += 1;
        if (NetworkUtils.getInstance().isConnected(StartActivity.this) && AppConfig.isAdOn && AppConfig.interstitialClickCount >= AppConfig.interstitialInterval)
        {
            AppConfig.interstitialClickCount = 0;
            // The loading dialog shown here is dismissed when openNextScreen runs.
            AppConfig.showLoadingDialog(this);
            // As with the native ad, the ordinal of the head of interAdType selects the path.
            // Ordinal 1 is Facebook, 2 Unity, 0 AdMob and 3 MediationSdk. Ordinals 4 and 5 use
            // AppConfig.loadInterstitialAd with different list and URL pairs, and anything else
            // moves on at once.
            switch (AppConfig.getAdNetwork(AppConfig.interAdType.get(defaultIndex)).ordinal())
            {
                case 1:
                    // The Facebook ad is shown as soon as it loads; closing it or a load error
                    // both lead on to the next screen.
                    final com.facebook.ads.InterstitialAd facebookAd = new com.facebook.ads.InterstitialAd(StartActivity.this, AppConfig.facebookInterId);
                    InterstitialAdListener listener = new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            openNextScreen();
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            Log.e("ADTAG", "FB Interstitial ad failed to load: " + adError.getErrorMessage());
                            openNextScreen();
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            Log.e("ADTAG", "FB Interstitial ad is loaded and ready to be displayed!");
                            facebookAd.show();

                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                        }
                    };

                    facebookAd.loadAd(facebookAd.buildLoadAdConfig()
                            .withAdListener(listener)
                            .build());
                    break;

                case 2:
                    // A listener left from an earlier call is removed first so it does not also
                    // react to this ad.
                    if (UnityAds.getListener() != null) {
                        UnityAds.removeListener(UnityAds.getListener());
                    }
                    UnityAds.addListener(new UnityListener());
                    UnityAds.initialize(getApplicationContext(), AppConfig.unityId, AppConfig.unityTestMode);
                    // UnityDelayRunnable runs after AppConfig.unityAdDelaySeconds converted to
                    // milliseconds; for example, 3 seconds posts it 3000 ms later. The no-argument
                    // Handler posts to the looper of the calling thread.
                    new Handler().postDelayed(new UnityDelayRunnable(this), (AppConfig.unityAdDelaySeconds * 1000));
                    break;
                case 0:
                    AdRequest adRequest = new AdRequest.Builder().build();

                    InterstitialAd.load(StartActivity.this, AppConfig.googleInterId, adRequest, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd mInterstitialAd) {
                            Log.e("ADTAG", "Admob Interstitial ad Loaded.");
                            // The loaded ad is kept in the field as well as shown, and
                            // AdmobFullScreenCallback receives this activity for the later
                            // full-screen events.
                            interstitialAd = mInterstitialAd;
                            mInterstitialAd.setFullScreenContentCallback(new AdmobFullScreenCallback(StartActivity.this));
                            if (interstitialAd != null)
                            {
                                interstitialAd.show(StartActivity.this);
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            Log.e("ADTAG", "Admob Interstitial ad AdFailedToLoad loadAdError: " + loadAdError);
                            interstitialAd = null;
                            openNextScreen();
                        }
                    });

                    break;
                case 3:
                    MediationSdk.init(StartActivity.this, AppConfig.ironSourceId, MediationAdUnit.valueOf(AppConfig.ironInter));
                    MediationSdk.loadInterstitial();
                    // The listener is attached right after the load request. onReady shows the ad,
                    // and a close, a load failure or a show failure each move on.
                    MediationSdk.setInterstitialListener(new MediationInterstitialListener() {
                        @Override
                        public void onLoadFailed(MediationError error) {
                            Log.e("ADTAG", "IronSource onInterstitialAdLoadFailed: " + error.message);
                            openNextScreen();
                        }

                        @Override
                        public void onReady() {
                            MediationSdk.showInterstitial();
                        }

                        @Override
                        public void onOpened() {
                        }

                        @Override
                        public void onClosed() {
                            openNextScreen();
                        }

                        @Override
                        public void onShowFailed(MediationError error) {
                            Log.e("ADTAG", "IronSource onInterstitialAdShowFailed: " + error.message);
                            openNextScreen();
                        }

                        @Override
                        public void onShowSucceeded() {
                        }

                        @Override
                        public void onClicked() {
                        }
                    });

                    break;
                case 5:
                    AppConfig.loadInterstitialAd(StartActivity.this, AppConfig.otherInterAds, AppConfig.otherOpenUrl, new StartInterstitialListener(this));
                    break;
                case 4:
                    AppConfig.loadInterstitialAd(this, AppConfig.qurekaInterAds, AppConfig.qurekaOpenUrl, new StartInterstitialListener(this));
                    break;
                default:
                    openNextScreen();
            }
            // Handed to AppConfig.rotateAdOrder whichever path ran, so the next attempt reads the
            // list as that call leaves it.
            AppConfig.rotateAdOrder(AppConfig.interAdType);
        }
        else
        {
            openNextScreen();
        }
    }

    /**
     * Closes the loading dialog first, then routes by permissionsGranted. With permissions, this
     * screen stays in the back stack beneath LandingActivity. Without them it is finished before
     * ThankYouActivity starts, so it is not left beneath that screen.
     */
    public final void openNextScreen()
    {
        AppConfig.dismissLoadingDialog();
        if (permissionsGranted) {
            Intent intent = new Intent(StartActivity.this, LandingActivity.class);
            startActivity(intent);
        } else {
            finish();
            Intent intent = new Intent(StartActivity.this, ThankYouActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Inner and non-static so its callbacks can call openNextScreen on this activity. Only a
     * finished ad moves on; an error is just logged here.
     */
    public class UnityListener implements IUnityAdsListener {
        @Override
        public void onUnityAdsReady(String s) {
        }

        @Override
        public void onUnityAdsStart(String s) {
        }

        /**
         * finishState is not checked, so a completed, skipped or errored finish all move on.
         */
        @Override
        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
            openNextScreen();
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
            Log.e("ADTAG", "onUnityAdsError unityAdsError: " + unityAdsError + " message: " + s);
        }
    }

    /**
     * Back never closes the screen directly: super is not called, and an exit dialog is shown with
     * ExitClickListener on exit and ExitCancelClickListener on cancel. Unlike the permission and
     * update dialogs, setCancelable is left at its default here.
     */
    @Override
    public void onBackPressed()
    {
        @SuppressLint("InflateParams")
        final View view = LayoutInflater.from(StartActivity.this).inflate(R.layout.layout_dialog_exit_app, null, false);

        // Every view of the layout must be present, otherwise the missing one is reported
        int missingId = R.id.btnCancel;
        // The same step-by-step check as in the permission dialog: if btnExit is absent, the
        // exception names btnExit.
        Button btnCancel = view.findViewById(R.id.btnCancel);
        if (btnCancel != null) {
            missingId = R.id.btnExit;
            Button btnExit = view.findViewById(R.id.btnExit);
            if (btnExit != null) {
                missingId = R.id.txtMsg;
                if (view.findViewById(R.id.txtMsg) != null) {
                    missingId = R.id.txtTitle;
                    if (view.findViewById(R.id.txtTitle) != null) {
                        AppDialog.Builder builder = new AppDialog.Builder(this);
                        builder.setView(view);

                        final AppDialog dialog = builder.create();

                        Window window = dialog.getWindow();

                        if (window != null)
                        {
                            window.setBackgroundDrawableResource(android.R.color.transparent);
                        }

                        btnExit.setOnClickListener(new ExitClickListener(this, dialog));

                        btnCancel.setOnClickListener(new ExitCancelClickListener(dialog));

                        dialog.show();
                        return;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
