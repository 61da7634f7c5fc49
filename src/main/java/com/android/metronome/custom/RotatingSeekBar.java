/*
 * Extends VerticalSeekBar with a looping rotation animation pivoted on the bottom centre of its
 * measured bounds; onMeasure records the size that play relies on, so play should run after the
 * view has been measured.
 */
package com.android.metronome.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

public class RotatingSeekBar extends VerticalSeekBar {
    private int mWidth;
    private int mHeight;

    public RotatingSeekBar(Context context) {
        super(context);
        init();
    }

    public RotatingSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RotatingSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mWidth = 0;
        mHeight = 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
    }

    @Override
    protected void onDraw(Canvas c) {
        c.rotate(0, (mWidth / 2), mHeight);
        super.onDraw(c);
    }

    /**
     * Turns linearly from start to end degrees over duration milliseconds and jumps back to start
     * each cycle, forever; the pivot is in absolute pixels, so a 40 by 200 view pivots at (20,
     * 200), and before the first measure both sizes are 0 and it pivots at the top-left corner.
     */
    public void play(long duration, int start, int end) {
        RotateAnimation ra = new RotateAnimation(start, end, mWidth / 2, mHeight);
        ra.setDuration(duration);
        ra.setInterpolator(new LinearInterpolator());
        ra.setRepeatCount(Animation.INFINITE);
        startAnimation(ra);
    }

    public void stop() {
        clearAnimation();
        invalidate();
    }

}
