package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' AdSize: a banner's height in dp. */
public final class AdSize {
    public static final AdSize BANNER = new AdSize(50);

    final int height;

    private AdSize(int height) {
        this.height = height;
    }
}
