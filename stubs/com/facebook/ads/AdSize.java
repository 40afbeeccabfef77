/*
 * Only the 50 dp banner size exists here, unlike the library's AdSize.
 */
package com.facebook.ads;

/** Stand-in for the Facebook Audience Network's AdSize: a banner's height in dp. */
public enum AdSize {
    BANNER_HEIGHT_50(50);

    final int height;

    AdSize(int height) {
        this.height = height;
    }
}
