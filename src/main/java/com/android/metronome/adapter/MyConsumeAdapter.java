package com.android.metronome.adapter;

import android.content.Context;

import com.android.metronome.R;
import com.android.metronome.bean.Score;

import java.util.List;

/**
 * Rows of spending records: date, description and the points spent as "-N".
 */
public class MyConsumeAdapter extends MyRewardAdapter {

    public MyConsumeAdapter(Context context, List<Score> list) {
        super(context, list, R.layout.layout_item_consume, "-");
    }
}
