/*
 * Binds Score records to list rows through a BaseAdapter. Each row shows the record's time
 * formatted to the minute, its description, and its points after a sign. A subclass fixes the row
 * layout and the sign through the protected constructor, which is how the spending list reuses
 * this class with its own layout and "-". Rows are recycled through a ViewHolder kept in each
 * view's tag, and setData swaps the backing list and redraws.
 */
package com.android.metronome.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.metronome.R;
import com.android.metronome.bean.Score;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Rows of reward records: date, description and the points gained as "+N".
 */
public class MyRewardAdapter extends BaseAdapter {
    private final Context mContext;
    private List<Score> mList;
    private final int mLayout;
    private final String mSign;
    /**
     * One formatter serves every row, and the default locale is read only once, when the adapter
     * is built.
     */
    private final SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    public MyRewardAdapter(Context context, List<Score> list) {
        this(context, list, R.layout.layout_item_reward, "+");
    }

    /**
     * The row layout must hold tv_date, tv_desc and tv_score; sign goes before the points.
     */
    protected MyRewardAdapter(Context context, List<Score> list, int layout, String sign) {
        this.mContext = context;
        // A null list becomes empty, so nothing is shown.
        this.mList = list == null ? new ArrayList<>() : list;
        this.mLayout = layout;
        this.mSign = sign;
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
        // The position doubles as the id, so an id follows the row's place in the list, not the
        // record itself.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // With no recycled row, the layout is inflated unattached because the list adds the view
        // itself. The holder goes into the tag, so a reused row skips the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mLayout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Score score = mList.get(position);
        holder.tvDate.setText(mDateFormat.format(new Date(score.getTime())));
        holder.tvDesc.setText(score.getDescription());
        // The sign is joined to the raw number, e.g. "+" and 5 points show "+5".
        holder.tvScore.setText(mSign + score.getPoints());
        return convertView;
    }

    static class ViewHolder {
        TextView tvDate;
        TextView tvDesc;
        TextView tvScore;

        private ViewHolder(View root) {
            tvDate = root.findViewById(R.id.tv_date);
            tvDesc = root.findViewById(R.id.tv_desc);
            tvScore = root.findViewById(R.id.tv_score);
        }
    }

    /**
     * Replaces all rows with the given records and redraws the list.
     */
    public void setData(List<Score> list) {
        // The given list is kept as it is, not copied, and null becomes an empty list, as in the
        // constructor.
        this.mList = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }
}
