package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

/** Stand-in for Google Mobile Ads' MediationAdLoadCallback: an adapter's load result. */
public interface MediationAdLoadCallback {
    void onFailure(AdError adError);

    void onFailure(String message);

    Object onSuccess(Object ad);
}
