// Stand-in for the Google Mobile Ads SDK (no registry serves it here, and an ad service is not
// rebuilt): just the members that MainActivity calls.
package com.google.android.gms.ads;

/** An ad request with no targeting. */
public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
