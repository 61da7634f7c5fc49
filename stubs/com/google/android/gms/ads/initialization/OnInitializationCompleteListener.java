// Stand-in for the Mobile Ads SDK's OnInitializationCompleteListener (plain stand-in, no real ads).
package com.google.android.gms.ads.initialization;

/**
 * Told once MobileAds.initialize has finished.
 */
public interface OnInitializationCompleteListener {

    void onInitializationComplete(InitializationStatus status);
}
