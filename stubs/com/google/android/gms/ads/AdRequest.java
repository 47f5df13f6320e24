/*
 * Stand-in for the Google Mobile Ads AdRequest, which is not served here: a request that carries
 * nothing, built by its Builder.
 */
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            // This Builder offers no setters, unlike the Google one, which can add keywords or a
            // content URL before build.
            return new AdRequest();
        }
    }
}
