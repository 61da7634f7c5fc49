// Stand-in for the Mobile Ads SDK's FullScreenContentCallback (plain stand-in, no real ads).
package com.google.android.gms.ads;

/**
 * Told what becomes of a full-screen ad once it is asked to show. Override what is needed.
 */
public abstract class FullScreenContentCallback {

    public void onAdShowedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
