// Stand-in for the Mobile Ads SDK's RewardedAd (plain stand-in, no network, no real ads): load
// hands over an ad at once and show reports a full viewing, all through the callbacks.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/**
 * A rewarded ad. Every outcome is posted to the main thread, so it arrives after the call that
 * caused it returns.
 */
public final class RewardedAd {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private FullScreenContentCallback mFullScreenContentCallback;

    /**
     * Hands a loaded ad to the callback's onAdLoaded on the main thread.
     */
    public static void load(Context context, String adUnitId, AdRequest adRequest,
            RewardedAdLoadCallback callback) {
        RewardedAd ad = new RewardedAd();
        ad.mHandler.post(() -> callback.onAdLoaded(ad));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        mFullScreenContentCallback = callback;
    }

    /**
     * Shows the ad: reports it shown, then the earned reward, then dismissed.
     */
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        mHandler.post(() -> {
            mFullScreenContentCallback.onAdShowedFullScreenContent();
            listener.onUserEarnedReward(new RewardItem());
            mFullScreenContentCallback.onAdDismissedFullScreenContent();
        });
    }
}
