package com.android.metronome.activity;

import android.os.Bundle;

import com.android.metronome.R;
import com.android.metronome.ad.AdHelper;
import com.android.metronome.databinding.ActivityMainBinding;
import com.android.metronome.fragment.HomeFragment;
import com.android.metronome.fragment.MeFragment;

/**
 * The main screen: the Home and Me tabs. Both pages stay added and are only shown or hidden, so
 * the metronome keeps running while the Me tab is shown.
 */
public class MainActivity extends BaseActivity {
    /**
     * The pages of the home tab reach the presenter's view through this field.
     */
    public static HomeFragment mHomeFragment;
    private MeFragment mMeFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The pages are always built anew: restored copies would not be the fragments that
        // mHomeFragment and its pager hold, e.g. after a night mode or language change.
        super.onCreate(null);
        ActivityMainBinding binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AdHelper.getInstance().init(this);

        // The old pages stopped the player when they were destroyed.
        HomeFragment.mIsPlaying = false;
        mHomeFragment = new HomeFragment();
        mMeFragment = new MeFragment();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.framelayout, mHomeFragment)
                .add(R.id.framelayout, mMeFragment)
                .hide(mMeFragment)
                .commit();
        binding.rg.setOnCheckedChangeListener((group, checkedId) -> {
            boolean home = checkedId == R.id.rb_home;
            getSupportFragmentManager().beginTransaction()
                    .show(home ? mHomeFragment : mMeFragment)
                    .hide(home ? mMeFragment : mHomeFragment)
                    .commit();
        });
    }
}
