package com.android.metronome.custom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that counts up to a number when showing it.
 */
public class CountNumberTextView extends AppCompatTextView {
    private static final long DURATION = 800;
    private ValueAnimator mAnimator;

    public CountNumberTextView(Context context) {
        super(context);
    }

    public CountNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Counts from 0 up to number, each frame shown with String.format(format, value), and ends on
     * String.format(format, number). A new call stops a count still running.
     */
    public void showNumberWithAnimation(float number, String format) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(0, number);
        mAnimator.setDuration(DURATION);
        mAnimator.addUpdateListener(animation ->
                setText(String.format(format, (float) animation.getAnimatedValue())));
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // A cancelled count also ends here, and the next call then sets its own text.
                setText(String.format(format, number));
            }
        });
        mAnimator.start();
    }
}
