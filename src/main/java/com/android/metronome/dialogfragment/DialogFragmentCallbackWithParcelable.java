package com.android.metronome.dialogfragment;

import android.os.Parcelable;

/**
 * Result of a dialog fragment. It is Parcelable so that it can ride in the fragment's arguments.
 */
public interface DialogFragmentCallbackWithParcelable<T> extends Parcelable {

    void onComplete(int type, T datum, String description);

    /**
     * Positions are zero-based: beat count minus 1, and the note's power of 2.
     */
    void onComplete(int type, int beatPosition, int notePosition);
}
