// Stand-in for the Mobile Ads SDK's RewardedAdLoadCallback (plain stand-in, no real ads).
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

/**
 * Told, on the main thread, how RewardedAd.load ended. Override what is needed.
 */
public abstract class RewardedAdLoadCallback {

    public void onAdLoaded(RewardedAd rewardedAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
