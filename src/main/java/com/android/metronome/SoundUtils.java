package com.android.metronome;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Plays one sound preview at a time; a new preview stops the last.
 */
public class SoundUtils {
    private static SoundUtils instance;
    private MediaPlayer mMediaPlayer;

    public static SoundUtils getInstance() {
        if (instance == null) {
            instance = new SoundUtils();
        }
        return instance;
    }

    public void playSound(Context context, int rawRes) {
        releaseSound();
        // create returns null when the sound can't be played.
        mMediaPlayer = MediaPlayer.create(context, rawRes);
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
        }
    }

    public void releaseSound() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
