/*
 * Hosts two sound pages, all sounds and the user's own, in a tabbed pager, and returns the
 * selected sound's name to the caller as the "SOUND" extra. Both exits, the back icon and the
 * system back press, call backAction before finishing so the result is set first. The name is read
 * lazily through SpUtils.getMySound. The SoundUtils instance's sound is released in onDestroy.
 */
package com.android.metronome.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.android.metronome.R;
import com.android.metronome.SoundUtils;
import com.android.metronome.activity.BaseActivity;
import com.android.metronome.custom.NoScrollViewPager;
import com.android.metronome.fragment.viewpager.AllSoundFragment;
import com.android.metronome.fragment.viewpager.MySoundFragment;
import com.android.metronome.utils.SpUtils;
import com.google.android.material.tabs.TabLayout;

public class SoundActivity extends BaseActivity {
    /**
     * Each instance has its own fragments: a fragment can be added to one activity only.
     */
    private final MySoundFragment mMySoundFragment = new MySoundFragment();
    private final AllSoundFragment mAllSoundFragment = new AllSoundFragment();

    final Fragment[] mFragments = new Fragment[]{mAllSoundFragment, mMySoundFragment};
    /**
     * Cached name of the stored sound, filled on first use by getSoundName and reused afterwards.
     */
    private String mSelectedSoundName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tabs are always built anew, so the pager shows the fragments that the fields hold.
        super.onCreate(null);
        setContentView(R.layout.activity_sound_list);
        setActionBar(R.string.sound);
        // The back icon sets the result before calling finish, as onBackPressed does, so the
        // caller gets the "SOUND" extra on this path too.
        mIvBack.setOnClickListener(v -> {
            backAction();
            finish();
        });
        initView();
    }

    /**
     * These getters expose the two page fragments to code that holds this activity.
     */
    public AllSoundFragment getAllSoundFragment() {
        return mAllSoundFragment;
    }

    public MySoundFragment getMySoundFragment() {
        return mMySoundFragment;
    }

    void initView() {
        TabLayout tabLayout = findViewById(R.id.tl_sound);
        NoScrollViewPager viewPager = findViewById(R.id.nsvp_sound);
        viewPager.setScroll(false);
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
                String[] titles = new String[]{getString(R.string.all_sound), getString(R.string.my_sound)};
                return titles[position];
            }
        });
        // Passing false turns off auto-refresh, so the tabs are taken once from the adapter's page
        // titles.
        tabLayout.setupWithViewPager(viewPager, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the sound held by the SoundUtils singleton once this screen is destroyed.
        SoundUtils.getInstance().releaseSound();
    }

    private String getSoundName() {
        // Null and empty both count as not yet loaded, so the stored sound is read only while the
        // cache is still empty.
        if (TextUtils.isEmpty(mSelectedSoundName)) {
            mSelectedSoundName = SpUtils.getMySound(this).getName();
        }
        return mSelectedSoundName;
    }

    @Override
    public void onBackPressed() {
        backAction();
        // backAction runs before super, which finishes the activity, so the result is already set
        // when the screen closes.
        super.onBackPressed();
    }

    private void backAction() {
        Intent intent = new Intent();
        intent.putExtra("SOUND", getSoundName());
        setResult(RESULT_OK, intent);
    }
}
