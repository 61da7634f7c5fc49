package com.android.metronome.utils;

import android.content.Context;
import android.media.AudioManager;

public class VolumeUtils {

    /**
     * True when the media stream is at its maximum volume.
     */
    public static boolean isMaxVolume(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                == audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }
}
