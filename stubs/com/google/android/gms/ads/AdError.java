package com.google.android.gms.ads;

import android.os.Bundle;

/** Stand-in for Google Mobile Ads' AdError: code, message and domain of a failure. */
public class AdError {
    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public String getMessage() {
        return message;
    }

    /** The error in the form a mediation callback reports it on: its code, message and domain. */
    public Bundle zza() {
        Bundle bundle = new Bundle();
        bundle.putInt("code", code);
        bundle.putString("message", message);
        bundle.putString("domain", domain);
        return bundle;
    }

    @Override
    public String toString() {
        // Plain "code message (domain)" text here, while the SDK's AdError prints a JSON form.
        return code + " " + message + " (" + domain + ")";
    }
}
