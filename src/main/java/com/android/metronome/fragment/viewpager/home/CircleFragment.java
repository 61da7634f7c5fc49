/*
 * Shows the circular metronome page: a CircleView dial for tempo, sixteen beat indicator images,
 * beat and note labels, a speed field, and play and speed buttons. Initial values are read from
 * the static presenter held by HomeFragment. Button input goes through MainActivity.mHomeFragment
 * rather than being handled here, so the page mostly renders state and forwards input. A finished
 * dial change is pushed to HomeFragment, the presenter and MetronomeFragment's seek bar so both
 * pages agree. The presenter's data must be initialised before initView runs, and its sound pool
 * is built on resume and released when the view is destroyed.
 */
package com.android.metronome.fragment.viewpager.home;

import android.os.Bundle;
import android.os.Parcel;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.metronome.R;
import com.android.metronome.activity.MainActivity;
import com.android.metronome.bean.Sound;
import com.android.metronome.custom.CircleView;
import com.android.metronome.dialogfragment.BeatDialogFragment;
import com.android.metronome.dialogfragment.DialogFragmentCallbackWithParcelable;
import com.android.metronome.fragment.HomeFragment;
import com.android.metronome.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class CircleFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {

    private static final String TAG = "Metronome.CircleFragment";
    /**
     * Beat indicators iv_1 to iv_16, one per possible beat; initImageView hides those past the
     * current beat count, and the highlight methods address them by a 1-based index.
     */
    private ImageView mIv1;
    private ImageView mIv2;
    private ImageView mIv3;
    private ImageView mIv4;
    private ImageView mIv5;
    private ImageView mIv6;
    private ImageView mIv7;
    private ImageView mIv8;
    private ImageView mIv9;
    private ImageView mIv10;
    private ImageView mIv11;
    private ImageView mIv12;
    private ImageView mIv13;
    private ImageView mIv14;
    private ImageView mIv15;
    private ImageView mIv16;
    private EditText mEtSpeed;
    private CircleView mCv;
    private TextView mTvBeat;
    private TextView mTvNote;
    private ImageView mIvPlay;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them, for
     * example after a configuration change.
     */
    public CircleFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Default sound, saved under MY_CURRENT_USE_SOUND only when SpUtils reports it is not
        // already stored, so it is added only on a creation where it is missing.
        Sound sound = new Sound(R.raw.tone00, "tone00", true);
        if (!SpUtils.containsInfo(getActivity(), "MY_CURRENT_USE_SOUND", sound, Sound.class)) {
            Log.d(TAG, "not contain the default sound!");
            SpUtils.addInfo2Sp(getActivity(), "MY_CURRENT_USE_SOUND", sound, Sound.class, false);
        } else {
            Log.d(TAG, "already contain the default sound!");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_fragment_home_circle, container, false);
        // initData must run before initView, which reads beat, note and speed from the presenter
        // to fill the indicators, labels and dial.
        HomeFragment.mPresenter.initData(getActivity());
        initView(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only when playing: resets the play icon and clears keep-screen-on, after which the
        // presenter releases its sounds; onResume builds the sound pool again.
        if (HomeFragment.mIsPlaying) {
            stopSound();
        }
        HomeFragment.mPresenter.releaseSound();
    }

    void initView(View view) {
        mIv1 = view.findViewById(R.id.iv_1);
        mIv2 = view.findViewById(R.id.iv_2);
        mIv3 = view.findViewById(R.id.iv_3);
        mIv4 = view.findViewById(R.id.iv_4);
        mIv5 = view.findViewById(R.id.iv_5);
        mIv6 = view.findViewById(R.id.iv_6);
        mIv7 = view.findViewById(R.id.iv_7);
        mIv8 = view.findViewById(R.id.iv_8);
        mIv9 = view.findViewById(R.id.iv_9);
        mIv10 = view.findViewById(R.id.iv_10);
        mIv11 = view.findViewById(R.id.iv_11);
        mIv12 = view.findViewById(R.id.iv_12);
        mIv13 = view.findViewById(R.id.iv_13);
        mIv14 = view.findViewById(R.id.iv_14);
        mIv15 = view.findViewById(R.id.iv_15);
        mIv16 = view.findViewById(R.id.iv_16);

        // Must follow the sixteen lookups above, because initImageView sets the visibility of
        // every one of them.
        initImageView(HomeFragment.mPresenter.getBeat());

        ImageView ivSpeedMinus = view.findViewById(R.id.iv_speed_minus);
        ImageView ivSpeedAdd = view.findViewById(R.id.iv_speed_add);
        // Touch rather than click listeners: ACTION_DOWN starts a speed change and ACTION_UP (or
        // ACTION_CANCEL) ends it.
        ivSpeedMinus.setOnTouchListener(this);
        ivSpeedAdd.setOnTouchListener(this);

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

        mCv = view.findViewById(R.id.cv);

        //设置进度条范围，如果想从200-400，参数就写200，401
        mCv.setProgressRange(20, 401);
        // Starts the dial at the presenter's current speed; the lower bound of 20 is the same
        // offset MetronomeFragment subtracts for its seek bar.
        mCv.setProgress(HomeFragment.mPresenter.getSpeed());
        mCv.setOnTextFinishListener(new CircleView.OnCirqueProgressChangeListener() {
            @Override
            public void onChange(int maxValue, int minValue, int calculateValue) {
            }

            //文字效果显示完成之后会回调此方法
            @Override
            public void onChangeEnd(int maxValue, int minValue, int calculateValue) {
                // Only the end callback acts, since onChange is empty: the final value goes to
                // HomeFragment's speed display, the presenter and MetronomeFragment's seek bar,
                // keeping both pages on one tempo.
                MainActivity.mHomeFragment.updateSpeed(calculateValue);
                HomeFragment.mPresenter.setSpeed(calculateValue);
                MainActivity.mHomeFragment.getMetronomeFragment().updateViewSpeed(calculateValue);
            }
        });
    }

    /**
     * 更新速度到共用的控件上
     *
     * @param speed 新速度
     */
    public void updateViewSpeed(int speed) {
        // Moves only the dial; the speed text is changed separately through updateSpeed.
        mCv.setProgress(speed);
    }

    @Override
    public void onClick(View v) {
        // Play toggles on the shared HomeFragment.mIsPlaying flag and goes through
        // MainActivity.mHomeFragment instead of this fragment's own startSound and stopSound.
        switch (v.getId()) {
            case R.id.iv_play:
                if (HomeFragment.mIsPlaying) {
                    MainActivity.mHomeFragment.stopSound();
                } else {
                    MainActivity.mHomeFragment.startSound();
                }
                break;
            case R.id.ll_beat:
                // The dialog opens on the presenter's current beat and note positions; its
                // three-int completion hands the chosen positions to
                // HomeFragment.refreshBeatAndNote, and the other completion overload is ignored.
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
        // Returning true consumes ACTION_DOWN, which Android requires for this listener to receive
        // the later ACTION_UP or ACTION_CANCEL that ends the speed change; it also means these
        // buttons never fire click events.
        return true;
    }

    public void updateSpeed(int speed) {
        // Posted to the UI thread so it can be called from another thread; the value is both shown
        // and stored under SPEED, which stopSpeed reads back.
        getActivity().runOnUiThread(() -> {
            mEtSpeed.setText(String.valueOf(speed));
            SpUtils.setIntegerData(getActivity(), "SPEED", speed);
        });
    }

    /**
     * Builds one visibility per indicator: VISIBLE for the first beatCount, GONE for the rest,
     * e.g. beatCount 3 shows iv_1 to iv_3 and hides iv_4 to iv_16. A count above 16 shows all
     * sixteen because only entries 0 to 15 are read, and zero or below hides all.
     */
    private void initImageView(int beatCount) {
        final List<Integer> list = new ArrayList<>();
        for (int i = 0; i < beatCount; i++) {
            list.add(View.VISIBLE);
        }
        for (int i = beatCount; i < 16; i++) {
            list.add(View.GONE);
        }
        mIv1.setVisibility(list.get(0));
        mIv2.setVisibility(list.get(1));
        mIv3.setVisibility(list.get(2));
        mIv4.setVisibility(list.get(3));
        mIv5.setVisibility(list.get(4));
        mIv6.setVisibility(list.get(5));
        mIv7.setVisibility(list.get(6));
        mIv8.setVisibility(list.get(7));
        mIv9.setVisibility(list.get(8));
        mIv10.setVisibility(list.get(9));
        mIv11.setVisibility(list.get(10));
        mIv12.setVisibility(list.get(11));
        mIv13.setVisibility(list.get(12));
        mIv14.setVisibility(list.get(13));
        mIv15.setVisibility(list.get(14));
        mIv16.setVisibility(list.get(15));
    }

    /**
     * Highlights the indicator at a 1-based index: index 1, the first beat, gets the medium gray
     * image and 2 to 16 the light gray one. Other indicators are left as they are and out-of-range
     * indexes do nothing, so clearImageViewBackground is what resets earlier highlights.
     */
    public void setImageViewBackground(int index) {
        switch (index) {
            case 1:
                mIv1.setImageResource(R.mipmap.ic_medium_gray);
                break;
            case 2:
                mIv2.setImageResource(R.mipmap.ic_light_gray);
                break;
            case 3:
                mIv3.setImageResource(R.mipmap.ic_light_gray);
                break;
            case 4:
                mIv4.setImageResource(R.mipmap.ic_light_gray);
                break;
            case 5:
                mIv5.setImageResource(R.mipmap.ic_light_gray);
                break;
            case 6:
                mIv6.setImageResource(R.mipmap.ic_light_gray);
                break;
            case 7:
                mIv7.setImageResource(R.mipmap.ic_light_gray);
                break;
            case 8:
                mIv8.setImageResource(R.mipmap.ic_light_gray);
                break;
            case 9:
                mIv9.setImageResource(R.mipmap.ic_light_gray);
                break;
            case 10:
                mIv10.setImageResource(R.mipmap.ic_light_gray);
                break;
            case 11:
                mIv11.setImageResource(R.mipmap.ic_light_gray);
                break;
            case 12:
                mIv12.setImageResource(R.mipmap.ic_light_gray);
                break;
            case 13:
                mIv13.setImageResource(R.mipmap.ic_light_gray);
                break;
            case 14:
                mIv14.setImageResource(R.mipmap.ic_light_gray);
                break;
            case 15:
                mIv15.setImageResource(R.mipmap.ic_light_gray);
                break;
            case 16:
                mIv16.setImageResource(R.mipmap.ic_light_gray);
                break;
        }
    }

    /**
     * Restores every indicator to white, keeping the medium image for the first and the light
     * image for the rest, as setImageViewBackground does with gray.
     */
    public void clearImageViewBackground() {
        mIv1.setImageResource(R.mipmap.ic_medium_white);
        mIv2.setImageResource(R.mipmap.ic_light_white);
        mIv3.setImageResource(R.mipmap.ic_light_white);
        mIv4.setImageResource(R.mipmap.ic_light_white);
        mIv5.setImageResource(R.mipmap.ic_light_white);
        mIv6.setImageResource(R.mipmap.ic_light_white);
        mIv7.setImageResource(R.mipmap.ic_light_white);
        mIv8.setImageResource(R.mipmap.ic_light_white);
        mIv9.setImageResource(R.mipmap.ic_light_white);
        mIv10.setImageResource(R.mipmap.ic_light_white);
        mIv11.setImageResource(R.mipmap.ic_light_white);
        mIv12.setImageResource(R.mipmap.ic_light_white);
        mIv13.setImageResource(R.mipmap.ic_light_white);
        mIv14.setImageResource(R.mipmap.ic_light_white);
        mIv15.setImageResource(R.mipmap.ic_light_white);
        mIv16.setImageResource(R.mipmap.ic_light_white);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is stopped here too, for when playback is still running as the fragment is
        // destroyed.
        if (HomeFragment.mIsPlaying) {
            HomeFragment.mPresenter.stopPlaying();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The sound pool is set up on every resume, pairing with releaseSound in onDestroyView.
        HomeFragment.mPresenter.initSoundPool(getActivity());
    }

    public void stopSpeed() {
        // Ends a press-and-hold speed change by setting the dial to the stored SPEED value, or 120
        // when none is saved, so it matches what updateSpeed last persisted.
        mCv.setIsAnim(false);
        mCv.setProgress(SpUtils.getIntegerData(getActivity(), "SPEED", 120));
    }

    public void stopSound() {
        // Shows the stopped state and lets the screen turn off again; startSound below does the
        // opposite.
        mIvPlay.setImageResource(R.mipmap.ic_gray_stop);

        Window window = getActivity().getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public void startSound() {
        mIvPlay.setImageResource(R.mipmap.ic_gray_play);

        Window window = getActivity().getWindow();
        // Keeps the hosting activity's window on while the metronome plays.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public void refreshBeatAndNote(int beatPosition, int notePosition) {
        // Positions are zero-based: beatPosition 3 gives 4 beats and shows iv_1 to iv_4, and
        // notePosition 2 gives a note value of 2^2 = 4.
        final int beat = beatPosition + 1;
        initImageView(beat);
        mTvBeat.setText(String.valueOf(beat));
        mTvNote.setText(String.valueOf((int) Math.pow(2, notePosition)));
    }
}
