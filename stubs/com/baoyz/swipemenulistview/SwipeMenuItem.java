// Stand-in for the swipe menu list view library (not served by any registry): one button of a
// row's menu.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;

/**
 * One menu button: a background over its width with its title centred on it.
 */
public class SwipeMenuItem {

    private final Context mContext;
    private Drawable mBackground;
    private int mWidth;
    private String mTitle;
    private int mTitleColor = Color.BLACK;
    private int mTitleSize = 14;

    public SwipeMenuItem(Context context) {
        mContext = context;
    }

    public void setBackground(Drawable background) {
        mBackground = background;
    }

    /**
     * The width in pixels.
     */
    public void setWidth(int width) {
        mWidth = width;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setTitleColor(int color) {
        mTitleColor = color;
    }

    /**
     * The title size in sp.
     */
    public void setTitleSize(int size) {
        mTitleSize = size;
    }

    int getWidth() {
        return mWidth;
    }

    void draw(Canvas canvas, int left, int top, int bottom, Paint paint) {
        if (mBackground != null) {
            mBackground.setBounds(left, top, left + mWidth, bottom);
            mBackground.draw(canvas);
        }
        if (!TextUtils.isEmpty(mTitle)) {
            paint.setColor(mTitleColor);
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mTitleSize,
                    mContext.getResources().getDisplayMetrics()));
            paint.setTextAlign(Paint.Align.CENTER);
            float baseline = (top + bottom) / 2f - (paint.ascent() + paint.descent()) / 2f;
            canvas.drawText(mTitle, left + mWidth / 2f, baseline, paint);
        }
    }
}
