/*
 * Shows the pendulum metronome page: a RotatingSeekBar that both sets tempo and animates swings,
 * plus speed, beat and note labels and play and speed buttons. Like the circle page, it reads
 * initial values from the static HomeFragment presenter and sends button input through
 * MainActivity.mHomeFragment. Seek bar progress is the speed minus 20, and changes are pushed to
 * the presenter and to CircleFragment's dial so both pages agree. updateMetronome flips the swing
 * direction on each call, and stopSound resets it.
 */
package com.android.metronome.fragment.viewpager.home;

import android.os.Bundle;
import android.os.Parcel;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.metronome.R;
import com.android.metronome.activity.MainActivity;
import com.android.metronome.custom.RotatingSeekBar;
import com.android.metronome.dialogfragment.BeatDialogFragment;
import com.android.metronome.dialogfragment.DialogFragmentCallbackWithParcelable;
import com.android.metronome.fragment.HomeFragment;
import com.android.metronome.utils.SpUtils;

public class MetronomeFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {
    private TextView mTvBeat;
    private TextView mTvNote;
    private EditText mEtSpeed;
    private RotatingSeekBar mSeekBar;
    /**
     * Direction of the next swing: true swings from -25 to 25, false from 25 to -25; flipped by
     * updateMetronome and reset to true by stopSound.
     */
    private boolean mIsLeft = true;
    private ImageView mIvPlay;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_fragment_home_metronome, container, false);
        HomeFragment.mPresenter.initData(getActivity());
        initView(view);
        return view;
    }

    private void initView(View view) {
        mEtSpeed = view.findViewById(R.id.et_speed);
        mEtSpeed.setText(String.valueOf(HomeFragment.mPresenter.getSpeed()));
        mTvBeat = view.findViewById(R.id.tv_beat);
        mTvNote = view.findViewById(R.id.tv_note);
        mTvBeat.setText(String.valueOf(HomeFragment.mPresenter.getBeat()));
        mTvNote.setText(String.valueOf(HomeFragment.mPresenter.getNote()));

        mIvPlay = view.findViewById(R.id.iv_play);
        mIvPlay.setOnClickListener(this);
        LinearLayout llBeat = view.findViewById(R.id.ll_beat);
        llBeat.setOnClickListener(this);

        ImageView ivSpeedMinus = view.findViewById(R.id.iv_speed_minus);
        ImageView ivSpeedAdd = view.findViewById(R.id.iv_speed_add);
        ivSpeedMinus.setOnTouchListener(this);
        ivSpeedAdd.setOnTouchListener(this);

        mSeekBar = view.findViewById(R.id.rsb);
        // Progress is zero-based from speed 20, e.g. speed 120 sets progress 100.
        mSeekBar.setProgress(HomeFragment.mPresenter.getSpeed() - 20);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Inverse of the offset above: progress 100 means speed 120. fromUser is not
                // checked, so a setProgress from updateViewSpeed also runs these three updates.
                int speed = progress + 20;
                MainActivity.mHomeFragment.updateSpeed(speed);
                HomeFragment.mPresenter.setSpeed(speed);
                MainActivity.mHomeFragment.getCircleFragment().updateViewSpeed(speed);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * 更新速度到共用的控件上
     *
     * @param speed 新速度
     */
    public void updateViewSpeed(int speed) {
        // The seek bar is null until onCreateView has run, so earlier speed updates are dropped;
        // speeds under 20 would give a negative progress and are skipped too, e.g. 15 gives -5.
        if (mSeekBar != null) {
            final int progress = speed - 20;
            if (progress >= 0) {
                mSeekBar.setProgress(progress);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Same routing as on the circle page: play toggles through MainActivity.mHomeFragment, and
        // the beat dialog's result goes to HomeFragment.refreshBeatAndNote.
        switch (v.getId()) {
            case R.id.iv_play:
                if (HomeFragment.mIsPlaying) {
                    MainActivity.mHomeFragment.stopSound();
                } else {
                    MainActivity.mHomeFragment.startSound();
                }
                break;
            case R.id.ll_beat:
                BeatDialogFragment.newInstance(HomeFragment.mPresenter.getBeatPosition(),
                        HomeFragment.mPresenter.getNotePosition(), new DialogFragmentCallbackWithParcelable<Integer>() {
                            @Override
                            public void onComplete(int type, Integer datum, String description) {

                            }

                            @Override
                            public void onComplete(int type, int beatPosition, int notePosition) {
                                MainActivity.mHomeFragment.refreshBeatAndNote(beatPosition, notePosition);
                            }

                            @Override
                            public int describeContents() {
                                return 0;
                            }

                            @Override
                            public void writeToParcel(Parcel dest, int flags) {

                            }
                        }).show(getActivity().getSupportFragmentManager(), "");
                break;
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                final int id = view.getId();
                switch (id) {
                    case R.id.iv_speed_add:
                        MainActivity.mHomeFragment.addSpeed();
                        break;
                    case R.id.iv_speed_minus:
                        MainActivity.mHomeFragment.minusSpeed();
                        break;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                MainActivity.mHomeFragment.stopSpeed();
                break;
        }
        // Consumes the gesture so that ACTION_UP or ACTION_CANCEL reaches this listener and can
        // end the speed change started on ACTION_DOWN.
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (HomeFragment.mIsPlaying) {
            HomeFragment.mPresenter.stopPlaying();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        HomeFragment.mPresenter.initSoundPool(getActivity());
    }

    public void stopSound() {
        mIvPlay.setImageResource(R.mipmap.ic_stop);
        // Stops the swing and resets mIsLeft, so the next start swings from -25 again.
        mSeekBar.stop();
        mIsLeft = true;

        Window window = getActivity().getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public void startSound() {
        mIvPlay.setImageResource(R.mipmap.ic_play);

        Window window = getActivity().getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public void updateSpeed(int speed) {
        // Posted to the UI thread; the value is shown and stored under SPEED.
        getActivity().runOnUiThread(() -> {
            mEtSpeed.setText(String.valueOf(speed));
            SpUtils.setIntegerData(getActivity(), "SPEED", speed);
        });
    }

    public void updateMetronome(long duration) {
        // Each call swings the bar once over duration and flips the direction: first -25 to 25,
        // then 25 to -25, and so on.
        if (mIsLeft) {
            mIsLeft = false;
            mSeekBar.play(duration, -25, 25);
        } else {
            mIsLeft = true;
            mSeekBar.play(duration, 25, -25);
        }
    }

    public void refreshBeatAndNote(int beatPosition, int notePosition) {
        // Updates only the labels, unlike CircleFragment, which also changes indicator visibility:
        // beatPosition 3 shows 4 and notePosition 3 shows 8.
        mTvBeat.setText(String.valueOf(beatPosition + 1));
        mTvNote.setText(String.valueOf((int) Math.pow(2, notePosition)));
    }
}
