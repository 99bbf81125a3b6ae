/*
 * Wraps one private platform ValueAnimator and passes each call straight to it. The constructor
 * hooks one update listener and one lifecycle listener onto the platform object. These relay every
 * callback to the framework's own listeners, with this wrapper as the source. Framework listeners
 * are therefore added to the wrapper, since the platform object is not reachable from outside.
 */
package com.uc.framework.animation;

import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;

import java.util.ArrayList;

/**
 * Animates values over time on the platform's ValueAnimator and tells the framework's listeners.
 */
public class ValueAnimator extends Animator {
    public interface AnimatorUpdateListener {
        void onAnimationUpdate(ValueAnimator animation);
    }

    private final android.animation.ValueAnimator animator = new android.animation.ValueAnimator();
    private final ArrayList<AnimatorUpdateListener> updateListeners = new ArrayList<AnimatorUpdateListener>();

    public ValueAnimator() {
        animator.addUpdateListener(new android.animation.ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(android.animation.ValueAnimator a) {
                // Loops over a copy, so a listener may add or remove update listeners during the
                // callback without a ConcurrentModificationException.
                for (AnimatorUpdateListener l : new ArrayList<AnimatorUpdateListener>(updateListeners)) {
                    l.onAnimationUpdate(ValueAnimator.this);
                }
            }
        });
        animator.addListener(new android.animation.Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(android.animation.Animator a) {
                // Same copy-before-loop as for updates. The framework listener receives this
                // wrapper, not the platform animator passed in as a.
                for (AnimatorListener l : new ArrayList<AnimatorListener>(listeners)) {
                    l.onAnimationStart(ValueAnimator.this);
                }
            }

            @Override
            public void onAnimationEnd(android.animation.Animator a) {
                // Listeners often remove themselves when the animation ends; the copy keeps that
                // from disturbing the loop.
                for (AnimatorListener l : new ArrayList<AnimatorListener>(listeners)) {
                    l.onAnimationEnd(ValueAnimator.this);
                }
            }

            @Override
            public void onAnimationCancel(android.animation.Animator a) {
                // The platform follows a cancel with an end callback, so listeners see
                // onAnimationCancel and then onAnimationEnd.
                for (AnimatorListener l : new ArrayList<AnimatorListener>(listeners)) {
                    l.onAnimationCancel(ValueAnimator.this);
                }
            }

            @Override
            public void onAnimationRepeat(android.animation.Animator a) {
                for (AnimatorListener l : new ArrayList<AnimatorListener>(listeners)) {
                    l.onAnimationRepeat(ValueAnimator.this);
                }
            }
        });
    }

    /**
     * For example, ofFloat(0f, 1f) makes a wrapper whose animated value runs from 0 to 1 over the
     * set duration.
     */
    public static ValueAnimator ofFloat(float... values) {
        ValueAnimator anim = new ValueAnimator();
        anim.setFloatValues(values);
        return anim;
    }

    public static ValueAnimator ofInt(int... values) {
        ValueAnimator anim = new ValueAnimator();
        anim.setIntValues(values);
        return anim;
    }

    public void setFloatValues(float... values) {
        animator.setFloatValues(values);
    }

    public void setIntValues(int... values) {
        animator.setIntValues(values);
    }

    public PropertyValuesHolder[] getValues() {
        return animator.getValues();
    }

    /**
     * The current value of the first values holder: a Float after setFloatValues, an Integer after
     * setIntValues.
     */
    public Object getAnimatedValue() {
        return animator.getAnimatedValue();
    }

    public float getAnimatedFraction() {
        return animator.getAnimatedFraction();
    }

    public void setCurrentPlayTime(long playTime) {
        animator.setCurrentPlayTime(playTime);
    }

    public long getCurrentPlayTime() {
        return animator.getCurrentPlayTime();
    }

    /**
     * A null listener or a duplicate is ignored, as in addListener.
     */
    public void addUpdateListener(AnimatorUpdateListener listener) {
        if (listener != null && !updateListeners.contains(listener)) {
            updateListeners.add(listener);
        }
    }

    public void removeUpdateListener(AnimatorUpdateListener listener) {
        updateListeners.remove(listener);
    }

    public void removeAllUpdateListeners() {
        updateListeners.clear();
    }

    public void setRepeatCount(int count) {
        animator.setRepeatCount(count);
    }

    public void setRepeatMode(int mode) {
        animator.setRepeatMode(mode);
    }

    @Override
    public void start() {
        animator.start();
    }

    @Override
    public void cancel() {
        animator.cancel();
    }

    @Override
    public void end() {
        animator.end();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    /**
     * Unlike isRunning, this is also true during the start delay, once start has been called.
     */
    public boolean isStarted() {
        return animator.isStarted();
    }

    /**
     * Returns this so calls chain, for example ofFloat(0f, 1f).setDuration(300).start().
     */
    @Override
    public ValueAnimator setDuration(long duration) {
        animator.setDuration(duration);
        return this;
    }

    @Override
    public long getDuration() {
        return animator.getDuration();
    }

    @Override
    public void setStartDelay(long delay) {
        animator.setStartDelay(delay);
    }

    @Override
    public void setInterpolator(TimeInterpolator interpolator) {
        animator.setInterpolator(interpolator);
    }
}
