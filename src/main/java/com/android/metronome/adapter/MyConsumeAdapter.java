package com.android.metronome.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.metronome.bean.Score;
import com.android.metronome.databinding.LayoutItemConsumeBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Rows of spending records: date, description and the points spent as "-N".
 */
public class MyConsumeAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<Score> mList;
    private final SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    public MyConsumeAdapter(Context context, List<Score> list) {
        this.mContext = context;
        // A null list becomes empty, so nothing is shown.
        this.mList = list == null ? new ArrayList<>() : list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The binding is the view holder, kept on the row's tag.
        LayoutItemConsumeBinding holder;
        if (convertView == null) {
            holder = LayoutItemConsumeBinding.inflate(LayoutInflater.from(mContext), parent, false);
            convertView = holder.getRoot();
            convertView.setTag(holder);
        } else {
            holder = (LayoutItemConsumeBinding) convertView.getTag();
        }

        Score score = mList.get(position);
        holder.tvDate.setText(mDateFormat.format(new Date(score.getTime())));
        holder.tvDesc.setText(score.getDescription());
        holder.tvScore.setText("-" + score.getPoints());
        return convertView;
    }
}
