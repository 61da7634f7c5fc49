// Stand-in for the Mobile Ads SDK's LoadAdError (plain stand-in, no real ads).
package com.google.android.gms.ads;

/**
 * Why an ad could not be loaded.
 */
public class LoadAdError extends AdError {

    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
