package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' AdRequest: an ad request, built by its Builder. */
public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
