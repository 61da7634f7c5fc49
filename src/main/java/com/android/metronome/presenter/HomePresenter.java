/*
 * Drives a metronome. A single-thread scheduler fires once per note period and hands each tick to
 * a main-thread Handler, which advances the beat counter, highlights the beat in the view, and
 * plays the accent sound on beat one or the regular sound otherwise. On the accent it may also
 * vibrate and light the back torch for half a period, depending on saved settings. initData loads
 * tempo, beats per bar and note value from saved preferences and must run before startPlaying. The
 * same scheduler also runs the press-and-hold tempo steppers.
 */
package com.android.metronome.presenter;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;

import com.android.metronome.R;
import com.android.metronome.fragment.HomeFragment;
import com.android.metronome.utils.SpUtils;
import com.android.metronome.utils.Utils;
import com.android.metronome.utils.VolumeUtils;
import com.android.metronome.view.HomeView;
import com.android.metronome.view.IView;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class HomePresenter {

    private static final String TAG = "Metronome.HomePresenter";

    private Context mContext;
    /**
     * Beats per bar, always mBeatPosition + 1; the default saved position 7 gives 8.
     */
    private int mBeat;
    private int mBeatPosition;
    /**
     * Tempo in beats per minute, defaulting to 120; the steppers keep it between 20 and 400.
     */
    private int mSpeed;
    /**
     * Note value, 2 to the power mNotePosition: the default position 3 gives 8, position 2 gives
     * 4.
     */
    private int mNote;
    private int mNotePosition;
    private Vibrator mVibrator;
    /**
     * Milliseconds between ticks, set in startPlaying and read by the view's animation; half of it
     * is how long the highlight, vibration and torch last.
     */
    public long mPlayPeriod;
    private SoundPool mSoundHigh, mSoundLow;
    /**
     * Sound IDs returned by SoundPool.load, each meaningful only for the pool that loaded it.
     */
    private int hitOfHigh, hitOfLow;
    private ScheduledFuture<?> mScheduledFuture;
    /**
     * Futures of the hold-to-repeat tempo steppers, cancelled by stopSpeed.
     */
    ScheduledFuture<?> mScheduledFutureAdd;
    ScheduledFuture<?> mScheduledFutureMinus;
    private final IView mView;

    private static final int PLAY_SOUND = 1;
    /**
     * Stepper repeat interval in milliseconds, so holding a button changes the tempo by 5 per
     * second.
     */
    private static final int PERIOD = 200;
    /**
     * Beat within the bar, 1..mBeat while playing; reset to 0 so the first tick lands on 1.
     */
    public int mCurrentBeat;

    private final Runnable clearImageRunnable = new Runnable() {
        @Override
        public void run() {
            ((HomeView) mView).clearImageViewBackground();
        }
    };

    private final Runnable animationRunnable = new Runnable() {
        @Override
        public void run() {
            // Skips the update once playback has stopped, since this runnable can still be queued.
            if (HomeFragment.mIsPlaying) {
                ((HomeView) mView).updateMetronome(mPlayPeriod);
            }
        }
    };

    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PLAY_SOUND:
                    // Counts 1..mBeat and wraps: with mBeat 4 the ticks go 1, 2, 3, 4, 1.
                    if (mCurrentBeat != mBeat) {
                        mCurrentBeat++;
                    } else {
                        mCurrentBeat = 1;
                    }
                    startAnimation();
                    // Beat one gets the accent sound, plus vibration for half a period and the
                    // torch if enabled; any other beat cancels a running vibration.
                    if (mCurrentBeat == 1) {
                        if (mSoundHigh != null) {
                            mSoundHigh.play(hitOfHigh, 1f, 1f, 0, 0, 1f);
                            if (SpUtils.getBooleanData(mContext, "IS_VIBRATE", false)) {
                                mVibrator.vibrate(mPlayPeriod/2);
                            }
                            startFlashlight();
                        }
                    } else {
                        if (mSoundLow != null) {
                            mSoundLow.play(hitOfLow, 1f, 1f, 0, 0, 1f);
                        }
                        if (SpUtils.getBooleanData(mContext, "IS_VIBRATE", false)) {
                            mVibrator.cancel();
                        }
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Turns the torch off half a period after startFlashlight; it does nothing if the setting has
     * been switched off meanwhile.
     */
    private final Runnable closeFlashlightRunnable = new Runnable() {
        @Override
        public void run() {
            if (SpUtils.getBooleanData(mContext, "IS_FLASHLIGHT", false)) {
                setFlashlight(false);
            }
        }
    };

    /**
     * Main-thread handler for the delayed highlight, animation and torch runnables, so stopPlaying
     * can remove them by identity.
     */
    public final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * One thread serves the playback timer and both tempo steppers, so their tasks never run at
     * the same time.
     */
    private final ScheduledExecutorService mScheduledExecutorService = Executors.newSingleThreadScheduledExecutor();

    public void initData(Context context) {
        mContext = context;
        mSpeed = SpUtils.getIntegerData(context, "SPEED", 120);
        mBeatPosition = SpUtils.getIntegerData(context, "BEAT", 7);
        mBeat = mBeatPosition + 1;
        mNotePosition = SpUtils.getIntegerData(context, "NOTE", 3);
        // Math.pow returns a double, which is cast back to an exact int for these small exponents.
        mNote = (int) Math.pow(2, mNotePosition);
        mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        initSoundPool(context);
    }

    public int getBeat() {
        return mBeat;
    }

    public int getNote() {
        return mNote;
    }

    public int getSpeed() {
        return mSpeed;
    }

    public int getBeatPosition() {
        return mBeatPosition;
    }

    public int getNotePosition() {
        return mNotePosition;
    }

    public HomePresenter(IView view) {
        mView = view;
    }

    public void initSoundPool(Context context) {
        // Releases any earlier pools first, so repeated calls do not leave old pools loaded.
        releaseSound();
        mSoundHigh = new SoundPool(10, AudioManager.STREAM_MUSIC, 5);
        // The accent always uses tone00; only the regular-beat sound comes from the saved choice.
        hitOfHigh = mSoundHigh.load(context, R.raw.tone00, 0);
        int soundId = SpUtils.getMySound(context).getResId();
        mSoundLow = new SoundPool(10, AudioManager.STREAM_MUSIC, 5);
        hitOfLow = mSoundLow.load(context, soundId, 0);
    }

    public void releaseSound() {
        if (mSoundHigh != null) {
            mSoundHigh.release();
            mSoundHigh = null;
        }
        if (mSoundLow != null) {
            mSoundLow.release();
            mSoundLow = null;
        }
    }

    public void startPlaying() {
        if (VolumeUtils.isMaxVolume(mContext)) {
            Utils.showTopCustomToast(mContext);
        }
        mCurrentBeat = 0;
        // One bar of four quarter notes lasts 240/speed seconds, split into mNote notes. At 120
        // bpm with mNote 8 this is 240/960 = 0.25 s, so mPlayPeriod becomes 250 ms; with mNote 4
        // it is 500 ms.
        float periodSeconds = (60f * 4f) / (mNote * mSpeed);
        Log.d(TAG, "mSpeed: " + mSpeed);
        Log.d(TAG, "mBeat: " + mBeat);
        Log.d(TAG, "mNote: " + mNote);
        Log.d(TAG, "periodSeconds: " + periodSeconds);
        // Truncated to whole milliseconds. Later changes to tempo or note take effect only when
        // playback restarts, because the scheduled rate is fixed.
        mPlayPeriod = (long) (periodSeconds * 1000);
        // An initial delay of 0 makes the first beat sound at once. The task runs on the executor
        // thread and only posts a message, leaving sound and view work to the main-thread handler.
        mScheduledFuture = mScheduledExecutorService.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                sendMessage();
            }
        },0, mPlayPeriod, TimeUnit.MILLISECONDS);
    }

    /**
     * Cancels the timer first so no new ticks arrive. It then pauses the sounds, removes pending
     * torch and highlight callbacks, and forces vibration and torch off if those settings are on.
     */
    public void stopPlaying() {
        stopTimer();
        if (mSoundHigh != null) {
            mSoundHigh.autoPause();
        }
        if (mSoundLow != null) {
            mSoundLow.autoPause();
        }
        mHandler.removeCallbacks(closeFlashlightRunnable);
        stopAnimation();
        if (SpUtils.getBooleanData(mContext, "IS_VIBRATE", false)) {
            mVibrator.cancel();
        }
        if (SpUtils.getBooleanData(mContext, "IS_FLASHLIGHT", false)) {
            setFlashlight(false);
        }
    }

    /**
     * Highlight beat mCurrentBeat now and clear it after half a period.
     */
    public void startAnimation() {
        ((HomeView) mView).setImageViewBackground(mCurrentBeat);
        mHandler.postDelayed(clearImageRunnable, mPlayPeriod/2);
        // Runs the view animation update on a later main-loop pass rather than inline;
        // stopAnimation removes it if it is still pending.
        mHandler.postDelayed(animationRunnable,0);
    }
    private void stopAnimation() {
        ((HomeView) mView).clearImageViewBackground();
        mHandler.removeCallbacks(clearImageRunnable);
        mHandler.removeCallbacks(animationRunnable);
    }

    public void sendMessage() {
        Message message = new Message();
        message.what = PLAY_SOUND;
        handler.sendMessage(message);
    }

    /**
     * Acts on every back-facing camera that reports a flash unit and skips cameras whose
     * characteristics are missing; access errors are only printed.
     */
    private void setFlashlight(boolean isOpen) {
        try {
            CameraManager cameraManager = (CameraManager) mContext.getSystemService(Context.CAMERA_SERVICE);
            String[] cameraIdList = cameraManager.getCameraIdList();
            for (String cameraId : cameraIdList) {
                CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(cameraId);
                Boolean flashAvailable = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);

                if (flashAvailable != null && flashAvailable && facing != null && facing == CameraCharacteristics.LENS_FACING_BACK) {
                    cameraManager.setTorchMode(cameraId, isOpen);
                }
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    public void addSpeed() {
        // Runs at once and then every 200 ms until stopSpeed cancels it, calling the view from the
        // executor thread; at 400 each tick leaves the tempo unchanged.
        mScheduledFutureAdd = mScheduledExecutorService.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                if (mSpeed < 400) {
                    mSpeed++;
                    ((HomeView) mView).updateSpeed(mSpeed);
                }
            }
        }, 0, PERIOD, TimeUnit.MILLISECONDS);
    }

    public void minusSpeed() {
        mScheduledFutureMinus = mScheduledExecutorService.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                // Mirrors addSpeed, with the tempo stopping at 20.
                if (mSpeed > 20) {
                    mSpeed--;
                    ((HomeView) mView).updateSpeed(mSpeed);
                }
            }
        }, 0, PERIOD, TimeUnit.MILLISECONDS);
    }

    /**
     * 闪光灯
     */
    public void startFlashlight() {
        // The delayed close is posted even when the torch setting is off, because its runnable
        // checks the setting again.
        if (SpUtils.getBooleanData(mContext, "IS_FLASHLIGHT", false)) {
            setFlashlight(true);
        }
        mHandler.postDelayed(closeFlashlightRunnable, mPlayPeriod/2);
    }

    private void stopTimer() {
        if (mScheduledFuture != null) {
            // cancel(true) may interrupt a tick in progress; nulling the field makes a second stop
            // do nothing.
            mScheduledFuture.cancel(true);
            mScheduledFuture = null;
        }
    }

    public void stopSpeed() {
        if (mScheduledFutureAdd !=null) {
            mScheduledFutureAdd.cancel(true);
            mScheduledFutureAdd = null;
        }
        if (mScheduledFutureMinus !=null) {
            mScheduledFutureMinus.cancel(true);
            mScheduledFutureMinus = null;
        }
    }

    /**
     * Stores the position, not the beat count, so initData can rebuild mBeat as position + 1; a
     * running timer is unaffected.
     */
    public void updateBeat(Context context, int beatPosition) {
        mBeatPosition = beatPosition;
        mBeat = mBeatPosition + 1;
        SpUtils.setIntegerData(context, "BEAT", beatPosition);
    }

    /**
     * For example, position 2 gives mNote 4; the period changes only at the next startPlaying.
     */
    public void updateNote(Context context, int notePosition) {
        mNotePosition = notePosition;
        mNote = (int) Math.pow(2, notePosition);
        SpUtils.setIntegerData(context, "NOTE", notePosition);
    }

    /**
     * Sets the tempo without saving it or clamping it to the stepper range.
     */
    public void setSpeed(int speed) {
        mSpeed = speed;
    }
}
