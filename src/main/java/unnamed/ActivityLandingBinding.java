/*
 * Keeps the landing screen's views in final fields, all passed in at construction by whoever
 * inflated the layout. Nothing here looks them up or checks them for null.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.NativeAdLayout;
import com.google.android.material.tabs.TabLayout;

/** View binding of activity_landing. */
public class ActivityLandingBinding {
    /**
     * The layout's top view, the one to hand to setContentView.
     */
    public final ConstraintLayout root;
    public final LinearLayout adaptiveAdContainer;
    public final ImageView imgBack;
    public final ImageView imgQRK;
    public final FrameLayout bannerAdContainer;
    public final RelativeLayout layToolBar;
    /**
     * Facebook's native ad layout, used as the native banner slot.
     */
    public final NativeAdLayout nativeBannerAdContainer;
    /**
     * Tab strip of the landing screen, paired with the pager below that holds its pages.
     */
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    public ActivityLandingBinding(ConstraintLayout root, LinearLayout adaptiveAdContainer, ImageView imgBack,
            ImageView imgQRK, FrameLayout bannerAdContainer, RelativeLayout layToolBar,
            NativeAdLayout nativeBannerAdContainer, TabLayout tabLayout, ViewPager viewPager) {
        this.root = root;
        this.adaptiveAdContainer = adaptiveAdContainer;
        this.imgBack = imgBack;
        this.imgQRK = imgQRK;
        this.bannerAdContainer = bannerAdContainer;
        this.layToolBar = layToolBar;
        this.nativeBannerAdContainer = nativeBannerAdContainer;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
