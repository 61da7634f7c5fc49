// Stand-in for the Mobile Ads SDK's AdRequest (plain stand-in, no real ads): a request with no
// targeting.
package com.google.android.gms.ads;

/**
 * A request for one ad.
 */
public final class AdRequest {

    private AdRequest() {
    }

    /**
     * Builds an AdRequest.
     */
    public static final class Builder {

        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
