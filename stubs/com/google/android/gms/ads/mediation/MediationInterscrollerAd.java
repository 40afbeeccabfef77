package com.google.android.gms.ads.mediation;

/** Stand-in for Google Mobile Ads' MediationInterscrollerAd: an adapter's loaded interscroller ad. */
public interface MediationInterscrollerAd {
}
