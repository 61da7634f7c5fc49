/*
 * One-method contract for refreshing a displayed beat and note.
 */
package com.android.metronome.fragment.viewpager.home;

public interface RefreshView {
    void refreshBeatAndNote(int beatPosition, int notePosition);
}
