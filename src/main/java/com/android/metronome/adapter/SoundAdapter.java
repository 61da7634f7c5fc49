/*
 * List adapter that renders Sound rows in one of two modes fixed at construction. With MY_SOUND,
 * rows show only the name, drawn in the theme color for the index passed to setSelected. With any
 * other type, rows show a flag for non-free sounds plus play and add buttons. The add button is
 * disabled and labelled as added when the sound is already in the saved list read through SpUtils
 * under MY_CURRENT_USE_SOUND. Button clicks are routed by view id to the play or add listener, and
 * the Sound travels as the button's tag.
 */
package com.android.metronome.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.metronome.R;
import com.android.metronome.bean.Sound;
import com.android.metronome.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class SoundAdapter extends BaseAdapter implements View.OnClickListener {
    public static final int ALL_SOUND = 0;
    public static final int MY_SOUND = 1;

    private final Context mContext;
    private List<Sound> mList;
    private List<Sound> mMyList;
    /**
     * -1 matches no position, since positions start at 0, so no row is highlighted until
     * setSelected is called.
     */
    private int mSelectedIndex = -1;
    private final int mType;
    private ItemClickListener mPlayListener;
    private ItemClickListener mAddListener;

    public SoundAdapter(Context context, List<Sound> list, int type){
        this.mContext = context;
        // A null list is replaced with an empty one, so getCount returns 0 instead of failing.
        if(list == null){
            this.mList = new ArrayList<>();
        }else {
            this.mList = list;
        }
        mMyList = SpUtils.getInfoFromSp(context, "MY_CURRENT_USE_SOUND", Sound.class);
        this.mType = type;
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
        // Rows are recycled. A view is inflated only when convertView is null, and its ViewHolder
        // is stored in the tag so later calls skip the findViewById lookups.
        ViewHolder holder = null;
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        if(convertView == null){
            convertView = layoutInflater.inflate(R.layout.layout_item_sound, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        Sound sound = mList.get(position);
        // Every visible attribute is set on each call in both branches, because a recycled view
        // still carries the state of the row it showed before.
        if(MY_SOUND == mType){
            if(mSelectedIndex == position){
                holder.tvName.setTextColor(ContextCompat.getColor(mContext, R.color.theme_color));
            }else {
                holder.tvName.setTextColor(ContextCompat.getColor(mContext, R.color.dark_text_color));
            }
            holder.tvFlag.setVisibility(View.GONE);
            holder.btnPlay.setVisibility(View.GONE);
            holder.btnAdd.setVisibility(View.GONE);

        }else {
            if(sound.isFree()){
                holder.tvFlag.setVisibility(View.GONE);
            }else {
                holder.tvFlag.setVisibility(View.VISIBLE);
            }
            // Storing the Sound on each button lets the click listener find the tapped item from
            // the view alone, with no position lookup.
            holder.btnPlay.setTag(sound);
            holder.btnPlay.setOnClickListener(this);
            holder.btnAdd.setTag(sound);
            holder.btnAdd.setOnClickListener(this);

            // Membership uses List.contains, so it depends on Sound's equals. The else branch
            // re-enables the button because a recycled row may have been disabled.
            if(mMyList.contains(sound)){
                holder.btnAdd.setEnabled(false);
                holder.btnAdd.setBackgroundResource(R.drawable.background_gray_round_corner_20);
                holder.btnAdd.setText(mContext.getString(R.string.added));
            }else {
                holder.btnAdd.setEnabled(true);
                holder.btnAdd.setBackgroundResource(R.drawable.background_theme_round_corner_20);
                holder.btnAdd.setText(mContext.getString(R.string.add));
            }
        }

        holder.tvName.setText(sound.getName());

        return convertView;
    }

    static class ViewHolder{
        TextView tvName;
        TextView tvFlag;
        Button btnAdd;
        Button btnPlay;

        private ViewHolder(View root){
            tvName = root.findViewById(R.id.tv_name);
            tvFlag = root.findViewById(R.id.tv_flag);
            btnAdd = root.findViewById(R.id.btn_add);
            btnPlay = root.findViewById(R.id.btn_play);
        }
    }

    /**
     * Redraws all rows so the old highlight is cleared and the new one drawn. This only changes
     * rows in MY_SOUND mode.
     */
    public void setSelected(int index){
        this.mSelectedIndex = index;
        notifyDataSetChanged();
    }

    /**
     * Replaces the rows and rereads the saved list in one step, so the add buttons reflect the
     * saved sounds at this moment.
     */
    public void setData(List<Sound> list){
        this.mList = list;
        mMyList = SpUtils.getInfoFromSp(mContext, "MY_CURRENT_USE_SOUND", Sound.class);
        notifyDataSetChanged();
    }

    /**
     * Rereads only the saved list and redraws, so the add buttons switch between add and added
     * without replacing the rows.
     */
    public void updateData(){
        mMyList = SpUtils.getInfoFromSp(mContext, "MY_CURRENT_USE_SOUND", Sound.class);
        notifyDataSetChanged();
    }

    public void setClickListener(ItemClickListener play, ItemClickListener add){
        this.mPlayListener = play;
        this.mAddListener = add;
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by button id. A click whose listener has not been set is ignored.
        int id = v.getId();
        if(id == R.id.btn_add){
            if(mAddListener != null){
                mAddListener.itemClick(v);
            }
        }else if(id == R.id.btn_play){
            if(mPlayListener != null){
                mPlayListener.itemClick(v);
            }
        }
    }

    /**
     * Receives the clicked button itself; the matching Sound is available by casting
     * view.getTag().
     */
    public interface ItemClickListener{
        void itemClick(View view);
    }

}
