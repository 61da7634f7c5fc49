/*
 * Loads and shows one rewarded ad at a time and reports outcomes to an optional AdCallback as
 * numeric codes: 11000 no network, 11002 load failed, 11003 nothing loaded, 12002 show failed and
 * 13001 reward earned. loadAd stores a loaded ad in mRewardedAd. showAd uses that ad, clears the
 * field and then starts a new load unless one is pending, which mIsLoading tracks. Each event
 * reads the callback field when it fires, so a callback set after a load starts still receives
 * that load's result.
 */
package com.android.metronome.ad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.metronome.utils.Utils;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class RewardAd {

    private static final String TAG = "Metronome.Ad.RewardAd";
    private final Context mContext;
    private RewardedAd mRewardedAd;
    /**
     * True from the start of loadAd until either load callback runs; showAd reads it so it never
     * issues a second request while one is pending.
     */
    private boolean mIsLoading;
    /**
     * May be null, and every report checks it first, so events are only logged when no callback is
     * set.
     */
    private AdCallback mAdCallback;

    public RewardAd(Context context){
        this.mContext = context;
    }

    public void setRewardAdCallback(AdCallback callback){
        this.mAdCallback = callback;
    }

    /**
     * Loading is asynchronous and a successful load calls no callback. Callers learn of readiness
     * only when showAd finds mRewardedAd set, or of failure through code 11002.
     */
    public void loadAd(){
        mIsLoading = true;
        AdRequest adRequest = new AdRequest.Builder().build();
        String adUnitId = "ca-app-pub-0000000000000000~0000000000";
        RewardedAd.load(mContext, adUnitId,
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d(TAG, "onAdFailedToLoad: " + loadAdError.getMessage());
                        mIsLoading = false;
                        // Dropping any previous ad here means a failed reload also makes the next
                        // showAd report 11003.
                        mRewardedAd = null;
                        if(mAdCallback != null) {
                            mAdCallback.onComplete(11002, "onAdFailedToLoad");
                        }
                    }

                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {
                        Log.d(TAG, "Ad was loaded!");
                        mIsLoading = false;
                        // The loaded ad is kept until the next showAd consumes it.
                        mRewardedAd = rewardedAd;
                    }
                });
    }

    public void showAd(){

        // Without a network this returns early and skips the reload at the end, so the next ad is
        // requested only by a later call made while online.
        if(!Utils.isNetworkAvailable(mContext)){
            if(mAdCallback != null) {
                mAdCallback.onComplete(11000, "net not available");
            }
            return;
        }

        if (mRewardedAd != null) {
            mRewardedAd.setFullScreenContentCallback(
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Called when ad is shown.
                            Log.d(TAG, "Ad was shown!");
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // Called when ad fails to show.
                            Log.d(TAG, "Ad failed to show: "
                                    + adError.getCode() + " - " + adError.getMessage());
                            if(mAdCallback != null) {
                                mAdCallback.onComplete(12002, "show failed");
                            }
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Called when ad is dismissed.
                            Log.d(TAG, "Ad was dismissed!");
                        }
                    });
            // The stored Context is cast to Activity here, so this class can show ads only when it
            // was constructed with an Activity; any other Context throws ClassCastException.
            mRewardedAd.show((Activity) mContext, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    // Handle the reward.
                    Log.d(TAG, "The user earned the reward!");
                    if(mAdCallback != null) {
                        mAdCallback.onComplete(13001, "onUserEarnedReward");
                    }
                }
            });
            // An ad shows once; the next showAd waits for the reload.
            mRewardedAd = null;
        } else {
            // With nothing loaded, the caller gets 11003 and the check below still starts a load
            // if none is running, so a later call can succeed.
            Log.d(TAG, "The rewarded ad wasn't ready yet!");
            if(mAdCallback != null) {
                mAdCallback.onComplete(11003, "mRewardedAd is null");
            }
        }

        // Runs after both branches, so a successful show immediately fetches the replacement ad.
        if(!mIsLoading){
            // request the next ad unless a request is already pending
            loadAd();
        }
    }

}
