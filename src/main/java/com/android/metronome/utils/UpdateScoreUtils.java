package com.android.metronome.utils;

import android.content.Context;

import com.android.metronome.bean.Score;
import com.android.metronome.fragment.viewpager.RefreshData;
import com.android.metronome.net.GetCurrentTime;
import com.android.metronome.net.HttpCallback;

/**
 * Records points earned or spent, at the server time when it can be had, else the device clock.
 * The balance itself, TOTAL_SCORE, is kept by the callers.
 */
public class UpdateScoreUtils {

    public enum Type {
        REWARD, CONSUME
    }

    /**
     * The record goes to the head of its list, then refreshData (may be null) is told. Both run on
     * the request's thread.
     */
    public static void updateScore(Context context, RefreshData refreshData, Type type, String desc, int points) {
        new GetCurrentTime(new HttpCallback() {
            @Override
            public void onSuccess(String resp) {
                saveScore(context, refreshData, type, desc, points, ParseUtils.parseGetTime(resp));
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                saveScore(context, refreshData, type, desc, points, System.currentTimeMillis());
            }
        }).get();
    }

    private static void saveScore(Context context, RefreshData refreshData, Type type, String desc, int points, long time) {
        String key = type == Type.REWARD ? "REWARD_SCORE_LIST" : "CONSUME_SCORE_LIST";
        SpUtils.addInfo2Sp(context, key, new Score(desc, points, time), Score.class, true);
        if (refreshData != null) {
            refreshData.onRefresh();
        }
    }
}
