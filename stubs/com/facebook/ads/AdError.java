/*
 * Carries only a message, unlike the library's AdError, which also has error codes.
 */
package com.facebook.ads;

/** Stand-in for the Facebook Audience Network's AdError: why a load failed. */
public class AdError {
    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
