/*
 * Settings-style row view: it inflates layout_me_item into itself, configures icon, main text, sub
 * text, switch, more arrow and label from the CustomItem XML attributes, and forwards taps on the
 * whole row to one callback. Every constructor ends in initView, so the attributes are read once
 * at creation; after that only the sub text, the switch and the callback can change, through the
 * public setters.
 */
package com.android.metronome.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.android.metronome.R;

/**
 * 自定义列表项View
 */
public class MeItem extends RelativeLayout {
    /**
     * These two children stay as fields because the setters below change them after initView; the
     * other children are configured once and then dropped.
     */
    private TextView mTvSubText;
    private SwitchCompat mSwitch;
    /**
     * Null until setItemClickListener is called; taps on the row are ignored while it is null.
     */
    private OnItemClickListener mClickListener;

    public MeItem(Context context) {
        // With null attrs every flag falls back to its default: icon shown as the launcher mipmap,
        // white text, sub text, switch and label hidden, more arrow shown.
        super(context, null);
        initView(context, null);
    }

    public MeItem(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initView(context, attrs);
    }

    public MeItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    void initView(Context context, AttributeSet attrs) {
        // With attachToRoot true the children join this view and the call returns this view, so
        // findViewById below finds them and the click listener set later covers the whole row.
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_me_item, this, true);
        ImageView iv_icon = findViewById(R.id.iv_icon);
        TextView tv_text = findViewById(R.id.tv_text);
        TextView tv_label = findViewById(R.id.tv_label);
        mTvSubText = findViewById(R.id.tv_sub_text);
        mSwitch = findViewById(R.id.sc);
        ImageView iv_more = findViewById(R.id.iv_more);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomItem);
        if (array != null) {
            boolean isShowIcon = array.getBoolean(R.styleable.CustomItem_me_show_icon, true);
            if (isShowIcon) {
                iv_icon.setVisibility(View.VISIBLE);
                iv_icon.setImageResource(array.getResourceId(R.styleable.CustomItem_me_icon, R.mipmap.ic_launcher));
            } else {
                iv_icon.setVisibility(View.GONE);
            }
            String text = array.getString(R.styleable.CustomItem_me_text);
            tv_text.setText(text);
            int textColor = array.getColor(R.styleable.CustomItem_me_text_color, Color.WHITE);
            tv_text.setTextColor(textColor);
            String subText = array.getString(R.styleable.CustomItem_me_sub_text);
            // An empty or absent me_sub_text hides the sub text, and then me_sub_text_color is not
            // read at all.
            if (TextUtils.isEmpty(subText)) {
                mTvSubText.setVisibility(View.GONE);
            } else {
                mTvSubText.setText(subText);
                int subTextColor = array.getColor(R.styleable.CustomItem_me_sub_text_color, Color.WHITE);
                mTvSubText.setTextColor(subTextColor);
            }
            boolean showSwitch = array.getBoolean(R.styleable.CustomItem_me_show_switch, false);
            if (showSwitch) {
                mSwitch.setVisibility(View.VISIBLE);
            } else {
                mSwitch.setVisibility(View.GONE);
            }
            boolean showMore = array.getBoolean(R.styleable.CustomItem_me_show_more, true);
            if (showMore) {
                iv_more.setVisibility(View.VISIBLE);
            } else {
                iv_more.setVisibility(View.GONE);
            }
            boolean showLabel = array.getBoolean(R.styleable.CustomItem_me_show_label, false);
            if (showLabel) {
                tv_label.setVisibility(View.VISIBLE);
            } else {
                tv_label.setVisibility(View.GONE);
            }

            array.recycle();
        }
        // The listener field is read at click time, so a callback set later through
        // setItemClickListener still takes effect.
        rootView.setOnClickListener((v -> {
            if (mClickListener != null) {
                mClickListener.onItemClick(v);
            }
        }));
    }

    /**
     * Reveals the sub text only if it is GONE, as initView leaves it when no me_sub_text was
     * given; an INVISIBLE sub text stays invisible.
     */
    public void setSubText(String text) {
        if (mTvSubText.getVisibility() == View.GONE) {
            mTvSubText.setVisibility(View.VISIBLE);
        }
        mTvSubText.setText(text);
    }

    public void setSwitchOnClickListener(OnClickListener listener) {
        mSwitch.setOnClickListener(listener);
    }

    public void setSwitchChecked(boolean checked) {
        mSwitch.setChecked(checked);
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.mClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v);
    }
}
