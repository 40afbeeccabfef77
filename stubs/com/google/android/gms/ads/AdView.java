package com.google.android.gms.ads;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.internal.Placeholder;

/** Stand-in for Google Mobile Ads' banner AdView: a loaded banner is a placeholder inside this view. */
public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        new AdLoadCallback<AdView>() {
            @Override
            public void onAdLoaded(AdView ad) {
                // A missing size falls back to BANNER here, while the SDK rejects loadAd until
                // size and unit id are set.
                int height = (adSize != null ? adSize : AdSize.BANNER).height;
                removeAllViews();
                addView(Placeholder.create(getContext(), height), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(loadAdError);
                }
            }
        }.answer(adUnitId, this);
    }
}
