package com.android.metronome.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * A SeekBar drawn and dragged upright: the bottom is 0 and the top is max. The bar lays itself out
 * as a horizontal one with width and height swapped, and the canvas is turned -90° to draw it.
 */
public class VerticalSeekBar extends AppCompatSeekBar {
    /**
     * Kept here because SeekBar's own tracking calls are not open to subclasses.
     */
    private OnSeekBarChangeListener mListener;

    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measured as a horizontal bar as long as this view is tall, then swapped back.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onDraw(Canvas c) {
        // The horizontal bar's start ends up at the bottom and its end at the top.
        c.rotate(-90);
        c.translate(-getHeight(), 0);
        super.onDraw(c);
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
        mListener = l;
        // SeekBar reports every progress change to it through onProgressChanged.
        super.setOnSeekBarChangeListener(l);
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // SeekBar places the thumb with the unswapped size, so it is placed again here.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a pager around the bar from taking the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                setPressed(true);
                if (mListener != null) {
                    mListener.onStartTrackingTouch(this);
                }
                setProgressFromY(event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                setProgressFromY(event.getY());
                break;
            case MotionEvent.ACTION_UP:
                setProgressFromY(event.getY());
                setPressed(false);
                if (mListener != null) {
                    mListener.onStopTrackingTouch(this);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                if (mListener != null) {
                    mListener.onStopTrackingTouch(this);
                }
                break;
        }
        return true;
    }

    /**
     * The top edge gives max and the bottom edge 0; touches beyond them keep to those ends.
     */
    private void setProgressFromY(float y) {
        int max = getMax();
        int progress = max - (int) (max * y / getHeight());
        setProgress(Math.max(0, Math.min(max, progress)));
    }
}
