/*
 * Shows the stored score total and lets the user earn points by watching a rewarded ad. RewardAd
 * is created and loaded in onCreate and reports back through mAdCallback, whose result code
 * decides whether to credit a point, reload, or show an error toast. A credited point updates
 * mScore, the "TOTAL_SCORE" preference and the animated counter. It is also logged through
 * UpdateScoreUtils to the same RewardFragment that the first tab shows.
 */
package com.android.metronome.activity.me;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.metronome.R;
import com.android.metronome.activity.BaseActivity;
import com.android.metronome.ad.AdCallback;
import com.android.metronome.ad.RewardAd;
import com.android.metronome.custom.CountNumberTextView;
import com.android.metronome.fragment.viewpager.ConsumeFragment;
import com.android.metronome.fragment.viewpager.RewardFragment;
import com.android.metronome.utils.SpUtils;
import com.android.metronome.utils.UpdateScoreUtils;
import com.android.metronome.utils.Utils;
import com.google.android.material.tabs.TabLayout;

public class ScoreActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Kept in its own field so the ad callback can pass this exact instance, the one on the first
     * tab, to UpdateScoreUtils.
     */
    private final RewardFragment mRewardFragment = new RewardFragment();
    final Fragment[] mFragments = new Fragment[]{mRewardFragment, new ConsumeFragment()};

    private CountNumberTextView mTvScore;
    private RewardAd mRewardAd;
    /**
     * In-memory copy of the "TOTAL_SCORE" preference, loaded in init and raised by the callback;
     * for example, a stored 4 becomes 5 after one credited ad.
     */
    private int mScore;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tabs are always built anew, so the pager shows the fragments that the fields hold.
        super.onCreate(null);
        setContentView(R.layout.activity_score);
        setActionBar(R.string.my_score);
        mRewardAd = new RewardAd(this);
        // The callback is attached before loadAd so that any result of this first load is
        // delivered to it.
        mRewardAd.setRewardAdCallback(mAdCallback);
        mRewardAd.loadAd();
        init();
    }

    private void init() {
        mTvScore = findViewById(R.id.tv_score);
        mScore = SpUtils.getIntegerData(this, "TOTAL_SCORE", 0);
        mTvScore.showNumberWithAnimation(mScore, "%1$01.0f");
        Button btnWatch = findViewById(R.id.btn_watch);
        btnWatch.setOnClickListener(this);

        TabLayout tabLayout = findViewById(R.id.tl);
        ViewPager viewPager = findViewById(R.id.vp);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return mFragments[position];
            }

            @Override
            public int getCount() {
                return mFragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // The titles follow the order of mFragments: index 0 is the reward record and
                // index 1 the consume record.
                String[] titles = new String[]{getString(R.string.reward_recorder), getString(R.string.consume_recorder)};
                return titles[position];
            }
        });
        // Passing false turns off auto-refresh, so the tabs are built once from the adapter and
        // are not rebuilt when its data changes.
        tabLayout.setupWithViewPager(viewPager, false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_watch) {
            // Presses that Utils.isFastClick flags are refused with a toast and never reach
            // showAd.
            if (Utils.isFastClick()) {
                Utils.showCenterCustomToast(this, R.mipmap.ic_error, getString(R.string.ad_request_too_often));
                return;
            }
            mRewardAd.showAd();
        }
    }

    /**
     * This is a field initializer, so it already exists when onCreate hands it to RewardAd, even
     * though it is declared further down.
     */
    private final AdCallback mAdCallback = new AdCallback() {
        @Override
        public void onComplete(int code, String message) {
            // Only code 13001 credits a point; 11002 starts a fresh loadAd, three other codes show
            // error toasts, and any other code is ignored.
            if (code == 13001) {
                mScore += 1;
                SpUtils.setIntegerData(ScoreActivity.this, "TOTAL_SCORE", mScore);
                mTvScore.showNumberWithAnimation(mScore, "%1$01.0f");

                UpdateScoreUtils.updateScore(ScoreActivity.this, mRewardFragment, UpdateScoreUtils.Type.REWARD,
                        getString(R.string.watch_reward_video), 1);
                Utils.showCenterCustomToast(ScoreActivity.this, R.mipmap.ic_success, getString(R.string.reward_content));
            } else if (code == 11003) {
                Utils.showCenterCustomToast(ScoreActivity.this, R.mipmap.ic_error, getString(R.string.ad_not_ready));
            } else if (code == 12002) {
                Utils.showCenterCustomToast(ScoreActivity.this, R.mipmap.ic_error, getString(R.string.ad_show_fail));
            } else if (code == 11002) {
                mRewardAd.loadAd();
            } else if (code == 11000) {
                Utils.showCenterCustomToast(ScoreActivity.this, R.mipmap.ic_error, getString(R.string.net_not_available));
            }
        }
    };
}
