/*
 * Feeds a FragmentPagerAdapter from a list given at construction. getItem and getCount read that
 * list directly, so page n shows the list's nth fragment and the count is the list's size when the
 * pager asks.
 */
package com.android.metronome.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages over a fixed list of fragments, in list order.
 */
public class MyViewPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mList;

    public MyViewPagerAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.mList = list;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getCount() {
        return mList.size();
    }
}
