/*
 * Shows the settings list and handles its rows: most rows open another screen, the sound row gets
 * a chosen name back through an activity result, and the vibrate and flashlight switches cost
 * score to turn on. Turning a switch on checks whether its last purchase is under 24 hours old,
 * using server time from GetCurrentTime or the device clock if that request fails. Inside that
 * window the switch comes back on for free; otherwise the user is asked to spend score. Enabled
 * flags, start times and the score total live in SpUtils preferences, and the same time check
 * restores the switch states when the view is built.
 */
package com.android.metronome.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.android.metronome.R;
import com.android.metronome.activity.me.AboutActivity;
import com.android.metronome.activity.me.NightModeActivity;
import com.android.metronome.activity.me.ScoreActivity;
import com.android.metronome.activity.me.ShareActivity;
import com.android.metronome.activity.me.SoundActivity;
import com.android.metronome.custom.MeItem;
import com.android.metronome.dialogfragment.ConfirmDialogFragment;
import com.android.metronome.dialogfragment.LanguageDialogFragment;
import com.android.metronome.net.GetCurrentTime;
import com.android.metronome.net.HttpCallback;
import com.android.metronome.utils.ParseUtils;
import com.android.metronome.utils.SpUtils;
import com.android.metronome.utils.UpdateScoreUtils;
import com.android.metronome.utils.Utils;
import com.android.metronome.view.MeView;

public class MeFragment extends Fragment implements MeItem.OnItemClickListener, MeView {
    private static final String TAG = "Metronome.MeFragment";
    /**
     * Kept as fields because asynchronous time callbacks and the activity result update them after
     * initView has returned.
     */
    private MeItem mMeItemSound, mMeItemVibrate, mMeItemFlashlight;
    ActivityResultLauncher<Intent> mIntentActivityResultLauncher;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate, before the fragment is started, as the activity result API
        // requires.
        mIntentActivityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // A cancelled pick, or one with no returned data, leaves the shown sound name
                    // unchanged.
                    if (result.getData() != null && result.getResultCode() == Activity.RESULT_OK) {
                        mMeItemSound.setSubText(result.getData().getStringExtra("SOUND"));
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_fragment_me, container,false);
        initView(view);
        return view;
    }

    void initView(View view) {
        MeItem meItemScore = view.findViewById(R.id.item_score);
        mMeItemSound = view.findViewById(R.id.item_sound);

        mMeItemVibrate = view.findViewById(R.id.item_vibrate);
        mMeItemFlashlight = view.findViewById(R.id.item_flashlight);
        MeItem meItemNight = view.findViewById(R.id.item_night);
        MeItem meItemLanguage = view.findViewById(R.id.item_language);
        MeItem meItemShare = view.findViewById(R.id.item_share);
        MeItem meItemAbout = view.findViewById(R.id.item_about);

        // The subtitle starts from the saved sound; later changes arrive through the result
        // callback.
        mMeItemSound.setSubText(SpUtils.getMySound(getActivity()).getName());
        meItemScore.setItemClickListener(this);
        mMeItemSound.setItemClickListener(this);
        meItemNight.setItemClickListener(this);
        meItemLanguage.setItemClickListener(this);
        meItemShare.setItemClickListener(this);
        meItemAbout.setItemClickListener(this);

        // Both switches pass 3 as the score, which the purchase dialog shows in its text and later
        // subtracts from the total.
        mMeItemVibrate.setSwitchOnClickListener(view1 -> useFunction(view1,mMeItemVibrate,ConsumeType.vibrate, 3));
        mMeItemFlashlight.setSwitchOnClickListener(view1 -> useFunction(view1,mMeItemFlashlight,ConsumeType.flashlight, 3));

        initSwitchView();

        // Only MODE_NIGHT_YES shows on; any other value, including the default, shows off.
        int dataMode = SpUtils.getIntegerData(getActivity(), "MODE", AppCompatDelegate.MODE_NIGHT_NO);
        if (dataMode == AppCompatDelegate.MODE_NIGHT_YES) {
            meItemNight.setSubText(getString(R.string.on));
        }else {
            meItemNight.setSubText(getString(R.string.off));
        }
    }

    void initSwitchView() {
        // A stored true is not enough on its own: the switch is shown on only after the 24-hour
        // check passes, while a stored false shows it off at once.
        boolean vibrate = SpUtils.getBooleanData(getActivity(), "IS_VIBRATE", false);
        if (vibrate) {
            long startTime = SpUtils.getLongData(getActivity(), "VIBRATE_START_TIME", 0L);
            // The switch keeps its current state until the asynchronous time check answers.
            getTime(mMeItemVibrate,startTime, ConsumeType.vibrate);
        }else {
            mMeItemVibrate.setSwitchChecked(false);
        }

        boolean isFlashLight = SpUtils.getBooleanData(getActivity(), "IS_FLASHLIGHT", false);
        if (isFlashLight) {
            long startTime = SpUtils.getLongData(getActivity(), "FLASHLIGHT_START_TIME", 0L);
            getTime(mMeItemFlashlight,startTime, ConsumeType.flashlight);
        }else {
            mMeItemFlashlight.setSwitchChecked(false);
        }
    }

    void getTime(MeItem item,long startTime,ConsumeType type) {
        // Success and failure both lead to the same check, so a failed request falls back to the
        // device clock and the switch is still set.
        new GetCurrentTime(new HttpCallback() {
            @Override
            public void onSuccess(String callbackStr) {
                long currentTime = ParseUtils.parseGetTime(callbackStr);
                Log.d(TAG,"update score by server time: " +currentTime);
                openSwitchOrTips(item, startTime, currentTime, type);
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                long currentTime = System.currentTimeMillis();
                Log.d(TAG,"update score by local time: " +currentTime);
                openSwitchOrTips(item, startTime, currentTime, type);
            }
        }).get();
    }

    /**
     * 开启开关或者提示功能过期
     */
    void openSwitchOrTips(MeItem item,long startTime,long currentTime,ConsumeType type) {
        // The HTTP callback may arrive off the main thread, so the switch and the toast are
        // updated on the UI thread.
        getActivity().runOnUiThread(() -> {
            boolean validTime = isValidTime(startTime, currentTime);
            if (validTime) {
                item.setSwitchChecked(true);
            }else {
                // An expired window also clears the saved flag, so the next initSwitchView shows
                // the switch off without asking for the time.
                item.setSwitchChecked(false);
                if (type == ConsumeType.vibrate) {
                    SpUtils.setBooleanData(getActivity(), "IS_VIBRATE", false);
                    Utils.showToast(getActivity(), String.format(getString(R.string.function_expire),getString(R.string.vibrate)));
                } else {
                    SpUtils.setBooleanData(getActivity(), "IS_FLASHLIGHT", false);
                    Utils.showToast(getActivity(), String.format(getString(R.string.function_expire),getString(R.string.flashlight)));
                }
            }
        });
    }

    /**
     * 判断是否在24小时内
     */
    boolean isValidTime(long startTime, long currentTime) {
        // Example: a start of 1,000,000 ms and a current time of 86,000,000 ms differ by
        // 85,000,000, which is under the 86,400,000 ms in a day, so the window is valid. A saved
        // start later than the current time gives a negative gap and also counts as valid.
        long spaceTime = currentTime - startTime;
        if (spaceTime < 24 * 60 * 60 * 1000) {
            return true;
        }
        return false;
    }


    @Override
    public void onItemClick(View view) {
        // Only the sound row uses the result launcher, because only its screen sends data back
        // here.
        switch (view.getId()) {
            case R.id.item_score://积分
                startActivity(new Intent(getActivity(), ScoreActivity.class));
                break;
            case R.id.item_sound://铃声
                Intent intent = new Intent(getActivity(), SoundActivity.class);
                mIntentActivityResultLauncher.launch(intent);
                break;
            case R.id.item_night://夜间模式
                startActivity(new Intent(getActivity(), NightModeActivity.class));
                break;
            case R.id.item_language://切换语言
                LanguageDialogFragment languageDialogFragment = LanguageDialogFragment.newInstance();
                languageDialogFragment.show(getActivity().getSupportFragmentManager(), "");
                break;
            case R.id.item_share://分享
                startActivity(new Intent(getActivity(), ShareActivity.class));
                break;
            case R.id.item_about://关于
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
        }
    }


    private enum ConsumeType {
        vibrate,flashlight;
    }

    /**
     * 震动和闪光灯功能
     */
    private void useFunction(View view,MeItem item,ConsumeType type,int score) {
        // The switch has already toggled when the click listener runs, so checked means the user
        // is turning it on.
        boolean checked = ((SwitchCompat)view).isChecked();
        String title = "";
        String spName = "";
        if (type == ConsumeType.flashlight) {
            title = getString(R.string.consume_flashlight);
            spName = "IS_FLASHLIGHT";
        }else {
            title = getString(R.string.consume_vibrate);
            spName = "IS_VIBRATE";
        }
        if (checked) {
            // The switch is turned back off at once and is switched on again only after checkTime
            // finds a valid window or the score is spent.
            item.setSwitchChecked(false);
            checkTime(spName,item,title,score);
        }else {
            // Turning off clears only the flag; the start time is kept, so turning the switch back
            // on within 24 hours of the purchase costs nothing.
            if (type == ConsumeType.flashlight) {
                SpUtils.setBooleanData(getActivity(), "IS_FLASHLIGHT", false);
            }else {
                SpUtils.setBooleanData(getActivity(), "IS_VIBRATE", false);
            }
        }
    }

    /**
     * 检查功能是否仍在有效期内，否则消耗积分打开功能
     */
    void checkTime(String spName,MeItem item,String title,int score) {
        // The flag name picks the matching start-time key; any name other than IS_VIBRATE reads
        // the flashlight time.
        long startTime = SpUtils.getLongData(getActivity(), spName.equals("IS_VIBRATE") ? "VIBRATE_START_TIME" : "FLASHLIGHT_START_TIME", 0L);
        new GetCurrentTime(new HttpCallback() {
            @Override
            public void onSuccess(String callbackStr) {
                long currentTime = ParseUtils.parseGetTime(callbackStr);
                Log.d(TAG,"check by server time: " +currentTime);
                openSwitch(startTime, currentTime,item,spName,title,score);
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                long currentTime = System.currentTimeMillis();
                Log.d(TAG,"check by local time: " +currentTime);
                openSwitch(startTime, currentTime,item,spName,title,score);
            }
        }).get();
    }

    void openSwitch(long startTime,long currentTime,MeItem item,String spName,String title,int score) {
        getActivity().runOnUiThread(() -> {
            boolean validTime = isValidTime(startTime, currentTime);
            // A valid window re-enables the switch without spending score; otherwise the purchase
            // dialog is shown, still on the UI thread.
            if (validTime) {
                SpUtils.setBooleanData(getActivity(), spName, true);
                item.setSwitchChecked(true);
            }else {
                consumeScore(item,spName,title,score);
            }
        });
    }

    void consumeScore(MeItem item,String  spName,String title,int score) {
        int totalScore = SpUtils.getIntegerData(getActivity(), "TOTAL_SCORE", 0);
        // The threshold is the literal 3, the same cost that both switches pass as score; below
        // it, the dialog offers a way to ScoreActivity instead of a purchase.
        if (totalScore < 3) {//积分不足
            ConfirmDialogFragment newInstance = ConfirmDialogFragment.newInstance(getString(R.string.no_score_content),getString(R.string.no),getString(R.string.goto_watch_video));
            newInstance.setButtonClickListener(view -> startActivity(new Intent(getActivity(), ScoreActivity.class)));
            newInstance.show(getActivity().getSupportFragmentManager(), "");
        }else {
            ConfirmDialogFragment newInstance = ConfirmDialogFragment.newInstance(String.format(getString(R.string.consume_sound_function), score), "", "");
            // Nothing in this listener runs until the dialog calls it, so until then the switch
            // stays off and the score is unchanged.
            newInstance.setButtonClickListener(view -> {
                UpdateScoreUtils.updateScore(getActivity(),
                        null, UpdateScoreUtils.Type.CONSUME,title,3);
                SpUtils.setBooleanData(getActivity(), spName, true);
                item.setSwitchChecked(true);
                // The total read before the dialog opened is reused here: with 10 points and a
                // score of 3, the stored total becomes 7.
                SpUtils.setIntegerData(getActivity(), "TOTAL_SCORE", totalScore - score);
                // The start time is fetched asynchronously, so the switch is already on before
                // that time is written.
                saveTime(spName);
            });
            newInstance.show(getActivity().getSupportFragmentManager(), "");
        }
    }

    void saveTime(String spName) {
        // Records the purchase moment that later 24-hour checks measure from, preferring server
        // time and falling back to the device clock.
        new GetCurrentTime(new HttpCallback() {
            @Override
            public void onSuccess(String callbackStr) {
                long currentTime = ParseUtils.parseGetTime(callbackStr);
                Log.d(TAG,"update score by server time: " +currentTime);
                // The flag name picks the key the same way as in checkTime, so that later check
                // reads this time back.
                SpUtils.setLongData(getActivity(),
                        spName.equals("IS_VIBRATE") ? "VIBRATE_START_TIME" : "FLASHLIGHT_START_TIME", currentTime);
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                long currentTime = System.currentTimeMillis();
                Log.d(TAG,"update score by local time: " +currentTime);
                SpUtils.setLongData(getActivity(),
                        spName.equals("IS_VIBRATE") ? "VIBRATE_START_TIME" : "FLASHLIGHT_START_TIME", currentTime);
            }
        }).get();
    }
}
