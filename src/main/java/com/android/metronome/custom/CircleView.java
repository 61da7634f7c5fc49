package com.android.metronome.custom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.android.metronome.R;
import com.android.metronome.custom.utils.ChartUtils;

/**
 * The tempo dial: a ring with an arc from the top, clockwise, for the value within the range, a
 * thumb at the arc's end and the value in the middle. Dragging round the ring picks the value.
 */
public class CircleView extends View {
    /**
     * The arc starts at the top, which is 270° counted clockwise from the +X axis.
     */
    private static final float START_ANGLE = 270;
    private static final long TEXT_DURATION = 500;
    private static final long PROGRESS_DURATION = 300;

    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private final int mThemeColor;
    private float mCx;
    private float mCy;
    private float mRadius;
    private float mThumbRadius;

    /**
     * The range holds mMin to mMax - 1; the full ring is mMax - 1.
     */
    private int mMin = 0;
    private int mMax = 101;
    /**
     * The value set by setProgress or by the last drag.
     */
    private int mProgress;
    /**
     * The value the arc shows, between values while it runs to a new one.
     */
    private float mArcValue;
    /**
     * The number shown in the middle.
     */
    private int mTextValue;
    private boolean mIsAnim = true;
    private ValueAnimator mAnimator;
    private OnCirqueProgressChangeListener mListener;

    public CircleView(Context context) {
        this(context, null);
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mThemeColor = ContextCompat.getColor(context, R.color.theme_color);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setColor(Color.LTGRAY);
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeCap(Paint.Cap.ROUND);
        mArcPaint.setColor(mThemeColor);
        mThumbPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(ContextCompat.getColor(context, R.color.dark_text_color));
    }

    /**
     * Sets the range; max is one above the top value, e.g. (20, 401) for 20 to 400. The dial
     * then starts at min.
     */
    public void setProgressRange(int min, int max) {
        mMin = min;
        mMax = max;
        mProgress = min;
        mArcValue = min;
        mTextValue = min;
        invalidate();
    }

    /**
     * Moves the dial to progress: it runs there while anim is on and jumps there when it is off.
     * The listener is not called.
     */
    public void setProgress(int progress) {
        stopAnimator();
        mProgress = progress;
        if (mIsAnim) {
            mAnimator = ValueAnimator.ofFloat(mArcValue, progress);
            mAnimator.setDuration(PROGRESS_DURATION);
            mAnimator.addUpdateListener(animation -> {
                mArcValue = (float) animation.getAnimatedValue();
                mTextValue = Math.round(mArcValue);
                invalidate();
            });
            mAnimator.start();
        } else {
            mArcValue = progress;
            mTextValue = progress;
            invalidate();
        }
    }

    /**
     * On by default. Off, setProgress jumps and a drag reports its end at once.
     */
    public void setIsAnim(boolean isAnim) {
        mIsAnim = isAnim;
    }

    public void setOnTextFinishListener(OnCirqueProgressChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float size = Math.min(w, h);
        float stroke = size / 20;
        mCx = w / 2f;
        mCy = h / 2f;
        mThumbRadius = stroke;
        // The thumb is wider than the ring, so the ring leaves room for it inside the view.
        mRadius = size / 2 - mThumbRadius;
        mOval.set(mCx - mRadius, mCy - mRadius, mCx + mRadius, mCy + mRadius);
        mRingPaint.setStrokeWidth(stroke);
        mArcPaint.setStrokeWidth(stroke);
        mTextPaint.setTextSize(size / 4);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float sweep = (mArcValue - mMin) * 360f / (mMax - 1 - mMin);
        canvas.drawCircle(mCx, mCy, mRadius, mRingPaint);
        canvas.drawArc(mOval, START_ANGLE, sweep, false, mArcPaint);

        PointF thumb = ChartUtils.calcArcEndPointXY(mCx, mCy, mRadius, START_ANGLE, sweep);
        mThumbPaint.setColor(mThemeColor);
        canvas.drawCircle(thumb.x, thumb.y, mThumbRadius, mThumbPaint);
        mThumbPaint.setColor(Color.WHITE);
        canvas.drawCircle(thumb.x, thumb.y, mThumbRadius / 2, mThumbPaint);

        // Centres the digits vertically on the middle of the view.
        float baseline = mCy - (mTextPaint.ascent() + mTextPaint.descent()) / 2;
        canvas.drawText(String.valueOf(mTextValue), mCx, baseline, mTextPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps the pager around the dial from taking the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                dragTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                dragTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                endDrag();
                break;
        }
        return true;
    }

    /**
     * Sets the value from the touch's angle round the centre, clockwise from the top, and reports
     * it through onChange.
     */
    private void dragTo(float x, float y) {
        stopAnimator();
        // atan2 gives -180° to 180° clockwise from +X on screen; adding 90° counts from the top.
        double degrees = Math.toDegrees(Math.atan2(y - mCy, x - mCx));
        float fromTop = (float) ((degrees + 90 + 360) % 360);
        int value = mMin + Math.round(fromTop / 360 * (mMax - 1 - mMin));
        mProgress = value;
        mArcValue = value;
        mTextValue = value;
        invalidate();
        if (mListener != null) {
            mListener.onChange(mMax, mMin, value);
        }
    }

    /**
     * While anim is on, the number runs up from min to the value, and onChangeEnd follows when it
     * is done; a drag or setProgress cutting it short drops that report. Otherwise onChangeEnd is
     * called at once.
     */
    private void endDrag() {
        final int value = mProgress;
        if (!mIsAnim) {
            if (mListener != null) {
                mListener.onChangeEnd(mMax, mMin, value);
            }
            return;
        }
        mAnimator = ValueAnimator.ofInt(mMin, value);
        mAnimator.setDuration(TEXT_DURATION);
        mAnimator.addUpdateListener(animation -> {
            mTextValue = (int) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean mCancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!mCancelled && mListener != null) {
                    mListener.onChangeEnd(mMax, mMin, value);
                }
            }
        });
        mAnimator.start();
    }

    private void stopAnimator() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    public interface OnCirqueProgressChangeListener {
        /**
         * Called while the dial is dragged, with the range as set and the value under the finger.
         */
        void onChange(int maxValue, int minValue, int calculateValue);

        /**
         * Called once per drag, after the number has run up to the value.
         */
        void onChangeEnd(int maxValue, int minValue, int calculateValue);
    }
}
