/*
 * Lets sibling tab fragments ask each other to reload their persisted data.
 */
package com.android.metronome.fragment.viewpager;

public interface RefreshData {
    void onRefresh();
}
