/*
 * Builds the main screen: it inflates and checks the landing layout, shows one banner-style ad
 * chosen from the shared ad-type list, and sets up two tabs of video pages once storage permission
 * is held. onCreate either builds the tab pager at once or requests permission with code 123.
 * onRequestPermissionsResult then builds the pager on grant, or shows a rationale dialog or a
 * toast on refusal. A drawable is also loaded into the imgQRK view with a cache signature made
 * from the app version and the night mode, and TabAdapter supplies the pages and titles.
 */
package com.belberio.snackvideoplayer.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.belberio.snackvideoplayer.R;
import com.facebook.ads.NativeAdLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.UUID;

import unnamed.ActivityLandingBinding;
import unnamed.AppConfig;
import unnamed.BackClickListener;
import unnamed.BaseAppCompatActivity;
import unnamed.CacheKey;
import unnamed.FoldersFragment;
import unnamed.GrantClickListener;
import unnamed.ImageLoader;
import unnamed.ImageRequest;
import unnamed.ImageRequestManager;
import unnamed.ImageRequestOptions;
import unnamed.InfoDialog;
import unnamed.InfoDialogListener;
import unnamed.PagerAdapterBase;
import unnamed.PermissionCompat;
import unnamed.PermissionHelper;
import unnamed.QrkClickListener;
import unnamed.SignatureCache;
import unnamed.SignatureKey;
import unnamed.StringSignature;
import unnamed.StringUtils;
import unnamed.UpdateDialog;
import unnamed.UpdateDialogListener;
import unnamed.VideoListFragment;

public class LandingActivity extends BaseAppCompatActivity {

    /**
     * Assigned in onCreate before setContentView and read by setupViewPager, so setupViewPager
     * must not run before onCreate has set it.
     */
    public ActivityLandingBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflated with no parent and not attached; the view becomes the content only after every
        // required child has been found.
        View rootView = layoutInflater.inflate(R.layout.activity_landing, null, false);

        // Every view of the layout is required; the id of the first missing one is reported
        ActivityLandingBinding landingBinding = null;
        // id always names the view currently being looked up, so when a lookup fails it still
        // holds that view's id for the error message below.
        int id = R.id.adaptive_ad_container_admob;
        LinearLayout adaptiveAdContainer = rootView.findViewById(R.id.adaptive_ad_container_admob);
        if (adaptiveAdContainer != null) {
            id = R.id.imgBack;
            ImageView imgBack = rootView.findViewById(R.id.imgBack);
            if (imgBack != null) {
                id = R.id.imgQRK;
                ImageView imgQRK = rootView.findViewById(R.id.imgQRK);
                if (imgQRK != null) {
                    id = R.id.lay_banner_ads_container;
                    FrameLayout bannerAdContainer = rootView.findViewById(R.id.lay_banner_ads_container);
                    if (bannerAdContainer != null) {
                        id = R.id.layToolBar;
                        RelativeLayout layToolBar = rootView.findViewById(R.id.layToolBar);
                        if (layToolBar != null) {
                            id = R.id.native_banner_ad_container;
                            NativeAdLayout nativeBannerAdContainer = rootView.findViewById(R.id.native_banner_ad_container);
                            if (nativeBannerAdContainer != null) {
                                id = R.id.tabLayout;
                                TabLayout tabLayout = rootView.findViewById(R.id.tabLayout);
                                if (tabLayout != null) {
                                    id = R.id.viewPager;
                                    ViewPager viewPager = rootView.findViewById(R.id.viewPager);
                                    if (viewPager != null) {
                                        // The root is cast to ConstraintLayout here, so the layout
                                        // root must be a ConstraintLayout.
                                        landingBinding = new ActivityLandingBinding((ConstraintLayout) rootView,
                                                adaptiveAdContainer, imgBack, imgQRK, bannerAdContainer, layToolBar,
                                                nativeBannerAdContainer, tabLayout, viewPager);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // landingBinding stays null only when some findViewById failed; the message gives the full
        // resource name, e.g. the viewPager id when only that view is absent.
        if (landingBinding == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        binding = landingBinding;
        setContentView(rootView);

        // Ads are shown only with a network and with isAdOn set, which the splash screen sets from
        // the fetched settings; otherwise the banner container is hidden.
        if (PermissionHelper.getInstance().isNetworkAvailable(this) && AppConfig.isAdOn) {
            // The first entry of bannerAdType picks the ad kind; cases 0, 1, 4 and 5 are handled,
            // and any other ordinal, such as 2 or 3, hides the banner container.
            switch (AppConfig.getAdType(AppConfig.bannerAdType.get(0)).ordinal()) {
                case 0: // Google
                    InfoDialog infoDialog = new InfoDialog(this);
                    infoDialog.listener = new InfoDialogListener(this);
                    infoDialog.show();
                    break;
                case 1: // Facebook
                    UpdateDialog updateDialog = new UpdateDialog(this);
                    // This case hands the native banner container to the dialog, while cases 4 and
                    // 5 fill bannerAdContainer instead.
                    updateDialog.container = binding.nativeBannerAdContainer;
                    updateDialog.listener = new UpdateDialogListener(this);
                    updateDialog.show();
                    break;
                case 4: // Qureka
                    AppConfig.showBannerAds(this, AppConfig.qurekaBannerAds, AppConfig.qurekaOpenUrl, binding.bannerAdContainer);
                    break;
                case 5: // other
                    AppConfig.showBannerAds(this, AppConfig.otherBannerAds, AppConfig.otherOpenUrl, binding.bannerAdContainer);
                    break;
                default:
                    binding.bannerAdContainer.setVisibility(View.GONE);
                    break;
            }
            // Called after whichever case ran, with the same list whose first entry was just read,
            // and only on the ads-on path.
            AppConfig.rotateAdType(AppConfig.bannerAdType);
        } else {
            binding.bannerAdContainer.setVisibility(View.GONE);
        }

        binding.imgBack.setOnClickListener(new BackClickListener(this));

        String[] permissions = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        // If either of the two permissions is missing, both are requested; the pager is then built
        // only from onRequestPermissionsResult, so the tabs stay empty until the user answers.
        if (!PermissionHelper.getInstance().hasPermissions(this, permissions)) {
            // The request code 123 must match the check in onRequestPermissionsResult, or the
            // grant is ignored.
            PermissionCompat.requestPermissions(this, permissions, 123);
        } else {
            setupViewPager();
        }

        ImageRequestManager requestManager = ImageLoader.with(this).getRequestManager(this);
        ImageRequest request = new ImageRequest(requestManager.imageLoader, requestManager, Drawable.class,
                requestManager.context);
        // Loads the drawable resource through a request typed to Drawable; the signature built
        // below decides when a cached result may be reused.
        ImageRequest gifRequest = request.load(R.drawable.qrk_gif_1);
        Context context = request.context;
        String packageName = context.getPackageName();
        // One version key per package, derived from the version code
        CacheKey versionKey = SignatureCache.cache.get(packageName);
        // On a cache miss the key is built from the package's versionCode, e.g. versionCode 42
        // gives the key text "42".
        if (versionKey == null) {
            PackageInfo info = null;
            try {
                info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("AppVersionSignature",
                        StringUtils.builder("Cannot resolve info for").append(context.getPackageName()).toString(), e);
            }
            // If the package info cannot be read, a random UUID is used, so the key is unique and,
            // once cached, is reused for this package.
            String version = info != null ? String.valueOf(info.versionCode) : UUID.randomUUID().toString();
            versionKey = new StringSignature(version);
            // putIfAbsent keeps a key that another caller stored in the meantime, and that stored
            // key is then used instead of the new one, so each package ends up with one key in the
            // cache.
            CacheKey existingKey = SignatureCache.cache.putIfAbsent(packageName, versionKey);
            if (existingKey != null) {
                versionKey = existingKey;
            }
        }
        // The night mask gives 0x10 for day and 0x20 for night. Combining it with the version key
        // makes the image load again after a theme change or an app update.
        int nightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        SignatureKey signature = new SignatureKey(nightMode, versionKey);
        gifRequest.apply(new ImageRequestOptions().signature(signature)).into(binding.imgQRK);

        binding.imgQRK.setOnClickListener(new QrkClickListener(this));
    }

    /**
     * Called from onCreate when permissions are already held and from onRequestPermissionsResult
     * on grant; each call makes a new two-page adapter, and setupWithViewPager takes its tabs and
     * titles from that adapter.
     */
    public final void setupViewPager() {
        binding.viewPager.setAdapter(new TabAdapter(getSupportFragmentManager(), 2));
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 123) {
            // Only the first result is checked, which is READ_EXTERNAL_STORAGE given the order of
            // the request array; an empty result array, as when the request is interrupted, counts
            // as a refusal.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                setupViewPager();
            } else {
                // A rationale dialog is shown when the rationale check passes; otherwise only a
                // toast appears, and in both cases the pager is not built.
                if (PermissionCompat.shouldShowRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog);
                    builder.setTitle("Storage permission");
                    builder.setMessage("This permission is needed to play videos");
                    builder.setPositiveButton("Grant", new GrantClickListener(this));
                    // The dialog cannot be dismissed by back or by an outside touch, so the user
                    // leaves it through the Grant button.
                    builder.setCancelable(false);
                    AlertDialog mRequestPermissionDialog = builder.create();
                    mRequestPermissionDialog.show();
                    // getButton returns the button only after the dialog has been created and
                    // shown, so the text size is set after show.
                    mRequestPermissionDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                } else {
                    Toast.makeText(this, "Permission not granted. Kindly grant permission from settings.", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Fragment pager for the two tabs; the page count is passed in, and getItem and getPageTitle
     * treat position 0 as all videos and every other position as folders.
     */
    public static class TabAdapter extends PagerAdapterBase {

        /**
         * The number of pages: all videos, then folders.
         */
        public int pageCount;

        public TabAdapter(FragmentManager fm, int pageCount) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.pageCount = pageCount;
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public Fragment getItem(int position) {
            // A new fragment is returned on each call; with pageCount 2, position 0 gives the
            // video list and 1 gives the folders.
            return position == 0 ? new VideoListFragment() : new FoldersFragment();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return position == 0 ? "All Videos" : "Folders";
        }
    }
}
