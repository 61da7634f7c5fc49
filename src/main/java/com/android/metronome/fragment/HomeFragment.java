/*
 * Hosts a two-page ViewPager, with a circle page and a metronome page, plus a row of two indicator
 * dots, and relays calls between a HomePresenter and those pages. The presenter is created with
 * this fragment as its view, and the HomeView and RefreshView methods pass each update on to one
 * or both pages. The playing flag and the presenter are static fields, so they are shared by every
 * instance and can be reached without a reference to the fragment.
 */
package com.android.metronome.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.metronome.R;
import com.android.metronome.adapter.MyViewPagerAdapter;
import com.android.metronome.fragment.viewpager.home.CircleFragment;
import com.android.metronome.fragment.viewpager.home.MetronomeFragment;
import com.android.metronome.fragment.viewpager.home.RefreshView;
import com.android.metronome.presenter.HomePresenter;
import com.android.metronome.view.HomeView;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment implements HomeView,RefreshView {
    /**
     * Replaced in each onCreate, so it holds the presenter of the most recently created instance.
     */
    public static HomePresenter mPresenter;
    private ViewPager mVp;
    private FragmentPagerAdapter mAdapter;
    private List<Fragment> mList;
    private CircleFragment mCircleFragment;
    private MetronomeFragment mMetronomeFragment;
    private LinearLayout mLlIndicator;
    /**
     * Set only by startSound and stopSound; refreshBeatAndNote reads it to decide whether to
     * restart playback.
     */
    public static boolean mIsPlaying;

    public CircleFragment getCircleFragment() {
        return mCircleFragment;
    }

    public MetronomeFragment getMetronomeFragment() {
        return mMetronomeFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The pages are created in onCreate and not in onCreateView, so the getters return the
        // same instances when the view is recreated.
        mPresenter = new HomePresenter(this);
        mList = new ArrayList<>();
        mCircleFragment = new CircleFragment();
        mMetronomeFragment = new MetronomeFragment();
        mList.add(mCircleFragment);
        mList.add(mMetronomeFragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_fragment_home, container,false);
        initView(view);
        return view;
    }

    void initView(View view) {
        mVp = view.findViewById(R.id.vp_home);
        // The child fragment manager hosts the pages, so they belong to this fragment and not to
        // the activity.
        mAdapter = new MyViewPagerAdapter(getChildFragmentManager(), mList);
        mVp.setAdapter(mAdapter);

        mLlIndicator = view.findViewById(R.id.ll_indicator);
        setIndicator();
    }

    private void setIndicator() {
        // The count 2 here and in onPageSelected must match the number of pages in mList; a third
        // page would have no dot, and selecting it would leave both dots disabled.
        for (int i = 0; i < 2; i++) {
            View view = new View(getActivity());
            view.setBackgroundResource(R.drawable.indicator_selector);
            // The enabled state marks the current page, and the selector drawable decides how each
            // state looks.
            view.setEnabled(false);
            // Width, height and margin are raw pixels, not dp, so the dots' physical size depends
            // on screen density.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(36,12);
            if(i != 0){
                params.leftMargin = 50;
            }
            view.setLayoutParams(params);
            mLlIndicator.addView(view);
        }
        // The first page is shown at start, so its dot starts enabled.
        mLlIndicator.getChildAt(0).setEnabled(true);
        // 当页面状态改变的监听
        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Exactly one dot ends up enabled: the one whose index equals the selected page.
                for (int i = 0; i < 2; i++) {
                    if(position == i){
                        mLlIndicator.getChildAt(i).setEnabled(true);
                    }else{
                        mLlIndicator.getChildAt(i).setEnabled(false);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    // 增加速度
    @Override
    public void addSpeed() {
        mPresenter.addSpeed();
    }

    // 减小速度
    @Override
    public void minusSpeed() {
        mPresenter.minusSpeed();
    }

    @Override
    public void stopSpeed() {
        mPresenter.stopSpeed();
        // Only the circle page is told to stop changing speed; the metronome page is not.
        mCircleFragment.stopSpeed();
    }

    @Override
    public void stopSound() {
        mIsPlaying = false;
        mPresenter.stopPlaying();
        mCircleFragment.stopSound();
        mMetronomeFragment.stopSound();
    }

    @Override
    public void startSound() {
        // The flag is set before the presenter and both pages are started, so refreshBeatAndNote
        // sees playback as running from this point on.
        mIsPlaying = true;
        mPresenter.startPlaying();
        mCircleFragment.startSound();
        mMetronomeFragment.startSound();
    }

    @Override
    public void clearImageViewBackground() {
        mCircleFragment.clearImageViewBackground();
    }

    @Override
    public void setImageViewBackground(int index) {
        mCircleFragment.setImageViewBackground(index);
    }

    @Override
    public void updateSpeed(int speed) {
        mCircleFragment.updateSpeed(speed);
        mMetronomeFragment.updateSpeed(speed);
    }

    @Override
    public void updateMetronome(long time) {
        mMetronomeFragment.updateMetronome(time);
    }

    @Override
    public void refreshBeatAndNote(int beat, int note) {
        mCircleFragment.refreshBeatAndNote(beat,note);
        mMetronomeFragment.refreshBeatAndNote(beat,note);
        // Both pages redraw with the new values first, and then the presenter is given the same
        // beat and note.
        mPresenter.updateBeat(getActivity(), beat);//刷新拍号
        mPresenter.updateNote(getActivity(), note);//刷新音符
        // A running player is stopped and started again, so the new beat and note are used without
        // the user restarting playback.
        if (mIsPlaying) {//刷新拍号和音符的时候，重启播放器
            mPresenter.stopPlaying();
            mPresenter.startPlaying();
        }
    }
}
