// Stand-in for the Mobile Ads SDK's RewardItem (plain stand-in, no real ads): the app reads nothing
// from it.
package com.google.android.gms.ads.rewarded;

/**
 * The reward handed to OnUserEarnedRewardListener.
 */
public final class RewardItem {

    RewardItem() {
    }
}
